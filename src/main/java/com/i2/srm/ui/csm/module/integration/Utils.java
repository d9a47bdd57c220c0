package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.html.HTMLFactory;

import java.util.ArrayList;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reading and writing the integration XML message, and the catalog objects kept for integration and lists.
 */
public class Utils {

	/**
	 * All objects of the class with that DB name whose properties match the (DB name, value) pairs.
	 */
	public static XDItemSet rows(XDConnection conn, String classDBName, String[] criteria) throws XDException {
		XDForm form = conn.getXDClassByDBName(classDBName).getDefaultXDForm();
		form.clearAllValues();
		for (int i = 0; i < criteria.length; i += 2) {
			form.getXDFormPropertyByDBName(criteria[i]).setLiteralStringValue(criteria[i + 1]);
		}
		XDItemSet set = form.getXDItemSet();
		set.setBatchSize(Integer.MAX_VALUE);
		set.executeQuery();
		return set;
	}

	public static String value(XDItemSet set, int row, String dbName) throws XDException {
		return set.getStringValue(row, set.getXDForm().getXDFormPropertyByDBName(dbName));
	}

	/**
	 * Inserts an object of the class with that DB name, or modifies the object of that id; returns its object id.
	 */
	public static String store(XDConnection conn, String classDBName, String objId, String[] values) throws XDException {
		XDForm form = conn.getXDClassByDBName(classDBName).getDefaultXDForm();
		XDItemSet set = form.getXDItemSet();
		form.clearAllValues();
		if (objId == null) {
			set.removeAllRows();
			set.insertRowAtEnd();
		} else {
			form.setObjectIDProperty(objId);
			set.executeQuery();
		}
		for (int i = 0; i < values.length; i += 2) {
			set.setStringValue(0, form.getXDFormPropertyByDBName(values[i]), values[i + 1]);
		}
		set.setEditOperation(0, objId == null ? XDEditOperationENC.INSERTORMODIFY : XDEditOperationENC.MODIFY);
		if (!set.executeEdit()) {
			throw set.getEditXDException(0);
		}
		return set.getXDItem(0).getObjectID();
	}

	/**
	 * Text of the child element under the parent element; null when absent.
	 */
	public static String getNodeValue(Document doc, String parent, String child) {
		return getNodeValue(getNode(doc, parent), child);
	}

	public static String getNodeValue(Node node, String child) {
		Node n = getNode(node, child);
		return n == null ? null : n.getTextContent().trim();
	}

	/**
	 * First element of that name under the node; null when absent or when the node is null.
	 */
	public static Node getNode(Node node, String name) {
		if (node == null) {
			return null;
		}
		NodeList l = node instanceof Document ? ((Document) node).getElementsByTagName(name)
				: ((Element) node).getElementsByTagName(name);
		return l.item(0);
	}

	/**
	 * Attribute of the child element, or of the node itself when child is null; "" when absent.
	 */
	public static String getAttributeValue(Node node, String child, String attribute) {
		Node n = child == null ? node : getNode(node, child);
		return n == null ? "" : ((Element) n).getAttribute(attribute);
	}

	/**
	 * Appends an Attribute per child element of the node.
	 */
	public static void getAttributes(Node node, Vector attributes) {
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element e = (Element) n;
				String name = e.getAttribute("name");
				attributes.add(new Attribute(e.getTagName(), name.length() == 0 ? e.getTagName() : name,
						e.getTextContent().trim(), e.getAttribute("literal"), e.getAttribute("uom")));
			}
		}
	}

	public static String[] getNodeValues(Document doc, String parent, String child) {
		ArrayList values = new ArrayList();
		Node p = getNode(doc, parent);
		for (Node n = p == null ? null : p.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (child.equals(n.getNodeName())) {
				values.add(n.getTextContent().trim());
			}
		}
		return (String[]) values.toArray(new String[values.size()]);
	}

	/**
	 * Appends From, To, Broker and Header.
	 */
	public static void createHeader(StringBuffer buf, String from, String to, String broker, String userSessionCookie,
			String securityID) {
		String[] parts = { "From", from, "To", to, "Broker", broker };
		for (int i = 0; i < parts.length; i += 2) {
			buf.append("<" + parts[i] + ">");
			createTag(buf, "ApplicationID", parts[i + 1]);
			buf.append("</" + parts[i] + ">");
		}
		buf.append("<Header>");
		createTag(buf, "UserSessionCookie", userSessionCookie);
		createTag(buf, "SecurityID", securityID);
		buf.append("</Header>");
	}

	public static String getDXMLTag() {
		return "<dXML>";
	}

	public static void createTag(StringBuffer buf, String name, String value) {
		createTag(buf, name, value, null, null);
	}

	/**
	 * &lt;name attrName="attrValue"&gt;value&lt;/name&gt;; no attribute when attrName is null, empty element when value is null.
	 */
	public static void createTag(StringBuffer buf, String name, String value, String attrName, String attrValue) {
		buf.append('<').append(name);
		if (attrName != null) {
			buf.append(' ').append(attrName).append("=\"").append(HTMLFactory.escape(attrValue)).append('"');
		}
		if (value == null) {
			buf.append("/>");
		} else {
			buf.append('>').append(HTMLFactory.escape(value)).append("</").append(name).append('>');
		}
	}

	/**
	 * Appends each Item: its values, quantity, status, valid prices, ID and details attributes.
	 */
	public static void addItems(StringBuffer buf, ArrayList items) {
		for (int i = 0; i < items.size(); i++) {
			Item item = (Item) items.get(i);
			buf.append("<Item>");
			for (int j = 0; j < Item.TAGS.length; j++) {
				String value = item.get(j);
				if (value != null) {
					createTag(buf, Item.TAGS[j][0], value);
				}
			}
			if (item._quantity != null) {
				createTag(buf, "Quantity", item._quantity);
			}
			if (item._statusCode != null) {
				createTag(buf, "Status", item._statusMessage, "code", item._statusCode);
			}
			if (item._validPrices != null) {
				buf.append("<ValidPrices>");
				for (int j = 0; j < item._validPrices.size(); j++) {
					createTag(buf, "Price", String.valueOf(item._validPrices.get(j)));
				}
				buf.append("</ValidPrices>");
			}
			addAttributes(buf, "ItemID", item._idAttributes);
			addAttributes(buf, "ItemDetails", item._detailsAttributes);
			buf.append("</Item>");
		}
	}

	public static void addAttributes(StringBuffer buf, Vector attributes) {
		for (int i = 0; i < attributes.size(); i++) {
			Attribute a = (Attribute) attributes.get(i);
			createTag(buf, a._tag, a._value, a._tag.equals(a._name) ? null : "name", a._name);
		}
	}

	private static void addAttributes(StringBuffer buf, String name, Vector attributes) {
		if (attributes != null && attributes.size() > 0) {
			buf.append('<').append(name).append('>');
			addAttributes(buf, attributes);
			buf.append("</").append(name).append('>');
		}
	}
}
