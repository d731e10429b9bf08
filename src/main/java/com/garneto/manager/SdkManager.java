/*
 * Bridges the game's native layer and the MLSDK payment/login SDK. Static entry points such as
 * initSdk, login, pay and logout package their arguments into a Message for sdkHandler, whose
 * callback then drives the SDK on its main thread. SDK results come back through the listener
 * registered in onSdkInit, and the luaNotice wrappers hand them to the native methods on the GL
 * thread. setActivity must run first, because it creates both the callback and sdkHandler. Role
 * and server values stored by submitExtendData are later copied into every pay request.
 */
package com.garneto.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.talvinix.sdk.IU8Exit;
import com.talvinix.sdk.IU8SDKListener;
import com.talvinix.sdk.InitResult;
import com.talvinix.sdk.MLSDK;
import com.talvinix.sdk.PayParams;
import com.talvinix.sdk.PayResult;
import com.talvinix.sdk.UserExtraData;
import com.talvinix.sdk.plugin.MLAnalytics;
import com.talvinix.sdk.plugin.MLPay;
import com.talvinix.sdk.plugin.MLPush;
import com.talvinix.sdk.plugin.MLUser;
import com.talvinix.sdk.verify.UToken;
import com.talvinix.sdk.verify.UserInfo;
import com.garneto.ccgame.MainActivity;
import com.garneto.other.CommonConst.SDK;
import com.garneto.other.SDKHandler;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class SdkManager {
	private static final String TAG = "JNI_SdkManager";
	private static boolean debugMode = false;
	/**
	 * Set by setActivity; used to post native notices to the GL thread, to show toasts and to
	 * finish the activity on exit.
	 */
	private static MainActivity main;
	private static SDKHandler.SDKCallback sdkCallback;
	/**
	 * Assigned only in setActivity, so any static request method called before it throws
	 * NullPointerException.
	 */
	public static SDKHandler sdkHandler;
	
	static SdkManager instance;
	
	public static String user_info = "";
	public static String sdk_id = "";
	/**
	 * Written by submitExtendData and read when onSdkPay builds PayParams; until the first submit
	 * they keep these defaults, e.g. role level "1".
	 */
	private static String cur_serverId = "";
	private static String cur_roleId = "0";
	private static String cur_roleName = "user";
	private static String cur_roleLevel = "1";
	private static String cur_serverName = "";
	
	int cpId = 35264;
	int appId  = 656387;
	boolean isLogined = false;
	String verifyUrl = "";
	/**
	 * Recorded when a payment starts and reported to analytics in onPayResult, so they describe
	 * the most recent pay request.
	 */
	private String itemName = "";
	private int itemNum = 1;
	private int itemPrice = 0;
	
	/**
	 * The string travels in the bundle under "chargeinfo"; the matching callback onSdkCharge only
	 * logs it.
	 */
	public static void charge(String chargeinfo){
		Log.d(TAG, "charge calling....");
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("chargeinfo", chargeinfo);
		msg.setData(bundle);
		msg.what = SDK.SDK_CHARGE;
		sdkHandler.sendMessage(msg);
	}
	
	/**
	 * Lazily creates one shared instance; the SDK callback built in setActivity calls the
	 * luaNotice methods of whichever instance setActivity was invoked on.
	 */
	public static SdkManager getInstance(){
		if (instance == null){
			instance = new SdkManager();
		}
		return instance;
	}
	
	public static String getUserInfo(){
		Log.d(TAG, "getUserInfo calling...");
		if (user_info == null ) return "";
		return user_info;
	}
	
	public static void initSdk(){
		Log.d(TAG, "initSdk calling...");
		sdkHandler.sendEmptyMessage(SDK.SDK_INIT);
	}
	
	/**
	 * The string rides in msg.obj and becomes verifyUrl when onSdkLogin handles the message.
	 */
	public static void login(String data){
		Log.d(TAG, "login calling...");
		Message msg = new Message();
		msg.obj = data;
		msg.what = SDK.SDK_LOGIN;
		sdkHandler.sendMessage(msg);
	}
	
	public static void logout(){
		Log.d(TAG, "logout calling...");
		sdkHandler.sendEmptyMessage(SDK.SDK_LOGOUT);
	}
	
	/**
	 * Each luaNotice wrapper resets the GL views, then queues its native notice on the GL thread
	 * rather than calling it from the SDK callback thread.
	 */
	private void luaNoticeLoginFailed() {
		reloadOpenGL();
		main.runOnGLThread(new Runnable() {
			
			public void run() {
				noticeLoginFailed();	
			}
		});
	}
	private void luaNoticeLoginSuccess(final String sdkUID) {
		reloadOpenGL();
		main.runOnGLThread(new Runnable() {
			
			public void run() {
				noticeLoginSuccess(sdkUID);	
			}
		});
	}
	private void luaNoticeLogout() {
		reloadOpenGL();
		main.runOnGLThread(new Runnable() {
			
			public void run() {
				noticeLogout();	
			}
		});		
	}
	private void luaNoticePay() {
		reloadOpenGL();
		main.runOnGLThread(new Runnable() {
			
			public void run() {
				noticePay();
			}
		});
	}

	private void luaNoticeSdkInfo(final String sdkInfo){
		reloadOpenGL();
		main.runOnGLThread(new Runnable() {
			public void run() {
				noticeSdkInfo(sdkInfo);
			}
		});
	}
	
	/**
	 * Implemented in native code; the wrappers above are the only callers and always invoke them
	 * on the GL thread.
	 */
	public static native void noticeLoginFailed();
	public static native void noticeLoginSuccess(String sdkUID);
	public static native void noticeLogout();
	public static native void noticePay();
	public static native void noticeSdkInfo(final String sdkInfo);
	
	
	/**
	 * These lifecycle methods forward the activity's events unchanged to the MLSDK singleton.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		MLSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
	public static void onDestroy(){
		MLSDK.getInstance().onDestroy();
	}
	
	public static void onNewIntent(Intent data){
		MLSDK.getInstance().onNewIntent(data);
	}
	
	public static void onPause(){
		MLSDK.getInstance().onPause();
	}
	
	public static void onRestart(){
		MLSDK.getInstance().onRestart();
	}
	
	public static void onResume(){
		MLSDK.getInstance().onResume();
	}
	
	public static void onStart(){
		MLSDK.getInstance().onStart();
	}
	
	public static void onStop(){
		MLSDK.getInstance().onStop();
	}
	
	/**
	 * The string is stored under "payinfo" and reaches onSdkPay, which expects six comma-separated
	 * fields.
	 */
	public static void pay(String data){
		Log.d(TAG, "pay calling...");
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("payinfo", data);
		msg.setData(bundle);
		msg.what = SDK.SDK_PAY;
		sdkHandler.sendMessage(msg);
	}
	

	/**
	 * Pauses and resumes both Cocos2dxHelper and the activity's GL surface view in that order
	 * before each native notice is queued.
	 */
	private void reloadOpenGL() {
		Cocos2dxHelper.onPause();
		main.mGLSurfaceView.onPause();
		Cocos2dxHelper.onResume();
		main.mGLSurfaceView.onResume();
	}
	
	public static void setRoleData(){
		
	}
	
	/**
	 * Lets the SDK decide whether it shows its own exit dialog; otherwise the activity's exit menu
	 * is used.
	 */
	public static void showExitMenu(){
		Log.d(TAG, "showExitMenu calling ... ");
		MLUser.getInstance().exit(new IU8Exit() {
			
			@Override
			public void onSDKExit(boolean hasExit) {
                // When the SDK confirms the exit, the activity is finished and the process is
                // terminated with System.exit(0).
                if(hasExit){
                    if( main != null ){
                        main.finish();
                    }

                    //调用此方法游戏进程被结束了，游戏崩溃则不会执行  
                    System.exit(0);                    
                }
			}
			
			@Override
			public void onNoExiterProvider() {
				if( main != null)
					main.showExitMenu();
			}
		});
	}
	
	private void showShortToast(String str) {
		Toast.makeText(main, str, Toast.LENGTH_SHORT).show();
	}
	// reserved is not used
	public static void submitExtendData(String roleId, String roleName, String roleLevel, String reserved, String zoneId, String zoneName, String partName , String vipLevel , String extType, String opType){
		Log.e(TAG, "submitExtendData==============");
		Log.e(TAG, "roleId : " + roleId);
		Log.e(TAG, "roleName : " + roleName);
		Log.e(TAG, "roleLevel : " + roleLevel);
		Log.e(TAG, "serverId : " + zoneId);
		Log.e(TAG, "serverName : " + zoneName);
		Log.e(TAG, "partName : " + partName);
		Log.e(TAG, "vipLevel : " + vipLevel);
		Log.e(TAG, "extType : " + extType);
		Log.e(TAG, "opType : " + opType);
		Log.e(TAG, "===============================");
		
		cur_serverId = zoneId;
		cur_roleId = roleId;
		cur_roleName = roleName;
		cur_roleLevel = roleLevel;
		cur_serverName = zoneName;
		
		// map the game's operation type to the SDK data type
		int sdk_datatype;
		// Maps opType "0"→1, "1"→3, "2"→2 and "3"→4; for example, opType "2" submits data type 2.
		if (opType.compareTo("0") == 0){
			sdk_datatype = 1;
		}else if (opType.compareTo("1") == 0){
			sdk_datatype = 3;
		}else if (opType.compareTo("2") == 0){
			sdk_datatype = 2;
		}else if (opType.compareTo("3") == 0){
			sdk_datatype = 4;
		}else{
			// Unknown opType values return here, after the cur_* fields are already updated, so
			// pay requests still use the new role data.
			return;
		}
		UserExtraData extraData = new UserExtraData();
		extraData.setDataType(sdk_datatype);
		extraData.setMoneyNum(0);
		// Creation time and level-up time are both set to the current time in seconds.
		extraData.setRoleCreateTime(System.currentTimeMillis()/1000);
		extraData.setRoleID(roleId);
		extraData.setRoleLevel(roleLevel);
		extraData.setRoleLevelUpTime(System.currentTimeMillis()/1000);
		// zoneId and roleLevel must be numeric strings; otherwise Integer.valueOf throws
		// NumberFormatException.
		extraData.setServerID(Integer.valueOf(zoneId));
		extraData.setServerName(zoneName);
		
		extraData.setRoleName(roleName);
		
		MLUser.getInstance().submitExtraData(extraData);
		
		MLAnalytics.getInstance().levelup(Integer.valueOf(roleLevel));
		
	}
	
	public static void userCenter(){
		Log.d(TAG, "userCenter calling ...");
		sdkHandler.sendEmptyMessage(SDK.SDK_USERCENTER);
	}
	
	/**
	 * Builds the callback that performs the SDK work for each request type and wraps it in
	 * sdkHandler, which the static methods then use.
	 */
	public void setActivity(final MainActivity tmpContext, Context contextwrapper){
		main = tmpContext;
		
		sdkCallback = new SDKHandler.SDKCallback() {
			
			@Override
			public void onSdkCharge(Activity activity, Context context, String data) {
				Log.d(TAG, "onSdkCharge...");
			}
			
			@Override
			public void onSdkUserCenter(Activity tmpContext, Context contextwrapper,
					Object data) {
				Log.d(TAG, "onSdkUserCenter...");
			}
			
			@Override
			public void onSdkSubmitExtendData(Activity tmpContext,
					Context contextwrapper, Object data) {
				//do nothing.
				
			}
			
			@Override
			public void onSdkSetRoleData(Activity tmpContext, Context contextwrapper,
					Object data) {
				//do nothing.
				
			}
			
			@Override
			public void onSdkPay(Activity tmpContext, Context contextwrapper,
					String data) {
				Log.d(TAG, "onSdkPay...");
				String[] params = data.split(",");
				// Requests without exactly six fields are dropped; only field 0 (goods name),
				// field 1 (amount) and field 4 (order id) are used.
				if (params.length != 6){
					return;
				}
				
				final String cpOrderId = params[4];
				final String goodsName = params[0];
				final String totalAmount = params[1];
				
				MLSDK.getInstance().runOnMainThread(new Runnable() {
					public void run() {
						Log.e(TAG, "onSdkPay==============");
						Log.e(TAG, "cpOrderId : " + cpOrderId);
						Log.e(TAG, "price : " + String.valueOf(totalAmount));
						Log.e(TAG, "goodsName : " + goodsName);
						Log.e(TAG, "cur_roleId : " + cur_roleId);
						Log.e(TAG, "cur_roleLevel : " + cur_roleLevel);
						Log.e(TAG, "cur_roleName : " + cur_roleName);
						Log.e(TAG, "cur_serverId : " + cur_serverId);
						Log.e(TAG, "cur_serverName : " + cur_serverName);
						Log.e(TAG, "===============================");
	
						// Integer division turns the amount into whole units, e.g. "650" gives 6;
						// a non-numeric amount throws inside the main-thread runnable.
						int sdk_price = Integer.valueOf(totalAmount)/100;
						
						PayParams payParams = new PayParams();
						payParams.setBuyNum(1);
						payParams.setCoinNum(0);
						// Combines server id and order id, e.g. server "3" with order "A7" gives
						// "3_A7_ml".
						payParams.setExtension(cur_serverId +"_"+ cpOrderId + "_ml");
						payParams.setPrice(sdk_price);
						payParams.setProductId(goodsName);//商品ID或者名称
						payParams.setProductName(goodsName);//商品名称
						payParams.setProductDesc(goodsName);//商品描述
						payParams.setRoleId(cur_roleId);
						payParams.setRoleLevel(Integer.valueOf(cur_roleLevel));
						payParams.setRoleName(cur_roleName);
						
						payParams.setServerId(cur_serverId);//服务器ID
						payParams.setServerName(cur_serverName);//服务器名称
						payParams.setVip("vip0");//vip等级
						payParams.setOrderUrl("http://203.0.113.1:9001/getOrderID.do");
						
						itemName = goodsName;
						itemNum = 1;
						itemPrice = sdk_price;
						MLPay.getInstance().payWithoutOrderURL(payParams);
						
						MLAnalytics.getInstance().pay(sdk_price, 1);
					}
				});
			}
			
			@Override
			public void onSdkLogout(Activity tmpContext, Context contextwrapper,
					Object data) {
				Log.d(TAG, "onSdkLogout...");
				// Logout is requested only if the user plugin reports support for it; otherwise
				// the request does nothing.
				if(MLUser.getInstance().isSupport("logout")) {
					MLSDK.getInstance().runOnMainThread(new Runnable() {
						public void run() {
							MLUser.getInstance().logout();
						}
					});
				}
			}
			
			@Override
			public void onSdkLogin(Activity tmpContext, Context contextwrapper,
					Object data) {
				// Stores the string passed to login before the SDK login is started on the main
				// thread.
				verifyUrl = (String)data;
				MLSDK.getInstance().runOnMainThread(new Runnable() {
					
					@Override
					public void run() {
						MLUser.getInstance().login();
					}
				});
			}
			
			@Override
			public void onSdkInit(Activity activity, Context context,
					Object data) {
				Log.d(TAG, "UCInitSdk...");
				// The listener is registered before MLSDK init, onCreate and push start, so
				// results raised during init reach it.
				MLSDK.getInstance().setSDKListener(new IU8SDKListener() {
					public void onSwitchAccount() {
						luaNoticeLogout();
					}
					public void onSwitchAccount(String arg0) {
						luaNoticeLogout();
					}
					public void onResult(int statusCode, String msg) {
			        	Log.d(TAG, "onResult: " + statusCode + ", " + msg);
			        	// Status 1 sends an SDK info string to native code and status 2 sends
			        	// "error". Status 5 reports a failed login, and status 8 logs out
			        	// analytics before notifying native code; other codes only log.
			        	switch (statusCode) {
			            case 1: {
			            	Log.e(TAG, "初始化成功");
							luaNoticeSdkInfo("u8,0,0,false,false,0");
			                break;
			            }
			            case 2: {
			            	Log.e(TAG, "初始化失败");
							luaNoticeSdkInfo("error");
			                break;
			            }
			            case 5: {
			            	Log.e(TAG, "登录失败");
							luaNoticeLoginFailed();
			                break;
			            }
			            case 8: {
			            	Log.e(TAG, "登出成功");
			                MLAnalytics.getInstance().logout();
							luaNoticeLogout();
			            	break;
			            }
			            case 23: {
			            	Log.e(TAG, "分享成功");
			            	break;
			            }
			            case 24: {
			            	Log.e(TAG, "分享失败");
			            	break;
			            }
			            default:
			            	break;
			        }
			        }
					
					public void onPayResult(PayResult paramPayResult) {
						// Runs for every pay result without checking it, reporting the stored item
						// fields and then notifying native code.
						MLAnalytics.getInstance().buy(itemName, itemNum, itemPrice);
						luaNoticePay();
					}
					
					@Override
					public void onUserList(List<UserInfo> arg0) {
						//帐号管理方法
					}
					
					@Override
					public void onInitResult(InitResult initResult) {
						Log.d(TAG, "The sdk init result is " + initResult);
					}
					
					@Override
					public void onLogout() {
					}
					
					@Override
					public void onLoginResult(String data) {
						Log.d(TAG, "The sdk login result is " + data);
                        MLAnalytics.getInstance().login(MLSDK.getInstance().getSDKUserID());
					}
					
					@Override
					public void onAuthResult(UToken token) {
						//校验token
						if (token.isSuc()) {
							String userId = token.getSdkUserID();
							luaNoticeLoginSuccess(userId);
							
						}else {
							Log.e(TAG, "onAuthResult Failed...");
							luaNoticeLoginFailed();
						}
					}
				});
				
				//初始化SDK
				MLSDK.getInstance().init(tmpContext);
				MLSDK.getInstance().onCreate();
                MLPush.getInstance().startPush();
			}
		};
		
		sdkHandler = new SDKHandler(tmpContext, contextwrapper, sdkCallback);
	}
}
