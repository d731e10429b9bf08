/*
 * Static bridge methods. The native declarations are bound through JNI to a loaded native library.
 * The Java methods forward input-window, web view, voice recording, game lifecycle and battery or
 * signal requests straight to MainActivity's static methods. showNotification and startAlarm
 * schedule local notifications by recording an interval in NotificationManager.mapIdInterval and
 * then calling NotificationManager.makeAlarm.
 */
package com.garneto.manager;

import com.garneto.ccgame.MainActivity;
import com.garneto.extend.LogUtils;

import java.util.HashMap;

public class JNIManager {

	public static native void showExitMenu();

	public static native void showDebugMenu();

	public static native void getPower();

	public static native void setBattery(int n);

	public static native void setSignal(int radioState, int signalPercent);

	/*
	 * 弹出表情输入窗口
	 */
	public static void requestShowEmotionIme(int type, int mode) {
		MainActivity.requestShowEmotionIme(type, mode);
	}

	public static void requestHideEmotionIme() {
		MainActivity.requestHideEmotionIme();
	}

	public static void requestShowWebView(String url) {
		MainActivity.requestShowWebView(url);
	}

	/**
	 * 通知Java请求开始录音
	 */
	public static void requestVoiceStart(int vType, String md5) {
		MainActivity.requestVoiceStart(vType, md5);
	}

	/**
	 * 通知java请求停止录音
	 */
	public static void requestVoiceStop() {
		MainActivity.requestVoiceStop();
	}

	/**
	 * 通知java请求取消录音
	 */
	public static void requestVoiceCancel() {
		MainActivity.requestVoiceCancel();
	}

	public static native void setVoiceVolume(int volume);

	/**
	 * 更新lua中的语音条目
	 */
	public static native void updateLuaVoiceItem(int iType, String path, String sk, String text);

	public static native void asyncLuaUpload(String path);

	public static void loginGame() {
        MainActivity.loginGame();
	}
	
	public static void logoutGame() {
        MainActivity.logoutGame();
	}
	
	public static void startCombat() {
        MainActivity.startCombat();
	}
	
	public static void endCombat() {
        MainActivity.endCombat();
	}
	
	public static void leaveGame() {
        MainActivity.leaveGame();
	}
	
	public static void restartGame() {
        MainActivity.restartGame();
	}
	
	/**
	 * The time argument becomes the interval, measured in minutes for dynamic entries, because
	 * makeAlarm multiplies it by 60 * 1000.
	 */
	public static void showNotification(int id, int time) {
		startAlarm(id, time);
	}

	// 频道语音消息
	public static native void newVoiceMsg(final int sendId, final String time, final int sk);

	// 频道文字消息
	public static native void newTextMsg(final int sendId, final String text);

	public static native void notifyWhenRecognizingError(String sk);

	public static void startAlarm(int notificationId, int interval) {

		// Recreates the map if it was set to null, since makeAlarm reads it without a null check.
		if (NotificationManager.mapIdInterval == null) {
			NotificationManager.mapIdInterval = new HashMap<Integer, Integer>();
		}

		LogUtils.d("游戏内设置推送   Id   " + notificationId + "  时间 " + interval);
		// Ids of zero or below still reach makeAlarm but leave the interval map unchanged.
		if (notificationId > 0) {
			NotificationManager.mapIdInterval.put(notificationId, interval);
		}

		// makeAlarm may do nothing here, for example when the id has no config entry or no
		// interval is found.
		NotificationManager.makeAlarm(MainActivity.getContext(), notificationId);
	}
	
	public static void requestBatteryAndSignalInfo() {
        MainActivity.requestBatteryAndSignalInfo();
	}

	public static void PCMEncodeOK(String spx_file) {
        MainActivity.PCMEncodeOK(spx_file);
	}
}
