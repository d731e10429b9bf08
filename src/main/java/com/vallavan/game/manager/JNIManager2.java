/*
 * Static helpers that report network state, device and package properties through a Context stored
 * by init. Each Context-based lookup returns a default of -1, false or null when init has not been
 * called, and swallows exceptions the same way. getMobileAllInfoToLua gathers Build fields,
 * telephony and Wi-Fi identifiers, a fresh random UUID and package details into text made of Lua
 * table entries, one per line, leaving out any entry whose value is null.
 */
package com.vallavan.game.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garneto.manager.PackageUtil;

import java.util.UUID;

public class JNIManager2 {

	/**
	 * Set only by init and read by every Context-based method; whatever Context is passed stays
	 * referenced for as long as the class is loaded.
	 */
	private static Context sContext = null;
	
	// -1: none or other, 1: wifi, 2: mobile, 3: mobile via cmnet
	@SuppressLint("DefaultLocale")
	public static int getConnectedType() {
		int connectType = -1;

		if (sContext != null) {
			try {
				ConnectivityManager connectivity = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);

				if (connectivity != null) {
					NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();

					if (networkinfo != null && networkinfo.isAvailable()) {
						int type = networkinfo.getType();

						if (type == ConnectivityManager.TYPE_MOBILE) {
							String str = networkinfo.getExtraInfo();

							// The comparison ignores case, so "CMNET" and "cmnet" both give 3; any
							// other or null extra info gives 2.
							if (str != null && str.toLowerCase().equals("cmnet")) {
								connectType = 3;
							} else {
								connectType = 2;
							}

						} else if (type == ConnectivityManager.TYPE_WIFI) {
							connectType = 1;
						}
					}
				}
			} catch (Exception e) {
			}
		}

		return connectType;
	}

	/**
	 * Returns null before init or when the call throws, such as the SecurityException raised
	 * without the phone-state permission.
	 */
	private static String getIMEI() {
		String ret = null;
		if (sContext != null) {
			try {
				TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
				ret = tm.getDeviceId();
			} catch (Exception e) {
			}
		}
		return ret;
	}

	/**
	 * Same null rules as getIMEI, reading the subscriber ID instead.
	 */
	private static String getIMSI() {
		String ret = null;
		if (sContext != null) {
			try {
				TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
				ret = tm.getSubscriberId();
			} catch (Exception e) {
			}
		}
		return ret;
	}

	/**
	 * Formats one Lua table field with a long-bracket string so quotes in the value need no
	 * escaping: key MODEL and value X1 give ["MODEL"]=[[X1]], followed by a newline. A null key or
	 * value gives an empty string, so that entry drops out of the joined text.
	 */
	private static String getLuaKeyValueString(String key, String value) {
		String ret = "";

		if (key == null || value == null) {
			return ret;
		}

		ret = "[\"" + key + "\"]=[[" + value + "]],\n";

		return ret;
	}

	/**
	 * Strips colons, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff; returns null when there is no
	 * WifiManager, no connection info or no address.
	 */
	private static String getMacAddress() {
		String ret = null;
		if (sContext != null) {
			try {
				WifiManager wifiManager = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
				if (wifiManager == null) {
					return ret;
				}
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null) {
					String address = wifiInfo.getMacAddress();
					if (address != null) {
						ret = wifiInfo.getMacAddress().replaceAll(":", "");
					}
				}
			} catch (Exception e) {
			}
		}
		return ret;
	}
	/**
	 * Never returns null: a missing MANUFACTURER becomes the empty string, unlike the private
	 * getters here, which return null.
	 */
	public static String getManufacture() {
		String str = null;
		try {
			str = android.os.Build.MANUFACTURER;
		} catch (Exception e) {
		}

		if (str == null) {
			str = "";
		}

		return str;
	}

	/**
	 * Every lookup has its own try, so one failing value only omits its entry; entries appear in
	 * the order of the statements below.
	 */
	public static String getMobileAllInfoToLua() {
		String result = "";

		try {
			result += getLuaKeyValueString("BOARD", android.os.Build.BOARD);
		} catch (Exception e) {

		}
		try {
			result += getLuaKeyValueString("BOOTLOADER", android.os.Build.BOOTLOADER);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("BRAND", android.os.Build.BRAND);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("CPU_ABI", android.os.Build.CPU_ABI);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("CPU_ABI2", android.os.Build.CPU_ABI2);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("DEVICE", android.os.Build.DEVICE);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("DISPLAY", android.os.Build.DISPLAY);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("FINGERPRINT", android.os.Build.FINGERPRINT);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("HARDWARE", android.os.Build.HARDWARE);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("HOST", android.os.Build.HOST);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("ID", android.os.Build.ID);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("MANUFACTURER", android.os.Build.MANUFACTURER);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("MODEL", android.os.Build.MODEL);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("PRODUCT", android.os.Build.PRODUCT);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("RADIO", android.os.Build.RADIO);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("TAGS", android.os.Build.TAGS);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("TYPE", android.os.Build.TYPE);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("USER", android.os.Build.USER);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("VERSION_SDK", android.os.Build.VERSION.SDK);
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("VERSION_RELEASE", android.os.Build.VERSION.RELEASE);

		} catch (Exception e) {
		}

		try {
			result += getLuaKeyValueString("IMSI", getIMSI());
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("PHONE_NUMBER", getPhoneNumber());
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("PHONE_MAC", getMacAddress());
		} catch (Exception e) {
		}
		try {
			// A new UUID is made on every call, so PHONE_UUID differs between calls; removing the
			// four dashes leaves 32 hex characters.
			result += getLuaKeyValueString("PHONE_UUID", getRandomUUID());
		} catch (Exception e) {
		}
		try {
			result += getLuaKeyValueString("PHONE_IMEI", getIMEI());
		} catch (Exception e) {
		}

		// These four entries share one try: if sContext is null or getPackageInfo fails, both
		// version entries are skipped, while the package and platform names already appended stay
		// in the result.
		try {
			result += getLuaKeyValueString("PACKAGE_NAME", PackageUtil.getPackageName());
			result += getLuaKeyValueString("PLATFORM_NAME", PackageUtil.getPlatformName());

			PackageInfo packageInfo = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
			result += getLuaKeyValueString("PACKAGE_VERSION_NAME", packageInfo.versionName);
			result += getLuaKeyValueString("PACKAGE_VERSION_CODE", String.valueOf(packageInfo.versionCode));
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Like getManufacture, turns a missing MODEL into the empty string rather than null.
	 */
	public static String getMobileModel() {
		String str = null;
		try {
			str = android.os.Build.MODEL;
		} catch (Exception e) {
		}

		if (str == null) {
			str = "";
		}

		return str;
	}

	private static String getPhoneNumber() {
		String phoneNum = null;
		if (sContext != null) {
			try {
				TelephonyManager tm = (TelephonyManager) sContext.getSystemService(Context.TELEPHONY_SERVICE);
				phoneNum = tm.getLine1Number();
			} catch (Exception e) {
			}
		}
		return phoneNum;
	}

	private static String getRandomUUID() {
		String id = null;
		try {
			id = UUID.randomUUID().toString().replaceAll("-", "");
		} catch (Exception e) {
		}
		return id;
	}

	/**
	 * Needed before any Context-based helper gives a real answer; calling it again replaces the
	 * stored Context for all later calls.
	 */
	public static void init(Context context) {
		sContext = context;
	}

	/**
	 * Checks the mobile network's availability whether or not it is the active network.
	 */
	public static boolean isMobileAvailable() {
		boolean ret = false;

		if (sContext != null) {
			try {
				ConnectivityManager conManager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conManager != null) {
					NetworkInfo networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
					if (networkInfo != null) {
						ret = networkInfo.isAvailable();
					}
				}
			} catch (Exception e) {
			}
		}

		return ret;
	}

	/**
	 * Returns the active network's isAvailable flag; with no active network, or before init, the
	 * result is false.
	 */
	public static boolean isNetworkConnected() {
		boolean ret = false;

		if (sContext != null) {
			try {
				ConnectivityManager conManager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conManager != null) {
					NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
					if (networkInfo != null) {
						ret = networkInfo.isAvailable();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * Checks the Wi-Fi network's availability whether or not it is the active network.
	 */
	public static boolean isWifiAvailable() {
		boolean ret = false;

		if (sContext != null) {
			try {
				ConnectivityManager conManager = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conManager != null) {
					NetworkInfo networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (networkInfo != null) {
						ret = networkInfo.isAvailable();
					}
				}
			} catch (Exception e) {
			}
		}

		return ret;
	}

	/**
	 * Does nothing before init; otherwise passes the parsed URL to whichever app handles
	 * ACTION_VIEW, and an exception from startActivity is not caught here.
	 */
	public static void openURL(final String url) {
		if (sContext != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			sContext.startActivity(intent);
		}
	}
}
