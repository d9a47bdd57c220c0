package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDFormProperty;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ResultsEventHandler;
import com.i2.webdriver.rwadmin.pages.PageRequest;

/**
 * Results handler of a mapping edited in place: attach picked objects, merge posted column values.
 */
public class EditMappingEventHandler extends ResultsEventHandler {

	public EditMappingEventHandler(ExcaliburComponent handler) {
		super(handler);
	}

	/**
	 * Records the object ids picked for attaching.
	 */
	public void setToattachObjIds(String curStateId, PageRequest request) throws Exception {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	/**
	 * Stores the attached ids as state attribute "&lt;component&gt;_EXCLUDE_OBJ_IDS".
	 */
	public void setToExcludeObjIdList(String curStateId, PageRequest request) throws Exception {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	/**
	 * Merges the posted value of that column for that row into the model's item set; false = failed.
	 */
	public boolean mergeColumnValue(EditMappingModel model, XDFormProperty prop, PageRequest request, int row)
			throws Exception {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}
}
