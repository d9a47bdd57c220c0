// Stand-in for the component framework, which can't be had here: its static helpers.
package com.i2.ui.utils;

import com.i2.webdriver.rwadmin.pages.PageRequest;

public class LocalizationHelper {
	public static String getLocalizedAlertMessage(PageRequest request, String key) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
