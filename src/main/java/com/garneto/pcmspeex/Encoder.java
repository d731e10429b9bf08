/*
 * Encodes a PCM recording to Speex on a worker thread, then posts the result to a Handler. Set the
 * handler with init before the task runs, or nothing is posted.
 */
package com.garneto.pcmspeex;

import android.os.Handler;
import android.os.Message;

import com.garneto.extend.LogUtils;
import com.garneto.manager.VoiceManager;
import com.garneto.other.CommonConst;
import com.garneto.other.FileManager;

public class Encoder implements Runnable {

	private String inPCMFilePath; //录音输入路径
	private String outSpeexFilePath; //speex编码输出路径 包括路径和文件名
	private String outSpeexFileName; //speex文件名
	private Handler handler;

	public Encoder(String pcm) {
		this.inPCMFilePath = pcm;
		String fileName = FileManager.getFileName(pcm);
		// For a name "x" from FileManager.getFileName, the output path is RECORD_ROOT + "x.spx",
		// and "x.spx" is kept alone for the message.
		outSpeexFilePath = VoiceManager.RECORD_ROOT + fileName + ".spx";
		outSpeexFileName = fileName + ".spx";
		LogUtils.d("outspxpath   " + fileName + "   " + outSpeexFilePath);
	}

	public void init(Handler handler) {
		this.handler = handler;
		Speex.init();
	}

	@Override
	public void run() {	
		try {
			Speex.encode(inPCMFilePath, outSpeexFilePath);
			Message msg = new Message();
			// The receiver gets only the file name, so it must prepend RECORD_ROOT to locate the
			// file.
			msg.obj = outSpeexFileName;
			msg.what = CommonConst.ENCODE_OK;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
