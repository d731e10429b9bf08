/*
 * Parses a raw response body as a JSON object and hands the result to overridable success or error
 * hooks, both empty by default.
 */
package com.vallavan.net;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse implements IHttpResponse{

	@Override
	public final void response(String res) {
		// Null or empty bodies report a fixed message; unparsable text reports the raw body
		// itself.
		if(TextUtils.isEmpty(res)){
			requestError("net work error");
		}else{
			try {
				Log.e("JSON", res);
				JSONObject object= new JSONObject(res);
				requestSuccess(object);
			} catch (JSONException e) {
				e.printStackTrace();
				requestError(res);
			}
		}
	}

	public void requestError(String error){}
	public void requestSuccess(JSONObject p){}
}
