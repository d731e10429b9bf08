/*
 * Builds a purchase-order request from OrderParams and the current user token, signs it with an
 * MD5 digest, sends it by HTTP GET to the order URL and reads the order ID from the JSON reply.
 * getOrderID fills one parameter map, passes it to getSign, stores the returned signature in that
 * same map, then hands the response text to parseOrderResult. A missing token, a thrown exception,
 * an empty reply or a non-success state all end in a null order ID, not an exception.
 */
package com.talvinix.sdk.verify;

import android.text.TextUtils;

import com.talvinix.sdk.MLSDK;
import com.talvinix.sdk.OrderParams;
import com.talvinix.sdk.log.Log;
import com.talvinix.sdk.utils.EncryptUtils;
import com.talvinix.sdk.utils.U8HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UOrder {

	/**
	 * Returns the server-issued order ID, or null when no user token is held, when anything in the
	 * request or parsing throws, or when the reply is empty or its state is not 1.
	 */
	public static String getOrderID(OrderParams orderParams) {
		String orderID = null;
		try {
			UToken token = MLSDK.getInstance().getUToken();
			if (token == null) {
				Log.e("U8SDK", "utoken is null. submit user info failed.");
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("userID", String.valueOf(token.getUserID()));
				// Empty optional fields are still put with a null value so the key exists; getSign
				// appends each value as is, and appending a null String writes the text "null".
				if (TextUtils.isEmpty(orderParams.getProductID()))
					map.put("productID", null);
				else
					map.put("productID", orderParams.getProductID());
				if (TextUtils.isEmpty(orderParams.getProductName()))
					map.put("productName", null);
				else
					map.put("productName", orderParams.getProductName());
				if (TextUtils.isEmpty(orderParams.getProductDesc()))
					map.put("productDesc", null);
				else
					map.put("productDesc", orderParams.getProductDesc());
				// Converts the price to the smallest unit: a price of 6 is sent as money=600. If
				// the price cannot be read as an integer, the exception is caught below and null
				// is returned.
				int money = Integer.valueOf(orderParams.getPrice()) * 100;
				map.put("money", String.valueOf(money));
				if (TextUtils.isEmpty(orderParams.getRoleID()))
					map.put("roleID", null);
				else
					map.put("roleID", orderParams.getRoleID());
				if (TextUtils.isEmpty(orderParams.getRoleName()))
					map.put("roleName", null);
				else
					map.put("roleName", orderParams.getRoleName());
				if (TextUtils.isEmpty(orderParams.getServerID()))
					map.put("serverID", null);
				else
					map.put("serverID", orderParams.getServerID());
				if (TextUtils.isEmpty(orderParams.getServerName()))
					map.put("serverName", null);
				else
					map.put("serverName", orderParams.getServerName());
				if (TextUtils.isEmpty(orderParams.getExtension()))
					map.put("extension", null);
				else
					map.put("extension", orderParams.getExtension());
				if (TextUtils.isEmpty(orderParams.getNotifyUrl()))
					map.put("notifyUrl", null);
				else
					map.put("notifyUrl", orderParams.getNotifyUrl());
				// signType is sent as a request field but getSign does not read it; the signature
				// is stored under "sign" only after it is computed from the other fields.
				map.put("signType", "md5");
				map.put("sign", getSign(map, token));
				String orderResult = U8HttpUtils.httpGet(orderParams.getOrderUrl(), map);
				Log.d("U8SDK", " The OrderResult is " + orderResult);
				orderID = parseOrderResult(orderResult);
			}
		} catch (Exception e) {
			Log.d("U8SDK", " ERROR +++++++" + e.getMessage());
		}
		return orderID;
	}

	@Deprecated
	private static String getSign(HashMap<String, String> userInfo, UToken token) throws UnsupportedEncodingException {
		String encoded = null;
		int money = Integer.valueOf(userInfo.get("money")) * 100;
		StringBuilder url = new StringBuilder();
		url.append("userID=").append(String.valueOf(token.getUserID()));
		url.append("&");
		url.append("productID=").append(userInfo.get("productID"));
		url.append("&");
		url.append("productName=").append(userInfo.get("productName"));
		url.append("&");
		url.append("productDesc=").append(userInfo.get("productDesc"));
		url.append("&");
		url.append("money=").append(String.valueOf(money));
		url.append("&");
		url.append("roleID=").append(userInfo.get("roleID"));
		url.append("&");
		url.append("roleName=").append(userInfo.get("roleName"));
		url.append("&");
		url.append("serverID=").append(userInfo.get("serverID"));
		url.append("&");
		url.append("serverName=").append(userInfo.get("serverName"));
		url.append("&");
		url.append("extension=").append(userInfo.get("extension"));
		// notifyUrl joins the signed string only when non-empty, so requests without it sign one
		// fewer pair.
		if (!TextUtils.isEmpty(userInfo.get("notifyUrl")))
			url.append("&").append("notifyUrl=").append(userInfo.get("notifyUrl"));
		url.append(MLSDK.getInstance().getAppKey());
		encoded = URLEncoder.encode(url.toString(), "UTF-8");
		String sign = EncryptUtils.md5(encoded);
		Log.d("U8SDK", " sign +++++++" + sign);
		return sign;
	}

	/**
	 * Expects a JSON object with an integer state; only state 1 yields data.orderID. For example
	 * {"state":1,"data":{"orderID":"A1"}} gives A1, while state 0 is logged and gives null. A
	 * missing key or malformed text throws JSONException, which is printed and also gives null.
	 */
	private static String parseOrderResult(String orderResult) {
		String orderID = null;
		if (orderResult != null && !TextUtils.isEmpty(orderResult)) {
			try {
				JSONObject jsonResult = new JSONObject(orderResult);
				int state = jsonResult.getInt("state");
				if (state != 1) {
					Log.d("U8SDK", "auth failed. the state is " + state);
				} else {
					JSONObject jsonData = jsonResult.getJSONObject("data");
					Log.d("U8SDK", " jsonData +++++++" + jsonData.toString());
					orderID = jsonData.getString("orderID");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderID;
	}
}
