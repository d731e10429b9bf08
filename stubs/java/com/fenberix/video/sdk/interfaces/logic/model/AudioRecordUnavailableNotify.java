/*
 * Stand-in for the team voice-chat SDK's notice that the microphone can't record.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

public class AudioRecordUnavailableNotify {

	private int result;
	private String msg;

	public int getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
