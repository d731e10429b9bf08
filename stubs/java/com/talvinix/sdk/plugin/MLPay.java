/*
 * Stand-in for the platform SDK's billing plugin. There is no billing service here: every payment
 * is answered as not paid, and contacts no server, unless a test has called setPaidForTest.
 */
package com.talvinix.sdk.plugin;

import android.util.Log;

import com.talvinix.sdk.MLSDK;
import com.talvinix.sdk.PayParams;
import com.talvinix.sdk.PayResult;

public class MLPay {
	public static final int CODE_PAY_FAIL = 11;

	private static MLPay instance;
	private boolean paidForTest = false;

	public static MLPay getInstance() {
		if (instance == null) {
			instance = new MLPay();
		}
		return instance;
	}

	/**
	 * For tests only: whether payments are answered as paid.
	 */
	public void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void payWithoutOrderURL(PayParams params) {
		Log.d("MLPay", "payWithoutOrderURL " + params);
		if (paidForTest) {
			MLSDK.getInstance().onPayResult(new PayResult());
		} else {
			MLSDK.getInstance().onResult(CODE_PAY_FAIL, "not paid: no billing service");
		}
	}
}
