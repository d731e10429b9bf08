/*
 * Reply to sending a real-time voice message: an int result code, zero until set, and a message
 * string, null until set.
 */
package com.fenberix.video.model.resp;

public class SendRealTimeVoiceMessageResp {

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
		return "SendRealTimeVoiceMessageResp [result=" + result + ", msg="
				+ msg + "]";
	}
	
}
