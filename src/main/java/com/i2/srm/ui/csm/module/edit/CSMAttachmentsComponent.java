package com.i2.srm.ui.csm.module.edit;

import com.i2.ui.excalibur.ExcaliburComponent;
import com.oreilly.servlet.MultipartRequest;

import java.io.File;

/**
 * Attachments component of an object or class.
 */
public class CSMAttachmentsComponent extends ExcaliburComponent {

	/**
	 * Parameters of one request; multi is null when the request is not multipart, uploadDir the folder its files
	 * are saved in.
	 */
	public class AttachmentParams {
		public MultipartRequest multi;
		public File uploadDir;
		public String state;
		public String event;
	}
}
