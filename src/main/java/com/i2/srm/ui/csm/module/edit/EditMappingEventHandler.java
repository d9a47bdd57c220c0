package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.module.exdkm.SessionUtils;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.ui.excalibur.ResultsConfigData;
import com.i2.ui.excalibur.ResultsEventHandler;
import com.i2.ui.excalibur.ResultsModel;
import com.i2.webdriver.rwadmin.pages.PageRequest;

import java.util.ArrayList;

/**
 * Results handler of a mapping edited in place: attach picked objects, merge posted column values.
 */
public class EditMappingEventHandler extends ResultsEventHandler {

	public EditMappingEventHandler(ExcaliburComponent handler) {
		super(handler);
	}

	protected ResultsModel createResultsModel(XDConnection conn, XDItemSet itemSet, String curStateId, String page,
			String invokerPage, ResultsConfigData configData, boolean registerToDashboard) throws XDException {
		return new EditMappingModel(conn, itemSet, curStateId, page, invokerPage, configData, registerToDashboard);
	}

	public ExcaliburComponentModel doInitModel(String curStateId, PageRequest request) throws Exception {
		EditMappingModel model = (EditMappingModel) super.doInitModel(curStateId, request);
		model._mm = SessionUtils.getModelManager(request.getServletRequest());
		setToExcludeObjIdList(curStateId, request);
		return model;
	}

	/**
	 * Records the object ids picked for attaching (OBJ_IDS, "A|B") as state attribute
	 * "&lt;component&gt;_TO_ATTACH_OBJ_IDS".
	 */
	public void setToattachObjIds(String curStateId, PageRequest request) throws Exception {
		String ids = ExcaliburUtil.getParameter(request, _handler, "OBJ_IDS");
		ExcaliburUtil.setStateAttribute(curStateId, request, _handler.getComponentName() + "_TO_ATTACH_OBJ_IDS",
				CSMAttachmentsEventHandler.getObjIdList(ids == null ? "" : ids));
	}

	/**
	 * Stores the objects the rows map to (their pointer columns) as state attribute
	 * "&lt;component&gt;_EXCLUDE_OBJ_IDS".
	 */
	public void setToExcludeObjIdList(String curStateId, PageRequest request) throws Exception {
		XDItemSet set = getSavedModel(curStateId, request).getXDItemSet();
		XDFormProperty[] props = set.getXDForm().getExpandedXDFormProperties(false);
		ArrayList ids = new ArrayList();
		for (int row = 0; row < set.getNumberOfRows(); row++)
			for (int i = 0; i < props.length; i++)
				if (props[i].isPointer() && !props[i].isCrossClass())
					ids.add(set.getStringValue(row, props[i]));
		ExcaliburUtil.setStateAttribute(curStateId, request, _handler.getComponentName() + "_EXCLUDE_OBJ_IDS", ids);
	}

	/**
	 * Merges the value posted as "&lt;DB name&gt;_&lt;row&gt;" into that cell of the model's item set;
	 * false when the row has no posted value for that column.
	 */
	public boolean mergeColumnValue(EditMappingModel model, XDFormProperty prop, PageRequest request, int row)
			throws Exception {
		String value = ExcaliburUtil.getParameter(request, _handler, prop.getDBName() + "_" + row);
		if (value != null)
			model.getXDItemSet().setStringValue(row, prop, value);
		return value != null;
	}
}
