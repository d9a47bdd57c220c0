// Stand-in for the component framework, which can't be had here: the page request and the XML builder.
package com.i2.webdriver.rwadmin.pages;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PageRequest {
	private HttpServletRequest _request;
	private HttpServletResponse _response;
	private boolean _isRedirected;

	public PageRequest(HttpServletRequest request, HttpServletResponse response) {
		_request = request;
		_response = response;
	}

	public HttpServletRequest getServletRequest() {
		return _request;
	}

	public HttpServletResponse getServletResponse() {
		return _response;
	}

	public String getParameter(String name) {
		return _request.getParameter(name);
	}

	public String[] getParameterValues(String name) {
		return _request.getParameterValues(name);
	}

	public Object getSessionAttribute(String name) {
		return _request.getSession().getAttribute(name);
	}

	public void setIsRedirected(boolean isRedirected) {
		_isRedirected = isRedirected;
	}

	public boolean isRedirected() {
		return _isRedirected;
	}
}
