package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.jasper.api.PageBuiltin;
import com.i2.explore.jasper.api.RequestBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.HTMLResults;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;

import org.w3c.dom.Document;

/**
 * Translates between integration Items and catalog rows for one external application.
 */
public class ProcessXMLResults {

	public ProcessXMLResults(ModelManager mm, String applicationName, String applicationId) throws DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Request items -> results against the item-details form.
	 */
	public HTMLResults translateItems(SessionBuiltin session, PageBuiltin page, LocaleBuiltin locale, XDForm form,
			ArrayList items) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Puts one item's values into the form as search criteria; true = ready to query.
	 */
	public boolean translateItem(XDForm form, Item item) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Rows -> list of Item.
	 */
	public ArrayList translateXDItemSet(LocaleBuiltin locale, XDItemSet itemSet, Document document)
			throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Integer indexes into the helper form's expanded properties.
	 */
	public ArrayList translateXMLAttribute(XDForm form, Attribute attribute) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Integer property indexes for the tag name.
	 */
	public ArrayList translateXMLTag(XDForm form, String tag) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Selected results -> list of Item.
	 */
	public ArrayList translateXMLResults(Document document, HTMLResults results, RequestBuiltin request,
			LocaleBuiltin locale) throws DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
