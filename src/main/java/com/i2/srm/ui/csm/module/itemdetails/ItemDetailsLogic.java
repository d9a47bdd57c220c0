/*
 * Builds the data behind the item details screen, screen 7, for its JSP pages from the session's
 * ModelManager. getPrevScreenInfo is the entry point: it settles the item's base class, works out
 * the calling screen, then either rebuilds an ItemDetails from the caller's stored results or
 * restores a stacked one, and publishes header results, tab flags and images to the page. While
 * rebuilding, it gathers the object IDs of related parts from the selected row. The tab methods
 * (component, kit, cross-class, accessory, alternates, custom tab paging) then read the _itemObj
 * these calls leave behind. Most of them query a configured XDForm once per item, cache the item
 * set on the ItemDetails, and hand it to createCommonDisplay and drawButtons. Instance fields such
 * as _itemObj, _htmlResult, _rowId, _objId, _prevScreenId and _currXDClass carry state between
 * these calls, so getPrevScreenInfo has to run before the tab methods that rely on them.
 */
package com.i2.srm.ui.csm.module.itemdetails;

import com.i2.explore.jasper.api.AppLogic;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.common.DiscoverySystemConfig;
import com.i2.srm.ui.csm.html.HTMLFactory;
import com.i2.srm.ui.csm.html.HTMLList;
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.srm.ui.csm.module.misc.CommonResultDisplay;
import com.i2.srm.ui.csm.module.misc.CustomHTMLColumn;
import com.i2.srm.ui.csm.module.misc.CustomXMLColumn;
import com.i2.srm.ui.csm.module.misc.HTMLResults;
import com.i2.srm.ui.csm.module.misc.HrefUtility;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.srm.ui.csm.module.misc.SelectedHTMLResults;
import com.i2.srm.ui.csm.module.misc.SubmitBar;
import com.i2.srm.ui.csm.module.misc.XMLResults;
import com.i2.srm.ui.csm.module.misc.XMLSearch;
import com.i2.srm.ui.csm.module.pricing.SpecialPrice;
import com.i2.srm.ui.csm.module.savesearch.SavePattern;
import com.i2.srm.ui.csm.module.savesearch.SavePatternCriteria;
import com.i2.srm.ui.csm.module.searchresults.SearchForm;
import com.i2.srm.ui.csm.module.searchresults.SearchParams;
import com.i2.srm.ui.csm.xml.XMLButton;
import com.i2.srm.ui.csm.xml.XMLFactory;
import com.i2.srm.ui.csm.xml.XMLRecord;
import com.i2.srm.ui.csm.xml.XMLTable;
import com.i2.srm.ui.csm.xml.XSLEngine;

import java.util.ArrayList;

/**
 * Page logic for screen 7. Each public method reads request, session and page through the AppLogic
 * members and writes its results to page attributes or to the ModelManager.
 */
public class ItemDetailsLogic extends AppLogic
{
  /**
   * Session-wide ModelManager. Results, selections and the current ItemDetails are stored in it
   * under screen IDs, such as 7 for this screen.
   */
  private ModelManager _modelManager;
  /**
   * Object ID of the selected item. It comes from the OBJID query value, a list pointer, or the
   * class pointer lookup in getCrossClassPointerObjId.
   */
  private String _objId;
  /**
   * Row identifier inside _htmlResult for the item being shown. Every class pointer lookup is made
   * against this row.
   */
  private String _rowId;

  /**
   * This function is used to get various details from previous JSP and call
   * appropriate methods to set details for Item Details screen.
   *
   * @exception XDException,Exception
   */

  public void getPrevScreenInfo() throws XDException, Exception
  {
    // The session must already hold "MODEL_MANAGER": the next lines use it with no null check. The
    // XMLFactory is created here because the alternate list builders use _xmlFactory.
    _modelManager = (ModelManager) i2Session.get("MODEL_MANAGER");
    _xmlFactory = new XMLFactory(i2Session);

    /*If Item Details available in Session then get it from session Otherwise create
     *  a new one and set it in the session
     */

    if (_modelManager.getItem() == null)
    {
      // A fresh ItemDetails is registered with the model manager at once, so the base class
      // handling below and later lookups of getItem() see the same instance.
      _itemObj = new ItemDetails(_modelManager);
      _modelManager.setItem(_itemObj);
    }
    else
    {
      _itemObj = _modelManager.getItem();
    }

    // BASE_CLASS defaults to "", so baseClass is not null at this point. Any non-empty value drops
    // the cached custom tab item sets before the item is rebuilt.
    String baseClass = i2Request.QueryString().getString("BASE_CLASS", "");
    if (!baseClass.equals(""))
    {
      _itemObj.clearCustomTabSets();
    }

    // Short base class codes from the URL are mapped to the full base class names
    if (baseClass != null)
    {
      if (baseClass.equals("MI"))
      {
        baseClass = "Manufacturer Item";
      }
      else  if (baseClass.equals("SI"))
      {
        baseClass = "Supplier Item";
      }
      else  if (baseClass.equals("II"))
      {
        baseClass = "Internal Item";
      }
    }

    // Only the three full names survive. The empty default and any unknown code become null, so
    // the stored item's base class is used instead. For example, "SI" becomes "Supplier Item" and
    // is kept, while "XX" falls back to getBaseClass().
    if (baseClass != null && (!baseClass.equals("Manufacturer Item") && !baseClass.equals("Supplier Item") && !baseClass.equals("Internal Item")))
    {
      baseClass = null;
    }

    if (baseClass == null)
    {
      baseClass = _itemObj.getBaseClass();
    }

    // Three cases. With no base class anywhere, the item defaults to Manufacturer Item. A name
    // equal to the stored one leaves it in place. Another valid name replaces it. Each branch sets
    // the changed flag.
    if (baseClass == null)
    {
      _itemObj.setBaseClass("Manufacturer Item");
      _itemObj.setIsBaseClassChanged(true);
    }
    else if (baseClass.equals(_itemObj.getBaseClass()))
    {
      _itemObj.setIsBaseClassChanged(true);
    }
    else if (baseClass.equals("Manufacturer Item") || baseClass.equals("Supplier Item") || baseClass.equals("Internal Item"))
    {
      _itemObj.setBaseClass(baseClass);
      _itemObj.setIsBaseClassChanged(true);
    }

    // A RESTORE parameter skips caller detection and later takes the restore path. Otherwise
    // extractPrevScreenId fills _prevScreenId, _objId, _htmlResult and the integration flag that
    // the next test depends on.
    if(i2Request.QueryString().get("RESTORE")!=null)
    {
      _isRestore=true;
    }
    else
    {
      extractPrevScreenId();
    }
    
    // The FROM_ED_ITEM_DETAIL flag defaults to false when absent. It is stored on whichever item
    // is current now. processPrevScreenInfo repeats this on the new item it may create.
    boolean fromEDItemDetail=i2Request.QueryString().getBoolean("FROM_ED_ITEM_DETAIL",false);
    _itemObj.setIsFromEDItemDetails(fromEDItemDetail);

    /*
     * A new row selection, or a call from screens 9, 55 or 34, is processed;
     * otherwise the stored item is restored
     */

    if((!_isRestore && !_isIntegration  && i2Request.QueryString().get("ROWID") != null)
        || (_prevScreenId==9)
        || (_prevScreenId == 55)
        || (_prevScreenId==34))
    {   
      // With no ROWID or an empty one, the item's stored row is reused. This happens when the
      // method is entered only because the caller was screen 9, 55 or 34.
      _rowId = (String)i2Request.QueryString().get("ROWID");
      if (_rowId == null || _rowId.equals(""))
        _rowId=_itemObj.getRowId();

      // Rebuilds the item from the caller's results. processRestore instead takes an item already
      // on the item table stack or in the model manager.
      processPrevScreenInfo();
    }
    else
    {
      processRestore();
    }

    // Runs on both paths, so the model manager holds the final _itemObj and its technical content
    // is loaded before flags and results are read.
    processHeaderXmlAndStoreItemObj();

    // setFlag needs the pointer IDs and availability data gathered above to decide which tabs the
    // page shows.
    setFlag();

    // Marks the page as screen 7, the key under which this screen's header and selected results
    // are stored.
    i2Page.set("CURRENT_SCREEN", 7);

    // Store the output 
    if (_modelManager.getOperation() != null &&
        _modelManager.getOperation().equals(DiscoveryConstants.VIEW))
    {
      // In VIEW operation, the header results are replaced with ones built from the full commerce
      // content. The HTML results read back at screen 7 below are then these, not the single
      // selected row.
      HTMLResults _htmlRes = new HTMLResults(_modelManager, i2Page, i2Locale, _itemObj.getCommerceContent());
      _modelManager.storeHTMLResults(7, _htmlRes);
    }

    XDItem _xdItem = null;
    try
    {
      // A null technical content set, or any failure reading its first item, leaves SELECTED_ITEM
      // null instead of ending the request.
      _xdItem = _itemObj.getTechnicalContent().getXDItem(0);
    }
    catch (Exception e)
    {
      _xdItem = null;
    }

    i2Session.set("SELECTED_ITEM", _xdItem);
    i2Session.set("SUPPLIER_PART_OBJ_ID", _itemObj.getSupplierPartObjId());

    HTMLResults _htmlResHeader = _modelManager.getHTMLResults(7);
    try
    {
      // A DiscoveryException from the image lookup is ignored, so the page simply shows no image.
      extractImageFromHtml(_htmlResHeader);
    }
    catch (DiscoveryException ex1)
    {
    }

    // The supplier part ID is copied to the model manager so other screens can reach it without
    // the ItemDetails.
    _modelManager.setItemSupplierPartObjId(_itemObj.getSupplierPartObjId());

    i2Page.set("ITEMDETAIL_RESULT", _htmlResHeader);

    // Called last because it reads the base class and manufacturer part ID that the earlier steps
    // settle.
    getMIToEDInfo();
  }

  /**
   * Chooses the result set (_htmlResult) that holds the selected row, according to _prevScreenId.
   * It then settles the current class, the object ID and the pointer IDs, and finally queries the
   * item's details. It throws when no results are stored for the caller, or when no object ID can
   * be found.
   */
  private void processPrevScreenInfo() throws DiscoveryException, XDException, Exception
  {

    if(_prevScreenId==7)
    {
          // Coming back from screen 7 itself: the single-row selection stored for this screen is
          // reused as the source row.
          SelectedHTMLResults _selHtmlTemp=_modelManager.getSelectedHTMLResults(_prevScreenId);
          _htmlResult=_selHtmlTemp.getHTMLResults();
    }
    else
    {
          String baseClass = i2Request.QueryString().getString("BASE_CLASS", "");
          String altOk = i2Request.QueryString().getString("ALT_OK", "");

          if (DiscoveryConstants.DEBUG)
            CommonFunc.debug("In processPrevScreenInfo(): altOk=" + altOk + " _prevScreenId=" + _prevScreenId +
                             " urlbaseClass=" + baseClass);

          // ALT_OK=Y from screens 9, 55 or 34 keeps the current item and moves it to a row of the
          // results that screen stored. Any other caller gets a brand-new ItemDetails in the else
          // branch.
          if (altOk.equals("Y") &&
              ((_prevScreenId == 9) ||
               (_prevScreenId == 55) ||
               (_prevScreenId == 34)
              )
             )
          {
            _itemObj = _modelManager.getItem();

            if (_itemObj != null)
              _itemObj.clearCustomTabSets();

            if (DiscoveryConstants.DEBUG)
              CommonFunc.debug("_modelManager.getPreviousScreenId() :: " + _modelManager.getPreviousScreenId());


            HTMLResults _htmlRes = _modelManager.getHTMLResults(_prevScreenId);

            // Screen 55 only: the item switches to the requested row. Its commerce, accessory and
            // supplier alternate caches are cleared so they are queried again for that row.
            if ((_prevScreenId != 9) &&
                (_prevScreenId != 34)
               )
            {
              _itemObj.setRowId(_rowId);
              _itemObj.setCommerceContent(null);
              _itemObj.setAccessoryItemSet(null);
              _itemObj.setSupplierAltSet(null);
            }
            else
            {
              // Screens 9 and 34: the posted form is applied to that screen's stored results
              // first, so its selection reflects what the user just ticked.
              if (_htmlRes != null)
                _htmlRes.processForm(i2Session, i2Locale, i2Request.Form(), _prevScreenId);

              HTMLResults altSupplierHtml = null;
              SelectedHTMLResults _selHtmlRec = null;
              if (_prevScreenId == 9)
              {
                // PREVIOUS_SCREEN must be a numeric form field; a missing or non-numeric value
                // throws NumberFormatException. A value of 3 reads the list screen's selection,
                // any other value reads screen 9's own.
                String _prevScreenStr = i2Request.Form().getString("PREVIOUS_SCREEN");
                int _prevScreen = new Integer(_prevScreenStr).intValue();
                if (_prevScreen == 3)
                {
                  _selHtmlRec = _modelManager.getSelectedHTMLResults(3);
                  altSupplierHtml = _selHtmlRec.getHTMLResults();
                  _htmlResult = altSupplierHtml;
                }
                else
                {
                  _selHtmlRec = _modelManager.getSelectedHTMLResults(_prevScreenId);
                  altSupplierHtml = _selHtmlRec.getHTMLResults();
                  _htmlResult = altSupplierHtml;
                }
              }
              else
              {
                _selHtmlRec = _modelManager.getSelectedHTMLResults(_prevScreenId);
                altSupplierHtml = _selHtmlRec.getHTMLResults();
                _htmlResult = altSupplierHtml;
              }

              // The first selected row becomes the item's row. The object ID is taken from the
              // item as it stands, since only the row changes.
              String altSuppRowId = altSupplierHtml.getRowAtIndex(0);
              _rowId = altSuppRowId;
              _itemObj.setCommerceContent(null);
              _objId = _itemObj.getObjId();
              _itemObj.setAccessoryItemSet(null);
              _itemObj.setSupplierAltSet(null);
              _itemObj.setRowId(_rowId);
              // Screen 34 drops the internal-part-to-site pointer. Screen 9 instead resets to tab
              // "0" and turns off tab page restore.
              if (_prevScreenId == 34)
              {
                _itemObj.setInternalPartToSiteObjId(null);
              }
              else
              {
                _itemObj.setTabId("0");
                _itemObj.setTabPageRestore(false);
              }
            }
          }
          else
          {
              // Without ALT_OK, screens 9, 55 and 34 are treated as a re-entry from screen 7. The
              // current item's base class is remembered as a fallback before the item is replaced
              // below.
              String itemDetailsJspBaseClass = null;
              if ((_prevScreenId == 9) ||
                  (_prevScreenId == 55) ||
                  (_prevScreenId == 34))
              {
                _prevScreenId = 7;
                if (_modelManager.getItem() != null)
                  itemDetailsJspBaseClass = _modelManager.getItem().getBaseClass();
              }
              // Zero means no caller was found. The model manager's recorded previous screen is
              // used instead.
              if (_prevScreenId == 0)
              {
                _prevScreenId = _modelManager.getPreviousScreenId();
              }

              // The caller's stored XML and HTML results become the source. The new ItemDetails is
              // registered with the model manager later, in setXDClassAndCreateXmlResults.
              _xmlResult = _modelManager.getXMLResults(_prevScreenId);
              _htmlResult = _modelManager.getHTMLResults(_prevScreenId);
              _itemObj = new ItemDetails(_modelManager);
              
              boolean fromEDItemDetail=i2Request.QueryString().getBoolean("FROM_ED_ITEM_DETAIL",false);
              _itemObj.setIsFromEDItemDetails(fromEDItemDetail);
              
              // Same short-code mapping as in getPrevScreenInfo. Here an empty or unknown value
              // falls back to the base class remembered above, and then to Manufacturer Item.
              if (baseClass != null)
              {
                if (baseClass.equals("MI"))
                {
                  baseClass = "Manufacturer Item";
                }
                else  if (baseClass.equals("SI"))
                {
                  baseClass = "Supplier Item";
                }
                else  if (baseClass.equals("II"))
                {
                  baseClass = "Internal Item";
                }
              }

              if (baseClass != null && (!baseClass.equals("Manufacturer Item") && !baseClass.equals("Supplier Item") && !baseClass.equals("Internal Item")))
              {
                baseClass = null;
              }

              if (baseClass == null)
              {
                baseClass = itemDetailsJspBaseClass;
              }

              if (baseClass == null)
              {
                _itemObj.setBaseClass("Manufacturer Item");
              }
              else if (baseClass.equals("Manufacturer Item") || baseClass.equals("Supplier Item") || baseClass.equals("Internal Item"))
              {
                _itemObj.setBaseClass(baseClass);
              }

              // The rebuilt item is always flagged as changed, whichever base class it got.
              _itemObj.setIsBaseClassChanged(true);

              if (DiscoveryConstants.DEBUG)
                CommonFunc.debug("In processPrevScreenInfo(): modified _prevScreenId=" + _prevScreenId + " urlbaseClass=" + baseClass);
          }
        
    }

    /*
     * If previous screen is 3, get the corresponding Supplement Info objId
     * and class from the current list
     */
    if (_prevScreenId == 3)
    {
      // From list screen 3, the supplemental-info pointer of the requested ROWID gives the object
      // ID. The current list's reference class becomes the current class.
      HTMLResults _listHtml = _modelManager.getHTMLResults(3);
      String _listRowId = i2Request.QueryString().getString("ROWID",null);
      String _listObjId = CommonFunc.getClassPointerObjId
          (_modelManager.getDiscoveryClasses().getClassLabel
           ("CSM_CLASS_SUPPLEMENTAL_INFO"),
           _listHtml, _listRowId, _modelManager);
      
       String className = _modelManager.getListManager(i2Locale).getCurrentList()._typeObj.getRefClass();
       _currXDClass = _modelManager.getConnection().getXDClassByName(className);
      
       _itemObj.setCurrXDClass(_currXDClass);

      _itemObj.setObjId(_listObjId);
      _objId = _listObjId;
      _itemObj.setObjIndex(true);
    }
    /*
	   * If previous screen is Special Price, take the current class
	   * from the screen that called it
	   */
	  if (_prevScreenId == 24 )
	  {
	 
		  // From Special Price (screen 24), the class comes from the screen that opened it: the
		  // search results form's owning class for screen 2, or the current list's class for
		  // screen 3. Any other opener leaves _currXDClass unchanged.
		  int screenId =  SpecialPrice.getCallerScreenID() ;
		  
		  if ( (screenId == 2))
		  {
            HTMLResults resHTMLResult = _modelManager.getHTMLResults(2);
            _currXDClass = resHTMLResult.getXDForm().getOwningXDClass();
          }
		   if ( (screenId == 3))
		   {
		       String className = _modelManager.getListManager(i2Locale).getCurrentList()._typeObj.getRefClass();
		       _currXDClass = _modelManager.getConnection().getXDClassByName(className);
		   }
		  _itemObj.setCurrXDClass(_currXDClass); 	
	  }
	   
      // find the check price results that contain the requested objId
      if (_prevScreenId == 25)
      {
          // From the check price screen (25), the result set containing the requested OBJID
          // becomes _htmlResult.
          logicIfPrevScreenCheckPrice();
      }

  // Reached with no result set, for example when the caller screen has no stored HTML results; the
  // message names the screen ID.
  if (( _htmlResult == null )) 
    throw new Exception("HTMLResultrs not set in model manager for Screen Id" + _prevScreenId);

    // PTROBJID is stored before the pointer lookup, because getCrossClassPointerObjId reads it to
    // fill in the pointed part's ID.
    _itemObj.setPtrObjId( i2Request.QueryString().getString("PTROBJID",null));

    _itemObj.setRowId(_rowId);
    // Must run before the checks below: with an href collection, _objId is only set inside this
    // call, from the row's class pointer.
    getCrossClassPointerObjId();

    // With an href collection, a missing object ID is a localized error. Without one, the object
    // ID comes from OBJID, then from the item, or an XDException is thrown. The caller screen's
    // results are then reloaded, replacing any set chosen above.
    if (_modelManager.getHrefCollection().isAvailable())
    {
      if (_objId == null)
      throw new DiscoveryException(i2Locale.Text().getString("ITEM_DETAILS_ERR_TXT",""));
    }
    else
    {
      _objId = i2Request.QueryString().getString("OBJID",null);
      if(_objId==null || _objId.equals(""))
      {
        _objId=_itemObj.getObjId();
      }
      if (_objId == null )
      throw new XDException("Error:  Item Selection not found");

      _xmlResult = _modelManager.getXMLResults(_prevScreenId);
      _htmlResult = _modelManager.getHTMLResults(_prevScreenId);

      _itemObj.setObjId(_objId);
      _itemObj.setObjIndex(true);
    }
    // The raw query values are kept apart from the resolved IDs, so they can still be read after
    // resolution overwrote the object ID or base class.
    _itemObj.setQueryObjId(i2Request.QueryString().getString("OBJID",null));
    _itemObj.setQueryPtrObjId(i2Request.QueryString().getString("PTROBJID",null));
    _itemObj.setQueryStringBaseClass(i2Request.QueryString().getString("BASE_CLASS",null));


    // Runs the commerce content query last, once the object ID, row and class are final.
    setXDClassAndCreateXmlResults();
  }

  /**
   * Registers _itemObj with the model manager and makes sure its technical content is loaded.
   * After processPrevScreenInfo it is already loaded, so the getItemDetails query here only runs
   * when a restored item lacks it.
   */
  private void processHeaderXmlAndStoreItemObj() throws Exception
  {

    _modelManager.setItem(_itemObj);

    if (_itemObj.getTechnicalContent() != null)
    {
      _tecnicalDataXDItemSet = _itemObj.getTechnicalContent();
    }

    if (_itemObj.getTechnicalContent() == null)
    {
      _itemObj.setConnection(_modelManager.getConnection());
      _itemObj.getItemDetails();
      _tecnicalDataXDItemSet = _itemObj.getTechnicalContent();
    }
  }

  /**
   * RESTORE_LEVEL "1" takes index 1 of the item table; any other value takes index 0, the bottom
   * of the stack. Index 1 needs at least two stacked items. Without a restore level, the current
   * item is reused. In both cases its stored header and selected results go back under screen 7 so
   * the page shows that item's row.
   */
  private void processRestore() throws XDException, DiscoveryException
  {
    _modelManager=(ModelManager) i2Session.get("MODEL_MANAGER");
    if(_isRestore && i2Request.QueryString().getString("RESTORE_LEVEL")!=null)
    {

      ArrayList _itemHt=_modelManager.getItemTable();
      int _restoreNum=0;
      if(i2Request.QueryString().getString("RESTORE_LEVEL","-1").equals("1"))
      {
        _restoreNum=1;
      }
      else
      { //restore the first page in the stack
        _restoreNum=0;
      }
      _itemObj=(ItemDetails)_itemHt.get(_restoreNum);
      _modelManager.setItem(_itemObj);
      _modelManager.storeHTMLResults(7,_itemObj.getHeaderHTMLResullt());
      _modelManager.storeSelectedHTMLResults(7,_itemObj.getSelectedHTMLResult());

    }
    else
    {  //just restore the previous item
      _itemObj=_modelManager.getItem();
      _modelManager.storeHTMLResults(7,_itemObj.getHeaderHTMLResullt());
      _modelManager.storeSelectedHTMLResults(7,_itemObj.getSelectedHTMLResult());

    }

  }

  /**
   * Loads the item's details and builds screen 7's single-row selection from the first commerce
   * row. The row gets a checkbox column at position 0 and a quantity column at position 1. The
   * item is then pushed onto the item table used by processRestore.
   */
  private void setXDClassAndCreateXmlResults() throws XDException, DiscoveryException, Exception
  {

    _itemObj.setConnection(_modelManager.getConnection());
    _itemObj.getItemDetails();
    _itemDataXDItemSet = _itemObj.getCommerceContent();
    
    // Only the first row of the commerce content is shown on the Item Details page
    _htmlResult = new HTMLResults(_modelManager, i2Page, i2Locale, _itemDataXDItemSet);
    // Only the first row of the commerce content is used. Its identifier becomes both the item's
    // row and _rowId.
    _itemObj.setRowId(_htmlResult.getRowAtIndex(0));
    _rowId = _itemObj.getRowId();

    _selectedNodeItem = _htmlResult.getXDItemAtRow(_itemObj.getRowId());
    SelectedHTMLResults _selHtmlRec = new SelectedHTMLResults(_modelManager);
    HTMLResults selHtmlRestults = _selHtmlRec.getHTMLResults();
    selHtmlRestults.setXDForm(_htmlResult.getXDForm());
    selHtmlRestults.addItemNode(i2Locale,_rowId, _htmlResult);
    selHtmlRestults.setContentType(DiscoveryConstants.MANUFACTURER_ITEM);


    CustomHTMLColumn select = new CustomHTMLColumn();
    select.createSelectColumn("checkbox");
    selHtmlRestults.addCustomColumn(select,0);

    CustomHTMLColumn qty = new CustomHTMLColumn();
    qty.createQtyColumn(null, 5, 5);
    selHtmlRestults.addCustomColumn(qty,1);

    String selectedTempNode = _selectedNode;
    try
    {
      // The first "select" attribute node is marked CHECKED so the single row shows as selected. A
      // failure here is only printed and does not stop the page.
      String nodeValue = selHtmlRestults.getAttNodeForName(null, "select");
      if (nodeValue != null)
      {
        selHtmlRestults.setElementValue(nodeValue, "State", "CHECKED");
      }
      nodeValue = selHtmlRestults.getAttNodeForIdentifier(selectedTempNode, "select");
      if (nodeValue != null)
      {
        selHtmlRestults.setElementValue(nodeValue, "State", "CHECKED");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // The same selection is stored in the model manager and on the item. processRestore later puts
    // these stored copies back under screen 7.
    _modelManager.storeHTMLResults(7, selHtmlRestults);
    _modelManager.storeSelectedHTMLResults(7, _selHtmlRec);
    _itemObj.setSelectedHTMLResult(_selHtmlRec);
    _itemObj.setHeaderHTMLResullt(selHtmlRestults);

    _tecnicalDataXDItemSet = _itemObj.getTechnicalContent();

    _modelManager.setItem(_itemObj);
    ArrayList _table;

    // The item table works as a stack. A caller other than screen 2 inserts at index 1, which
    // needs at least one entry; screen 2, or no table yet, starts a new one. Example: item A from
    // screen 2 gives [A]; item B from screen 9 gives [A,B]; then item C gives [A,C,B].
    if ((_table = _modelManager.getItemTable()) != null && _prevScreenId!=2)
    {
        _table.add(1,_itemObj);

    }
    else
    {
      _table=new ArrayList();
      _table.add(0,_itemObj);

    }
    _modelManager.setItemTable(_table);

  }

  /**
   * Settles the current class, then, when an href collection is available, reads from the current
   * row the object IDs of each related class: supplemental info, SI-to-SO, supplier part, base
   * price, MI-to-MO, manufacturer part, item-to-CO, internal part and unit of measure. Lastly it
   * takes item IDs and party pointers from the row's columns, and applies PTROBJID.
   */
  private void getCrossClassPointerObjId() throws XDException, DiscoveryException, Exception
  {
    String mfrPartObjId = null;
    String _suppPartObjId = null;
    String internalPartObjId = null;

    if (DiscoveryConstants.DEBUG)
    { CommonFunc.debug("elsg : getCrossClassPointeObjId " + _rowId); }

    /**
     * Set _currXDClass
     */
    if (_prevScreenId == 2 && _currXDClass == null)
    {
      // From search results (screen 2) with no class set yet, the results form's owning class is
      // used. Otherwise the stored item's class is tried, then the supplemental-info class.
      _currXDClass = _htmlResult.getXDForm().getOwningXDClass();
    }
    if (_currXDClass == null)
    {
      if (_modelManager.getItem() != null)
        _currXDClass = _modelManager.getItem().getCurrXDClass();
      if (_currXDClass == null)
        _currXDClass = _modelManager.getDiscoveryClasses().getXDClass(_modelManager.getConnection(), "CSM_CLASS_SUPPLEMENTAL_INFO");

    }

    _itemObj.setCurrXDClass(_currXDClass);

    /**
     * Set Class Pointers
     */
    if (_modelManager.getHrefCollection().isAvailable())
    {
    // From a tab page, the main pointer is the supplemental-info one. Otherwise it is the pointer
    // of the current class itself.
    String _classLabel="";
    if (_isFromTabPage)
    {
      _classLabel=_modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_SUPPLEMENTAL_INFO");
    }
    else
    {
      _classLabel=_currXDClass.getName();
    }

    String basePricePtr = null;
    String _subObjId = null;
    _suppPartObjId = null;
    String sisoObjId=null;
    String sisoClassLabel=null;
    String _supplierPartClassLabel=null;

    // Calls from screen 34 skip the main, SI-to-SO, supplier part and base price lookups in this
    // block. The SI-to-SO and supplier part lookups are repeated below for every caller.
    if (_prevScreenId!=34)
    {
        // When the row has no such pointer, the OBJID query value is used instead.
        _subObjId = CommonFunc.getClassPointerObjId(_classLabel, _htmlResult, _rowId, _modelManager);
        if(_subObjId==null)
        {
          _subObjId=i2Request.QueryString().getString("OBJID");
        }

        sisoClassLabel = _modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_SI_TO_SO");
        sisoObjId = CommonFunc.getClassPointerObjId(sisoClassLabel, _htmlResult, _rowId, _modelManager);
        if (!(_subObjId == null || sisoObjId == null))
        {
          _itemObj.setSISOObjId(sisoObjId);
        }

        _supplierPartClassLabel = _modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_SI");
        _suppPartObjId = CommonFunc.getClassPointerObjId(_supplierPartClassLabel, _htmlResult, _rowId, _modelManager);
        if (_suppPartObjId != null)
        {
          _itemObj.setSupplierPartObjId(_suppPartObjId);
        }

        // A pointer found here becomes the item's object ID and _objId. The supplier part ID is
        // written at the same time, null included.
        if(_subObjId!=null)
        {
          _itemObj.setObjId(_subObjId);
          _itemObj.setObjIndex(true);
          _itemObj.setSupplierPartObjId(_suppPartObjId);
          _objId = _subObjId;
        }

      // Base price object ID
      String basePriceLabel = _modelManager.getDiscoveryClasses().getClassLabel("TBL_BASE_PRICE");
      basePricePtr = CommonFunc.getClassPointerObjId(basePriceLabel, _htmlResult, _rowId, _modelManager);
      if (basePricePtr != null)
      {
        _itemObj.setBasePriceObjId(basePricePtr);
      }
    } // end if (_prevScreenId != 34)

    String mimoClassLabel = _modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_MI_TO_MO");
    String mimoObjId = CommonFunc.getClassPointerObjId(mimoClassLabel, _htmlResult, _rowId, _modelManager);
    if (mimoObjId != null)
    {
      _itemObj.setMIMOObjId(mimoObjId);
    }
    String mfrPartClassLabel = _modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_MI");
    mfrPartObjId = CommonFunc.getClassPointerObjId(mfrPartClassLabel, _htmlResult, _rowId, _modelManager);
    if (mfrPartObjId != null)
    {
      _itemObj.setMfrPartObjId(mfrPartObjId);
    }
    else
    {
      //When the results come from the ED to MI class, the MI pointer is read directly from the row
      String htmlResOwnerCls = _htmlResult.getXDForm().getOwningXDClass().getDBName();
      if("SPD_MI_TO_ED".equals(htmlResOwnerCls))
      {
        XDItem item = _htmlResult.getXDItemAtRow(_rowId);
        XDFormProperty prop = item.getXDForm().getXDFormPropertyByDBName("SPD_MANUFACTURER_ITEM");
        mfrPartObjId = item.getStringValue(prop);
        if (mfrPartObjId != null)
        {
          _itemObj.setMfrPartObjId(mfrPartObjId);
        }
      }
    } 
    // Repeated outside the screen 34 test, so callers from screen 34 also get SI-to-SO and
    // supplier part pointers.
    sisoClassLabel = _modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_SI_TO_SO");
    sisoObjId = CommonFunc.getClassPointerObjId(sisoClassLabel, _htmlResult, _rowId, _modelManager);
    if (sisoObjId != null)
    {
      _itemObj.setSISOObjId(sisoObjId);
    }
    _supplierPartClassLabel = _modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_SI");
    _suppPartObjId = CommonFunc.getClassPointerObjId(_supplierPartClassLabel, _htmlResult, _rowId, _modelManager);
    if (_suppPartObjId != null)
    {
      _itemObj.setSupplierPartObjId(_suppPartObjId);
    }

    String iicoClassLabel = _modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_ITEM_TO_CO");
    String iicoObjId = CommonFunc.getClassPointerObjId(iicoClassLabel, _htmlResult, _rowId, _modelManager);
    if (iicoObjId != null)
    {
      _itemObj.setIICOObjId(iicoObjId);
    }
    String internalPartClassLabel = _modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_II");
    internalPartObjId = CommonFunc.getClassPointerObjId(internalPartClassLabel, _htmlResult, _rowId, _modelManager);
    if (internalPartObjId != null)
    {
      _itemObj.setInternalPartObjId(internalPartObjId);
    }
    String internalPartToSiteClassLabel = _modelManager.getDiscoveryClasses().getClassLabel("CSM_CLASS_ITEM_TO_CO");
    String internalPartToSiteObjId = CommonFunc.getClassPointerObjId(internalPartToSiteClassLabel, _htmlResult, _rowId, _modelManager);
    if (internalPartToSiteObjId != null)
    {
      _itemObj.setInternalPartToSiteObjId(internalPartToSiteObjId);
    }
    String uomClassLabel = _modelManager.getDiscoveryClasses().getClassLabel("CSM_UNITS_OF_MEASUREMENT");
    String uomObjId = CommonFunc.getClassPointerObjId(uomClassLabel, _htmlResult, _rowId, _modelManager);
    if (uomObjId != null)
    {
      _itemObj.setUOMObjId(uomObjId);
    }

    if (DiscoveryConstants.DEBUG)
    {
      CommonFunc.debug("\n!!!! ---------- ROW ID = " + _rowId + " ----------- !!!!\n" +
                       " === basePricePtr ==== " + basePricePtr + "\n" +
                       " mimoObjId=" + mimoObjId + "\n" +
                       " mfrPartObjId=" + mfrPartObjId + "\n" +
                       " sisoObjId=" + sisoObjId + "\n" +
                       " _suppPartObjId=" + _suppPartObjId + "\n" +
                       " iicoObjId=" + iicoObjId + "\n" +
                       " internalPartObjId=" + internalPartObjId + "\n" +
                       " uomObjId =" + uomObjId + "\n" +
                       " ObjId=" + _subObjId + "\n" +
                       " =========================================== \n");
    }
    } // _modelManager.getHrefCollection().isAvailable()

    // Runs whether or not an href collection exists. The row's own XDItem is kept on the item and
    // its columns are scanned below.
    XDItem thisItem = _htmlResult.getXDItemAtRow(_rowId);
    ItemDetails.printXDItem(thisItem);

    if (thisItem != null)
      _itemObj.setResXDItem(thisItem);

    if (thisItem != null)  {
    /* Take the item ids and the manufacturer, supplier and consumer pointers
     * from the columns of the current row
    */
      for(int ix=0; ix < thisItem.getNumberOfColumns(); ix++) {
        // CDM_ITEM_ID is assigned as the MI, SI or II id according to the column's base class.
        // Pointer columns match on database name alone. A later matching column overwrites an
        // earlier one.
        String columnValue = thisItem.getStringValue(ix);
        XDFormProperty prop = thisItem.getXDFormProperty(ix);
        prop.getOwningXDClass().getName();
        String propBaseClassLabel = prop.getBaseXDClass().getName();
        String dbLabel = prop.getDBName();
        if (propBaseClassLabel.equals("Manufacturer Item") && dbLabel.equals("CDM_ITEM_ID"))
        {
          _itemObj.setMIId(columnValue);
        }
        else if(propBaseClassLabel.equals("Supplier Item") && dbLabel.equals("CDM_ITEM_ID"))
        {
          _itemObj.setSIId(columnValue);
        }
        else if(propBaseClassLabel.equals("Internal Item") && dbLabel.equals("CDM_ITEM_ID"))
        {
          _itemObj.setIIId(columnValue);
        }
        else if (dbLabel.equals("CDM_MANUFACTURER_PTR"))
        {
          _itemObj.setMfrObjId(columnValue);
        }
        else if (dbLabel.equals("CDM_SUPPLIER_PTR"))
        {
          _itemObj.setSupplierObjId(columnValue);
        }
        else if (dbLabel.equals("CDM_CONSUMER_PTR"))
        {
          _itemObj.setConsumerObjId(columnValue);
        }
      }
    }
    // When PTROBJID names an object, its bottom class's default form is queried for that object.
    // The CDM_ITEM_ID found replaces the ID and part pointer for the class it belongs to. Any
    // failure is printed and the values taken from the row are kept.
    if(_itemObj.getPtrObjId()!=null)
    {
      String idValue=null;
      try
      {
        XDConnection _conn=_modelManager.getConnection();
        XDObject xdPtrObj=_conn.getXDObject(_itemObj.getPtrObjId());
        String ptrObjClassLabel=null;
        if(xdPtrObj!=null)
        {
          XDClass ptrObjClass=xdPtrObj.getBottomXDClass();
          ptrObjClassLabel=xdPtrObj.getBottomXDClass().getName();
          XDForm ptrXDForm=ptrObjClass.getDefaultXDForm();
          ptrXDForm.setObjectIDProperty(xdPtrObj);
          XDItemSet ptrItemSet=ptrXDForm.getXDItemSet();
          ptrItemSet.executeQuery();
          XDItem ptrItem=ptrItemSet.getXDItem(0);
          XDFormProperty idProperty=ptrXDForm.getXDFormPropertyByDBName("CDM_ITEM_ID");
          idValue=ptrItem.getStringValue(idProperty);
          if(ptrObjClassLabel.equals("Manufacturer Item"))
          {
             _itemObj.setMIId(idValue);
             _itemObj.setMfrPartObjId(_itemObj.getPtrObjId());
          }
          else if(ptrObjClassLabel.equals("Supplier Item"))
          {
              _itemObj.setSIId(idValue);
              _itemObj.setSupplierPartObjId(_itemObj.getPtrObjId());
          }
          else if(ptrObjClassLabel.equals("Internal Item"))
          {
            _itemObj.setIIId(idValue);
            _itemObj.setInternalPartObjId(_itemObj.getPtrObjId());
          }
        }
      }
      catch(Exception e)
      {
        CommonFunc.debug("Error in Setting ptrObjId!");
        e.printStackTrace();
      }
    }

    if (DiscoveryConstants.DEBUG)
      {
      CommonFunc.debug
          (" mfrPartObjId=" + _itemObj.getMfrPartObjId() +
           " supplierPartObjId=" + _itemObj.getSupplierPartObjId() +
           " internalPartObjId=" + _itemObj.getInternalPartObjId() +
           " MIMOObjId=" + _itemObj.getMIMOObjId() +
           " SIOSObjId=" + _itemObj.getSISOObjId() +
           " IICOObjId=" + _itemObj.getIICOObjId()
           );
      }

    if (DiscoveryConstants.DEBUG)
      {
      CommonFunc.debug(
           " MIId=" + _itemObj.getMIId() + " SIId=" + _itemObj.getSIId() +
           " IIId=" + _itemObj.getIIId() + " mfrPtrId=" + _itemObj.getMfrObjId() +
           " supplierPtrId=" + _itemObj.getSupplierObjId() +
           " consumerPtrId=" + _itemObj.getConsumerObjId()
           );
      }

  }

  /**
   * Finds the calling screen: in VIEW operation it is the model manager's current screen,
   * otherwise the CURRENT_SCREEN form field and then the query value. A sub-screen post overrides
   * it. The method also captures OBJID and, on an initial call, the caller's HTML results and the
   * integration flag.
   */
  private void extractPrevScreenId() throws XDException, DiscoveryException
  {
    //see where we are coming from
    String _prevScreenStr = null;

    if (_modelManager.getOperation() != null &&
      _modelManager.getOperation().equals(DiscoveryConstants.VIEW))
      _prevScreenId = _modelManager.getCurrentScreenID();
    else {
      _prevScreenStr = i2Request.Form().getString("CURRENT_SCREEN");

      if( _prevScreenStr == null ) {
        _prevScreenStr = i2Request.QueryString().getString("CURRENT_SCREEN",null);
      }

      // A non-numeric CURRENT_SCREEN throws NumberFormatException. A missing one leaves
      // _prevScreenId at 0.
      if (_prevScreenStr != null)
        _prevScreenId = new Integer(_prevScreenStr).intValue();
    }

    if (DiscoveryConstants.DEBUG)
      CommonFunc.debug("_prevScreenStr" + _prevScreenStr);


    _objId = (String)i2Request.QueryString().get("OBJID");

    // A post from an item details sub page, which carries both SUB_CURRENT_SCREEN and
    // FROM_SUB_SCREEN, uses the sub screen's ID. It also makes getCrossClassPointerObjId use the
    // supplemental-info pointer.
    if (i2Request.Form().getString("SUB_CURRENT_SCREEN") != null && i2Request.QueryString().getString("FROM_SUB_SCREEN")!=null) { //coming from a sub page of item details
        String _subPrevScreenStr=i2Request.Form().getString("SUB_CURRENT_SCREEN");
        _prevScreenId=new Integer(_subPrevScreenStr).intValue();
        _isFromTabPage=true;
    }

    String _itemTab=i2Request.QueryString().getString("ITEM_TAB","0");
    //not reset data unless this is an initial call (ITEM_TAB=0)

    if(_itemTab.equals("0"))
    {
      // An unknown caller (0) is treated as screen 7 itself. getIntegrationDetails receives
      // _xmlResult as it stands here, which nothing in this method has set.
      if(_prevScreenId!=0)
      {
        _htmlResult = _modelManager.getHTMLResults(_prevScreenId);
      }
      else
      {
         _prevScreenId = 7;
         _htmlResult = _modelManager.getHTMLResults(7);
       }
      _isIntegration=getIntegrationDetails( _xmlResult);
    }
    // The caller is recorded as the previous screen unless integration took over, no caller is
    // known, or a RESTORE value is present. processPrevScreenInfo uses this recorded value when it
    // sees screen 0.
    if(!_isIntegration && _prevScreenId!=0 && i2Request.QueryString().getString("RESTORE","-1").equals("-1") ) {
      _modelManager.setPreviousScreenId(_prevScreenId);
    }
  }

  /**
   * Sets the current class from the screen that opened the price check: the list class for screen
   * 3, the search form's class for screen 2. It then scans the stored check-price result sets in
   * order and adopts the first one containing OBJID as _htmlResult. With no match, _htmlResult
   * keeps its earlier value.
   */
  private void logicIfPrevScreenCheckPrice()  throws XDException, DiscoveryException
  {
     ArrayList xmlArrayList = _modelManager.getArrayOfCheckPriceXMLSuperSets();
     _objId = i2Request.QueryString().getString("OBJID",null);
     HTMLResults xTemp = null;

     int screenId =  SpecialPrice.getCallerScreenID() ;
		  if(screenId== 3)
		  {
			  String className = _modelManager.getListManager(i2Locale).getCurrentList()._typeObj.getRefClass();
			  _currXDClass =  _modelManager.getConnection().getXDClassByName(className);
			  _itemObj.setCurrXDClass(_currXDClass);
		  }
		  if (  screenId ==2)
		  {
		      if(_modelManager.getXMLResults(2) != null)
		        {
		        HTMLResults resHTMLResult =_modelManager.getHTMLResults(2);
                _currXDClass = resHTMLResult.getXDForm().getOwningXDClass();
                }
		    _itemObj.setCurrXDClass(_currXDClass);
		}
		     
     for (int ct = 0; ct < xmlArrayList.size(); ct++)
     {
       boolean objfound = false;
       xTemp  = (HTMLResults) xmlArrayList.get(ct);
       if (xTemp != null)
       {
         for (int ct2=0; ct2 < xTemp.getItemsCount(); ct2++)
         {
           String tempObjId = xTemp.getObjIdAtIndex(ct2);
           if (tempObjId != null && tempObjId.equals(_objId))
           {
             _htmlResult = xTemp;
             objfound = true;
             break;
           }
         }
       }
       if (objfound)
         break;
     }
  }

  /**
   * Only with an href collection. It reads the IMAGE attribute of the item's row in the header
   * results. IMAGE_PATH is set to null when the row, the attribute or its value is missing.
   */
  private void extractImageFromHtml(HTMLResults _htmlResHeader) throws XDException, DiscoveryException
  {
    if (_modelManager.getHrefCollection().isAvailable())
    {
      XDItem selectedNodeItem = _htmlResHeader.getXDItemAtRow(_itemObj.getRowId());
      String selecteItemNode = null;
      if(selectedNodeItem != null )
      {
        if (DiscoveryConstants.DEBUG)
        { CommonFunc.debug("Item Details Row Number ++++++++++"+_itemObj.getRowId()); }
         selecteItemNode = _htmlResHeader.getAttNodeForIdentifier(_itemObj.getRowId(),"IMAGE");
      }

      String _urlPath=null;
      try
      {
        if(_htmlResHeader != null && selecteItemNode!=null)
        _urlPath = _htmlResHeader.getValue(selecteItemNode);
      }
      catch (DiscoveryException ex)
      {
        //No image was found
      }
      i2Page.set("IMAGE_PATH",_urlPath);
    }
  }
  /**
   * drawComponentTable method is to draw original BOM(bill of material ).
   * It retrieves itemset .
   *
   * @throws XDException
   * @throws Exception
   * @return void
   */
  public void drawComponentTable()throws XDException,Exception
  {
     // The component (bill of material) set is queried once per item, filtered by COMPONENT_PARENT
     // equal to the item's object ID, and cached. Without the CONFIG_COMPONENT form nothing is
     // cached, so the lookup repeats on the next call. Rows, if any, are shown as screen 19.
     XDItemSet itemset = null;
     if(_itemObj.getComponentItemSet() == null)
     {
       DiscoverySystemConfig dsc=_modelManager.getDiscoverySystemConfigurations();
       XDForm currXDForm = (dsc==null)?null:dsc.getXDFormByAlias("CONFIG_COMPONENT","TBL_COMPONENT",false,false,true);
       if(currXDForm !=null)
       {
         HrefUtility.setLiteralStringSearchValue(currXDForm.getHelperXDForm(),"COMPONENT_PARENT",_itemObj.getObjId(),_modelManager);
         itemset = currXDForm.getXDItemSet();

         setBatchSize(itemset);

         itemset.executeQuery();
         _itemObj.setComponentItemSet(itemset);

       }

     }
    else
     {
       itemset  = _itemObj.getComponentItemSet();
     }
     if(itemset!=null && itemset.getNumberOfRows()>0)
     {
       drawButtons(false,false,i2Locale.Text().getString("COMPONENT_ADD_LIST",""),itemset);
       createCommonDisplay(itemset, 19);
     }
   }

  /**
   * Sets the batch size of the item set.
   *
   * @param xSet XDItemSet
   * @throws XDException
   */
  private void setBatchSize(XDItemSet xSet) throws XDException
  {
    // Every item set this class queries uses the same batch size.
    //Set the batch size here
    xSet.setBatchSize(DiscoveryConstants.MAX_BATCH_SIZE);
  }

  /**
   * drawKitTable method will retrieve xml item set from XDAPI and draws KitTable.
   *
   * @throws XDException
   * @throws Exception
   * @return void
   */

   public void drawKitTable()throws XDException,Exception
   {

     // Same pattern as the component table, but filtered by KIT_PARENT and shown as screen 18. The
     // cached kit set is the one drawMI, drawSI and drawII also read and fill.
     XDItemSet itemset = null;
     if(_itemObj.getKitItemSet()==null)
     {
      DiscoverySystemConfig dsc=_modelManager.getDiscoverySystemConfigurations();
      XDForm currXDForm = (dsc==null)?null:dsc.getXDFormByAlias("CONFIG_KITS","TBL_COMPONENT",false,false,true);
      if(currXDForm !=null)
      {
        HrefUtility.setLiteralStringSearchValue(currXDForm.getHelperXDForm(),"KIT_PARENT",_itemObj.getObjId(),_modelManager);

        itemset = currXDForm.getXDItemSet();

        setBatchSize(itemset);

        itemset.executeQuery();
        _itemObj.setKitItemSet(itemset);
      }

    }
    else
    {
      itemset  = _itemObj.getKitItemSet();
    }
    if(itemset!=null && itemset.getNumberOfRows()>0)
    {
      drawButtons(false,false,i2Locale.Text().getString("KIT_ADD_LIST",""),itemset);
      createCommonDisplay(itemset, 18);
    }

   }

  /**
   * drawMI method will retrieve xml item set from XDAPI and draws Kit / Composition data.
   *
   * @throws XDException
   * @throws Exception
   * @return void
   */

  public void drawMI()throws XDException,Exception
  {

    // Identical to drawKitTable, and it uses the same kit item set cache. Whichever of these
    // methods runs first for an item runs the query, and the rest reuse its rows.
    XDItemSet itemset = null;

    if(_itemObj.getKitItemSet()==null)
    {
     DiscoverySystemConfig dsc=_modelManager.getDiscoverySystemConfigurations();
     XDForm currXDForm = (dsc==null)?null:dsc.getXDFormByAlias("CONFIG_KITS","TBL_COMPONENT",false,false,true);
     if(currXDForm !=null)
     {
       HrefUtility.setLiteralStringSearchValue(currXDForm.getHelperXDForm(),"KIT_PARENT",_itemObj.getObjId(),_modelManager);

       itemset = currXDForm.getXDItemSet();

       setBatchSize(itemset);

       itemset.executeQuery();
       _itemObj.setKitItemSet(itemset);

     }

   }else

   {
     itemset  = _itemObj.getKitItemSet();
   }
   if(itemset!=null && itemset.getNumberOfRows()>0)
   {
     drawButtons(false,false,i2Locale.Text().getString("KIT_ADD_LIST",""),itemset);
     createCommonDisplay(itemset, 18);
   }

  }

  /**
   * drawSI method will retrieve xml item set from XDAPI and draws Kit / Composition data.
   *
   * @throws XDException
   * @throws Exception
   * @return void
   */

  public void  drawSI()throws XDException,Exception
  {

    // Same kit query and cache as drawKitTable and drawMI, filtered by KIT_PARENT and shown as
    // screen 18.
    XDItemSet itemset = null;

    if(_itemObj.getKitItemSet()==null)
    {
     DiscoverySystemConfig dsc=_modelManager.getDiscoverySystemConfigurations();
     XDForm currXDForm = (dsc==null)?null:dsc.getXDFormByAlias("CONFIG_KITS","TBL_COMPONENT",false,false,true);
     if(currXDForm !=null)
     {
       HrefUtility.setLiteralStringSearchValue(currXDForm.getHelperXDForm(),"KIT_PARENT",_itemObj.getObjId(),_modelManager);

       itemset = currXDForm.getXDItemSet();

       setBatchSize(itemset);

       itemset.executeQuery();
       _itemObj.setKitItemSet(itemset);

     }

   }else

   {
     itemset  = _itemObj.getKitItemSet();
   }
   if(itemset!=null && itemset.getNumberOfRows()>0)
   {
     drawButtons(false,false,i2Locale.Text().getString("KIT_ADD_LIST",""),itemset);
     createCommonDisplay(itemset, 18);
   }

  }

  /**
   * drawII method will retrieve xml item set from XDAPI and draws Kit / Composition data.
   *
   * @throws XDException
   * @throws Exception
   * @return void
   */
  public void drawII()throws XDException,Exception
  {

    // Same kit query and cache as drawKitTable, drawMI and drawSI.
    XDItemSet itemset = null;

    if(_itemObj.getKitItemSet()==null)
    {
     DiscoverySystemConfig dsc=_modelManager.getDiscoverySystemConfigurations();
     XDForm currXDForm = (dsc==null)?null:dsc.getXDFormByAlias("CONFIG_KITS","TBL_COMPONENT",false,false,true);
     if(currXDForm !=null)
     {
       HrefUtility.setLiteralStringSearchValue(currXDForm.getHelperXDForm(),"KIT_PARENT",_itemObj.getObjId(),_modelManager);

       itemset = currXDForm.getXDItemSet();

       setBatchSize(itemset);

       itemset.executeQuery();
       _itemObj.setKitItemSet(itemset);

     }

   }else

   {
     itemset  = _itemObj.getKitItemSet();
   }
   if(itemset!=null && itemset.getNumberOfRows()>0)
   {
     drawButtons(false,false,i2Locale.Text().getString("KIT_ADD_LIST",""),itemset);
     createCommonDisplay(itemset, 18);
   }

  }

  /**
   * getAlternateTypeList method will
   * Retrieve config object details to display Alternate Values in drop down list such as MRA,SRA,IRA and ACE as per the
   * set values in the config object.
   *
   * @throws XDException
   * @throws Exception
   * @return void
   */

  public void getAlternateTypeList() throws XDException,Exception
  {


    // Builds two parallel lists, where index j of the names pairs with index j of the values, and
    // caches them on the item. The five ACE types come in the order downgrade, equivalent,
    // upgrade, FFF, functional, and only when the search pattern header class exists and ACE is
    // available. Manufacturer, supplier and internal alternates are added when both the model
    // manager and the item allow them.
    HTMLFactory _htmlFactory=new HTMLFactory(i2Session);
    ArrayList nameArrayList=new ArrayList();
    ArrayList valueArrayList=new ArrayList();
    if(_itemObj.getAlternateTypeForItem()==null)
    {
      XDClass _xdClass=_modelManager.getDiscoveryClasses().getXDClass(_modelManager.getConnection(),"TBL_SEARCH_PATTERN_HEADERS");
      if (_xdClass == null)
        _xdClass = _modelManager.getConnection().getXDClassByDBName(DiscoveryConstants.TBL_SEARCH_PATTERN_HEADERS);
      if((_xdClass!=null)&&(_itemObj.isAceAvailable()))
     {

      String _strEq=i2Locale.Text().getString("ACE_EQUIVALENT","");
      String _strUp=i2Locale.Text().getString("ACE_UPGRADE","");
      String _strDown=i2Locale.Text().getString("ACE_DOWNGRADE","");
      String _strFFF=i2Locale.Text().getString("ACE_FFF","");
      String _strFunctional = i2Locale.Text().getString("ACE_FUNCTIONAL","");

      String _strEqDisplay=i2Locale.Text().getString("ACE_EQUIVALENT_DISPLAY","");
      String _strUpDisplay=i2Locale.Text().getString("ACE_UPGRADE_DISPLAY","");
      String _strDownDisplay=i2Locale.Text().getString("ACE_DOWNGRADE_DISPLAY","");
      String _strFFFDisplay=i2Locale.Text().getString("ACE_FFF_DISPLAY","");
      String _strFunctionalDisplay = i2Locale.Text().getString("ACE_FUNCTIONAL_DISPLAY","");

      nameArrayList.add(_strDown);
      nameArrayList.add(_strEq);
      nameArrayList.add(_strUp);
      nameArrayList.add(_strFFF);
      nameArrayList.add(_strFunctional);

      valueArrayList.add(_strDownDisplay);
      valueArrayList.add(_strEqDisplay);
      valueArrayList.add(_strUpDisplay);
      valueArrayList.add(_strFFFDisplay);
      valueArrayList.add(_strFunctionalDisplay);

     }


      if (DiscoveryConstants.DEBUG)
        CommonFunc.debug("has Mra in item details"+_itemObj.getHasMra());

      if((_modelManager.getManufAltAvailable()) && (_itemObj.getHasMra()))
      {
        String mfrAltValue=i2Locale.Text().getString("MANUF_REC_ALT","");
        nameArrayList.add(mfrAltValue);
        valueArrayList.add(mfrAltValue);
      }

      if((_modelManager.getSuppfAltAvailable()) && (_itemObj.getHasSra()))
      {
        String suppAltValue=i2Locale.Text().getString("SUPPLIER_REC_ALT","");
        nameArrayList.add(suppAltValue);
        valueArrayList.add(suppAltValue);
      }
      if((_modelManager.getInternalAltAvailable()) && (_itemObj.getHasIra()))
      {
        String internalAltValue=i2Locale.Text().getString("CONSUMER_REC_ALT","");
        nameArrayList.add(internalAltValue);
        valueArrayList.add(internalAltValue);
      }
      _itemObj.setAlternateTypeForItem(nameArrayList);
      _itemObj.setAlternateTypeForValues(valueArrayList);
    }
    else
    {
      nameArrayList=_itemObj.getAlternateTypeForItem();
      valueArrayList=_itemObj.getAlternateTypeForValues();
    }
    ArrayList ar = new ArrayList();

    // With no SELECT_ALTERNATES post, the item's remembered type is used and _directAltTabPage is
    // set. This makes getManufAlternates and getInternalAlternate run a fresh query.
    String _alternateType=(String)i2Request.Form().get("SELECT_ALTERNATES");
    if(_alternateType==null){
      _alternateType=_itemObj.getAlternateType();
      _directAltTabPage=true;
    }
    else
    {
      _itemObj.setAlternateType(_alternateType);
    }
    boolean showSupplierAlternatesOnly = DiscoveryConstants.SHOW_SUPPLIER_ALTERNATES_ONLY;
    if (showSupplierAlternatesOnly)
    {
      // In supplier-only mode the selection is forced to the supplier alternate label.
      _alternateType=i2Locale.Text().getString("SUPPLIER_REC_ALT"," ");
    }
    // The dropdown is built only while no type is chosen. It gets a leading "00" placeholder
    // entry, unless supplier-only mode is on, in which case only the supplier alternate entry is
    // listed.
    if(_alternateType==null)
    {
      if(!showSupplierAlternatesOnly)
      {
      ar.add(_htmlFactory.newHTMLListItem(i2Locale.Text().getString("ALT_TYPE"," "),"00",true));
      if(DiscoveryConstants.DEBUG) CommonFunc.debug("Setting DISPLAY_EMPTY_MESSAGE as true");
      i2Page.set("DISPLAY_EMPTY_MESSAGE",true);
      }

      String typeName;
      for(int j=0;j<nameArrayList.size();j++){
        typeName=(String)nameArrayList.get(j);
        if(showSupplierAlternatesOnly){
          if(typeName.equals(i2Locale.Text().getString("SUPPLIER_REC_ALT"," ")))
          {
            ar.add(_xmlFactory.newXMLListItem((String)nameArrayList.get(j),(String)nameArrayList.get(j),false));
          }
        }else{
          ar.add(_htmlFactory.newHTMLListItem((String)valueArrayList.get(j),(String)nameArrayList.get(j),false));
        }
      }  
    }


    if (ar.size() > 0)
    {

      HTMLList _htmlList = _htmlFactory.newHTMLList("SELECT_ALTERNATES", null, ar, null, null);
      _htmlList.setOnItemChange("Javascript:changeAlternates();");
      i2Page.set("ALTERNATE_TYPES",_htmlList);
    }
  }

  /**
   * Builds the alternate type dropdown and draws the results for the chosen type. ACE types run an
   * Alternates search, cached per type on the item along with its save-pattern criteria.
   * Manufacturer, supplier and internal alternate labels go to their own methods instead. The
   * table set as HTML_BUFFER5 gets one empty record when nothing is selected.
   */
  public void drawAlternateTable() throws XDException,Exception
  {
    HTMLFactory _htmlFactory=new HTMLFactory(i2Session);
    i2Page.set("NO_RECORD_FOUND","N");
    ArrayList nameArrayList=new ArrayList();
    ArrayList valueArrayList=new ArrayList();
    if(_itemObj.getAlternateTypeForItem()!=null && _itemObj.getAlternateTypeForItem()==null)
    {
      nameArrayList=_itemObj.getAlternateTypeForItem();
      valueArrayList=_itemObj.getAlternateTypeForValues();

    }
    else
    {
      // The name and value lists are built here the same way as in getAlternateTypeList and
      // written back to the item.
      XDClass _xdClass=_modelManager.getDiscoveryClasses().getXDClass(_modelManager.getConnection(),"TBL_SEARCH_PATTERN_HEADERS");
      if (_xdClass == null)
        _xdClass = _modelManager.getConnection().getXDClassByDBName(DiscoveryConstants.TBL_SEARCH_PATTERN_HEADERS);
      if((_xdClass!=null)&&(_itemObj.isAceAvailable()))
     {

      String _strEq=i2Locale.Text().getString("ACE_EQUIVALENT","");
      String _strUp=i2Locale.Text().getString("ACE_UPGRADE","");
      String _strDown=i2Locale.Text().getString("ACE_DOWNGRADE","");
      String _strFFF=i2Locale.Text().getString("ACE_FFF","");
      String _strFunctional = i2Locale.Text().getString("ACE_FUNCTIONAL","");

      String _strEqDisplay=i2Locale.Text().getString("ACE_EQUIVALENT_DISPLAY","");
      String _strUpDisplay=i2Locale.Text().getString("ACE_UPGRADE_DISPLAY","");
      String _strDownDisplay=i2Locale.Text().getString("ACE_DOWNGRADE_DISPLAY","");
      String _strFFFDisplay=i2Locale.Text().getString("ACE_FFF_DISPLAY","");
      String _strFunctionalDisplay = i2Locale.Text().getString("ACE_FUNCTIONAL_DISPLAY","");

      nameArrayList.add(_strDown);
      nameArrayList.add(_strEq);
      nameArrayList.add(_strUp);
      nameArrayList.add(_strFFF);
      nameArrayList.add(_strFunctional);

      valueArrayList.add(_strDownDisplay);
      valueArrayList.add(_strEqDisplay);
      valueArrayList.add(_strUpDisplay);
      valueArrayList.add(_strFFFDisplay);
      valueArrayList.add(_strFunctionalDisplay);

     }


      if (DiscoveryConstants.DEBUG)
        CommonFunc.debug("has Mra in item details"+_itemObj.getHasMra());

      if((_modelManager.getManufAltAvailable()) && (_itemObj.getHasMra()))
      {
        String mfrAltValue=i2Locale.Text().getString("MANUF_REC_ALT","");
        nameArrayList.add(mfrAltValue);
        valueArrayList.add(mfrAltValue);
      }

      if((_modelManager.getSuppfAltAvailable()) && (_itemObj.getHasSra()))
      {
        String suppAltValue=i2Locale.Text().getString("SUPPLIER_REC_ALT","");
        nameArrayList.add(suppAltValue);
        valueArrayList.add(suppAltValue);
      }
      if((_modelManager.getInternalAltAvailable()) && (_itemObj.getHasIra()))
      {
        String internalAltValue=i2Locale.Text().getString("CONSUMER_REC_ALT","");
        nameArrayList.add(internalAltValue);
        valueArrayList.add(internalAltValue);
      }
      _itemObj.setAlternateTypeForItem(nameArrayList);
      _itemObj.setAlternateTypeForValues(valueArrayList);
    }
    ArrayList ar = new ArrayList();
    // SELECT_ALTERNATES defaults to "". An empty post falls back to the item's remembered type and
    // sets _directAltTabPage; a posted value is remembered on the item.
    String _strSelect = i2Request.Form().getString("SELECT_ALTERNATES","");
    if(_strSelect==null || _strSelect.equals("")){
      _strSelect=_itemObj.getAlternateType();
      _directAltTabPage=true;
    }
    else
    {
      _itemObj.setAlternateType(_strSelect);
    }
    boolean showSupplierAlternatesOnly = DiscoveryConstants.SHOW_SUPPLIER_ALTERNATES_ONLY;
    if (showSupplierAlternatesOnly)
    {
      _strSelect=i2Locale.Text().getString("SUPPLIER_REC_ALT"," ");
    }
    String typeName;
    if(_strSelect==null)
    {
      if(!showSupplierAlternatesOnly)
      {
      ar.add(_htmlFactory.newHTMLListItem(i2Locale.Text().getString("ALT_TYPE"," "),"00",true));
      if(DiscoveryConstants.DEBUG) CommonFunc.debug("Setting DISPLAY_EMPTY_MESSAGE as true");
      i2Page.set("DISPLAY_EMPTY_MESSAGE",true);
      }
      for(int y=0;y<nameArrayList.size();y++){
        typeName=(String)nameArrayList.get(y);
        if(showSupplierAlternatesOnly){
          if(typeName.equals(i2Locale.Text().getString("SUPPLIER_REC_ALT"," ")))
          {
            ar.add(_xmlFactory.newXMLListItem((String)nameArrayList.get(y),(String)nameArrayList.get(y),false));
          }
        }else{
           ar.add(_htmlFactory.newHTMLListItem((String)valueArrayList.get(y),(String)nameArrayList.get(y),false));
        }
      }
    }
    else
    {
      // With a selection, the "00" placeholder is listed unselected and the entry whose name
      // equals the selection is marked selected.
      if(!showSupplierAlternatesOnly)
      {
      ar.add(_htmlFactory.newHTMLListItem(i2Locale.Text().getString("ALT_TYPE",""),"00",false));
      }
      for(int y=0;y<nameArrayList.size();y++){
        typeName=(String)nameArrayList.get(y);
        if(showSupplierAlternatesOnly){
          if(typeName.equals(i2Locale.Text().getString("SUPPLIER_REC_ALT"," ")))
          {
            if(_strSelect.equals(nameArrayList.get(y))){
              ar.add(_htmlFactory.newHTMLListItem((String)valueArrayList.get(y),(String)nameArrayList.get(y),true));
            }else{
              ar.add(_htmlFactory.newHTMLListItem((String)valueArrayList.get(y),(String)nameArrayList.get(y),false));
            }
          }
        }else{
          if(_strSelect.equals(nameArrayList.get(y))){
            ar.add(_htmlFactory.newHTMLListItem((String)valueArrayList.get(y),(String)nameArrayList.get(y),true));
          }else{
            ar.add(_htmlFactory.newHTMLListItem((String)valueArrayList.get(y),(String)nameArrayList.get(y),false));
          }
        }
      }
    }
    if (ar.size() > 0)
    {
      HTMLList _htmlList = _htmlFactory.newHTMLList("SELECT_ALTERNATES", null, ar, null, null);
      _htmlList.setOnItemChange("Javascript:changeAlternates();");
      i2Page.set("ALTERNATE_TYPES",_htmlList);
    }


    _xmlFactory=new XMLFactory(i2Session);
    _xmltable = _xmlFactory.newXMLTable();

    _xmlRow = _xmlFactory.newXMLRecord();

    // An empty record keeps the table non-empty when no type is chosen.
    if(_strSelect == null || _strSelect.equals(""))
    {
       _xmltable.addItem(_xmlRow);
    }
    else
    {
      try
      {
        // The three recommended-alternate labels and the "00" placeholder are not ACE types. They
        // skip the Alternates search and are handled after this try block.
        if (_strSelect.equals(i2Locale.Text().getString("SUPPLIER_REC_ALT","").trim()) ||
            _strSelect.equals(i2Locale.Text().getString("MANUF_REC_ALT","").trim()) ||
            _strSelect.equals(i2Locale.Text().getString("CONSUMER_REC_ALT","").trim()) ||
           _strSelect.equals("00"))
        {
           //do nothing
        }
        else
        {
          XDItemSet itemset = null;

          Alternates alt = null;
          i2Page.set("NO_RECORD_FOUND","Y");
          SavePatternCriteria sr = null;
          // Each ACE type is searched once per item. The item set and its pattern criteria are
          // cached under the type label, so switching back to a type reuses them.
          if (_itemObj.getAceAlternateItemSet(_strSelect) == null) {
            alt = new Alternates(_strSelect,_modelManager);
            alt.setObjId(_itemObj.getObjId());
            itemset = alt.findACE(_strSelect);
            _itemObj.setAceAlternateItemSet(_strSelect,itemset);
            sr = alt.getPatternCriteria();
            _itemObj.setAceSearchCriteria(_strSelect,sr);

            _itemObj.setAlternateObject(alt);

          }
          else {
            itemset = _itemObj.getAceAlternateItemSet(_strSelect);
            sr = _itemObj.getAceSearchCriteria(_strSelect);
          }
          //set the sr into modelmanager
          _modelManager.setSavePatternCrit(sr);
          if (itemset != null && itemset.getNumberOfRows() > 0)
          {
            i2Page.set("RECORD_FOUND","Y");
            drawButtons(true,true,i2Locale.Text().getString("ALTERNATE_ADD_LIST",""),itemset);
            // Screen 17 is the alternates results screen; createCommonDisplay receives the same
            // ID.
            i2Page.set("CURRENT_SCREEN",17);
            createCommonDisplay(itemset, 17);

          }
        }
      }
     catch (Exception e)
     {
     e.printStackTrace();
     // Rethrown after printing, so a failed ACE search still ends the request.
     throw e;
     }

    // Labels are compared trimmed. Each branch draws only if the item has that kind of alternate.
    if(_strSelect.equals(i2Locale.Text().getString("MANUF_REC_ALT","").trim()))
      {
        getManufAlternates();
      }
      else if(_strSelect.equals(i2Locale.Text().getString("SUPPLIER_REC_ALT","").trim()))
      {
        getSupplierAlternate();
      }
      else if(_strSelect.equals(i2Locale.Text().getString("CONSUMER_REC_ALT","").trim()))
      {
        getInternalAlternate();
      }
    }
    
    _xs=null;
    i2Page.set("HTML_BUFFER5",_xmltable);
  }
  /**
   * drawMSIInfo() method calls DiscoverSystemConfig class to get XDForm object on Particular class based
   * on configName and insert results from DB into xml table structure.
   *
   *
   * @throws XDException
   * @throws Exception
   *
   */

  public void drawMSIInfo()throws XDException,Exception
  {
    // Shows related items of another base class on the MI, SI or II tab. The item's base class,
    // the tab ID compared with the page's "MI", "SI" and "II" values, and IS_ORG together pick the
    // class, config name and object ID. Qualified views filter the CDM_QUALIFIER_PTR helper
    // property by the item-to-CO ID; other views set the form's object ID to the part object. A
    // missing form throws DiscoveryException.
    XDItemSet itemset = null;
    DiscoverySystemConfig dsc = _modelManager.getDiscoverySystemConfigurations();
    String baseClass=null;
    String className=null;
    String configName=null;
    String objId=null;
    String isOrg=null;
    String tabId = _itemObj.getTabId();
    boolean setQPtr=false;
    String defaultView=null;

    isOrg=i2Request.QueryString().getString("IS_ORG",null);
    // If isOrg parameter not sent then get default based on ITEM DETAILS

    if ( isOrg == null )
     defaultView = DiscoveryConstants.DEFAULT_VIEW_MANU_TAB_INT_ITEM_DET;


    // IS_ORG values Y, AM, QM, AS and QS switch the list content type to COMPANY. AMI, QMI and ASI
    // are not in this set.
    if (isOrg != null &&
        (isOrg.equals("Y") || isOrg.equals("AM") || isOrg.equals("QM") ||
        isOrg.equals("AS") || isOrg.equals("QS") ))
    {
      _modelManager.setListContentType(DiscoveryConstants.COMPANY);
    }
    if ( _itemObj.getBaseClass() != null )
    baseClass=_itemObj.getBaseClass();
    if(baseClass!=null)
    {
      if(baseClass.equals("Manufacturer Item"))
      {
        className="CSM_CLASS_MI";
        objId=_itemObj.getMfrPartObjId();
        // The Manufacturer Item base has SI and II tabs: IS_ORG=Y picks the supplier config on the
        // SI tab, anything else the SI item config.
        if(tabId.equals(i2Page.get("SI")))
        {
           if (isOrg != null && isOrg.equals("Y"))
          configName="CSM_MI_SUPPLIER";
          else
           configName="CSM_MI_SI";
        }
        else if(tabId.equals(i2Page.get("II")))
        {
          configName="CSM_MI_II";
        }
      }
      else if(baseClass.equals("Supplier Item"))
      {
        className="CSM_CLASS_SI";
        objId=_itemObj.getSupplierPartObjId();
        if(tabId.equals(i2Page.get("MI")))
        {
          if (isOrg != null && isOrg.equals("Y"))
          configName="CSM_SI_MANUFACTURER";
          else
          configName="CSM_SI_MI";
        }
        else if(tabId.equals(i2Page.get("II")))
        {
          configName="CSM_SI_II";
        }
      }
      else if(baseClass.equals("Internal Item"))
      {
        // On the Internal Item MI tab, the four views are tried in order: AM, AMI, QM, QMI. Each
        // view also needs its DiscoveryConstants switch. Without IS_ORG, the default view name
        // decides.
        if(tabId.equals(i2Page.get("MI")))
        {
          //isOrg differentiates between all and qualified manufacturers (items);
          // without isOrg the default view is used
          if ((DiscoveryConstants.SHOW_ITEM_DETAILS_ALL_MFR) && 
              ((isOrg != null && isOrg.equals("AM")) || 
               (isOrg == null && defaultView.equals("ITEM_DETAILS_ALL_MFR"))))
          {
            objId=_itemObj.getInternalPartObjId();
            className="CSM_CLASS_II";
            configName = "CSM_II_MANUFACTURER_ALL";
          }
          else if ((DiscoveryConstants.SHOW_ITEM_DETAILS_ALL_MFR_ITEM) &&
                    ((isOrg != null && isOrg.equals("AMI")) ||
                    (isOrg == null && defaultView.equals("ITEM_DETAILS_ALL_MFR_ITEM"))))
          {
            objId=_itemObj.getInternalPartObjId();
            className="CSM_CLASS_II";
            configName = "CSM_II_MI_ALL";
          }
          else if ((DiscoveryConstants.SHOW_ITEM_DETAILS_QUALIFIED_MFR) && 
                    ((isOrg != null && isOrg.equals("QM")) || 
                     (isOrg == null && defaultView.equals("ITEM_DETAILS_QUALIFIED_MFR"))))
          {
            setQPtr=true;
            objId=_itemObj.getIICOObjId();
            className="CSM_II_QUALIFIED_MANUFACTURERS";
            configName = "CSM_EDIT_II_QUALIFIED_MO";
          }
          else if ((DiscoveryConstants.SHOW_ITEM_DETAILS_QUALIFIED_MFR_ITEM) && 
                    ((isOrg != null && isOrg.equals("QMI")) || 
                    (isOrg == null && defaultView.equals("ITEM_DETAILS_QUALIFIED_MFR_ITEM"))))
          {
            setQPtr=true;
            objId=_itemObj.getIICOObjId();
            className="CSM_II_QUALIFIED_MI";
            configName = "CSM_ITEM_II_QUALIFIED_MI";
          }
        }
        else if(tabId.equals(i2Page.get("SI")))
        {
          // On the Internal Item SI tab, AS, ASI and QS are matched in turn. Any other value,
          // including none, selects the qualified supplier item view.
          if (isOrg != null && isOrg.equals("AS")  )
          {
             objId=_itemObj.getInternalPartObjId();
             className="CSM_CLASS_II";
             configName = "CSM_II_SUPPLIER_ALL";
          }
          else if (isOrg != null && isOrg.equals("ASI")  )
          {
             objId=_itemObj.getInternalPartObjId();
             className="CSM_CLASS_II";
             configName = "CSM_II_SI_ALL";
          }
          else if (isOrg != null && isOrg.equals("QS")  )
          {
            setQPtr=true;
            objId=_itemObj.getIICOObjId();
            className="CSM_II_QUALIFIED_SUPPLIERS";
            configName = "CSM_EDIT_II_QUALIFIED_SO";
          }
          else
          {
         //QSI
            setQPtr=true;
            objId=_itemObj.getIICOObjId();
            className="CSM_II_QUALIFIED_SI";
          configName="CSM_ITEM_II_QUALIFIED_SI";
        }
      }
    }
    }

    if (DiscoveryConstants.DEBUG)
    { CommonFunc.debug("drawMSIInfo: " +
                       " baseClass =" + baseClass +
                       " className =" + className +
                       " configName =" + configName +
                       " objId =" + objId +
                       " isOrg =" + isOrg +
                       " tabId =" + tabId); }
    XDForm currXDForm = (dsc==null)?null:dsc.getXDFormByAlias(configName,className,false,false,true);

    if(currXDForm !=null)
    {
      // Without an object ID the form is queried with no filter set here.
      if(objId!=null)
      {
          if(!setQPtr){
              XDConnection _conn=_modelManager.getConnection();
              XDObject _xdObj=_conn.getXDObject(objId);
              if(_xdObj!=null)
              {
                 currXDForm.setObjectIDProperty(_xdObj);
              }
          }else{
              XDForm myHelperForm=currXDForm.getHelperXDForm();
              XDFormProperty prop = myHelperForm.getXDFormPropertyByDBName("CDM_QUALIFIER_PTR");
              if (prop != null)
              {
                   prop.setStringValue(objId);
              }
          }
        }
      itemset = currXDForm.getXDItemSet();

      setBatchSize(itemset);

      itemset.executeQuery();
      if (DiscoveryConstants.DEBUG)
      {
        CommonFunc.debug("Rows returned:"+itemset.getNumberOfRows()+"  Sql Query in drawMSIInfo() "+itemset.getSQL());
      }
    }
    else
    {
      throw new DiscoveryException("Desired Form on Item classes is missing");
    }
    
    // Matches are shown as screen 20, the same ID the accessory table uses.
    if(itemset!=null && itemset.getNumberOfRows()>0)
    {
      drawButtons(false,false, i2Locale.Text().getString("BTN_ADD_TO_LIST",""),itemset);
      createCommonDisplay(itemset, 20);
      i2Page.set("RECORD_FOUND","Y");
    }
  }
  /**
   * drawAccessoryTable() method will get object id from super part and use it as a pointer
   * on accessory item to get item details.
   *
   * @throws XDException
   * @throws Exception
   */

  public void drawAccessoryTable()throws XDException,Exception
  {

    // Accessory items are queried once per item from CSM_ACCESSORY on CSM_CLASS_ACC and cached.
    // Without that form it throws. When a supplier part ID exists, the supplier item pointer
    // property is set to that object; without one, the query runs with no pointer set. Rows are
    // shown as screen 20.
    XDItemSet itemset = null;
    XDObject _xdObj=null;
    String objId=null;

    if(_itemObj.getAccessoryItemSet()==null)
    {
      DiscoverySystemConfig dsc=_modelManager.getDiscoverySystemConfigurations();
      XDForm currXDForm=(dsc==null)?null:dsc.getXDFormByAlias("CSM_ACCESSORY","CSM_CLASS_ACC",false,false,true);

      if(currXDForm==null){
        throw new DiscoveryException("ACCESSORY form on Accessory class is missing");
      }
      objId=_itemObj.getSupplierPartObjId();
      if(objId!=null)
      {
          XDConnection _conn=_modelManager.getConnection();
          _xdObj=_conn.getXDObject(objId);

          XDForm helperForm = currXDForm.getHelperXDForm();
          XDFormProperty siPtrProp = HrefUtility.getXDFormPropByIdentifier(helperForm,"CSM_PROP_SUPP_ITEM_PTR",_modelManager);
          siPtrProp.setPointerValue(_xdObj);
      }
      itemset = currXDForm.getXDItemSet();

      setBatchSize(itemset);

      itemset.executeQuery();
      _itemObj.setAccessoryItemSet(itemset);
    }
    else
    {
      itemset = _itemObj.getAccessoryItemSet();
    }
    
    int numberOfRows = 0;
    
    if (itemset != null)
    {
      numberOfRows = itemset.getNumberOfRows();
    }
    
    if (DiscoveryConstants.DEBUG)
    { CommonFunc.debug("drawAccessory:" +
                       " objId=" + objId +
                       " itemset.getNumberOfRows()=" + numberOfRows +
                       " _xdObj=" + _xdObj); }

    if(itemset!=null && itemset.getNumberOfRows()>0)
    {
      drawButtons(false,false,i2Locale.Text().getString("ACCESSORY_ADD_LIST",""),itemset);
      createCommonDisplay(itemset, 20);
    }
  }
  

  /**
   * Retrieves the MIL(s) and VIP(s) associated with the ED to MI of the current MI.
   * Drawn only for Manufacturer Items. These are taken from the Item Details
   * configuration CSM_ITEM_MI_TO_ED on class CSM_CLASS_MI_TO_ED
   *
   * @throws DiscoveryException
   * @throws XDException
   * @throws Exception for all others 
   */
  public void getMIToEDInfo() throws DiscoveryException, XDException,Exception
  {

    // For Manufacturer Items only: queries the MI-to-ED config by SPD_MANUFACTURER_ITEM equal to
    // the manufacturer part ID. The ED results and the MIL and VIP flags are published only when
    // exactly one row matches. Every other outcome sets ED_RESULTS to null and both flags to
    // false. The item's base class must be non-null here.
    XDItemSet itemset1 = null;
    DiscoverySystemConfig dsc=_modelManager.getDiscoverySystemConfigurations();
    String baseClass=null;
    String className="CSM_CLASS_MI_TO_ED";
    String configName="CSM_ITEM_MI_TO_ED";

    boolean milPresent = false;
    boolean vipPresent = false;

    if ( _itemObj.getBaseClass() != null )
       baseClass=_itemObj.getBaseClass();
     if(baseClass.equals("Manufacturer Item"))
     {
       XDForm currXDForm = (dsc==null)?null:dsc.getXDFormByAlias(configName,className,false,false,true);

       if(currXDForm==null)
       {
         i2Page.set("ED_RESULTS", null);
         i2Page.set("MIL_PRESENT",false);
         i2Page.set("VIP_PRESENT",false);
         return;
       }
       String mfrPartObjId = _itemObj.getMfrPartObjId();
       XDFormProperty prop = currXDForm.getHelperXDForm().getXDFormPropertyByDBName("SPD_MANUFACTURER_ITEM");
       if (prop != null)
       {
            prop.setStringValue(mfrPartObjId);
       }

       itemset1=currXDForm.getXDItemSet();

       //Execute the query
       itemset1.executeQuery();
       XDItem item1  = null;

       if (DiscoveryConstants.DEBUG)
        {
         CommonFunc.debug("Number of results in the query in MI To Ed are " + itemset1.getNumberOfRows());
       }  //over debug
       //Display the query only if exactly one row comes back
       if(itemset1!=null && itemset1.getNumberOfRows()==1)
       {                  
         item1 = itemset1.getXDItem(0);
         // From the single row, OBJ_ID columns of V_MILPRT and V_PRT_CLASS give the MIL and VIP
         // object IDs. A non-null V_PIN marks MIL present and a non-null V_PRT_NBR marks VIP
         // present.
         for (int i = 0; i < item1.getNumberOfColumns(); i++)
         {
           String columnValue =  item1.getStringValue(i);
           XDFormProperty prop1 = item1.getXDFormProperty(i);

           if (DiscoveryConstants.DEBUG)
           {
             System.out.println("Property DB Name is " + prop1.getBaseXDClass().getDBName() + " and column value is " + columnValue);
           }
           if (prop1.getBaseXDClass().getDBName().equals("V_MILPRT") && prop1.getDBName().equals("OBJ_ID"))
           {
             i2Page.set("MIL_OBJ_ID",columnValue);
           }
           if (prop1.getBaseXDClass().getDBName().equals("V_PRT_CLASS") && prop1.getDBName().equals("OBJ_ID"))
           {
             i2Page.set("VIP_OBJ_ID",columnValue);
           }

           if(!milPresent &&  prop1.getDBName().equals("V_PIN") && columnValue != null)
              milPresent = true;
           else if(!vipPresent && prop1.getDBName().equals("V_PRT_NBR") && columnValue != null)
              vipPresent = true;
         }  //end for
         
         HTMLResults _htmlRes = new HTMLResults(_modelManager, i2Page, i2Locale, itemset1);
         i2Page.set("ED_RESULTS", _htmlRes);
         i2Page.set("MIL_PRESENT",milPresent);
         i2Page.set("VIP_PRESENT",vipPresent);
          _itemObj.setEdResults(_htmlRes);
       }
       else
       {
         i2Page.set("ED_RESULTS", null);
         i2Page.set("MIL_PRESENT",false);
         i2Page.set("VIP_PRESENT",false);
       }
     } //endif
     else //not MI
     {
       i2Page.set("ED_RESULTS", null);
       i2Page.set("MIL_PRESENT",false);
       i2Page.set("VIP_PRESENT",false);
     }
    } //end getMIToEDInfo

  /**
   * Re-reads the model manager and item from the session, so it does not depend on fields set by
   * getPrevScreenInfo in this object. The item's commerce content must be non-null; it is wrapped
   * as HTMLRESULT only when it has rows.
   */
  public void drawGeneralTable()  throws XDException,Exception
  {
    _modelManager=(ModelManager) i2Session.get("MODEL_MANAGER");
    _itemObj=_modelManager.getItem();
    XDItemSet itemset = _itemObj.getTechnicalContent();
    i2Page.set("SPEC_RESULT",itemset);
    itemset = _itemObj.getCommerceContent();
    if (itemset.getNumberOfRows() > 0)
    {
      HTMLResults _htmlRes = new HTMLResults(_modelManager, i2Page, i2Locale, itemset);
      i2Page.set("HTMLRESULT",_htmlRes);
    }
  }
  
  /**
   * Pages the current tab's custom item set. This uses the _modelManager field, so
   * getPrevScreenInfo must have run on this object first. ITEM_COUNT gets the count the paging
   * call returns, or 0 when the tab has no item set.
   */
  public void handleCustomTab() throws XDException , DiscoveryException
  {
    if(DiscoveryConstants.DEBUG)
    {
       CommonFunc.debug("Inside handleCustomTab in ItemDetailsLogic.java");
    }

    _itemObj=_modelManager.getItem();
    // EVENT_TYPE defaults to "-1", which falls to the default branch. A non-numeric value throws
    // NumberFormatException.
    String eventType = i2Request.Form().getString("EVENT_TYPE", "-1");
    int nEventType = 0;
    if( eventType != null )
    {
      nEventType = Integer.parseInt(eventType);
    }

    if(DiscoveryConstants.DEBUG)
    {
         CommonFunc.debug("Inside handleCustomTab and eventType is " + nEventType);

    }



      XDItemSet itemset = _itemObj.getCustomTabSet(_itemObj.getTabId());
      int itemCount = -1;
      if(itemset != null)
      {
        switch( nEventType )
        {
          case 3101: // next page
          {
            itemCount = itemset.getNextPage();
          }
          break;

          case 3102: // previous page
          {
            itemCount = itemset.getPreviousPage();

          }
          break;

          case 3103: // jump to page
          {
            String destPageIndex = i2Request.Form().getString("DEST_PAGE_INDEX",null);
            int nDestPageIndex = 0;
            int index = 0;
            if (destPageIndex != null)
            {
              nDestPageIndex = Integer.parseInt(destPageIndex);
            }
            int batchSize = DiscoveryConstants.MAX_ITEMS_COUNT;

            try
            {
               // The batch size comes from the user's personalisation. Any failure falls back to
               // DiscoveryConstants.MAX_ITEMS_COUNT.
               batchSize = _modelManager.getPersonalize().getResultDisplayBatchSize();
            }
            catch(Exception e)
            {
              batchSize = DiscoveryConstants.MAX_ITEMS_COUNT;
              if(DiscoveryConstants.DEBUG)
              {
                 CommonFunc.debug("Inside ItemDetailsLogic.java in handleCustomTabs, error getting batch size from Personalize object");
              }
            }

            // Page numbers start at 1. Example: page 3 with a batch size of 20 starts at item 40.
            // A start at or past the total item count leaves the page unchanged and reports 1.
            index = (nDestPageIndex -1) * batchSize;

            if( index >= itemset.getTotalItemCount() )
            {
              itemCount = 1; // index beyond the result set
            }
            else
            {
              itemCount = itemset.getPageStartingAtItem( index );
            }
          }
          break;

          default:
          {
            itemCount = itemset.getNumberOfRows() ;
            if(DiscoveryConstants.DEBUG)
            {
                 CommonFunc.debug("Inside ItemDetailsLogic.java in handleCustomTabs and event Type is not next, prev or jump");
            }
          }
          break;
        } //~of switch

        if( itemset != null )
        {
          // The paged item set is stored back under the tab ID so the next request continues from
          // this page.
          _itemObj.setCustomTabSet(itemset,_itemObj.getTabId());

        }

        HTMLResults htmlResults = new HTMLResults(_modelManager, i2Page, i2Locale, itemset);

       //BEGIN Add Select column
        CustomHTMLColumn select = new CustomHTMLColumn();
        select.createSelectColumn("checkbox");
        htmlResults.addCustomColumn(select,0);
       //END Add Select column

        i2Page.set("HTML_RESULTS",htmlResults);


      
    }
    else
    {
      if(DiscoveryConstants.DEBUG)
      {
          CommonFunc.debug("Inside ItemDetailsLogic.java in handleCustomTabs and itemset is null");
      }
      itemCount = 0;
    }
    i2Page.set("ITEM_COUNT",itemCount);

  }

  /**
   * Computes the tab flags from the item and the model manager. Each flag is written both to the
   * page and to the item. Component and kit flags need the component data model. The accessory
   * flag needs the accessory model, a Supplier Item base class and accessories. The alternate flag
   * needs ACE with an object ID or any recommended alternate. MI, SI and II flags need the
   * matching part pointer.
   */
  private void setFlag() throws XDException, Exception
  {
    if(_modelManager.getComponentAvailable())
    {
      _componentDataModelFlag=true;
      if(_itemObj.getHasComponent())
      {
        _componentFlag = true;
      }
      if(_itemObj.getIskit())
      {
         _kitFlag = true;
      }
    }
    if(_modelManager.getAccessoryAvailable())
    {
      _accessoryDataModelFlag=true;
      _accessoryFlag = false;
      String baseClass=_itemObj.getBaseClass();
      // The item must have a base class here, or this comparison throws.
      if(baseClass.equals("Supplier Item"))
      {
        if(_itemObj.getHasAccessory())
        {
          _accessoryFlag = true;
        }
      }
    }

    if((_itemObj.getObjId()!=null && _itemObj.isAceAvailable()) || (_itemObj.getHasMra()) || _itemObj.getHasSra() || _itemObj.getHasIra() )
      _alternateFlag=true;

      if(_itemObj.getMfrPartObjId()!=null)
      {
        _miFlag=true;
      }
      if(_itemObj.getSupplierPartObjId()!=null)
      {
        _siFlag=true;
      }
      if(_itemObj.getInternalPartObjId()!=null)
      {
        _iiFlag=true;
      }
    i2Page.set("ITEM_COMPONENT_FLAG",_componentFlag);
    _itemObj.setItemDetailsBOMFlag(_componentFlag);
    i2Page.set("ITEM_KIT_FLAG",_kitFlag);
    _itemObj.setItemDetailsKITFlag(_kitFlag);
    i2Page.set("ITEM_ACCESSORY_FLAG",_accessoryFlag);
    _itemObj.setItemDetailsACCFlag(_accessoryFlag);
    i2Page.set("ITEM_ALTERNATE_FLAG",_alternateFlag);
    _itemObj.setItemDetailsALTFlag(_alternateFlag);
    i2Page.set("ITEM_MI_FLAG",_miFlag);
    _itemObj.setItemDetailsMIFlag(_miFlag);
    i2Page.set("ITEM_SI_FLAG",_siFlag);
    _itemObj.setItemDetailsSIFlag(_siFlag);
    i2Page.set("ITEM_II_FLAG",_iiFlag);
    _itemObj.setItemDetailsIIFlag(_iiFlag);

  }

  /**
   * Copies the page's ITEM_DIRECT_ALT_TAB_PAGE flag, which controls whether the alternate methods
   * run a fresh query or reuse the cached suggested set.
   */
  public void setDirectAtlTabPage()
  {
    _directAltTabPage=i2Page.getBoolean("ITEM_DIRECT_ALT_TAB_PAGE");

  }

  /*
   * Creates a CommonResultDisplay for the given XDItemSet and stores it in the model manager.
   */
  private void createCommonDisplay(XDItemSet commonItemset, int currId) throws XDException, Exception
  {
    // Sets RECORD_FOUND from the row count, then stores in the model manager a CommonResultDisplay
    // tagged with the given screen ID as a sub-screen. Its paging goes through the dispatchNext
    // and dispatchPrev script handlers.
    if (commonItemset.getNumberOfRows() > 0)
    {
      i2Page.set("RECORD_FOUND","Y");
    }
    else
    {
      i2Page.set("RECORD_FOUND","N");
    }
    CommonResultDisplay cr = new CommonResultDisplay(_modelManager, commonItemset);
    cr.setCurrentScreenId(currId);
    cr.setIsFromSubScreen(true);

    // Next and Previous navigation handlers
    cr.setNextJsFn("JavaScript:dispatchNext()");
    cr.setPrevJsFn("JavaScript:dispatchPrev()");
    // NEXT_CLICKED and PREV_CLICKED default to "N"; only "Y" marks the click.
    String _strNext=i2Request.QueryString().getString("NEXT_CLICKED","N");
    String _strPrev=i2Request.QueryString().getString("PREV_CLICKED","N");

    if(_strNext.equals("Y"))
    {
      cr.setIsNextClicked(true);
    }
    if(_strPrev.equals("Y"))
    {
      cr.setIsPrevClicked(true);
    }

    _modelManager.setCommonDisplay(cr);


  }
  /*
   * Creates an XMLResults object with select and quantity columns for an XDItemSet.
   */
  private XMLResults createXMLObject(XDItemSet itemset, int screenId) throws XDException, Exception
  {
    // Returns null for an empty set. Otherwise it replaces the screen's stored XML results with a
    // new set. That set has a checkbox column at position 0 and a quantity column at position 1,
    // and the page is marked as this screen from a sub screen.
    if (itemset.getNumberOfRows() > 0)
    {
      i2Page.set("CURRENT_SCREEN", screenId);
      i2Page.set("FROM_SUB_SCREEN","Y");
      XMLResults _xmlRes = new XMLResults(_modelManager, i2App, i2Session, i2Page, i2Locale, itemset);
      _modelManager.clearXMLResults(screenId);
      _modelManager.clearSelectedXMLResults(screenId);
      CustomXMLColumn select = new CustomXMLColumn(i2Session);
      select.createSelectColumn(i2Session,i2Page,itemset,"checkbox");
      _xmlRes.addCustomColumn(i2Session, select,0);
      // Add the Quantity Column
      CustomXMLColumn qty = new CustomXMLColumn(i2Session);
      qty.createQtyColumn(i2Session, i2Page, i2Locale,itemset, null, 5, 5);
      _xmlRes.addCustomColumn(i2Session, qty,1);
      _modelManager.storeXMLResults(screenId,_xmlRes);

      return _xmlRes;

    }
    return null;

  }
  /*
   * Creates a SubmitBar Object and passes it into the search results data
   */
  private void createSubmitBar() throws Exception
  {
    // The submit bar is attached to the model manager's search results data rather than returned.
    SubmitBar submitBar = new SubmitBar(_modelManager);
    _modelManager.getSearchResultsData().setSubmitBar(submitBar);

  }

  /**
   * Does nothing unless the item has manufacturer alternates. An ALTERNATE_SEARCH_CLICK other than
   * "Y" or "N", outside a direct tab visit, reuses the cached suggested set. Otherwise
   * CSM_ITEM_MRA is queried by CDM_MFR_ITEM_PTR and the result replaces that cache, which
   * getInternalAlternate shares.
   */
  private void getManufAlternates() throws XDException,Exception,DiscoveryException
  {


    if(!_itemObj.getHasMra())
    {
      return;
    }

    XDForm currXDForm    = null;

    XDItemSet itemset = null;

    if(DiscoveryConstants.DEBUG)CommonFunc.debug(i2Request.Form().getString("ALTERNATE_SEARCH_CLICK","N"));

    if(!i2Request.Form().getString("ALTERNATE_SEARCH_CLICK","N").equals("Y") && !i2Request.Form().getString("ALTERNATE_SEARCH_CLICK","N").equals("N") && !_directAltTabPage)
    {
        itemset = _itemObj.getSuggestedAltSet();
    }
    else
    {
      i2Page.set("NO_RECORD_FOUND","Y");
      DiscoverySystemConfig dsc = _modelManager.getDiscoverySystemConfigurations();
      currXDForm = (dsc==null)?null:dsc.getXDFormByAlias("CSM_ITEM_MRA","CSM_CLASS_MI_ALT",false,false,true);

      if(currXDForm!=null)
      {
        XDFormProperty[] properties = currXDForm.getHelperXDForm().getExpandedXDFormProperties(true);
        int len = properties.length ;

        if(_itemObj.getMfrPartObjId()!=null)
        {
         XDFormProperty prop = currXDForm.getHelperXDForm().getXDFormPropertyByDBName("CDM_MFR_ITEM_PTR");
         if(prop != null)
         {
           prop.setStringValue(_itemObj.getMfrPartObjId());
         }
        }

        itemset = currXDForm.getXDItemSet();

        setBatchSize(itemset);

        itemset.executeQuery();
        _itemObj.setSuggestedAltSet(itemset);
      }
    }
    if(itemset!=null && itemset.getNumberOfRows()>0)
    {
      i2Page.set("RECORD_FOUND","Y");
      createCommonDisplay(itemset, 17);
      i2Page.set("NO_RECORD_FOUND","Y");
      drawButtons(false,false,i2Locale.Text().getString("ALTERNATE_ADD_LIST",""),itemset);
    }
  }
  /**
   * Function to Draw buttons in the various result pages
   * Added in a seperate function to account for the "display on result page" button in item
   * details
   *
   @param displayonResults should the Display on Result Page button be generated
   @param saveSearch should save Search button be created
   @param addToListButtonText text of the Add to List button
   @param xSet XDItemSet of search results
   */
   public void drawButtons(boolean displayonResults,boolean saveSearch,String addToListButtonText,XDItemSet xSet) throws XDException,Exception
   {
       // Builds a one-row HTML table of header buttons and sets it as TAB_BUTTON_TABLE. The
       // compare button gets its script only when the set has more than one row; otherwise it is
       // drawn with no action. The display-on-results button is added only on request.
       HTMLFactory fac = new HTMLFactory(i2Session);

       StringBuffer headerButtonsBuf = new StringBuffer();
       headerButtonsBuf.append("<TABLE border='0' cellspacing='0' cellpadding='1'>");
       headerButtonsBuf.append("<TR>");
       if(xSet.getNumberOfRows()>1)
      {
      // Create Compare  button  and link to js

      headerButtonsBuf.append("<TD nowrap='yes' align='right'>");
      headerButtonsBuf.append(fac.newHTMLButton(i2Locale.Text().getString("ITEM_DETAILS_COMPARE_TXT"),"JavaScript:CompareClicked();").getHTML(false));
      headerButtonsBuf.append("</TD>");
      }else
      { //Draw empty
      headerButtonsBuf.append("<TD nowrap='yes' align='right'>");
      headerButtonsBuf.append(fac.newHTMLButton(i2Locale.Text().getString("ITEM_DETAILS_COMPARE_TXT"),null).getHTML(false));
      headerButtonsBuf.append("</TD>");
      }
       // Create Display on Result Page Button
       if(displayonResults)
      {
         headerButtonsBuf.append("<TD nowrap='yes' align='right'>");
         headerButtonsBuf.append(fac.newHTMLButton(i2Locale.Text().getString("DISPLAY_ON_RESULT_PAGE_TXT"),"javascript:displayonresultClicked();").getHTML(false));
         headerButtonsBuf.append("</TD>");
      }
       if (saveSearch && (SavePattern.isAvailable(_modelManager)))
      {
      }

       headerButtonsBuf.append("</TR></TABLE>");
       i2Page.set("TAB_BUTTON_TABLE",headerButtonsBuf);

   }
   /**
    * Does nothing unless the item has supplier alternates. CSM_ITEM_SRA is queried once per item,
    * filtered by CDM_SUPP_ITEM_PTR when a supplier part ID exists, and cached. A missing config
    * throws only when the cache is empty.
    */
   private void getSupplierAlternate() throws XDException, DiscoveryException,Exception
   {
     if(!_itemObj.getHasSra())
       return;
     XDForm currXDForm   = null;

        i2Page.set("NO_RECORD_FOUND","Y");
        DiscoverySystemConfig dsc=_modelManager.getDiscoverySystemConfigurations();
        currXDForm = (dsc==null)?null:dsc.getXDFormByAlias("CSM_ITEM_SRA","CSM_CLASS_SI_ALT",false,false,true);
        XDItemSet itemset = null;
        if(_itemObj.getSupplierAltSet()==null){

          if(currXDForm==null)
          throw new DiscoveryException("Config is Missing on Supp Alternate Class");
          if(_itemObj.getSupplierPartObjId()!=null)
          {
           XDFormProperty prop = currXDForm.getHelperXDForm().getXDFormPropertyByDBName("CDM_SUPP_ITEM_PTR");
           if (prop != null)
          {
            prop.setStringValue(_itemObj.getSupplierPartObjId());
          }
          }

          itemset=currXDForm.getXDItemSet();
          setBatchSize(itemset);
          itemset.executeQuery();
          _itemObj.setSupplierAltSet(itemset);
        }else{
          itemset=_itemObj.getSupplierAltSet();
        }
        if ((itemset != null) && (itemset.getNumberOfRows() > 0))
        {
          i2Page.set("RECORD_FOUND","Y");
          createCommonDisplay(itemset, 17);
          drawButtons(false,false,i2Locale.Text().getString("ALTERNATE_ADD_LIST",""),itemset);

        }

   }
    /**
     * Same flow as getManufAlternates, but it needs an internal part ID (otherwise it throws
     * DiscoveryException) and filters CSM_ITEM_IRA by CDM_INT_ITEM_PTR. It writes the same
     * suggested-alternate cache as the manufacturer alternates.
     */
    private void getInternalAlternate() throws XDException,Exception,DiscoveryException
    {
     if(!_itemObj.getHasIra())
       return;

       XDForm currXDForm    = null;

       XDItemSet itemset = null;

       if(DiscoveryConstants.DEBUG)CommonFunc.debug(i2Request.Form().getString("ALTERNATE_SEARCH_CLICK","N"));

       if(!i2Request.Form().getString("ALTERNATE_SEARCH_CLICK","N").equals("Y") && !i2Request.Form().getString("ALTERNATE_SEARCH_CLICK","N").equals("N") && !_directAltTabPage)
       {
           itemset = _itemObj.getSuggestedAltSet();
       }
       else
       {
       i2Page.set("NO_RECORD_FOUND","Y");
       DiscoverySystemConfig dsc=_modelManager.getDiscoverySystemConfigurations();
       currXDForm = (dsc==null)?null:dsc.getXDFormByAlias("CSM_ITEM_IRA","CSM_CLASS_II_ALT",false,false,true);

         if(currXDForm!=null)
         {
           currXDForm.getHelperXDForm().getExpandedXDFormProperties(true);
           String objid=_itemObj.getInternalPartObjId();
           if (objid == null)
             throw new DiscoveryException("Error Fetching Internal Item Object ID");
           XDFormProperty prop = currXDForm.getHelperXDForm().getXDFormPropertyByDBName("CDM_INT_ITEM_PTR");
           if (prop != null)
          {
            prop.setStringValue(_itemObj.getInternalPartObjId());
          }
           itemset = currXDForm.getXDItemSet();
           setBatchSize(itemset);
           itemset.executeQuery();
           _itemObj.setSuggestedAltSet(itemset);
         }
       }


     if(itemset!=null && itemset.getNumberOfRows()>0)
      {
        i2Page.set("RECORD_FOUND","Y");
        createCommonDisplay(itemset, 17);
          i2Page.set("NO_RECORD_FOUND", "Y");
          drawButtons(false,false,i2Locale.Text().getString("ALTERNATE_ADD_LIST",""),itemset);

      }

     }


     /*
      * Set Integration details needed to get item Data model
      * @param tempXmlResult XMLResultes object of the previous screen
      */
     private boolean getIntegrationDetails(XMLResults tempXmlResult)throws XDException , DiscoveryException
     {

        // Only in VIEW operation: it builds a single integration ItemDetails from the first entry
        // of each part ID list in the model manager and makes it the current item. A non-null list
        // must not be empty. Without BASE_CLASS it returns true before building anything. It
        // returns false outside VIEW.
        if(DiscoveryConstants.VIEW.equals(_modelManager.getOperation())){
          ArrayList mfrObjId=_modelManager.getMfrPartObjId();
          ArrayList suppPartObjId=_modelManager.getSuppPartObjId();
          ArrayList internalPartObjIdArray=_modelManager.getBuyerPartObjId();
          ArrayList internalPartToSiteObjIdArray=_modelManager.getBuyerPartSiteObjId();
          ArrayList tempArray = new ArrayList();
          XDClass refClass=_modelManager.getDiscoveryClasses().getXDClass(_modelManager.getConnection(),"CSM_CLASS_SUPPLEMENTAL_INFO");
          if(DiscoveryConstants.DEBUG)
            CommonFunc.debug("Inside getIntegrationDetails !!!!!!!!!!!!!!!!!!!!!!");
          String mfrobjId=null;
          String suppobjId=null;
          String internalPartobjId=null;
          String internalPartToSiteobjId=null;

          if (mfrObjId!=null )
            mfrobjId=(String)mfrObjId.get(0);
          if (suppPartObjId!=null)
            suppobjId=(String)suppPartObjId.get(0);
          if (internalPartObjIdArray!=null)
            internalPartobjId=(String)internalPartObjIdArray.get(0);
          if (internalPartToSiteObjIdArray!=null)
            internalPartToSiteobjId=(String)internalPartToSiteObjIdArray.get(0);

          ItemDetails _tempItem=new ItemDetails(_modelManager);
          String baseClass = i2Request.QueryString().getString("BASE_CLASS");
          if (baseClass == null)
            return true;
          // Unlike getPrevScreenInfo, short codes are not mapped here, so only the three full
          // names pass.
          if (baseClass != null && (!baseClass.equals("Manufacturer Item") && !baseClass.equals("Supplier Item") && !baseClass.equals("Internal Item")))
            baseClass = null;
          if(baseClass == null && _modelManager!=null && _modelManager.getItem()!=null){
            baseClass=_modelManager.getItem().getBaseClass();
          }

          if(baseClass == null){
            _tempItem.setBaseClass("Manufacturer Item");
            _tempItem.setIsBaseClassChanged(true);

          }
          else if(baseClass.equals(_tempItem.getBaseClass()))
          {
            _tempItem.setIsBaseClassChanged(false);
          }
          else if(baseClass.equals("Manufacturer Item") || baseClass.equals("Supplier Item") || baseClass.equals("Internal Item")){
            _tempItem.setBaseClass(baseClass);
            _tempItem.setIsBaseClassChanged(true);
          }

          _tempItem.setCurrXDClass(refClass);
          _tempItem.setObjIndex(true);
          _tempItem.setIsIntegration(true);
          // The item's object ID is found through the mapping class for its base class (see
          // getItemObjId); it may be null.
          String itemObjId = getItemObjId();
          if (itemObjId != null)
          {
             _tempItem.setQueryObjId(itemObjId);

          }

          _tempItem.setQueryStringBaseClass(baseClass);
          _tempItem.setObjId(itemObjId);

          if (suppobjId != null)
            _tempItem.setSupplierPartObjId(suppobjId);
          if (internalPartobjId != null)
            _tempItem.setInternalPartObjId(internalPartobjId);
          if (internalPartToSiteobjId != null)
            _tempItem.setInternalPartToSiteObjId(internalPartToSiteobjId);
          tempArray.add(_tempItem);

          if(tempArray!=null) {
            _modelManager.setArrayOfItemDetails(tempArray);
            // The array holds one item, so itemList -1 or 0 selects it; any other index throws
            // IndexOutOfBoundsException.
            int listId=i2Request.Form().getInt("itemList",-1);
            if(listId==-1)
            {
              _modelManager.setItem((ItemDetails)tempArray.get(0));
            }
            else
            {
              _modelManager.setItem((ItemDetails)tempArray.get(listId));
            }
            return true;
          }

        }
        return false;
     }

     /**
      * Maps the BASE_CLASS value to a mapping class and pointer property: MI-to-MO, SI-to-SO or
      * item-to-CO. It queries that class for the first object ID in the matching model manager
      * list and returns the pointer's canonical value from row 0. With no base class, or no rows,
      * it returns null.
      */
     private String getItemObjId() throws DiscoveryException ,XDException
     {
       String baseClass = i2Request.QueryString().getString("BASE_CLASS");
       System.out.println("BASE_CLASS FROM ITEM DETAILS--"+baseClass);
       if (baseClass==null)
        return null;


       String classIdent=null;
       String propIdent=null;
       String objId=null;

       if (baseClass.equals("Manufacturer Item"))
       {
          classIdent="CSM_CLASS_MI_TO_MO";
          propIdent="CSM_PROP_MI_PTR";
          objId=(String)_modelManager.getMfrPartObjId().get(0);

       }
       else if (baseClass.equals("Supplier Item"))
       {
         classIdent="CSM_CLASS_SI_TO_SO";
         propIdent="CSM_PROP_SI_PTR";
         objId=(String)_modelManager.getSuppPartObjId().get(0);
       }
       else if (baseClass.equals("Internal Item"))
       {
         classIdent="CSM_CLASS_ITEM_TO_CO";
         propIdent="CSM_PROP_ITEM_PTR";
         objId=(String)_modelManager.getBuyerPartObjId().get(0);
       }

       String itemObjId = null;
       XDConnection conn = _modelManager.getConnection();
       XDClass mappingClass = _modelManager.getDiscoveryClasses().getXDClass(conn,classIdent);
       XDForm form = mappingClass.getDefaultXDForm();
       form.setObjectIDProperty(objId);
       XDItemSet itemSet = form.getXDItemSet();
       if (itemSet.executeQuery() <= 0)
       return null;
       XDFormProperty itemPtr = HrefUtility.getXDFormPropByIdentifier(form,propIdent,_modelManager);
       itemObjId = itemSet.getCanonicalStringValue(0,itemPtr);
       return itemObjId;
     }

    /**
     * Builds an XML search table for the MRA config. When the item is indexed by object ID,
     * MFR_ALTERNATE_PARENT is preset to it. A search record built from the posted advanced search
     * values is followed by a row with the search button. Without the config, the table stays
     * empty and _directAltTabPage is set.
     */
    private XMLTable getMraInfo() throws XDException,Exception
     {
       _xmlFactory=new XMLFactory(i2Session);


       DiscoverySystemConfig dsc=_modelManager.getDiscoverySystemConfigurations();
       XDForm currXDForm=(dsc==null)?null:dsc.getXDFormByAlias("CSM_ITEM_MRA","CSM_CLASS_MI_ALT",false,false,true);
       XMLTable xmlTable=_xmlFactory.newXMLTable();
       if(currXDForm!=null){
         if(_itemObj.getObjIndex())
         {
           HrefUtility.setLiteralStringSearchValue(currXDForm.getHelperXDForm(),"MFR_ALTERNATE_PARENT",_itemObj.getObjId(),_modelManager);
         }
         if (DiscoveryConstants.DEBUG)
         {
           CommonFunc.debugFormData(currXDForm, "Mra Info");
         }

         altForm=currXDForm;
         new SearchForm(currXDForm,_modelManager);
         
         SearchParams _searchParams = new SearchParams();
         _searchParams.getAdvSearchValues(i2Session, i2Request, false);
         XMLSearch _xmlSearch = new XMLSearch(_searchParams, "INTERNAL");
         XMLRecord _xrec = _xmlSearch.getSearchPropRecord(_xmlFactory,i2Locale, _modelManager.getLocaleInfo(), currXDForm, 3);
        
         if(_xrec!=null)
         {
               xmlTable.addItem(_xrec);
               _xrec = _xmlFactory.newXMLRecord();
               XMLButton _xmlButton=_xmlFactory.newXMLButton(i2Locale.Text().getString("SEARCH_BTN_TEXT",""),"Javascript:alternateSearchClicked();");
               _xrec.addAttribute(_xmlButton);
               xmlTable.addItem(_xrec);
            }
         }
         else
         {
           _directAltTabPage=true;
         }
         _xs = null;
         currXDForm = null;
       return xmlTable;
     }


  //instance variables
  private ItemDetails _itemObj = null;
  /**
   * Class used for pointer and list lookups. It is settled by processPrevScreenInfo or
   * getCrossClassPointerObjId and copied onto the item.
   */
  private XDClass _currXDClass = null;
  private XDItemSet _itemDataXDItemSet = null;
  private XDItemSet _tecnicalDataXDItemSet = null;
  private String _selectedNode = null;
  private XDItem _selectedNodeItem=null;
  private boolean _priceFlag ;
  private boolean _accessoryFlag ;
  private boolean _documentFlag ;
  private boolean _componentFlag ;
  private boolean _componentDataModelFlag=false;
  private boolean _accessoryDataModelFlag=false;
  private boolean _manufAlternateFound = false;

  /**
   * Tab visibility flags. They start false, only setFlag sets them true, and it publishes them as
   * ITEM_*_FLAG page attributes.
   */
  private boolean _alternateFlag=false;
  private boolean _kitFlag=false;
  private boolean _miFlag=false;
  private boolean _siFlag=false;
  private boolean _iiFlag=false;
  /**
   * True when the alternate type came from the item rather than the posted form. It forces the
   * manufacturer and internal alternate methods to query again.
   */
  private boolean _directAltTabPage=false;

  private XSLEngine _xs;
  private XMLTable _xmltable = null;
  private XMLRecord _xmlRow = null;
  private XDForm altForm=null;
  private XMLFactory _xmlFactory=null;
  /**
   * Set by extractPrevScreenId for sub page posts. It makes the main pointer lookup use the
   * supplemental-info class.
   */
  private boolean _isFromTabPage=false;
  private XMLResults _xmlResult=null;
  private HTMLResults _htmlResult = null;

  private boolean _isIntegration=false;

  /**
   * Calling screen ID; 0 means none was found and is resolved to 7 or to the model manager's
   * previous screen.
   */
  private int _prevScreenId=0;
  /**
   * Set when the request carries RESTORE. The item is then taken from the item table instead of
   * being rebuilt.
   */
  private boolean _isRestore=false;
}
