// Stand-in for the component framework, which can't be had here: its static helpers.
package com.i2.ui.utils;

import java.util.Properties;

import com.i2.explore.jasper.api.PageServer;
import com.i2.webdriver.rwadmin.pages.PageRequest;

public class LocalizationHelper {
	private static Properties _alerts = PageServer.load("/alerts.properties");

	public static String getLocalizedAlertMessage(PageRequest request, String key) {
		return _alerts.getProperty(key, key);
	}
}
