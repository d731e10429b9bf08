/*
 * Stand-in for the voice-chat SDK's login module set-up; with no server there is nothing to set
 * up but a log line.
 */
package com.fenberix.im.sdk.lib;

import android.app.Application;
import android.util.Log;

public class YvLoginInit {

	public static void initApplicationOnCreate(Application application, String appId) {
		Log.d("YvLoginInit", "initApplicationOnCreate " + appId);
	}
}
