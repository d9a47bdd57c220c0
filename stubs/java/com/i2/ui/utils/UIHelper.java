// Stand-in for the component framework, which can't be had here: its static helpers.
package com.i2.ui.utils;

import com.i2.explore.xdapi.XDConnection;
import com.i2.webdriver.rwadmin.pages.PageRequest;

public class UIHelper {
	public static String getBaseURL(PageRequest request) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static String createRelativePageURL(PageRequest request, String pageName, String event, String extraQuery) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static String getInvokedPage(PageRequest request) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static XDConnection getSavedXDConnection(PageRequest request) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
