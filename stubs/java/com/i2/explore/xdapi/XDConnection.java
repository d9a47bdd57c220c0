// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/*
 * The catalog file (elements may sit anywhere below the root, e.g. grouped in blocks):
 *
 * <catalog label="DB label" locale="en-US">
 *   <user name="buyer" password="..." groups="Group A,Group B"/>
 *   <class name="Manufacturer Item" db="CDM_MFR_ITEM" label="...">         label defaults to name
 *     <property db="CDM_ITEM_ID" label="Item ID" type="string|number|boolean|pointer" to="pointed class db"
 *       pk="true" enum="A|B" units="mm|cm:10" length="40" hidden="true|display" picture="true" url="true"
 *       context="true"/>
 *     <form name="CSM_MI" label="..." type="SEARCH|DETAIL|..." preferred="SEARCHRESULT" default="true"
 *       props="CDM_ITEM_ID CDM_MFR_PTR CDM_MFR_PTR.CDM_ORG_NAME OBJ_ID">
 *       <related form="form name" class="class db" path="pointer db name"/>
 *     </form>
 *   </class>
 *   <object class="class db" id="MI1" CDM_ITEM_ID="..." CDM_MFR_PTR="ORG1"/>      id may be left out
 *   <attach object="graphics object id" to="object id"/>   or   <attach object="..." class="class db"/>
 * </catalog>
 *
 * A pointer's value is the pointed object's id; a pointer without "to" may point to any object. Units: the
 * first is the one values are kept in, ":n" is the size of another unit in it. A form's props: own
 * properties, "P.Q.X" = property X reached through pointers P then Q (cross-class), OBJ_ID = the object id;
 * each pointer is followed by its pointed class's primary keys. A form's helper form holds its properties
 * and then every other property of the class; a related form's path is a pointer of either class. A form
 * with rows="C:P>Q ... R:P" has the related objects of those it finds as its rows (see XDForm.rows).
 * S_GPH_CLASS objects are attachments, stored in <catalog dir>/<S_GPH_FILE_SUBDIR>/<S_GPH_FILE_NAME>;
 * S_CMD_CLASS (S_CMD_NAME, S_CMD_FILE_TYPE) holds the system commands, S_ALS_CLASS (S_ALS_NAME,
 * S_ALS_VALUE) the system aliases.
 */
public class XDConnection {
	File _dir;
	Locale _locale;
	XDUser _user;
	List<XDClass> _classes = new ArrayList<XDClass>();
	Map<String, XDObject> _objects = new HashMap<String, XDObject>();
	int _seq;

	public static XDConnection open(String catalogPath, String userName) throws XDException {
		XDConnection c = new XDConnection();
		File file = new File(catalogPath).getAbsoluteFile();
		c._dir = file.getParentFile();
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			throw new XDException("Cannot read the catalog " + catalogPath + ": " + e.getMessage());
		}
		c._locale = Locale.forLanguageTag(root.getAttribute("locale"));
		NodeList n = root.getElementsByTagName("user");
		for (int i = 0; i < n.getLength(); i++)
			if (((Element) n.item(i)).getAttribute("name").equals(userName))
				c._user = new XDUser((Element) n.item(i), root.getAttribute("label"));
		if (c._user == null)
			throw new XDException("Unknown user " + userName);
		n = root.getElementsByTagName("class");
		for (int i = 0; i < n.getLength(); i++)
			c._classes.add(new XDClass(c, (Element) n.item(i)));
		n = root.getElementsByTagName("object");
		for (int i = 0; i < n.getLength(); i++) {
			NamedNodeMap a = n.item(i).getAttributes();
			XDObject o = c.newObject(c.cls(a.getNamedItem("class").getNodeValue()),
					a.getNamedItem("id") == null ? null : a.getNamedItem("id").getNodeValue());
			for (int j = 0; j < a.getLength(); j++)
				if (!a.item(j).getNodeName().equals("class") && !a.item(j).getNodeName().equals("id"))
					o._values.put(a.item(j).getNodeName(), a.item(j).getNodeValue());
			if (o instanceof XDAttachment && ((XDAttachment) o).checkImageFile())
				((XDAttachment) o)._status = XDAttachmentStatusENC.CHECKED_IN;
			c.add(o);
		}
		n = root.getElementsByTagName("attach");
		for (int i = 0; i < n.getLength(); i++) {
			Element e = (Element) n.item(i);
			XDAttachment a = (XDAttachment) c.getXDObject(e.getAttribute("object"));
			if (e.hasAttribute("to"))
				a.attachToXDObject(c.getXDObject(e.getAttribute("to")));
			else
				a.attachToXDClass(c.cls(e.getAttribute("class")));
		}
		return c;
	}

	XDObject newObject(XDClass cls, String id) {
		XDObject o = cls._db.equals("S_GPH_CLASS") ? new XDAttachment() : new XDObject();
		while (id == null || _objects.containsKey(id))
			id = cls._db + "-" + ++_seq;
		o._id = id;
		o._cls = cls;
		return o;
	}

	void add(XDObject o) {
		_objects.put(o._id, o);
		o._cls._objects.add(o);
	}

	void remove(XDObject o) {
		_objects.remove(o._id);
		o._cls._objects.remove(o);
	}

	XDClass cls(String dbName) {
		for (XDClass c : _classes)
			if (c._db.equals(dbName))
				return c;
		return null;
	}

	List<XDObject> objects(String classDB) {
		XDClass c = cls(classDB);
		return c == null ? new ArrayList<XDObject>() : c._objects;
	}

	public XDClass getXDClassByName(String name) throws XDException {
		for (XDClass c : _classes)
			if (c._name.equals(name))
				return c;
		return null;
	}

	public XDClass getXDClassByDBName(String dbName) throws XDException {
		return cls(dbName);
	}

	public XDObject getXDObject(String objectId) throws XDException {
		return _objects.get(objectId);
	}

	public XDUser getXDUser() throws XDException {
		return _user;
	}

	public XDLocaleInfo getXDLocaleInfo() throws XDException {
		return new XDLocaleInfo(_locale);
	}

	public XDSystemAdmin getXDSystemAdmin() throws XDException {
		return new XDSystemAdmin(this);
	}

	public XDSystemCommand[] getXDSystemCommands() throws XDException {
		List<XDSystemCommand> l = new ArrayList<XDSystemCommand>();
		for (XDObject o : objects("S_CMD_CLASS"))
			l.add(new XDSystemCommand(o.value("S_CMD_NAME"), o.value("S_CMD_FILE_TYPE")));
		return l.toArray(new XDSystemCommand[0]);
	}
}
