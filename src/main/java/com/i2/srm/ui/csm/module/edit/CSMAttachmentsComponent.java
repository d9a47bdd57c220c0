package com.i2.srm.ui.csm.module.edit;

import com.i2.ui.excalibur.ExcaliburComponent;
import com.oreilly.servlet.MultipartRequest;

/**
 * Attachments component of an object or class.
 */
public class CSMAttachmentsComponent extends ExcaliburComponent {

	/**
	 * Parameters of one request; multi is null when the request is not multipart.
	 */
	public class AttachmentParams {
		public MultipartRequest multi;
		public String state;
		public String event;
	}
}
