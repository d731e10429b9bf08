/*
 * A chat input bar built from an inflated layout: a text box, a line that shows the last sent
 * text, and an emoticon panel shown as a non-focusable PopupWindow at the bottom of the screen.
 * Tapping an emoticon inserts a bracketed code at the cursor. Sending rejects empty text and text
 * with emoji, clears the box, shows the text and forwards it to a Handler. The isShowEmoj flag,
 * the stent's visibility and the popup's state are shared by the click, dismiss and Back paths.
 * The popup's dismiss listener resets the first two. setHandler must come before any send. If the
 * layout is built from XML, setActivity must come before any keyboard call.
 */
package com.garneto.input;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garneto.other.CommonConst;

import java.util.ArrayList;

public class ChatLayout extends LinearLayout implements
		EmoticonsGridAdapter.KeyClickListener {

	/**
	 * Produces the names "1.png" to "25.png". At 28 per page, these fill a single pager page.
	 */
	private static final int NO_OF_EMOTICONS = 25;
	static final String TAG = "EMOJ";
	private TextView chatList;
	private ChatEditText content;
	long downTime;
	private View emoticonsPanel;

	private PopupWindow emoticonsWindow;
	private Handler handler;
	/**
	 * Sets the height of both the popup and the stent. It changes only through
	 * changeKeyboardHeight.
	 */
	private int keyboardHeight;
	/**
	 * A spacer in the layout, sized to the keyboard height and made visible while the popup is
	 * open.
	 */
	private LinearLayout keyboardStent;
	private Activity mActivity;
	private boolean isShowEmoj;
	private LinearLayout parentLayout;
	private View rootView;
	long upTime;

	public ChatLayout(Context context, Activity mActivity) {
		super(context);
		this.mActivity = mActivity;
		isShowEmoj = false;
		init();
	}

	public ChatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Heights of 100 pixels or less are ignored and the old value is kept, which starts at 0. For
	 * example, a dimension that resolves to 250 sets both keyboardHeight and the stent to 250.
	 */
	private void changeKeyboardHeight(int height) {
		if (height > 100) {
			keyboardHeight = height;
			LayoutParams params = new LayoutParams(
		            LayoutParams.MATCH_PARENT, keyboardHeight);
			keyboardStent.setLayoutParams(params);
		}
	}

	/**
	 * Tapping or focusing the box closes the popup so the soft keyboard takes over. Back hides the
	 * whole bar. The IME send action posts and then hides.
	 */
	private void enableFooterView() {
		content = (ChatEditText) findViewById(R.id.chat_content);
		content.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (emoticonsWindow.isShowing())
					emoticonsWindow.dismiss();
			}
		});
		content.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && emoticonsWindow.isShowing())
					emoticonsWindow.dismiss();
			}
		});
		content.setBackListener(new ChatEditText.EditBackListener() {
			@Override
			public void onBack() {
				onHide();
			}
		});
		content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					postMsg();
					onHide();
					handled = true;
				}
				// For any other action this returns false, so the editor's default handling still
				// runs.
				return handled;
			}
		});
	}

	/**
	 * The last PopupWindow argument is focusable=false, so focus stays in the text box while the
	 * panel is up.
	 */
	private void enablePopUpView() {
		ChatViewPager pager = (ChatViewPager) emoticonsPanel
				.findViewById(R.id.emoticons_pager);
		pager.setOffscreenPageLimit(1);
		pager.removeAllViews();
		ArrayList<String> dummy = new ArrayList<String>();
		for (short i = 1; i <= NO_OF_EMOTICONS; i++) {
			dummy.add(i + ".png");
		}
		EmoticonsPagerAdapter adapter = new EmoticonsPagerAdapter(
				getContext(), dummy, this);
		pager.setAdapter(adapter);

		// Uses the height set in init. showEmotionIcons sets it again before each show.
		emoticonsWindow = new PopupWindow(emoticonsPanel,
		        LayoutParams.MATCH_PARENT, keyboardHeight, false);
		emoticonsPanel.findViewById(R.id.back).setOnClickListener(
				new OnClickListener() {
					public void onClick(View view) {
						// simulated soft-keyboard delete key
						KeyEvent event = new KeyEvent(0L, 0L,
								KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL,
								0, 0, 0, 0,
								KeyEvent.FLAG_SOFT_KEYBOARD
										| KeyEvent.FLAG_KEEP_TOUCH_MODE);
						// Only a down event is sent. The text box handles it like a keyboard
						// backspace and deletes before the cursor.
						content.dispatchKeyEvent(event);
					}
				});
		emoticonsPanel.findViewById(R.id.imeSwitch).setOnClickListener(
				new OnClickListener() {
					public void onClick(View view) {
						if (emoticonsWindow.isShowing())
							emoticonsWindow.dismiss();
						// Passes false so the text typed so far is kept.
						openKeyboard(false);
					}
				});
		emoticonsPanel.findViewById(R.id.send).setOnClickListener(
				new OnClickListener() {
					public void onClick(View view) {
						postMsg();
						onHide();
					}
				});
		emoticonsWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						// The stent is hidden and the flag cleared whenever the popup closes,
						// including outside dismissals.
						keyboardStent.setVisibility(View.GONE);
						isShowEmoj = false;
					}
				});

	}

	/**
	 * emoticonsPanel must be inflated and the keyboard height applied before enablePopUpView runs,
	 * because that method builds the popup from both.
	 */
	private void init() {
		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.ccgame_chat_layout, null);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
		addView(rootView, params);
		
		chatList = (TextView) rootView.findViewById(R.id.chat_list);
		parentLayout = (LinearLayout) rootView.findViewById(R.id.list_parent);
		keyboardStent = (LinearLayout) rootView
				.findViewById(R.id.footer_for_emoticons);
		emoticonsPanel = LayoutInflater.from(getContext()).inflate(
				R.layout.ccgame_chat_emoticons_popup, null);
		
		changeKeyboardHeight((int) getResources().getDimension(
				R.dimen.keyboard_height));
		
		// this.findViewById searches rootView, which addView made a child above.
		ImageView emojButton = (ImageView) findViewById(R.id.emoticons_button);
		emojButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Log.d(TAG, "click!  " + isShowEmoj);
				// This is a toggle. When the panel is closed, it opens. When it is open, it is
				// dismissed and the keyboard comes back with the text kept.
				if (!isShowEmoj)
					showEmotionIcons();
				else {
					emoticonsWindow.dismiss();
					openKeyboard(false);
				}
				// The flag is set again from the window's real state after either branch.
				isShowEmoj = emoticonsWindow.isShowing();
			}
		});
		enablePopUpView();
		enableFooterView();
	}

	/**
	 * Sends a Message whose what is CommonConst.SET_TXT_MSG and whose "txt" key holds the text.
	 */
	private void postMsg() {
		Spanned d = content.getText();
		if (d.length() == 0) {
			return;
		}
		// Text that EmojiFilter flags stays in the box, and only a toast is shown.
		if (EmojiFilter.CheckHasEmoji(d.toString())) {
			Toast.makeText(getContext(), "含有不支持的表情哦~", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		Log.i("keyBoard", d.toString());
		content.setText("");
		chatList.setText(d.toString());
		Message msg = new Message();
		msg.what = CommonConst.SET_TXT_MSG;
		Bundle bundle = new Bundle();
		bundle.putString("txt", d.toString());
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	/**
	 * Calling this while the popup is open closes it. The dismiss listener then hides the stent.
	 */
	private void showEmotionIcons() {
		showTextInput();
		if (emoticonsWindow.isShowing()) {
			emoticonsWindow.dismiss();
		} else {
			// The stent holds the input bar above the popup.
			keyboardStent.setVisibility(View.VISIBLE);
			emoticonsWindow.setHeight(keyboardHeight);
			emoticonsWindow.showAtLocation(parentLayout,
					Gravity.BOTTOM, 0, 0);
		}		
	}

	private void showTextInput() {
		content.setVisibility(View.VISIBLE);
	}


	public void clearMsg() {
		chatList.setText("");
		content.setText("");
	}

	public void hideEmotIcons() {
		if (emoticonsWindow.isShowing())
			emoticonsWindow.dismiss();
	}

	public void hideKeyboard() {
		InputMethodManager m = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = mActivity.getWindow().peekDecorView();
		if (v != null)
			m.hideSoftInputFromWindow(v.getWindowToken(), 0);

	}

	@Override
	public void keyClickedIndex(String index) {
		// Example: "7.png" gives "7", then "307", then "[307]". "12.png" gives "[312]". Longer
		// numbers get no prefix.
		int offset = content.getSelectionStart();
		String val=index.substring(0, index.indexOf("."));
		if (val.length() == 2) {
			val = "3" + val;
		} else if (val.length() == 1) {
			val = "30" + val;
		}
		val="["+val+"]";
		content.getText().insert(offset, val);
	}

	/**
	 * Hides the bar, the popup and the keyboard, then drops focus from the text box.
	 */
	public void onHide() {
		setVisibility(View.GONE);
		hideEmotIcons();
		hideKeyboard();
		content.clearFocus();
	}

	/**
	 * Every call clears the text. Mode 1 also opens the emoticon panel.
	 */
	public void onShow(int mode) {
		setVisibility(View.VISIBLE);
		openKeyboard(true);
		if (mode == 1)
			showIconIme();
	}

	public void openKeyboard(boolean clear) {
		// Focus is requested first so that the activity's current focus, shown below, is the text
		// box.
		content.requestFocus();
		if (clear)
			clearMsg();
		InputMethodManager m = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = mActivity.getCurrentFocus();
		if (v != null)
			m.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	public void setHandler(Handler hd) {
		handler = hd;
	}

	public void setVoiceMsg(String s) {
		// An empty string leaves the current text as it is.
		if (s.length() > 0)
			chatList.setText(s);
	}

	public void showIconIme() {
		showEmotionIcons();
		// The flag is set to true even when showEmotionIcons has just dismissed an open popup.
		isShowEmoj = true;
	}
}
