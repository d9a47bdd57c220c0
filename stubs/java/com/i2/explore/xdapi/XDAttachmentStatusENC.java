// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public final class XDAttachmentStatusENC {
	public static final XDAttachmentStatusENC NULL = new XDAttachmentStatusENC("NULL");
	static final XDAttachmentStatusENC CHECKED_IN = new XDAttachmentStatusENC("CHECKED_IN");
	static final XDAttachmentStatusENC CHECKED_OUT = new XDAttachmentStatusENC("CHECKED_OUT");

	private final String _name;

	private XDAttachmentStatusENC(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
