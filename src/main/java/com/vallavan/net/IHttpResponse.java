/*
 * Callback contract that receives a request's raw response body as one string.
 */
package com.vallavan.net;

/**
 * 网络返回
 *
 */
public interface IHttpResponse {

	void response(String string);

}
