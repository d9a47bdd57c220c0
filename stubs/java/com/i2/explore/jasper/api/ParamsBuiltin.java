// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

public class ParamsBuiltin {
	public String getString(String key) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public String getString(String key, String dflt) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public int getInt(String key, int dflt) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public boolean getBoolean(String key, boolean dflt) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public Object get(String key) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
