package com.i2.srm.ui.csm.module.itemdetails;

import com.i2.explore.xdapi.XDItem;
import com.i2.ui.excalibur.ExcaliburComponentModel;

import java.util.Hashtable;

/**
 * Model of the item details component.
 */
public class ItemDetailsModel extends ExcaliburComponentModel {

	/**
	 * misc.Tab objects keyed by "0".."size-1".
	 */
	public Hashtable getTabsMap() {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}

	public int getCurrentTab() {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}

	/**
	 * Header item; null means nothing is written.
	 */
	public XDItem getHeaderXDItem() {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}

	/**
	 * "MI", "SI" or "II".
	 */
	public String getItemType() {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}

	public String getMIObjectID() {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}

	public String getSIObjectID() {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}

	public String getIIObjectID() {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}
}
