/*
 * Bridges a real-time voice and text chat SDK and the game's native side through a lazily created
 * singleton. MainActivity sets the parent activity and calls init, which subscribes to EventBus
 * response events and obtains the FenberixVideoTroops instance. Game requests such as login, mic,
 * pause and text go straight to that instance. SDK responses come back through the MainThread
 * methods, most of which queue a RealTimeChatManager call on the GL thread. login stores the user
 * name and voice mode that later text sends and the login response use, and every request method
 * needs init to have run first.
 */
package com.garneto.ccgame;

import android.util.Log;

import com.garneto.manager.RealTimeChatManager;
import com.fenberix.video.logic.VideoRespondListenerImpl;
import com.fenberix.video.model.resp.LogoutResp;
import com.fenberix.video.model.resp.SendRealTimeVoiceMessageResp;
import com.fenberix.video.sdk.FenberixVideoTroops;
import com.fenberix.video.sdk.interfaces.logic.model.AudioRecordUnavailableNotify;
import com.fenberix.video.sdk.interfaces.logic.model.LoginResp;
import com.fenberix.video.sdk.interfaces.logic.model.MicResp;
import com.fenberix.video.sdk.interfaces.logic.model.ModeSettingResp;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageNotify;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageResp;
import com.fenberix.video.sdk.interfaces.logic.model.TroopsModeChangeNotify;

import de.greenrobot.event.EventBus;

public class RealTimeChatHandler {
	private static RealTimeChatHandler s_instance = null;

	protected RealTimeChatHandler()
	{
	}

	public static RealTimeChatHandler getInstance()
	{
		// Created on the first call and reused afterwards.
		if (s_instance == null) {
			s_instance = new RealTimeChatHandler();
		}

		return s_instance;
	}

	private FenberixVideoTroops fenberixVideoTroops;
	public void init() {
		// Any earlier registration is removed first, so calling init again does not subscribe
		// twice.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Each name is a handler-method prefix; the methods below add the MainThread suffix, which
		// EventBus 2 uses for delivery on the main thread.
		EventBus.getDefault().register(this, "onLoginResp");
		EventBus.getDefault().register(this, "onLogoutResp");
		EventBus.getDefault().register(this, "onMicResp");
		EventBus.getDefault().register(this, "onSendRealTimeVoiceMessageResp");
		EventBus.getDefault().register(this, "onTextMessageResp");
		EventBus.getDefault().register(this, "onTextMessageNotify");
		EventBus.getDefault().register(this, "onAudioRecordUnavailableNotify");
		EventBus.getDefault().register(this, "onModeSettingResp");
		EventBus.getDefault().register(this, "onTroopsModeChangeNotify");

		// Depends on parentUI, so setParentFrame must have been called before init.
		fenberixVideoTroops = FenberixVideoTroops.getInstance(parentUI,
				"YOUR_FENBERIX_APP_ID", videoRespondListenerImpl, false, false);
	}

	public void destroy() {
		// fenberixVideoTroops stays null if init never ran, hence the check below.
		EventBus.getDefault().unregister(this);
		if (fenberixVideoTroops != null) {
			fenberixVideoTroops.onDestroy();
		}
	}

	public void login(String uid, String teamId, String userName, String voiceMode) {
		// The teamId argument is what ends up in userId; userName feeds sendRealTimeChatText and
		// voiceMode is read by onLoginRespMainThread.
		this.userId = teamId;
		this.userName = userName; //用户名
		this.voiceMode = voiceMode; //语音模式

		fenberixVideoTroops.login(uid, false, (byte) 0, 0);
	}

	public void logout() {
		fenberixVideoTroops.logout();
	}

	public void onSendRealTimeVoiceMessageRespMainThread(final SendRealTimeVoiceMessageResp resp) {
		parentUI.runOnGLThread(new Runnable() {
			public void run(){
				// A null SDK message becomes an empty string before it reaches
				// RealTimeChatManager, as in the other response handlers.
				String errorMsg = resp.getMsg() == null ? "" : resp.getMsg();
				RealTimeChatManager.sendVoiceResp(resp.getResult(), errorMsg);
			}
		});
	}

	public void onLogoutRespMainThread(final LogoutResp resp) {
		parentUI.runOnGLThread(new Runnable() {
			public void run(){
				String errorMsg = resp.getMsg() == null ? "" : resp.getMsg();
				RealTimeChatManager.logoutResp(resp.getResult(), errorMsg);
			}
		});
	}

	public void onTextMessageNotifyMainThread(final TextMessageNotify textMessageNotify) {
		parentUI.runOnGLThread(new Runnable() {
			public void run(){
				RealTimeChatManager.recvTextResp(textMessageNotify.getExpand(), textMessageNotify.getText(), textMessageNotify.getTime().intValue());
			}
		});
	}

	public void onTextMessageRespMainThread(final TextMessageResp resp) {
		parentUI.runOnGLThread(new Runnable() {
			public void run(){
				String errorMsg = resp.getMsg() == null ? "" : resp.getMsg();
				RealTimeChatManager.sendTextResp(resp.getResult().intValue(), errorMsg);
			}
		});

	}

	public void onModeSettingRespMainThread(final ModeSettingResp resp) {
		// Mode-setting results are only logged and never passed to the game.
		Log.d("com.vallavan.game", "onModeSettingRespMainThread : " + resp);
	}


	public void onTroopsModeChangeNotifyMainThread(final TroopsModeChangeNotify notify) {
		Log.d("com.vallavan.game", "onTroopsModeChangeNotifyMainThread : " + notify);
	}


	public void onAudioRecordUnavailableNotifyMainThread(final AudioRecordUnavailableNotify notify) {
		parentUI.runOnGLThread(new Runnable() {
			public void run(){
				RealTimeChatManager.audioRecordUnavailableResp(notify.getResult(), notify.getMsg());
			}
		});
	}


	public void onMicRespMainThread(final MicResp resp) {
		parentUI.runOnGLThread(new Runnable() {
			public void run(){
				String errorMsg = resp.getMsg() == null ? "" : resp.getMsg();
				// Example: action type "0" gives handStatus 0; "1" or any other value gives 1.
				int handStatus = resp.getActionType().compareTo("0") == 0 ? 0 : 1 ;
				RealTimeChatManager.micResp(resp.getResult().intValue(), errorMsg, handStatus);
			}
		});
	}


	public void onLoginRespMainThread(final LoginResp resp) {
		parentUI.runOnGLThread(new Runnable() {
			public void run(){
				String errorMsg = resp.getMsg() == null ? "" : resp.getMsg();
				// leaderStatus is 1 when the leader id equals this user's own id, otherwise 0.
				int leaderStatus = resp.getLeaderId() == resp.getFenberixId() ? 1 : 0;
				RealTimeChatManager.loginResp(resp.getResult().intValue(), errorMsg, resp.getModeType(), leaderStatus);
			}
		});

		// Runs on the EventBus thread right after queueing the result; voiceMode must be numeric
		// or Integer.valueOf throws.
		int ret = Integer.valueOf(voiceMode);
		// A mode request is sent only when the server mode differs: 1 maps to (1,0), 2 to (1,1),
		// anything else to (0,0); for example voiceMode "2" with server mode 0 sends
		// modeSettingReq(1, 1).
		if (resp.getModeType() != ret) {
			// 设置讲话模式
			if (ret == 1) {
				fenberixVideoTroops.modeSettingReq((byte)1, (byte)0);

			} else if (ret == 2) {
				fenberixVideoTroops.modeSettingReq((byte)1, (byte)1);

			} else {
				fenberixVideoTroops.modeSettingReq((byte)0, (byte)0);
			}
		}
	}

	private MainActivity parentUI = null;
	/**
	 * Passed to getInstance in init as the SDK's response listener.
	 */
	private VideoRespondListenerImpl videoRespondListenerImpl = new VideoRespondListenerImpl();

	private String userId = "";
	private String userName = "";
	/**
	 * Parsed as an integer in onLoginRespMainThread, so it must stay numeric.
	 */
	private String voiceMode = "0";

	public void openMic(String arg) {
		fenberixVideoTroops.mic(arg, "");
	}

	public void pauseVoice(String status) {
		// Example: "0" leaves playback running (false); any other string, such as "1", pauses it.
		fenberixVideoTroops.setPausePlayAudio(status.compareTo("0") == 0 ? false : true);
	}

	public void setParentFrame(MainActivity ui) {
		parentUI = ui;
	}

	public void sendRealTimeChatText(String text) {
		// The expand field is empty and the numeric argument is 0L; the sender name is the one
		// stored by the last login call.
		fenberixVideoTroops.sendTextMessage(text, "", 0L, userName);
	}
}
