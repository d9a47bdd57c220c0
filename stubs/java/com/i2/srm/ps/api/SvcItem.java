// Stand-in for the product structure service, which can't be had here: bills of material and where-used.
package com.i2.srm.ps.api;

import com.i2.explore.xdapi.XDItemSet;

public class SvcItem {
	public SvcItemBom getItemBom(String assemblyFormName) {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public XDItemSet getWhereUsed(String[] dbNames, boolean maxLevelChecked, int maxLevel) {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}
}
