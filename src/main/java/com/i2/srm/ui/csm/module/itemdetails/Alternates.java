package com.i2.srm.ui.csm.module.itemdetails;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.srm.ui.csm.module.savesearch.SavePatternCriteria;

import java.util.Collections;

/**
 * An ACE alternate search of one type for the item shown: a search pattern header
 * (TBL_SEARCH_PATTERN_HEADERS) names, for a class and a type, the properties whose values an
 * alternate must share with the item.
 */
public class Alternates {

	String _type;
	ModelManager _mm;
	String _objId;
	SavePatternCriteria _criteria;

	public Alternates(String type, ModelManager mm) {
		_type = type;
		_mm = mm;
	}

	public void setObjId(String id) { _objId = id; }

	/**
	 * Runs the ACE search of that type: the other rows of the item's technical class that share
	 * the pattern's property values. Null when no pattern fits or the item lacks one of the values.
	 */
	public XDItemSet findACE(String type) throws XDException, DiscoveryException {
		XDItem item = _mm.getItem().getTechnicalContent().getXDItem(0);
		XDItem pattern = findPattern(_mm, item, type);
		if (pattern == null)
			return null;
		XDForm form = item.getBottomXDClass().getDefaultXDForm();
		XDForm helper = form.getHelperXDForm();
		String[] props = pattern.getStringValue(pattern.getXDForm().getXDFormPropertyByDBName("SPH_PROPERTIES")).split(",");
		for (int i = 0; i < props.length; i++) {
			String value = item.getStringValue(item.getXDForm().getXDFormPropertyByDBName(props[i]));
			if (value == null)
				return null;
			helper.getXDFormPropertyByDBName(props[i]).setStringValue(value);
		}
		form.setExcludedObjectIDs(Collections.singleton(item.getObjectID()));
		XDItemSet set = form.getXDItemSet();
		set.executeQuery();
		_criteria = new SavePatternCriteria();
		return set;
	}

	/**
	 * Save-pattern criteria of the search just run; null before a pattern was applied.
	 */
	public SavePatternCriteria getPatternCriteria() {
		return _criteria;
	}

	/**
	 * The first search pattern header for the class of the item row and the type (any type when
	 * null), or null.
	 */
	static XDItem findPattern(ModelManager mm, XDItem item, String type) throws XDException, DiscoveryException {
		XDConnection conn = mm.getConnection();
		XDClass cls = mm.getDiscoveryClasses().getXDClass(conn, "TBL_SEARCH_PATTERN_HEADERS");
		if (cls == null)
			cls = conn.getXDClassByDBName(DiscoveryConstants.TBL_SEARCH_PATTERN_HEADERS);
		if (cls == null || item == null)
			return null;
		XDForm form = cls.getDefaultXDForm();
		form.getHelperXDForm().getXDFormPropertyByDBName("SPH_CLASS").setStringValue(item.getBottomXDClass().getDBName());
		form.getHelperXDForm().getXDFormPropertyByDBName("SPH_TYPE").setStringValue(type);
		XDItemSet set = form.getXDItemSet();
		return set.executeQuery() > 0 ? set.getXDItem(0) : null;
	}
}
