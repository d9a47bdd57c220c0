// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public final class XDDataTypeENC {
	public static final XDDataTypeENC POINTER = new XDDataTypeENC();

	private XDDataTypeENC() {
	}
}
