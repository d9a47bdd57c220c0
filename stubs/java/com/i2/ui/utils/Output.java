// Stand-in for the component framework, which can't be had here: its static helpers.
package com.i2.ui.utils;

import com.i2.webdriver.rwadmin.pages.PageRequest;

public class Output {
	public static boolean Debug;

	public static void write(String msg) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static void write(String msg, int level) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static void writeWithSessionId(PageRequest request, String msg, int level) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
