// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public class XDValue {
	private boolean _value;

	public XDValue(boolean value) {
		_value = value;
	}

	/**
	 * "true" or "false", as a boolean property's value is written.
	 */
	public String toString() {
		return String.valueOf(_value);
	}
}
