// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A class is also an object, whose attachments are the class's own (read where the state holds an object).
 */
public class XDClass extends XDObject {
	XDConnection _conn;
	Element _e;
	String _name;
	String _db;
	Map<String, XDProperty> _props = new LinkedHashMap<String, XDProperty>();
	List<XDObject> _objects = new ArrayList<XDObject>();

	XDClass(XDConnection conn, Element e) {
		_conn = conn;
		_cls = this;
		_e = e;
		_name = e.getAttribute("name");
		_db = e.getAttribute("db");
		NodeList n = e.getElementsByTagName("property");
		for (int i = 0; i < n.getLength(); i++)
			add((Element) n.item(i));
		if (!_props.containsKey("OBJ_ID")) {
			Element id = e.getOwnerDocument().createElement("property");
			id.setAttribute("db", "OBJ_ID");
			id.setAttribute("label", "Object ID");
			add(id);
		}
	}

	private void add(Element p) {
		_props.put(p.getAttribute("db"), new XDProperty(this, p));
	}

	XDProperty[] keys() {
		List<XDProperty> l = new ArrayList<XDProperty>();
		for (XDProperty p : _props.values())
			if (p.a("pk").equals("true"))
				l.add(p);
		return l.toArray(new XDProperty[0]);
	}

	XDObject find(String dbName, String value) {
		for (XDObject o : _objects)
			if (value.equals(o.value(dbName)))
				return o;
		return null;
	}

	/**
	 * Form elements whose attribute equals the value (all when the value is null).
	 */
	List<Element> forms(String attr, String value) {
		List<Element> l = new ArrayList<Element>();
		NodeList n = _e.getElementsByTagName("form");
		for (int i = 0; i < n.getLength(); i++)
			if (value == null || value.equals(((Element) n.item(i)).getAttribute(attr)))
				l.add((Element) n.item(i));
		return l;
	}

	XDForm form(List<Element> l) {
		return l.isEmpty() ? null : new XDForm(this, l.get(0), null);
	}

	public String getName() throws XDException {
		return _name;
	}

	public String getDBName() throws XDException {
		return _db;
	}

	public String getLabel() throws XDException {
		return _e.hasAttribute("label") ? _e.getAttribute("label") : _name;
	}

	public XDForm getDefaultXDForm() throws XDException {
		List<Element> l = forms("default", "true");
		return form(l.isEmpty() ? forms(null, null) : l);
	}

	public XDForm getDetailXDForm() throws XDException {
		return form(forms("type", "DETAIL"));
	}

	public XDForm getEditXDForm(String formName) throws XDException {
		return getXDFormByName(formName);
	}

	public XDForm getXDFormByName(String name) throws XDException {
		return form(forms("name", name));
	}

	public XDForm getPreferredXDForm(XDPreferredFormTypeENC type) throws XDException {
		return form(forms("preferred", type._name));
	}

	public XDFormDescriptor[] getXDFormDescriptors(XDFormTypeENC type) throws XDException {
		List<Element> l = forms("type", type._name);
		XDFormDescriptor[] d = new XDFormDescriptor[l.size()];
		for (int i = 0; i < d.length; i++)
			d[i] = new XDFormDescriptor(l.get(i));
		return d;
	}

	public XDForm getXDForm(XDFormDescriptor descriptor, boolean flag, XDFormOptions options) throws XDException {
		return new XDForm(this, descriptor._e, null);
	}

	public XDAttachment[] getClassLevelAttachments() throws XDException {
		return _attachments.toArray(new XDAttachment[0]);
	}
}
