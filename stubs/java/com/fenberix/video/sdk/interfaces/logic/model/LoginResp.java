/*
 * Stand-in for the team voice-chat SDK's login answer: what RealTimeChatHandler reads of it.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

public class LoginResp {

	private Integer result;
	private String msg;
	private long fenberixId;
	private long leaderId;
	private int modeType;

	public Integer getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public long getFenberixId() {
		return fenberixId;
	}

	public long getLeaderId() {
		return leaderId;
	}

	/**
	 * The team's speaking mode: 0 free, 1 and 2 the two modes modeSettingReq sets.
	 */
	public int getModeType() {
		return modeType;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setFenberixId(long fenberixId) {
		this.fenberixId = fenberixId;
	}

	public void setLeaderId(long leaderId) {
		this.leaderId = leaderId;
	}

	public void setModeType(int modeType) {
		this.modeType = modeType;
	}
}
