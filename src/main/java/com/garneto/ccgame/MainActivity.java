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
import com.garneto.other.MgameHandler;
import com.garneto.pcmspeex.Encoder;
import com.garneto.pcmspeex.PCMRecoder;

import org.cocos2dx.lib.Cocos2dxActivity;

@TargetApi(11)
public class MainActivity extends Cocos2dxActivity{

	static {
		System.loadLibrary("YvImSdk");
		System.loadLibrary("fmod");
		System.loadLibrary("cocos2dlua");
	}

	/**
	 * Set by codes 1026 and 1027 in the handler; onStop reads it to decide whether to start the
	 * static notification.
	 */
	private static boolean hasLogin = false;

	/**
	 * Assigned in onCreate. The static request methods below dereference it, so calling them
	 * before onCreate throws NullPointerException. Each code they send must match a case in
	 * handleMessage.
	 */
	public static MgameHandler nativeCallbackHandler;

	private PhoneInfoManager phoneInfoManager;
	private ChatLayout chatLayout = null;
	private String mVoiceResult;
	private AudioFileCleaner cleaner = new AudioFileCleaner();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SdkManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// 0 is View.VISIBLE. Back first closes an open chat input, and only a later press opens
		// the exit menu.
		if (chatLayout.getVisibility() == 0) {
			chatLayout.onHide(); //隐藏键盘
		} else {
			SdkManager.showExitMenu();
		}
	}
	public static void PCMEncodeOK(String spx_file) {
		Message msg = new Message();
		msg.obj = spx_file;
		msg.what = 701;
		nativeCallbackHandler.sendMessage(msg);
	}

	public static void startCombat() {
		nativeCallbackHandler.sendEmptyMessage(101);
	}

	public static void endCombat() {
		nativeCallbackHandler.sendEmptyMessage(102);
	}

	public static void requestShowEmotionIme(int chatType,int maxTime) {
		VoiceManager.chatType = chatType;
		Message msg = new Message();
		msg.arg1 = maxTime;
		msg.what = 401;
		nativeCallbackHandler.sendMessage(msg);
	}

	public static void requestHideEmotionIme() {
		nativeCallbackHandler.sendEmptyMessage(402);
	}

	public static void requestVoiceCancel() {
		nativeCallbackHandler.sendEmptyMessage(303);
	}

	public static void requestBatteryAndSignalInfo() {
		nativeCallbackHandler.sendEmptyMessage(201);
	}
	public static void requestShowWebView(String url){
		Message msg = new Message();
		msg.what = 801;
		msg.obj = url;
		nativeCallbackHandler.sendMessage(msg);
	}
	public static void requestVoiceStart(int chatType,String md5) {
		VoiceManager.chatType = chatType;
		Message msg = new Message();
		Bundle bd = new Bundle();
		bd.putString("md5", md5);
		msg.setData(bd);
		msg.what = 301;
		nativeCallbackHandler.sendMessage(msg);
	}

	public static void requestVoiceStop() {
		nativeCallbackHandler.sendEmptyMessage(302);
	}

	public static void restartGame() {
		nativeCallbackHandler.sendEmptyMessage(1024);
	}

	/**
	 * The flag is set before 1025 triggers finish(), so the onStop that follows skips the static
	 * notification.
	 */
	public static void leaveGame() {
		NotificationManager.isLeavingGame = true;
		NotificationManager.cancelAlarm(getContext(), true);
		nativeCallbackHandler.sendEmptyMessage(1025);
	}

	public static void loginGame() {
		nativeCallbackHandler.sendEmptyMessage(1026);
	}

	public static void logoutGame() {
		nativeCallbackHandler.sendEmptyMessage(1027);
	}

	/**
	 * Exceptions are swallowed so a crash-report setup failure cannot abort onCreate. Reports are
	 * delayed 5000 ms.
	 */
	public static void initCrashReport(){
		try {
			CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getContext());
			strategy.setAppReportDelay(5000L);
			CrashReport.initCrashReport(getContext(), "YOUR_BUGLY_APP_ID", false, strategy);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCrashReport();
		PackageUtil.init(MainActivity.this);
		SdkManager.getInstance().setActivity(this,MainActivity.this);
		JNIManager2.init(MainActivity.this);
		//处理C++层发送过来的消息
		nativeCallbackHandler = new MgameHandler(this) {
			@Override
			public void handleMessage(Message msg) {
				// A null weak context means the activity is gone, so the message is dropped.
				if (getWeakContext() == null) {
					return;
				}
				int arg1;
				switch(msg.what) {
				case 101:
					WakeLockManager.getWakeLockByType(MainActivity.this, WakeLockManager.TYPE_ON);
					break;
				case 102:
					WakeLockManager.releaseWakeLockByType(WakeLockManager.TYPE_ON);
					break;
				case 602:
					Bundle bd = msg.getData();
					final String voice_result_spx = bd.getString("txt");

					// Calls into native code are posted to the GL thread, not run on the handler's
					// thread.
					runOnGLThread(new Runnable() {
						public void run() {
							if( voice_result_spx != null ) {
								JNIManager.newTextMsg(VoiceManager.chatType, voice_result_spx);
							}
						}
					});
					break;
				case 603:
					final Bundle bd2 = msg.getData();
					runOnGLThread(new Runnable() {
						public void run() {
							String wavpath = bd2.getString("wavpath");
							JNIManager.updateLuaVoiceItem(VoiceManager.chatType, wavpath, "Recognize", "TRANSLATE_ERROR");
						}
					});
					break;
				case 701:
					final String spx_file = (String)msg.obj;
					if( spx_file != null ) {
						runOnGLThread(new Runnable() {
							public void run() {
								JNIManager.asyncLuaUpload(spx_file);
							}
						});
					}
					break;
				case 201://获取电池电量和信号强度
					phoneInfoManager = PhoneInfoManager.getInstace(MainActivity.this);
					phoneInfoManager.getNetInfo();
					phoneInfoManager.registerStates();
					break;
				case 301://开始录音
					Bundle data = msg.getData();
					PCMRecoder.getInstance(this).startRecord(data.getString("md5"));
					LogUtils.d("------startRecordPCM------");
					break;
				case 302://停止录音并编码
					PCMRecoder.getInstance(this).stopRecord(true);
					break;
				case 303://取消录音
					PCMRecoder.getInstance(this).stopRecord(false);
					break;
				case 501://录音结束，编码
					Encoder encoder = new Encoder(msg.getData().getString("pcmpath"));
					encoder.init(this);
					new Thread(encoder).start();
					break;
				case 304:
					arg1 = msg.arg1;
					final int level = arg1;
					runOnGLThread(new Runnable() {
						public void run() { JNIManager.setVoiceVolume(level); }
					});
					break;
				case 401:
					arg1 = msg.arg1;
					chatLayout.onShow(arg1);
					break;
				case 402:
					chatLayout.onHide();
					mGLSurfaceView.requestFocus();
					break;
				case 801://显示webview
					String url = (String)msg.obj;
					if(url != null){
						showWebView(url);
					}
					break;
				case 1024:
					// Starting from the application context requires FLAG_ACTIVITY_NEW_TASK. The
					// process is then killed, so the relaunch gets fresh native state.
					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplication().startActivity(intent);
					android.os.Process.killProcess(android.os.Process.myPid());
					break;
				case 1025:
					finish();
					break;
				case 1026:
					hasLogin = true;
					break;
				case 1027:
					hasLogin = false;
					NotificationManager.cancelAlarm(MainActivity.this, true);
					break;
				}
			}
		};

		// Created after the handler so setHandler receives a non-null value. onBackPressed and
		// onPause dereference chatLayout, so they rely on this assignment.
		chatLayout = new ChatLayout(this, MainActivity.this);
		chatLayout.setHandler(nativeCallbackHandler);
		addContent2RootLayout(chatLayout);
		// Starts hidden; code 401 shows it and 402 hides it.
		chatLayout.setVisibility(View.GONE);

		// Ends in "/" so file names can be appended directly.
		VoiceManager.RECORD_ROOT = getApplicationContext().getFilesDir().getAbsolutePath() + "/voice/";

		LogUtils.d("Engine path------" + ApkManager.APK_PATH);
		LogUtils.d("file path------" + getFilesDir());

		ApkManager.init(MainActivity.this);
		LBSManager.init(MainActivity.this);

		RealTimeChatHandler.getInstance().setParentFrame(this);
		RealTimeChatHandler.getInstance().init();
	}

	@Override
	protected void onDestroy() {
		LogUtils.d("=======onDestroy======");
		super.onDestroy();
		SdkManager.onDestroy();
		RealTimeChatHandler.getInstance().destroy();
		// Ends the whole process, native state included, after the SDK and chat cleanup above.
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		boolean ret = false;
		// The menu key is consumed here and never reaches the superclass.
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
		// The chat input is hidden before the activity pauses.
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
		// The screen is kept on only while the activity is in the foreground; onStop clears it.
		mGLSurfaceView.setKeepScreenOn(true);
		NotificationManager.loadNotificationData(this);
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
		// The notification is shown only for a logged-in player who is not leaving through
		// leaveGame.
		if (!NotificationManager.isLeavingGame && hasLogin)
			NotificationManager.startStaticNotification(this);
		super.onStop();
		SdkManager.onStop();
	}

	public void showExitMenu() {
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
