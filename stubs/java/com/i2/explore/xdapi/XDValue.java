// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public class XDValue {
	private boolean _value;

	public XDValue(boolean value) {
		_value = value;
	}
}
