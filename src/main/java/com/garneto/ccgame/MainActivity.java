/*
 * Hosts the Cocos2d-x game activity. Its public static methods turn requests into messages on one
 * shared static handler, and handleMessage acts on them: a wake lock during combat, the chat input
 * layout, voice recording and encoding, web views, restart and finish. Anything sent back to
 * JNIManager is wrapped in runOnGLThread so it runs on the GL thread. Voice input moves from
 * VOICE_INPUT_START to PCMRecoder, from AFTER_RECORD_PCM to an Encoder thread, then through
 * PCMEncodeOK to ENCODE_OK and an upload call. Lifecycle callbacks forward to SdkManager and check
 * hasLogin and NotificationManager state to decide on the static notification.
 */
package com.garneto.ccgame;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;
import com.vallavan.game.manager.JNIManager2;
import com.garneto.extend.LogUtils;
import com.garneto.input.ChatLayout;
import com.garneto.manager.ApkManager;
import com.garneto.manager.JNIManager;
import com.garneto.manager.LBSManager;
import com.garneto.manager.NotificationManager;
import com.garneto.manager.PackageUtil;
import com.garneto.manager.PhoneInfoManager;
import com.garneto.manager.SdkManager;
import com.garneto.manager.VoiceManager;
import com.garneto.manager.WakeLockManager;
import com.garneto.other.CommonConst;
import com.garneto.other.MgameHandler;
import com.garneto.pcmspeex.Encoder;
import com.garneto.pcmspeex.PCMRecoder;

import org.cocos2dx.lib.Cocos2dxActivity;

@TargetApi(11)
public class MainActivity extends Cocos2dxActivity{

	static {
		// Native libraries load when the class is initialized, before onCreate or any native call
		// can run.
		System.loadLibrary("YvImSdk");
		System.loadLibrary("fmod");
		System.loadLibrary("cocos2dlua");
	}

	/**
	 * Set by LOGIN_GAME and LOGOUT_GAME in the handler; onStop reads it to decide whether to start
	 * the static notification.
	 */
	private static boolean hasLogin = false;

	/**
	 * Assigned in onCreate and also handed to ChatLayout; every static request method posts to it,
	 * so calling one before onCreate throws a NullPointerException.
	 */
	public static MgameHandler nativeCallbackHandler;

	private PhoneInfoManager phoneInfoManager;
	private ChatLayout chatLayout = null;
	private String mVoiceResult;
	private AudioFileCleaner cleaner = new AudioFileCleaner();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded after the framework call so SdkManager sees every result, whatever the request
		// code.
		SdkManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open chat input, and only a later press opens the exit menu.
		if (chatLayout.getVisibility() == View.VISIBLE) {
			chatLayout.onHide(); //隐藏键盘
		} else {
			SdkManager.showExitMenu();
		}
	}
	/**
	 * Last step of the voice path: the encoded file path rides in msg.obj to ENCODE_OK, which
	 * passes it to JNIManager.asyncLuaUpload on the GL thread and ignores a null path.
	 */
	public static void PCMEncodeOK(String spx_file) {
		Message msg = new Message();
		msg.obj = spx_file;
		msg.what = CommonConst.ENCODE_OK;
		nativeCallbackHandler.sendMessage(msg);
	}

	public static void startCombat() {
		nativeCallbackHandler.sendEmptyMessage(CommonConst.START_COMBAT);
	}

	public static void endCombat() {
		nativeCallbackHandler.sendEmptyMessage(CommonConst.END_COMBAT);
	}

	public static void requestShowEmotionIme(int chatType,int mode) {
		// The chat type goes into the static VoiceManager.chatType before posting, because later
		// handler cases read it from there rather than from the message; mode travels in arg1 to
		// chatLayout.onShow.
		VoiceManager.chatType = chatType;
		Message msg = new Message();
		msg.arg1 = mode;
		msg.what = CommonConst.IME_SHOW;
		nativeCallbackHandler.sendMessage(msg);
	}

	public static void requestHideEmotionIme() {
		nativeCallbackHandler.sendEmptyMessage(CommonConst.IME_HIDE);
	}

	public static void requestVoiceCancel() {
		nativeCallbackHandler.sendEmptyMessage(CommonConst.VOICE_INPUT_CANCEL);
	}

	public static void requestBatteryAndSignalInfo() {
		nativeCallbackHandler.sendEmptyMessage(CommonConst.BATTERY_AND_SIGNAL);
	}
	public static void requestShowWebView(String url){
		Message msg = new Message();
		msg.what = CommonConst.SHOW_WEBVIEW;
		msg.obj = url;
		nativeCallbackHandler.sendMessage(msg);
	}
	public static void requestVoiceStart(int chatType,String md5) {
		VoiceManager.chatType = chatType;
		Message msg = new Message();
		Bundle bd = new Bundle();
		// The key "md5" must match the one the VOICE_INPUT_START case reads back.
		bd.putString("md5", md5);
		msg.setData(bd);
		msg.what = CommonConst.VOICE_INPUT_START;
		nativeCallbackHandler.sendMessage(msg);
	}

	public static void requestVoiceStop() {
		nativeCallbackHandler.sendEmptyMessage(CommonConst.VOICE_INPUT_STOP);
	}

	public static void restartGame() {
		nativeCallbackHandler.sendEmptyMessage(CommonConst.RESTART_APP);
	}

	/**
	 * The flag is set before FINISH_APP triggers finish(), so the onStop that follows skips the
	 * static notification.
	 */
	public static void leaveGame() {
		NotificationManager.isLeavingGame = true;
		// Alarms are cancelled with the same true argument LOGOUT_GAME uses, before the finish
		// request is queued.
		NotificationManager.cancelAlarm(getContext(), true);
		nativeCallbackHandler.sendEmptyMessage(CommonConst.FINISH_APP);
	}

	public static void loginGame() {
		nativeCallbackHandler.sendEmptyMessage(CommonConst.LOGIN_GAME);
	}

	public static void logoutGame() {
		nativeCallbackHandler.sendEmptyMessage(CommonConst.LOGOUT_GAME);
	}

	public static void initCrashReport(){
		try {
			CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getContext());
			// Reports are delayed 5000 ms after start; any exception is caught and printed, so
			// crash-report setup cannot abort onCreate.
			strategy.setAppReportDelay(5000L);
			CrashReport.initCrashReport(getContext(), "YOUR_BUGLY_APP_ID", false, strategy);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Crash reporting is set up first, so the rest of onCreate runs with it already in place.
		initCrashReport();
		PackageUtil.init(MainActivity.this);
		SdkManager.getInstance().setActivity(this,MainActivity.this);
		JNIManager2.init(MainActivity.this);
		//处理C++层发送过来的消息
		nativeCallbackHandler = new MgameHandler(this) {
			@Override
			public void handleMessage(Message msg) {
				// Once getWeakContext() returns null, every message is dropped.
				if (getWeakContext() == null) {
					return;
				}
				switch(msg.what) {
				case CommonConst.START_COMBAT:
					// The TYPE_ON lock is held from START_COMBAT until END_COMBAT releases it.
					WakeLockManager.getWakeLockByType(MainActivity.this, WakeLockManager.TYPE_ON);
					break;
				case CommonConst.END_COMBAT:
					WakeLockManager.releaseWakeLockByType(WakeLockManager.TYPE_ON);
					break;
				case CommonConst.SET_TXT_MSG:
					Bundle bd = msg.getData();
					final String text = bd.getString("txt");

					// text is checked inside the runnable, so a message without "txt" still posts
					// a runnable but sends nothing.
					runOnGLThread(new Runnable() {
						public void run() {
							if( text != null ) {
								// VoiceManager.chatType is read when the runnable runs, not when
								// the message was sent.
								JNIManager.newTextMsg(VoiceManager.chatType, text);
							}
						}
					});
					break;
				case CommonConst.RECOG_ERROR:
					// The error path for recognition: only the "wavpath" entry is used, with fixed
					// "Recognize" and "TRANSLATE_ERROR" values.
					final Bundle bd2 = msg.getData();
					runOnGLThread(new Runnable() {
						public void run() {
							String wavpath = bd2.getString("wavpath");
							JNIManager.updateLuaVoiceItem(VoiceManager.chatType, wavpath, "Recognize", "TRANSLATE_ERROR");
						}
					});
					break;
				case CommonConst.ENCODE_OK:
					final String spx_file = (String)msg.obj;
					if( spx_file != null ) {
						runOnGLThread(new Runnable() {
							public void run() {
								JNIManager.asyncLuaUpload(spx_file);
							}
						});
					}
					break;
				case CommonConst.BATTERY_AND_SIGNAL://获取电池电量和信号强度
					// Unlike onResume, this path also calls registerStates so battery and signal
					// changes are tracked after the first read.
					phoneInfoManager = PhoneInfoManager.getInstace(MainActivity.this);
					phoneInfoManager.getNetInfo();
					phoneInfoManager.registerStates();
					break;
				case CommonConst.VOICE_INPUT_START://开始录音
					Bundle data = msg.getData();
					PCMRecoder.getInstance(this).startRecord(data.getString("md5"));
					LogUtils.d("------startRecordPCM------");
					break;
				case CommonConst.VOICE_INPUT_STOP://停止录音并编码
					// The true argument here versus false in the cancel case below is the only
					// difference between stopping and cancelling.
					PCMRecoder.getInstance(this).stopRecord(true);
					break;
				case CommonConst.VOICE_INPUT_CANCEL://取消录音
					PCMRecoder.getInstance(this).stopRecord(false);
					break;
				case CommonConst.AFTER_RECORD_PCM://录音结束，编码
					// Encoding runs on its own thread so the handler is not blocked; the input
					// path comes from the "pcmpath" bundle entry.
					Encoder encoder = new Encoder(msg.getData().getString("pcmpath"));
					encoder.init(this);
					new Thread(encoder).start();
					break;
				case CommonConst.VOICE_INPUT_VOLUME:
					// arg1 is copied to a final local because the Message may be recycled once
					// handleMessage returns, before the GL runnable runs.
					final int level = msg.arg1;
					runOnGLThread(new Runnable() {
						public void run() { JNIManager.setVoiceVolume(level); }
					});
					break;
				case CommonConst.IME_SHOW:
					chatLayout.onShow(msg.arg1);
					break;
				case CommonConst.IME_HIDE:
					chatLayout.onHide();
					// Focus goes back to the GL view once the chat layout is hidden.
					mGLSurfaceView.requestFocus();
					break;
				case CommonConst.SHOW_WEBVIEW://显示webview
					String url = (String)msg.obj;
					if(url != null){
						showWebView(url);
					}
					break;
				case CommonConst.RESTART_APP:
					// The new activity starts from the application context, which needs
					// FLAG_ACTIVITY_NEW_TASK, and the process is killed only after startActivity
					// has been called; the game then comes up in a fresh process with every static
					// field reset.
					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplication().startActivity(intent);
					android.os.Process.killProcess(android.os.Process.myPid());
					break;
				case CommonConst.FINISH_APP:
					finish();
					break;
				case CommonConst.LOGIN_GAME:
					hasLogin = true;
					break;
				case CommonConst.LOGOUT_GAME:
					hasLogin = false;
					// Logging out also cancels alarms with the same true argument as leaveGame.
					NotificationManager.cancelAlarm(MainActivity.this, true);
					break;
				}
			}
		};

		// Needs the handler built above, which it receives through setHandler.
		chatLayout = new ChatLayout(this, MainActivity.this);
		chatLayout.setHandler(nativeCallbackHandler);
		addContent2RootLayout(chatLayout);
		// Starts hidden; IME_SHOW shows it and IME_HIDE hides it.
		chatLayout.setVisibility(View.GONE);

		// Recordings live under the app's private files directory; the trailing slash lets file
		// names be appended directly.
		VoiceManager.RECORD_ROOT = getApplicationContext().getFilesDir().getAbsolutePath() + "/voice/";

		LogUtils.d("Engine path------" + ApkManager.APK_PATH);
		LogUtils.d("file path------" + getFilesDir());

		ApkManager.init(MainActivity.this);
		LBSManager.init(MainActivity.this);

		// setParentFrame must come before init, because init passes the activity to
		// FenberixVideoTroops.getInstance.
		RealTimeChatHandler.getInstance().setParentFrame(this);
		RealTimeChatHandler.getInstance().init();
	}

	@Override
	protected void onDestroy() {
		LogUtils.d("=======onDestroy======");
		super.onDestroy();
		SdkManager.onDestroy();
		RealTimeChatHandler.getInstance().destroy();
		// Exit comes last, after SDK and chat cleanup, so the whole process ends with the activity
		// and static state such as hasLogin starts fresh on the next launch.
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		boolean ret = false;
		// The menu key is consumed (true) and opens the native debug menu on the GL thread; every
		// other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			runOnGLThread(new Runnable() {
				public void run() { JNIManager.showDebugMenu(); }
			});
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SdkManager.onNewIntent(intent);
	}

	long lastPressTime = 0;

	@Override
	protected void onPause() {
		// The chat input is always hidden on pause, and getPower is queued on the GL thread before
		// the superclass pauses.
		chatLayout.onHide();
		runOnGLThread(new Runnable() {
			public void run() {
				JNIManager.getPower();
			}
		});
		super.onPause();
		SdkManager.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SdkManager.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.d("=======ONRESUME======");
		phoneInfoManager = PhoneInfoManager.getInstace(MainActivity.this);
		phoneInfoManager.getNetInfo();
		// The screen is kept on only while resumed; onStop turns this off.
		mGLSurfaceView.setKeepScreenOn(true);
		NotificationManager.loadNotificationData(this);
		// Notification data is loaded before alarms are cancelled, here with false rather than the
		// true used by leaveGame and LOGOUT_GAME.
		NotificationManager.cancelAlarm(this, false);
		SdkManager.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		SdkManager.onStart();
	}

	@Override
	protected void onStop() {
		LogUtils.e("=======onStop======");
		mGLSurfaceView.setKeepScreenOn(false);
		// Example: a logged-in player who leaves the app gets the static notification; after
		// leaveGame, or after logoutGame clears hasLogin, none is started.
		if (!NotificationManager.isLeavingGame && hasLogin)
			NotificationManager.startStaticNotification(this);
		super.onStop();
		SdkManager.onStop();
	}

	public void showExitMenu() {
		// Unlike onBackPressed, which goes to SdkManager, this shows the native exit menu on the
		// GL thread.
		runOnGLThread(new Runnable() {
			public void run() {
				JNIManager.showExitMenu();
			}
		});
	}

	class AudioFileCleaner implements Runnable {
		public void run() {

		}
	}
}
