// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import java.util.List;

public class XDFormProperty extends XDProperty {
	XDForm _form;
	List<XDProperty> _path;
	String _value;
	boolean _literal;
	XDUOM _uom;

	XDFormProperty(XDForm form, List<XDProperty> path, XDProperty def, XDFormProperty ptr) {
		super(def._cls, def._e);
		_form = form;
		_path = path;
		_ptr = ptr;
	}

	/**
	 * The pointers followed from the form's class, then the db name, joined by dots.
	 */
	String key() {
		StringBuilder b = new StringBuilder();
		for (XDProperty p : _path)
			b.append(p._db).append('.');
		return b.append(_db).toString();
	}

	String cell(XDObject o) {
		for (int i = 0; o != null && i < _path.size(); i++)
			o = _cls._conn._objects.get(o.value(_path.get(i)._db));
		return o == null ? null : o.value(_db);
	}

	boolean match(XDObject o) {
		boolean ctx = a("context").equals("true");
		String c = ctx ? o._values.values().toString() : cell(o);
		if (c == null)
			return false;
		String[] any = _literal ? new String[] {_value} : _value.split("\\|");
		for (String v : any)
			if (ctx ? c.toLowerCase().contains(v.toLowerCase()) : same(v, c))
				return true;
		return false;
	}

	private boolean same(String v, String c) {
		try {
			if (a("type").equals("number"))
				return Double.parseDouble(v) * (_uom == null ? 1 : _uom._size) == Double.parseDouble(c);
		} catch (NumberFormatException e) {
		}
		if (_literal)
			return v.equalsIgnoreCase(c);
		return c.toLowerCase().matches("\\Q" + v.toLowerCase().replace("*", "\\E.*\\Q") + "\\E");
	}

	void set(String value, boolean literal, XDUOM uom) {
		_value = value;
		_literal = literal;
		_uom = uom;
	}

	public String getDBName() throws XDException {
		return _db;
	}

	public String getLabel() throws XDException {
		return a("label");
	}

	public String getUniqueIdentificationString() throws XDException {
		return _ptr != null ? _ptr.getUniqueIdentificationString() + "/" + _db : _form._cls._db + "." + key();
	}

	public XDClass getBaseXDClass() throws XDException {
		return _cls;
	}

	public XDClass getOwningXDClass() throws XDException {
		return _cls;
	}

	public boolean isCrossClass() throws XDException {
		return _path.size() > (_ptr == null ? 0 : 1);
	}

	public XDRelationPath getXDRelationPath() throws XDException {
		return _path.isEmpty() ? null : new XDRelationPath(key().substring(0, key().lastIndexOf('.')));
	}

	public boolean isPointer() throws XDException {
		return pointer();
	}

	public XDProperty getPointedPrimaryKeyByDBName(String dbName) throws XDException {
		for (XDFormProperty p : _form._props)
			if (p._ptr == this && p._db.equals(dbName))
				return p;
		return null;
	}

	public boolean isPicture() throws XDException {
		return a("picture").equals("true");
	}

	public boolean isURL() throws XDException {
		return a("url").equals("true");
	}

	public boolean isContextSearchable() throws XDException {
		return a("context").equals("true");
	}

	public int getDisplayLength() throws XDException {
		return a("length").length() > 0 ? Integer.parseInt(a("length")) : 255;
	}

	public XDUOM getDisplayXDUOM() throws XDException {
		XDUOM[] u = getXDUOMs();
		return u == null ? null : u[0];
	}

	public XDUOM[] getXDUOMs() throws XDException {
		if (a("units").length() == 0)
			return null;
		String[] s = a("units").split("\\|");
		XDUOM[] u = new XDUOM[s.length];
		for (int i = 0; i < s.length; i++)
			u[i] = new XDUOM(s[i].replaceAll(":.*", ""), s[i].contains(":") ? Double.parseDouble(s[i].replaceAll(".*:", "")) : 1);
		return u;
	}

	public void setStringValue(String value) throws XDException {
		set(value, false, null);
	}

	public void setStringValue(String value, XDUOM uom) throws XDException {
		set(value, false, uom);
	}

	public void setLiteralStringValue(String value) throws XDException {
		set(value, true, null);
	}

	public void setPointerValue(XDObject object) throws XDException {
		set(object == null ? null : object._id, false, null);
	}

	public String getStringValue() throws XDException {
		return _value;
	}
}
