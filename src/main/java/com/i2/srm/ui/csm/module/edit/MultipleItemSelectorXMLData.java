/*
 * Builds the XML for the selector's results page. It writes the base results XML first, then a
 * SelectedObjIds element listing the selected object IDs that are not on the page now shown, then
 * a ForCreatorOrg element. populateCurrentPageItemHash must run before isPresentInCurrentpage or
 * addSelectedObjectIds, and toXML calls them in that order.
 */
package com.i2.srm.ui.csm.module.edit;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.ui.excalibur.ResultsComponent;
import com.i2.ui.excalibur.ResultsConfigData;
import com.i2.ui.excalibur.ResultsModel;
import com.i2.ui.excalibur.ResultsXMLData;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

import java.util.Enumeration;
import java.util.Hashtable;

public class MultipleItemSelectorXMLData extends ResultsXMLData {
	/**
	 * Cast in both constructors, so a model of any other type fails with a ClassCastException.
	 */
	private MultipleItemSelectorModel _model=null;
	/**
	 * Maps object ID to item for the rows of the current page only; it is rebuilt on every toXML
	 * call.
	 */
	private Hashtable currentPageItemsHash;	
	public MultipleItemSelectorXMLData(XMLData data,ResultsConfigData configData,ResultsModel model,String state,ResultsComponent handler,PageRequest request) throws XDException{
		super(data,configData,model,state,handler,request);
		_model = (MultipleItemSelectorModel)model;

	}

	public MultipleItemSelectorXMLData(XMLData data,ResultsModel model,String state,ResultsComponent handler,PageRequest request) throws XDException{
		super(data,model,state,handler,request);
		_model = (MultipleItemSelectorModel)model;

	}

    public void toXML(XMLData data)throws Exception {
        super.toXML(data);
		populateCurrentPageItemHash();
        addSelectedObjectIds(data);
        addCreatorFlag(data);
        
        
    }

	/**
	 * Covers rows from startIndex up to but not including endIndex, e.g. 20 and 40 give rows 20 to
	 * 39. Rows whose object ID is null are skipped.
	 */
	public void populateCurrentPageItemHash() throws XDException{
		int startIndex =  getStartIndex(_model);
		int endIndex =  getEndIndex(_model);

		currentPageItemsHash = new Hashtable();
		XDItemSet itemSet= _model.getXDItemSet();

		for(int row = startIndex; row<endIndex; row++){
			String objId = itemSet.getXDObject(row).getObjectID();
			if(objId!=null){
				currentPageItemsHash.put(objId,itemSet.getXDObject(row));
			}
		}
	}

	/**
	 * Throws a NullPointerException if the page table has not been built yet.
	 */
	public boolean isPresentInCurrentpage(String objId) throws Exception{
		if(currentPageItemsHash.get(objId)!=null)return true;
		return false;
	}

    /**
     * Joins the selected IDs that are not on this page with "|" and counts them. For example, if
     * A, B and C are selected and B is on the page, the output is "A|C" with count "2". The order
     * follows the Hashtable enumeration, not the order of selection. Nothing is output when the
     * selection table is null.
     */
    public void addSelectedObjectIds(XMLData data) throws Exception {
        Hashtable selectedItems = _model.getSelectedObjIdsAndItems();
        if(selectedItems!=null){
            Enumeration objIds = selectedItems.keys();
            StringBuffer buffer= new StringBuffer();
			int cnt=0;
			
            while(objIds!=null && objIds.hasMoreElements()){
                String objId=(String)objIds.nextElement();
                if(objId!=null && !isPresentInCurrentpage(objId)){
					// The post-increment puts a separator before every ID except the first.
					if(cnt++ != 0) buffer.append("|");
					buffer.append(objId);
                }
            }
			Hashtable attrs = new Hashtable();
			attrs.put("count", (cnt + "") );
            data.addStartTag("SelectedObjIds", attrs);
            data.addString(buffer.toString());
            data.addEndTag("SelectedObjIds");
        }
    }

	public void addCreatorFlag(XMLData data) {
            data.addStartTag("ForCreatorOrg");
            // The boolean is written as the text "true" or "false".
            data.addString(_model.isForCreatorOrg()+"");
            data.addEndTag("ForCreatorOrg");
	}
}
