/*
 * Records 16 kHz mono 16-bit microphone audio to a PCM file on a background thread, wraps it as
 * WAV and reports to the Handler. startRecord builds both paths from the key it is given, stops
 * any earlier recording, opens a fresh AudioRecord through prepareRecord and starts a
 * RecorderTask, which runs readInput with its own snapshot of the device and paths. readInput
 * writes each buffer to the file and passes it to calculateVolume, which posts a coarse level at
 * most every 100 ms. stopRecord clears isRecording to end the loop, and the willRecognize flag
 * decides whether paths and duration are posted afterwards.
 */
package com.garneto.pcmspeex;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garneto.manager.VoiceManager;
import com.garneto.other.CommonConst;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音
 * 
 */
public class PCMRecoder {
	private Handler handler;
	private String pcmPath; // 语音文件的临时PCM文件的路径
	private String wavPath; // wav文件的路径

	private AudioRecord recordInstance;
	/**
	 * Set by prepareRecord; sizes both the AudioRecord's internal buffer and each read in
	 * readInput.
	 */
	private int bufSize;
	private boolean isRecording;
	/**
	 * Set by stopRecord(boolean) and read in readInput's finally block; startRecord sets it to
	 * true.
	 */
	private boolean willRecognize;
	/**
	 * Throttles calculateVolume so it posts no more than one level message per 100 ms.
	 */
	private long lastVolumeUpdateTime = 0L;
	/**
	 * Created by the first getInstance call; later calls return it and ignore their handler
	 * argument.
	 */
	static PCMRecoder instance;
	// 采样率
	private static final int FREQUENCY = 16000;
	private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

	public PCMRecoder(Handler handler) {
		this.handler = handler;
	}

	public static PCMRecoder getInstance(Handler handler) {
		if (instance == null) {
			instance = new PCMRecoder(handler);
		}
		return instance;
	}

	/**
	 * 从录音设备读取数据写入文件
	 */
	private void readInput(AudioRecord recordInstance, String pcmPath, String wavPath) {
		// Runs on the recording thread until isRecording turns false or this recording's device
		// stops, then releases the device, closes the PCM file and converts it to WAV.
		long startTime = System.currentTimeMillis();
		int bytesRead = 0;
		byte buf[] = new byte[bufSize];
		FileOutputStream fos = null;
		try {
			// pcmPath lives under RECORD_ROOT, so the directory must exist before the stream is
			// opened.
			File baseFile = new File(VoiceManager.RECORD_ROOT);
			if (!baseFile.exists()) {
				baseFile.mkdirs();
			}

			fos = new FileOutputStream(pcmPath);
			while (isRecording && recordInstance.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				// read方法返回的是语音数据的实际长度
				bytesRead = recordInstance.read(buf, 0, bufSize);
				if (bytesRead > 0) {
					fos.write(buf, 0, bytesRead);
					calculateVolume(buf, bytesRead);
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Clears isRecording and releases the device, whichever exception ended the loop, unless
			// a later startRecord has already replaced this recording's device.
			synchronized (this) {
				if (recordInstance == this.recordInstance) {
					stopRecord();
				}
			}

			if (fos != null) {
				try {
					fos.flush();
					fos.close();
					// Runs only after flush and close, because Pcm2Wav takes the data length from
					// the file size on disk.
					Speex.Pcm2Wav(pcmPath, wavPath);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Being in a finally block, the report is posted even when conversion throws.
					if (willRecognize) {
						// Integer division floors to whole seconds: 2999 ms gives 2.
						int duration = (int) Math.floor((System
								.currentTimeMillis() - startTime) / 1000L);
						Message msg = new Message();
						msg.what = CommonConst.AFTER_RECORD_PCM;

						Bundle data = new Bundle();
						data.putString("wavpath", wavPath);
						data.putString("pcmpath", pcmPath);
						data.putInt("recordtime", duration);
						msg.setData(data);
						handler.sendMessage(msg);
					}
				}
			}
		}
	}

	/**
	 * 计算音量
	 * 
	 * @param buffer
	 * @param readSize
	 */
	public void calculateVolume(byte[] buffer, int readSize) {
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastVolumeUpdateTime >= 100) {
			double sum = 0;
			// Each pair of bytes is a little-endian signed sample: the high byte is sign-extended
			// and the low byte masked, so bytes 0x00, 0xFF give -256 and add 256.
			for (int i = 0; i < readSize / 2; i++) {
				// 这里没有做运算的优化，为了更加清晰的展示代码
				sum += Math.abs((buffer[2 * i + 1] << 8) | (buffer[2 * i] & 0xff));
			}
			// Dividing by the byte count rather than the sample count halves the mean: a mean
			// sample of 1600 gives 800, whose square root of about 28.3 maps to level 1.
			double amplitude = sum / readSize;
			double volume = Math.sqrt(Math.abs(amplitude));
			int result = 0;
			// A volume of exactly 0 matches no branch and keeps the default level 0.
			if (volume > 0 && volume <= 20) {
				result = 0;
			} else if (volume > 20 && volume <= 30) {
				result = 1;
			} else if (volume > 30 && volume <= 40) {
				result = 2;
			} else if (volume > 40) {
				result = 3;
			}
			Message message = new Message();
			message.what = CommonConst.VOICE_INPUT_VOLUME;
			message.arg1 = result;
			handler.sendMessage(message);
			lastVolumeUpdateTime = currentTime;
		}

	}

	public void prepareRecord() {
		// Adds 100 bytes of headroom to the platform minimum for this format.
		bufSize = AudioRecord.getMinBufferSize(FREQUENCY,
				AudioFormat.CHANNEL_IN_MONO, ENCODING) + 100;
		recordInstance = new AudioRecord(MediaRecorder.AudioSource.MIC,
				FREQUENCY, AudioFormat.CHANNEL_IN_MONO, ENCODING,
				bufSize);
	}

	public synchronized void startRecord(String md5) {
		this.pcmPath = VoiceManager.RECORD_ROOT + md5 + ".pcm";
		this.wavPath = VoiceManager.RECORD_ROOT + md5 + ".wav";
		// Stops and releases the previous device so its thread's loop ends; that thread then
		// converts its own file and, since willRecognize is now true, still posts its report.
		stopRecord(true);
		prepareRecord();
		// Set before the thread starts, so the loop's first check sees true.
		isRecording = true;
		Thread recordThread = new Thread(new RecorderTask());
		recordThread.start();
	}

	class RecorderTask implements Runnable {
		// This recording's device and files: a later startRecord replaces the fields.
		private final AudioRecord recordInstance = PCMRecoder.this.recordInstance;
		private final String pcmPath = PCMRecoder.this.pcmPath;
		private final String wavPath = PCMRecoder.this.wavPath;

		@Override
		public void run() {
			// The finally block runs readInput even after startRecording throws and returns; the
			// device is then not recording, so readInput only closes and converts the empty file.
			try {
				recordInstance.startRecording();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return;
			} finally {
				readInput(recordInstance, pcmPath, wavPath);
			}
		}

	}

	/**
	 * A released AudioRecord cannot be restarted, so prepareRecord must create a new one before
	 * the next recording; isRecording is cleared even when no device exists.
	 */
	public synchronized void stopRecord() {
		if (recordInstance != null) {
			if (recordInstance.getState() == AudioRecord.STATE_INITIALIZED) {
				recordInstance.stop();
				recordInstance.release();
			}
		}

		isRecording = false;
	}

	public synchronized void stopRecord(boolean willRecognize) {
		this.willRecognize = willRecognize;
		stopRecord();
	}

}
