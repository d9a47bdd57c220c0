// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public class XDForm {
	public XDItemSet getXDItemSet() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDForm getHelperXDForm() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDFormProperty[] getExpandedXDFormProperties(boolean flag) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDFormProperty getXDFormPropertyByDBName(String dbName) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public String getLabel() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public String getName() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDRelationPath getXDRelationPath() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDForm getRelatedXDForm(String formName, XDRelationPath path) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDFormProperty getRelatedObjectPointer(XDRelationPath path) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDClass getBaseXDClass() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDClass getOwningXDClass() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public boolean isCompound() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void clearAllValues() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void clearAllValues(boolean flag) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void setObjectIDProperty(String objectId) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void setObjectIDProperty(XDObject object) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void setDataReturnMode(boolean mode) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void setPermissionCheckingMode(boolean mode) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}
}
