/*
 * Passes every raw body, even null or empty, straight to requestSuccess.
 */
package com.vallavan.net;

public class StringResponse implements IHttpResponse {

	@Override
	public final void response(String string) {
		requestSuccess(string);
	}

	public void requestError(String error){}
	public void requestSuccess(String p){}
}
