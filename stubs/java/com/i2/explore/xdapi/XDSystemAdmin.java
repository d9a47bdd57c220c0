// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public class XDSystemAdmin {
	XDConnection _conn;

	XDSystemAdmin(XDConnection conn) {
		_conn = conn;
	}

	/**
	 * S_ALS_VALUE of the S_ALS_CLASS object named aliasName, or null.
	 */
	public String getSystemAlias(String aliasName) throws XDException {
		for (XDObject o : _conn.objects("S_ALS_CLASS"))
			if (aliasName.equals(o.value("S_ALS_NAME")))
				return o.value("S_ALS_VALUE");
		return null;
	}
}
