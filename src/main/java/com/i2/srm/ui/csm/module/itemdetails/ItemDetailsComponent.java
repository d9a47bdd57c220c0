package com.i2.srm.ui.csm.module.itemdetails;

import com.i2.ui.excalibur.ExcaliburComponent;

/**
 * Item details component: header item, buttons and tabs.
 */
public class ItemDetailsComponent extends ExcaliburComponent {
}
