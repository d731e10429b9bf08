/*
 * Stand-in for the team voice-chat SDK, whose server can't be had here. It keeps the listener
 * given to getInstance and answers each call through it at once, from the call's own values: the
 * user who logs in leads a team of one, a text sent comes back as the team's text, and opening
 * the mic reports the voice channel, or AudioRecordUnavailableNotify where no AudioRecord can
 * start.
 */
package com.fenberix.video.sdk;

import android.app.Activity;
import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.fenberix.video.sdk.interfaces.logic.model.AudioRecordUnavailableNotify;
import com.fenberix.video.sdk.interfaces.logic.model.LoginResp;
import com.fenberix.video.sdk.interfaces.logic.model.ModeSettingResp;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageNotify;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageResp;
import com.fenberix.video.sdk.interfaces.logic.model.TroopsModeChangeNotify;

public class FenberixVideoTroops {
	private static final String TAG = "FenberixVideoTroops";
	private static final int SAMPLE_RATE = 16000;

	private static FenberixVideoTroops instance;
	private VideoTroopsRespondListener listener;
	private int modeType = 0;

	public static void initApplicationOnCreate(Application application, String appId) {
		Log.d(TAG, "initApplicationOnCreate " + appId);
	}

	public static FenberixVideoTroops getInstance(Activity activity, String appId,
			VideoTroopsRespondListener listener, boolean isTest, boolean isOversea) {
		if (instance == null) {
			instance = new FenberixVideoTroops();
		}
		instance.listener = listener;
		return instance;
	}

	public void login(String uid, boolean isRelogin, byte type, int extra) {
		long fenberixId = uid.hashCode() & 0xffffffffL;
		LoginResp resp = new LoginResp();
		resp.setResult(0);
		resp.setMsg("");
		resp.setFenberixId(fenberixId);
		resp.setLeaderId(fenberixId);
		resp.setModeType(modeType);
		listener.onLoginResp(resp);
	}

	public void logout() {
		listener.onLogoutResp(0, "");
	}

	/**
	 * (0, 0) sets mode 0, (1, 0) mode 1 and (1, 1) mode 2.
	 */
	public void modeSettingReq(byte mode, byte subMode) {
		modeType = mode == 0 ? 0 : mode + subMode;
		ModeSettingResp resp = new ModeSettingResp();
		resp.setResult(0);
		resp.setModeType(modeType);
		listener.onModeSettingResp(resp);
		TroopsModeChangeNotify notify = new TroopsModeChangeNotify();
		notify.setModeType(modeType);
		listener.onTroopsModeChangeNotify(notify);
	}

	/**
	 * actionType "0" closes the mic; any other value opens it.
	 */
	public void mic(String actionType, String expand) {
		listener.onMicResp(0, "", actionType);
		if (actionType.equals("0")) {
			return;
		}
		AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
				AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT));
		boolean recording = record.getState() == AudioRecord.STATE_INITIALIZED;
		record.release();
		if (recording) {
			listener.onSendRealTimeVoiceMessageResp(0, "");
		} else {
			AudioRecordUnavailableNotify notify = new AudioRecordUnavailableNotify();
			notify.setResult(1);
			notify.setMsg("AudioRecord can't be initialised");
			listener.AudioRecordUnavailableNotify(notify);
		}
	}

	public void sendTextMessage(String text, String url, long time, String expand) {
		TextMessageResp resp = new TextMessageResp();
		resp.setResult(0);
		resp.setMsg("");
		listener.onSendTextMessageResp(resp);
		TextMessageNotify notify = new TextMessageNotify();
		notify.setText(text);
		notify.setExpand(expand);
		notify.setTime(time);
		listener.onTextMessageNotify(notify);
	}

	public void setPausePlayAudio(boolean pause) {
		Log.d(TAG, "setPausePlayAudio " + pause);
	}

	public void onDestroy() {
		listener = null;
	}
}
