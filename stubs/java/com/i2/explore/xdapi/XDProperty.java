// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import org.w3c.dom.Element;

public class XDProperty {
	XDClass _cls;
	Element _e;
	String _db;
	XDFormProperty _ptr;

	XDProperty(XDClass cls, Element e) {
		_cls = cls;
		_e = e;
		_db = e.getAttribute("db");
	}

	String a(String name) {
		return _e.getAttribute(name);
	}

	boolean pointer() {
		return a("type").equals("pointer");
	}

	XDClass target() {
		return _cls._conn.cls(a("to"));
	}

	public boolean isPointedPrimaryKey() throws XDException {
		return _ptr != null;
	}

	public XDProperty getPointerXDProperty() throws XDException {
		return _ptr;
	}

	public boolean isHidden() throws XDException {
		return a("hidden").equals("true");
	}

	public boolean isHiddenFromDisplay() throws XDException {
		return a("hidden").length() > 0;
	}

	public XDDataTypeENC getDisplayType() throws XDException {
		return pointer() ? XDDataTypeENC.POINTER : null;
	}

	public XDProperty[] getPointedPrimaryKeys() throws XDException {
		return target() == null ? new XDProperty[0] : target().keys();
	}
}
