package com.i2.srm.ui.csm.module.edit;

/**
 * Settings of the attachments component.
 */
public class CSMAttachmentsConfigData {

	/**
	 * An attachment uploaded to an item is shared unless this is true.
	 */
	public boolean isHiddenFromAddExisting() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	/**
	 * Value for the base-path alias.
	 */
	public String getDefaultBasePath() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	/**
	 * System alias name of the graphics subdirectory.
	 */
	public String getDefaultGrapicsSubdirecotry() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}
}
