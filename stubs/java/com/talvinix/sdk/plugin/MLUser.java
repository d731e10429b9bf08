/*
 * Stand-in for the platform SDK's sign-in plugin. With no account server, a sign-in after init is
 * a local guest's and always succeeds; before init (or after onDestroy) it fails. There is no
 * exit dialog, so exit hands back to the game's own.
 */
package com.talvinix.sdk.plugin;

import android.util.Log;

import com.talvinix.sdk.IU8Exit;
import com.talvinix.sdk.MLSDK;
import com.talvinix.sdk.UserExtraData;
import com.talvinix.sdk.verify.UToken;

import java.util.Random;

public class MLUser {
	public static final int CODE_LOGIN_FAIL = 5;
	public static final int CODE_LOGOUT_SUCCESS = 8;

	private static MLUser instance;
	private final int guestId = new Random().nextInt(Integer.MAX_VALUE);

	public static MLUser getInstance() {
		if (instance == null) {
			instance = new MLUser();
		}
		return instance;
	}

	public void login() {
		if (!MLSDK.getInstance().isInited()) {
			MLSDK.getInstance().onResult(CODE_LOGIN_FAIL, "the SDK is not initialised");
			return;
		}
		MLSDK.getInstance().onLoginResult(new UToken(true, guestId, "guest" + guestId));
	}

	public void logout() {
		MLSDK.getInstance().onResult(CODE_LOGOUT_SUCCESS, "logout success");
	}

	public boolean isSupport(String method) {
		return "logout".equals(method);
	}

	public void exit(IU8Exit callback) {
		callback.onNoExiterProvider();
	}

	public void submitExtraData(UserExtraData extraData) {
		Log.d("MLUser", "submitExtraData " + extraData);
	}
}
