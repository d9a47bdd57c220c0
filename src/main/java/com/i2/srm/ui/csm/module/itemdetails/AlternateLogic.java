package com.i2.srm.ui.csm.module.itemdetails;

import com.i2.explore.jasper.api.AppLogic;
import com.i2.explore.jasper.api.JasperException;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.common.DiscoverySystemConfig;
import com.i2.srm.ui.csm.module.lists.List;
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.srm.ui.csm.module.misc.CustomHTMLColumn;
import com.i2.srm.ui.csm.module.misc.HTMLResults;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.srm.ui.csm.module.misc.SelectedHTMLResults;

import java.io.IOException;
import java.util.ArrayList;

//***************************************************************************
// Page level logic for ItemDetails
//***************************************************************************

public class AlternateLogic extends AppLogic {
	//***************************************************************************
	// drawPage
	// Initializes the table object from ModelManager when the list is already
	// loaded
	//***************************************************************************
	public void drawPage() throws XDException, JasperException, IOException,
			Exception {
		// The session must already hold a ModelManager; without one the first call on it below
		// fails.
		_modelManager = (ModelManager) i2Session.get("MODEL_MANAGER");

		String mimoObjId = null;
		String sisoObjId = null;
		String iicoObjId = null;

		if (_modelManager.getItem() != null) {
			mimoObjId = _modelManager.getItem().getMIMOObjId();
			sisoObjId = _modelManager.getItem().getSISOObjId();
			iicoObjId = _modelManager.getItem().getIICOObjId();
		}

		// Defaults to an empty string, which matches no base class below.
		String baseClass = i2Request.QueryString().getString("BASE_CLASS", "");

		// Get the alternate Type m,s,i
		int alternateType = i2Request.QueryString().getInt("ALTERNATE_TYPE", 0);

		int _prevScreenId = 0;
		// If Page is being reloaded then use current screen as previous
		if (i2Request.Form().getString("CURRENT_SCREEN") != null) {
			String _prevScreenStr = i2Request.Form().getString("CURRENT_SCREEN");
			// A posted CURRENT_SCREEN means a reload of this page, so it becomes the previous
			// screen; a non-numeric value makes the Integer parse throw.
			_prevScreenId = new Integer(_prevScreenStr).intValue();
			// Set Previous Screen Id
			_modelManager.setPreviousScreenId(_prevScreenId);
		} else {
			// Screen Must be diff from 55 so carry out standard processing and
			// get
			_prevScreenId = _modelManager.getPreviousScreenId();
		}

		HTMLResults _htmlResult = null;
		// Only screen 3 has its posted selections applied before the selected results are read.
		if (_prevScreenId == 3) {
			// Get Currently Active HTMLResults Record set stored for the
			// Previous Screen
			_htmlResult = _modelManager
					.getHTMLResults(_prevScreenId);
			// Process any Selected Objects
			if (_htmlResult != null) {
				_htmlResult.processForm(i2Session, i2Locale, i2Request.Form(),
						_prevScreenId);
			}
		}

		// Get Currently Active HTMLResults Record set stored for the Previous
		// Screen
		SelectedHTMLResults _selHtmlRec = _modelManager
				.getSelectedHTMLResults(_prevScreenId);
		// Without a selection stored for the previous screen the page cannot be drawn.
		if (_selHtmlRec == null) {
			throw new Exception(
					"selectedHTMLResultrs not set in model manager for Previous Screen ");
		}
		_htmlResult = _selHtmlRec.getHTMLResults();

		i2Page.set("ITEM_HEADER", _htmlResult);

		XDClass currXDClass = null;
		// Now get Starting Node for the List
		if (_prevScreenId == 3) {
			// get the starting node from the listmanager as this could be a
			// multi look
			String className = _modelManager.getListManager(i2Locale)
					.getCurrentList()._typeObj.getRefClass();
			currXDClass = _modelManager.getConnection().getXDClassByName(
					className);
			currXDClass = _modelManager.getStartingXDClass();
		} else {
			currXDClass = _htmlResult.getXDForm().getOwningXDClass();
		}

		// Only the first selected row is used, for the object id and for all pointer lookups
		// below.
		String _objId = _htmlResult.getObjIdAtIndex(0);
		String _rowId = _htmlResult.getRowAtIndex(0);

		i2Page.set("OBJ_ID", _objId);

		String mfrObjId = null;
		String supplierPartObjId = null;
		String internalPartObjId = null;

		List tempList = null;

		// GET THE CLASS PTR OBJ ID MFR
		mfrObjId = CommonFunc.getClassPointerObjId(_modelManager
				.getDiscoveryClasses().getClassLabel("CSM_CLASS_MI"),
				_htmlResult, _rowId, _modelManager);
		// The list fallback applies only when coming from screen 3; otherwise the id stays null.
		if (mfrObjId == null) {
			// if cell is blank, try to get the id through custom pagebuilder
			// from the list
			if (_prevScreenId == 3) {
				tempList = _modelManager.getListManager(i2Locale)
						.getCurrentList();
				mfrObjId = tempList.getRefClassObjId(i2Locale, new Integer(
						_rowId));
				tempList = null;
			}
		}

		// GET THE CLASS PTR OBJ ID SUPPLIER
		supplierPartObjId = CommonFunc.getClassPointerObjId(_modelManager
				.getDiscoveryClasses().getClassLabel("CSM_CLASS_SI"),
				_htmlResult, _rowId, _modelManager);
		if (supplierPartObjId == null) {
			// if cell is blank, try to get the id through custom pagebuilder
			// from the list
			if (_prevScreenId == 3) {
				tempList = _modelManager.getListManager(i2Locale)
						.getCurrentList();
				supplierPartObjId = tempList.getRefSupplierObjId(i2Locale,
						new Integer(_rowId));
				tempList = null;
			}
		}

		// GET THE CLASS PTR OBJ ID INTERNAL
		internalPartObjId = CommonFunc.getClassPointerObjId(_modelManager
				.getDiscoveryClasses().getClassLabel("CSM_CLASS_II"),
				_htmlResult, _rowId, _modelManager);
		if (internalPartObjId == null) {
			// no list lookup exists for the internal item id
			if (_prevScreenId == 3) {
				tempList = _modelManager.getListManager(i2Locale)
						.getCurrentList();
				tempList = null;
			}
		}

		// Each config pairs with clearing the id of the alternate's own class before it goes to
		// setSearchCriteria. For example, Supplier Item with type 1 gives CSM_ALTERNATE_S_MI with
		// mimoObjId cleared. Any other base class leaves configName null.
		String configName = null;
		// Pick the config name from the base class and alternate type
		if (baseClass.equals("Supplier Item")) {
			if (alternateType == 1) {
				configName = "CSM_ALTERNATE_S_MI";
				mimoObjId = null;
			} else {
				configName = "CSM_ALTERNATE_S_II";
				iicoObjId = null;
			}
		} else if (baseClass.equals("Internal Item")) {
			if (alternateType == 3) {
				configName = "CSM_ALTERNATE_I_MI";
				mimoObjId = null;
			} else {
				configName = "CSM_ALTERNATE_I_SI";
				sisoObjId = null;
			}
		}

		DiscoverySystemConfig dsc = _modelManager
				.getDiscoverySystemConfigurations();
		XDForm currXDForm = (dsc == null) ? null : dsc.getXDFormByAlias(
				configName, "CSM_CLASS_SUPPLEMENTAL_INFO", false, false, true);
		String alternateClassName = null;
		String searchObjId = null;
		String matchObjId = null;

		// Types 1 and 3 match on the manufacturer pointer and 4 on the supplier pointer. Any other
		// value, including the default 0, matches on the internal pointer.
		if (alternateType == 1 || alternateType == 3) {
			alternateClassName = "CSM_CLASS_MI";
			matchObjId = mfrObjId;
		} else if (alternateType == 4) {
			alternateClassName = "CSM_CLASS_SI";
			matchObjId = supplierPartObjId;
		} else {
			alternateClassName = "CSM_CLASS_II";
			matchObjId = internalPartObjId;
		}
		String mappingClassName = _modelManager.getDiscoveryClasses().getClassLabel(alternateClassName);
		// Get the pointer properties
		if (baseClass.equals("Manufacturer Item")) {
			searchObjId = mfrObjId;
		} else if (baseClass.equals("Supplier Item")) {
			searchObjId = supplierPartObjId;
		} else {
			searchObjId = internalPartObjId;
		}

		// With no form found, SUPPLIER_DATA is never set and nothing is stored for screen 55.
		if (currXDForm != null) {
			// Add Top Level Query Item, if required
			ItemDetails.setSearchCriteria(_modelManager, currXDForm, mimoObjId,
					sisoObjId, iicoObjId);

			XDItemSet otherSuppData = currXDForm.getXDItemSet();
			otherSuppData.executeQuery();
			ArrayList ar = new ArrayList();
			int splIndex = 0;

			for (int i = 0; i < otherSuppData.getNumberOfRows(); i++) {
				XDItem xItem = otherSuppData.getXDItem(i);
				String tempSiteID = CommonFunc.getClassPointerObjId(
						mappingClassName, xItem, _modelManager);
				if (matchObjId != null && matchObjId.equals(tempSiteID)) {
					// Get Select Column index
					splIndex = i + 1;
				}
				if (DiscoveryConstants.DEBUG) {
					CommonFunc
							.debug("i=" + i + " matchObjId=" + matchObjId
									+ " tempSiteID=" + tempSiteID);
				}
				ar.add(xItem);
			}

			// Setting 55 here makes a reload post CURRENT_SCREEN=55. The results are then stored
			// under 55, so that reload finds them as the previous screen.
			i2Page.set("CURRENT_SCREEN", new Integer(55));

			if (DiscoveryConstants.DEBUG) {
				CommonFunc.debug("Size of the Array++++++++" + ar.size());
			}
			HTMLResults _htmlRes = new HTMLResults(_modelManager, i2Locale, ar);
			CustomHTMLColumn select = new CustomHTMLColumn();
			select.createSelectColumn("radio", null);
			// The radio select column sits at position 0, ahead of the data columns.
			_htmlRes.addCustomColumn(select, 0);

			if (splIndex != 0) {
				// The select cell is looked up by the 1-based row number as a string.
				String key = _htmlRes.getAttNodeForName(
						(new Integer(splIndex)).toString(), "select");
				if (key != null) {
					_htmlRes.setElementValue(key, "State", "CHECKED");
				}
			}
			// Now Store for future use
			_modelManager.storeHTMLResults(55, _htmlRes);
			i2Page.set("SUPPLIER_DATA",_htmlRes);
		}
	}

	private ModelManager _modelManager = null;
}
