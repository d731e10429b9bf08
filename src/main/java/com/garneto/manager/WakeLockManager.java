/*
 * Holds at most one screen-bright and one screen-dim wake lock in static fields. Requesting a type
 * creates and acquires its lock only while its field is null, so repeated requests don't stack.
 * Releasing frees the lock only if it is held and clears the field so it can be acquired again.
 * TYPE_ON selects the bright lock, and any other value passed to release selects the dim lock.
 */
package com.garneto.manager;

import android.content.Context;
import android.os.PowerManager;

import com.garneto.extend.LogUtils;

public class WakeLockManager {
	public static final int TYPE_ON = 1;
	public static final int TYPE_DIM = 2;
	
	static PowerManager.WakeLock onWakeLock;
	static PowerManager.WakeLock dimWakeLock;
	
	public static void getWakeLockByType(Context context, int type){
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE); 
		// A type other than TYPE_ON or TYPE_DIM, or a type whose lock already exists, does
		// nothing.
		if (TYPE_ON == type && onWakeLock == null) {
			LogUtils.d("wakelock on!");
			onWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "CCGAME_LOCK_ON");
			onWakeLock.acquire();
		}else if (TYPE_DIM == type && dimWakeLock == null) {
			dimWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "CCGAME_LOCK_DIM");
			LogUtils.d("wakelock dim!");
			dimWakeLock.acquire();
		}
	}
	
	public static void releaseWakeLockByType(int type){
		if (TYPE_ON == type) {
			// A lock that was never acquired or is no longer held is left as is, and the field is
			// not cleared.
			if (onWakeLock == null || onWakeLock.isHeld() == false) {
				return;
			}
			onWakeLock.release();
			onWakeLock = null;
		}else {
			if (dimWakeLock == null || dimWakeLock.isHeld() == false) {
				return;
			}
			dimWakeLock.release();
			dimWakeLock = null;
		}
	}
}
