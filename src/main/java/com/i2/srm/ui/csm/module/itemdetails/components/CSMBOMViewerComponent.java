package com.i2.srm.ui.csm.module.itemdetails.components;

import com.i2.ui.excalibur.ExcaliburComponent;

/**
 * Bill of materials viewer of the item shown.
 */
public class CSMBOMViewerComponent extends ExcaliburComponent {
}
