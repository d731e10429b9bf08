/*
 * Handles the show-notification broadcast and ignores every other action. It reads ids from the
 * intent extras, shows the notification for MainActivity through NotificationManager, and for
 * intents typed "dynamic" then cancels the matching single alarm.
 */
package com.garneto.ccgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garneto.extend.LogUtils;
import com.garneto.manager.NotificationManager;
import com.garneto.other.CommonConst;

public class GameReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(CommonConst.Action.SHOW_NOTIFICATION)) {
            // A missing id defaults to -1, a missing notificationId to the id.
            int id = intent.getIntExtra("id", -1);
            int notificationId = intent.getIntExtra("notificationId", id);
            LogUtils.d(String.format("Receiver 收到通知  Id %d NotifyId %d ",id,notificationId));
            // Nothing is shown only when both ids are negative; for example, an intent with
            // neither extra gives -1 and -1 and returns here.
            if (id < 0 && notificationId < 0) {
                return;
            }
            // IDs above 1000 are grouped notifications
            if (notificationId > 1000) {
                // A grouped notification's alarm is cancelled under its notificationId. For
                // example, id 3 with notificationId 1005 cancels alarm 1005, while id 3 with
                // notificationId 7 cancels alarm 3.
                id = notificationId;
                LogUtils.d("显示分组通知 ID " + notificationId);
                NotificationManager.showNotification(context, MainActivity.class, notificationId);
            } else {
                LogUtils.d("显示普通通知 ID " + notificationId);
                NotificationManager.showNotification(context, MainActivity.class, notificationId);
            }
            String type = intent.getStringExtra("type");
            // Only "dynamic" intents cancel their alarm, and only after the notification has been
            // shown.
            if (type != null && type.equals("dynamic")) {
                NotificationManager.cancelSingleAlarm(context, id);
            }
        }
    }
}
