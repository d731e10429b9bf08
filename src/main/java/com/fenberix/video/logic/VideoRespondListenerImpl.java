/*
 * Turns the SDK's listener callbacks into events on the default EventBus, so code elsewhere
 * subscribes by event type instead of implementing the listener itself. A handled callback either
 * posts the SDK's own model object unchanged, or packs its bare arguments into a response object
 * and posts that. Callbacks with empty bodies publish nothing, so no subscriber ever hears of
 * them. The class holds no state besides a log tag, so one instance can serve any number of
 * callbacks without setup or call order.
 */
package com.fenberix.video.logic;

import android.util.Log;

import com.fenberix.video.model.resp.InitCompleteResp;
import com.fenberix.video.model.resp.LogoutResp;
import com.fenberix.video.model.resp.SendRealTimeVoiceMessageResp;
import com.fenberix.video.sdk.VideoTroopsRespondListener;
import com.fenberix.video.sdk.interfaces.logic.model.AudioRecordUnavailableNotify;
import com.fenberix.video.sdk.interfaces.logic.model.InviteUserVideoNotify;
import com.fenberix.video.sdk.interfaces.logic.model.InviteUserVideoRespNotify;
import com.fenberix.video.sdk.interfaces.logic.model.LoginResp;
import com.fenberix.video.sdk.interfaces.logic.model.MicResp;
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

import de.greenrobot.event.EventBus;

import java.util.List;

public class VideoRespondListenerImpl implements VideoTroopsRespondListener {

    /**
     * Used only by the debug line for the real-time voice notify, which is the one callback that
     * logs instead of posting.
     */
    private static final String TAG = "VideoRespondListenerImpl";

    @Override
    public void onLoginResp(LoginResp loginResp) {
        // Posted as is; EventBus hands this same object to every subscriber registered for
        // LoginResp.
        EventBus.getDefault().post(loginResp);
    }

    @Override
    public void onAuthResp(int result, String msg) {

    }

    @Override
    public void onLogoutResp(int result, String msg) {
        // EventBus routes by the posted object's type, so wrapping result and msg in LogoutResp
        // keeps them from reaching subscribers of plain String or Integer. It also gives logout a
        // type of its own to subscribe to.
        LogoutResp logoutResp = new LogoutResp();
        logoutResp.setResult(result);
        logoutResp.setMsg(msg);
        EventBus.getDefault().post(logoutResp);
    }

    @Override
    public void onModeSettingResp(ModeSettingResp modeSettingResp) {
        EventBus.getDefault().post(modeSettingResp);
    }

    @Override
    public void onInviteUserVideoNotify(InviteUserVideoNotify inviteUserVideoNotify) {

    }

    @Override
    public void onInviteUserVideoRespNotify(InviteUserVideoRespNotify inviteUserVideoRespNotify) {

    }

    @Override
    public void onTextMessageNotify(TextMessageNotify textMessageNotify) {
        // Incoming text messages are forwarded without copying or filtering, so each subscriber
        // sees exactly what the SDK delivered.
        EventBus.getDefault().post(textMessageNotify);
    }

    @Override
    public void onVoiceMessageNotify(VoiceMessageNotify voiceMessageNotify) {
        EventBus.getDefault().post(voiceMessageNotify);
    }

    @Override
    public void onRealTimeVoiceMessageNotify(RealTimeVoiceMessageNotify realTimeVoiceMessageNotify) {
        // This notify is only logged at debug level and never posted, so no subscriber learns who
        // is speaking. The string concatenation calls toString and so expects a non-null argument.
        Log.d(TAG,"当前说话人 : " + realTimeVoiceMessageNotify.toString());
    }

    @Override
    public void onVideoStateNotify(VideoStateNotify videoStateNotify) {

    }

    @Override
    public void onUserStateNotify(UserStateNotify userStateNotify) {

    }

    @Override
    public void onTroopsKickOutNotify(String msg) {

    }

    @Override
    public void onTroopsIsDisconnectNotify() {

    }

    @Override
    public void AudioRecordUnavailableNotify(AudioRecordUnavailableNotify audioRecordUnavailableNotify) {
        // Forwarded unchanged, so subscribers receive the notify by its own type when recording
        // audio is reported unavailable.
        EventBus.getDefault().post(audioRecordUnavailableNotify);
    }

    @Override
    public void onTroopsModeChangeNotify(TroopsModeChangeNotify troopsModeChangeNotify) {
        EventBus.getDefault().post(troopsModeChangeNotify);
    }

    @Override
    public void onQueryUserListResp(QueryUserListResp queryUserListResp) {

    }

    @Override
    public void onVoicePathOrTextResp(int i, String s, int i1, int i2, boolean b, String s1, String s2, Long aLong) {

    }

    @Override
    public void onUserLoginNotify(UserLoginNotify userLoginNotify) {

    }

    @Override
    public void onMicResp(int result, String msg, String actionType) {
        // Every mic result shares the one MicResp type, so actionType is carried along to let a
        // subscriber tell which mic action this result answers.
        MicResp mic = new MicResp();
        mic.setResult(result);
        mic.setMsg(msg);
        mic.setActionType(actionType);
        EventBus.getDefault().post(mic);
    }

    @Override
    public void onSendTextMessageResp(TextMessageResp textMessageResp) {
        EventBus.getDefault().post(textMessageResp);
    }

    @Override
    public void onSendRealTimeVoiceMessageResp(int result, String msg) {
        // Same wrapping as logout: the bare result and msg become one typed event that a
        // subscriber can register for directly.
        SendRealTimeVoiceMessageResp voiceMessageResp = new SendRealTimeVoiceMessageResp();
        voiceMessageResp.setResult(result);
        voiceMessageResp.setMsg(msg);
        EventBus.getDefault().post(voiceMessageResp);
    }

    @Override
    public void onUploadVoiceResp(UploadVoiceResp uploadVoiceResp) {

    }

    @Override
    public void onQueryHistoryMsgResp(QueryHistoryMsgResp queryHistoryMsgResp){

    }

    @Override
    public void onQueryBlackUserResp(QueryBlackUserResp queryBlackUserResp){

    }

    @Override
    public void onBdMineTxtMsg(String text){

    }
    @Override
    public void onBeginAutoReLoginWithTryTimes(int tryTimes) {

    }

    @Override
    public void onUploadPicResp(UploadPicResp uploadPicResp) {

    }

    @Override
    public void onUserVideoManageNotify(int i) {

    }

    @Override
    public void onUsersVideoStateNotify(List<TroopsUser> list) {

    }

    @Override
    public void onSendRichMessageResp(SendRichMessageResp sendRichMessageResp) {

    }

    @Override
    public void onUploadVoiceMessageResp(int i, String s, String s1, long l, String s2, String s3){

    }
    @Override
    public void onUploadBdVoiceMessageResp(int i, String s, String s1, long l, String s2, String s3, String s4){

    }
    @Override
    public void onOnlyUploadVoiceMessageResp(int i, String s){

    }
    @Override
    public void initComplete() {
        // The posted object carries no data; its type alone tells subscribers that the SDK has
        // reported initialisation complete.
        EventBus.getDefault().post(new InitCompleteResp());
    }

    @Override
    public void httpVoiceRecognizeResp(SpeechDiscernResp speechDiscernResp){
        // The speech recognition result is forwarded unchanged, so subscribers read the recognised
        // content straight from the SDK's response object.
        EventBus.getDefault().post(speechDiscernResp);
    }
}
