/*
 * Robolectric tests of the chat input over a running game. The native side opens the input with
 * requestShowEmotionIme. Typed text or emoticons come back as JNIManager.newTextMsg with the chat
 * type given on opening, and the back key or requestHideEmotionIme closes the input. Further tests
 * cover the standalone input screen and the web-page dialog the native side can open.
 */
package com.garneto.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garneto.GameProcess;
import com.garneto.manager.JNIManager;

import org.cocos2dx.lib.Cocos2dxWebViewDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatInputTest {
	private com.garneto.ccgame.MainActivity game;
	private ChatEditText content;

	@Before
	public void startGame() {
		game = GameProcess.start().get();
		content = (ChatEditText) game.findViewById(R.id.chat_content);
	}

	/**
	 * The chat layout is reached as the grandparent of list_parent, so a change in that nesting
	 * breaks every visibility check here.
	 */
	private View chatLayout() {
		return (View) game.findViewById(R.id.list_parent).getParent().getParent();
	}

	private void show(int mode) {
		// Chat type 2 comes back as the first argument of newTextMsg. Mode 1 is the mode that
		// brings up the emoticon popup in emoticonPopupInsertsDeletesAndSends.
		JNIManager.requestShowEmotionIme(2, mode);
		GameProcess.nativeCalls();
		assertEquals(View.VISIBLE, chatLayout().getVisibility());
	}

	@Test
	public void typedTextIsSentToTheGameAndEchoed() {
		show(0);
		content.setText("hello");
		content.onEditorAction(EditorInfo.IME_ACTION_SEND);

		assertTrue(GameProcess.nativeCalls().contains("JNIManager.newTextMsg(2, hello)"));
		assertEquals("hello", ((TextView) game.findViewById(R.id.chat_list)).getText().toString());
		assertEquals(View.GONE, chatLayout().getVisibility());
	}

	@Test
	public void emptyOrEmojiTextIsNotSent() {
		show(0);
		// The first send has empty text. The second has a character beyond the Basic Multilingual
		// Plane, written as a surrogate pair. Neither reaches the game, and the emoji text stays
		// in the field with a toast.
		content.onEditorAction(EditorInfo.IME_ACTION_SEND);
		content.setText("hi \uD83D\uDE00");
		content.onEditorAction(EditorInfo.IME_ACTION_SEND);

		assertEquals("含有不支持的表情哦~", ShadowToast.getTextOfLatestToast());
		assertEquals("hi \uD83D\uDE00", content.getText().toString());
		assertFalse(GameProcess.nativeCalls().toString().contains("newTextMsg"));
	}

	@Test
	public void emoticonPopupInsertsDeletesAndSends() {
		show(1);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View stent = game.findViewById(R.id.footer_for_emoticons);
		assertEquals(View.VISIBLE, stent.getVisibility());
		View panel = popup.getContentView();
		// The panel is measured and laid out at 480 by 250 by hand, since a GridView creates its
		// child views only during layout; without this, getChildAt finds no cells to click.
		panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
		panel.layout(0, 0, 480, 250);
		GridView grid = (GridView) panel.findViewById(R.id.emoticons_grid);
		assertEquals(25, grid.getAdapter().getCount());
		assertNotNull(((BitmapDrawable) ((ImageView) grid.getChildAt(24)).getDrawable()).getBitmap());

		// Cells 6 and 11 append their bracketed names to the field. back then removes one
		// character, which leaves "[307][312".
		grid.getChildAt(6).performClick();
		grid.getChildAt(11).performClick();
		assertEquals("[307][312]", content.getText().toString());
		panel.findViewById(R.id.back).performClick();
		assertEquals("[307][312", content.getText().toString());
		// imeSwitch closes the popup, yet send still works from the panel and hides the footer
		// stent. Showing with mode 1 again reopens the same popup and the stent.
		panel.findViewById(R.id.imeSwitch).performClick();
		assertFalse(popup.isShowing());

		panel.findViewById(R.id.send).performClick();
		assertTrue(GameProcess.nativeCalls().contains("JNIManager.newTextMsg(2, [307][312)"));
		assertEquals(View.GONE, stent.getVisibility());

		show(1);
		assertTrue(popup.isShowing());
		assertEquals(View.VISIBLE, stent.getVisibility());
	}

	@Test
	public void backKeyAndHideRequestHideTheInput() {
		show(0);
		// The back key is taken in dispatchKeyEventPreIme, before an IME handles it, and hides the
		// whole input.
		content.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, chatLayout().getVisibility());

		show(0);
		JNIManager.requestHideEmotionIme();
		GameProcess.nativeCalls();
		assertEquals(View.GONE, chatLayout().getVisibility());
	}

	@Test
	public void inputScreenSendsOnItsOwn() {
		com.garneto.input.MainActivity input =
				Robolectric.buildActivity(com.garneto.input.MainActivity.class).setup().get();
		// On its own screen, with no game running, a send echoes the text in chat_list and clears
		// the field.
		ChatEditText field = (ChatEditText) input.findViewById(R.id.chat_content);
		field.setText("on its own");
		field.onEditorAction(EditorInfo.IME_ACTION_SEND);

		assertEquals("on its own", ((TextView) input.findViewById(R.id.chat_list)).getText().toString());
		assertEquals("", field.getText().toString());
	}

	@Test
	public void webPageOpensOnTheUrlAndClosesOnOk() {
		JNIManager.requestShowWebView("http://localhost/notice.html");
		GameProcess.nativeCalls();
		Cocos2dxWebViewDialog dialog = (Cocos2dxWebViewDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's WebView must have loaded exactly the url the native side gave, and its OK
		// button closes the dialog.
		assertEquals("http://localhost/notice.html",
				shadowOf((WebView) dialog.findViewById(org.cocos2dx.lib.R.id.cocosWebView))
						.getLastLoadedUrl());

		dialog.findViewById(org.cocos2dx.lib.R.id.btnOK).performClick();
		assertFalse(dialog.isShowing());
	}
}
