/*
 * Stand-in for the platform SDK's analytics plugin: each event is logged.
 */
package com.talvinix.sdk.plugin;

import android.util.Log;

public class MLAnalytics {
	private static final String TAG = "MLAnalytics";
	private static MLAnalytics instance;

	public static MLAnalytics getInstance() {
		if (instance == null) {
			instance = new MLAnalytics();
		}
		return instance;
	}

	public void login(String userId) {
		Log.d(TAG, "login " + userId);
	}

	public void logout() {
		Log.d(TAG, "logout");
	}

	public void levelup(int level) {
		Log.d(TAG, "levelup " + level);
	}

	public void pay(int money, int num) {
		Log.d(TAG, "pay " + money + " x" + num);
	}

	public void buy(String item, int num, int price) {
		Log.d(TAG, "buy " + item + " x" + num + " at " + price);
	}
}
