/*
 * Robolectric tests of the game-wide commands the native side sends, each run on a freshly started
 * MainActivity. Each JNIManager call is followed by GameProcess.nativeCalls, so that work posted
 * to the main looper runs before the checks. The tests cover restart and leave, the wake lock held
 * during combat, and the menu key and pause.
 */
package com.garneto.ccgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.os.Process;
import android.view.KeyEvent;

import com.garneto.GameProcess;
import com.garneto.manager.JNIManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {
	private ActivityController<MainActivity> controller;

	@Before
	public void startGame() {
		controller = GameProcess.start();
	}

	@Test
	public void restartRelaunchesInANewProcessAndLeaveFinishes() {
		JNIManager.restartGame();
		GameProcess.nativeCalls();
		// Restart must start MainActivity again with both CLEAR_TOP and NEW_TASK set, and must
		// also kill the current process.
		Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK,
				relaunch.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		JNIManager.leaveGame();
		GameProcess.nativeCalls();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void menuKeyAndPauseCallTheGame() {
		assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_MENU,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		JNIManager.startCombat();
		GameProcess.nativeCalls();
		// The first startCombat takes a wake lock tagged CCGAME_LOCK_ON. The second must reuse
		// that lock rather than create another, and endCombat releases it.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertEquals("CCGAME_LOCK_ON", shadowOf(lock).getTag());
		assertTrue(lock.isHeld());
		JNIManager.startCombat();
		GameProcess.nativeCalls();
		assertSame(lock, ShadowPowerManager.getLatestWakeLock());
		JNIManager.endCombat();
		GameProcess.nativeCalls();
		assertFalse(lock.isHeld());
		controller.pause();
		// The log covers the whole test, start included. It holds just showDebugMenu from the menu
		// key and then getPower after pause, so the combat calls log no native call.
		assertEquals("[JNIManager.showDebugMenu(), JNIManager.getPower()]", GameProcess.nativeCalls().toString());
	}
}
