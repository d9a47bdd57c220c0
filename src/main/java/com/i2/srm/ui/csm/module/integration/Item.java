package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * One Item of the integration message.
 */
public class Item {

	public String _mfrPartObjectId;
	public String _supplierPartObjectId;
	public String _buyerPartObjectId;
	public String _buyerPartSiteObjectId;
	public String _priceTypeObjId;
	public String _price;
	public String _currency;
	public String _mfrName;
	public String _mfrPartNumber;
	public String _supplierName;
	public String _supplierPartNumber;
	public String _siteId;
	public String _buyerPartNumber;
	public String _description;
	public String _priceType;
	public String _orderUOM;
	public Vector _detailsAttributes;
	public Vector _idAttributes;

	ModelManager _mm;
	Document _document;
	String _statusCode;
	String _statusMessage;
	ArrayList _validPrices;

	public Item(ModelManager mm, Document document) {
		_mm = mm;
		_document = document;
	}

	/**
	 * Parses one Item element.
	 */
	public void initialize(LocaleBuiltin locale, Node node) throws DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public void setMfrPartObjId(String id) { _mfrPartObjectId = id; }
	public void setSupplierPartObjId(String id) { _supplierPartObjectId = id; }
	public void setBuyerPartObjId(String id) { _buyerPartObjectId = id; }
	public void setPriceTypeObjId(String id) { _priceTypeObjId = id; }

	/**
	 * Null or "" means 1.
	 */
	public String getQuantity() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * (code, localized message)
	 */
	public void setStatus(String code, String message) {
		_statusCode = code;
		_statusMessage = message;
	}

	public void setValidPrices(ArrayList prices) { _validPrices = prices; }
}
