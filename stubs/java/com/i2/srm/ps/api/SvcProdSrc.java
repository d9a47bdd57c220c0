// Stand-in for the product structure service, which can't be had here: bills of material and where-used.
package com.i2.srm.ps.api;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDObject;

public class SvcProdSrc {
	private XDConnection _conn;

	public SvcProdSrc(XDConnection conn) {
		_conn = conn;
	}

	public SvcItem getSvcItem(XDObject obj) {
		return new SvcItem(_conn, obj);
	}
}
