/*
 * Plain mutable holder for one chat message: a MessageType, the text content, voice data given as
 * a duration string, a local file path and a URL, plus a mark, an id and a recognition flag. Each
 * field is set and read only through its matching setter and getter, with no checks, so any field
 * may be null until it is set. toString prints all eight fields on one line.
 */
package com.fenberix.video.model;

import com.fenberix.video.constants.MessageType;

/**
 * 消息对象
 * 
 * */
public class ChatMessage {

	private String mark;
	private MessageType messageType;
	private String text;//消息内容
	/**
	 * Kept as a string, not a number, so its unit and format are left to whoever sets it.
	 */
	private String voiceDuration;
	private String voiceFilePath;//语音音频本地路径
	private String voiceUrl;//语音音频url
	private String fenberixId;
	/**
	 * Starts false, so a new message reads as not recognised until setRecognition(true) is called.
	 */
	private boolean isRecognition=false;
	
	public String getMark() {
		return mark;
	}
	public MessageType getMessageType() {
		return messageType;
	}
	public String getText() {
		return text;
	}

	public String getVoiceDuration() {
		return voiceDuration;
	}
	public String getVoiceFilePath() {
		return voiceFilePath;
	}
	public String getVoiceUrl() {
		return voiceUrl;
	}
	public String getFenberixId() {
		return fenberixId;
	}
	public boolean isRecognition() {
		return isRecognition;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public void setMessageType(MessageType messageType) {
		this.messageType = messageType;
	}

	public void setRecognition(boolean isRecognition) {
		this.isRecognition = isRecognition;
	}
	public void setText(String text) {
		this.text = text;
	}

	public void setVoiceDuration(String voiceDuration) {
		this.voiceDuration = voiceDuration;
	}
	public void setVoiceFilePath(String voiceFilePath) {
		this.voiceFilePath = voiceFilePath;
	}
	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}
	public void setFenberixId(String fenberixId) {
		this.fenberixId = fenberixId;
	}
	@Override
	public String toString() {
		return "ChatMessage [messageType=" + messageType + ", voiceUrl="
				+ voiceUrl + ", fenberixId=" + fenberixId + ", voiceFilePath="
				+ voiceFilePath + ", voiceDuration=" + voiceDuration
				+ ", text=" + text + ", isRecognition=" + isRecognition
				+ ", mark=" + mark + "]";
	}
	
	
	
}
