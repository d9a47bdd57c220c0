// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public final class XDEditStatusENC {
	public static final XDEditStatusENC FAILED = new XDEditStatusENC();
	public static final XDEditStatusENC INSERTED = new XDEditStatusENC();
	public static final XDEditStatusENC MODIFIED = new XDEditStatusENC();

	private XDEditStatusENC() {
	}
}
