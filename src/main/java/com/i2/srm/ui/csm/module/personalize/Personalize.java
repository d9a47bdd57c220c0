package com.i2.srm.ui.csm.module.personalize;

/**
 * The user's personal settings.
 */
public class Personalize {

	boolean _showAdvSearchExpInFindPage;

	public void setShowAdvSearchExpInFindPage(boolean show) { _showAdvSearchExpInFindPage = show; }

	public boolean getToggleSaveBtnStatus() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Page size of result display.
	 */
	public int getResultDisplayBatchSize() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
