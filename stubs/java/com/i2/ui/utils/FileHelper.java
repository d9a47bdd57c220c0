// Stand-in for the component framework, which can't be had here: its static helpers.
package com.i2.ui.utils;

public class FileHelper {
	public static int maxfilesize;

	public static String getApplicationRoot() {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static String encodeFileName(String name) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
