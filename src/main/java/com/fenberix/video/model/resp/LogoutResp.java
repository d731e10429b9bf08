/*
 * Holds the result code and message of a logout, with getters, setters and a toString that prints
 * both.
 */
package com.fenberix.video.model.resp;

public class LogoutResp {

	private String msg;
	private int result;

	public String getMsg() {
		return msg;
	}
	public int getResult() {
		return result;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setResult(int result) {
		this.result = result;
	}
	@Override
	public String toString() {
		return "LogoutResp [result=" + result + ", msg=" + msg + "]";
	}

}
