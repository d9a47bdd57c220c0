// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

import java.util.Map;

public class ParamsBuiltin {
	protected Map _values;

	public ParamsBuiltin(Map values) {
		_values = values;
	}

	public String getString(String key) {
		return getString(key, null);
	}

	public String getString(String key, String dflt) {
		Object v = get(key);
		return v == null ? dflt : v.toString();
	}

	public int getInt(String key, int dflt) {
		Object v = get(key);
		try {
			return v instanceof Integer ? ((Integer) v).intValue() : Integer.parseInt(v.toString().trim());
		} catch (Exception e) {
			return dflt;
		}
	}

	public boolean getBoolean(String key, boolean dflt) {
		Object v = get(key);
		return v == null ? dflt : Boolean.valueOf(v.toString().trim()).booleanValue();
	}

	public Object get(String key) {
		return _values.get(key);
	}
}
