/*
 * Installs a downloaded engine update package through the system package installer, as a command
 * that runs on the activity's handler. init must run first. It keeps the activity, creates the
 * single instance and the handler, and sets APK_PATH to the external storage root; when storage is
 * not mounted it sets an empty string and shows a toast. installCmdFromLua only posts CMD_INSTALL.
 * handleMessage then shows a toast if APK_PATH is empty and otherwise calls installApk.
 */
package com.garneto.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.widget.Toast;

import com.garneto.ccgame.MainActivity;
import com.garneto.extend.LogUtils;
import com.garneto.other.MgameHandler;

import java.io.File;

public class ApkManager{
	
	static ApkManager instance;
	
	static MainActivity mActivity;

    public static String APK_PATH;

    /**
     * Message code that handleMessage acts on; any other code falls to default and is ignored.
     */
    static final int CMD_INSTALL = 12345;
    static ApkManagerHandler handler;
    
    public static void init(MainActivity activity){
    	if(instance == null){
    		instance = new ApkManager();
    	}
    	// Each init call replaces the handler and activity, but the instance is created only once.
    	handler = new ApkManagerHandler(activity);
    	mActivity = activity;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            APK_PATH = Environment.getExternalStorageDirectory().getPath()+"/";
        } else {
            APK_PATH = "";
            Toast.makeText(mActivity, "请检查存储卡", Toast.LENGTH_LONG).show();
        }

        File dir = new File(APK_PATH);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    /**
     * Requires init to have set handler first; the install itself runs later on the handler's
     * looper thread, not in the caller.
     */
    static void installCmdFromLua() {
        handler.sendEmptyMessage(CMD_INSTALL);
    }

    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info= context.getApplicationInfo();
            // Tests only the debuggable bit of the application flags; any exception yields false.
            return (info.flags&ApplicationInfo.FLAG_DEBUGGABLE)!=0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /** 安装下载好的升级包 ccgame_engine.apk */
    public  void installApk() {
        try {
            File apkFile = new File(APK_PATH + "ccgame_engine.apk");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // Opens the file URI with the package-archive MIME type so the system installer
            // handles it; a failed start is only logged.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("安装apk失败");
        }
    }
    
    
    static class ApkManagerHandler extends MgameHandler {
        
        public ApkManagerHandler(Activity outerActivity) {
            super(outerActivity);
        }

        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
			case CMD_INSTALL:
                if (APK_PATH.equals("")) {
                    Toast.makeText(mActivity, "请检查存储卡再下载", Toast.LENGTH_LONG).show();
                } else {
                    instance.installApk();
                }
				break;
			default:
				break;
			}
        }
    }
}
