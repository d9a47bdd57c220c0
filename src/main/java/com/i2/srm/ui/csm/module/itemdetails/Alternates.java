package com.i2.srm.ui.csm.module.itemdetails;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.srm.ui.csm.module.savesearch.SavePatternCriteria;

/**
 * An ACE alternate search of one type for an object id.
 */
public class Alternates {

	String _type;
	ModelManager _mm;
	String _objId;

	public Alternates(String type, ModelManager mm) {
		_type = type;
		_mm = mm;
	}

	public void setObjId(String id) { _objId = id; }

	/**
	 * Runs the ACE search of that type for the object id.
	 */
	public XDItemSet findACE(String type) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}

	/**
	 * Save-pattern criteria of the search just run.
	 */
	public SavePatternCriteria getPatternCriteria() {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}
}
