// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class PageBuiltin extends ParamsBuiltin {
	Map _set = new LinkedHashMap();

	public PageBuiltin(Map values) {
		super(values);
	}

	public void set(String key, Object value) {
		_values.put(key, value);
		_set.put(key, value);
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}
}
