/*
 * Runs SDK requests on the handler's thread by turning each message into one SDKCallback call. A
 * message's what value, from CommonConst.SDK, picks the callback. Pay and charge take a string
 * from the message's Bundle, and the other requests pass msg.obj through unchanged. Each call gets
 * the Activity and Context given to the constructor.
 */
package com.garneto.other;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.garneto.other.CommonConst.SDK;

/**
 * MgameHandler's constructor takes the Activity, and handleMessage checks getWeakContext before
 * any dispatch.
 */
public class SDKHandler extends MgameHandler {
	/**
	 * Callbacks that do the SDK work, one per CommonConst.SDK code, each called with the handler's
	 * Activity and Context.
	 */
	public interface SDKCallback {
		public void onSdkInit(Activity context, Context mContext, Object msg);

		public void onSdkLogin(Activity context, Context mContext, Object msg);

		public void onSdkPay(Activity context, Context mContext,
							 String payinfo);

		public void onSdkLogout(Activity context, Context mContext, Object msg);

		public void onSdkUserCenter(Activity context, Context mContext,
									Object msg);

		public void onSdkCharge(Activity context, Context mContext,
								String chargeinfo);

		public void onSdkSubmitExtendData(Activity context, Context mContext,
										  Object msg);

		public void onSdkSetRoleData(Activity context, Context mContext,
									 Object msg);
	}

	private Context context;
	private Activity act;
	private SDKCallback callback;



	/**
	 * A null cb is accepted, but every later message is then dropped.
	 */
	public SDKHandler(Activity act, Context context, SDKCallback cb) {
		super(act);
		this.context = context;
		this.act = act;
		this.callback = cb;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle b = null;
		String temp ,info = null;
		// If the weak context is gone, the message is dropped before any callback runs.
		if (this.getWeakContext() == null)
			return;
		if (callback == null)
			return;
		// Unknown what values reach default and are ignored.
		switch (msg.what) {
		case SDK.SDK_INIT:
			callback.onSdkInit(act, context, msg.obj);
			break;
		case SDK.SDK_LOGIN:
			callback.onSdkLogin(act, context, msg.obj);
			break;
		case SDK.SDK_PAY:
			// Pay data comes from the Bundle key "payinfo", not from msg.obj, and a missing key
			// passes null to onSdkPay.
			b = msg.getData();
			info = b.getString("payinfo");
			callback.onSdkPay(act, context, info);
			break;
		case SDK.SDK_LOGOUT:
			callback.onSdkLogout(act, context, msg.obj);
			break;
		case SDK.SDK_USERCENTER:
			callback.onSdkUserCenter(act, context, msg.obj);
			break;
		case SDK.SDK_CHARGE:
			// Charge data comes from the Bundle key "chargeinfo", and a missing key passes null
			// on.
			b = msg.getData();
			temp = b.getString("chargeinfo");
			callback.onSdkCharge(act, context, temp);
			break;
		case SDK.SDK_SUBMITEXTEND:
			callback.onSdkSubmitExtendData(act, context, msg.obj);
			break;
		case SDK.SDK_SETROLEDATA:
			callback.onSdkSetRoleData(act, context, msg.obj);
			break;
		default:
			break;
		}
	}

}
