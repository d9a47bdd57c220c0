package com.i2.srm.ui.csm.module.personalize;

import com.i2.srm.ui.csm.common.DiscoveryConstants;

/**
 * The user's personal settings of the session.
 */
public class Personalize {

	boolean _showAdvSearchExpInFindPage;
	boolean _toggleSaveBtnStatus;
	int _resultDisplayBatchSize = DiscoveryConstants.MAX_ITEMS_COUNT;

	public void setShowAdvSearchExpInFindPage(boolean show) { _showAdvSearchExpInFindPage = show; }

	public boolean getToggleSaveBtnStatus() {
		return _toggleSaveBtnStatus;
	}

	/**
	 * Page size of result display.
	 */
	public int getResultDisplayBatchSize() {
		return _resultDisplayBatchSize;
	}
}
