/*
 * Robolectric tests of small helpers, run with no game started. They cover wake locks kept per
 * type, storage paths that depend on the mount state, site lookup by id, file naming, reading and
 * deleting, and the texts for elapsed times and durations. Each test pins the results by example,
 * so a change to a helper's rules shows up here.
 */
package com.garneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.os.PowerManager;

import com.fenberix.video.constants.DemoConstants;
import com.fenberix.video.utils.FileUtil;
import com.fenberix.video.utils.TimeUtil;
import com.garneto.ccgame.FromSiteType;
import com.garneto.manager.WakeLockManager;
import com.garneto.other.ExternalStorageInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	@Test
	public void wakeLockIsTakenOncePerTypeAndReleased() {
		Context context = RuntimeEnvironment.getApplication();
		WakeLockManager.getWakeLockByType(context, WakeLockManager.TYPE_ON);
		PowerManager.WakeLock on = ShadowPowerManager.getLatestWakeLock();
		// Asking again for TYPE_ON must reuse the held lock, so the latest lock created is still
		// the same one.
		WakeLockManager.getWakeLockByType(context, WakeLockManager.TYPE_ON);
		assertTrue(on == ShadowPowerManager.getLatestWakeLock() && on.isHeld());

		WakeLockManager.getWakeLockByType(context, WakeLockManager.TYPE_DIM);
		PowerManager.WakeLock dim = ShadowPowerManager.getLatestWakeLock();
		// Releasing by type 5 drops the dim lock taken above, while the TYPE_ON lock stays held
		// until it is released by its own type.
		WakeLockManager.releaseWakeLockByType(5);
		assertTrue(on.isHeld());
		assertFalse(dim.isHeld());
		WakeLockManager.releaseWakeLockByType(WakeLockManager.TYPE_ON);
		assertFalse(on.isHeld());
	}

	@Test
	public void storagePathsFollowTheMountState() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String external = Environment.getExternalStorageDirectory().getAbsolutePath();
		assertEquals(external, ExternalStorageInfo.getDirectory());
		assertEquals(external + "/live_sdk_demo/voice", DemoConstants.getVoicePath(context));
		assertTrue(ExternalStorageInfo.getAllSize() >= ExternalStorageInfo.getAvailableSize());

		// Read-only storage counts as unavailable: getDirectory gives null and the voice folder
		// moves under the app's files dir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertNull(ExternalStorageInfo.getDirectory());
		assertEquals(context.getFilesDir().getAbsolutePath() + "/live_sdk_demo/voice",
				DemoConstants.getVoicePath(context));
	}

	@Test
	public void siteIsFoundOnlyByItsExactId() {
		assertEquals(FromSiteType.BAIDU, FromSiteType.get("1008"));
		assertEquals("baidu", FromSiteType.get("1008").getValue());
		assertEquals("百度", FromSiteType.get("1008").getName());
		assertEquals("1300", FromSiteType.get("1300").getValue());
		// Ids match only as exact strings. An unknown id, one with a leading space, and null all
		// give null rather than an exception.
		assertNull(FromSiteType.get("1301"));
		assertNull(FromSiteType.get(" 1008"));
		assertNull(FromSiteType.get(null));
	}

	@Test
	public void filesAreNamedReadAndDeleted() throws Exception {
		// The name made from a url is a fixed 32-character hex string, here the one for "abc"; a
		// null url gives an empty name.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", FileUtil.getNewFileNameByUrl("abc"));
		assertEquals("", FileUtil.getNewFileNameByUrl(null));
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice/cache");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "a.spx"))) {
			out.write(new byte[] { 1, 2, 3 });
		}
		assertEquals(3, FileUtil.readFile(dir.getPath(), "a.spx").length);
		assertNull(FileUtil.readFile(dir.getPath(), "none.spx"));
		// deleteDownloadFile is expected to report false for this folder, which still holds
		// cache/a.spx. deleteFile removes the folder with its contents and reports true.
		assertFalse(FileUtil.deleteDownloadFile(dir.getParent()));
		assertTrue(FileUtil.deleteFile(dir.getParent()));
		assertFalse(dir.getParentFile().exists());
		assertTrue(FileUtil.deleteDownloadFile(null));
	}

	@Test
	public void timesReadAsTheirRange() {
		long now = System.currentTimeMillis();
		// 59 s ago still reads "刚刚", and 61 s gives whole minutes. 90 minutes rounds down to one
		// hour, and eight days ago shows the same text as getDateStr.
		assertEquals("刚刚", TimeUtil.getTimeStr(now - 59000));
		assertEquals("1分钟前", TimeUtil.getTimeStr(now - 61000));
		assertEquals("1小时前", TimeUtil.getTimeStr(now - 90 * 60000));
		assertEquals("6天前", TimeUtil.getTimeStr(now - 6 * 86400000L - 60000));
		assertEquals(TimeUtil.getDateStr(now - 8 * 86400000L), TimeUtil.getTimeStr(now - 8 * 86400000L));
		// Seconds become clock text: 125 is "02:05", 3725 adds hours as "1:02:05", and 90061 is
		// one day plus 1:01:01. Voice lengths give 2'5" for 125 but stay in seconds at 60.
		assertEquals("02:05", TimeUtil.getTimeValueStr(125));
		assertEquals("1:02:05", TimeUtil.getTimeValueStr(3725));
		assertEquals("1天 1:01:01", TimeUtil.getTimeValueStr(90061));
		assertEquals("2'5\"", TimeUtil.getViceDurationString(125));
		assertEquals("60\"", TimeUtil.getViceDurationString(60));
		assertEquals("30\"", TimeUtil.getViceDurationString(30));
	}
}
