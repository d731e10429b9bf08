/*
 * Schedules and shows local notifications described by a JSON asset. Entries are read lazily from
 * its "detail" array into notificationCache, keyed by config id. An id above 1000 maps to config
 * id id / 1000, so many scheduled instances can share one entry. makeAlarm registers an
 * AlarmManager broadcast to GameReceiver whose request code is the notification id, and records
 * that id in notificationIdMap; cancelAlarm and cancelSingleAlarm rebuild the same PendingIntent
 * to remove it. startStaticNotification seeds ids from the asset's "idList" and arms the daily
 * ones, and showNotification builds the visible notification from an entry.
 */
package com.garneto.manager;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.vallavan.xy.u8.R;
import com.garneto.ccgame.GameReceiver;
import com.garneto.extend.LogUtils;
import com.garneto.other.CommonConst;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationManager {
    /**
     * Parsed entries keyed by config id. Only successful lookups are stored, so an id with no
     * entry makes every later lookup read and parse the asset again.
     */
    public static Map<Integer, NotificationObj> notificationCache = null;

    /**
     * Delay in minutes per id, written by JNIManager.startAlarm; makeAlarm checks both the config
     * id and the full notification id.
     */
    public static Map<Integer, Integer> mapIdInterval = new HashMap<Integer, Integer>();
    /**
     * Ids that have an alarm scheduled; values put here are always true. It stays null until
     * loadNotificationData or makeAlarm creates it.
     */
    public static Map<Integer, Boolean> notificationIdMap = null;

    public static boolean isLeavingGame = false;
    
    /**
     * Returns null when the asset cannot be read or has no matching entry. It also returns null
     * when an entry lacks a required key such as id or title, since getInt and getString then
     * throw JSONException and abort the whole scan.
     */
    public static NotificationObj ReadNotificationFromJSONByType(Context context,
                                                                int notificationID) {
        NotificationObj result = null;

        // 0-1000 为固定推送的id，大于1000的id 除以1000 得到配置id
        if (notificationID > 1000) {
            notificationID = notificationID / 1000;
        }

        if (notificationCache != null && notificationCache.get(notificationID) != null) {
            return notificationCache.get(notificationID);
        }

        if (notificationCache == null) {
            notificationCache = new HashMap<Integer, NotificationObj>();
        }

        NotificationObj notificationObj = new NotificationObj();

        String strNotificationAssets = getFromAssets(context);

        if (strNotificationAssets != null) {
            JSONObject jsonTmp = null;
            try {
                jsonTmp = new JSONObject(strNotificationAssets);
                JSONArray jsonArrayTmp = jsonTmp.optJSONArray("detail");
                if (jsonArrayTmp != null) {
                    for (int i = 0; i < jsonArrayTmp.length(); i++) {
                        JSONObject obj = jsonArrayTmp.getJSONObject(i);
                        if (obj.getInt("id") == notificationID) {
                            notificationObj.id = obj.getInt("id");
                            notificationObj.type = obj.getString("type");
                            notificationObj.ticker = obj.getString("ticker");
                            notificationObj.title = obj.getString("title");
                            notificationObj.content = obj.getString("content");
                            // Only a groupMode of exactly 1 counts; an absent key gives -1 and so
                            // false.
                            notificationObj.isGroupMode = obj.optInt("groupMode", -1) == 1 ? true
                                    : false;
                            notificationObj.isTriggerInGame = obj.optBoolean(
                                    "triggerInGame", false);
                            // hour and minute are read only for "static" entries; other types
                            // leave those fields as NotificationObj initialises them.
                            if (notificationObj.type.equals("static")) {
                                notificationObj.hour = obj.optInt("hour", -1);
                                notificationObj.minute = obj.optInt("minute", -1);
                            }
                            notificationCache.put(notificationID, notificationObj);
                            result = notificationObj;
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

	/**
	 * Cancels alarms for every tracked id. Entries with triggerInGame set survive unless
	 * bClearGroup is true. Returns early when nothing is tracked or notificationCache is still
	 * null.
	 */
	public static void cancelAlarm(Context context, boolean bClearGroup) {
		if (notificationCache == null || notificationIdMap == null || notificationIdMap.size() == 0) {
			return;
		}

		Set<Integer> keySet = notificationIdMap.keySet();
		// Copies the keys first, because the loop removes entries from notificationIdMap, and
		// removing while iterating its own key set would throw ConcurrentModificationException.
		Set<Integer> keySet2 = new HashSet<Integer>();

		for (Integer key : keySet) {
			keySet2.add(key);
		}

		for(Integer id : keySet2) {
			NotificationObj obj = notificationCache.get(id);
			if (obj == null) {
				obj = ReadNotificationFromJSONByType(context, id);
			}

			// 没有这个id的配置，直接删除
			if (obj == null && notificationIdMap.get(id) != null) {
				cancelSingleAlarm(context, id);
				notificationIdMap.remove(id);
				continue;
			}

			if (obj.isTriggerInGame == true && bClearGroup == false) {
				continue;
			}

			cancelSingleAlarm(context, id);

			// Ids of 1000 or less stay tracked after cancelling, so startStaticNotification can
			// arm them again; ids above 1000 are dropped.
			if (id > 1000) {
				notificationIdMap.remove(id);
			}
		}
	}

    public static void cancelSingleAlarm(Context context, int notificationId) {
    	LogUtils.e("=============取消单个推送=============  " + notificationId);

        // The intent matches makeAlarm's by component, action and request code. Extras take no
        // part in PendingIntent matching, so leaving them out still finds the same alarm.
        Intent intentReceiver = new Intent(context, GameReceiver.class);
        intentReceiver.setAction(CommonConst.Action.SHOW_NOTIFICATION);
        PendingIntent pi = PendingIntent.getBroadcast(context, notificationId, intentReceiver, 0);

        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.cancel(pi);
        // Also cancels the PendingIntent itself, so a later getBroadcast builds a fresh one.
        pi.cancel();
    }

    /**
     * Schedules one alarm for notificationId using the entry for its config id, and schedules
     * nothing when that entry is missing. Positive ids are added to notificationIdMap so
     * cancelAlarm can find them later.
     */
    @SuppressWarnings("deprecation")
    public static void makeAlarm(Context context, int notificationId) {
        int notificationCfgID = notificationId;

        // 0-1000 为固定推送的id，大于1000的id 除以1000 得到配置id
        if (notificationId > 1000) {
            notificationCfgID = notificationId / 1000;
        }

        NotificationObj obj = ReadNotificationFromJSONByType(context, notificationCfgID);

        LogUtils.e("=====生成推送==========cfgId   " + notificationCfgID);

        if (obj != null) {
            // 添加到缓存表
            if (notificationId > 0) {
                if (notificationIdMap == null) {
                    notificationIdMap = new HashMap<Integer, Boolean>();
                }

                if (notificationIdMap.get(notificationId) == null
                        || notificationIdMap.get(notificationId) == false) {
                    notificationIdMap.put(notificationId, true);
                }
            }

            Intent intentReceiver = new Intent(context, GameReceiver.class);
            intentReceiver.setAction(CommonConst.Action.SHOW_NOTIFICATION);
            // The receiver gets both ids: the config id to look up the text, and the full id that
            // identifies this instance.
            intentReceiver.putExtra("id", notificationCfgID);
            intentReceiver.putExtra("notificationId", notificationId);
            intentReceiver.putExtra("type", obj.type);
            AlarmManager mgr = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);

            if (obj.type.equals("dynamic")) {
                // 如果是动态推送 需要动态设置
                long time = System.currentTimeMillis();
                int mapInterval = -1;
                // The full-id interval is checked second, so it overrides the config-id one.
                // Example: with 5 → 10 and 5003 → 30, id 5003 fires 30 minutes later, at time + 30
                // * 60 * 1000 = time + 1,800,000 ms.
                if (mapIdInterval.get(notificationCfgID) != null) {
                    mapInterval = mapIdInterval.get(notificationCfgID);
                }
                if (mapIdInterval.get(notificationId) != null) {
                    mapInterval = mapIdInterval.get(notificationId);
                }

                // An interval that is negative or absent (still -1) schedules nothing.
                if (mapInterval >= 0) {
                    LogUtils.e("mapIdInterval===  " + notificationCfgID + "  "
                            + notificationId + "  " + mapInterval);
                    // RTC alarms do not wake the device. The request code keeps each id's alarm
                    // separate, and setting again with the same id replaces the earlier alarm.
                    mgr.set(AlarmManager.RTC, time + mapInterval * 60 * 1000,
                            PendingIntent.getBroadcast(context, notificationId,
                                    intentReceiver, 0));
                }
            } else {
                // Static entries with no hour are skipped; a negative or missing minute becomes 0.
                if (obj.hour != -1) {
                    obj.minute = obj.minute > 0 ? obj.minute : 0;
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    c.set(Calendar.HOUR_OF_DAY, obj.hour);
                    c.set(Calendar.MINUTE, obj.minute);
                    long time = System.currentTimeMillis();
                    long cTime = c.getTimeInMillis();
                    // If today's target time has passed, the first trigger moves forward by
                    // INTERVAL_DAY. Example: hour 8 checked at 09:30 gives 08:00 today, which is
                    // before now, so the first alarm is at 08:00 plus INTERVAL_DAY; after that it
                    // repeats every INTERVAL_DAY.
                    long selectTime = (cTime < time) ? cTime + CommonConst.Notification.INTERVAL_DAY : cTime;

                    mgr.setRepeating(AlarmManager.RTC, selectTime, CommonConst.Notification.INTERVAL_DAY, PendingIntent.getBroadcast(
                            context, notificationId, intentReceiver, 0));
                }
            }
        }
    }

    /**
     * Builds and posts the visible notification for a config entry; tapping it opens cls with
     * SINGLE_TOP, so an instance already on top is reused. The custom ccgame_notification layout
     * is filled with the entry's title and content and the current HH:mm time.
     */
    public static void showNotification(Context context,
                                        Class<?> cls, int notificationID) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context);
        Intent notificationIntent = new Intent(context, cls);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one content
        // PendingIntent, which is updated in place.
        PendingIntent pi = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pi);
        NotificationObj obj = ReadNotificationFromJSONByType(context,
                notificationID);
        mBuilder.setSmallIcon(R.drawable.icon);
        mBuilder.setTicker(obj.ticker);
        mBuilder.setAutoCancel(true);
        mBuilder.setWhen(System.currentTimeMillis());

        Notification notification = mBuilder.build();
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.ccgame_notification);
        contentView.setTextViewText(R.id.content, obj.content);
        contentView.setTextViewText(R.id.title, obj.title);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        contentView.setTextViewText(R.id.time, format.format(new Date()));
        notification.contentView = contentView;

        android.app.NotificationManager mNotificationManager = (android.app.NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(obj.notificationId, notification);
    }

    /**
     * Loads the tracked ids, then arms an alarm for each id whose entry is of type "static";
     * dynamic entries need an interval and are left alone.
     */
    public static void startStaticNotification(Context context) {
        loadNotificationData(context);
        if (notificationIdMap.size() == 0) {
            return;
        }
        Set<Integer> keySet = notificationIdMap.keySet();
        for (Integer id : keySet) {
            // A first read creates notificationCache, so the get below is never called on null.
            if (notificationCache == null) {
                ReadNotificationFromJSONByType(context, id);
            }
            NotificationObj obj = notificationCache.get(id);
            if (obj == null) {
                obj = ReadNotificationFromJSONByType(context, id);
            }
            if (obj != null && obj.type.equals("static")) {
                makeAlarm(context, id);
            }
        }
    }

    public static void loadNotificationData(Context context) {
        // Runs only while notificationIdMap is still null; if makeAlarm created the map earlier,
        // idList is never read.
        if (notificationIdMap == null) {
            notificationIdMap = new HashMap<Integer, Boolean>();
            JSONObject jsonTmp = null;
            String strNotificationAssets = getFromAssets(context);

            if (strNotificationAssets != null) {
                try {
                    jsonTmp = new JSONObject(strNotificationAssets);
                    JSONArray jsonArrayTmp = jsonTmp.optJSONArray("idList");
                    if (jsonArrayTmp != null) {
                        for (int i = 0; i < jsonArrayTmp.length(); i++) {
                            notificationIdMap.put(jsonArrayTmp.getInt(i), true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }

        }
    }

    /**
     * Reads the asset named by CommonConst.PUSH_CFG_JSON and joins its lines with no separator,
     * which still parses as JSON. Returns null on any exception, such as a missing asset.
     */
    static String getFromAssets(Context context) {
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(
                    context.getResources().getAssets()
                            .open(CommonConst.PUSH_CFG_JSON));
            BufferedReader bufReader = new BufferedReader(inputReader);
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            bufReader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
