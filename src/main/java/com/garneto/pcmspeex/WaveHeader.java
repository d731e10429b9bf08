package com.garneto.pcmspeex;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The header of a RIFF/WAVE file of linear PCM, with the names Speex.getWaveHeader sets.
 */
public class WaveHeader {
	public int fileLength; // RIFF块长度
	public int FmtHdrLeth; // fmt块长度
	public short FormatTag; // 编码方式
	public short Channels; // 声道个数
	public int SamplesPerSec; // 采样频率
	public int AvgBytesPerSec; // 每秒字节数
	public short BlockAlign; // 每个采样的字节数
	public short BitsPerSample; // 量化位数
	public int DataHdrLeth; // data块长度

	/**
	 * The 44 bytes, little-endian as WAVE has them.
	 */
	public byte[] getHeader() {
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put(new byte[] { 'R', 'I', 'F', 'F' }).putInt(fileLength);
		header.put(new byte[] { 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ' }).putInt(FmtHdrLeth);
		header.putShort(FormatTag).putShort(Channels).putInt(SamplesPerSec).putInt(AvgBytesPerSec);
		header.putShort(BlockAlign).putShort(BitsPerSample);
		header.put(new byte[] { 'd', 'a', 't', 'a' }).putInt(DataHdrLeth);
		return header.array();
	}
}
