package com.garneto.manager;

/**
 * State of the voice and text messages, shared by MainActivity, the recorder and the Speex codec.
 */
public class VoiceManager {
	/**
	 * Channel of the message being typed or recorded, handed back with it to the native side.
	 */
	public static int chatType;

	/**
	 * Folder of the .pcm, .wav and .spx files. MainActivity.onCreate sets it, ending in "/".
	 */
	public static String RECORD_ROOT;
}
