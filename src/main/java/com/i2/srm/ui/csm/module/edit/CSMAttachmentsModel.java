/*
 * Holds the state of the attachments component between requests: the attachments, a page start
 * index moved in steps of PAGE_SIZE, and the sub page, current attachment, row, file and flags
 * that CSMAttachmentsXMLData reads straight from the fields. The object constructor loads the
 * object's attachments through refresh. The array constructor keeps the given array, and refresh
 * leaves that array as it is because no object is set.
 */
package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDObject;
import com.i2.ui.excalibur.ExcaliburComponentModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Attachments of one object (or given class-level attachments), paged, with the sub page shown.
 */
public class CSMAttachmentsModel extends ExcaliburComponentModel {

	static final int PAGE_SIZE = 3;
	String _subPageName = "attachments";
	XDAttachment _currentXDAttachment;
	String _formId;
	String _rowId;
	String _fileName;
	boolean _download;
	boolean _selectLocal;
	String _readOnly;
	String _invokerPage;
	XDConnection _con;
	XDObject _object;
	XDAttachment[] _attachments;
	int _start;

	public CSMAttachmentsModel(XDConnection con, String curStateId, String page, XDObject object) throws XDException {
		_con = con;
		_object = object;
		refresh();
	}

	public CSMAttachmentsModel(XDConnection con, String curStateId, String page, XDAttachment[] attachments)
			throws XDException {
		_con = con;
		_attachments = attachments;
	}

	public void setSubPageName(String name) { _subPageName = name; }

	/**
	 * Re-reads the attachments after a change.
	 */
	public void refresh() throws XDException {
		if (_object != null)
			_attachments = _object.getAttachments(true);
		// If the start now lies past the end it moves back one page. For example, start 6 after
		// deletions leave 6 attachments becomes 3; an empty list gives 0.
		if (_start >= _attachments.length)
			_start = Math.max(0, _start - PAGE_SIZE);
	}

	public void setCurrentXDAttachment(XDAttachment attachment) { _currentXDAttachment = attachment; }
	public void setFormId(String id) { _formId = id; }
	public void setRowId(String id) { _rowId = id; }
	public void setFileName(String name) { _fileName = name; }
	public void setDownload(boolean download) { _download = download; }

	/**
	 * Attachments of the current page, indexed by ROWID.
	 */
	public XDAttachment[] getCurrAttachments(Object unused) {
		// The window is cut off at the end of the array: with 7 attachments and start 6 it holds
		// only index 6. The argument is not read.
		return Arrays.copyOfRange(_attachments, _start, Math.min(_start + PAGE_SIZE, _attachments.length));
	}

	public XDConnection getXDConnection() { return _con; }

	public XDObject getXDObject() { return _object; }

	public void setSelectLocal(boolean selectLocal) { _selectLocal = selectLocal; }

	/**
	 * Clamped so that start never goes below 0.
	 */
	public void prevPage() { _start = Math.max(0, _start - PAGE_SIZE); }

	public void nextPage() {
		// Moves only when a later attachment exists: with 6 attachments, start 3 stays 3.
		if (_start + PAGE_SIZE < _attachments.length)
			_start += PAGE_SIZE;
	}

	public void setReadOnly(String readOnly) { _readOnly = readOnly; }
	public void setInvokerPage(String page) { _invokerPage = page; }

	/**
	 * Object ids of all attachments.
	 */
	public ArrayList getAllAttachmentObjIds() throws XDException {
		ArrayList ids = new ArrayList();
		for (int i = 0; i < _attachments.length; i++)
			ids.add(_attachments[i].getObjectID());
		return ids;
	}

	String alert() { return _alert; }
}
