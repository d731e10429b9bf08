/*
 * Builds a ChatLayout in code with this activity as its activity, gives it a new Handler, and
 * shows it as the content. onKeyDown only passes keys on to the default handling.
 */
package com.garneto.input;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChatLayout view=new ChatLayout(this,this);
		view.setHandler(new Handler());
		setContentView(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
