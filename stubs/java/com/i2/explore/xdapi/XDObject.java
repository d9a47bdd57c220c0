// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XDObject {
	XDClass _cls;
	String _id;
	Map<String, String> _values = new HashMap<String, String>();
	List<XDAttachment> _attachments = new ArrayList<XDAttachment>();

	String value(String dbName) {
		return dbName.equals("OBJ_ID") ? _id : _values.get(dbName);
	}

	public String getObjectID() throws XDException {
		return _id;
	}

	public boolean isNullID() throws XDException {
		return _id == null;
	}

	public XDClass getBottomXDClass() throws XDException {
		return _cls;
	}

	/** With preferredFirst, the attachments the user prefers (lowest level, by group or for all groups) come first. */
	public XDAttachment[] getAttachments(boolean preferredFirst) throws XDException {
		List<XDAttachment> list = new ArrayList<XDAttachment>(_attachments);
		if (preferredFirst) {
			final XDUser user = _cls._conn._user;
			Collections.sort(list, (a, b) -> Integer.compare(a.preferenceOf(user), b.preferenceOf(user)));
		}
		return list.toArray(new XDAttachment[0]);
	}

	public XDObject getMetamodelXDObject() throws XDException {
		return this;
	}
}
