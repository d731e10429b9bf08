/*
 * Initializes YvLoginInit and FenberixVideoTroops when the process starts, before any activity,
 * ahead of the getInstance call in RealTimeChatHandler.init.
 */
package com.garneto.ccgame;

import android.app.Application;

import com.fenberix.im.sdk.lib.YvLoginInit;
import com.fenberix.video.sdk.FenberixVideoTroops;

public class TroopsApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
        YvLoginInit.initApplicationOnCreate(this, "YOUR_FENBERIX_APP_ID");
        FenberixVideoTroops.initApplicationOnCreate(this, "YOUR_FENBERIX_APP_ID");
	}

}
