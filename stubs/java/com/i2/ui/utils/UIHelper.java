// Stand-in for the component framework, which can't be had here: its static helpers.
package com.i2.ui.utils;

import javax.servlet.http.HttpServletRequest;

import com.i2.explore.xdapi.XDConnection;
import com.i2.webdriver.rwadmin.pages.PageRequest;

public class UIHelper {
	public static String getBaseURL(PageRequest request) {
		HttpServletRequest req = request.getServletRequest();
		return req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort() + req.getContextPath();
	}

	public static String createRelativePageURL(PageRequest request, String pageName, String event, String extraQuery) {
		return "/xslt?page=" + pageName + "&EVENT=" + event + (extraQuery == null ? "" : "&" + extraQuery);
	}

	public static String getInvokedPage(PageRequest request) {
		return request.getParameter("page");
	}

	public static XDConnection getSavedXDConnection(PageRequest request) {
		return (XDConnection) request.getSessionAttribute("XD_CONNECTION");
	}
}
