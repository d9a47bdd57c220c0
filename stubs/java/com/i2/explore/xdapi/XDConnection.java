// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public class XDConnection {
	public XDClass getXDClassByName(String name) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDClass getXDClassByDBName(String dbName) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDObject getXDObject(String objectId) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDUser getXDUser() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDLocaleInfo getXDLocaleInfo() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDSystemAdmin getXDSystemAdmin() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDSystemCommand[] getXDSystemCommands() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}
}
