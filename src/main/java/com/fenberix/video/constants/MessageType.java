package com.fenberix.video.constants;

/**
 * What a ChatMessage carries.
 */
public enum MessageType {
	TEXT,
	VOICE
}
