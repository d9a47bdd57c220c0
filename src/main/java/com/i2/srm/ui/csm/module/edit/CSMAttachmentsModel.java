package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDObject;
import com.i2.ui.excalibur.ExcaliburComponentModel;

import java.util.ArrayList;

/**
 * Attachments of one object (or given class-level attachments), paged, with the sub page shown.
 */
public class CSMAttachmentsModel extends ExcaliburComponentModel {

	String _subPageName;
	XDAttachment _currentXDAttachment;
	String _formId;
	String _rowId;
	String _fileName;
	boolean _download;
	boolean _selectLocal;
	String _readOnly;
	String _invokerPage;

	public CSMAttachmentsModel(XDConnection con, String curStateId, String page, XDObject object) throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public CSMAttachmentsModel(XDConnection con, String curStateId, String page, XDAttachment[] attachments)
			throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public void setSubPageName(String name) { _subPageName = name; }

	/**
	 * Re-reads the attachments after a change.
	 */
	public void refresh() throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public void setCurrentXDAttachment(XDAttachment attachment) { _currentXDAttachment = attachment; }
	public void setFormId(String id) { _formId = id; }
	public void setRowId(String id) { _rowId = id; }
	public void setFileName(String name) { _fileName = name; }
	public void setDownload(boolean download) { _download = download; }

	/**
	 * Attachments of the current page, indexed by ROWID.
	 */
	public XDAttachment[] getCurrAttachments(Object unused) throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public XDConnection getXDConnection() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public XDObject getXDObject() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public void setSelectLocal(boolean selectLocal) { _selectLocal = selectLocal; }

	public void prevPage() throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public void nextPage() throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public void setReadOnly(String readOnly) { _readOnly = readOnly; }
	public void setInvokerPage(String page) { _invokerPage = page; }

	/**
	 * Object ids of all attachments.
	 */
	public ArrayList getAllAttachmentObjIds() throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}
}
