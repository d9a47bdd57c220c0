// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public final class XDPreferredFormTypeENC {
	public static final XDPreferredFormTypeENC SEARCHRESULT = new XDPreferredFormTypeENC();

	private XDPreferredFormTypeENC() {
	}
}
