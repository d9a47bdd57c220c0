/*
 * Results model for the multiple-item selector that carries three extra values: an org-type code,
 * a list of object IDs to exclude from searches, and a creator-organization flag. The constructors
 * only forward to ResultsModel. The event handler sets these values from request data and reads
 * them back on each search or clear; the XML data class outputs the flag.
 */
package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.ui.excalibur.ResultsConfigData;
import com.i2.ui.excalibur.ResultsModel;

import java.util.ArrayList;

public class MultipleItemSelectorModel extends ResultsModel {

	/**
	 * Null means no org-type restriction, so setOrgTypeCriteria leaves the form unchanged.
	 */
	String _orgtype= null;
	/**
	 * Stored by reference through setExObjIdList; null or empty means nothing is excluded by this
	 * handler.
	 */
	ArrayList _exObjIdList = null;
	/**
	 * Written from the CREATOR request parameter and output as ForCreatorOrg.
	 */
	boolean _isCreatorOrg = false;
	
	public MultipleItemSelectorModel(XDConnection con, XDItemSet itemSet,String state, String page, String invokerPage,
                                     ResultsConfigData configData, boolean selfRegister) throws XDException{
		super(con,itemSet,state,page,invokerPage,configData,selfRegister);
	}

	public MultipleItemSelectorModel(XDConnection con,XDItemSet itemSet,String state,String page)throws XDException  {
		super(con,itemSet,state,page);
	}

	public MultipleItemSelectorModel(ResultsModel rootResultsModel, ResultsModel ancestorResultsModel, XDItemSet itemSet,String state) throws XDException {
		super(rootResultsModel,ancestorResultsModel,itemSet,state);
	}

	public ArrayList getExObjIdList() {  return _exObjIdList;	}
	public String getOrgtype() {  return _orgtype;	}
	public boolean isForCreatorOrg() {  return _isCreatorOrg;	}
	
	
	public void setExObjIdList(ArrayList list){ _exObjIdList = list; }
	public void setOrgtype(String type){ _orgtype = type; }
	public void setForCreatorOrg(boolean flag){ _isCreatorOrg = flag; }
}
