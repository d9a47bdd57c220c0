package com.i2.srm.ui.csm.module.integration;

/**
 * One entry of SearchCriteria, AdditionalInfo, ReturnInfo, ItemID or ItemDetails: the element's tag, its name
 * (the "name" attribute, else the tag), value, literal flag and UOM.
 */
public class Attribute {

	String _tag;
	String _name;
	String _value;
	String _literal;
	String _uom;

	public Attribute(String tag, String name, String value, String literal, String uom) {
		_tag = tag;
		_name = name;
		_value = value;
		_literal = literal;
		_uom = uom;
	}

	public String getValue() {
		return _value;
	}

	public String getName() {
		return _name;
	}

	/**
	 * "YES" means a literal value.
	 */
	public String getLiteral() {
		return _literal;
	}

	/**
	 * UOM label; null or empty = base UOM.
	 */
	public String getUom() {
		return _uom;
	}
}
