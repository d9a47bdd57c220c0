package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.ui.excalibur.ResultsConfigData;
import com.i2.ui.excalibur.ResultsModel;

import java.util.TreeSet;
import java.util.Vector;

/**
 * Results model of a mapping edited in place: selected rows, alert and the edit exception.
 */
public class EditMappingModel extends ResultsModel {

	XDException _exception;
	ModelManager _mm;

	public EditMappingModel(XDConnection con, XDItemSet itemSet, String state, String page, String invokerPage,
			ResultsConfigData configData, boolean selfRegister) throws XDException {
		super(con, itemSet, state, page, invokerPage, configData, selfRegister);
	}

	/**
	 * Clears the alert.
	 */
	public void resetAlert() {
		_alert = null;
		_hasError = false;
	}

	public ModelManager getModelManager() { return _mm; }

	/**
	 * Selected row numbers as Strings.
	 */
	public Vector getSelectedRowNums() {
		return new Vector(new TreeSet(getSelectedRowIdsAndItems().keySet()));
	}

	/**
	 * Edit exception of a failed row.
	 */
	public void setException(XDException ex) { _exception = ex; }
}
