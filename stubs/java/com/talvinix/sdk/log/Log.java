/*
 * Stand-in for the platform SDK's logger: it writes to android.util.Log.
 */
package com.talvinix.sdk.log;

public class Log {

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
