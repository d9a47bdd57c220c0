package com.i2.srm.ui.csm.module.itemdetails.components;

import java.util.Properties;

/**
 * Settings of the bill of materials viewer, e.g. BOM_VW_ASSEMBLY_ITEM_FORM.
 */
public class CSMBOMViewerConfigData {

	Properties _settings;

	public CSMBOMViewerConfigData(Properties settings) {
		_settings = settings;
	}

	public String getValueOfConfigProperty(String name) {
		return _settings.getProperty(name);
	}
}
