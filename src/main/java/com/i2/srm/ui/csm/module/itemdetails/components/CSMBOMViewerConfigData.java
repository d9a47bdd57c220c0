package com.i2.srm.ui.csm.module.itemdetails.components;

import com.i2.ui.excalibur.ResultsConfigData;

/**
 * Settings of the bill of materials viewer, e.g. BOM_VW_ASSEMBLY_ITEM_FORM.
 */
public class CSMBOMViewerConfigData extends ResultsConfigData {
}
