package com.garneto.other;

import android.os.Environment;
import android.os.StatFs;

public class ExternalStorageInfo {
	
	/**
	 * get available size of external storage
	 * @return MegaBytes 
	 */
	public static long getAvailableSize(){
		long size;
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Block size goes into a long before the multiply, so large volumes do not overflow int.
		// For example, 4096 bytes * 3,000,000 blocks / 1024 / 1024 = 11718 MB, rounded down.
		size = statFs.getBlockSize();
		size *= statFs.getAvailableBlocks();
		size = size / 1024 / 1024;
		return size;
	}
	
	/**
	 * get all size info external storage
	 * @return MegaBytes
	 */
	public static long getAllSize(){
		long size;
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		size = statFs.getBlockSize();
		size *= statFs.getBlockCount();
		size = size / 1024 / 1024;
		return size;
	}
	/**
	 * get store path, /storage/emulated/0  or /mnt/sdcard...
	 * @return the absolute path, or null if no external storage is mounted
	 */
	public static String getDirectory(){
		if(!isExistExternalStorage())
			return null;
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	/**
	 * determine whether external storage has actually mounts on system
	 * @return true if the external storage is mounted
	 */
	public static boolean isExistExternalStorage(){
		// Only MEDIA_MOUNTED counts. A read-only mount returns false.
		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED))
			return true;
		return false;
	}

}
