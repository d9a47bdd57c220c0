// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

public class SessionBuiltin {
	public Object get(String key) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public void set(String key, Object value) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public String getId() {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
