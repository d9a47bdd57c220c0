package com.i2.srm.ui.csm.module.itemdetails;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.ui.excalibur.ExcaliburComponentModel;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * Model of the item details component: the item shown and its tabs.
 */
public class ItemDetailsModel extends ExcaliburComponentModel {

	ItemDetails _item;
	Hashtable _tabs;

	ItemDetailsModel(ItemDetails item, Hashtable tabs) {
		_item = item;
		_tabs = tabs;
	}

	/**
	 * misc.Tab objects keyed by "0".."size-1".
	 */
	public Hashtable getTabsMap() {
		return _tabs;
	}

	/**
	 * Index of the item's tab; 0 (the first tab) for "0".
	 */
	public int getCurrentTab() {
		return Math.max(0, Arrays.asList(ItemDetailsComponent.TABS).indexOf(_item.getTabId()));
	}

	/**
	 * The item's technical row; null when there is none.
	 */
	public XDItem getHeaderXDItem() throws XDException {
		XDItemSet set = _item.getTechnicalContent();
		return set == null || set.getNumberOfRows() == 0 ? null : set.getXDItem(0);
	}

	/**
	 * "MI", "SI" or "II".
	 */
	public String getItemType() {
		return _item.getItemType();
	}

	public String getMIObjectID() {
		return _item.getMfrPartObjId();
	}

	public String getSIObjectID() {
		return _item.getSupplierPartObjId();
	}

	public String getIIObjectID() {
		return _item.getInternalPartObjId();
	}
}
