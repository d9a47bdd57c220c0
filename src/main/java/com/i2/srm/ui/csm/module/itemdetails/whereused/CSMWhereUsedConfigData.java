package com.i2.srm.ui.csm.module.itemdetails.whereused;

import com.i2.ui.excalibur.ResultsConfigData;

/**
 * Settings of the where-used component, e.g. WHEREUSED_ASSEMBLY_ITEM_FORM.
 */
public class CSMWhereUsedConfigData extends ResultsConfigData {

	public String getValueOfConfigProperty(String name) {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public int batchSize() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}
}
