/*
 * Decodes a Speex file to PCM, converts that to WAV on a worker thread, then posts the WAV path to
 * a Handler. Call init before running it.
 */
package com.garneto.pcmspeex;

import android.os.Handler;
import android.os.Message;

import com.garneto.manager.VoiceManager;
import com.garneto.other.FileManager;

public class Decoder implements Runnable {

	private String inSpeexPath;
	private String outPCMPath;
	private String outWavPath;
	private Handler handler;

	public Decoder(String inSpeexPath) {
		this.inSpeexPath = inSpeexPath;
		String fileName = FileManager.getFileName(inSpeexPath);
		// Both outputs sit under RECORD_ROOT and share the input's file name, with ".pcm" and
		// ".wav" added.
		outPCMPath = VoiceManager.RECORD_ROOT + fileName + ".pcm";
		outWavPath = VoiceManager.RECORD_ROOT + fileName + ".wav";

	}

	public void init(Handler handler) {
		Speex.init();
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			Speex.decode(inSpeexPath, outPCMPath);
			Speex.Pcm2Wav(outPCMPath, outWavPath);

			// The message leaves what at 0 and puts the full WAV path in obj.
			Message msg = new Message();
			msg.obj = outWavPath;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
