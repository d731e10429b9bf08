package com.garneto.other;

import java.io.File;

public class FileManager {

	/**
	 * The file's name without its folder and extension: "/a/b/c.pcm" gives "c". A name with no
	 * extension is returned whole.
	 */
	public static String getFileName(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}
}
