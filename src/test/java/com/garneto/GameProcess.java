package com.garneto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garneto.ccgame.MainActivity;
import com.garneto.manager.NotificationManager;
import com.garneto.manager.PhoneInfoManager;
import com.garneto.pcmspeex.PCMRecoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game as the native side sees it, each test in a process of its own.
 */
public class GameProcess {

	/**
	 * Starts MainActivity to onResume, the state a process keeps in statics made anew first.
	 */
	public static ActivityController<MainActivity> start() {
		ReflectionHelpers.setStaticField(PhoneInfoManager.class, "instance", null);
		ReflectionHelpers.setStaticField(PCMRecoder.class, "instance", null);
		ReflectionHelpers.setStaticField(MainActivity.class, "hasLogin", false);
		NotificationManager.notificationIdMap = null;
		NotificationManager.notificationCache = null;
		NotificationManager.isLeavingGame = false;
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/**
	 * Runs what the main looper has due (the handlers' messages and the GL-thread tasks), then
	 * gives the calls that reached the native side so far, as the engine stand-in logs them under
	 * "cocos2dlua", e.g. "JNIManager.newTextMsg(1, hello)".
	 */
	public static List<String> nativeCalls() {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dlua")) {
			calls.add(item.msg);
		}
		return calls;
	}
}
