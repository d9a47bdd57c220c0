/*
 * Collects object IDs of items on the current screen into a query-string fragment made of repeated
 * "&OBJ_ID=<id>" parts, and stores it on the page under OBJ_ID. Both methods first fetch the
 * object kept in the session under MODEL_MANAGER into _mm and read the request form.
 * addToClipBoard takes IDs from the selected results of the current screen, or from the displayed
 * item's part ID on screen 7. addToClipBoardPricing takes every item in the results for screen
 * 3990. When no ID is found, null is stored.
 */
package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.jasper.api.AppLogic;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItem;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.itemdetails.ItemDetails;

public class AddToClipBoard extends AppLogic {
    public AddToClipBoard() 
    {
    }


    /**
     * The result depends on the current screen. Screen 7 yields at most one ID, chosen by the
     * item's base class. Any other screen first applies the posted form to its results, then lists
     * the IDs of the selected rows.
     */
    public void addToClipBoard() throws XDException, DiscoveryException, Exception 
    {
        System.out.println("addToClipBoard");
        
	String objIdStr = null;
        int eventType = 0;
            
        int previousScreenId = -1;

        // This must come before every _mm call below, because the field is reassigned from the
        // session on each request.
        _mm = (ModelManager) i2Session.get("MODEL_MANAGER");
        
        //Get the event type
        eventType = i2Request.Form().getInt("EVENT_TYPE", 0);

        //Get the screen that invoked this request
        previousScreenId = i2Request.Form().getInt("CURRENT_SCREEN", -1);
        
        if(DiscoveryConstants.DEBUG)
          System.out.println(" = eventType = "+eventType+" =PREVIOUS_SCREEN_ID= "+previousScreenId );

        System.out.println("_mm.getCurrentScreenID() "+_mm.getCurrentScreenID());
        HTMLResults htmlResults = null;
        SelectedHTMLResults sel = null;
        
        System.out.println(" ID Screen == 7");
        int currScreen = _mm.getCurrentScreenID();
        htmlResults = _mm.getHTMLResults (currScreen);
        System.out.println(" : htmlResults : "+htmlResults);
        if (htmlResults != null)
        {
            System.out.println(" : htmlResults owner : "+htmlResults.getXDForm().getOwningXDClass().getLabel());

            System.out.println(" No in htmlTResults "+htmlResults.getItemsCount());
        }

        // Screen 7 is the item details screen; other screens submit their form first
        if(_mm.getCurrentScreenID() != 7)
        {  
            // Applying the form before the selection is read is what makes rows ticked in this
            // request count.
            if (htmlResults != null)
            	htmlResults.processForm(i2Session, i2Locale, i2Request.Form(), currScreen);
        }


	String _contentType = _mm.getContentType();
        System.out.println(" : _contentType : "+_contentType+" currScreen "+currScreen );
   
        // The selection is read for the same screen whose form was just processed.
        sel = _mm.getSelectedHTMLResults (currScreen);
        if(DiscoveryConstants.DEBUG ){
         if(sel != null)
           System.out.println(" = No in SelectedHTMLResults = "+sel.getHTMLResults().getItemsCount());
       }


        if(_mm.getCurrentScreenID() != 7)
        {
            htmlResults = (sel == null) ? null : sel.getHTMLResults();

            // The null check in the loop condition turns a missing selection into zero iterations,
            // which leaves objIdStr null.
            for(int i=0; htmlResults != null && i<htmlResults.getItemsCount(); i++)
            {
                String objId = null;

                // Items are looked up by row key rather than by position, so each index is first
                // mapped to its row.
                String inItemrow = htmlResults.getRowAtIndex(i);
                XDItem xdItem = htmlResults.getXDItemAtRow(inItemrow);
                
                if(xdItem != null)
                    objId = xdItem.getObjectID();

                if(objId != null)
                {
                    // Each ID gets its own prefix, so IDs "A" then "B" give "&OBJ_ID=A&OBJ_ID=B".
                    // Items without an object ID are skipped.
                    if(objIdStr != null)
                        objIdStr = objIdStr+"&OBJ_ID="+objId;
                    else
                        objIdStr = "&OBJ_ID="+objId;

                }
            }
        }
        else
        {
            htmlResults.getXDItemAtIndex(0);
            
            String objId = null;
            ItemDetails itemObj = null;
            
            String baseClass = null;

            itemObj = _mm.getItem();
            
            if(itemObj != null)
                baseClass = itemObj.getBaseClass();
                
            // Only these three base-class labels map to a part ID. Any other label, or a missing
            // item, leaves objId null and nothing is added.
            if(baseClass != null)
            {
                if(baseClass.equals("Manufacturer Item"))
                    objId = itemObj.getMfrPartObjId();
            
                if(baseClass.equals("Supplier Item"))
                    objId = itemObj.getSupplierPartObjId();
            
                if(baseClass.equals("Internal Item"))
                    objId = itemObj.getInternalPartObjId();
            }

            if(objId != null)
            {
                if(objIdStr != null)
                    objIdStr = objIdStr+"&OBJ_ID="+objId;
                else
                    objIdStr = "&OBJ_ID="+objId;
            }
        }
            
        if(objIdStr != null && DiscoveryConstants.DEBUG)
        {
            System.out.println(" objIdStr = "+objIdStr);
        }

        
        // This is set even when no ID was found, in which case the value passed is null.
        i2Page.set("OBJ_ID", objIdStr);

        
    } // end of addToClipBoard


    /**
     * Builds the same kind of ID list as addToClipBoard, but from all rows of the screen-3990
     * results. It does no form processing and uses no selection, whatever the current screen is.
     */
    public void addToClipBoardPricing() throws XDException, DiscoveryException, Exception 
    {
        if(DiscoveryConstants.DEBUG)
          System.out.println("addToClipBoard");
        
	String objIdStr = null;
        int eventType = 0;
            
        int previousScreenId = -1;

        _mm = (ModelManager) i2Session.get("MODEL_MANAGER");
        
        //Get the event type
        eventType = i2Request.Form().getInt("EVENT_TYPE", 0);

        //Get the screen that invoked this request
        previousScreenId = i2Request.Form().getInt("CURRENT_SCREEN", -1);
        
        if(DiscoveryConstants.DEBUG)
          System.out.println(" = eventType = "+eventType+" =PREVIOUS_SCREEN_ID= "+previousScreenId );

        if(DiscoveryConstants.DEBUG)
        {
          System.out.println("_mm.getCurrentScreenID() "+_mm.getCurrentScreenID());
          System.out.println(" ID Screen == 7");
        }
        int currScreen = _mm.getCurrentScreenID();
        
        // Results of the pricing analysis screen
        HTMLResults htmlResults = _mm.getHTMLResults (3990);
        if(DiscoveryConstants.DEBUG)
        {
          System.out.println(" : htmlResults : "+htmlResults);
          System.out.println(" : htmlResults owner : "+htmlResults.getXDForm().getOwningXDClass().getLabel());

          System.out.println(" No in htmlTResults "+htmlResults.getItemsCount());
        }

        String _contentType = _mm.getContentType();
        if(DiscoveryConstants.DEBUG)
        {
          System.out.println(" : _contentType : "+_contentType+" currScreen "+currScreen );
        }

        

        // Requires the screen-3990 results to be present in _mm. Rows whose item has no object ID
        // are skipped, as in addToClipBoard.
        for(int i=0; i<htmlResults.getItemsCount(); i++)
        {
            String objId = null;

            String inItemrow = htmlResults.getRowAtIndex(i);
            XDItem xdItem = htmlResults.getXDItemAtRow(inItemrow);
            
            if(xdItem != null)
                objId = xdItem.getObjectID();

            if(objId != null)
            {
                if(objIdStr != null)
                    objIdStr = objIdStr+"&OBJ_ID="+objId;
                else
                    objIdStr = "&OBJ_ID="+objId;

            }
        }
        
            
        if(objIdStr != null && DiscoveryConstants.DEBUG)
        {
            System.out.println(" objIdStr = "+objIdStr);
        }

        
        // OBJ_ID is null here when no row had an object ID.
        i2Page.set("OBJ_ID", objIdStr);

        
    } // end of addToClipBoardPricing

    /**
     * Holds the session's MODEL_MANAGER object for the current request. Each public method sets it
     * at its start.
     */
    private ModelManager _mm = null;
}
