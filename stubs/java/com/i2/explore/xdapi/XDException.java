// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import java.util.Locale;

public class XDException extends Exception {
	public XDException(String message) {
		super(message);
	}

	public String getLocalizedMessage(Locale locale) {
		return getLocalizedMessage();
	}
}
