/*
 * Stand-in for the platform SDK's exit callback.
 */
package com.talvinix.sdk;

public interface IU8Exit {

	void onSDKExit(boolean hasExit);

	void onNoExiterProvider();
}
