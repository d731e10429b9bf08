/*
 * An EditText that passes the Back key to an optional listener before the input method handles it.
 * It then lets the normal pre-IME dispatch go on, so the key is never consumed here.
 */
package com.garneto.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ChatEditText extends EditText {

	public EditBackListener listener;

	public ChatEditText(Context context) {
		super(context);
	}

	public ChatEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// The key action is not checked, so one Back press calls onBack for its down event and
		// again for its up event.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && listener != null) {
			listener.onBack();
		}
		return super.dispatchKeyEventPreIme(event);
	}

	public void setBackListener(EditBackListener listener) {
		this.listener = listener;
	}

	public interface EditBackListener {
		void onBack();
	}
}
