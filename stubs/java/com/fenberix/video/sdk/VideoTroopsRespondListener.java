/*
 * Stand-in for the team voice-chat SDK's listener interface, with the callbacks that the
 * project's VideoRespondListenerImpl implements.
 */
package com.fenberix.video.sdk;

import com.fenberix.video.sdk.interfaces.logic.model.AudioRecordUnavailableNotify;
import com.fenberix.video.sdk.interfaces.logic.model.InviteUserVideoNotify;
import com.fenberix.video.sdk.interfaces.logic.model.InviteUserVideoRespNotify;
import com.fenberix.video.sdk.interfaces.logic.model.LoginResp;
import com.fenberix.video.sdk.interfaces.logic.model.ModeSettingResp;
import com.fenberix.video.sdk.interfaces.logic.model.QueryBlackUserResp;
import com.fenberix.video.sdk.interfaces.logic.model.QueryHistoryMsgResp;
import com.fenberix.video.sdk.interfaces.logic.model.QueryUserListResp;
import com.fenberix.video.sdk.interfaces.logic.model.RealTimeVoiceMessageNotify;
import com.fenberix.video.sdk.interfaces.logic.model.SendRichMessageResp;
import com.fenberix.video.sdk.interfaces.logic.model.SpeechDiscernResp;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageNotify;
import com.fenberix.video.sdk.interfaces.logic.model.TextMessageResp;
import com.fenberix.video.sdk.interfaces.logic.model.TroopsModeChangeNotify;
import com.fenberix.video.sdk.interfaces.logic.model.TroopsUser;
import com.fenberix.video.sdk.interfaces.logic.model.UploadPicResp;
import com.fenberix.video.sdk.interfaces.logic.model.UploadVoiceResp;
import com.fenberix.video.sdk.interfaces.logic.model.UserLoginNotify;
import com.fenberix.video.sdk.interfaces.logic.model.UserStateNotify;
import com.fenberix.video.sdk.interfaces.logic.model.VideoStateNotify;
import com.fenberix.video.sdk.interfaces.logic.model.VoiceMessageNotify;

import java.util.List;

public interface VideoTroopsRespondListener {

	void onLoginResp(LoginResp loginResp);

	void onAuthResp(int result, String msg);

	void onLogoutResp(int result, String msg);

	void onModeSettingResp(ModeSettingResp modeSettingResp);

	void onInviteUserVideoNotify(InviteUserVideoNotify inviteUserVideoNotify);

	void onInviteUserVideoRespNotify(InviteUserVideoRespNotify inviteUserVideoRespNotify);

	void onTextMessageNotify(TextMessageNotify textMessageNotify);

	void onVoiceMessageNotify(VoiceMessageNotify voiceMessageNotify);

	void onRealTimeVoiceMessageNotify(RealTimeVoiceMessageNotify realTimeVoiceMessageNotify);

	void onVideoStateNotify(VideoStateNotify videoStateNotify);

	void onUserStateNotify(UserStateNotify userStateNotify);

	void onTroopsKickOutNotify(String msg);

	void onTroopsIsDisconnectNotify();

	void AudioRecordUnavailableNotify(AudioRecordUnavailableNotify audioRecordUnavailableNotify);

	void onTroopsModeChangeNotify(TroopsModeChangeNotify troopsModeChangeNotify);

	void onQueryUserListResp(QueryUserListResp queryUserListResp);

	void onVoicePathOrTextResp(int result, String msg, int type, int duration, boolean isBd,
			String path, String text, Long time);

	void onUserLoginNotify(UserLoginNotify userLoginNotify);

	void onMicResp(int result, String msg, String actionType);

	void onSendTextMessageResp(TextMessageResp textMessageResp);

	void onSendRealTimeVoiceMessageResp(int result, String msg);

	void onUploadVoiceResp(UploadVoiceResp uploadVoiceResp);

	void onQueryHistoryMsgResp(QueryHistoryMsgResp queryHistoryMsgResp);

	void onQueryBlackUserResp(QueryBlackUserResp queryBlackUserResp);

	void onBdMineTxtMsg(String text);

	void onBeginAutoReLoginWithTryTimes(int tryTimes);

	void onUploadPicResp(UploadPicResp uploadPicResp);

	void onUserVideoManageNotify(int state);

	void onUsersVideoStateNotify(List<TroopsUser> list);

	void onSendRichMessageResp(SendRichMessageResp sendRichMessageResp);

	void onUploadVoiceMessageResp(int result, String msg, String path, long duration,
			String url, String text);

	void onUploadBdVoiceMessageResp(int result, String msg, String path, long duration,
			String url, String text, String bdText);

	void onOnlyUploadVoiceMessageResp(int result, String msg);

	void initComplete();

	void httpVoiceRecognizeResp(SpeechDiscernResp speechDiscernResp);
}
