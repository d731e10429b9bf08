/*
 * Stand-in for the team voice-chat SDK's notice of a text from the team.
 */
package com.fenberix.video.sdk.interfaces.logic.model;

public class TextMessageNotify {

	private String text;
	private String expand;
	private Long time;

	public String getText() {
		return text;
	}

	public String getExpand() {
		return expand;
	}

	public Long getTime() {
		return time;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setExpand(String expand) {
		this.expand = expand;
	}

	public void setTime(Long time) {
		this.time = time;
	}
}
