package com.garneto.other;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler on the creating thread's looper that holds its activity weakly, so a queued message
 * does not keep a finished activity alive.
 */
public class MgameHandler extends Handler {
	private WeakReference<Activity> weakContext;

	public MgameHandler(Activity activity) {
		weakContext = new WeakReference<Activity>(activity);
	}

	/**
	 * The activity, or null once it has been collected.
	 */
	public Activity getWeakContext() {
		return weakContext.get();
	}
}
