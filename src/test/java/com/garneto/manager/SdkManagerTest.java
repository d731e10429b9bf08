/*
 * Exercises SdkManager after initSdk and reads its results from two places: the game-side
 * callbacks in GameProcess.nativeCalls, whose first entry is always the SDK info notice from init,
 * and the requests the SDK classes log under the tags MLPay, MLUser and MLAnalytics. unpaid resets
 * MLPay's paid switch after each test, so one test's payment state never reaches the next.
 */
package com.garneto.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garneto.GameProcess;
import com.garneto.ccgame.MainActivity;
import com.talvinix.sdk.plugin.MLPay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
	private MainActivity game;

	@Before
	public void startGameAndSdk() {
		// get() returns the started activity, which the back-key test presses on.
		game = GameProcess.start().get();
		SdkManager.initSdk();
	}

	@After
	public void unpaid() {
		MLPay.getInstance().setPaidForTest(false);
	}

	private static List<String> logs(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void initTellsTheGameTheSdkInfo() {
		assertEquals("SdkManager.noticeSdkInfo(u8,0,0,false,false,0)", GameProcess.nativeCalls().get(0));
	}

	@Test
	public void loginSucceedsAfterInitAndFailsOnceTheSdkIsGone() {
		SdkManager.login("http://127.0.0.1/verify");
		// Index 1, since index 0 is the init notice; the guest id must be all digits.
		String success = GameProcess.nativeCalls().get(1);
		assertTrue(success, success.matches("SdkManager\\.noticeLoginSuccess\\(guest\\d+\\)"));

		// After onDestroy the same login is reported as failed, as the third call.
		SdkManager.onDestroy();
		SdkManager.login("http://127.0.0.1/verify");
		assertEquals("SdkManager.noticeLoginFailed()", GameProcess.nativeCalls().get(2));
	}

	@Test
	public void logoutIsNoticed() {
		SdkManager.logout();
		assertEquals("SdkManager.noticeLogout()", GameProcess.nativeCalls().get(1));
	}

	@Test
	public void payIsUnpaidUnlessTheTestPays() {
		SdkManager.submitExtendData("r1", "hero", "7", "", "12", "zone", "", "0", "", "1");
		// The six-field order logs a payment: 650 appears as price=6, and the extension joins
		// serverId "12" from submitExtendData with the fifth field, giving 12_A100_ml. The
		// three-field order logs none, so exactly one MLPay line results.
		SdkManager.pay("gem,650,x,y,A100,z");
		SdkManager.pay("gem,650,A100");
		assertFalse(GameProcess.nativeCalls().contains("SdkManager.noticePay()"));
		List<String> payments = logs("MLPay");
		assertEquals(1, payments.size());
		assertTrue(payments.get(0), payments.get(0).contains(
				"productId=gem, price=6, extension=12_A100_ml, roleId=r1, serverId=12"));

		// Once MLPay is marked paid, the next pay is reported to the game with noticePay.
		MLPay.getInstance().setPaidForTest(true);
		SdkManager.pay("gem,650,x,y,A101,z");
		assertTrue(GameProcess.nativeCalls().contains("SdkManager.noticePay()"));
	}

	@Test
	public void extendDataIsReportedOnlyForAMappedOpType() {
		// Op type "9" leads to no MLUser report. Op type "1" is reported with dataType=3, and
		// level "8" is logged to analytics as "levelup 8".
		SdkManager.submitExtendData("r1", "hero", "7", "", "12", "zone", "", "0", "", "9");
		assertTrue(logs("MLUser").isEmpty());
		SdkManager.submitExtendData("r1", "hero", "8", "", "12", "zone", "", "0", "", "1");
		assertTrue(logs("MLUser").get(0), logs("MLUser").get(0).contains("dataType=3, roleID=r1"));
		assertTrue(logs("MLAnalytics").contains("levelup 8"));
	}

	@Test
	public void backKeyWithTheChatHiddenOpensTheGameExitMenu() {
		game.onBackPressed();
		// With the chat hidden, the back key asks the game to show its exit menu.
		assertTrue(GameProcess.nativeCalls().contains("JNIManager.showExitMenu()"));
	}
}
