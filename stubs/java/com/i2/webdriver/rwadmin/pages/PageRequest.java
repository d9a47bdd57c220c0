// Stand-in for the component framework, which can't be had here: the page request and the XML builder.
package com.i2.webdriver.rwadmin.pages;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PageRequest {
	private boolean _isRedirected;

	public HttpServletRequest getServletRequest() {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public HttpServletResponse getServletResponse() {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public String getParameter(String name) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public String[] getParameterValues(String name) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public Object getSessionAttribute(String name) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public void setIsRedirected(boolean isRedirected) {
		_isRedirected = isRedirected;
	}
}
