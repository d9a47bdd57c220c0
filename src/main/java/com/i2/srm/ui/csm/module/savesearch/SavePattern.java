package com.i2.srm.ui.csm.module.savesearch;

import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * Saved search patterns.
 */
public class SavePattern {

	/**
	 * Save-search feature available.
	 */
	public static boolean isAvailable(ModelManager mm) {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}
}
