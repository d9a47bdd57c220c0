/*
 * Attaches picked organisations to the qualifier of a qualified list. It reads the ids stored in
 * the state attribute <component>_TO_ATTACH_OBJ_IDS and takes the qualifier pointer from the list
 * form's helper form. It then writes one row of the DETAIL edit form per id.
 */
package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.webdriver.rwadmin.pages.PageRequest;

import java.util.ArrayList;

/**
 * Organisations qualified for a qualifier object: attaching adds a row of the mapping class (edit form
 * DETAIL) per picked organisation, pointing at the list's qualifier.
 */
public class QualifiedOrgListEventHandler extends QualifiedListEventHandler {

	public QualifiedOrgListEventHandler(ExcaliburComponent handler) {
		super(handler);
	}

	public boolean attachQualifiedInfo(String curStateId, PageRequest request) throws Exception {
		ArrayList ids = (ArrayList) ExcaliburUtil.getStateAttribute(curStateId, request,
				_handler.getComponentName() + "_TO_ATTACH_OBJ_IDS");
		XDForm list = getSavedModel(curStateId, request).getXDItemSet().getXDForm();
		String qualifier = list.getHelperXDForm().getXDFormPropertyByDBName("CDM_QUALIFIER_PTR").getStringValue();
		XDForm form = list.getOwningXDClass().getEditXDForm("DETAIL");
		XDItemSet set = form.getXDItemSet();
		// The set is emptied first so that row i of the loop matches id i; an empty id list gives
		// an edit with no rows.
		set.removeAllRows();
		for (int i = 0; i < ids.size(); i++) {
			set.insertRowAtEnd();
			set.setStringValue(i, form.getXDFormPropertyByDBName("CDM_QUALIFIER_PTR"), qualifier);
			set.setStringValue(i, form.getXDFormPropertyByDBName("CDM_ORG_PTR"), (String) ids.get(i));
			set.setEditOperation(i, XDEditOperationENC.INSERTORMODIFY);
		}
		// One executeEdit call writes all the rows and its result is returned.
		return set.executeEdit();
	}
}
