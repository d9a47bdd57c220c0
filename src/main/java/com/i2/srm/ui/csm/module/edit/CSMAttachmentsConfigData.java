package com.i2.srm.ui.csm.module.edit;

import com.i2.ui.excalibur.ResultsConfigData;

/**
 * Settings of the attachments component.
 */
public class CSMAttachmentsConfigData extends ResultsConfigData {

	/**
	 * An attachment uploaded to an item is shared unless this is true.
	 */
	public boolean isHiddenFromAddExisting() {
		return Boolean.valueOf(_settings.getProperty("hiddenFromAddExisting")).booleanValue();
	}

	/**
	 * Name of the system alias of the base path.
	 */
	public String getDefaultBasePath() {
		return _settings.getProperty("defaultBasePath");
	}

	/**
	 * System alias name of the graphics subdirectory.
	 */
	public String getDefaultGrapicsSubdirecotry() {
		return _settings.getProperty("graphicsSubdirectory");
	}
}
