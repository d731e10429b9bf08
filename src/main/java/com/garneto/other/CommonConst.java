/*
 * Message codes and fixed settings shared across the app, read as constants. The top-level int
 * codes are the what values of handler messages. SDKHandler switches on the SDK group, and Encoder
 * sends ENCODE_OK.
 */
package com.garneto.other;

public class CommonConst {
	public static final int START_COMBAT = 101;
	public static final int END_COMBAT = 102;
	
	//更新电量和信号
	public static final int BATTERY_AND_SIGNAL = 201;
	
	//软键盘出现
	public static final int IME_SHOW = 401;
	//软键盘隐藏
	public static final int IME_HIDE = 402;
	
	//开始录音
	public static final int VOICE_INPUT_START = 301;
	//录音完毕
	public static final int VOICE_INPUT_STOP = 302;
	//取消录音
	public static final int VOICE_INPUT_CANCEL = 303;
	//音量大小
	public static final int VOICE_INPUT_VOLUME = 304;
	
	//停止录音
	public static final int AFTER_RECORD_PCM = 501;
	//录音结果
	public static final int RECOG_OK = 502;
	
	/**
	 * Sent by Encoder when encoding succeeds, with the output file name, not its full path, in
	 * msg.obj.
	 */
	public static final int ENCODE_OK = 701;
	
	//显示webview
	public static final int SHOW_WEBVIEW = 801;
	
	public static final int SET_VOICE_MSG = 601;
	public static final int SET_TXT_MSG = 602;
	public static final int RECOG_ERROR = 603;
	public static final int RESTART_APP = 1024;
	public static final int FINISH_APP = 1025;
	public static final int LOGIN_GAME = 1026;
	public static final int LOGOUT_GAME = 1027;
	
	/*----各渠道id-----*/
	public class SDKPlatform {
		public static final int UC = 1;
		public static final int QIHU = 2;
		public static final int TENCENT = 3;
		public static final int OTHER = 4;
	}

	/**
	 * SDKHandler dispatches on these codes (10 to 17), and no top-level code shares one of these
	 * values.
	 */
	public class SDK {
		public static final int SDK_INIT = 10;
		public static final int SDK_LOGIN = 11;
		public static final int SDK_PAY = 12;
		public static final int SDK_LOGOUT = 13;
		public static final int SDK_USERCENTER = 14;
		public static final int SDK_CHARGE = 15;
		public static final int SDK_SUBMITEXTEND = 16;
		public static final int SDK_SETROLEDATA = 17;
	}

	public class Notification {
		public static final int TYPE_LUNCH = 1;
		public static final int TYPE_SUPPER = 2;
		public static final int TYPE_POWER = 3;
		public static final int TYPE_AREANA = 7;
		/**
		 * One day in milliseconds: 1000*60*60*24 = 86,400,000. It is computed in int arithmetic,
		 * well below the int limit, and then widened to long.
		 */
		public static final long INTERVAL_DAY = 1000 * 60 * 60 * 24;
	}

	public class Action {
		/**
		 * Action string for the broadcast that shows a notification.
		 */
		public static final String SHOW_NOTIFICATION = "CCGAME_SHOW_NOTIFICATION";
	}

	public static final String WEBVIEW_URL = "http://203.0.113.6/game/index.html";
	public static final String PUSH_CFG_JSON = "script/setting/push.json";
}
