// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public class XDLocaleInfo {
	public java.util.Locale getLocale() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}
}
