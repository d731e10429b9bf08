package com.garneto.ccgame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its Android: TroopsApplication, then MainActivity from
 * onCreate to onResume and on to onStop, then the chat input screen on its own. The README's start
 * command runs it with the log lines shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
		Robolectric.buildActivity(com.garneto.input.MainActivity.class).setup();
	}
}
