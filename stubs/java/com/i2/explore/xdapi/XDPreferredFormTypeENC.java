// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public final class XDPreferredFormTypeENC {
	public static final XDPreferredFormTypeENC SEARCHRESULT = new XDPreferredFormTypeENC("SEARCHRESULT");

	final String _name;

	private XDPreferredFormTypeENC(String name) {
		_name = name;
	}
}
