/*
 * Collects the status, optional start page URL, discovery session and items of a catalog response
 * through setters; toString() then writes them out as one dXML CatalogResponse string with the
 * Utils helpers. The model manager is used only to build the DOM document in getDocument(). The
 * items are written by Utils.addItems from their own fields, so the XML text never comes from that
 * document.
 */
package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 * Response to a catalog request: status, start page URL, session and items, written as XML by toString().
 */
public class CatalogResponseOutbound {

	ModelManager _mm;
	SessionBuiltin _i2Session;
	String _statusMessage;
	String _statusCode;
	ArrayList _items;
	String _catalogStartPageURL;
	String _discoverySession;
	Document _document;

	public CatalogResponseOutbound(ModelManager mm) {
		_mm = mm;
	}

	public void seti2Session(SessionBuiltin session) { _i2Session = session; }
	public void setStatusMessage(String message) { _statusMessage = message; }
	public void setStatusCode(String code) { _statusCode = code; }

	/**
	 * Response DOM: the document the response items belong to.
	 */
	public Document getDocument() throws ParserConfigurationException {
		// The document is built on the first call and kept, so later calls return the same
		// Document. If the builder throws, _document stays null and the next call tries again.
		if (_document == null) {
			_document = _mm.getDocumentBuilder().newDocument();
		}
		return _document;
	}

	public void setItems(ArrayList items) { _items = items; }
	public void setCatalogStartPageURL(String url) { _catalogStartPageURL = url; }
	public void setDiscoverySession(String session) { _discoverySession = session; }

	public String toString() {
		StringBuffer buf = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + Utils.getDXMLTag()
				+ "<CatalogResponse>");
		// Status is always written. When the message is null, createTag writes an empty element
		// that still carries the code attribute.
		Utils.createTag(buf, "Status", _statusMessage, "code", _statusCode);
		// Optional parts are left out entirely when null; an empty string still produces an
		// element.
		if (_catalogStartPageURL != null) {
			Utils.createTag(buf, "StartPageURL", _catalogStartPageURL);
		}
		if (_discoverySession != null) {
			Utils.createTag(buf, "DiscoverySession", _discoverySession);
		}
		if (_items != null) {
			buf.append("<Items>");
			Utils.addItems(buf, _items);
			buf.append("</Items>");
		}
		// Closes both the CatalogResponse element and the dXML root opened by Utils.getDXMLTag().
		return buf.append("</CatalogResponse></dXML>").toString();
	}
}
