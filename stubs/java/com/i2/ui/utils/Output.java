// Stand-in for the component framework, which can't be had here: its static helpers.
package com.i2.ui.utils;

import com.i2.webdriver.rwadmin.pages.PageRequest;

public class Output {
	public static boolean Debug;

	public static void write(String msg) {
		write(msg, 1);
	}

	public static void write(String msg, int level) {
		if (Debug)
			System.err.println("[" + level + "] " + msg);
	}

	public static void writeWithSessionId(PageRequest request, String msg, int level) {
		write(request.getServletRequest().getSession().getId() + ": " + msg, level);
	}
}
