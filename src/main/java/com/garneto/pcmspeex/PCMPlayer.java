package com.garneto.pcmspeex;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PCMPlayer {

	public static final int FREQUENCY = 16000;

	public  static final int CHANNEL = AudioFormat.CHANNEL_CONFIGURATION_MONO;  //单声道
	
	public static final int SAMPLEBIT = AudioFormat.ENCODING_PCM_16BIT;

	private volatile AudioTrack audioTrack;
	
	private int bufSize;
	
	private String path;

	private  boolean isStop;
	
	static PCMPlayer instance;
	public static PCMPlayer getInstance(){
		if(instance == null)
			instance = new PCMPlayer();
		return instance;
	}

	public void preparePlayer() {
		bufSize = AudioTrack.getMinBufferSize(FREQUENCY, CHANNEL, SAMPLEBIT);
		// bufSize, twice the minimum, is only the chunk size PlayTask reads. The track itself gets
		// the minimum buffer.
		bufSize *= 2;
		
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, FREQUENCY,
				AudioFormat.CHANNEL_CONFIGURATION_MONO,
				AudioFormat.ENCODING_PCM_16BIT,
				AudioTrack.getMinBufferSize(FREQUENCY, CHANNEL, SAMPLEBIT),
				AudioTrack.MODE_STREAM);
		
	}

	/**
	 * path is set first so the new task reads it. Any current track is stopped and released before
	 * a new one is built, so one playback runs at a time.
	 */
	public synchronized void startPlayer(String path) {
		this.path = path;
		stopPlayer();
		preparePlayer();
		isStop = false;
		new Thread(new PlayTask()).start();
	}

	public synchronized void stopPlayer() {
		if (audioTrack != null) {
			// isStop is set first so a running PlayTask leaves its loop.
			isStop = true;
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
	}

	class PlayTask implements Runnable {
		// The track this task plays: a later startPlayer or stopPlayer replaces or clears the field.
		private final AudioTrack track = audioTrack;

		@Override
		public void run() {
			synchronized (PCMPlayer.this) {
				// A track that a later call has already released is not played.
				if (track == audioTrack) {
					track.play();
				}
			}
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(path);
				byte[] tempBuffer = new byte[bufSize];
				int read;
				// Runs until end of file, until stopPlayer sets isStop or until a newer track replaces
				// this one.
				while (!isStop && track == audioTrack){
					if ((read = fis.read(tempBuffer)) == -1) {
						break;
					} 
					track.write(tempBuffer, 0, read);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The track is stopped here but released only by the next stopPlayer call, which has
				// already stopped a track that it replaced.
				synchronized (PCMPlayer.this) {
					if (track == audioTrack) {
						track.stop();
						isStop = true;
					}
				}
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
