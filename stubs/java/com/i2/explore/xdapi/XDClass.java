// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public class XDClass {
	public String getName() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public String getDBName() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public String getLabel() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDForm getDefaultXDForm() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDForm getDetailXDForm() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDForm getEditXDForm(String formName) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDForm getXDFormByName(String name) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDForm getPreferredXDForm(XDPreferredFormTypeENC type) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDFormDescriptor[] getXDFormDescriptors(XDFormTypeENC type) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDForm getXDForm(XDFormDescriptor descriptor, boolean flag, XDFormOptions options) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDAttachment[] getClassLevelAttachments() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}
}
