// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public class XDEditException extends XDException {
	public XDEditException(String message) {
		super(message);
	}

	public static class PKeyUsedException extends XDEditException {
		public PKeyUsedException(String message) {
			super(message);
		}
	}

	public static class EnumValueException extends XDEditException {
		public EnumValueException(String message) {
			super(message);
		}
	}
}
