/*
 * Base request that stores the callback passed to setResponse; defaults to GET and no parameters,
 * so subclasses must supply only the URL.
 */
package com.vallavan.net;

import com.vallavan.net.HttpEngine.Method;

import java.util.Map;

public abstract class StringRequest implements Request {

	private IHttpResponse mResponse;
	@Override
	public IHttpResponse getHttpResponse() {
		return mResponse;
	}
	
	public void setResponse(IHttpResponse response){
		mResponse = response;
	}
	
	Method method = Method.GET;
	@Override
	public Method getMethod() {
		return method;
	}

	public abstract String getUrl();
	
	@Override
	public Map<String,String> getParams(){
		// Null stands for no parameters.
		return null;
	}
}
