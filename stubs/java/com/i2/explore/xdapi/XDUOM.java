// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public class XDUOM {
	String _label;
	double _size;

	XDUOM(String label, double size) {
		_label = label;
		_size = size;
	}

	public String getLabel() throws XDException {
		return _label;
	}
}
