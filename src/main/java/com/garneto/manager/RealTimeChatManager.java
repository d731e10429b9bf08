package com.garneto.manager;

import com.garneto.ccgame.RealTimeChatHandler;

/**
 * 实时语音
 */
public class RealTimeChatManager {

	/**
	 * 用户登录实时语音聊天服务器。
	 * 
	 * @param appId
	 *            应用编号
	 * @param userId
	 *            用户编号
	 * @param token
	 *            用户标识
	 * @param extra
	 *            附加信息
	 */
	public static void login(String appId, String userId, String token,
			String extra) {
		// Each method forwards to the RealTimeChatHandler singleton and keeps no state here.
		// Outcomes come back through the native callbacks declared in this class.
		RealTimeChatHandler.getInstance()
				.login(appId, userId, token, extra);
	}

	/**
	 * 登录结果回调通知
	 */
	public static native void loginResp(int result, String ex, int nLoginStatus, int nDelay);

	/**
	 * 用户注销
	 */
	public static void logout() {
		RealTimeChatHandler.getInstance().logout();

	}

	/**
	 * 用户注销的回调
	 */
	public static native void logoutResp(int result, String ex);

	/**
	 * 用户开关麦克风
	 * 
	 * @param token
	 *            用户标识
	 */
	public static void openMic(String token) {
		// The on/off outcome is reported through micResp, not returned.
		RealTimeChatHandler.getInstance().openMic(token);
	}

	/**
	 * 开关麦克风状态回调通知
	 */
	public static native void micResp(int userId, String ex, int status);

	/**
	 * 发送文本信息
	 * 
	 * @param ex
	 *            文本信息
	 */
	public static void sendRealTimeChatText(String ex) {
		RealTimeChatHandler.getInstance().sendRealTimeChatText(ex);
	}

	/**
	 * 发送文本信息结果回调通知
	 */
	public static native void sendTextResp(int userId, String ex);

	/**
	 * 接收文字信息回调通知
	 */
	public static native void recvTextResp(String result, String ex,
			int dataType);

	/**
	 * 暂停语音
	 * 
	 * @param token
	 *            用户标识
	 */
	public static void pauseVoice(String token) {
		// The result of this call arrives asynchronously through the native callbacks declared in
		// this class.
		RealTimeChatHandler.getInstance().pauseVoice(token);
	}

	/**
	 * 语音结果回调
	 */
	public static native void sendVoiceResp(int result, String ex);

	/**
	 * 接收语音结果回调通知
	 */
	public static native void recvVoiceResp(int userId, String result);

	/**
	 * 音频录制不可用回调通知
	 */
	public static native void audioRecordUnavailableResp(int ret, String ex);
}
