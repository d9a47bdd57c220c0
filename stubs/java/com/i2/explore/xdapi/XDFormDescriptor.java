// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import org.w3c.dom.Element;

public class XDFormDescriptor {
	Element _e;

	XDFormDescriptor(Element e) {
		_e = e;
	}

	public String getLabel() throws XDException {
		return _e.hasAttribute("label") ? _e.getAttribute("label") : _e.getAttribute("name");
	}
}
