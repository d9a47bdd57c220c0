package com.i2.srm.ui.csm.module.integration;

import com.i2.srm.ui.csm.common.DiscoveryException;

import java.util.ArrayList;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reading and writing the integration XML message.
 */
public class Utils {

	/**
	 * Text of the child element under the parent element.
	 */
	public static String getNodeValue(Document doc, String parent, String child) throws DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public static String getNodeValue(Node node, String child) throws DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * First element of that name under the node; may be null.
	 */
	public static Node getNode(Node node, String name) throws DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Attribute of the child element, or of the node itself when child is null.
	 */
	public static String getAttributeValue(Node node, String child, String attribute) throws DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Appends an Attribute per entry under the node.
	 */
	public static void getAttributes(Node node, Vector attributes) throws DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public static String[] getNodeValues(Document doc, String parent, String child) throws DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Appends From, To, Broker and Header.
	 */
	public static void createHeader(StringBuffer buf, String from, String to, String broker, String userSessionCookie,
			String securityID) {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public static String getDXMLTag() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public static void createTag(StringBuffer buf, String name, String value) {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public static void createTag(StringBuffer buf, String name, String value, String attrName, String attrValue) {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public static void addItems(StringBuffer buf, ArrayList items) {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public static void addAttributes(StringBuffer buf, Vector attributes) {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
