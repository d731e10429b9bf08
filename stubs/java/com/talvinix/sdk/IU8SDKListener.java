/*
 * Stand-in for the platform SDK's listener: the callbacks SdkManager implements.
 */
package com.talvinix.sdk;

import com.talvinix.sdk.verify.UToken;
import com.talvinix.sdk.verify.UserInfo;

import java.util.List;

public interface IU8SDKListener {

	void onSwitchAccount();

	void onSwitchAccount(String data);

	void onResult(int code, String msg);

	void onPayResult(PayResult result);

	void onUserList(List<UserInfo> users);

	void onInitResult(InitResult result);

	void onLogout();

	void onLoginResult(String data);

	void onAuthResult(UToken token);
}
