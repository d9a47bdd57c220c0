// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import org.w3c.dom.Element;

public class XDUser {
	Element _e;
	String _dbLabel;
	XDGroup[] _groups;

	XDUser(Element e, String dbLabel) {
		_e = e;
		_dbLabel = dbLabel;
		String[] g = e.getAttribute("groups").split(",");
		_groups = new XDGroup[g.length];
		for (int i = 0; i < g.length; i++)
			_groups[i] = new XDGroup(g[i].trim());
	}

	public XDGroup[] getXDGroups() throws XDException {
		return _groups;
	}

	public String getDBLabel() throws XDException {
		return _dbLabel;
	}

	public String getUserName() throws XDException {
		return _e.getAttribute("name");
	}

	public String getUserPassword() throws XDException {
		return _e.getAttribute("password");
	}
}
