/*
 * Holds the find page's search choices, which are set one at a time through its setters, and
 * prints them as a single debug line when debugging is on.
 */
package com.i2.srm.ui.csm.module.searchresults;

import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.module.misc.CommonFunc;

/**
 * Search preference of the find page.
 */
public class SearchPreference {

	boolean _isAdvanced;
	String _advFormId;
	boolean _personalizeFlag;
	String _selectedConfigName;

	public void setIsAdvanced(boolean advanced) { _isAdvanced = advanced; }
	public void setAdvFormId(String id) { _advFormId = id; }
	public void setPersonalizeFlag(boolean flag) { _personalizeFlag = flag; }
	public void setSelectedConfigName(String name) { _selectedConfigName = name; }

	/**
	 * Debug print with a caption.
	 */
	public void print(String caption) {
		// With DEBUG off, print builds no message and writes nothing.
		if (DiscoveryConstants.DEBUG) {
			CommonFunc.debug(caption + ": advanced=" + _isAdvanced + " form=" + _advFormId + " configuration="
					+ _selectedConfigName + " personalize=" + _personalizeFlag);
		}
	}
}
