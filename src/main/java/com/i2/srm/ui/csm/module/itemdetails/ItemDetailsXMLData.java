/*
 * Builds the XML for an item details page from the page model and the session's ModelManager.
 * toXML writes a SelectedTab node first. It then writes a HeaderItemInfo node holding the change
 * options, a Property node for each displayed property of the header item, and the columns of the
 * item's getEdResults. Next comes a HeaderFooterInfo node whose ButtonBarInfo child holds one
 * element per button, and last a TabSet. Property links and most buttons get their onClick or
 * urlStr from SessionUtils.createJasperLink with query parameters appended, which uses the servlet
 * request and response of the inherited _request. The ModelManager is looked up on first need and
 * kept in _mm for the later calls.
 */
package com.i2.srm.ui.csm.module.itemdetails;

import com.i2.explore.xdapi.XDDataTypeENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDProperty;
import com.i2.explore.xdapi.XDRelationPath;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.common.HrefCollection;
import com.i2.srm.ui.csm.common.HrefProperty;
import com.i2.srm.ui.csm.module.exdkm.SessionUtils;
import com.i2.srm.ui.csm.module.integration.Setup;
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.srm.ui.csm.module.misc.HTMLResults;
import com.i2.srm.ui.csm.module.misc.HrefUtility;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.srm.ui.csm.module.misc.Tab;
import com.i2.ui.excalibur.ExcaliburXMLData;
import com.i2.ui.utils.Output;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ItemDetailsXMLData extends ExcaliburXMLData
{   
    /**
     * The T_ constants name the elements and attributes this class writes, so changing a value
     * changes the XML produced.
     */
    public static final String T_HEADER_ITEM_INFO = "HeaderItemInfo";
    public static final String T_PROPERTY = "Property";
    public static final String T_CHANGE_OPTIONS = "ChangeOptions";
    public static final String T_HEADER_FOOTER_INFO = "HeaderFooterInfo";
    public static final String T_ITEM_TYPE = "ItemType";
    public static final String T_BUTTON_BAR_INFO = "ButtonBarInfo";
    public static final String T_BUTTON_TITLE = "title";
    public static final String T_BUTTON_ONCLICK = "onClick";
    public static final String T_BUTTON_SHOW_CHANGE_SUPPLIER = "ShowChangeSupplier";
    public static final String T_ADD_TO_LIST_BUTTON = "AddToList";
    public static final String T_ADD_TO_CLIPBOARD_BUTTON = "AddToClipBoard";
    public static final String T_SUBMIT_TO_BUTTON = "SubmitTo";
    public static final String A_WORKFLOW_FLOW_ENABLED = "WorkFlowEnabled";
    public static final String T_CHANGE_INTRNL_ITEM_BUTTON = "ChangeII";
    public static final String T_CHANGE_MANU_ITEM_BUTTON = "ChangeMI";
    public static final String T_CHANGE_SUPP_ITEM_BUTTON = "ChangeSI";
    public static final String T_EDIT_BUTTON = "Edit";
    public static final String T_CREATE_BUTTON = "Create";
    public static final String T_DUPLICATE_BUTTON = "Duplicate";
    public static final String L_OPTION_MI = "CSM.ITEMDETAILS.HEADER.OPTION.MI";
    public static final String L_OPTION_SI = "CSM.ITEMDETAILS.HEADER.OPTION.SI";
    public static final String L_OPTION_II = "CSM.ITEMDETAILS.HEADER.OPTION.II";

    /**
     * Supplies the header item, item type, current tab, tab map and the object ids used in button
     * links; it is set once by the constructor.
     */
    protected ItemDetailsModel _model;

    /**
     * ItemDetailsXMLData
     *
     * @param request The page request.
     * @param model The model.
     * @param component The component to pass functionality to.
     */
    public ItemDetailsXMLData(PageRequest request, ItemDetailsModel model, ItemDetailsComponent component)
    {
        // The methods below read the page request back through the inherited _request field.
        super(component, request);

        _model = model;
    }

    /**
     *	Add the current state of the model to the XML.
     */

    public void toXML(XMLData xmlData) throws Exception
    {
        Output.write(" in ItemDetailsXMLData generateXML", 5);
		// The current tab index becomes a string because the tab map is keyed by strings, e.g. tab
		// 2 is looked up as "2"; addTabs walks the same keys.
		Hashtable	tabsMap = _model.getTabsMap();
		Hashtable	attributes = new Hashtable();

		String tabId = String.valueOf(_model.getCurrentTab());
		attributes.put("ID", tabId);

		// A tab missing from the map still yields a SelectedTab node, but with only its ID
		// attribute.
		Tab curr = (Tab)tabsMap.get(tabId);
		if(curr != null)
		{
			// The null check matters because Hashtable rejects null values and put would throw.
			if(curr.getTabCodeName() != null)
				attributes.put("Name", curr.getTabCodeName());
		}

		// SelectedTab is an empty element that carries only attributes.
		xmlData.addStartTag("SelectedTab", attributes);
		xmlData.addEndTag("SelectedTab");

		// The order of these three calls sets the order of the nodes in the output: header item,
		// header/footer buttons, then tabs.
		addHeaderItemInfo(xmlData);
        addHeaderFooterInfo(xmlData);
        addTabs(xmlData, tabsMap);

		Output.write("XML = " + xmlData.toString());

    }

    /**
     *  add the data to the Header item i.e, the top part
     */
    protected void addHeaderItemInfo(XMLData xmlData) throws Exception
    {
        // Without a header item nothing is written here, not even an empty HeaderItemInfo node.
        XDItem xdItem = _model.getHeaderXDItem();
		if( xdItem== null )
			return;
        Hashtable attributes = new Hashtable();

		//Get the item type
		String itemType = _model.getItemType();
		// An empty or missing item type is treated as "MI", the same default used by the button
		// methods.
		if(itemType == null || itemType.length() <= 0)
			itemType = "MI";
        attributes.put("title", itemType);

		ModelManager mm = getModelManager();
		ItemDetails itemDetails = mm.getItem();
		// Link back to the item details template for the same object and row; it becomes
		// onChangeItem when any change option exists.
		String newUrl = SessionUtils.createJasperLink(_request.getServletRequest(),
						_request.getServletResponse(),
						DiscoveryConstants.ITEM_DETAILS_TEMPLATE);
		newUrl = newUrl + "&OBJID=" + itemDetails.getObjId();
		newUrl = newUrl + "&ROWID=" + itemDetails.getRowId();

		// An option is flagged for each item type other than the current one whose part object id
		// is set, and II also needs SHOW_BUYER_SITES. For example, an SI item with a manufacturer
		// part id and no internal part id gets only hasMI.
		boolean hasMI = false, hasSI = false, hasII = false;

		//Show change options if applicable
		if(!itemType.equals("MI") && itemDetails.getMfrPartObjId() != null)
		{
			 hasMI = true;
		}
		if(!itemType.equals("SI") && itemDetails.getSupplierPartObjId() != null)
		{
			hasSI = true;
		}
		if(!itemType.equals("II")&& itemDetails.getInternalPartObjId() != null && DiscoveryConstants.SHOW_BUYER_SITES)
		{
			hasII = true;
		}
		if(hasMI || hasSI || hasII)
		{
			attributes.put("onChangeItem", newUrl);
			attributes.put("hasOptions", "1");
		}

		// When the form's base class is one of these three class names, hasOptions is overwritten
		// with "0" even if options were found, while the ChangeOptions children below are still
		// written.
		String xditem_baseclass = xdItem.getXDForm().getBaseXDClass().getName();
		if(xditem_baseclass.equals("Internal Item") || xditem_baseclass.equals("Supplier Item") || xditem_baseclass.equals("Manufacturer Item") )
			attributes.put("hasOptions", "0");

        // HeaderItemInfo stays open until the end of the method, so the change options and every
        // Property node below become its children.
        xmlData.addStartTag(T_HEADER_ITEM_INFO, attributes);

		//Render the change options
		if(hasMI)
		{
            // A new table per option keeps the header attributes off each ChangeOptions node.
            attributes = new Hashtable();
            attributes.put("OptionID", "MI");
            xmlData.addStartTag(T_CHANGE_OPTIONS, attributes);
            xmlData.addEndTag(T_CHANGE_OPTIONS);
		}
		if(hasSI)
		{
            attributes = new Hashtable();
            attributes.put("OptionID", "SI");
            xmlData.addStartTag(T_CHANGE_OPTIONS, attributes);
            xmlData.addEndTag(T_CHANGE_OPTIONS);
		}
		if(hasII)
		{
            attributes = new Hashtable();
            attributes.put("OptionID", "II");
            xmlData.addStartTag(T_CHANGE_OPTIONS, attributes);
            xmlData.addEndTag(T_CHANGE_OPTIONS);
		}

        //For each property in the XDItem retrive the data and add to XML
        XDFormProperty[] props = xdItem.getXDForm().getExpandedXDFormProperties(false);
		HrefCollection hrefColl = mm.getHrefCollection();
        List _hrefProperty = new ArrayList();
	    // Href properties are looked up only when the collection is available; otherwise the empty
	    // list means no header property gets a template link.
	    if(hrefColl != null && hrefColl.isAvailable())
			_hrefProperty = hrefColl.getValidHrefProperty(xdItem.getXDForm());

        //Add the picture property
        addPictureProperty(xmlData, props, xdItem);

        for(int i=0; i < props.length; i++ )
        {
            //Skip "Picture" properties
            if(props[i].isPicture())
                continue;

            // isDisplayed drops hidden properties and pointer keys before any attributes are
            // built.
            if(isDisplayed(props[i]))
			{
                attributes = getXDPropertyAttributes(props[i], xdItem,i,_hrefProperty,null,null);
                if(attributes != null )
				{
                    xmlData.addStartTag(T_PROPERTY, attributes);
                    xmlData.addEndTag(T_PROPERTY);
				}
            }
        }
		
		HTMLResults				edResults = null;
		ArrayList				_edHrefProperty = null;
		boolean					milPresent = false;
		boolean					vipPresent = false;
		String					milObjId = null;
		String					vipObjId = null;
		// A second set of Property nodes comes from the item's ED results, whose own form is used
		// for the href lookup.
		edResults = itemDetails.getEdResults();
		if(edResults != null)
		{
			if(hrefColl != null && hrefColl.isAvailable())
				_edHrefProperty = hrefColl.getValidHrefProperty(edResults.getXDForm());

			//There will be only one row here
			String row = edResults.getRowAtIndex(0);
			XDItem edItem = edResults.getXDItemAtRow(row);
			if(edItem != null)
			{
				int noOfCols = edItem.getNumberOfColumns();
				if(DiscoveryConstants.DEBUG)
					CommonFunc.debug("In addHeaderItemInfo and no. of cols in edItem is " + noOfCols);
				XDFormProperty edProp;
				// The first pass finds the OBJ_ID columns of the V_MILPRT and V_PRT_CLASS classes;
				// a non-null value marks that class present and is kept as the object id for its
				// links.
				for(int col = 0; col < noOfCols; col ++)
				{
					edProp = edItem.getXDFormProperty(col);					
					if(edProp.getDBName().equals("OBJ_ID") && edProp.getBaseXDClass().getDBName().equals("V_MILPRT"))
					{
						milObjId = edItem.getStringValue(col);
						if(milObjId != null)
							milPresent = true;
					}
					if(edProp.getDBName().equals("OBJ_ID") && edProp.getBaseXDClass().getDBName().equals("V_PRT_CLASS"))
					{
						vipObjId = edItem.getStringValue(col);
						if(vipObjId != null)
							vipPresent = true;
					}
				}								
				// The second pass writes every column except OBJ_ID columns and except columns of
				// V_PRT_CLASS or V_MILPRT whose OBJ_ID was null. For example, if the V_MILPRT
				// OBJ_ID is null, all V_MILPRT columns are left out while columns of other classes
				// still appear.
				for(int col = 0; col < noOfCols; col ++)
				{
					edProp = edItem.getXDFormProperty(col);
					if( ! ((vipPresent == false) && (edProp.getBaseXDClass().getDBName().equals("V_PRT_CLASS"))))
					{
						if( ! ((milPresent == false) && (edProp.getBaseXDClass().getDBName().equals("V_MILPRT"))))
						{
							if(!edProp.getDBName().equals("OBJ_ID"))
							{
								// The mil and vip ids are passed on so that links for those two
								// classes point at those objects instead of the header item.
								attributes = getXDPropertyAttributes(edProp, edItem, col, _edHrefProperty,milObjId,vipObjId);
								if(attributes != null)
								{
									xmlData.addStartTag(T_PROPERTY, attributes);
									xmlData.addEndTag(T_PROPERTY);
								}
							}
						}
					}
				}
			}
			else
			{
				if(DiscoveryConstants.DEBUG)
					CommonFunc.debug("In method addHeaderItemInfo and edItem is null");
			}
		}
		else
		{
			if(DiscoveryConstants.DEBUG)
					CommonFunc.debug("In method addHeaderItemInfo and XDForm obtained is null");
		}
        // Closes the node opened before the change options, whichever branch ran above.
        xmlData.addEndTag(T_HEADER_ITEM_INFO);

    }


   /**
    * If Picture property value is not empty then add it to the XML
    *
    * @param xmlData XMLData
    * @param props XDFormProperty[]
    * @param xdItem XDItem
    */

    protected void addPictureProperty(XMLData xmlData, XDFormProperty[] props
                                    ,XDItem xdItem) throws XDException{
        // Null or empty input writes nothing.
        if( xmlData == null || props == null || props.length <= 0 || xdItem == null)
            return;
        Hashtable attributes = null;
        for(int i=0; i<props.length; i++ ){

            // Only the first picture property counts: if its value is empty or it yields no
            // attributes, the method returns, and once one node is written the loop stops.
            if(!props[i].isPicture())
                continue;

            String val = xdItem.getStringValue(props[i]);
            if(val == null || val.length() <= 0)
                return;

            // No href list is passed, so the picture never gets a template link.
            attributes = getXDPropertyAttributes(props[i], xdItem,i,null,null,null);
            if( attributes == null )
                return;

            xmlData.addStartTag(T_PROPERTY, attributes);
            xmlData.addEndTag(T_PROPERTY);
            break;
        }
    }


    /**
     * gets all the properties pertaining to a XDFormProperty in a hashtable.
     *
     * @param prop XDFormProperty
     * @param xdItem XDItem
     * @return Hashtable
     */
    protected Hashtable getXDPropertyAttributes(XDFormProperty prop, XDItem xdItem,int col,List _hrefProperty,String milObjId,String vipObjId)
        throws XDException{

        // Callers skip the node when null comes back.
        if(prop == null || xdItem == null)
            return null;

        Hashtable attributes = new Hashtable();

        // Hashtable rejects nulls, so a property whose DB name, label or identification string is
        // null makes put throw.
        attributes.put("dbname", prop.getDBName());
        attributes.put("label", prop.getLabel());
        if(prop.isPicture())
            attributes.put("isPicture", "true");
        String val = xdItem.getStringValue(prop);
        if( val != null )
		{
            attributes.put("value", val);
			// displayValue is the value cut to the display length, and only when it is longer. For
			// example, a 30-character value with display length 20 keeps all 30 characters in
			// value and the first 20 in displayValue.
			int dispLen = prop.getDisplayLength();
			if(val.length() > dispLen)
				attributes.put("displayValue",val.substring(0,dispLen));
		}
        attributes.put("alias", prop.getUniqueIdentificationString());

        // For URL properties urlStr is the value itself; getHREFsForHeader may then replace it
        // with a template link when an href property maps to this column.
        if( prop.isURL() )
		{
            attributes.put("isUrl", "yes");
            if(val != null)
                attributes.put("urlStr", val);
        }
		getHREFsForHeader(attributes,prop,xdItem,col,_hrefProperty,milObjId,vipObjId);
        return attributes;
    }

    /**
     *  checks if property is displayed
     *
     * @param xdProp XDProperty
     * @return boolean
     */
    protected boolean isDisplayed(XDProperty xdProp) throws XDException{
         // A pointed primary key is hidden when the property it points to is hidden or is itself a
         // pointed primary key.
         if(xdProp.isPointedPrimaryKey())
         {
            XDProperty ptrProp = xdProp.getPointerXDProperty();
            if(ptrProp.isHidden() || ptrProp.isHiddenFromDisplay())
                return false;
            if(ptrProp.isPointedPrimaryKey())
                return false;
        }
        // A POINTER-typed property that has pointed primary keys is not shown itself.
        if(xdProp.getDisplayType() == XDDataTypeENC.POINTER && xdProp.getPointedPrimaryKeys().length > 0)
            return false;
        if(xdProp.isHidden() || xdProp.isHiddenFromDisplay())
            return false;
        return true;
    }

	/**
     *  sets the urlStr attribute from the href property mapped to the given column
     *
     * @param attributes Hashtable
     * @param prop XDFormProperty
     */
    protected void getHREFsForHeader(Hashtable attributes, XDFormProperty prop,XDItem xdItem,int colIdx,List _hrefProperty,String milObjId,String vipObjId)
            throws XDException
	{

		 try
		 {
			HrefProperty hrefProp = null;
			String template;

			// Each href property whose mapped index equals colIdx builds a link; if several match,
			// the last one wins because each put replaces urlStr.
			for(int i=0; _hrefProperty != null && i<_hrefProperty.size(); i++)
			{
				template = "";
				hrefProp = (HrefProperty)_hrefProperty.get(i);
        		if(hrefProp != null)
				{
					if(hrefProp.getMappedIndex() == colIdx)
					{
						template = hrefProp._templateName;
						if(template != null)
						{
						    String url = "";
						    ModelManager mm = getModelManager();
    						ItemDetails itemDetails = mm.getItem();
							url = SessionUtils.createJasperLink(_request.getServletRequest(),
																_request.getServletResponse(),
																template);
							// The base class of the property picks OBJID: the mil or vip id found
							// in the ED results, otherwise the header item's object id.
							String			objId = null;
							if(prop.getBaseXDClass().getDBName().equals("V_MILPRT"))
								objId = milObjId;
							else if(prop.getBaseXDClass().getDBName().equals("V_PRT_CLASS"))
								objId = vipObjId;
							else
								objId = itemDetails.getObjId();
							url += "&OBJID=" + objId;

							url += "&SCHEMA=" + prop.getUniqueIdentificationString();
                            url += "&ROWID=" + itemDetails.getRowId();
							// invokerPage is added only for the two ED classes.
							if(prop.getBaseXDClass().getDBName().equals("V_MILPRT") || prop.getBaseXDClass().getDBName().equals("V_PRT_CLASS")){
								url += "&invokerPage=ItemDetailsPage";
							}

							String baseClass = prop.getBaseXDClass().getName();
							url += "&BASE_CLASS=" + baseClass;

							// PTROBJID is added only when a pointer object with a non-null id is
							// found. A pointed primary key reads it through its pointer property,
							// and a cross-class property reads it through the form's related
							// object pointer for its relation path.
							XDObject val = null;
							if(prop != null && prop.isPointedPrimaryKey())
							{
								try
								{
									val = xdItem.getPointerValue((XDFormProperty)prop.getPointerXDProperty());
								}
								catch(Exception ex)
								{
									// A failed pointer read is printed and the link is still
									// built, just without PTROBJID.
									ex.printStackTrace();
								}

							}
							else  if(prop.isCrossClass())
							{
							   XDRelationPath path = prop.getXDRelationPath();
								if(path != null)
								{
								   XDFormProperty spProp = xdItem.getXDForm().getRelatedObjectPointer(path);
									if(spProp != null)
									   val = xdItem.getPointerValue(spProp);
								}
							}
							if( val != null && (!val.isNullID()) )
							{
								url += "&PTROBJID=" + val.getObjectID();
							}
							attributes.put("urlStr", url);
						}
					}
				}
			}
		}
		catch(Exception e)
        {
			// Any failure, including ones from the link builder, is rethrown as XDException
			// carrying only the text of the original exception.
			throw new XDException(e.toString());
		}
    }


    /***************************************************  ADD THE BUTTON INFORMATION ******************************/
    /**
     *
     * @param xmlData XMLData
     * @throws Exception
     */
    protected void addHeaderFooterInfo(XMLData xmlData) throws Exception
    {

        // Same guard as the header: no header item means no HeaderFooterInfo node.
        XDItem xdItem = _model.getHeaderXDItem();
		if( xdItem== null )
			return;

        Hashtable      attributes = new Hashtable();
		String 			showChangeSupplier = null;

		//Get the item type
		String itemType = _model.getItemType();
		if(itemType == null || itemType.length() <= 0)
			itemType = "MI";
		attributes.put(T_ITEM_TYPE, itemType);
        //The HeaderFooterInfo node
        xmlData.addStartTag(T_HEADER_FOOTER_INFO, attributes);


        attributes = new Hashtable();
		// The ShowChangeSupplier attribute mirrors the configuration flag as the text "true" or
		// "false".
		if( DiscoveryConstants.SHOW_CHANGE_SUPPLIER_IN_ITEM_DETAILS)
			showChangeSupplier = "true";
		else
			showChangeSupplier =  "false";
        //The ButtonBarInfo node
        attributes.put(T_BUTTON_SHOW_CHANGE_SUPPLIER, showChangeSupplier);
        xmlData.addStartTag(T_BUTTON_BAR_INFO, attributes);

		// Each item type gets the change buttons for the other two types. II gets supplier (when
		// enabled) and manufacturer, SI gets internal and manufacturer, and any other type,
		// including the default MI, gets supplier (when enabled) and internal.
		if(itemType.equals("II"))
		{
            if(DiscoveryConstants.SHOW_CHANGE_SUPPLIER_IN_ITEM_DETAILS)
				addChangeSupplierButton(xmlData, itemType);

			addChangeManufacturerButton(xmlData, itemType);
		}
		else if(itemType.equals("SI"))
		{
			addChangeInternalItemButton(xmlData, itemType);
			addChangeManufacturerButton(xmlData, itemType);
		}
		else
		{
            if(DiscoveryConstants.SHOW_CHANGE_SUPPLIER_IN_ITEM_DETAILS)
				addChangeSupplierButton(xmlData, itemType);
			addChangeInternalItemButton(xmlData, itemType);
		}

        // Add-to-list is always written, clipboard only with workflow enabled, and submit only
        // with item submit enabled; the edit, create and duplicate methods check ENABLE_EDIT
        // themselves.
        addAddToListButton(xmlData);

		if(DiscoveryConstants.ENABLE_WORKFLOW) {
        	addAddToClipBoardButton(xmlData);
        }

		if(DiscoveryConstants.ENABLE_ITEM_SUBMIT)
        	addSubmitToButton(xmlData);
		addEditButton(xmlData);

		addCreateButton(xmlData);
		addDuplicateButton(xmlData);
        XDFormProperty[] props = xdItem.getXDForm().getExpandedXDFormProperties(false);

		// Tags close in reverse order of opening.
		xmlData.addEndTag(T_BUTTON_BAR_INFO);
        xmlData.addEndTag(T_HEADER_FOOTER_INFO);

    }

    /**
     * Each path writes exactly one ChangeSI element; it carries an onClick link only when a SISO
     * object id exists and the alternate check for the item type passes.
     */
    protected void addChangeSupplierButton(XMLData xmlData, String itemType) throws Exception
	{
        ModelManager mm = getModelManager();
		ItemDetails itemDetails = mm.getItem();
		if(itemDetails.getSISOObjId() == null)
	    {
				xmlData.addStartTag(T_CHANGE_SUPP_ITEM_BUTTON);
				xmlData.addEndTag(T_CHANGE_SUPP_ITEM_BUTTON);
				return;
		}
		// MI checks showAltSupplier and II checks showAlternate(4); for any other type the
		// condition is false and the bare element is written.
		if((itemType.equals("MI") && itemDetails.showAltSupplier()) || (itemType.equals("II") && itemDetails.showAlternate(4)) )
		{
            Hashtable  attributes = new Hashtable();
			String url = SessionUtils.createJasperLink(_request.getServletRequest(),
							_request.getServletResponse(),
							DiscoveryConstants.ALTERNATE_SUPPLIER_TEMPLATE);
			url += "&ALTCLICKED=Y";
			url += "&FROM_EXCAL=true";
			url += "&ITEM_TYPE=" + itemType;
			//Also need to send BASE_CLASS
			if(itemType.equals("MI"))
			{
				// URLEncoder.encode turns the space in the class name into "+".
				url += "&BASE_CLASS=" +  URLEncoder.encode("Manufacturer Item");
			}
			else if(itemType.equals("II"))
			{
				url += "&BASE_CLASS=" +  URLEncoder.encode("Internal Item");
			}

			attributes.put(T_BUTTON_ONCLICK, url);
			xmlData.addStartTag(T_CHANGE_SUPP_ITEM_BUTTON, attributes);
		}
		else
		{
			xmlData.addStartTag(T_CHANGE_SUPP_ITEM_BUTTON);
		}
		xmlData.addEndTag(T_CHANGE_SUPP_ITEM_BUTTON);
    }


    /**
     * Each path writes exactly one ChangeMI element, linked only when a MIMO object id exists and
     * the check for SI or II passes.
     */
    protected void addChangeManufacturerButton(XMLData xmlData, String itemType) throws Exception
	{
        ModelManager mm = getModelManager();
		ItemDetails itemDetails = mm.getItem();
		if(itemDetails.getMIMOObjId() == null)
		{
				xmlData.addStartTag(T_CHANGE_MANU_ITEM_BUTTON);
				xmlData.addEndTag(T_CHANGE_MANU_ITEM_BUTTON);
				return;
		}

		// The ALTERNATE_TYPE sent below matches the showAlternate argument checked here: 1 for SI,
		// 3 for II.
		if((itemType.equals("SI") && itemDetails.showAlternate(1)) || (itemType.equals("II") && itemDetails.showAlternate(3)) )
		{
            Hashtable  attributes = new Hashtable();
			String url = SessionUtils.createJasperLink(_request.getServletRequest(),
							_request.getServletResponse(),
							DiscoveryConstants.ALTERNATE_MANUFACTURER_TEMPLATE);
			url += "&ALTCLICKED=Y";
			url += "&FROM_EXCAL=true";
			url += "&ITEM_TYPE=" + itemType;

			if(itemType.equals("SI"))
			{
				url += "&ALTERNATE_TYPE=1";
			}
			else if(itemType.equals("II"))
			{
				url += "&ALTERNATE_TYPE=3";
			}
			XDItem item = _model.getHeaderXDItem();
			XDForm form = item.getXDForm();
			String baseClassName = form.getBaseXDClass().getName();

			//Also need to send BASE_CLASS
			if(itemType.equals("SI"))
			{
				url += "&BASE_CLASS=" +  URLEncoder.encode("Supplier Item");
			}
			else if(itemType.equals("II"))
			{
				url += "&BASE_CLASS=" +  URLEncoder.encode("Internal Item");
			}

			attributes.put(T_BUTTON_ONCLICK, url);
			xmlData.addStartTag(T_CHANGE_MANU_ITEM_BUTTON, attributes);
		}
		else
		{
			xmlData.addStartTag(T_CHANGE_MANU_ITEM_BUTTON);
		}
		xmlData.addEndTag(T_CHANGE_MANU_ITEM_BUTTON);
    }


    /**
     * Each path writes exactly one ChangeII element. A link needs an IICO object id,
     * SHOW_BUYER_SITES, and either showSite for MI or showAlternate(2) for SI.
     */
    protected void addChangeInternalItemButton(XMLData xmlData, String itemType) throws Exception
	{
        ModelManager mm = getModelManager();
		ItemDetails itemDetails = mm.getItem();
		if(itemDetails.getIICOObjId() == null)
		{
				xmlData.addStartTag(T_CHANGE_INTRNL_ITEM_BUTTON);
				xmlData.addEndTag(T_CHANGE_INTRNL_ITEM_BUTTON);
				return;
		}
		if(DiscoveryConstants.SHOW_BUYER_SITES && ( (itemType.equals("MI") && itemDetails.showSite()) || (itemType.equals("SI") && itemDetails.showAlternate(2))) )
		{
            Hashtable  attributes = new Hashtable();
			String url = SessionUtils.createJasperLink(_request.getServletRequest(),
							_request.getServletResponse(),
							DiscoveryConstants.ALT_SITE_TEMPLATE);
			url += "&ALTCLICKED=Y";
			url += "&FROM_EXCAL=true";
			url += "&ITEM_TYPE=" + itemType;
			//Also need to send BASE_CLASS
			if(itemType.equals("MI"))
			{
				url += "&BASE_CLASS=" +  URLEncoder.encode("Manufacturer Item");
			}
			else if(itemType.equals("SI"))
			{
				url += "&BASE_CLASS=" +  URLEncoder.encode("Supplier Item");
			}

			attributes.put(T_BUTTON_ONCLICK, url);
			xmlData.addStartTag(T_CHANGE_INTRNL_ITEM_BUTTON, attributes);
		}
		else{
			xmlData.addStartTag(T_CHANGE_INTRNL_ITEM_BUTTON);
		}
		xmlData.addEndTag(T_CHANGE_INTRNL_ITEM_BUTTON);
    }



    /**
     * Writes the AddToClipBoard element with a link to the clipboard template.
     */
    protected void addAddToClipBoardButton(XMLData xmlData) throws Exception{

        ModelManager mm = getModelManager();
        ItemDetails item = mm.getItem();

        Hashtable  attributes = new Hashtable();

		String url = SessionUtils.createJasperLink(_request.getServletRequest(),
				_request.getServletResponse(),
				DiscoveryConstants.ADD_TO_CLIPBOARD);

		url += "&ROW_COUNT=0";
		url += "&CURRENT_SCREEN=7";
		url += "&EVENT_TYPE=381";
		//Add the Mfr Obj id of the item.
		url	+= "&OBJ_ID=" + _model.getMIObjectID();
		// invokerPage repeats the current request's page parameter; a missing parameter is
		// appended as the text "null" by string concatenation.
		url += "&invokerPage=" + _request.getParameter("page");

		attributes.put(T_BUTTON_ONCLICK, url);
        xmlData.addStartTag(T_ADD_TO_CLIPBOARD_BUTTON, attributes);

        xmlData.addEndTag(T_ADD_TO_CLIPBOARD_BUTTON);

    }

   /**
 		*   The Add ToList Button..this is just a dummy, it goes to the list page.
		*
        * @param xmlData XMLData
    	* @throws Exception
	    */
    protected void addAddToListButton(XMLData xmlData) throws Exception
	{
        // Always written, with fixed ROW_COUNT, CURRENT_SCREEN and EVENT_TYPE values and no item
        // id.
        Hashtable  attributes = new Hashtable();
		String url =  SessionUtils.createJasperLink(_request.getServletRequest(),
						_request.getServletResponse(),
						DiscoveryConstants.LIST_DUMMY_TEMPLATE);
		url += "&ROW_COUNT=0";
		url += "&CURRENT_SCREEN=7";
		url += "&EVENT_TYPE=";
		url += "318";
		attributes.put(T_BUTTON_ONCLICK, url);

        xmlData.addStartTag(T_ADD_TO_LIST_BUTTON, attributes);
        xmlData.addEndTag(T_ADD_TO_LIST_BUTTON);
    }

    /**
     * Unlike the change buttons, SubmitTo is left out entirely unless the setup for the user's DB
     * label is available and lists at least one application name.
     */
    protected void addSubmitToButton(XMLData xmlData) throws Exception
	{
        ModelManager mm = getModelManager();
        String dbLabel = mm.getUser().getDBLabel();
		Setup setup =mm.getSetup(dbLabel);

		ArrayList appNames = null;

		if (setup.isAvailable()) {

            appNames = setup.getApplicationNames();

			if((appNames  != null && appNames .size() >= 1))
			{

				Hashtable  attributes = new Hashtable();
				String url =  SessionUtils.createJasperLink(_request.getServletRequest(),
								_request.getServletResponse(),
								"csm_item_detail_submit.jsp");
				url = url + "&EVENT_TYPE=328";

				attributes.put(T_BUTTON_ONCLICK, url);
				// WorkFlowEnabled is the workflow flag as the text "true" or "false".
				attributes.put(A_WORKFLOW_FLOW_ENABLED, DiscoveryConstants.ENABLE_WORKFLOW + "");

		        xmlData.addStartTag(T_SUBMIT_TO_BUTTON, attributes);
		        xmlData.addEndTag(T_SUBMIT_TO_BUTTON);
			}
		}

    }

    /**
 		*   Add information about the Edit Button..this will open the Edit Page.
		*
        * @param xmlData XMLData
    	* @throws Exception
	    */
    protected void addEditButton(XMLData xmlData) throws Exception
	{
		if(!DiscoveryConstants.ENABLE_EDIT)
			return;

        Hashtable  attributes = new Hashtable();
		String url =  SessionUtils.getBaseURL(_request.getServletRequest());
		String itemType = _model.getItemType();
		if(itemType == null || itemType.length() <= 0)
			itemType = "MI";
		// The page name is built from the item type, e.g. SI gives page=SIEditPage.
		url = url + "/xslt?page=" + itemType + "EditPage";

		//append event=load
		url += "&EVENT=load";

		//We need to supply item ID and org Id
		XDItem xdItem = _model.getHeaderXDItem();
        ModelManager mm = getModelManager();

		String orgIdentifier = null;
		String orgObjId = null;
		String itemObjId = null;
		// The item type chooses the org pointer property and the item object id; for a type other
		// than MI, SI or II both stay null.
		if(itemType.equals("MI"))
		{
			orgIdentifier = "CSM_PROP_MO_PTR";
			itemObjId = _model.getMIObjectID();
		}
		else if(itemType.equals("SI"))
		{
			orgIdentifier = "CSM_PROP_SO_PTR";
			itemObjId =  _model.getSIObjectID();
		}
		else if(itemType.equals("II"))
		{
			orgIdentifier = "CSM_PROP_IO_PTR";
			itemObjId =  _model.getIIObjectID();
		}
		// The org object id is read from the header item through HrefUtility using the chosen
		// property identifier.
		orgObjId = HrefUtility.getResultStringValue(mm, xdItem, orgIdentifier, null);

		url = url + "&ITEM_OBJID=" + itemObjId;
		url = url + "&ORG_OBJID=" + orgObjId;
		url = url + "&invokerPage=ItemDetailsPage";
		 attributes.put(T_BUTTON_ONCLICK, url);
        xmlData.addStartTag(T_EDIT_BUTTON, attributes);
        xmlData.addEndTag(T_EDIT_BUTTON);

    }

	    /**
 		*   Add information about the Create Button..this will open Create Page.
		*
        * @param xmlData XMLData
    	* @throws Exception
	    */
    protected void addCreateButton(XMLData xmlData) throws Exception
	{
		if(!DiscoveryConstants.ENABLE_EDIT)
			return;
        Hashtable  attributes = new Hashtable();
		String url =  SessionUtils.getBaseURL(_request.getServletRequest());
		String itemType = _model.getItemType();
		if(itemType == null || itemType.length() <= 0)
			itemType = "MI";
		url = url + "/xslt?page=" + itemType + "CreatePage";

		//append event=load
		url += "&EVENT=load";

		//Pass on the spec xclass dbName
		XDItem xdItem = _model.getHeaderXDItem();
        // This relies on addHeaderFooterInfo having returned early when the header item is null,
        // since xdItem is dereferenced without a check.
        url += "&SPEC_CLSDB_NAME=" + xdItem.getBottomXDClass().getDBName();

	    url = url + "&invokerPage=ItemDetailsPage";
		attributes.put(T_BUTTON_ONCLICK, url);
        xmlData.addStartTag(T_CREATE_BUTTON, attributes);
        xmlData.addEndTag(T_CREATE_BUTTON);

    }

    /**
 		*   Add information about the Duplicate Button..this will open the Duplicate Wizard.
		*
        * @param xmlData XMLData
    	* @throws Exception
	    */
    protected void addDuplicateButton(XMLData xmlData) throws Exception
	{
		if(!DiscoveryConstants.ENABLE_EDIT)
			return;

        Hashtable  attributes = new Hashtable();
		String url =  SessionUtils.getBaseURL(_request.getServletRequest());
		String itemType = _model.getItemType();
		if(itemType == null || itemType.length() <= 0)
			itemType = "MI";
		// Built the same way as the Edit link, but pointing at the DuplicatorPage for the item
		// type.
		url = url + "/xslt?page=" + itemType + "DuplicatorPage";

		//append event=load
		url += "&EVENT=load";

		//We need to supply item ID and org Id
		XDItem xdItem = _model.getHeaderXDItem();
        ModelManager mm = getModelManager();

		String orgIdentifier = null;
		String orgObjId = null;
		String itemObjId = null;
		if(itemType.equals("MI"))
		{
			orgIdentifier = "CSM_PROP_MO_PTR";
			itemObjId = _model.getMIObjectID();
		}
		else if(itemType.equals("SI"))
		{
			orgIdentifier = "CSM_PROP_SO_PTR";
			itemObjId =  _model.getSIObjectID();
		}
		else if(itemType.equals("II"))
		{
			orgIdentifier = "CSM_PROP_IO_PTR";
			itemObjId =  _model.getIIObjectID();
		}
        orgObjId = HrefUtility.getResultStringValue(mm, xdItem, orgIdentifier, null);
		url = url + "&ITEM_OBJID=" + itemObjId;
		url = url + "&ORG_OBJID=" + orgObjId;
		url = url + "&invokerPage=ItemDetailsPage";

		 attributes.put(T_BUTTON_ONCLICK, url);
        xmlData.addStartTag(T_DUPLICATE_BUTTON, attributes);
        xmlData.addEndTag(T_DUPLICATE_BUTTON);

	}


    /**
     * Adds the tab set with one Tab node per entry of the tab map.
     *
     * @param  data  The XML data to add to.
     * @param  tabMap  The tabs keyed by their index as a string.
     * @throws  Exception
     */
    protected void addTabs(XMLData data,Hashtable tabMap)
				throws Exception
	{
		// Every tab in the map becomes one empty Tab element inside TabSet.
		data.addStartTag("TabSet");

        // The keys are generated as "0" to len-1 instead of iterating the map, so tabs come out in
        // index order.
        int len = tabMap.size();
		for(int i = 0; i < len; i++)
		{
			Hashtable		attributes		= new Hashtable();
			// Tabs are looked up by the keys "0" to size-1. The map must hold every one of them,
			// or tab is null and getLabel throws.
			Tab				tab			= (Tab)tabMap.get(String.valueOf(i));

			attributes.put("tabId",String.valueOf(i));
			attributes.put("displayName",tab.getLabel());

			// A tab counts as enabled only when it has an href, and only then is its component
			// name added.
			if(tab.getHref() != null)
			{
				attributes.put("enabled","yes");

				if( tab.getExcaliburComponentName() != null)
				{
					attributes.put("tabComponent",tab.getExcaliburComponentName());
				}
			}


			// Hashtable rejects null values, so a tab whose label, image or tip is null makes put
			// throw.
			attributes.put("tabImage",tab.getImage());

			attributes.put("tabTip",tab.getTip());

			data.addStartTag("Tab",attributes);
			data.addEndTag("Tab");
		}
		data.addEndTag("TabSet");
   	}

	/**
	* Returns the ModelManager from the session, caching it on first use. A failing lookup is
	* thrown on with its cause.
	*
	* @return ModelManager The ModelManager object.
	*/
	protected ModelManager getModelManager()
	{
		// Wraps the checked exception from SessionUtils in IllegalStateException, so this method
		// declares none.
		if(_mm != null)
            return _mm;

        HttpServletRequest request = _request.getServletRequest();
		ModelManager mm = null;
        try{
            mm = SessionUtils.getModelManager(request);
        }
		catch(java.lang.Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        // A null result is stored as null, so the next call looks the manager up again.
        _mm = mm;
		return mm;
	}

	//Cached ModelManager.
	protected ModelManager _mm = null;

}
