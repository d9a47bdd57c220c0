// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public final class XDDataTypeENC {
	public static final XDDataTypeENC POINTER = new XDDataTypeENC();

	private XDDataTypeENC() {
	}
}
