// Stand-in for the catalog database API, which can't be had here.
package com.i2.explore.xdapi;

public class XDAttachment extends XDObject {
	public XDAttachment attachToXDObject(XDObject object) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDAttachment attachToXDObject(XDObject object, boolean shared) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDAttachment attachToXDClass(XDClass cls) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void detach() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public boolean checkImageFile() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void putImageFile(java.io.File file) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void checkIn() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void checkOut() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void unlock() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDAttachmentStatusENC getStatus() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public String getFileName() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public String getFileType() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public XDConnection getConnection() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void setPreferenceLevelForAllGroups(int level) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void setPreferenceLevelForXDGroup(int level, XDGroup group) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void clearPreferenceLevelForAllGroups() throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}

	public void clearPreferenceLevelForXDGroup(XDGroup group) throws XDException {
		throw new UnsupportedOperationException("Catalog database stand-in and the sample catalog");
	}
}
