package com.i2.srm.ui.csm.module.edit;

import java.util.Properties;

/**
 * Settings of the attachments component.
 */
public class CSMAttachmentsConfigData {

	Properties _settings;

	public CSMAttachmentsConfigData(Properties settings) {
		_settings = settings;
	}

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
