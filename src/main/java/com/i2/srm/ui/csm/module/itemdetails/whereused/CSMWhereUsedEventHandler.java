/*
 * Handles events for a where-used results component, building a CSMWhereUsedModel from the items
 * that use the session's current item. A noop event is turned into load when no model is saved, or
 * when the saved model's object id or item type no longer matches the session item. All other
 * events are passed unchanged to ResultsEventHandler. doInitModel picks the part object id by item
 * type, runs the where-used query through SvcItem with settings the model class reads from config,
 * and stores the new model under the state id. Exceptions are wrapped in ExcaliburException.
 */
package com.i2.srm.ui.csm.module.itemdetails.whereused;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.srm.ps.api.SvcItem;
import com.i2.srm.ps.api.SvcProdSrc;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.module.exdkm.SessionUtils;
import com.i2.srm.ui.csm.module.itemdetails.ItemDetails;
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.ui.excalibur.ExcaliburException;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.ui.excalibur.ResultsEventHandler;
import com.i2.ui.utils.Output;
import com.i2.ui.utils.UIHelper;
import com.i2.webdriver.rwadmin.pages.PageRequest;

import javax.servlet.http.HttpServletRequest;

public class CSMWhereUsedEventHandler extends ResultsEventHandler
{
	public CSMWhereUsedEventHandler(ExcaliburComponent handler)
	{
		super(handler);
	}

	public ExcaliburComponentModel handleEvent(String event, String curStateId, PageRequest request) throws ExcaliburException 
	{
		try 
		{
			if(DiscoveryConstants.DEBUG)
				CommonFunc.debug("$$$$$$$$$$ Inside CSMWhereUsedEventHandler.handleEvent curStateId=" + curStateId+ " event=" + event);
			
			if(event.equals("noop"))
			{
				/* check if the item is not same as the one which is saved in model */
				CSMWhereUsedModel model = (CSMWhereUsedModel)ExcaliburUtil.getModel(curStateId,_handler.getComponentName(),request);
				if(DiscoveryConstants.DEBUG)
					CommonFunc.debug("&&&&&&& Inside CSMWhereUsedEventHandler SAVED model = "+model);
				if(model != null)
				{
					ModelManager mm = getModelManager(request);
					ItemDetails itemDetailObj = mm.getItem();
					String itemType = itemDetailObj.getItemType();
					if(itemType == null)
					{
						itemType = "MI";
					}
					
					// The session's item-details object id is compared against the id the saved
					// model was built for.
					String objId = itemDetailObj.getItemDetailsObjectID();
					if(objId == null)
					{
						return model;
					}
					
					// For example, a model saved for object X as MI, with the session now showing
					// X as SI, gives itemTypeChanged true, so the event becomes load.
					boolean objectChanged = !objId.equals(model.getCurrentObjectID());
					boolean itemTypeChanged =  !itemType.equals(model.getItemType());
					
					if(!objectChanged && !itemTypeChanged)
						return model;
					else
					{
						event = "load";
					}
				}
				else
					event = "load";
			}
			// Only a noop whose model still matches returns early; every other case, including a
			// rewritten load, is handled by the base results handler.
			return super.handleEvent(event,curStateId,request);
		} 
		catch (Exception e) 
		{
			throw new ExcaliburException(e,"eXcalibur: "+ e.getMessage());
		}
	}
	
	/**
	 * Unlike the BOM viewer, it never reuses a saved model. Each call runs the where-used query
	 * again and replaces the stored model.
	 */
	public ExcaliburComponentModel doInitModel(String curStateId,PageRequest request) throws Exception
	{
		if(DiscoveryConstants.DEBUG)
			CommonFunc.debug("@@@@@@@@@@@@@@ CSMWhereUsedEventHandler :: doInitModel entered !!!!");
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
	
		if (Output.Debug)
			Output.writeWithSessionId(request,"Start CSMWhereUsedEventHandler->doInitModel()", 5);
		XDConnection xdConn = UIHelper.getSavedXDConnection(request);
		CSMWhereUsedConfigData configData = (CSMWhereUsedConfigData)_handler.getConfigDataSource();
		String page = ExcaliburUtil.getParameter(request,_handler,"page");
		String assemblyFormName = configData.getValueOfConfigProperty("WHEREUSED_ASSEMBLY_ITEM_FORM");
		XDObject givenObj = xdConn.getXDObject(objId);
		
		if(DiscoveryConstants.DEBUG)
			CommonFunc.debug(" CSMWhereUsedEventHandler :: doInitModel XDObject ="+ givenObj);
		
		// A null item type has already been replaced by MI, so the model always gets a non-null
		// type to compare against on later noop events.
		CSMWhereUsedModel model = doPSInitModel(xdConn,curStateId, page, request, configData, givenObj,assemblyFormName, objId, itemType);
		
		ExcaliburUtil.setModel(curStateId,_handler.getComponentName(),request,model);
		return(model);
	}
	
	protected CSMWhereUsedModel doPSInitModel(XDConnection conn,String curStateId,String page,PageRequest request, 
			CSMWhereUsedConfigData configData, XDObject rootXDObj,String assemblyFormName,String objId, String itemType) 
				throws Exception
	{
		// init must run first because it sets the static dbnames, maxLevelChecked and
		// maxLevelField read on the next lines. maxLevelField is parsed as an int, so a
		// non-numeric value throws NumberFormatException.
		CSMWhereUsedModel.init(configData);
		SvcProdSrc svcProdSrc = new SvcProdSrc(conn);
		SvcItem svcItem = svcProdSrc.getSvcItem(rootXDObj);
		XDItemSet wuResultSet = svcItem.getWhereUsed(CSMWhereUsedModel.dbnames, 
							CSMWhereUsedModel.maxLevelChecked, 
							Integer.parseInt(CSMWhereUsedModel.maxLevelField));
		
		if(DiscoveryConstants.DEBUG)
			CommonFunc.debug("WHEREUSEDRESULT is "+ wuResultSet);
		
		CSMWhereUsedModel wuModel = new CSMWhereUsedModel(conn, wuResultSet, curStateId, page,request, configData, objId, itemType);
		// The batch size comes from config and is applied to the result set after the model has
		// been built around it.
		wuResultSet.setBatchSize(configData.batchSize());
		
		XDForm xdForm = wuResultSet.getXDForm();
		// Related forms are added to the model only when the result form is compound.
		if(xdForm.isCompound())
		{
			addRelatedForms(xdForm,curStateId,wuModel,wuModel,request);
		}
		
		return(wuModel);
	}

	/**
	 * A failing session lookup is thrown on with its cause.
	 */
	private ModelManager getModelManager(PageRequest req)
	{
		// A failure to get the manager from the session is printed and then rethrown as
		// IllegalStateException.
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
}
