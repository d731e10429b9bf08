/*
 * Stand-in for the team voice-chat SDK's answer to a speaking mode request; the project logs it.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

public class ModeSettingResp {

	private int result;
	private int modeType;

	public void setResult(int result) {
		this.result = result;
	}

	public void setModeType(int modeType) {
		this.modeType = modeType;
	}

	@Override
	public String toString() {
		return "ModeSettingResp [result=" + result + ", modeType=" + modeType + "]";
	}
}
