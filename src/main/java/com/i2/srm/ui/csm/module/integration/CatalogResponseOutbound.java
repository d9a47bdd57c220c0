package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;

import org.w3c.dom.Document;

/**
 * Response to a catalog request.
 */
public class CatalogResponseOutbound {

	ModelManager _mm;
	SessionBuiltin _i2Session;
	String _statusMessage;
	String _statusCode;
	ArrayList _items;
	String _catalogStartPageURL;
	String _discoverySession;

	public CatalogResponseOutbound(ModelManager mm) {
		_mm = mm;
	}

	public void seti2Session(SessionBuiltin session) { _i2Session = session; }
	public void setStatusMessage(String message) { _statusMessage = message; }
	public void setStatusCode(String code) { _statusCode = code; }

	/**
	 * Response DOM.
	 */
	public Document getDocument() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public void setItems(ArrayList items) { _items = items; }
	public void setCatalogStartPageURL(String url) { _catalogStartPageURL = url; }
	public void setDiscoverySession(String session) { _discoverySession = session; }
}
