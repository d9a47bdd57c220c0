package com.i2.srm.ui.csm.module.savesearch;

import com.i2.explore.xdapi.XDException;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * Saved search patterns.
 */
public class SavePattern {

	/**
	 * Save-search feature available: the catalog has the search pattern headers class.
	 */
	public static boolean isAvailable(ModelManager mm) throws XDException, DiscoveryException {
		return mm.getDiscoveryClasses().getXDClass(mm.getConnection(), "TBL_SEARCH_PATTERN_HEADERS") != null;
	}
}
