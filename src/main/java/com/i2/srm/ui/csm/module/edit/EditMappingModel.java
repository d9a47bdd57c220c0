package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.ui.excalibur.ResultsConfigData;
import com.i2.ui.excalibur.ResultsModel;

import java.util.Vector;

/**
 * Results model of a mapping edited in place: selected rows, alert and the edit exception.
 */
public class EditMappingModel extends ResultsModel {

	XDException _exception;

	public EditMappingModel(XDConnection con, XDItemSet itemSet, String state, String page, String invokerPage,
			ResultsConfigData configData, boolean selfRegister) throws XDException {
		super(con, itemSet, state, page, invokerPage, configData, selfRegister);
	}

	/**
	 * Clears the alert.
	 */
	public void resetAlert() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public ModelManager getModelManager() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	/**
	 * Selected row numbers as Strings.
	 */
	public Vector getSelectedRowNums() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	/**
	 * Edit exception of a failed row.
	 */
	public void setException(XDException ex) { _exception = ex; }
}
