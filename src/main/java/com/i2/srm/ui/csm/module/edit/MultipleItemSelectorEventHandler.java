/*
 * Handles events for a results component that lets the user pick several items, applying an
 * organization-type flag and a list of excluded object IDs to the search form. handleEvent decides
 * the path: requests aimed at another component get the saved model back, "init" builds a new
 * model, and every other event goes to the superclass. setSearchCriteria copies request parameters
 * and state attributes into the saved MultipleItemSelectorModel. doSearch and doClearValues read
 * those stored values back and reapply them to the form before each query. When the current model
 * is a related (non-root) model, they run the query on the root model instead.
 */
package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDRelationPath;
import com.i2.explore.xdapi.XDValue;
import com.i2.srm.ui.csm.module.exdkm.SessionUtils;
import com.i2.srm.ui.csm.module.misc.HrefUtility;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.ui.excalibur.ExcaliburException;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.ui.excalibur.ResultsComponent;
import com.i2.ui.excalibur.ResultsConfigData;
import com.i2.ui.excalibur.ResultsEventHandler;
import com.i2.ui.excalibur.ResultsModel;
import com.i2.webdriver.rwadmin.pages.PageRequest;

import java.util.ArrayList;

public class MultipleItemSelectorEventHandler extends ResultsEventHandler{

	public MultipleItemSelectorEventHandler(ResultsComponent handler) {
		super(handler);
	}


	/**
	 * Empty hook, so no work is done before an event is dispatched.
	 */
	public void beforeHandleEvent(String event, String curStateId, PageRequest request, ResultsModel model ) throws ExcaliburException {
		
	}

	/**
	 * Returns the model unchanged, so nothing is adjusted after dispatch.
	 */
	public ResultsModel afterHandleEvent(String event, String curStateId, PageRequest request, ResultsModel model, boolean isRedirected ) throws ExcaliburException {
		return model;
	}

    public ExcaliburComponentModel handleEvent(String event, String curStateId, PageRequest request) throws ExcaliburException {
        try{
            
            ResultsModel model = null;
            // An event meant for another component must not change this component's state, so the
            // saved model is returned as it is; on this path "STATE" is not set on the request.
            if(!eventTargetedForThisComponent(request)) {
                return getSavedModel(curStateId, request); //return state neutral !!!
            }
            // A null event becomes "noop" so the equals check below cannot throw; "noop" is then
            // passed to the superclass like any other event.
            if (event == null) {
                event = "noop"; // no change.
            }
            // "init" skips super.handleEvent and builds a fresh model through doInitModel.
            if (event.equals("init")) {
                model = (ResultsModel)doInitModel(curStateId, request);
            }
            else{
                model = (ResultsModel)super.handleEvent(event,curStateId,request);
            }

			// Records the current state ID on the servlet request under "STATE", but only for
			// events this component handled.
			request.getServletRequest().setAttribute("STATE",curStateId);
			return model;
        }
        catch(Exception e){
            // Every exception, including an ExcaliburException, is printed and wrapped in a new
            // ExcaliburException whose message starts with "eXcalibur: ".
            e.printStackTrace();
            throw new ExcaliburException(e, "eXcalibur: " + e.getMessage());
        }
    }


 /**
  * Factory override that makes models built through this hook MultipleItemSelectorModel instances;
  * the casts of getSavedModel in this class assume the saved model came from here.
  */
 protected ResultsModel createResultsModel(XDConnection conn,XDItemSet xdItemSet,String curStateId,
                                                 String page, String invokerPage, ResultsConfigData configData, boolean registerToDashboard) throws XDException{
    return new MultipleItemSelectorModel(conn,xdItemSet,curStateId,page,invokerPage,configData,registerToDashboard);
 }   
    

/**
 * Stores CREATOR, ORG_TYPE and the exclusion list on the saved model, and writes org-type and
 * exclusion criteria into its form. The form is changed only for a non-blank ORG_TYPE or a
 * non-empty exclusion list.
 */
public ResultsModel setSearchCriteria(String curStateId, PageRequest request ) throws Exception{
	MultipleItemSelectorModel model = (MultipleItemSelectorModel)getSavedModel(curStateId,request);
	ModelManager mm = SessionUtils.getModelManager(request.getServletRequest());
	XDItemSet itemSet = model.getXDItemSet();
	XDForm form = itemSet.getXDForm();
	String forCreator = ExcaliburUtil.getParameter(request, "CREATOR");
	// Only the exact value "true" sets the creator flag; any other value clears it.
	if(!"".equals(forCreator) && "true".equals(forCreator)) {
		model.setForCreatorOrg(true);
	}else {
		model.setForCreatorOrg(false);
	}
	String orgType =  ExcaliburUtil.getParameter(request, "ORG_TYPE");

	ArrayList exList = null;
	// The state attribute "EXCLUDE_OBJ_IDS" is tried first, then one named after the invoker, e.g.
	// invokerComponent "Parts" gives "Parts_EXCLUDE_OBJ_IDS".
	exList = (ArrayList) ExcaliburUtil.getStateAttribute(curStateId, request,"EXCLUDE_OBJ_IDS");
	if (exList == null){
    	String invokerComponent = ExcaliburUtil.getParameter(request, "invokerComponent");
        exList = (ArrayList) ExcaliburUtil.getStateAttribute(curStateId, request,invokerComponent+"_EXCLUDE_OBJ_IDS");
	}
    // A blank or whitespace-only ORG_TYPE leaves the model's earlier org type in place.
    if (orgType != null && orgType.trim().length() > 0) {
        model.setOrgtype(orgType);
        setOrgTypeCriteria(form,orgType, mm);
    }
    
    if (exList != null && exList.size() > 0) {
            model.setExObjIdList(exList);
            setExObjIdCriteria(form,exList);
    }
	return model;
}



/**
 * Sets one boolean search identifier to true: "M" selects CSM_IS_MANUFACTURER_IDENTIFIER, "S"
 * selects CSM_IS_SUPPLIER_IDENTIFIER, and any other non-null code selects
 * CSM_IS_INTERNAL_IDENTIFIER. A null code returns without touching the form.
 */
protected void setOrgTypeCriteria(XDForm form, String orgType, ModelManager mm)throws Exception{
	if (orgType == null)
		return;
	
	String identifier = null;
	
	if (orgType.equals("M")) identifier="CSM_IS_MANUFACTURER_IDENTIFIER";
	else if (orgType.equals("S")) identifier="CSM_IS_SUPPLIER_IDENTIFIER";
	else identifier="CSM_IS_INTERNAL_IDENTIFIER";
	
	HrefUtility.setXDSearchValue(form,identifier, new XDValue(true), mm);

	
}

/**
 * Hands the list straight to the form; doSearch and doClearValues call this even when the model
 * holds no list.
 */
protected void setExObjIdCriteria(XDForm form, ArrayList exList)throws Exception{
	form.setExcludedObjectIDs(exList);
}


/**
 * Clears the selected pattern and both selection tables so picks from the previous results do not
 * carry over. It then merges the submitted form input and only after that reapplies the stored
 * org-type and exclusion criteria, so those are in the form when the query runs.
 */
public ResultsModel doSearch(String curStateId,PageRequest request) throws Exception
{
    MultipleItemSelectorModel model = (MultipleItemSelectorModel)getSavedModel(curStateId,request);
    model.setSelectedPattern(null);

    model.getSelectedObjIdsAndItems().clear();
    model.getSelectedRowIdsAndItems().clear();
    
    XDItemSet xdItemSet = model.getXDItemSet();
    mergeFormInput(curStateId,model,request);
    ModelManager mm = SessionUtils.getModelManager(request.getServletRequest());
	setOrgTypeCriteria(xdItemSet.getXDForm(), model.getOrgtype(), mm);
    setExObjIdCriteria(xdItemSet.getXDForm(), model.getExObjIdList());
	MultipleItemSelectorModel returnModel = null;
    
    // For a related model the query runs on the root model, and the root is returned to the
    // caller.
    if (model.isRootResultsModel()) { //Search Unrelated case
        executeQuery(model);
        returnModel = model;
    } else { //Search Related case
        MultipleItemSelectorModel rootModel = (MultipleItemSelectorModel) model.getRootResultsModel();
        executeQuery(rootModel);
        returnModel = rootModel;
    }
    return returnModel;
}


/**
 * Clears every selection, then resets the search form while keeping the stored org-type and
 * exclusion criteria in force.
 */
public ResultsModel doClearValues(String curStateId,PageRequest request) throws Exception
    {
        ResultsComponent comp = (ResultsComponent)_handler;
        ResultsConfigData configData= (ResultsConfigData)comp.getConfigDataSource();

        MultipleItemSelectorModel model = (MultipleItemSelectorModel)getSavedModel(curStateId,request);
        model.getSelectedObjIdsAndItems().clear(); //Do Clear Values should clear all selections.
        model.getSelectedRowIdsAndItems().clear(); //Do Clear Values should clear all selections.
		model.setSelectedPattern(null);
        
        XDItemSet xdItemSet = model.getXDItemSet();
        XDForm xdform = xdItemSet.getXDForm();
        ModelManager mm = SessionUtils.getModelManager(request.getServletRequest());
        
        if (model.isRootResultsModel()) {
            // On the root model all form values are cleared. The initial criteria are merged back
            // only when the configuration says to clear just the user-entered criteria.
            xdform.clearAllValues(true);
            if(configData.isClearOnlyUserEnteredSearchCriteria()) {
                mergeInitialSearchCriteria(model);
            }
			setOrgTypeCriteria(xdform,model.getOrgtype(),mm);
			setExObjIdCriteria(xdform,model.getExObjIdList());
        } else {
            // For a related model, the matching form is found on the root form's helper by name
            // and relation path.
            String formName = xdform.getName();
            XDRelationPath relPath = xdform.getXDRelationPath();
            ResultsModel rootModel = model.getRootResultsModel();
            XDForm relform = ((rootModel.getXDItemSet().getXDForm()).getHelperXDForm()).getRelatedXDForm(formName, relPath);
            // If no related form is found, the related model's own form is neither cleared nor
            // restricted, and its query runs as it was.
            if (relform != null) {
                relform.clearAllValues(true);
                setOrgTypeCriteria(relform,model.getOrgtype(),mm);
				setExObjIdCriteria(relform,model.getExObjIdList());
                // Switches to the root model so the root query is the one executed and returned.
                model = (MultipleItemSelectorModel) rootModel;
            }
        }
        executeQuery(model);
        return model;
    }

}
