/*
 * A ViewPager with only the two standard constructors. ChatLayout casts the emoticon pager to this
 * type.
 */
package com.garneto.input;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ChatViewPager extends ViewPager {

	public ChatViewPager(Context context) {
		super(context);
	}

	public ChatViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
