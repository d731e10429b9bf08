/*
 * Stand-in for the team voice-chat SDK's answer to opening or closing the mic.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

public class MicResp {

	private Integer result;
	private String msg;
	private String actionType;

	public Integer getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public String getActionType() {
		return actionType;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
}
