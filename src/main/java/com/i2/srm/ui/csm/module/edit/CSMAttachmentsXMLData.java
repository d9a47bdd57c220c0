/*
 * Writes the attachments component as XML. An Attachments element carries the model's paging,
 * object, alert, error and flag values. It has one Attachment child per attachment on the current
 * page, each with a URL to a copy of its file for this session. A Current element is added for any
 * sub page other than "attachments", and a Download element when download is set. Afterwards the
 * model's alert, error flag and select-local flag are cleared, so each appears in one rendering
 * only.
 */
package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDGroup;
import com.i2.ui.utils.FileHelper;
import com.i2.ui.utils.UIHelper;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;

/**
 * XML of the attachments component: the attachments of the current page with their files, status and
 * links, and what the sub page shown needs. An alert, and the select-local form after
 * an empty file, are shown once.
 */
public class CSMAttachmentsXMLData {

	CSMAttachmentsModel _model;
	PageRequest _request;

	public CSMAttachmentsXMLData(CSMAttachmentsModel model, PageRequest request) {
		_model = model;
		_request = request;
	}

	/**
	 * URL(s) of an attachment; [0] is the one to open: its file as copied for this session to
	 * &lt;application root&gt;/temp/attachment/&lt;session&gt;/, where download and copy read it.
	 */
	public static String[] getAttachmentUrl(PageRequest request, Object model, XDAttachment attachment, String fileType,
			int count) throws XDException, IOException {
		String session = FileHelper.encodeFileName(request.getServletRequest().getSession().getId());
		File dir = new File(FileHelper.getApplicationRoot() + File.separator + "temp" + File.separator + "attachment", session);
		// mkdirs is called every time and has no effect when the folder already exists.
		dir.mkdirs();
		// The file is copied only when checkImageFile is true, but the URL is returned either way;
		// an earlier copy with the same file name is overwritten.
		if (attachment.checkImageFile())
			Files.copy(attachment.getImageFile().toPath(), new File(dir, attachment.getFileName()).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		return new String[] { UIHelper.getBaseURL(request) + "/temp/attachment/" + session + "/" + attachment.getFileName() };
	}

	public void toXML(XMLData data) throws Exception {
		CSMAttachmentsModel m = _model;
		Hashtable a = new Hashtable();
		a.put("subPage", m._subPageName);
		a.put("start", "" + m._start);
		a.put("total", "" + m._attachments.length);
		if (m._object != null)
			a.put("objId", m._object.getObjectID());
		if (m.alert() != null)
			a.put("alert", m.alert());
		a.put("hasError", "" + m.getHasError());
		a.put("selectLocal", "" + m._selectLocal);
		if (m._readOnly != null)
			a.put("readOnly", m._readOnly);
		data.addStartTag("Attachments", a);
		XDAttachment[] page = m.getCurrAttachments(null);
		for (int i = 0; i < page.length; i++) {
			a = new Hashtable();
			// ROWID is the index within the current page, not within all attachments: the second
			// attachment of the page starting at 3 gets ROWID 1.
			a.put("ROWID", "" + i);
			a.put("OBJID", page[i].getObjectID());
			a.put("fileName", page[i].getFileName());
			a.put("fileType", String.valueOf(page[i].getFileType()));
			a.put("status", page[i].getStatus().toString());
			a.put("url", getAttachmentUrl(_request, m, page[i], page[i].getFileType(), 1)[0]);
			data.addStartTag("Attachment", a);
			data.addEndTag("Attachment");
		}
		if (m._currentXDAttachment != null && !m._subPageName.equals("attachments")) {
			a = new Hashtable();
			// String.valueOf writes an unset row id or file name as the text "null".
			a.put("ROWID", String.valueOf(m._rowId));
			a.put("FILENAME", String.valueOf(m._fileName));
			a.put("fileName", m._currentXDAttachment.getFileName());
			data.addStartTag("Current", a);
			XDGroup[] groups = m.getXDConnection().getXDUser().getXDGroups();
			// Only on the "prefer" sub page, the loop runs one step past the last group: with two
			// groups it writes their two labels and then a third Group labelled "All Groups".
			for (int i = 0; m._subPageName.equals("prefer") && i <= groups.length; i++) {
				a = new Hashtable();
				a.put("label", i < groups.length ? groups[i].getLabel() : "All Groups");
				data.addStartTag("Group", a);
				data.addEndTag("Group");
			}
			data.addEndTag("Current");
		}
		if (m._download) {
			a = new Hashtable();
			a.put("ROWID", String.valueOf(m._rowId));
			a.put("FILENAME", String.valueOf(m._fileName));
			a.put("EVENT", "download");
			data.addStartTag("Download", a);
			data.addEndTag("Download");
		}
		data.addEndTag("Attachments");
		m.setAlert(null);
		m.setHasError(false);
		m._selectLocal = false;
	}
}
