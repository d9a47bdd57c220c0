package com.i2.srm.ui.csm.module.itemdetails;

import com.i2.explore.jasper.api.AppLogic;
import com.i2.explore.jasper.api.JasperException;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoverySystemConfig;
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

public class AlternateSiteLogic extends AppLogic {
	//***************************************************************************
	// drawPage
	// Initializes the table object from ModelManager when the list is already
	// loaded
	//***************************************************************************
	public void drawPage() throws XDException,JasperException,IOException,Exception {
		// The session must already hold a ModelManager; without one the first call on it below
		// fails.
		_modelManager = (ModelManager)i2Session.get("MODEL_MANAGER");

		String mimoObjId = null;
		String sisoObjId = null;
		String iicoObjId = null;

		// Only the manufacturer and supplier ids are taken, so iicoObjId always reaches
		// setSearchCriteria as null.
		if(_modelManager.getItem() != null) {
			mimoObjId = _modelManager.getItem().getMIMOObjId();
			sisoObjId = _modelManager.getItem().getSISOObjId();
		}

		int _prevScreenId = 0;
		//If Page is being reloaded then use current screen as previous
		if(i2Request.Form().getString("CURRENT_SCREEN") != null){
			String _prevScreenStr = i2Request.Form().getString("CURRENT_SCREEN");
			// A posted CURRENT_SCREEN means a reload of this page, so it becomes the previous
			// screen; a non-numeric value makes the Integer parse throw.
			_prevScreenId = new Integer(_prevScreenStr).intValue();
			//Set Previous Screen Id
			_modelManager.setPreviousScreenId(_prevScreenId);
		} else {
			//Screen Must be diff from 34 so carry out standard processing and get
			_prevScreenId = _modelManager.getPreviousScreenId();
		}

		//Clear Old HTML Object
		_modelManager.clearSelectedXMLResults(34);
		HTMLResults _htmlResult = null;
		//Get Currently Active HTMLResults Record set stored for the Previous Screen
		SelectedHTMLResults _selHtmlRec = _modelManager.getSelectedHTMLResults(_prevScreenId);
		// The selection was already fetched above, so clearing it for screen 3 does not affect
		// this request.
		if(_prevScreenId == 3) {
			//Clear the SelectedHTMLResult
			_modelManager.clearSelectedHTMLResults(_prevScreenId);
		}
		// Without a selection stored for the previous screen the page cannot be drawn.
		if(_selHtmlRec == null) {
			throw new Exception("selectedXMLResultrs not set in model manager for Previous Screen ");
		}
		_htmlResult = _selHtmlRec.getHTMLResults();

		i2Page.set("ITEM_HEADER",_htmlResult);
		String _objId = _htmlResult.getObjIdAtIndex(0);
		String _rowId = _htmlResult.getRowAtIndex(0);
		i2Page.set("OBJ_ID",_objId);

		//Look up the class ptr for the supplemental info (result unused)
		CommonFunc.getClassPointerObjId(_modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_SUPPLEMENTAL_INFO"),_htmlResult,_rowId,_modelManager);
		//GET THE CLASS PTR OBJ ID INTERNAL
		String internalPartToSiteId = CommonFunc.getClassPointerObjId(_modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_II"),_htmlResult,_rowId,_modelManager);

		_modelManager.getDiscoveryClasses().getXDClass(_modelManager.getConnection(),"CSM_CLASS_SUPPLEMENTAL_INFO");
		//Now Retrieve on the Relavant XDForm for the ClassNode
		DiscoverySystemConfig dsc = _modelManager.getDiscoverySystemConfigurations();
		XDForm currXDForm = (dsc == null) ? null : dsc.getXDFormByAlias("CSM_ALTERNATE_SITES", "CSM_CLASS_SUPPLEMENTAL_INFO", false, false, true);

		// With no form found, SUPPLIER_DATA is never set and nothing is stored for screen 34.
		if(currXDForm != null){

			// Top level Query Item, if required
			ItemDetails.setSearchCriteria(_modelManager, currXDForm, mimoObjId, sisoObjId, iicoObjId);

			XDItemSet otherSuppData = currXDForm.getXDItemSet();
			otherSuppData.executeQuery();
			ArrayList ar = new ArrayList();
			int splIndex = 0;
			//Rows are matched against the internal item pointer
			String mappingClassName = _modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_II");
			for(int i=0;i<otherSuppData.getNumberOfRows();i++) {
				XDItem xItem = otherSuppData.getXDItem(i);
				String tempSiteID = CommonFunc.getClassPointerObjId(mappingClassName,xItem,_modelManager);
				// The index is 1-based so that 0 means no match; if several rows match, the last
				// one is checked.
				if(internalPartToSiteId != null && internalPartToSiteId.equals(tempSiteID)){
					//Get Select Column index
					splIndex = i + 1;
				}
				ar.add(xItem);
			}

			// Setting 34 here makes a reload post CURRENT_SCREEN=34, matching the key the results
			// are stored under below.
			i2Page.set("CURRENT_SCREEN",new Integer(34));
			HTMLResults _htmlRes = new HTMLResults(_modelManager,i2Locale,ar);
			CustomHTMLColumn select = new CustomHTMLColumn();
			select.createSelectColumn("radio",null);
			_htmlRes.addCustomColumn(select,0);
			if(splIndex != 0){
				String key = _htmlRes.getAttNodeForName((new Integer(splIndex)).toString(), "select");
				if(key != null) {
					_htmlRes.setElementValue(key,"State","CHECKED");
				}
			}
			//Now Store for future use
			_modelManager.storeHTMLResults(34,_htmlRes);
			i2Page.set("SUPPLIER_DATA",_htmlRes);
		}
	}

	private ModelManager _modelManager = null;
}
