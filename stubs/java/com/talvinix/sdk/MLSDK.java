/*
 * Stand-in for the platform sign-in and billing SDK's entry point; its servers can't be had here.
 * It keeps the listener, answers init at once and holds the last successful sign-in. MLUser and
 * MLPay answer through it.
 */
package com.talvinix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.talvinix.sdk.verify.UToken;

public class MLSDK {
	public static final int CODE_INIT_SUCCESS = 1;

	private static MLSDK instance;
	private IU8SDKListener listener;
	private boolean inited = false;
	private UToken token;

	public static MLSDK getInstance() {
		if (instance == null) {
			instance = new MLSDK();
		}
		return instance;
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void init(Activity context) {
		inited = true;
		if (listener != null) {
			listener.onInitResult(new InitResult());
		}
		onResult(CODE_INIT_SUCCESS, "init success");
	}

	public boolean isInited() {
		return inited;
	}

	public void onResult(int code, String msg) {
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	/**
	 * A successful sign-in: kept as the current token, then reported.
	 */
	public void onLoginResult(UToken token) {
		this.token = token;
		if (listener != null) {
			listener.onLoginResult(token.getSdkUserID());
			listener.onAuthResult(token);
		}
	}

	public void onPayResult(PayResult result) {
		if (listener != null) {
			listener.onPayResult(result);
		}
	}

	public UToken getUToken() {
		return token;
	}

	public String getSDKUserID() {
		return token == null ? null : token.getSdkUserID();
	}

	/**
	 * The key that signs orders: the system property mlsdk.appKey, empty when unset.
	 */
	public String getAppKey() {
		return System.getProperty("mlsdk.appKey", "");
	}

	public void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * The SDK is shut down: it must be initialised again before a sign-in.
	 */
	public void onDestroy() {
		inited = false;
	}
}
