/*
 * Stand-in for the team voice-chat SDK's notice that the team's speaking mode changed; the
 * project logs it.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

public class TroopsModeChangeNotify {

	private int modeType;

	public void setModeType(int modeType) {
		this.modeType = modeType;
	}

	@Override
	public String toString() {
		return "TroopsModeChangeNotify [modeType=" + modeType + "]";
	}
}
