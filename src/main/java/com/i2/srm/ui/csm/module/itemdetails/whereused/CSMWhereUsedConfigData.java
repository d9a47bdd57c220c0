package com.i2.srm.ui.csm.module.itemdetails.whereused;

import com.i2.ui.excalibur.ResultsConfigData;

/**
 * Settings of the where-used component, e.g. WHEREUSED_ASSEMBLY_ITEM_FORM.
 */
public class CSMWhereUsedConfigData extends ResultsConfigData {

	public int batchSize() {
		return Integer.parseInt(_settings.getProperty("batchSize"));
	}
}
