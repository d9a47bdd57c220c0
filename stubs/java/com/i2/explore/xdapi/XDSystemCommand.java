// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public class XDSystemCommand {
	public String getFileType() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public String getLabel() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}
}
