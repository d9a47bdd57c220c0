// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public class XDLocaleInfo {
	java.util.Locale _locale;

	XDLocaleInfo(java.util.Locale locale) {
		_locale = locale;
	}

	public java.util.Locale getLocale() throws XDException {
		return _locale;
	}
}
