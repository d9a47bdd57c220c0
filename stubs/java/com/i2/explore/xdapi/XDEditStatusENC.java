// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public final class XDEditStatusENC {
	public static final XDEditStatusENC FAILED = new XDEditStatusENC();
	public static final XDEditStatusENC INSERTED = new XDEditStatusENC();
	public static final XDEditStatusENC MODIFIED = new XDEditStatusENC();

	private XDEditStatusENC() {
	}
}
