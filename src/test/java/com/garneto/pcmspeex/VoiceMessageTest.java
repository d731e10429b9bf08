/*
 * Covers the voice message path under Robolectric. A shadowed microphone is recorded into a .pcm
 * file, wrapped in a 16 kHz mono 16-bit WAV, encoded to .spx and handed to the game for upload; a
 * cancelled recording is not uploaded. The tests also decode .spx back to PCM and WAV, and play
 * PCM through PCMPlayer onto AudioTrack. Because recording, encoding and playback run off the test
 * thread, the tests poll files, native calls or written byte counts in 20 ms steps, up to 250
 * times (about 5 s). Each test installs a fresh Tone source before the game starts and clears it
 * afterwards.
 */
package com.garneto.pcmspeex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garneto.GameProcess;
import com.garneto.manager.JNIManager;
import com.garneto.manager.VoiceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class VoiceMessageTest {

	/**
	 * The microphone: a 440 Hz tone at 16 kHz, given in real time (32 bytes a millisecond).
	 */
	static class Tone implements ShadowAudioRecord.AudioRecordSource {
		/**
		 * Runs on across reads, so the wave keeps its phase from one buffer to the next.
		 */
		private int sample;

		@Override
		public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
			try {
				// 16000 samples a second × 2 bytes is 32 bytes a millisecond, so a 640-byte read
				// sleeps 20 ms, pacing reads like a live microphone.
				Thread.sleep(size / 32);
			} catch (InterruptedException e) {
				// If interrupted, the read reports 0 bytes and leaves data untouched.
				return 0;
			}
			ByteBuffer.wrap(data, offset, size).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
					.put(tone(size / 2));
			return size;
		}

		short[] tone(int samples) {
			short[] pcm = new short[samples];
			for (int i = 0; i < samples; i++, sample++) {
				// The sample index divided by 16000 is the time in seconds; 8000 is the peak of a
				// 16-bit sample that can reach 32767.
				pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000));
			}
			return pcm;
		}
	}

	@Before
	public void startGame() {
		// Each AudioRecord the game creates reads from its own Tone.
		ShadowAudioRecord.setSourceProvider(record -> new Tone());
		GameProcess.start();
	}

	@After
	public void stopRecorder() {
		ShadowAudioRecord.clearSource();
	}

	private static void waitFor(File file) throws InterruptedException {
		for (int i = 0; i < 250 && !file.exists(); i++) {
			GameProcess.nativeCalls();
			Thread.sleep(20);
		}
		assertTrue(file + " never came", file.exists());
	}

	private static void waitForCall(String call) throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			if (GameProcess.nativeCalls().contains(call)) {
				return;
			}
			Thread.sleep(20);
		}
		fail(call + " never came: " + GameProcess.nativeCalls());
	}

	@Test
	public void recordedVoiceIsEncodedAndUploaded() throws Exception {
		// "first" is still recording when "abc" starts 200 ms later, yet both must end up
		// uploaded, and first's WAV must be whole.
		JNIManager.requestVoiceStart(1, "first");
		GameProcess.nativeCalls();
		Thread.sleep(200);
		JNIManager.requestVoiceStart(1, "abc");
		GameProcess.nativeCalls();
		Thread.sleep(400);
		JNIManager.requestVoiceStop();
		waitForCall("JNIManager.asyncLuaUpload(abc.spx)");

		waitForCall("JNIManager.asyncLuaUpload(first.spx)");
		File first = new File(VoiceManager.RECORD_ROOT + "first.pcm");
		// The WAV is the PCM plus a 44-byte header.
		assertEquals(first.length() + 44, new File(VoiceManager.RECORD_ROOT + "first.wav").length());
		assertTrue(GameProcess.nativeCalls().contains("JNIManager.setVoiceVolume(3)"));
		File pcm = new File(VoiceManager.RECORD_ROOT + "abc.pcm");
		byte[] wav = Files.readAllBytes(new File(VoiceManager.RECORD_ROOT + "abc.wav").toPath());
		File spx = new File(VoiceManager.RECORD_ROOT + "abc.spx");
		// abc recorded for about 400 ms, and 6400 bytes is 200 ms at 32 bytes a millisecond.
		assertTrue(pcm.length() > 6400);
		assertEquals(pcm.length() + 44, wav.length);
		ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
		// The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the PCM.
		assertEquals(pcm.length() + 36, header.getInt(4));
		assertEquals("WAVEfmt ", new String(wav, 8, 8, "US-ASCII"));
		// Offsets 20 to 40 hold format 1 (PCM), 1 channel, 16000 Hz, a byte rate of 16000 × 1 × 2
		// = 32000, 16 bits per sample and the data size.
		assertEquals(1, header.getShort(20));
		assertEquals(1, header.getShort(22));
		assertEquals(16000, header.getInt(24));
		assertEquals(32000, header.getInt(28));
		assertEquals(16, header.getShort(34));
		assertEquals(pcm.length(), header.getInt(40));
		assertTrue(spx.length() > 0 && spx.length() < pcm.length() / 8);

		// Calling PCMEncodeOK directly also triggers the upload for the given name.
		JNIManager.PCMEncodeOK("sent.spx");
		assertTrue(GameProcess.nativeCalls().contains("JNIManager.asyncLuaUpload(sent.spx)"));
	}

	@Test
	public void cancelledVoiceIsNotUploaded() throws Exception {
		JNIManager.requestVoiceStart(1, "gone");
		GameProcess.nativeCalls();
		Thread.sleep(200);
		// After a cancel the WAV is still written, but no .spx is made; the extra 200 ms gives a
		// late upload time to show up.
		JNIManager.requestVoiceCancel();
		waitFor(new File(VoiceManager.RECORD_ROOT + "gone.wav"));
		Thread.sleep(200);

		assertFalse(GameProcess.nativeCalls().toString().contains("asyncLuaUpload"));
		assertFalse(new File(VoiceManager.RECORD_ROOT + "gone.spx").exists());
	}

	@Test
	public void speexFileIsDecodedAndPlayed() throws Exception {
		File pcm = new File(VoiceManager.RECORD_ROOT, "sent.pcm");
		pcm.getParentFile().mkdirs();
		// One second of tone: 16000 samples × 2 bytes = 32000 bytes.
		ByteBuffer tone = ByteBuffer.allocate(32000).order(ByteOrder.LITTLE_ENDIAN);
		tone.asShortBuffer().put(new Tone().tone(16000));
		try (FileOutputStream out = new FileOutputStream(pcm)) {
			out.write(tone.array());
		}
		File spx = new File(VoiceManager.RECORD_ROOT, "received.spx");
		Speex.init();
		assertEquals(50, Speex.encode(pcm.getPath(), spx.getPath()));

		final String[] wavPath = new String[1];
		Decoder decoder = new Decoder(spx.getPath());
		// The decoder posts the path of the WAV it wrote in msg.obj.
		decoder.init(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				wavPath[0] = (String) msg.obj;
			}
		});
		// run() is called on the test thread, so decoding is done before the checks.
		decoder.run();
		GameProcess.nativeCalls();
		File decoded = new File(VoiceManager.RECORD_ROOT + "received.pcm");
		assertEquals(VoiceManager.RECORD_ROOT + "received.wav", wavPath[0]);
		assertEquals(32000, decoded.length());
		// 32000 bytes of PCM plus the 44-byte header.
		assertEquals(32044, new File(wavPath[0]).length());

		final AtomicInteger played = new AtomicInteger();
		final AtomicInteger rate = new AtomicInteger();
		ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
			played.addAndGet(data.length);
			rate.set(track.getSampleRate());
		};
		ShadowAudioTrack.addAudioDataListener(listener);
		PCMPlayer.getInstance().startPlayer(decoded.getPath());
		// Waits until all 32000 bytes have been written to AudioTrack.
		for (int i = 0; i < 250 && played.get() < 32000; i++) {
			Thread.sleep(20);
		}
		ShadowAudioTrack.removeAudioDataListener(listener);
		assertEquals(32000, played.get());
		assertEquals(16000, rate.get());
	}

	/**
	 * Every byte of the clip is one value, so each track's bytes show which clip they came from: 1
	 * for old, 2 for new.
	 */
	private static File clip(String name, int value) throws Exception {
		File file = new File(VoiceManager.RECORD_ROOT, name);
		file.getParentFile().mkdirs();
		byte[] pcm = new byte[32000];
		Arrays.fill(pcm, (byte) value);
		Files.write(file.toPath(), pcm);
		return file;
	}

	/**
	 * A new clip started while the old one is still writing: the old one's writes wait until the
	 * new one is playing, and the new one's until the old one is let go on.
	 */
	@Test
	public void aNewClipReplacesTheOneStillPlaying() throws Exception {
		final CountDownLatch oldGoesOn = new CountDownLatch(1);
		final CountDownLatch newGoesOn = new CountDownLatch(1);
		final Map<AudioTrack, ByteArrayOutputStream> tracks =
				new LinkedHashMap<AudioTrack, ByteArrayOutputStream>();
		ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
			ByteArrayOutputStream written;
			synchronized (tracks) {
				// A buffer per track in order of its first write; the lock is needed because the
				// listener runs on player threads.
				written = tracks.computeIfAbsent(track, t -> new ByteArrayOutputStream());
			}
			try {
				(data[0] == 1 ? oldGoesOn : newGoesOn).await();
			} catch (InterruptedException e) {
				return;
			}
			written.write(data, 0, data.length);
		};
		ShadowAudioTrack.addAudioDataListener(listener);
		try {
			PCMPlayer.getInstance().startPlayer(clip("old.pcm", 1).getPath());
			// The new clip starts only once the old one is blocked mid-write.
			waitForTracks(tracks, 1);
			PCMPlayer.getInstance().startPlayer(clip("new.pcm", 2).getPath());
			waitForTracks(tracks, 2);
			// The old clip is released 300 ms before the new one, so any late write from it would
			// show up in the new track's bytes.
			oldGoesOn.countDown();
			Thread.sleep(300);
			newGoesOn.countDown();
			ByteArrayOutputStream newTrack;
			synchronized (tracks) {
				// The second track in insertion order belongs to the new clip.
				newTrack = new ArrayList<ByteArrayOutputStream>(tracks.values()).get(1);
			}
			for (int i = 0; i < 250 && newTrack.size() < 32000; i++) {
				Thread.sleep(20);
			}
			byte[] whole = new byte[32000];
			Arrays.fill(whole, (byte) 2);
			assertArrayEquals(whole, newTrack.toByteArray());
		} finally {
			ShadowAudioTrack.removeAudioDataListener(listener);
		}
		PCMPlayer.getInstance().stopPlayer();
		// The second stopPlayer runs with nothing playing and must not throw.
		PCMPlayer.getInstance().stopPlayer();
	}

	private static void waitForTracks(Map<?, ?> tracks, int count) throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			// Checked under the same lock the listener uses to add tracks.
			synchronized (tracks) {
				if (tracks.size() == count) {
					return;
				}
			}
			Thread.sleep(20);
		}
		fail("no track " + count);
	}
}
