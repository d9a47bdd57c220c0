// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

/**
 * Pointer db names joined by dots.
 */
public class XDRelationPath {
	String _path;

	XDRelationPath(String path) {
		_path = path;
	}
}
