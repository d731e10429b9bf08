/*
 * Login request that always uses POST and sends to a URL and key-value parameters filled in before
 * it is sent.
 */
package com.vallavan.net;

import com.vallavan.net.HttpEngine.Method;

import java.util.HashMap;
import java.util.Map;

public class LoginVerify extends StringRequest {

	String __url = "";
	Map<String,String> __paramMap = new HashMap<String,String>();
	
	@Override
	public Method getMethod() {
		return Method.POST;
	}
	
	@Override
	public String getUrl() {
		return __url;
	}

	public void setUrl(String url){
		this.__url = url;
	}
	
	public void setParam(String key, String value){
		// A repeated key replaces its earlier value.
		this.__paramMap.put(key, value);
	}
	
	@Override
	public Map<String, String> getParams() {
		return __paramMap;
	}

}
