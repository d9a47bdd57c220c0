/*
 * Abstract base for editing a list of records tied to a qualifier object; subclasses supply
 * attachQualifiedInfo. doAttach runs that attach step and refreshes on success. doSave merges the
 * preference and status columns, plus the score and allocation columns when present, for each
 * selected row, then runs one batch edit that either succeeds or is reported as failed.
 * setSearchCriteria limits the helper form's CDM_QUALIFIER_PTR property to a qualifier ID taken
 * from the request or from state.
 */
package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDEditStatusENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.module.exdkm.SessionUtils;
import com.i2.srm.ui.csm.module.misc.HrefUtility;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.ui.excalibur.ResultsModel;
import com.i2.ui.utils.LocalizationHelper;
import com.i2.webdriver.rwadmin.pages.PageRequest;

import java.util.Vector;

public abstract class QualifiedListEventHandler extends EditMappingEventHandler{
    public QualifiedListEventHandler(ExcaliburComponent handler) {
        super(handler);
    }

    public EditMappingModel doAttach(String curStateId, PageRequest request) throws Exception{
        EditMappingModel model = (EditMappingModel)getSavedModel(curStateId, request);
		setToattachObjIds(curStateId,request);
        model.resetAlert();
        // On a failed attach the saved model is returned with its alert reset, with no refresh and
        // no exclusion update.
        if( !attachQualifiedInfo(curStateId, request )) return model; //Stay on the same model.
        // The refresh goes through handleEvent, and the exclusion list is set only after it.
        model = (EditMappingModel)handleEvent("refresh", curStateId, request);
        setToExcludeObjIdList(curStateId, request );
        return model;
    }
	
    public EditMappingModel doSave(String curStateId, PageRequest request) throws Exception{

        EditMappingModel model = (EditMappingModel) getSavedModel(curStateId, request);
        ModelManager mm = model.getModelManager();
		boolean retVal = true;
		
        // Runs before getSelectedRowNums is read below.
        setSelectedObjIds(model, request); 
		storeSelectedObjIdsAndItems(model, request);
        
		Vector selrowNos = model.getSelectedRowNums();
		XDItemSet xdItemSet = model.getXDItemSet();
		
	    for(int i=0; i<selrowNos.size(); i++){
			boolean flag = true;
			String selectedRow = (String)selrowNos.elementAt(i);
			// Row numbers arrive as strings; a non-numeric entry throws a NumberFormatException.
			int row = Integer.parseInt(selectedRow);
			xdItemSet.getXDItem(row);
			XDForm form = model.getXDItemSet().getXDForm();
	
	    	XDFormProperty prefProp = HrefUtility.getXDFormPropByIdentifier(form,"CSM_PROP_PREFERENCE",mm);
			XDFormProperty statusProp = HrefUtility.getXDFormPropByIdentifier(form,"CSM_PROP_STATUS",mm);
	    	XDFormProperty prefScoreProp = HrefUtility.getXDFormPropByIdentifier(form,"CSM_PROP_PREF_SCORE",mm);
	    	XDFormProperty allocPercentProp = HrefUtility.getXDFormPropByIdentifier(form,"CSM_PROP_ALLOC",mm);
	
	    	// Preference and status are always merged; the score and allocation columns only when
	    	// the form has those properties. A row is marked MODIFY only if every merge returned
	    	// true.
	    	flag = mergeColumnValue(  model, prefProp,request, row );
	    	flag &= mergeColumnValue(  model, statusProp,request, row );
			if(prefScoreProp!=null)
	    		flag &= mergeColumnValue(  model, prefScoreProp,request, row );
			if(allocPercentProp!=null)
	    		flag &= mergeColumnValue(  model, allocPercentProp,request, row );
			
			if (flag) xdItemSet.setEditOperation(row,XDEditOperationENC.MODIFY);
			// retVal stays false after the first failing row. For example, with rows 2 and 5
			// selected and row 5 failing, no edit is executed and the failure alert is shown.
			if (retVal)  retVal = flag;
		}
		if (retVal) {
			boolean result = xdItemSet.executeEdit();
			
			// On success, deleted rows are dropped, every row is reset to NOOP, and the query is
			// rerun so the list shows the saved data.
			if (result) {
				xdItemSet.removeDeletedRows();
				xdItemSet.setEditOperation(XDEditOperationENC.NOOP);

				executeQuery(model);
				String successMsg = LocalizationHelper.getLocalizedAlertMessage(request, "Excalibur.GroupEditComponent.EDIT_SUCCESS" );	
				model.setAlert(successMsg);
			} else {
				int rows = xdItemSet.getNumberOfRows();
				for (int i=0;i<rows;i++) {
					XDItem item = xdItemSet.getXDItem(i);
					XDEditStatusENC editStatus = item.getEditStatus();
					// Each failed row's exception goes to setException and its edit operation is
					// kept; the other rows are reset to NOOP.
					if (editStatus == XDEditStatusENC.FAILED) {
						XDException ex = xdItemSet.getEditXDException(i);
						model.setException(ex);
					} else {
						xdItemSet.setEditOperation(i,XDEditOperationENC.NOOP);
					}
				}
				xdItemSet.removeDeletedRows();
				String errMsg = LocalizationHelper.getLocalizedAlertMessage(request, "Excalibur.GroupEditComponent.EDIT_FAILURE" );
				model.setAlert(errMsg);
				model.setHasError(true);
			}
		} else {
			String errMsg = LocalizationHelper.getLocalizedAlertMessage(request, "Excalibur.GroupEditComponent.EDIT_FAILURE" );
			model.setAlert(errMsg);
			model.setHasError(true);
		}
    	return model;
    }
	
    /**
     * Without a qualifier ID the helper form is left unchanged.
     */
    public ResultsModel setSearchCriteria(String curStateId, PageRequest request ) throws Exception{
        ResultsModel model = getSavedModel(curStateId, request);
        XDItemSet itemSet = model.getXDItemSet();
        XDForm xdForm = itemSet.getXDForm();
        XDForm helperForm = xdForm.getHelperXDForm();
        ModelManager mm = SessionUtils.getModelManager(request.getServletRequest());
        String objId = getQualifierPtr(curStateId, request);
        if(objId != null)
            setObjectIdCriteria(objId, helperForm,mm);
        return model;
    }

	/**
	 * Behaves the same as the three-argument overload below.
	 */
	public void setObjectIdCriteria(String objId, XDForm helperForm) throws XDException
    {
		   if(helperForm == null) return;
		
        XDFormProperty prop = helperForm.getXDFormPropertyByDBName("CDM_QUALIFIER_PTR");
        if(prop != null)
            prop.setStringValue(objId);
    }

    /**
     * Falls back to the session attribute when the parameter is missing or empty; curStateId is
     * not used.
     */
    public String getItemObjId(String curStateId, PageRequest request)
        {
            String objId = request.getParameter("ITEM_OBJID");

            if (objId == null || objId.equals(""))
            {
                objId = (String)request.getSessionAttribute("ITEM_OBJID");
            }
            return objId;
        }

		
    /**
     * Falls back to the state attribute "QLFR_OBJID" when the parameter is missing or empty.
     */
    public String getQualifierPtr(String curStateId, PageRequest request)
        {
            String objId = request.getParameter("QLFR_OBJID");

            if (objId == null || objId.equals(""))
            {
                objId = (String)ExcaliburUtil.getStateAttribute(curStateId, request,"QLFR_OBJID");
            }
            return objId;
        }
    /**
     * Returning false keeps the user on the current model without a refresh.
     */
    public abstract boolean attachQualifiedInfo(String curStateId, PageRequest request ) throws Exception;
	
	/**
	 * Default hook that returns null; subclasses may override it.
	 */
	protected String getFormName(String curStateId, PageRequest request,ModelManager mm) throws Exception{return null;}
	protected String getXDClassDBName(String curStateId, PageRequest request,ModelManager mm) throws Exception{return null;}
	
	
    /**
     * The ModelManager is not used; the property is looked up by its database name.
     */
    public void setObjectIdCriteria(String objId, XDForm helperForm, ModelManager mm) throws Exception {
		if(helperForm == null) return;
		XDFormProperty prop = helperForm.getXDFormPropertyByDBName("CDM_QUALIFIER_PTR");
		if(prop != null)
			prop.setStringValue(objId);
    }

}
