package com.i2.srm.ui.csm.module.itemdetails.whereused;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.ui.excalibur.ResultsModel;
import com.i2.webdriver.rwadmin.pages.PageRequest;

/**
 * Where-used results of one item.
 */
public class CSMWhereUsedModel extends ResultsModel {

	public static String[] dbnames;
	public static boolean maxLevelChecked;
	public static String maxLevelField;

	/**
	 * Fills dbnames, maxLevelChecked and maxLevelField from the config data.
	 */
	public static void init(CSMWhereUsedConfigData configData) {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public CSMWhereUsedModel(XDConnection conn, XDItemSet itemSet, String curStateId, String page, PageRequest request,
			CSMWhereUsedConfigData configData, String objId, String itemType) throws XDException {
		super(conn, itemSet, curStateId, page);
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	/**
	 * Object id the result was built for.
	 */
	public String getCurrentObjectID() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public String getItemType() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}
}
