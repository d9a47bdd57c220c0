// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public final class XDEditOperationENC {
	public static final XDEditOperationENC MODIFY = new XDEditOperationENC();
	public static final XDEditOperationENC INSERTORMODIFY = new XDEditOperationENC();
	public static final XDEditOperationENC DELETE = new XDEditOperationENC();
	public static final XDEditOperationENC NOOP = new XDEditOperationENC();

	private XDEditOperationENC() {
	}
}
