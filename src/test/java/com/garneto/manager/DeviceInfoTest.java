/*
 * Robolectric tests of what the game learns about the device. They cover battery and wifi signal
 * pushed to the native side, phone facts kept in preferences and a file, and the Lua table of
 * device facts. They also cover the update install, the platform name taken from the package name
 * and the mapping of mobile network types. Before MainActivity starts, the @Before step puts the
 * phone on a connected wifi network with mounted storage, so start-up code reads that state.
 */
package com.garneto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.garneto.GameProcess;
import com.garneto.ccgame.MainActivity;
import com.vallavan.game.manager.JNIManager2;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
	private MainActivity game;

	/**
	 * The game starts on a phone on wifi with its storage mounted.
	 */
	@Before
	public void startGameOnWifi() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		// mTypeName is set by reflection so that getTypeName gives "WIFI", which the newInstance
		// arguments do not cover.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager connectivity =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		// The wifi info is registered both as the active network and under TYPE_WIFI, so lookups
		// of either kind find it.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		game = GameProcess.start().get();
	}

	/**
	 * WifiManager's own signal level from the rssi, where Robolectric's gives a set level.
	 */
	@Implements(WifiManager.class)
	public static class ShadowSignalLevel extends ShadowWifiManager {
		@Implementation
		protected static int calculateSignalLevel(int rssi, int numLevels) {
			return reflector(SignalLevel.class).calculateSignalLevel(rssi, numLevels);
		}
	}

	@ForType(WifiManager.class)
	interface SignalLevel {
		@Static
		@Direct
		int calculateSignalLevel(int rssi, int numLevels);
	}

	@Test
	@Config(shadows = ShadowSignalLevel.class)
	public void batteryAndWifiSignalReachTheGame() {
		WifiManager wifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setRssi(-70);
		shadowOf(wifi).setConnectionInfo(info);
		JNIManager.requestBatteryAndSignalInfo();
		GameProcess.nativeCalls();
		// Level 45 on a scale of 50 must reach the game as setBattery(90), that is 45 * 100 / 50.
		game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
		game.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));

		assertTrue(GameProcess.nativeCalls().contains("JNIManager.setBattery(90)"));
		// An rssi of -70 with wifi enabled gives setSignal(0, 66), and -90 after RSSI_CHANGED
		// gives 22. Both values come from the real formula, so a fixed shadow level would fail
		// here.
		assertTrue(GameProcess.nativeCalls().contains("JNIManager.setSignal(0, 66)"));

		shadowOf(info).setRssi(-90);
		shadowOf(wifi).setConnectionInfo(info);
		game.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		assertTrue(GameProcess.nativeCalls().contains("JNIManager.setSignal(0, 22)"));
	}

	@Test
	public void phoneInfoIsKeptInPreferencesAndFile() throws Exception {
		// Start-up stores the model, the SDK level (35 here) and an id of 12 to 32 hex digits
		// under phone_info. It also writes lines such as PHONE_MODEL = "robolectric" to
		// phoneinfo.txt.
		SharedPreferences info = game.getSharedPreferences("phone_info", Context.MODE_PRIVATE);
		assertEquals("robolectric", info.getString("PHONE_MODEL", null));
		assertEquals("35", info.getString("PHONE_SYS_VER", null));
		String id = info.getString("PHONE_IMEI", "");
		assertTrue(id, id.matches("[0-9a-f]{12,32}"));
		String file = new String(Files.readAllBytes(new File(game.getFilesDir(), "phoneinfo.txt").toPath()), "UTF-8");
		assertTrue(file, file.contains("PHONE_MODEL = \"robolectric\"\n"));

		// Reading the id again must keep the stored value, not store a new id.
		PhoneInfoManager.getInstace(game).getIMEI();
		assertEquals(id, info.getString("PHONE_IMEI", ""));
	}

	@Test
	public void deviceFactsForLua() {
		// Device facts go to Lua as one table text of ["KEY"]=[[value]] entries, each followed by
		// a newline, with the package name entry just before the u8 platform entry.
		String all = JNIManager2.getMobileAllInfoToLua();
		assertTrue(all, all.contains("[\"MODEL\"]=[[robolectric]],\n"));
		assertTrue(all, all.contains("[\"PACKAGE_NAME\"]=[[com.vallavan.xy.u8]],\n[\"PLATFORM_NAME\"]=[[u8]],\n"));
		// Connected type 1 is the value of ConnectivityManager.TYPE_WIFI, the network set up in
		// startGameOnWifi.
		assertEquals(1, JNIManager2.getConnectedType());
		assertTrue(JNIManager2.isNetworkConnected());
		assertTrue(JNIManager2.isWifiAvailable());
		assertEquals("robolectric", JNIManager2.getMobileModel());
		assertEquals(android.os.Build.MANUFACTURER, JNIManager2.getManufacture());
		assertEquals("com.vallavan.xy.u8", PackageUtil.getPackageName());

		// openURL must start an ACTION_VIEW activity on exactly the given uri.
		JNIManager2.openURL("http://127.0.0.1/news");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://127.0.0.1/news"), view.getData());
	}

	@Test
	public void updateInstallOpensTheDownloadedPackage() {
		ApkManager.installCmdFromLua();
		GameProcess.nativeCalls();
		Intent install = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The package installed is ccgame_engine.apk at the root of external storage, opened with
		// the Android package archive type.
		assertEquals(Environment.getExternalStorageDirectory().getPath() + "/ccgame_engine.apk",
				install.getData().getPath());
	}

	@Test
	public void updateInstallWithoutStorageOnlyWarns() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With storage removed and init run again, the install call must show only a long toast
		// and start no activity.
		ApkManager.init(game);
		ApkManager.installCmdFromLua();
		GameProcess.nativeCalls();
		assertEquals("请检查存储卡再下载", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	/**
	 * Forces the private package-name field by reflection, so getPlatformName works from the given
	 * name rather than the app's own.
	 */
	private static String platformOf(String packageName) {
		ReflectionHelpers.setStaticField(PackageUtil.class, "curPackageName", packageName);
		return PackageUtil.getPlatformName();
	}

	@Test
	public void platformNameFollowsThePackageName() {
		try {
			// Only the .wdj and .u8 suffixes pick another platform. The bare package, an empty
			// suffix, another package, a name shorter than the prefix and an upper-case name all
			// give yueyou.
			assertEquals("yueyou", platformOf("com.vallavan.xy"));
			assertEquals("yueyou", platformOf("COM.VALLAVAN.XY"));
			assertEquals("wandoujia", platformOf("com.vallavan.xy.wdj"));
			assertEquals("u8", platformOf("com.vallavan.xy.u8"));
			assertEquals("yueyou", platformOf("com.vallavan.xy."));
			assertEquals("yueyou", platformOf("com.other.game"));
			assertEquals("yueyou", platformOf("com.v"));
		} finally {
			// The field is cleared again so the forced names do not carry over into later tests.
			ReflectionHelpers.setStaticField(PackageUtil.class, "curPackageName", null);
		}
	}

	@Test
	public void mobileNetworkTypesMapToTheirClass() {
		// EDGE, HSPAP and LTE map to classes 1, 2 and 3. -1 stays -1, and an unlisted type such as
		// 20 gives -2.
		assertEquals(-1, PhoneInfoManager.NetworkHelper.getNetworkClassByType(-1));
		assertEquals(1, PhoneInfoManager.NetworkHelper.getNetworkClassByType(PhoneInfoManager.NetworkHelper.NETWORK_TYPE_EDGE));
		assertEquals(2, PhoneInfoManager.NetworkHelper.getNetworkClassByType(PhoneInfoManager.NetworkHelper.NETWORK_TYPE_HSPAP));
		assertEquals(3, PhoneInfoManager.NetworkHelper.getNetworkClassByType(PhoneInfoManager.NetworkHelper.NETWORK_TYPE_LTE));
		assertEquals(-2, PhoneInfoManager.NetworkHelper.getNetworkClassByType(20));

		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(mobile);
		TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		// With a mobile network active and network type 20, the signal request must register a
		// telephony listener.
		shadowOf(telephony).setNetworkType(20);
		JNIManager.requestBatteryAndSignalInfo();
		GameProcess.nativeCalls();
		assertNotNull(shadowOf(telephony).getListener());
	}
}
