// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public final class XDFormTypeENC {
	public static final XDFormTypeENC SEARCH = new XDFormTypeENC();

	private XDFormTypeENC() {
	}
}
