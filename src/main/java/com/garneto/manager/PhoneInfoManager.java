/*
 * Gathers device details (model, brand, OS version, subscriber id, device id, screen size, SIM
 * carrier, CPU) into the "phone_info" shared preferences, then writes every stored entry to
 * phoneinfo.txt in the app's files directory. It also tracks connection type, battery and signal,
 * and hands battery and wifi values to JNIManager on the GL thread. getNetInfo must run before
 * registerStates, because registerStates picks its listeners by connectType and, on mobile
 * networks, uses the TelephonyManager that getNetInfo stores.
 */
package com.garneto.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.garneto.ccgame.MainActivity;
import com.garneto.extend.LogUtils;
import com.garneto.other.CCSignalStrength;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Single shared instance whose fields are written by the broadcast receiver and by getNetInfo, and
 * read by the Runnables posted to the GL thread.
 */
public class PhoneInfoManager {
	private MainActivity activity;
	private TelephonyManager mTelephonyManager;
	private IntentFilter mIntentFilter;
	private StateReceiver mReceiver;
	private GamePhoneStateListener mSateListener;
	public static final int TYPE_NO_CONNECT = -1;
	public static final int TYPE_WIFI = 0;
	public static final long UPDATE_INTERVAL = 30 * 1000;
	/**
	 * Holds TYPE_NO_CONNECT (-1), TYPE_WIFI (0), or a mobile network class from
	 * getNetworkClassByType (1 to 3, or -2 when unknown).
	 */
	private int connectType = TYPE_NO_CONNECT;
	private int carrierType = -1;// 运营商
	private int batteryPercent = 0;// 电池百分比
	private int signalPercent = 0;// 信号强弱百分比
	/**
	 * Raw telephony network type code from the last mobile getNetInfo call.
	 */
	private int networkType = NetworkHelper.NETWORK_TYPE_UNAVAILABLE;// 移动网络的具体信息
	private static PhoneInfoManager instance;

	private PhoneInfoManager(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only the activity passed on the first call is kept; later arguments are ignored.
	 */
	public static PhoneInfoManager getInstace(MainActivity activity) {
		if (instance == null) {
			instance = new PhoneInfoManager(activity);
			// Runs once per instance, so the device details and phoneinfo.txt are refreshed only
			// when the instance is first created.
			instance.getOtherInfo();
		}

		return instance;
	}

	/**
	 * The 0 to 15 type codes are compared with the values TelephonyManager.getNetworkType()
	 * returns in getNetInfo.
	 */
	static class NetworkHelper {
		private static final int NETWORK_TYPE_UNAVAILABLE = -1;
		private static final int NETWORK_TYPE_WIFI = -101;

		public static final int NETWORK_TYPE_UNKNOWN = 0;
		public static final int NETWORK_TYPE_GPRS = 1;
		public static final int NETWORK_TYPE_EDGE = 2;
		public static final int NETWORK_TYPE_UMTS = 3;
		public static final int NETWORK_TYPE_CDMA = 4;
		public static final int NETWORK_TYPE_EVDO_0 = 5;
		public static final int NETWORK_TYPE_EVDO_A = 6;
		public static final int NETWORK_TYPE_1xRTT = 7;
		public static final int NETWORK_TYPE_HSDPA = 8;
		public static final int NETWORK_TYPE_HSUPA = 9;
		public static final int NETWORK_TYPE_HSPA = 10;
		public static final int NETWORK_TYPE_IDEN = 11;
		public static final int NETWORK_TYPE_EVDO_B = 12;
		public static final int NETWORK_TYPE_LTE = 13;
		public static final int NETWORK_TYPE_EHRPD = 14;
		public static final int NETWORK_TYPE_HSPAP = 15;

		/**
		 * Class codes are chosen so none collides with TYPE_WIFI (0) or TYPE_NO_CONNECT (-1) once
		 * stored in connectType.
		 */
		private static final int NETWORK_CLASS_UNKNOWN = -2;
		private static final int NETWORK_CLASS_2_G = 1;
		private static final int NETWORK_CLASS_3_G = 2;
		private static final int NETWORK_CLASS_4_G = 3;

		public static final int CARRIER_MOBILE = 1;
		public static final int CARRIER_UNICOM = 2;
		public static final int CARRIER_TELECOM = 3;

		/**
		 * The result is stored in connectType, so -1 reads as TYPE_NO_CONNECT, and
		 * NETWORK_CLASS_UNKNOWN (-2) is kept apart from TYPE_WIFI (0).
		 */
		static int getNetworkClassByType(int networkType) {
			// Example: LTE (13) gives 3 (4G), HSPA (10) gives 2 (3G), and an unlisted code such as
			// 20 falls to default and gives -2.
			switch (networkType) {
			// An unavailable network (-1) passes through unchanged, so connectType reads as
			// TYPE_NO_CONNECT.
			case NETWORK_TYPE_UNAVAILABLE:
				return NetworkHelper.NETWORK_TYPE_UNAVAILABLE;
			case NetworkHelper.NETWORK_TYPE_1xRTT:
			case NetworkHelper.NETWORK_TYPE_CDMA:
			case NetworkHelper.NETWORK_TYPE_EDGE:
			case NetworkHelper.NETWORK_TYPE_GPRS:
			case NetworkHelper.NETWORK_TYPE_IDEN:
				return NETWORK_CLASS_2_G;
			case NetworkHelper.NETWORK_TYPE_EHRPD:
			case NetworkHelper.NETWORK_TYPE_EVDO_0:
			case NetworkHelper.NETWORK_TYPE_EVDO_A:
			case NetworkHelper.NETWORK_TYPE_EVDO_B:
			case NetworkHelper.NETWORK_TYPE_HSDPA:
			case NetworkHelper.NETWORK_TYPE_HSPA:
			case NetworkHelper.NETWORK_TYPE_HSPAP:
			case NetworkHelper.NETWORK_TYPE_HSUPA:
			case NetworkHelper.NETWORK_TYPE_UMTS:
				return NETWORK_CLASS_3_G;
			case NetworkHelper.NETWORK_TYPE_LTE:
				return NETWORK_CLASS_4_G;
			case NetworkHelper.NETWORK_TYPE_UNKNOWN:
			default:
				return NETWORK_CLASS_UNKNOWN;
			}
		}

	};// 定义网络的状态

	class StateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == Intent.ACTION_BATTERY_CHANGED) {// 获取电池百分比
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				// The float cast keeps the ratio from being truncated to 0; for example, level 45
				// and scale 50 give 0.9 * 100 = 90.
				int res = (int) ((level / (float) scale) * 100);
				batteryPercent = res;
				// The native call runs later on the GL thread and reads batteryPercent then, so a
				// newer broadcast may already have replaced the value.
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						JNIManager.setBattery(batteryPercent);
					}
				});
			} else if (action == WifiManager.WIFI_STATE_CHANGED_ACTION
					|| action == WifiManager.RSSI_CHANGED_ACTION) {// 获取wifi信号百分比
				int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
				WifiManager wifiManager = (WifiManager) activity
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int strength = wifiInfo.getRssi();
				// With 100 levels, the RSSI maps to a level from 0 to 99, and that level is stored
				// as the signal percent.
				int level = WifiManager.calculateSignalLevel(strength, 100);
				signalPercent = level;
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						LogUtils.d(String.format("wifi信号   %d   %d",
								connectType, signalPercent));
						// connectType is sent with the percent so the native side can tell which
						// kind of connection the value belongs to.
						JNIManager.setSignal(connectType, signalPercent);
					}
				});
			}
		}
	}

	class GamePhoneStateListener extends PhoneStateListener {
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			// 获取网络信号强度
			final CCSignalStrength ccSignalStrength = new CCSignalStrength(
					signalStrength);
			// The mobile signal level is only logged here and on the GL thread; it is never passed
			// to JNIManager.
			LogUtils.d("========移动信号改变！！！！！      " + ccSignalStrength.getLevel());
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					LogUtils.d(String.format("外网信号   %d   %d", connectType,
							ccSignalStrength.getLevel()));
				}
			});
		}
	}

	/**
	 * Reads the first two lines of /proc/cpuinfo. Tokens from index 2 onward of line one are
	 * joined, each followed by a space; for example, "Processor : ARMv7 rev 1" gives "ARMv7 rev 1
	 * ". The third token of line two becomes the second entry.
	 */
	public String[] getCpuInfo() {
		String cpuInfoFile = "/proc/cpuinfo";
		String line = "";
		String[] cpuInfo = { "", "" };
		String[] tokens;
		try {
			FileReader fr = new FileReader(cpuInfoFile);
			BufferedReader reader = new BufferedReader(fr, 8192);
			line = reader.readLine();
			tokens = line.split("\\s+");
			for (int i = 2; i < tokens.length; i++) {
				cpuInfo[0] = cpuInfo[0] + tokens[i] + " ";
			}
			line = reader.readLine();
			tokens = line.split("\\s+");
			cpuInfo[1] += tokens[2];
			reader.close();
		} catch (IOException e) {
		}
		LogUtils.d("cpuinfo:" + cpuInfo[0] + " " + cpuInfo[1]);
		// Only the first entry is stored under the "cpu" key.
		writeInfo("cpu", cpuInfo[0]);
		return cpuInfo;
	}

	/**
	 * Stores a device identifier once. The order of choice is the telephony device id, then the
	 * wifi MAC with colons removed, then a random UUID with dashes removed (32 hex characters).
	 */
	public void getIMEI() {// 写入IMEI号、MAC地址或随机UUID
		SharedPreferences preferences = activity.getSharedPreferences(
				"phone_info", Context.MODE_PRIVATE);
		String imei = preferences.getString("PHONE_IMEI", "ERROR");
		// "ERROR" is the default for a missing key, so any stored non-empty id ends the method
		// here.
		if (!imei.equals("ERROR") && imei.length() > 0) {
			return;
		}
		TelephonyManager phone = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String phone_imei = phone.getDeviceId();
		if (phone_imei != null) {
			writeInfo("PHONE_IMEI", phone_imei);
		} else {
			WifiManager wifi = (WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE);
			if (wifi != null) {
				WifiInfo info = wifi.getConnectionInfo();
				if (info != null && info.getMacAddress() != null) {
					phone_imei = info.getMacAddress();
					phone_imei = phone_imei.replaceAll(":", "");
					writeInfo("PHONE_IMEI", phone_imei);
					return;
				}
			}
			// The random id is written to preferences, so later calls return at the check above
			// instead of creating a new one.
			UUID uuid = UUID.randomUUID();
			writeInfo("PHONE_IMEI", uuid.toString().replaceAll("-", ""));
		}
	}

	public void getNetInfo() {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		LogUtils.d("=====getNetInfo");
		// With no active network, or one that is not connecting, connectType keeps its previous
		// value.
		if (info != null && info.isConnectedOrConnecting()) {
			LogUtils.d("NetworkInfo      " + info.getTypeName());
			String strTypeName = info.getTypeName();
			if (strTypeName == null) {
				connectType = TYPE_NO_CONNECT;
			} else if (strTypeName.equalsIgnoreCase("WIFI")) {
				connectType = TYPE_WIFI;
			} else if (strTypeName.equalsIgnoreCase("MOBILE")) {
				// Kept in a field because registerStates and unregisterStates use it to attach and
				// detach the signal listener; type names other than WIFI and MOBILE leave
				// connectType unchanged.
				mTelephonyManager = (TelephonyManager) activity
						.getSystemService(Context.TELEPHONY_SERVICE);
				networkType = mTelephonyManager.getNetworkType();
				connectType = NetworkHelper.getNetworkClassByType(networkType);
				LogUtils.d("=====网络类型   "
						+ mTelephonyManager.getNetworkType() + "  "
						+ connectType);
			}
		}
	}

	public String getOSInfo() {
		String res = "手机型号: " + Build.MODEL + "," + "\nSDK版本:"
				+ Build.VERSION.SDK + "," + "\n系统版本:"
				+ Build.VERSION.RELEASE;
		LogUtils.d(res);
		return res;
	}

	/**
	 * Every writeInfo call and helper (getIMEI, getScreenInfo, getSimOperatorInfo, getCpuInfo)
	 * finishes before getAll reads the preferences, so the file includes all of them.
	 */
	public void getOtherInfo() {
		TelephonyManager phone = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = phone.getSubscriberId();
		if (IMSI == null) {
			IMSI = "";
		}
		writeInfo("PHONE_MODEL", Build.MODEL);
		writeInfo("PHONE_BRAND", Build.BRAND);
		writeInfo("PHONE_SYS_VER", Build.VERSION.SDK);
		writeInfo("PHONE_SDK_VER", Build.VERSION.RELEASE);
		writeInfo("PHONE_IMSI", IMSI);
		getIMEI();
		getScreenInfo();
		writeInfo("PHONE_SIM_OPERA", getSimOperatorInfo());
		getOSInfo();
		getCpuInfo();
		SharedPreferences preferences = activity.getSharedPreferences(
				"phone_info", Context.MODE_PRIVATE);
		StringBuilder sb = new StringBuilder("");
		// getAll also returns keys saved in earlier runs, in the map's own iteration order.
		Map<String, ?> infos = preferences.getAll();
		Set<String> states = infos.keySet();
		for (String string : states) {
			sb.append(string + " = " + "\"" + infos.get(string) + "\""
					+ "\n");
		}

		FileWriter fileWriter = null;
		BufferedWriter bufferWriter = null;
		// The file is deleted and fully rewritten each time, so it never holds stale lines.
		File file = new File(activity.getFilesDir() + "/phoneinfo.txt");
		if (file.exists()) {
			file.delete();
		}
		try {
			fileWriter = new FileWriter(file);
			bufferWriter = new BufferedWriter(fileWriter);
			bufferWriter.write(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the BufferedWriter flushes it and also closes the FileWriter beneath it.
				if (bufferWriter != null) {
					bufferWriter.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	public int[] getScreenInfo() {
		int res[] = { 0, 0 };
		// Width and height in pixels of the default display, stored as strings through writeInfo.
		res[0] = activity.getWindowManager().getDefaultDisplay().getWidth();
		res[1] = activity.getWindowManager().getDefaultDisplay().getHeight();
		writeInfo("PHONE_WIDTH", res[0]);
		writeInfo("PHONE_HEIGHT", res[1]);
		LogUtils.d(String.format("屏幕 宽  %d 高  %d", res[0], res[1]));
		return res;
	}

	/**
	 * Returns a fixed carrier name for the four listed operator codes, and 未知 for null or any
	 * other code.
	 */
	public String getSimOperatorInfo() {
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telephonyManager.getSimOperator();
		if (operator == null) {
			return "未知";
		} else {
			if (operator.equals("46000") || operator.equals("46002")) {
				return "中国移动";
			} else if (operator.equals("46001")) {
				return "中国联通 ";
			} else if (operator.equals("46003")) {
				return "中国电信";
			} else {
				return "未知";
			}
		}
	}

	/**
	 * Registers nothing when there is no connection. Wifi listens for wifi state and signal
	 * strength changes; any other type listens for telephony signal strengths. Battery changes are
	 * always added.
	 */
	public void registerStates() {// 注册监听
		if (connectType == TYPE_NO_CONNECT) {
			return;
		}
		mIntentFilter = new IntentFilter();
		if (connectType == TYPE_WIFI) {
			mIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			mIntentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		} else {
			if (mSateListener == null) {
				mSateListener = new GamePhoneStateListener();
			}
			mTelephonyManager.listen(mSateListener,
					PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			LogUtils.d("初始化  监听移动网络");
		}
		if (mReceiver == null) {
			mReceiver = new StateReceiver();
		}
		// The battery action is added in both branches, so battery updates arrive on wifi and on
		// mobile.
		mIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
		activity.registerReceiver(mReceiver, mIntentFilter);
		LogUtils.d("=====registerStates");
	}

	/**
	 * Removes the receiver and the telephony listener set in registerStates.
	 */
	public void unregisterStates() {// 反注册监听
		if (mReceiver != null) {
			activity.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		if (mSateListener != null) {
			// LISTEN_NONE stops signal-strength callbacks to the listener.
			mTelephonyManager.listen(mSateListener, PhoneStateListener.LISTEN_NONE);
		}
	}

	public void writeInfo(String key, Object value) {
		SharedPreferences preferences = activity.getSharedPreferences(
				"phone_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Every value is stored as a string via toString, so a null value throws
		// NullPointerException.
		editor.putString(key, value.toString());
		// commit writes synchronously before returning; its success flag is ignored.
		editor.commit();
	}

}
