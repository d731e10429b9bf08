package com.garneto.other;

import android.telephony.SignalStrength;

/**
 * The mobile signal strength reported to PhoneInfoManager's listener.
 */
public class CCSignalStrength {
	private SignalStrength signalStrength;

	public CCSignalStrength(SignalStrength signalStrength) {
		this.signalStrength = signalStrength;
	}

	/**
	 * From 0 (no signal) to 4 (great).
	 */
	public int getLevel() {
		return signalStrength.getLevel();
	}
}
