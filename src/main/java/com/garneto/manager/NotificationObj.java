package com.garneto.manager;

/**
 * One entry of push.json's "detail" list.
 */
public class NotificationObj {
	public int id;
	/**
	 * "static" for a daily alarm at hour:minute, "dynamic" for one set from the game.
	 */
	public String type;
	public String ticker;
	public String title;
	public String content;
	public boolean isGroupMode;
	/**
	 * A dynamic alarm set in the game that cancelAlarm(context, false) leaves in place.
	 */
	public boolean isTriggerInGame;
	public int hour;
	public int minute;
	public int notificationId;
}
