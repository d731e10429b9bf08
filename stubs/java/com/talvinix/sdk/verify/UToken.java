/*
 * Stand-in for the platform SDK's sign-in token: what SdkManager and UOrder read of it.
 */
package com.talvinix.sdk.verify;

public class UToken {
	private boolean suc;
	private int userID;
	private String sdkUserID;

	public UToken(boolean suc, int userID, String sdkUserID) {
		this.suc = suc;
		this.userID = userID;
		this.sdkUserID = sdkUserID;
	}

	public boolean isSuc() {
		return suc;
	}

	public int getUserID() {
		return userID;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}
}
