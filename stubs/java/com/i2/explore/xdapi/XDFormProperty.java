// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public class XDFormProperty extends XDProperty {
	public String getDBName() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public String getLabel() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public String getUniqueIdentificationString() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDClass getBaseXDClass() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDClass getOwningXDClass() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public boolean isCrossClass() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDRelationPath getXDRelationPath() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public boolean isPointer() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDProperty getPointedPrimaryKeyByDBName(String dbName) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public boolean isPicture() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public boolean isURL() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public boolean isContextSearchable() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public int getDisplayLength() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDUOM getDisplayXDUOM() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDUOM[] getXDUOMs() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void setStringValue(String value) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void setStringValue(String value, XDUOM uom) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void setLiteralStringValue(String value) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void setPointerValue(XDObject object) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public String getStringValue() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}
}
