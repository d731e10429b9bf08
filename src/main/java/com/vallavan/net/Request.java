/*
 * Describes one HTTP call: method, URL, parameters and response callback.
 */
package com.vallavan.net;

import com.vallavan.net.HttpEngine.Method;

import java.util.Map;

public interface Request {

	Method getMethod();
	String getUrl();
	IHttpResponse getHttpResponse();
	Map<String,String> getParams();
}
