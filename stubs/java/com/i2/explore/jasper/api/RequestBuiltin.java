// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

public class RequestBuiltin {
	private ParamsBuiltin _query;
	private ParamsBuiltin _form;

	public RequestBuiltin(ParamsBuiltin query, ParamsBuiltin form) {
		_query = query;
		_form = form;
	}

	public ParamsBuiltin QueryString() {
		return _query;
	}

	public ParamsBuiltin Form() {
		return _form;
	}
}
