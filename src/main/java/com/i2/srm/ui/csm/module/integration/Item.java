/*
 * Holds one Item of the integration message as public string fields. They are filled either by
 * initialize() from an Item element or through setters, and Utils.addItems writes them back out.
 * TAGS pairs each message tag with a field name, and get/set reach the field by reflection through
 * that table. A single index j therefore links tag, field and position: for example, j = 7 is
 * Price and _price. Quantity, ItemID and ItemDetails sit outside the table and are parsed
 * separately.
 */
package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * One Item of the integration message.
 */
public class Item {

	/**
	 * Message tag and field of each value; the first KEYS values identify the item in the catalog.
	 */
	static final String[][] TAGS = { { "ManufacturerName", "_mfrName" }, { "ManufacturerPartNumber", "_mfrPartNumber" },
			{ "SupplierName", "_supplierName" }, { "SupplierPartNumber", "_supplierPartNumber" }, { "SiteID", "_siteId" },
			{ "BuyerPartNumber", "_buyerPartNumber" }, { "Description", "_description" }, { "Price", "_price" },
			{ "Currency", "_currency" }, { "PriceType", "_priceType" }, { "OrderUOM", "_orderUOM" },
			{ "ManufacturerPartObjectID", "_mfrPartObjectId" }, { "SupplierPartObjectID", "_supplierPartObjectId" },
			{ "BuyerPartObjectID", "_buyerPartObjectId" }, { "BuyerPartSiteObjectID", "_buyerPartSiteObjectId" },
			{ "PriceTypeObjectID", "_priceTypeObjId" } };
	/**
	 * Entries 0 to 5, ManufacturerName through BuyerPartNumber, are the identifying values;
	 * ProcessXMLResults.translateItem puts only these into the search form.
	 */
	static final int KEYS = 6;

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
	String _quantity;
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
	public void initialize(LocaleBuiltin locale, Node node) {
		// Only direct children of the Item element are read, and their text is trimmed. Unknown
		// tags are ignored, and a repeated tag overwrites the earlier value, so the last one wins.
		for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling()) {
			String tag = n.getNodeName();
			for (int j = 0; j < TAGS.length; j++) {
				if (TAGS[j][0].equals(tag)) {
					set(j, n.getTextContent().trim());
				}
			}
			if (tag.equals("Quantity")) {
				_quantity = n.getTextContent().trim();
			} else if (tag.equals("ItemID")) {
				// Each ItemID or ItemDetails element gets a fresh Vector, so when the element is
				// repeated only the attributes of the last one are kept.
				Utils.getAttributes(n, _idAttributes = new Vector());
			} else if (tag.equals("ItemDetails")) {
				Utils.getAttributes(n, _detailsAttributes = new Vector());
			}
		}
	}

	String get(int j) {
		try {
			// Class.getField finds only public fields, which is why the fields named in TAGS are
			// public. A name in TAGS with no matching field surfaces as IllegalStateException.
			return (String) Item.class.getField(TAGS[j][1]).get(this);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	void set(int j, String value) {
		try {
			// Same lookup as get(). Setting the wrong type or a missing field fails as
			// IllegalStateException rather than a checked exception.
			Item.class.getField(TAGS[j][1]).set(this, value);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	public void setMfrPartObjId(String id) { _mfrPartObjectId = id; }
	public void setSupplierPartObjId(String id) { _supplierPartObjectId = id; }
	public void setBuyerPartObjId(String id) { _buyerPartObjectId = id; }
	public void setPriceTypeObjId(String id) { _priceTypeObjId = id; }

	/**
	 * Null or "" means 1.
	 */
	public String getQuantity() {
		return _quantity;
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
