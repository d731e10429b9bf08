package com.garneto.extend;

import android.util.Log;

/**
 * The game's log lines, all under one tag.
 */
public class LogUtils {
	private static final String TAG = "ccgame";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
