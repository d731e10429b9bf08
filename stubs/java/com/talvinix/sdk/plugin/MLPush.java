/*
 * Stand-in for the platform SDK's push plugin; with no push server it only logs.
 */
package com.talvinix.sdk.plugin;

import android.util.Log;

public class MLPush {
	private static MLPush instance;

	public static MLPush getInstance() {
		if (instance == null) {
			instance = new MLPush();
		}
		return instance;
	}

	public void startPush() {
		Log.d("MLPush", "startPush");
	}
}
