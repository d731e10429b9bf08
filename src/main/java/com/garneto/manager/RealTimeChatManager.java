package com.garneto.manager;

import com.garneto.ccgame.RealTimeChatHandler;

/**
 * 实时语音
 */
public class RealTimeChatManager {

	/**
	 * 用户登录实时语音聊天服务器。
	 * 
	 * @param uid
	 *            用户编号
	 * @param teamId
	 *            队伍编号
	 * @param userName
	 *            用户名
	 * @param voiceMode
	 *            语音模式
	 */
	public static void login(String uid, String teamId, String userName,
			String voiceMode) {
		// Each method forwards to the RealTimeChatHandler singleton and keeps no state here.
		// Outcomes come back through the native callbacks declared in this class.
		RealTimeChatHandler.getInstance()
				.login(uid, teamId, userName, voiceMode);
	}

	/**
	 * 登录结果回调通知
	 */
	public static native void loginResp(int result, String ex, int modeType, int leaderStatus);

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
	public static native void micResp(int result, String ex, int status);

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
	public static native void sendTextResp(int result, String ex);

	/**
	 * 接收文字信息回调通知
	 */
	public static native void recvTextResp(String expand, String ex,
			int time);

	/**
	 * 暂停语音
	 * 
	 * @param status
	 *            暂停状态
	 */
	public static void pauseVoice(String status) {
		// The result of this call arrives asynchronously through the native callbacks declared in
		// this class.
		RealTimeChatHandler.getInstance().pauseVoice(status);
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
