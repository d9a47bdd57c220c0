// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

import javax.servlet.http.HttpSession;

public class SessionBuiltin {
	private HttpSession _session;

	public SessionBuiltin(HttpSession session) {
		_session = session;
	}

	public Object get(String key) {
		return _session.getAttribute(key);
	}

	public void set(String key, Object value) {
		_session.setAttribute(key, value);
	}

	public String getId() {
		return _session.getId();
	}
}
