package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDAttachment;
import com.i2.explore.xdapi.XDException;
import com.i2.webdriver.rwadmin.pages.PageRequest;

/**
 * XML of the attachments component.
 */
public class CSMAttachmentsXMLData {

	/**
	 * URL(s) of an attachment; [0] is the one to open.
	 */
	public static String[] getAttachmentUrl(PageRequest request, Object model, XDAttachment attachment, String fileType,
			int count) throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}
}
