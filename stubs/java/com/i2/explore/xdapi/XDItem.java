// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class XDItem {
	XDForm _form;
	XDObject _obj;
	Map<XDFormProperty, String> _edits = new LinkedHashMap<XDFormProperty, String>();
	XDEditOperationENC _op;
	XDEditStatusENC _status;
	XDException _ex;
	boolean _deleted;

	XDItem(XDForm form, XDObject obj) {
		_form = form;
		_obj = obj;
	}

	/**
	 * Applies the row's edit operation; a failure is kept as the row's status and exception.
	 */
	boolean edit() {
		if (_op == null || _op == XDEditOperationENC.NOOP)
			return true;
		XDConnection conn = _form._cls._conn;
		try {
			if (_op == XDEditOperationENC.DELETE) {
				if (_obj != null)
					conn.remove(_obj);
				_deleted = true;
				return true;
			}
			if (_obj == null && _op == XDEditOperationENC.MODIFY)
				throw new XDEditException("There is no object to modify.");
			XDObject o = _obj != null ? _obj : conn.newObject(_form._cls, null);
			Map<String, String> v = new HashMap<String, String>(o._values);
			for (Map.Entry<XDFormProperty, String> e : _edits.entrySet()) {
				XDFormProperty p = e.getKey();
				String s = e.getValue();
				if (p._ptr != null && p._path.size() == 1) {
					XDObject to = s == null ? null : p._cls.find(p._db, s);
					if (s != null && to == null)
						throw new XDEditException("There is no " + p._cls._name + " with " + p.a("label") + " " + s + ".");
					v.put(p._ptr._db, to == null ? null : to._id);
				} else if (!p._path.isEmpty())
					throw new XDEditException(p.a("label") + " belongs to another class.");
				else if (s != null && p.a("enum").length() > 0 && !Arrays.asList(p.a("enum").split("\\|")).contains(s))
					throw new XDEditException.EnumValueException(s + " is not a value of " + p.a("label") + ".");
				else
					v.put(p._db, s);
			}
			XDProperty[] keys = _form._cls.keys();
			for (XDObject x : _form._cls._objects) {
				boolean same = x != o && keys.length > 0;
				for (XDProperty k : keys)
					same &= String.valueOf(v.get(k._db)).equals(String.valueOf(x.value(k._db)));
				if (same)
					throw new XDEditException.PKeyUsedException(_form._cls.getLabel() + " " + x._id + " has the same primary key.");
			}
			o._values.putAll(v);
			_status = _obj == null ? XDEditStatusENC.INSERTED : XDEditStatusENC.MODIFIED;
			if (_obj == null)
				conn.add(_obj = o);
			_edits.clear();
			_ex = null;
			return true;
		} catch (XDException e) {
			_status = XDEditStatusENC.FAILED;
			_ex = e;
			return false;
		}
	}

	public String getObjectID() throws XDException {
		return _obj == null ? null : _obj._id;
	}

	public XDForm getXDForm() throws XDException {
		return _form;
	}

	public XDClass getBottomXDClass() throws XDException {
		return _obj == null ? _form._cls : _obj._cls;
	}

	public int getNumberOfColumns() throws XDException {
		return _form._props.size();
	}

	public String getStringValue(int column) throws XDException {
		return getStringValue(_form._props.get(column));
	}

	public XDFormProperty getXDFormProperty(int column) throws XDException {
		return _form._props.get(column);
	}

	public String getStringValue(XDFormProperty prop) throws XDException {
		return _edits.containsKey(prop) ? _edits.get(prop) : _obj == null ? null : prop.cell(_obj);
	}

	public XDObject getPointerValue(XDFormProperty prop) throws XDException {
		return _form._cls._conn._objects.get(getStringValue(prop));
	}

	public void setStringValue(XDFormProperty prop, String value) throws XDException {
		_edits.put(prop, value);
	}

	public void setEditOperation(XDEditOperationENC op) throws XDException {
		_op = op;
	}

	/**
	 * Throws a value outside a property's enum; other failures only set the status.
	 */
	public boolean executeEdit() throws XDException {
		if (!edit() && _ex instanceof XDEditException.EnumValueException)
			throw _ex;
		return _status != XDEditStatusENC.FAILED;
	}

	public XDEditStatusENC getEditStatus() throws XDException {
		return _status;
	}

	public XDException getEditXDException() throws XDException {
		return _ex;
	}

	public XDObject getMetamodelXDObject() throws XDException {
		return _obj;
	}
}
