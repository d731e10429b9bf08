/*
 * Keeps the activity and a handler created in init; the handler has no cases, so every message
 * code falls to default and nothing is done beyond storing and logging.
 */
package com.garneto.manager;

import android.app.Activity;
import android.os.Message;

import com.garneto.ccgame.MainActivity;
import com.garneto.extend.LogUtils;
import com.garneto.other.MgameHandler;

public class LBSManager{

	static MainActivity mActivity;
    
    static LBSHandler handler;
    
    public static void init(MainActivity activity){
    	LogUtils.e("init LBSMGR");
    	mActivity = activity;
    	handler = new LBSHandler(activity);

    }

    static class LBSHandler extends MgameHandler {
        
        public LBSHandler(Activity outerActivity) {
            super(outerActivity);
        }

        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {

			default:
				break;
			}
        }
    }
}
