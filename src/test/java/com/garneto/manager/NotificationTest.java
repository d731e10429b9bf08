/*
 * Checks through Robolectric's alarm and notification shadows that JNIManager.showNotification
 * schedules one alarm per id the given number of minutes ahead, that firing it posts that id's
 * notification and drops the alarm, that stopping the activity after a login sets two daily alarms
 * which resume and logout clear, and that an id with no entry schedules nothing. Each test starts
 * the game afresh in startGame. fire reads back the first notification posted after the alarm
 * runs.
 */
package com.garneto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garneto.GameProcess;
import com.garneto.ccgame.GameReceiver;
import com.garneto.ccgame.MainActivity;
import com.vallavan.xy.u8.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
	/**
	 * Kept so tests can drive the activity through pause, stop, restart and resume, which is when
	 * the daily alarms are set and cleared.
	 */
	private ActivityController<MainActivity> game;
	private ShadowAlarmManager alarms;

	@Before
	public void startGame() {
		game = GameProcess.start();
		Context context = RuntimeEnvironment.getApplication();
		// Every alarm the code sets or cancels is read back through this shadow of the
		// application's AlarmManager.
		alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	private Notification fire(ScheduledAlarm alarm) {
		alarms.fireAlarm(alarm);
		GameProcess.nativeCalls();
		Context context = RuntimeEnvironment.getApplication();
		android.app.NotificationManager manager = (android.app.NotificationManager)
				context.getSystemService(Context.NOTIFICATION_SERVICE);
		// get(0) needs at least one posted notification; with none, it throws
		// IndexOutOfBoundsException instead of failing an assert.
		return shadowOf(manager).getAllNotifications().get(0);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void dynamicAlarmShowsItsNotificationAndIsCancelled() {
		long now = System.currentTimeMillis();
		JNIManager.showNotification(3, 30);
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// 30 minutes is 30 × 60 × 1000 = 1,800,000 ms after now, within 5 s for the time between
		// reading the clock and scheduling.
		assertEquals(now + 30 * 60 * 1000, alarm.getTriggerAtMs(), 5000);

		Notification notification = fire(alarm);
		assertEquals("体力已恢复", notification.tickerText.toString());
		Context context = RuntimeEnvironment.getApplication();
		View view = notification.contentView.apply(context, new FrameLayout(context));
		assertEquals("体力", text(view, R.id.title));
		assertEquals("你的体力已经恢复满了", text(view, R.id.content));
		// Only the length of the time text is checked, five characters, since its value depends on
		// the clock.
		assertEquals(5, text(view, R.id.time).length());
		// Firing must also cancel the alarm, so nothing is left scheduled.
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		// A broadcast straight to GameReceiver with id 1 shows a notification without any alarm;
		// its ticker is the same one the 12:00 daily alarm shows below.
		context.sendBroadcast(new Intent(context, GameReceiver.class)
				.setAction("CCGAME_SHOW_NOTIFICATION").putExtra("id", 1));
		GameProcess.nativeCalls();
		assertEquals("午餐时间到了", shadowOf((android.app.NotificationManager)
				context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).tickerText.toString());
	}

	@Test
	public void groupedIdReadsItsEntryAndCancelsItsOwnAlarm() {
		long now = System.currentTimeMillis();
		// Two ids at 10 and 20 minutes; peekNextScheduledAlarm gives the earlier one, 7001's.
		JNIManager.showNotification(7001, 10);
		JNIManager.showNotification(7002, 20);
		assertEquals(2, alarms.getScheduledAlarms().size());

		Notification notification = fire(alarms.peekNextScheduledAlarm());
		assertEquals("竞技场开放", notification.tickerText.toString());
		List<ScheduledAlarm> left = alarms.getScheduledAlarms();
		assertEquals(1, left.size());
		// The alarm left is 7002's at 20 minutes, so firing 7001 cancelled only its own alarm.
		assertEquals(now + 20 * 60 * 1000, left.get(0).getTriggerAtMs(), 5000);

		// A delay of 0 minutes still schedules an alarm, and cancelSingleAlarm on 1001 removes
		// just that one, leaving 7002's.
		JNIManager.showNotification(1001, 0);
		assertEquals(2, alarms.getScheduledAlarms().size());
		NotificationManager.cancelSingleAlarm(RuntimeEnvironment.getApplication(), 1001);
		assertEquals(1, alarms.getScheduledAlarms().size());
	}

	@Test
	public void dailyAlarmsAreSetOnStopForAPlayerAndCancelledOnResumeAndLogout() {
		JNIManager.showNotification(3, 45);
		fire(alarms.peekNextScheduledAlarm());
		game.pause().stop();
		// With no player logged in, stopping the activity sets no daily alarms.
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		JNIManager.loginGame();
		GameProcess.nativeCalls();
		// The activity is resumed first so that the following stop runs with a logged-in player.
		game.restart().resume().pause().stop();
		List<ScheduledAlarm> daily = alarms.getScheduledAlarms();
		assertEquals(2, daily.size());
		Set<Integer> hours = new HashSet<Integer>();
		ScheduledAlarm lunch = null;
		for (ScheduledAlarm alarm : daily) {
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(alarm.getTriggerAtMs());
			// Each trigger is packed as hour × 100 + minute, so 12:00 gives 1200 and 18:00 gives
			// 1800.
			hours.add(at.get(Calendar.HOUR_OF_DAY) * 100 + at.get(Calendar.MINUTE));
			assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
			// Each first trigger lies after now, whatever time of day the test runs.
			assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
			if (at.get(Calendar.HOUR_OF_DAY) == 12) {
				lunch = alarm;
			}
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(1200, 1800)), hours);
		assertEquals("午餐时间到了", fire(lunch).tickerText.toString());

		// Resuming cancels both daily alarms, and the next stop sets them again.
		game.restart().resume();
		assertTrue(alarms.getScheduledAlarms().isEmpty());

		game.pause().stop();
		assertEquals(2, alarms.getScheduledAlarms().size());
		JNIManager.logoutGame();
		GameProcess.nativeCalls();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void idMissingFromPushJsonSetsNoAlarm() {
		JNIManager.showNotification(99, 5);
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
