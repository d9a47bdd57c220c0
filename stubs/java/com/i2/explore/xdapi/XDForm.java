// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XDForm {
	XDClass _cls;
	Element _e;
	List<XDFormProperty> _props = new ArrayList<XDFormProperty>();
	List<XDForm> _related = new ArrayList<XDForm>();
	XDForm _helper;
	XDItemSet _set = new XDItemSet(this);
	XDRelationPath _path;
	String _id;
	Set<String> _excluded = new HashSet<String>();

	/**
	 * A form of the class from its catalog element, or with main given, the helper form of main.
	 */
	XDForm(XDClass cls, Element e, XDForm main) {
		_cls = cls;
		_e = e;
		if (main != null) {
			_props.addAll(main._props);
			_related = main._related;
			for (XDProperty d : cls._props.values()) {
				boolean on = false;
				for (XDFormProperty p : main._props)
					on |= p._e == d._e && p._path.isEmpty();
				if (!on)
					add(new ArrayList<XDProperty>(), d, null);
			}
			return;
		}
		for (String t : e.getAttribute("props").trim().split("\\s+")) {
			if (t.length() == 0)
				continue;
			String[] s = t.split("\\.");
			List<XDProperty> path = new ArrayList<XDProperty>();
			XDClass c = rowClass();
			for (int i = 0; i < s.length - 1; c = path.get(i++).target())
				path.add(prop(c, s[i]));
			add(path, prop(c, s[s.length - 1]), null);
		}
		NodeList n = e.getElementsByTagName("related");
		for (int i = 0; i < n.getLength(); i++) {
			Element r = (Element) n.item(i);
			XDClass c = cls._conn.cls(r.getAttribute("class"));
			XDForm f = c.form(c.forms("name", r.getAttribute("form")));
			f._path = new XDRelationPath(r.getAttribute("path"));
			_related.add(f);
		}
		_helper = new XDForm(cls, e, this);
	}

	/**
	 * The class of the form's rows: its own, or with rows="C:P>Q ... R:P" the class R of the related objects.
	 */
	private XDClass rowClass() {
		String[] steps = _e.getAttribute("rows").trim().split("\\s+");
		String last = steps[steps.length - 1];
		return last.isEmpty() ? _cls : _cls._conn.cls(last.split(":")[0]);
	}

	/**
	 * The rows of an object the form finds: itself, or the related objects one step of rows after another
	 * leads to. A step "C:P" takes the objects of class C whose pointer P points to one reached so far,
	 * and with ">Q" moves on to what their pointer Q points to.
	 */
	Collection<XDObject> rows(XDObject o) {
		Collection<XDObject> at = Collections.singleton(o);
		for (String step : _e.getAttribute("rows").trim().split("\\s+")) {
			if (step.isEmpty())
				continue;
			String[] s = step.split("[:>]");
			Set<String> ids = new HashSet<String>();
			for (XDObject a : at)
				ids.add(a._id);
			Collection<XDObject> next = new LinkedHashSet<XDObject>();
			for (XDObject r : _cls._conn.cls(s[0])._objects) {
				XDObject to = s.length == 2 ? r : _cls._conn._objects.get(r.value(s[2]));
				if (ids.contains(r.value(s[1])) && to != null)
					next.add(to);
			}
			at = next;
		}
		return at;
	}

	private static XDProperty prop(XDClass c, String dbName) {
		if (c == null || !c._props.containsKey(dbName))
			throw new IllegalArgumentException("No property " + dbName + " in class " + (c == null ? null : c._db));
		return c._props.get(dbName);
	}

	private void add(List<XDProperty> path, XDProperty d, XDFormProperty ptr) {
		XDFormProperty p = new XDFormProperty(this, path, d, ptr);
		_props.add(p);
		if (d.pointer() && d.target() != null) {
			List<XDProperty> to = new ArrayList<XDProperty>(path);
			to.add(d);
			for (XDProperty k : d.target().keys())
				add(to, k, p);
		}
	}

	/**
	 * The form's criteria: those of its properties, its helper's, its object id, the ids left out and
	 * its related forms'.
	 */
	List<XDFormProperty> all() {
		return _helper == null ? _props : _helper._props;
	}

	boolean criteria() {
		boolean c = _id != null || !_excluded.isEmpty();
		for (XDFormProperty p : all())
			c |= p._value != null;
		for (XDForm f : _related)
			c |= f.criteria();
		return c;
	}

	boolean matches(XDObject o) {
		if (_id != null && !_id.equals(o._id) || _excluded.contains(o._id))
			return false;
		for (XDFormProperty p : all())
			if (p._value != null && !p.match(o))
				return false;
		for (XDForm f : _related)
			if (f.criteria() && !f.related(o))
				return false;
		return true;
	}

	/**
	 * Whether an object of this related form's class, linked to o through the path's pointer (o's or its
	 * own), meets this form's criteria.
	 */
	private boolean related(XDObject o) {
		String p = _path._path;
		boolean out = o._cls._props.containsKey(p);
		for (XDObject r : _cls._objects)
			if ((out ? r._id.equals(o.value(p)) : o._id.equals(r.value(p))) && matches(r))
				return true;
		return false;
	}

	public XDItemSet getXDItemSet() throws XDException {
		return _set;
	}

	public XDForm getHelperXDForm() throws XDException {
		return _helper;
	}

	public XDFormProperty[] getExpandedXDFormProperties(boolean flag) throws XDException {
		return _props.toArray(new XDFormProperty[0]);
	}

	public XDFormProperty getXDFormPropertyByDBName(String dbName) throws XDException {
		for (int own = 1; own >= 0; own--)
			for (XDFormProperty p : _props)
				if (p._db.equals(dbName) && (own == 0 || p._path.isEmpty()))
					return p;
		return null;
	}

	public String getLabel() throws XDException {
		return _e.hasAttribute("label") ? _e.getAttribute("label") : getName();
	}

	public String getName() throws XDException {
		return _e.getAttribute("name");
	}

	public XDRelationPath getXDRelationPath() throws XDException {
		return _path;
	}

	public XDForm getRelatedXDForm(String formName, XDRelationPath path) throws XDException {
		for (XDForm f : _related)
			if (f.getName().equals(formName) && path != null && f._path._path.equals(path._path))
				return f;
		return null;
	}

	public XDFormProperty getRelatedObjectPointer(XDRelationPath path) throws XDException {
		for (XDFormProperty p : all())
			if (p.pointer() && p.key().equals(path._path))
				return p;
		return null;
	}

	public XDClass getBaseXDClass() throws XDException {
		return _cls;
	}

	public XDClass getOwningXDClass() throws XDException {
		return _cls;
	}

	public boolean isCompound() throws XDException {
		return !_related.isEmpty();
	}

	public void clearAllValues() throws XDException {
		for (XDFormProperty p : all())
			p.set(null, false, null);
		for (XDForm f : _related)
			f.clearAllValues();
		_id = null;
		_excluded.clear();
	}

	public void clearAllValues(boolean flag) throws XDException {
		clearAllValues();
	}

	public void setObjectIDProperty(String objectId) throws XDException {
		_id = objectId;
	}

	public void setObjectIDProperty(XDObject object) throws XDException {
		_id = object._id;
	}

	/**
	 * The stand-in always returns the data.
	 */
	public void setDataReturnMode(boolean mode) throws XDException {
	}

	/**
	 * The stand-in checks no permissions.
	 */
	public void setPermissionCheckingMode(boolean mode) throws XDException {
	}

	public void setExcludedObjectIDs(Collection objectIds) throws XDException {
		_excluded = objectIds == null ? new HashSet<String>() : new HashSet<String>(objectIds);
	}
}
