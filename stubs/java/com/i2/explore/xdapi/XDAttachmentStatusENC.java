// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public final class XDAttachmentStatusENC {
	public static final XDAttachmentStatusENC NULL = new XDAttachmentStatusENC();

	private XDAttachmentStatusENC() {
	}
}
