// Stand-in for the component framework, which can't be had here: its static helpers.
package com.i2.ui.utils;

public class FileHelper {
	public static int maxfilesize = 10 * 1024 * 1024;

	public static String getApplicationRoot() {
		return System.getProperty("java.io.tmpdir");
	}

	public static String encodeFileName(String name) {
		return name.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
