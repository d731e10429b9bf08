/*
 * Drives RealTimeChatManager through login, text, mic and logout, and checks the answers that
 * reach the game, read as strings from GameProcess.nativeCalls, plus the mode-setting lines logged
 * under the game's tag. FenberixVideoTroops answers each call at once through its listener, so
 * every answer is already recorded when the call returns.
 */
package com.garneto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garneto.GameProcess;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RealTimeChatTest {

	@Before
	public void startGame() {
		GameProcess.start();
	}

	/**
	 * Returns every message logged so far under the tag; the list only grows within a test, so
	 * callers slice it by an earlier size.
	 */
	private static List<String> modeRequests() {
		List<String> answers = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("com.vallavan.game")) {
			answers.add(item.msg);
		}
		return answers;
	}

	@Test
	public void loginLeadsTheTeamAndAsksForAnotherVoiceMode() {
		RealTimeChatManager.login("10086", "team", "me", "1");
		int before = modeRequests().size();
		RealTimeChatManager.login("10086", "team", "me", "2");
		// Only the lines logged by the second login, which moves the mode from "1" to "2".
		List<String> requests = modeRequests().subList(before, modeRequests().size());
		// Logging in again with the same mode "2" adds no mode lines, which the final size check
		// confirms.
		RealTimeChatManager.login("10086", "team", "me", "2");

		List<String> calls = GameProcess.nativeCalls();
		assertEquals("RealTimeChatManager.loginResp(0, , 1, 1)", calls.get(calls.size() - 2));
		assertEquals("RealTimeChatManager.loginResp(0, , 2, 1)", calls.get(calls.size() - 1));
		assertEquals(2, requests.size());
		// FenberixVideoTroops maps mode request (1, 1) to modeType 2.
		assertEquals("onModeSettingRespMainThread : ModeSettingResp [result=0, modeType=2]",
				requests.get(0));
		assertEquals(before + 2, modeRequests().size());
	}

	@Test
	public void textIsSentAndComesBackFromTheTeam() {
		RealTimeChatManager.login("10086", "team", "me", "0");
		RealTimeChatManager.sendRealTimeChatText("hi team");

		List<String> calls = GameProcess.nativeCalls();
		assertTrue(calls.contains("RealTimeChatManager.sendTextResp(0, )"));
		// The sent text comes back as the team's text from "me", and that is the last answer.
		assertEquals("RealTimeChatManager.recvTextResp(me, hi team, 0)", calls.get(calls.size() - 1));
	}

	@Test
	public void openMicReportsTheVoiceChannelAndClosingDoesNot() {
		RealTimeChatManager.openMic("1");
		RealTimeChatManager.pauseVoice("1");
		RealTimeChatManager.openMic("0");

		List<String> calls = GameProcess.nativeCalls();
		// Opening with "1" gives a mic answer and then a voice-channel answer, pauseVoice adds no
		// answer, and closing with "0" gives only the mic answer.
		assertEquals("RealTimeChatManager.micResp(0, , 1)", calls.get(calls.size() - 3));
		assertEquals("RealTimeChatManager.sendVoiceResp(0, )", calls.get(calls.size() - 2));
		assertEquals("RealTimeChatManager.micResp(0, , 0)", calls.get(calls.size() - 1));
	}

	@Test
	public void logoutIsAnswered() {
		RealTimeChatManager.logout();
		List<String> calls = GameProcess.nativeCalls();
		assertEquals("RealTimeChatManager.logoutResp(0, )", calls.get(calls.size() - 1));
	}
}
