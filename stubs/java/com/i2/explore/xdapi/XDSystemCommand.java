// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

public class XDSystemCommand {
	String _label;
	String _fileType;

	XDSystemCommand(String label, String fileType) {
		_label = label;
		_fileType = fileType;
	}

	public String getFileType() throws XDException {
		return _fileType;
	}

	public String getLabel() throws XDException {
		return _label;
	}
}
