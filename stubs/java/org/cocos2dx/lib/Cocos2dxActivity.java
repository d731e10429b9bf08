/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity. The engine itself (its GL renderer and the
 * native game loop) is not here: this gives the game's activity what it uses of it, a root layout
 * holding a GLSurfaceView, the static context, runOnGLThread (with no GL thread, the UI thread
 * runs the task) and the web page dialog.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

	private static Context sContext = null;
	public GLSurfaceView mGLSurfaceView;
	private FrameLayout mFrameLayout;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		mFrameLayout = new FrameLayout(this);
		mGLSurfaceView = new GLSurfaceView(this);
		mFrameLayout.addView(mGLSurfaceView);
		setContentView(mFrameLayout);
	}

	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}

	public void addContent2RootLayout(View view) {
		mFrameLayout.addView(view);
	}

	/**
	 * Shows the page in the project's Cocos2dxWebViewDialog; its close button dismisses it.
	 */
	public void showWebView(String url) {
		final Cocos2dxWebViewDialog dialog = new Cocos2dxWebViewDialog(this);
		dialog.setListener(new Cocos2dxWebViewDialog.WebViewListener() {
			public void onWebViewClose() {
				dialog.dismiss();
				dialog.recycle();
			}
		});
		dialog.show();
		dialog.loadUrl(url);
	}
}
