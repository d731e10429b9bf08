/*
 * Stand-in for the team voice-chat SDK's answer to a text sent to the team.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

public class TextMessageResp {

	private Integer result;
	private String msg;

	public Integer getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
