/*
 * Robolectric test that the game starts under TroopsApplication with its chat input hidden, its
 * real-time chat handler registered on the EventBus and a non-empty phoneinfo.txt written. It then
 * checks that the standalone input screen shows the same chat layout, visible.
 */
package com.garneto.ccgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewParent;

import com.garneto.GameProcess;
import com.garneto.input.ChatLayout;
import com.vallavan.xy.u8.R;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Walks up from the chat_content field to the nearest ChatLayout ancestor; with none, parent
	 * becomes null and the loop throws NullPointerException.
	 */
	static ChatLayout chatLayoutOf(android.app.Activity activity) {
		ViewParent parent = activity.findViewById(R.id.chat_content).getParent();
		while (!(parent instanceof ChatLayout)) {
			parent = parent.getParent();
		}
		return (ChatLayout) parent;
	}

	@Test
	public void gameStartsThroughItsLifecycleAndInputScreenShows() {
		ActivityController<MainActivity> controller = GameProcess.start();
		MainActivity activity = controller.get();

		assertTrue(RuntimeEnvironment.getApplication() instanceof TroopsApplication);
		assertEquals(View.GONE, chatLayoutOf(activity).getVisibility());
		assertTrue(EventBus.getDefault().isRegistered(RealTimeChatHandler.getInstance()));
		assertTrue(new File(activity.getFilesDir(), "phoneinfo.txt").length() > 0);
		// The game is paused and stopped first, so only one activity is resumed when the input
		// screen starts.
		controller.pause().stop();

		com.garneto.input.MainActivity input =
				Robolectric.buildActivity(com.garneto.input.MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, chatLayoutOf(input).getVisibility());
	}
}
