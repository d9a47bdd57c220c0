// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A graphics record (class S_GPH_CLASS), or the record as attached to one object or class.
 */
public class XDAttachment extends XDObject {
	XDAttachment _rec = this;
	List<XDAttachment> _owner;
	XDAttachmentStatusENC _status = XDAttachmentStatusENC.NULL;
	Map<String, Integer> _levels = new HashMap<String, Integer>();

	XDAttachment() {
	}

	private XDAttachment(XDAttachment rec, List<XDAttachment> owner) {
		_rec = rec;
		_owner = owner;
		_cls = rec._cls;
		_id = rec._id;
		_values = rec._values;
	}

	private XDAttachment attach(List<XDAttachment> owner) throws XDException {
		for (XDAttachment a : owner)
			if (a._rec == _rec)
				throw new XDEditException.PKeyUsedException(getFileName() + " is already attached.");
		XDAttachment a = new XDAttachment(_rec, owner);
		owner.add(a);
		return a;
	}

	private File file() throws XDException {
		String dir = _values.get("S_GPH_FILE_SUBDIR");
		return new File(dir == null ? _cls._conn._dir : new File(_cls._conn._dir, dir), getFileName());
	}

	public XDAttachment attachToXDObject(XDObject object) throws XDException {
		return attach(object._attachments);
	}

	/**
	 * The stand-in keeps no sharing: any attachment may be attached elsewhere.
	 */
	public XDAttachment attachToXDObject(XDObject object, boolean shared) throws XDException {
		return attach(object._attachments);
	}

	public XDAttachment attachToXDClass(XDClass cls) throws XDException {
		return attach(cls._attachments);
	}

	public void detach() throws XDException {
		_owner.remove(this);
	}

	/**
	 * The stored file, which the attachments component hands out.
	 */
	public File getImageFile() throws XDException {
		return file();
	}

	public boolean checkImageFile() throws XDException {
		return file().exists();
	}

	public void putImageFile(File file) throws XDException {
		try {
			file().getParentFile().mkdirs();
			Files.copy(file.toPath(), file().toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new XDException("Cannot store " + getFileName() + ": " + e);
		}
	}

	public void checkIn() throws XDException {
		_rec._status = XDAttachmentStatusENC.CHECKED_IN;
	}

	public void checkOut() throws XDException {
		if (_rec._status != XDAttachmentStatusENC.CHECKED_IN)
			throw new XDException(getFileName() + " is not checked in.");
		_rec._status = XDAttachmentStatusENC.CHECKED_OUT;
	}

	public void unlock() throws XDException {
		if (_rec._status == XDAttachmentStatusENC.CHECKED_OUT)
			_rec._status = XDAttachmentStatusENC.CHECKED_IN;
	}

	public XDAttachmentStatusENC getStatus() throws XDException {
		return _rec._status;
	}

	public String getFileName() throws XDException {
		return _values.get("S_GPH_FILE_NAME");
	}

	public String getFileType() throws XDException {
		return _values.get("S_GPH_TYPE");
	}

	public XDConnection getConnection() throws XDException {
		return _cls._conn;
	}

	int preferenceOf(XDUser user) {
		Integer best = _rec._levels.get(null);
		for (XDGroup g : user._groups) {
			Integer level = _rec._levels.get(g._label);
			if (level != null && (best == null || level < best))
				best = level;
		}
		return best == null ? Integer.MAX_VALUE : best;
	}

	public void setPreferenceLevelForAllGroups(int level) throws XDException {
		_rec._levels.put(null, level);
	}

	public void setPreferenceLevelForXDGroup(int level, XDGroup group) throws XDException {
		_rec._levels.put(group._label, level);
	}

	public void clearPreferenceLevelForAllGroups() throws XDException {
		_rec._levels.remove(null);
	}

	public void clearPreferenceLevelForXDGroup(XDGroup group) throws XDException {
		_rec._levels.remove(group._label);
	}
}
