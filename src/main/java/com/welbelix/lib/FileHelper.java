package com.welbelix.lib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Whole-file text reads and writes in UTF-8.
 */
public class FileHelper {

	/**
	 * Null when the file can't be read.
	 */
	public static String readFileAsString(String path) {
		try {
			RandomAccessFile file = new RandomAccessFile(path, "r");
			try {
				byte[] data = new byte[(int) file.length()];
				file.readFully(data);
				return new String(data, "UTF-8");
			} finally {
				file.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Creates the file or replaces its contents.
	 */
	public static void writeFileAsString(String path, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(path));
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
