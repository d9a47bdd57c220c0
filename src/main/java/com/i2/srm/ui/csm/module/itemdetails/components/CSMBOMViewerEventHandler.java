/*
 * Handles UI events for a bill-of-materials tree viewer component. It sends load, refresh, expand,
 * collapse and no-op events to methods that build or update a CSMBOMViewerModel, which is saved
 * per state id and component name through ExcaliburUtil. The item to show comes from the session's
 * ModelManager, and its item type decides which part object id is used. The BOM is fetched through
 * SvcProdSrc and SvcItem, using an assembly form name read from the component's config. Expand and
 * collapse work only on a model that is already saved, so a load must store one first.
 */
package com.i2.srm.ui.csm.module.itemdetails.components;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDObject;
import com.i2.srm.ps.api.SvcItem;
import com.i2.srm.ps.api.SvcItemBom;
import com.i2.srm.ps.api.SvcProdSrc;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.module.exdkm.SessionUtils;
import com.i2.srm.ui.csm.module.itemdetails.ItemDetails;
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.ui.excalibur.ExcaliburEventHandler;
import com.i2.ui.excalibur.ExcaliburException;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.ui.utils.Output;
import com.i2.ui.utils.UIHelper;
import com.i2.webdriver.rwadmin.pages.PageRequest;

import javax.servlet.http.HttpServletRequest;

public class CSMBOMViewerEventHandler extends ExcaliburEventHandler
{
	public CSMBOMViewerEventHandler(ExcaliburComponent handler) 
    {
		super(handler);
	}

	public ExcaliburComponentModel handleEvent(String event,String curStateId,PageRequest request) throws ExcaliburException
	{
		try 
		{
			if(DiscoveryConstants.DEBUG)
				CommonFunc.debug("+++++++ Inside BOMViewer.handleEvent curStateId="+ curStateId + " event=" + event);
			
			
			// Events meant for another component get back the model this component already saved
			// for the state, unchanged.
			boolean flag = eventTargetedForThisComponent(request);
			if(!flag)
			{
				return getSavedModel(curStateId, request);
			}
			
			if (Output.Debug)
			{
				Output.writeWithSessionId(request,"Handling Event:: "+event+" for State:: "+curStateId, 5);
			}

			// A missing event is treated as noop, so the saved model is reused, or a new one is
			// built on first use.
			if(event == null)
				event = "noop";
			
			CSMBOMViewerConfigData configData = (CSMBOMViewerConfigData)_handler.getConfigDataSource();
			CSMBOMViewerModel model = null;
			
// case 1. load 
			if(event.equals("load"))
			{
				// Load does not return here: none of the later checks match "load", so control
				// reaches the end and reads back the model that doInitModel just stored.
				model =(CSMBOMViewerModel) doInitModel(curStateId, request);
			}
			
// case 2. load refresh			
			if(event.equals("loadRefresh"))
			{
				// doInitModel forces a rebuild only when the component's event is "load", so a
				// refresh reuses the saved model when its BOM object id still matches.
				model =(CSMBOMViewerModel) doInitModel(curStateId, request);
				return model;
			}
			
// case 3. collapse node			
			if(event.equals("collapseNode"))
			{
				model = doCollapseNode(curStateId, request);
				return model;
			}
			
// case 4. expand node				
			if(event.equals("expandNode"))
			{
				model = doExpandNode(curStateId, request);
				return model;
			}
			
// noop			
			if(event.equals("noop"))
			{
				// A null saved model means nothing has been loaded for this state yet, so one is
				// built and stored now.
				model = getSavedModel(curStateId, request);
				if(model==null)
				{
					 model =(CSMBOMViewerModel) doInitModel(curStateId, request);
					 return model;
				}
				
				ModelManager mm = getModelManager(request);
				ItemDetails itemDetailObj = mm.getItem();
				String itemType = itemDetailObj.getItemType();
				if(itemType == null)
				{
					itemType = "MI";
				}
				
				String objId = itemDetailObj.getItemDetailsObjectID();
				// Without an object id on the session item there is nothing to compare, so the
				// saved model is kept.
				if(objId == null)
				{
					return model;
				}
				// Either difference triggers a rebuild. For example, if the model was saved for
				// object A as MI and the session now shows A as SI, the type check fails and the
				// model is reloaded.
				if(!objId.equals(model.getBOMObjectID()) || !itemType.equals(model.getItemType()))
				{
					model =(CSMBOMViewerModel) doInitModel(curStateId, request);
					return model;
				}
				return model;
			}
			
			// Any other event name just returns whatever is saved for the state, which may be
			// null.
			model = getSavedModel(curStateId, request);
			return model;
		}
		catch (Exception e) 
		{
			throw new ExcaliburException(e,"eXcalibur: "+ e.getMessage());
		}
	}
	
	/**
	 * Picks the part object id by item type: SI uses the supplier part, II the internal part, and
	 * anything else the manufacturer part, with a null type counted as MI. It returns the saved
	 * model when its BOM object id matches and the event is not load. Otherwise it builds a new
	 * model and saves it under the state id and component name.
	 */
	public ExcaliburComponentModel doInitModel(String curStateId,PageRequest request) throws Exception
	{
		ModelManager mm = getModelManager(request);
		ItemDetails itemDetailObj = mm.getItem();
		String itemType = itemDetailObj.getItemType();
		if(itemType == null)
		{
			itemType = "MI";
		}
		String objId = itemDetailObj.getMfrPartObjId();
		if(itemType.equals("SI"))
		{
			objId = itemDetailObj.getSupplierPartObjId();
		}
		else
		if(itemType.equals("II"))
		{
			objId = itemDetailObj.getInternalPartObjId();
		}
		
		CSMBOMViewerModel model = getSavedModel(curStateId, request);
		String event = getComponent().getEvent(request);
		boolean createNewModel = false;
		if(event != null)
		{
			if(event.equals("load"))
					createNewModel = true;
		}
	
		try 
		{
			// If this comparison throws, for example on a null objId while a saved model exists,
			// the error is only logged and a new model is built below.
			if((model != null) && !createNewModel &&(objId.equals(model.getBOMObjectID())))
			{
				return (model);
			}
		} 
		catch (Exception e) 
		{
			if (Output.Debug)
			{
				Output.writeWithSessionId(request,"CSMBOMViewer::Expected Parameter ITEM_OBJECT_ID not found in HttpRequest", 5);
			}
		}
		
		if (Output.Debug)
			Output.writeWithSessionId(request,"Start CSMBOMViewerEventHandler->doInitModel()", 5);
		XDConnection xdConn = UIHelper.getSavedXDConnection(request);
		CSMBOMViewerConfigData configData = (CSMBOMViewerConfigData)_handler.getConfigDataSource();
		String page = ExcaliburUtil.getParameter(request,_handler, "page");
		String assemblyFormName = configData.getValueOfConfigProperty("BOM_VW_ASSEMBLY_ITEM_FORM");
		XDObject givenObj = xdConn.getXDObject(objId);
		
		model = doPSInitModel(xdConn,curStateId, page, request, configData,givenObj, assemblyFormName, objId, itemType);
		
		ExcaliburUtil.setModel(curStateId,_handler.getComponentName(),request,model);
		return(model);
	}
	
	/**
	 * Builds the model from the root object's BOM under the given assembly form, adds it to the
	 * open BOMs list and clears the error flag.
	 */
	protected CSMBOMViewerModel doPSInitModel(XDConnection conn,String curStateId,String page,PageRequest request, 
			CSMBOMViewerConfigData configData, XDObject rootXDObj,String assemblyFormName,String objId, String itemType) 
				throws Exception
	{
		SvcProdSrc svcProdSrc = new SvcProdSrc(conn);
		
		SvcItem svcItem = svcProdSrc.getSvcItem(rootXDObj);
		SvcItemBom itemBOM = svcItem.getItemBom(assemblyFormName);
		
		CSMBOMViewerModel bvModel = new CSMBOMViewerModel(conn,curStateId,page,request,configData,objId, itemType);
		bvModel.setItemBOM(itemBOM);
		
		bvModel.addToOpenBOMsList(); /* default */
		bvModel.setErrorFlag(false);
		return bvModel;
	}

	/**
	 * Reads TREE_PATH from the request and closes that node on the saved model. Failures are
	 * reported through the model's error message instead of being thrown; with no saved model,
	 * null is returned.
	 */
	protected CSMBOMViewerModel doCollapseNode(String curStateId,PageRequest request) 
	{
		CSMBOMViewerModel model = null;
		try 
		{
			String treePath = ExcaliburUtil.getParameter(request,_handler,"TREE_PATH");
			
			model = getSavedModel(curStateId, request);
			model.closeNode(treePath);
			model.setErrorFlag(false);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			
			String alertMesg = e.getLocalizedMessage();
			// The model is still null if the saved-model lookup itself failed, and then the error
			// is only printed.
			if(model != null)
			{
				model.setErrorMessage(alertMesg);
				model.setErrorFlag(true);
			}
		}
		return model;
	}
	

	/**
	 * Does the same as doCollapseNode but calls openNode. It reads TREE_PATH, opens that node on
	 * the saved model and records any failure in the model's error message and flag. With no saved
	 * model it returns null.
	 */
	protected CSMBOMViewerModel doExpandNode(String curStateId,PageRequest request) 
	{
		CSMBOMViewerModel model = null;
		try 
		{
			String treePath = ExcaliburUtil.getParameter(request,_handler,"TREE_PATH");
			
			model = getSavedModel(curStateId, request);
			model.openNode(treePath);
			model.setErrorFlag(false);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			
			String alertMesg = e.getLocalizedMessage();
			if(model != null)
			{
				model.setErrorMessage(alertMesg);
				model.setErrorFlag(true);
			}
		}
		return model;
	}

	/**
	 * Returns false for every event.
	 */
	public boolean handlRedirectEvents(String event, String curStateId, PageRequest request) throws Exception
	{
		return false;
	}

	/**
	 * A failing session lookup is thrown on with its cause.
	 */
	private ModelManager getModelManager(PageRequest req)
	{
		HttpServletRequest request = req.getServletRequest();
		
		ModelManager mm = null;
		try
		{
			mm = SessionUtils.getModelManager(request);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
		
		return mm;
	}
	
	public CSMBOMViewerModel getSavedModel(String curStateId,PageRequest request ) throws Exception
	{
		// Callers treat a null result as meaning no model has been stored for this state and
		// component yet.
		return (CSMBOMViewerModel)ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
	}
}
