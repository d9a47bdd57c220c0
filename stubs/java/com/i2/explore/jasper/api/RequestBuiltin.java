// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RequestBuiltin {
	private ParamsBuiltin _query;
	private ParamsBuiltin _form;
	private HttpServletRequest _req;
	private HttpServletResponse _res;

	public RequestBuiltin(ParamsBuiltin query, ParamsBuiltin form, HttpServletRequest req, HttpServletResponse res) {
		_query = query;
		_form = form;
		_req = req;
		_res = res;
	}

	public HttpServletRequest getServletRequest() {
		return _req;
	}

	public HttpServletResponse getServletResponse() {
		return _res;
	}

	public ParamsBuiltin QueryString() {
		return _query;
	}

	public ParamsBuiltin Form() {
		return _form;
	}
}
