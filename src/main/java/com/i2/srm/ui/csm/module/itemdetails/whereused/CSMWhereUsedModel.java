/*
 * Holds the where-used results of one item and passes the connection, item set and settings to
 * ResultsModel with a null request. The static settings are shared by every instance and are set
 * only by init, which must run before they are read.
 */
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
	String _objId;
	String _itemType;

	/**
	 * Fills dbnames (assembly classes followed, none = all), maxLevelChecked (stop at the level
	 * maxLevelField) from the settings.
	 */
	public static void init(CSMWhereUsedConfigData configData) {
		String names = configData.getValueOfConfigProperty("WHEREUSED_CLASSES");
		// " A , B " trims to "A , B" and splits on commas with surrounding spaces into {"A", "B"};
		// null or blank gives an empty array.
		dbnames = names == null || names.trim().length() == 0 ? new String[0] : names.trim().split("\\s*,\\s*");
		// Boolean.valueOf is true only for "true" in any case, so a missing property gives false.
		maxLevelChecked = Boolean.valueOf(configData.getValueOfConfigProperty("WHEREUSED_MAX_LEVEL_CHECKED")).booleanValue();
		maxLevelField = configData.getValueOfConfigProperty("WHEREUSED_MAX_LEVEL");
	}

	public CSMWhereUsedModel(XDConnection conn, XDItemSet itemSet, String curStateId, String page, PageRequest request,
			CSMWhereUsedConfigData configData, String objId, String itemType) throws XDException {
		super(conn, itemSet, curStateId, page, null, configData, false);
		_objId = objId;
		_itemType = itemType;
	}

	/**
	 * Object id the result was built for.
	 */
	public String getCurrentObjectID() { return _objId; }

	public String getItemType() { return _itemType; }
}
