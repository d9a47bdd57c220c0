package com.i2.srm.ui.csm.module.itemdetails.whereused;

import com.i2.ui.excalibur.ResultsComponent;

/**
 * Where-used results of the item shown.
 */
public class CSMWhereUsedComponent extends ResultsComponent {
}
