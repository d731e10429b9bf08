/*
 * Declares JNI entry points into a native speex library and converts raw PCM files to WAV in Java.
 * init loads the library once through load, then opens the codec at compression 4 and logs the
 * native frame size. Pcm2Wav writes the header built by getWaveHeader, which describes 16 kHz mono
 * 16-bit linear PCM, followed by the PCM bytes unchanged.
 */
package com.garneto.pcmspeex;

import com.garneto.extend.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Speex编码格式,pcm转wav封装
 * 
 */
public class Speex {
	/**
	 * Becomes true only after loadLibrary succeeds; a failure is printed and leaves it false, so a
	 * later load tries again.
	 */
	public static boolean isLoaded = false;
	private static final int DEFAULT_COMPRESSION = 4;
	
	public native static int encode(String srcFile, String desFile);
	public native static int decode(String inputFile, String outputFile);
	public native static int open(int compression);
	public native static int getFrameSize();
	public native static void close(); //关闭speex

	public static WaveHeader getWaveHeader(int dataLength) {
	        WaveHeader mWaveHeader = new WaveHeader();
	     
	        //RIFF块长度（数据长度加36）
	        mWaveHeader.fileLength = dataLength + 36;
	 
	        //WAVE_FMT_DATELENGTH
	        mWaveHeader.FmtHdrLeth = 16;
	 
	        //量化位数
	        mWaveHeader.BitsPerSample = 16;
	        //声道个数
	        mWaveHeader.Channels = 1;
	        //编码方式 1-线性pcm编码
	        mWaveHeader.FormatTag = 0x0001;
	        
	        //采样频率
	        mWaveHeader.SamplesPerSec = 16000;
	        
	        // One channel of 16 bits gives 2 bytes per sample frame.
	        mWaveHeader.BlockAlign = (short) (mWaveHeader.Channels * mWaveHeader.BitsPerSample / 8);
	        // 2 bytes per frame at 16000 frames per second gives 32000 bytes per second.
	        mWaveHeader.AvgBytesPerSec = mWaveHeader.BlockAlign
	                               * mWaveHeader.SamplesPerSec;
	        mWaveHeader.DataHdrLeth = dataLength;
	     
	        return mWaveHeader;
	    }
	
	/**
	 * pcm 转 wav
	 * @param pcmPath
	 * @param toPath
	 * @throws Exception
	 */
	public static void Pcm2Wav(String pcmPath,String toPath) throws Exception
	    {

	        FileInputStream is = new FileInputStream(pcmPath);
	        FileOutputStream os = new FileOutputStream(toPath);
	        byte[] buffer = new byte[4096];
	 
	        byte[] headerBytes = getWaveHeader((int) new File(pcmPath).length()).getHeader();
	 
	        // Checked only when the JVM runs with assertions enabled.
	        assert headerBytes.length == 44;
	 
	        os.write(headerBytes, 0, headerBytes.length);
	 
	        // get pcm data and write to wave file
	        int readSize = is.read(buffer);
	        // Copies in 4096-byte chunks until read returns -1 at end of file.
	        while (readSize != -1) {
	            os.write(buffer, 0, readSize);
	            readSize = is.read(buffer);
	        }
	 
	        is.close();
	        os.close();

	        System.out.println("Convert OK!");
	    }
	
	static void load(){
		if(!isLoaded){
			try { //check load .so
				System.loadLibrary("speex");
				isLoaded = true;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void init(){
		load();
		// The native calls need the library loaded, so load must come first.
		open(DEFAULT_COMPRESSION);
		LogUtils.d("frameSize  " + Speex.getFrameSize());
	}

}
