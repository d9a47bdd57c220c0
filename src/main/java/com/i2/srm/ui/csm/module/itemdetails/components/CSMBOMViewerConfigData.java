package com.i2.srm.ui.csm.module.itemdetails.components;

/**
 * Settings of the bill of materials viewer, e.g. BOM_VW_ASSEMBLY_ITEM_FORM.
 */
public class CSMBOMViewerConfigData {

	public String getValueOfConfigProperty(String name) {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}
}
