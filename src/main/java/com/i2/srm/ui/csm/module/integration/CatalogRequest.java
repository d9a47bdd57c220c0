package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.jasper.api.AppBuiltin;
import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.jasper.api.PageBuiltin;
import com.i2.explore.jasper.api.RequestBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormDescriptor;
import com.i2.explore.xdapi.XDFormOptions;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;
import com.i2.explore.xdapi.XDPreferredFormTypeENC;
import com.i2.explore.xdapi.XDUOM;
import com.i2.srm.cdm.util.CDMSvcException;
import com.i2.srm.coreservices.framework.client.cci.dispatcher.RequestProcessor;
import com.i2.srm.coreservices.framework.common.model.Command;
import com.i2.srm.coreservices.framework.common.protocol.ServiceProtocolInfo;
import com.i2.srm.ui.csm.common.CommonUtils;
import com.i2.srm.ui.csm.common.Configuration;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.common.DiscoverySystemConfig;
import com.i2.srm.ui.csm.module.exdkm.SessionUtils;
import com.i2.srm.ui.csm.module.lists.List;
import com.i2.srm.ui.csm.module.lists.ListManager;
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.srm.ui.csm.module.misc.HTMLResults;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.srm.ui.csm.module.misc.XMLHelper;
import com.i2.srm.ui.csm.module.personalize.Personalize;
import com.i2.srm.ui.csm.module.pricing.SpecialPrice;
import com.i2.srm.ui.csm.module.searchresults.ItemResult;
import com.i2.srm.ui.csm.module.searchresults.SearchForm;
import com.i2.srm.ui.csm.module.searchresults.SearchParams;
import com.i2.srm.ui.csm.module.searchresults.SearchPreference;

import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Title: CatalogRequest class</p>
 * <p>Description: This class handles the request for integration
 * – it parses the xml and adds the list(creates a new list if it doesn't exist ). It redirects and displays
 * the start </p>
 */
public class CatalogRequest implements DiscoveryXMLElements {
    // The application name
    public String _applicationName = "";

    // The application Id
    public String _applicationId = "";

    // The from id from which the item is from
    public String _fromID = "";

    // The name of the broker
    public String _brokerID = "";

    // The name of the application to which the response should be sent
    public String _toID = "";

    // The user session cookie id sent from the external system
    public String _userSessionCookie = "";

    // The flag which indicates whether the user is using SSO cookies
    public String _useSSOCookie = "NO";

    // The security id to validate whether the user is coming from the authorized external system.
    public String _securityID = "";

    /** the user name in the header*/
    private String _userName = "";

    /** the password in the header */
    private String _password = "";

    /** the databae label */
    private String _database = "";

    // The operation of the request - CREATE, EDIT, VIEW, VALIDATE or SEARCH
    // The CREATE operation takes data from an external system and displays it
    // The EDIT operation also creates a temporary list which can be updated by the user
    public String _operation = "CREATE";

    // The template of the page to start with
    public String _startPage = null;

    // The category name in which the starting page is suppostd to be displayed
    public String _categoryName = "";

    // The content type
    public String _contentType = "";

    // The source type - public (external ) or private( internal )
    public String _sourceType = "";

    // The maximum number of items to return from a search - valid only if action is search
    public String _batchSize = "";

    // The list name if its specified
    public String _listName = null;

    // Whether the search has to be executed
    public String _executeSearch = "NO";

    // The search parameters which is going to be searched for - valid if we are going to execute search
    public Vector _searchAttributes = new Vector();

    // The configuration that has to be used for the search purpose
    public String _configuration = "";

    // The itemset retrieved from the external system
    public ArrayList _itemset = new ArrayList();

    // The returnURL - destination URL to redirect user back to after integration completes.
    public String _returnURL = "";

    // The DataPostURL entries
    private String[] _dataPostURLArray = null;

    // The applications that the selected items have to be sent back to
    private String[] _sendToApplications = null;

    // The discovery session
    public String _discoverySession = "";

    // The flag specified by integration to retain the session.
    public String _keepDiscoverySession = "";

    // The vector of additional attributes
    public Vector _additionalAttributes = new Vector();

    // The vector of return attributes
    public Vector _returnAttributes = new Vector();

    // The flag as to whether the db labels have to be retured or not
    public String _passDBLabel = null;

    // The xml flag - whether to pass the valid prices for the items or not
    public String _passValidPrices = null;

    // This flag is for the xml request - whether to pass item details or not
    public String _passItemDetails = null;

    // This stores the category name passed with the items
    public String _itemCategoryName = null;

    // This stores the configuration passed with the items
    public String _itemConfiguration = null;

    // This indicates that the response has to be sent to all applications
    private String _sendToAllApplications = null;

    // The smart search flag
    private String _isSmartSearch = null;

    // The string to perform smart search
    private String _smartSearchValue = null;

    // The content type used to pick the smart search configuration
    private String _searchContentType = null;

    // The string to test the discovery session id
    public String _testToolSessionId = null;

    // The input xml message
    private String _xmlMessage = null;

    // The parse document
    private Document _xmlDocument = null;

    // The html results passed in setItems
    private HTMLResults _htmlResults = null;

    // The input message set by the caller
    private String _inputMessage = null;

    // To get the model manager
    private ModelManager _mm = null;

    // The jasper session
    private SessionBuiltin _i2Session = null;

    /**
     * The constructor
     * @param mm model manager
     */
    public CatalogRequest(ModelManager mm) {
        _mm = mm;
    }

    /**
     * Initialize the class with an empty document
     * @throws DiscoveryException Error
     */
    public void initialize() throws DiscoveryException {
        try {
            // Create an empty xml document and other operations
            _xmlDocument = createDocument(DiscoveryConstants.SYSTEM, "dXML", null);
            if ((_contentType == null) || (_contentType.length() == 0) || DiscoveryConstants.ITEMS.equals(_contentType)) {
                _contentType = DiscoveryConstants.MANUFACTURER_ITEM;
            }
            if ((_sourceType == null) || (_sourceType.length() == 0)) {
                _sourceType = "INTERNAL";
            }
        } catch (Exception ex) {
            throw new DiscoveryException(ex);
        }
    }

    /**
     * Initialize the class from the input xml message
     * @param i2Locale The jasper locale
     * @param xmlMessage The input xml message
     * @throws DiscoveryException Error
     */
    public void initialize(LocaleBuiltin i2Locale, String xmlMessage) throws DiscoveryException {
        try {
            _xmlMessage = xmlMessage.trim();
            getDocument();
            parseMessage(i2Locale);
            if ((_contentType == null) || (_contentType.length() == 0) || DiscoveryConstants.ITEMS.equals(_contentType)) {
                _contentType = DiscoveryConstants.MANUFACTURER_ITEM;
            }
            if ((_sourceType == null) || (_sourceType.length() == 0)) {
                _sourceType = "INTERNAL";
            }
        } catch (Exception ex) {
            throw new DiscoveryException(ex);
        }
    }

    /**
     * Get the parsed document
     * @return the document
     */
    private Document getDocument() throws DiscoveryException {
        try {
            if (_xmlDocument == null) {
                String system = DiscoveryConstants.SYSTEM;
                if ((system != null) && !system.equals("")) {
                    _xmlDocument = XMLHelper.getDocument(_mm, _xmlMessage, true);
                } else {
                    _xmlDocument = XMLHelper.getDocument(_mm, _xmlMessage, false);
                }
            }
            return _xmlDocument;
        } catch (Exception ex) {
            throw new DiscoveryException(ex);
        }
    }

    /**
     * Parse the xml message.
     * @param i2Locale The locale builtin
     * @exception DiscoveryException Error
     */
    private void parseMessage(LocaleBuiltin i2Locale) throws DiscoveryException {
        Node nd; // First initialize all the parent level tags like Broker, From, To, Header, Connection

        // Read the broker details
        _brokerID = Utils.getNodeValue(_xmlDocument, "Broker", "ApplicationID");

        // First set the fromId from the from tag
        _fromID = Utils.getNodeValue(_xmlDocument, "From", "ApplicationID");

        // Set the to value in the response
        _toID = Utils.getNodeValue(_xmlDocument, "To", "ApplicationID");

        // Now parse the header details
        _userSessionCookie = Utils.getNodeValue(_xmlDocument, "Header", "UserSessionCookie");
        _useSSOCookie = Utils.getNodeValue(_xmlDocument, "Header", "UseSSOCookie");
        _securityID = Utils.getNodeValue(_xmlDocument, "Header", "SecurityID");

        // Now parse the connection element - the user name and password sent
        _userName = Utils.getNodeValue(_xmlDocument, "Connection", "Username");
        _password = Utils.getNodeValue(_xmlDocument, "Connection", "Password");
        _discoverySession = Utils.getNodeValue(_xmlDocument, "Connection", "DiscoverySession");
        _keepDiscoverySession = Utils.getNodeValue(_xmlDocument, "Connection", "KeepDiscoverySession");
        _passDBLabel = Utils.getNodeValue(_xmlDocument, "Connection", "PassDBLabels");
        _passItemDetails = Utils.getNodeValue(_xmlDocument, "Connection", "PassItemDetails");
        _passValidPrices = Utils.getNodeValue(_xmlDocument, "Connection", "PassValidPrices");

        // Reset the searchAttrbutes to blank
        _searchAttributes.clear();
        // Now parse the CatalogRequest Tag - read the operation
        nd = Utils.getNode(_xmlDocument, "CatalogRequest"); // CatalogRequest tag
        if (nd != null) {
            _operation = Utils.getAttributeValue(nd, null, "operation");
        }

        // Now parse the CatalogRequest node and depending on the various options we are going
        // to set different parameters
        Node catalogRequestNode = Utils.getNode(_xmlDocument, "CatalogRequest");

        // Now parse the StartPage tag under Catalog Request - this is the search type
        Node startPageNode = Utils.getNode(catalogRequestNode, "StartPage"); // start page tag
        nd = Utils.getNode(startPageNode, "CategoryBrowser"); // The CategoryBrowser tag
        if (nd != null) {
            _startPage = "CLASS_BROWSE_TEMPLATE";
            _categoryName = Utils.getNodeValue(nd, "CategoryName");
            _contentType = Utils.getAttributeValue(nd, "ContentType", "type");
            _sourceType = Utils.getAttributeValue(nd, "SourceType", "type");
            _configuration = Utils.getNodeValue(nd, "ConfigurationName");
            _isSmartSearch = Utils.getNodeValue(nd, "IsSmartSearch");
            _smartSearchValue = Utils.getNodeValue(nd, "SmartSearchValue");
            if ((_isSmartSearch != null) && _isSmartSearch.equalsIgnoreCase("YES")) {
                _executeSearch = Utils.getAttributeValue(nd, "SmartSearchValue", "execute");
            } else {
                _executeSearch = Utils.getAttributeValue(nd, "SearchCriteria", "execute");
            }
            if (DiscoveryConstants.DEBUG) {
                CommonFunc.debug(
                        "Morgan catalogrequest.java _executeSearch " +
                        _executeSearch);
            }
            nd = Utils.getNode(nd, "SearchCriteria"); // The SearchCriteria
            if (nd != null) {
                Utils.getAttributes(nd, _searchAttributes);
            }
        } // start page - category browser

        // Now if its null check whether the list details have to be displayed
        if (_startPage == null) {
            nd = Utils.getNode(startPageNode, "ListDetails");
            if (nd != null) {
                _startPage = "LIST_MANAGER_TEMPLATE";
                _listName = Utils.getNodeValue(nd, "ListName"); // The list Name
            }
        } // ListDetails

        // if its null then assign teh default starting page
        if (_startPage == null) {
            _startPage = DiscoveryConstants.STARTING_PAGE;
            if (_startPage == null) {
                _startPage = "HOME_TEMPLATE";
            }
        } // default starting page

        // Now parse the Search tag under the catalog request
        nd = Utils.getNode(catalogRequestNode, "Search");
        if (nd != null) {
            _categoryName = Utils.getNodeValue(nd, "CategoryName");
            _configuration = Utils.getNodeValue(nd, "ConfigurationName");
            _batchSize = Utils.getNodeValue(nd, "MaxItemsCount");

            nd = Utils.getNode(nd, "SearchCriteria"); // The SearchCriteria
            if (nd != null) {
                Utils.getAttributes(nd, _searchAttributes);
            }
        } // Search tag

        // Now parse the Items tag
        nd = Utils.getNode(catalogRequestNode, "Items");
        if (nd != null) {
            _contentType = Utils.getAttributeValue(nd, "ContentType", "type");
            _sourceType = Utils.getAttributeValue(nd, "SourceType", "type");
            _itemCategoryName = Utils.getNodeValue(nd, "CategoryName");
            _itemConfiguration = Utils.getNodeValue(nd, "ConfigurationName");
            _passItemDetails = Utils.getNodeValue(nd, "PassItemDetails");
            _passValidPrices = Utils.getNodeValue(nd, "PassValidPrices");

            // Parse the Item elements
            parseItems(i2Locale);
        } // items

        // Now parse the send to applications element tag
        _sendToAllApplications = Utils.getNodeValue(_xmlDocument, "SendToApplications",
            "AllApplications"); // The Send To Applications

        _sendToApplications = Utils.getNodeValues(_xmlDocument, "SendToApplications",
            "Application");

        // Now parse the Return URL element
        _returnURL = Utils.getNodeValue(_xmlDocument, "ReturnURL", "URL"); // The Return URL

        // Now parse the DataPostURL element
        _dataPostURLArray = Utils.getNodeValues(_xmlDocument, "DataPostURL", "URL");

        // The additional information element
        nd = Utils.getNode(_xmlDocument, "AdditionalInfo"); // The additional information node
        if (nd != null) {
            Utils.getAttributes(nd, _additionalAttributes);
        }

        // The return information element
        nd = Utils.getNode(_xmlDocument, "ReturnInfo"); // The return information node
        if (nd != null) {
            Utils.getAttributes(nd, _returnAttributes);
        }
    }

    /**
     * Parse the items array
     * @param i2Locale The jasper locale builtin
     * @exception DiscoveryException Error
     */
    private void parseItems(LocaleBuiltin i2Locale) throws DiscoveryException {
        NodeList ndList = _xmlDocument.getElementsByTagName("Item");
        if (ndList == null) {
            return;
        }

        for (int i = 0; i < ndList.getLength(); i++) {
            // Create a new item class and initalize it
            Item item = new Item(_mm, _xmlDocument);
            item.initialize(i2Locale, ndList.item(i));
            _itemset.add(item);
        }
    }

    //  The jasper link to be passed to the response to X-Tools
    private String _excaliburLink = null;

    public void setExcaliberLink(HttpServletRequest req, HttpServletResponse res,
        SessionBuiltin i2Session) {
        // Store the jasper session id and create the Jasper link
        try {
            SessionUtils.setSessionAttribute(req, "JASPER_SESSION_ID",
                "" + i2Session.getId());
            _excaliburLink = SessionUtils.createJasperLink(req, res, "xslt", true);
        } catch (Exception e) {
            e.printStackTrace();
            return; // no link: process() falls back to the main frame link
        }

        // This is done to get the shortened response url
        if (DiscoveryConstants.ENABLE_SHORT_RESPONSE_URL) {
            int jsessionIdStartidx = _excaliburLink.indexOf(';');
            int jsessionIdEndidx = _excaliburLink.indexOf('?');

            if (jsessionIdStartidx != -1 && jsessionIdEndidx != -1) {
                _excaliburLink = _excaliburLink.substring(0, jsessionIdStartidx) +
                    _excaliburLink.substring(jsessionIdEndidx);
            }
        }

        _excaliburLink = _excaliburLink + "&page=Integration&USER=" + _userName +
            "&CheckEntry=valid&" + "dblabel" + "=" + _database;
    }

    /**
     * This method calls the various methods based on the input xml message
     * @param mm The model manager
     * @param i2Locale The jasper locale builtin
     * @param i2Page The jasper page builtin
     * @param i2App The jasper app builtin
     * @param i2Session The jasper session builtin
     * @throws DiscoveryException error
     * @return The ctalog request outbound information
     */
    public CatalogResponseOutbound process(ModelManager mm, LocaleBuiltin i2Locale,
        PageBuiltin i2Page, AppBuiltin i2App, SessionBuiltin i2Session)
        throws DiscoveryException {
        // Set the jasper session
        _i2Session = i2Session;
        try {
            // Set the model manager
            _mm = mm;

            // Create the response to be sent back to the user
            CatalogResponseOutbound resp = new CatalogResponseOutbound(_mm);

            resp.seti2Session(i2Session);

            // Send the operation to the model manager
            _mm.setOperation(_operation);

            // First get the setup class for the database to compare security ids
            Setup setup = _mm.getSetup(getDatabaseLabel());

            // In the setup class check whether the application id and the corresponding security id matches
            String dbSecurityId = setup.getSecurityID(_applicationName, _applicationId);
            if ((dbSecurityId != null) && (dbSecurityId.length() > 0)) { // exists in the table
                // if no security id is passed or does not match  the one stored in the table set the error
                if ((_securityID == null) || (_securityID.length() == 0) ||
                        !dbSecurityId.equals(_securityID)) {
                    resp.setStatusMessage(i2Locale.Text()
                            .getString("COMMON_ERR_TXT_500_INVALID_SECURITY_ID"));
                    resp.setStatusCode("500");
                    return resp;
                }
            } // if the security id exists

            // The list id and the list name
            List list = null;
            // If its create or edit operation delete the existing list and create a new
            // list
            if (_operation.equals("CREATE") || _operation.equals("EDIT")) {
                ListManager mgr = _mm.getListManager(i2Locale);
                if (!DiscoveryConstants.SINGLE_LIST_MODE) {
                    // Get the user list id from the user session id
                    String listName = DiscoveryConstants.TEMPORARY_LIST_PREFIX + i2Session.getId();

                    // Check id a list with this name exists, if so delete it
                    if (mgr.userListExists(i2Locale, listName)) {
                        // Create the list object and delete it
                        list = new List(i2Locale, _mm, listName);
                        list.delete(i2Locale);
                    }

                    // Create a new list
                    list = new List(i2Locale, _mm, listName,
                            i2Locale.Text().getString("TEMPORARY_LIST_DESC"),
                            _contentType, _sourceType);

                    // Now set this as the current list in the list manager
                    mgr.getAllLists(i2Locale, true);

                    // Set the list as the current list
                    mgr.setCurrentList(list);
                                        // If the list name is passed, use that list
                    // instead of the dafault list

                    // Check if there is a list with this name and set that as
                    // the current list
                    if (_listName != null) {
                        ArrayList aList = mgr.listExists(i2Locale, _listName);
                        if ((aList != null) && (aList.size() == 1)) {
                            list = (List) aList.get(0);
                            // list found with this name, set this list
                            // as the current visible list
                            mgr.setCurrentList(list);
                            _startPage = "LIST_DETAILS_TEMPLATE";
                        }
                    }
                } // single list mode
                else {
                    // Get the current list from the list manager
                    list = mgr.getCurrentList();
                    if (list == null) {
                        throw new DiscoveryException(i2Locale.Text()
                                .getString("CURR_LIST_NULL"));
                    }
                    String status = list.empty(i2Locale);
                    if ((status == null) &&
                            DiscoveryConstants.DEBUG) {
                        CommonFunc.debug("EDIT Error while emptying the list");
                    }
                } // single list mode
            } // if the opertion is create or edit

            // Now handle the operations - create operation which deals with the search based operations,
            // edit and view which deal with the items passed, validate and search
            if (_operation.equals("CREATE")) {
                handleCreateOperation(i2Locale);
            } else if (_operation.equals("EDIT") || _operation.equals("VIEW")) {
                // Get the Search Result Item XDForm to handle translations
                XDClass startingXDClass = _mm.getDiscoveryClasses().getXDClass(_mm.getConnection(),
                        "CSM_CLASS_SUPPLEMENTAL_INFO");

                //  Get the Supplemental Info Class Item details form name
                DiscoverySystemConfig ds = _mm.getDiscoverySystemConfigurations();
                String formname = ds.getConfigNameByAlias("CSM_MANU_ITEM_DETAILS",
                        "CSM_CLASS_SUPPLEMENTAL_INFO");

                if (DiscoveryConstants.DEBUG) {
                    CommonFunc.debug("EDIT_VIEW: startingXDClass = " +
                        startingXDClass + ":formname =" + formname);
                }

                XDForm form = null;
                if ((formname != null) && (startingXDClass != null)) {
                    form = startingXDClass.getXDFormByName(formname);
                }

                if (form == null) {
                    throw new DiscoveryException(i2Locale.Text()
                            .getString("COMMON_ERR_TXT_INVALID_CONFIGURATION"));
                }

                // Set the current screen to be the Item Details screen
                _mm.setCurrentScreenID(30);
                i2Page.set("CURRENT_SCREEN", 30);

                // The process xml results translates the items
                ProcessXMLResults pr = new ProcessXMLResults(_mm, _applicationName,
                        _applicationId);


                // Set the object Id in the _itemset before calling the translate items method.
                setObjectIdInItems(pr);
                // Now call  the process xml results to translate the items
                HTMLResults htmlResults = pr.translateItems(i2Session, i2Page, i2Locale,
                        form, _itemset);

                if (htmlResults != null) {
                    htmlResults.setContentType(_contentType);
                    _mm.setContentType(_contentType);
                    _mm.setSourceType(_sourceType);

                    // Set the xml results in the model manager
                    _mm.storeHTMLResults(30, htmlResults);
                }

                // if the operation is edit then add to the list else show only the items
                if (_operation.equals("EDIT")) {
                        handleEditOperation(i2Locale,list,htmlResults);
                } else {
                    _startPage = "ITEM_DETAILS_TEMPLATE";
                }
            } else if (_operation.equals("VALIDATE")) {
                handleValidateOperation(resp.getDocument(), i2Locale);
                if ((_itemset != null) && (_itemset.size() > 0)) {
                    resp.setItems(_itemset);
                }
            } else if (_operation.equals("SEARCH")) {
                ArrayList items = handleSearchOperation(resp.getDocument(), i2Locale, i2Session);
                if (items != null) {
                    resp.setItems(items);
                }
            }

            // If the execute flag is set , redirect to the integration redirect template page
            if (_operation.equals("CREATE") && _executeSearch.equals("YES")) {
                _startPage = "INTEGRATION_REDIRECT_TEMPLATE";
            }

            // Now after the processing is completed create the jasper link
            String url = null;
            if (_excaliburLink == null) {
                    url = i2App
                        .createLinkForRedirect(DiscoveryConstants.MAINFRAME_TEMPLATE);
            } else {
                url = _excaliburLink;
            }

            url = url + "&PAGE=" + _startPage + "&INTEGRATION=YES";
            if (i2Page.getBoolean("QBI", false)) {
                url = url + "&QBI=YES";
            }

            if (DiscoveryConstants.DEBUG) {
                CommonFunc.debug("CREQ: The redirection url = " + url);
            }

            if (_operation.equals("CREATE")) {
                if (_executeSearch.equals("YES")) {
                    url = url + "&USE_RESULTS_PREF_FROM_MM=" + 1;
                    if ((_isSmartSearch != null) &&
                            _isSmartSearch.equalsIgnoreCase("YES")) {
                        i2Session.set("IsSmartSearch", "YES");
                    } else {
                        i2Session.set("IsSmartSearch", "NO");
                    }
                } else { // since its browse operation, get the class browse also
                    if ((_categoryName != null) && (_categoryName.length() > 0)) {
                        _mm.getIntegrationObject().setBrowseClass(_categoryName);
                        url = url + "&BROWSE_CLASS=" + _categoryName;
                    }
                }
            }
            if (_operation.equals("VIEW")) {
                url = url + "&BASE_CLASS=" +
                    i2Page.getString("BASE_CLASS");
            }
            
            // The start page url is not returned for validate, search, login and logout
            resp.setStatusCode("200");
            resp.setStatusMessage(i2Locale.Text()
                    .getString("INTG_SUCCESS"));
            if (!_operation.equals("VALIDATE") && !_operation.equals("SEARCH") &&
                    !_operation.equals("LOGIN") && !_operation.equals("LOGOUT")) {
                resp.setCatalogStartPageURL(url);
            }
            if (!_operation.equals("LOGOUT")) {
                resp.setDiscoverySession(String.valueOf(i2Session.getId()));
            }
            return resp;
        } catch (Exception ex) {
            throw new DiscoveryException(ex);
        }
    } // process

    
    /**
     * Set the Mfr, supp, buy, price type object ids in the items set in the catalog request object
     * This is called for the edit and view operations.
     * @param pr The process xml result object
     * @throws XDException error
     * @throws DiscoveryException error
     */
    private void setObjectIdInItems(ProcessXMLResults pr) throws XDException, DiscoveryException {
        Item item = null;
        // Get the Supplemental Info Class item details form name
        DiscoverySystemConfig ds = _mm.getDiscoverySystemConfigurations();
        String formname = ds.getConfigNameByAlias("CSM_MANU_ITEM_DETAILS", "CSM_CLASS_SUPPLEMENTAL_INFO");
        XDClass startingXDClass = _mm.getStartingXDClass();
        String classname = startingXDClass.getName();
        XDForm form = getXDForm(formname, classname);
        
        String mfrPartClass = _mm.getDiscoveryClasses().getClassLabel("CSM_CLASS_MI_TO_MO");
        String supPartClass =
                _mm.getDiscoveryClasses().getClassLabel("CSM_CLASS_SI_TO_SO");
        String buyerPartClass =
                _mm.getDiscoveryClasses().getClassLabel("CSM_CLASS_ITEM_TO_CO");
        String buyerPartSiteClass =
                _mm.getDiscoveryClasses().getClassLabel("TBL_ORGANIZATION_ADDRESS");
        String basePriceClass =
                _mm.getDiscoveryClasses().getClassLabel("TBL_BASE_PRICE");
        boolean retStatus = false;
        
        // Loop through the items array 
        for (int i=0 ; i<_itemset.size() ; i++) {
            String mrfPartObjectId = null;
            String supPartObjId  = null;
            String buyerPartObjId = null;
            String buyerPartSiteObjId = null;
            String priceTypeObjId = null;
            item = (Item) _itemset.get(i);
            // If the object ids are passed in the xml we do not need to do anything
            // In this we assume that if any one of the object id is passed all the other would be passed.
            if ((item._mfrPartObjectId == null) || item._mfrPartObjectId.equals("")) { // if object ids are null                
                // Translate the item.
                retStatus = pr.translateItem(form, item);
                if (DiscoveryConstants.DEBUG) CommonFunc.debug("VALIDATE retStattus = " + retStatus);
                if (retStatus) {
                    XDItemSet itemset = form.getXDItemSet();
                    itemset.executeQuery();
                    if (DiscoveryConstants.DEBUG) {
                        CommonFunc.debug("EDIT OPERATION: number of rows = " +
                            itemset.getNumberOfRows());
                    }
                    if ((itemset.getNumberOfRows() == 0) ||
                            (itemset.getNumberOfRows() > 1)) {
                        // no match or more than one match - leave the item as it is
                    } else {
                        XDItem xdItem = itemset.getXDItem(0);
                        
                        // Now get the object ids for the various parts
                        if (mfrPartClass != null) {
                            mrfPartObjectId = CommonFunc.getClassPointerObjId(mfrPartClass, xdItem, _mm);
                        }
                        if (supPartClass != null) {
                            supPartObjId = CommonFunc.getClassPointerObjId(supPartClass, xdItem, _mm);
                        }
                        if (buyerPartClass != null) {
                            buyerPartObjId = CommonFunc.getClassPointerObjId(buyerPartClass, xdItem, _mm);    
                        }
                        if (buyerPartSiteClass != null) {
                            buyerPartSiteObjId = CommonFunc.getClassPointerObjId(buyerPartSiteClass, xdItem, _mm);    
                        }
                        if (basePriceClass != null) {
                            priceTypeObjId = CommonFunc.getClassPointerObjId(basePriceClass, xdItem, _mm);
                        }
                        
                        if (DiscoveryConstants.DEBUG) {
                            CommonFunc.debug("EDIT OPERATION: setting the object id to the item " +
                                mrfPartObjectId + supPartObjId + buyerPartObjId + priceTypeObjId);
                        }
                        
                        // Now set the object ids in the specific item
                        if (mrfPartObjectId != null) item.setMfrPartObjId(mrfPartObjectId);
                        if (supPartObjId != null) item.setSupplierPartObjId(supPartObjId);
                        if (buyerPartObjId != null) item.setBuyerPartObjId(buyerPartObjId);
                        if (priceTypeObjId != null) item.setPriceTypeObjId(priceTypeObjId);
                    } // no match or one match is found
                } // translation called and passed.
            } // else object ids are passed
        } // end of loop
    } // end of setObjectIdInItems
    
    
    /**
     * This handles the create operation
     * @param i2Locale The jasper locale object
     * @exception DiscoveryException Error
     */
    private void handleCreateOperation(LocaleBuiltin i2Locale)
        throws DiscoveryException {
        try {
            _mm.setOperation(DiscoveryConstants.CREATE);

            // If the starting page is not passed explicitly assign the default
            // starting page specified
            if (_startPage == null) {
                _startPage = DiscoveryConstants.STARTING_PAGE;
                if (_startPage == null) {
                    _startPage = "HOME_TEMPLATE";
                }
            } // default starting page

            // Set the find page search params
            SearchPreference sp = null;

            if ((_isSmartSearch != null) &&
                    _isSmartSearch.equalsIgnoreCase("YES")) {
                if ((_categoryName == null) || _categoryName.equals("")) {
                    _categoryName = _mm.getStartingXDClass().getName();
                }

                if (DiscoveryConstants.DEBUG) {
                    CommonFunc.debug(
                            "Morgan catalogrequest.java _categoryName " +
                        _categoryName);
                }

                XDForm form = getXDFormForSmartSearch();
                if (DiscoveryConstants.DEBUG) {
                    CommonFunc.debug(
                            "Morgan catalogrequest.java form.getLabel() " +
                        form.getLabel());
                }

                // Set the search preference
                sp = new SearchPreference();
                sp.setIsAdvanced(false);
                _mm.getSearchResultsData().setFindPageSearchPref(sp);

                // Now initalize the search params
                SearchParams spm = new SearchParams();
                spm.setAdvancedSearch(false);
                spm.setSmartSearchValue(_smartSearchValue);
                _mm.getSearchResultsData().setSearchParams(spm);
                _mm.getSearchResultsData().setOldSearchParams(spm);

                Personalize pers = _mm.getPersonalize();
                pers.setShowAdvSearchExpInFindPage(false);
                _mm.setPersonalize(pers);

                XDClass cls = _mm.getConnection().getXDClassByName(_categoryName);
                if (cls == null) {
                    cls = _mm.getStartingXDClass();
                }
                if (DiscoveryConstants.DEBUG) {
                    CommonFunc.debug(
                            "Morgan catalogrequest.java cls = " +
                        cls);
                }
                _mm.setCurrentXDClass(cls);
            } else {
                // For an advanced search set the search params obtained from
                // the parametrics
                if (((_configuration == null) || _configuration.equals("")) &&
                        (_categoryName != null) && (_categoryName.length() > 0)) {
                    // Get the currently default advanced search form
                    _configuration = getConfigurationForClass(_categoryName);
                }

                if ((_configuration != null) && (_configuration.length() > 0)) {
                    // Set the search preference
                    sp = new SearchPreference();
                    _mm.getSearchResultsData().setFindPageSearchPref(sp);
                }

                DiscoverySystemConfig dsc = _mm
                        .getDiscoverySystemConfigurations();
                if ((dsc != null) && (sp != null)) {
                    ArrayList vc = dsc.getAdvanceConfigs(_sourceType,
                            _contentType);
                    if ((vc != null) && (vc.size() >= 1)) {
                        Configuration cfg = (Configuration) vc.get(0);
                        sp.setAdvFormId(cfg.getObjectID());
                    }
                }

                // For a company content type use the first advanced search configuration
                Configuration cfg = null; // the advanced search form id
                if (CommonUtils.isCompanyContentType(_contentType)) {
                    DiscoverySystemConfig ds = _mm
                            .getDiscoverySystemConfigurations();
                    ArrayList vc = ds.getAdvanceConfigs(_sourceType,
                            _contentType);

                    if ((vc != null) && (vc.size() > 0)) {
                        cfg = (Configuration) vc.get(0);
                        _configuration = cfg.getConfigName();
                    }
                    if (((_categoryName == null) ||
                        (_categoryName.length() == 0)) &&
                        (cfg != null)) {
                        _categoryName = cfg.getOwnerClassLabel();
                    }
                } // since the content type is set

                if ((_configuration != null) &&
                        (_configuration.length() > 0) && (sp != null)) {
                    Personalize pers = _mm.getPersonalize();
                    if (pers != null) {
                        sp.setPersonalizeFlag(pers.getToggleSaveBtnStatus());
                    }
                    sp.setIsAdvanced(true);
                    sp.setSelectedConfigName(_configuration);
                    sp.print(
                            "Setting find search pref in integration");
                }

                XDForm form = null;
                // Set the search fields attributes if they are present
                if ((_searchAttributes != null) &&
                    (_searchAttributes.size() > 0)) {
                    if ((_categoryName == null) || _categoryName.equals("")) {
                        _categoryName = _mm.getStartingXDClass().getName();
                    }

                    if ((_configuration == null) || (_configuration.length() == 0)) {
                        _configuration = getConfigurationForClass(_categoryName);
                    }

                    if (cfg != null) {
                        form = setSearchParameters(_configuration,
                                cfg.getOwnerClassLabel(), _searchAttributes,
                                i2Locale);
                    } else {
                        form = setSearchParameters(_configuration,
                                _categoryName, _searchAttributes, i2Locale);
                    }
                } else { // since there are no searchattributes clear the storedr search params
                    _mm.getSearchResultsData().getSearchParams().clearValues();
                }

                if (form != null) {
                    XDFormProperty[] props = form.getExpandedXDFormProperties(true);
                    SearchParams spm = _mm.getSearchResultsData().getSearchParams();
                    // If there are no search attributes then reset the search parameters
                    // to null
                    if ((_searchAttributes == null) || (_searchAttributes.size() == 0)) {
                        spm = null;
                    }
                    if (spm == null) {
                        spm = new SearchParams();
                        _mm.getSearchResultsData().setSearchParams(spm);
                        _mm.getSearchResultsData().setOldSearchParams(spm);
                    }
    
                    for (int i = 0; i < props.length; i++) {
                        XDFormProperty prop = props[i];
                        XDUOM uom = prop.getDisplayXDUOM();
                        String strUom = null;
                        if (uom != null) {
                            strUom = uom.getLabel();
                        }
                        if (DiscoveryConstants.DEBUG) {
                            CommonFunc.debug(
                                    "Search Preference property = " +
                                prop.getUniqueIdentificationString() +
                                " :value = " + prop.getStringValue());
                        }
                        spm.addParametricSearchValue(prop.getUniqueIdentificationString(),
                            prop.getStringValue(), strUom, null);
                    }
                }
            }
        } catch (XDException ex) {
            throw new DiscoveryException(ex);
        } catch (Exception ex) {
            throw new DiscoveryException(ex);
        }
    } // handleCreateOperation

    /**
     * Get the default configuration name for this class.
     * @param classname The class
     * @throws XDException error
     * @return The configuration name
     */
    private String getConfigurationForClass(String classname)
        throws XDException, DiscoveryException {
        XDClass cls = _mm.getConnection().getXDClassByName(classname);
        if (cls == null) {
            return null;
        }
        XDForm preferredXDForm = cls.getPreferredXDForm(XDPreferredFormTypeENC.SEARCHRESULT);
        if (preferredXDForm == null) {
            return null;
        }

        if (DiscoveryConstants.DEBUG) {
            CommonFunc.debug(
                    "CatalogRequest: Configuration was not specified setting it to" +
                preferredXDForm.getLabel());
        }

        return preferredXDForm.getLabel();
    } // getConfigurationForClass

    /**
     *This method is handling the Edit operation for the list 
     * 
     * @param i2Locale
     * @param list
     * @param htmlResults
     * 
     * @throws DiscoveryException
     */
    private void handleEditOperation(LocaleBuiltin i2Locale,List list,HTMLResults htmlResults) throws DiscoveryException{
    	try {
    		_startPage = "LIST_DETAILS_TEMPLATE";
    		ArrayList mfrObjId = _mm.getMfrPartObjId();
    		ArrayList supObjId = _mm.getSuppPartObjId();
    		ArrayList buyerPartObjId = _mm.getBuyerPartObjId();
    		ArrayList buyerPartSiteObjId = _mm.getBuyerPartSiteObjId();
    		if (list != null && mfrObjId != null && mfrObjId.size() > 0) {
    				String mfrPartObjId = null;
    				String suppPartObjId = null;
    				String byerPartObjId = null;
    				String byerPartSiteObjId = null;
    				String qty = null;
    				for (int i=0 ; i<mfrObjId.size() ; i++) {
    					suppPartObjId = null;
    					byerPartObjId = null;
    					byerPartSiteObjId = null;
    					Item item = (Item)_itemset.get(i);
    					mfrPartObjId = (String) mfrObjId.get(i);
    					if (supObjId != null && supObjId.size() > i) {
    						suppPartObjId = (String) supObjId.get(i);
    					}
    					if (suppPartObjId == null) suppPartObjId = "";
    					
    					if (buyerPartObjId != null && buyerPartObjId.size() > i) {
    						byerPartObjId = (String) buyerPartObjId.get(i);
    					}
    					if (buyerPartSiteObjId != null && buyerPartSiteObjId.size() > i) {
    						byerPartSiteObjId = (String) buyerPartSiteObjId.get(i);
    					}
    					qty = ((Item) _itemset.get(i)).getQuantity();
    					if (qty == null || qty.length() == 0) qty = "1";
    					list.addInternalRow(i2Locale, mfrPartObjId, suppPartObjId, byerPartObjId,
    							byerPartSiteObjId,
    							new Double(qty).doubleValue(),
    							// price and price type object id
    							item._price, item._priceTypeObjId, null);
    				}
    		} else if (htmlResults != null) {
    			list.addRow(i2Locale, htmlResults, null, null, -1);
    		} else if (DiscoveryConstants.DEBUG) {
    			CommonFunc.debug("EDIT OPERATION: XMLResults and MfrObjId is null");
    		}
    		// Update the list information
    		list.updateInfo(i2Locale);
    	} catch (Exception ex) {
    		throw new DiscoveryException(ex);
    	}
    }	
    /**
     * Get the xdform for the formname. First get the XDClass from the model manager
     * then get the xdform by name.
     * @param formname The form name
     * @param classname The class name
     * @throws DiscoveryException error
     * @return the XDForm
     */
    private XDForm getXDForm(String formname, String classname) throws DiscoveryException {
        try {
            XDClass cls = _mm.getConnection().getXDClassByName(classname);
            if ((cls == null) || (formname == null) || (formname.length() == 0)) {
                return null;
            }
            
            _mm.setCurrentXDClass(cls);
        
            // Get the xd form. First get the descriptor
            XDFormDescriptor[] viewTypes = cls.getXDFormDescriptors(XDFormTypeENC.SEARCH);
            if (viewTypes == null){
                return null;
            }
            XDFormDescriptor xdFormDescriptor = null;
            for (int x = 0; x < viewTypes.length; x++) {
                xdFormDescriptor = viewTypes[x];
                if (xdFormDescriptor.getLabel().equals(formname)) {
                    break;
                }
                xdFormDescriptor = null;
            }

            if (xdFormDescriptor == null) {
                return null;
            }
            XDFormOptions xdFormOptions = CommonUtils.getXDFormOptions(_mm.getConnection());
            XDForm form = cls.getXDForm(xdFormDescriptor, true, xdFormOptions);
            return form;
        } catch (XDException ex) {
            throw new DiscoveryException(ex);
        } catch (NumberFormatException ex) {
            throw new DiscoveryException(ex);
        }
    } // getXDForm

    /**
     * Handle when the operation is validate
     * @exception DiscoveryException Error
     */
    private void handleValidateOperation(Document document, LocaleBuiltin i2Locale)
        throws DiscoveryException {
        try {
            // get the form from the category name and the configuration name
            // default to the supplemental info class and its base class configuration unless
            // class and configuration are passed
            DiscoverySystemConfig ds = _mm.getDiscoverySystemConfigurations();
            String formname = ds.getConfigNameByAlias("CONFIG_BASE_CLASS",
                    "CSM_CLASS_SUPPLEMENTAL_INFO");
            XDClass startingXDClass = _mm.getDiscoveryClasses()
                    .getXDClass(_mm.getConnection(), "CSM_CLASS_SUPPLEMENTAL_INFO");
            String classname = startingXDClass.getName();
            
            if ((_itemConfiguration != null) && !_itemConfiguration.equals("")) {
                formname = _itemConfiguration;
            }
            if ((_itemCategoryName != null) && !_itemCategoryName.equals("")) {
                classname = _itemCategoryName;
            }
            if (DiscoveryConstants.DEBUG) {
                CommonFunc.debug("Values in VALIDATE message" + _itemConfiguration + _itemCategoryName + formname +
                classname);
            }
            _mm.setOperation(DiscoveryConstants.VALIDATE);
            new SpecialPrice(_mm, i2Locale);
            // Get the form object
            XDForm form = getXDForm(formname, classname);
            if (DiscoveryConstants.DEBUG) {
                CommonFunc.debug("VALIDATE: form got was = " + form);
            }

            // Call the process xml results to translate the items
            ProcessXMLResults pr = new ProcessXMLResults(_mm, _applicationName,
                    _applicationId);
            for (int i = 0; i < _itemset.size(); i++) {
                Item item = (Item) _itemset.get(i);
                // Perform Item validation. In this perform the following operations
                // 1) If object ids are specified verify whether they exist
                // 2) Check whether this specific item exists
                // 3) If the item exists then validate the price if the price is
                // specified..
                boolean status = true; // default the status to be true
                boolean objIdsExists = false;
                for (int j = 0; j < 3; j++) {
                    String objid = null;
                    switch (j) {
                    case 0:{
                            objid = item._supplierPartObjectId;
                            break;
                        }
                    case 1:{
                            objid = item._mfrPartObjectId;
                            break;
                        }
                    case 2:{
                            objid = item._buyerPartObjectId;
                            break;
                        }
                    }
                    if ((objid != null) && (objid.length() != 0)) {
                        try {
                            XDObject obj = _mm.getConnection().getXDObject(objid);
                            if (obj == null) {
                                status = false;
                            } else {
                                objIdsExists = true;
                            }
                        } catch (XDException ex) {
                            if (DiscoveryConstants.DEBUG) {
                                CommonFunc.debug(
                                        "Exception is thrown in handleValidateOperation: " +
                                    ex.toString());
                            }
                            status = false;
                        }
                    }
                }
                XDItem xdItem = null;
                if (DiscoveryConstants.DEBUG) {
                    CommonFunc.debug("VALIDATE status after object id = " + status);
                }
                if (!status) {
                    item.setStatus("402", i2Locale.Text()
                            .getString("COMMON_ERR_TXT_402_INVALID_SUPPLIER_PART"));
                } else if (form != null) {
                    // Now check whether the item exists or not using the translate item
                    // method and executing the query
                    boolean retStatus = pr.translateItem(form, item);
                    if (DiscoveryConstants.DEBUG) {
                        CommonFunc.debug("VALIDATE retStattus = " + retStatus);
                    }
                    if (retStatus) {
                        // execute this query
                        XDItemSet itemset = form.getXDItemSet();
                        itemset.executeQuery();
                        if (DiscoveryConstants.DEBUG) {
                            CommonFunc.debug("VALIDATE The number of rows = " +
                            itemset.getNumberOfRows());
                        }
                        if (itemset.getNumberOfRows() == 0) {
                            item.setStatus("402", i2Locale.Text()
                                    .getString("COMMON_ERR_TXT_402_INVALID_SUPPLIER_PART"));
                        } else if (itemset.getNumberOfRows() > 1) {
                            item.setStatus("404", i2Locale.Text()
                                    .getString("COMMON_ERR_TXT_404_MULTIPLE_ITEMS_FOUND"));
                        } else { // item has been found now validate the price
                            xdItem = itemset.getXDItem(0);
                            status = validatePrice(item, i2Locale);
                            // Now if the pass item details is true then get the XDItemSet and get the itemset from the
                            // it
                            if ((_passItemDetails != null) &&
                                    _passItemDetails.equals("YES")) {
                                // call the translate item set method in the process xml results
                                ArrayList ar = pr.translateXDItemSet(i2Locale, itemset,document);
                                // get the Item 
                                Item newitem = (Item)ar.get(0);
                                // Now copy contents from new item to item
                                copyItem(item, newitem); 
                            }
                            if (status && (item._statusCode == null)) { // exists, no price was validated
                                item.setStatus("403", i2Locale.Text()
                                        .getString("COMMON_ERR_TXT_403_ITEM_EXISTS"));
                            }
                        } // item has been found
                    } else {
                        // If we do not find it in the generic search then if the datatbase
                        // objects are found the do the validate
                        if (!objIdsExists) { // other database object was not found
                            item.setStatus("402",
                                i2Locale.Text().getString("COMMON_ERR_TXT_402_INVALID_SUPPLIER_PART"));
                        } else {
                            status = validatePrice(item, i2Locale);
                            if (status && (item._statusCode == null)) { // exists, no price was validated
                                item.setStatus("403", i2Locale.Text()
                                        .getString("COMMON_ERR_TXT_403_ITEM_EXISTS"));
                            }
                        }
                    } // retStatus
                }
                if (DiscoveryConstants.DEBUG) {
                    CommonFunc.debug(
                            "VALIDATE status after executing query = " + status);
                }
            }
        } catch (XDException ex) {
            throw new DiscoveryException(ex);
        } catch (NumberFormatException ex) {
            throw new DiscoveryException(ex);
        }
    } // handleValidateOperation

    /*
     * This validates the price
     * Input: Item
     * This is called only from the validate operation.
     * Output: It sets the price status in the Item class as per the validated results and returns it.
     */
    private boolean validatePrice(Item item, LocaleBuiltin i2Locale) {
        // Now get the quantity for the item
        String quantity = item.getQuantity();

        if ((quantity == null) || quantity.equals("")) {
            quantity = "1";
        }

        // Validate the price if it is passed
        boolean status = true;
        if ((item._price != null) && (item._price.length() > 0)) { // price is passed
            String computedPrice = item._price;
            // Get the service protocol info
            ServiceProtocolInfo _spi = _mm.getServiceProtocolInfo();
            String basePriceObj = item._priceTypeObjId;
            try {                
                Command cmd = _spi.getCommand("Pricing",
                        "ValidatePrice", "PriceValidation");
                cmd.setRequestInputAttribute("basePriceOBJ_ID", basePriceObj);
                
                if (computedPrice != null) {
                    cmd.setRequestInputAttribute("computedPrice", computedPrice);
                }
                cmd.setRequestInputAttribute("orderQty", quantity);
                cmd.setRequestInputAttribute("effectiveDate", "@SYSDATE");
                RequestProcessor _rp = new RequestProcessor(_mm.getConnection());
                ArrayList pricingInfoList = _rp.processRequest(cmd);
                // The first object should be the boolean
                Boolean isValid = (Boolean)pricingInfoList.get(0);
                status = isValid.booleanValue();
            } catch (DiscoveryException e) {
                // a failed pricing request leaves the price as not validated
                status = false;
            } catch (CDMSvcException e) {
                // a failed pricing request leaves the price as not validated
                status = false;
            }
            
            if (!status) { // validate was not successfull
                // set the status code
                item.setStatus("401",
                        i2Locale.Text().getString("COMMON_ERR_TXT_401_INVALID_PRICE"));
            } else {
                item.setStatus("400",
                        i2Locale.Text().getString("COMMON_ERR_TXT_400_VALID_PRICE"));
            }
        } // price is passed
        return status;
    } // validatePrice


    /**
     * Validate the price using the special price class and
     * get the valid prices associated with an item
     * Input: SpecialPrice class, Item class, XDItem
     * the xditem should be from the results of the validate method
     * Return: Boolean - value indicating whether the price is valid
     *               Item: ArrayList of ValidPrices
     */
    private boolean validatePrice(SpecialPrice sp, Item item, XDItem xdItem, String supplierPartObjectId,
        LocaleBuiltin i2Locale) throws XDException, DiscoveryException {
        // Now get the quantity for the item
        String quantity = item.getQuantity();
        
        if ((quantity == null) || quantity.equals("")) {
            quantity = "1";
        }
        
        // Validate the price if it is passed
        boolean status = true;
        if ((item._price != null) && (item._price.length() > 0)) { // price is passed
            status = sp.validatePrice(i2Locale, item._priceTypeObjId,
                    new Double(item._price), new Double(quantity), item._currency);
            if (!status) { // validate was not successfull
                // set the status code
                item.setStatus("401",
                        i2Locale.Text().getString("COMMON_ERR_TXT_401_INVALID_PRICE"));
            } else {
                item.setStatus("400",
                        i2Locale.Text().getString("COMMON_ERR_TXT_400_VALID_PRICE"));
            }
        } // price is passed

        // Now if the pass valid prices flag is set to YES, add the valid prices attribute
        if ((_passValidPrices != null) && _passValidPrices.equals("YES") &&
                (xdItem != null)) {
            String supplierClassObjectId = supplierPartObjectId;
            if ((supplierPartObjectId == null) || supplierPartObjectId.equals("")) {
                // Get the supplier part object id
                String supPartClass = _mm.getDiscoveryClasses().getClassLabel("TBL_SUPPLIER_PART");
                // Get the object id for the specified class
                supplierClassObjectId = CommonFunc.getClassPointerObjId(supPartClass, xdItem, _mm);                
                if (DiscoveryConstants.DEBUG) {
                    CommonFunc.debug("The supplierClassObjectId = " + supplierClassObjectId);
                }
            }
            if (supplierClassObjectId == null) {
                return status;
            }
            ArrayList validPrices = sp.getValidPrices(i2Locale, quantity, supplierClassObjectId, xdItem);

            // Set the validprices in the object
            if (validPrices != null) {
                item.setValidPrices(validPrices);
            }
        } // set valid prices
        return status;
    } // validatePrice

    private void copyItem(Item item, Item newitem) {
        item._mfrName = newitem._mfrName;
        item._mfrPartNumber = newitem._mfrPartNumber;
        item._supplierName = newitem._supplierName;
        item._supplierPartNumber = newitem._supplierPartNumber;
        item._siteId = newitem._siteId;
        item._buyerPartNumber = newitem._buyerPartNumber;
        item._supplierPartObjectId = newitem._supplierPartObjectId;
        item._mfrPartObjectId = newitem._mfrPartObjectId;
        item._buyerPartObjectId = newitem._buyerPartObjectId;
        item._buyerPartSiteObjectId = newitem._buyerPartSiteObjectId;
        item._priceTypeObjId = newitem._priceTypeObjId;
        item._description = newitem._description;
        item._price = newitem._price;
        item._currency = newitem._currency;
        item._priceType = newitem._priceType;
        item._orderUOM = newitem._orderUOM;
        item._detailsAttributes = newitem._detailsAttributes;
        item._idAttributes = newitem._idAttributes;
    }

    /**
     * get the advanced search form for the search operation
     * @param i2Locale The jasper locale
     * @throws XDException error
     * @throws Exception error
     * @return The XDForm to be searched
     */
    private XDForm getXDFormForAdvSearch(LocaleBuiltin i2Locale)
        throws XDException, Exception {
        // Default the category to the starting class
        if ((_categoryName == null) || _categoryName.equals("")) {
            if (DiscoveryConstants.DEBUG) {
                CommonFunc.debug(
                        "SEARCH OP: setting the _categoryName to" + _mm.getStartingXDClass().getName());
            }
            _categoryName = _mm.getStartingXDClass().getName();
        }

        if ((_configuration == null) || _configuration.equals("")) {
            // Get the currently default advanced search form
            String configuration = getConfigurationForClass(_categoryName);
            if (DiscoveryConstants.DEBUG) {
                CommonFunc.debug(
                        "SEARCH OP: setting the _configuration to" + configuration);
            }
            _configuration = configuration;
        }
        XDForm form = null; // The form to be used for the search
        // In this case set the search form from the search attributes
        if ((_searchAttributes != null) && (_searchAttributes.size() > 0)) {
            form = setSearchParameters(_configuration, _categoryName,
                    _searchAttributes, i2Locale);
        } else { // get the configured form from the class
            form = getXDForm(_configuration, _categoryName);
        }
        return form;
    } // getXDFormForAdvSearch

    /**
     * get the smart search form for the search operation
     * @throws XDException error
     * @throws Exception error
     * @return The XDForm to be searched
     */
    private XDForm getXDFormForSmartSearch() throws XDException, Exception {
        // Get the discovery system configuration
        DiscoverySystemConfig dsc = _mm.getDiscoverySystemConfigurations();
        ArrayList smartConfigs = new ArrayList();
        if ((dsc == null) || (_categoryName == null) || _categoryName.equals("")) {
            throw new DiscoveryException("The category is not set to perform smart search");
        } else {
            smartConfigs = dsc.getSmartConfigs(_categoryName,true);
            Configuration config = null;
            String smartSearchContentType = _searchContentType;
            if (smartSearchContentType == null) smartSearchContentType = DiscoveryConstants.MANUFACTURER_ITEM;
            for (int i=0 ; i<smartConfigs.size() ; i++) {
                config = (Configuration)smartConfigs.get(i);
                if (smartSearchContentType.equals(config.getContentType())) {
                    return dsc.getXDForm(config.getStringObjID(), true);
                }
            }
            return null; // not found! Corresponding configuration
        }
    } // getXDFormForSmartSearch

    private int getBatchSize() {
        // Default to the maximum items count, and to 15 if it is not positive
        int batchSize = 0;
        try { // number format exception
            if ((_batchSize == null) || (_batchSize.length() == 0)) {
                batchSize = DiscoveryConstants.MAX_ITEMS_COUNT;
            }
            if ((_batchSize != null) && (_batchSize.length() > 0)) {
                batchSize = new Integer(_batchSize).intValue();
            }
        } catch (NumberFormatException ex) {
            batchSize = 0;
        }
        if (batchSize <= 0) {
            batchSize = 15; // default the batch size
        } // batch size is less than or equal to zero
        return batchSize;
    }

    /**
     * handle search
     * @param document The input xml document
     * @param i2Locale
     * @throws DiscoveryException error
     * @return The array list of items
     */
    private ArrayList handleSearchOperation(Document document,
        LocaleBuiltin i2Locale, SessionBuiltin i2Session) throws DiscoveryException {
        if (DiscoveryConstants.DEBUG) {
            CommonFunc.debug("***** Using the new code *************");
        }

        _mm.setOperation(DiscoveryConstants.SEARCH);

        // Get the batch size
        int batchSize = getBatchSize();

        try { // xddexception
            XDForm form = null;
            XDItemSet itemset = null;
            if ((_isSmartSearch != null) &&
                    _isSmartSearch.equalsIgnoreCase("YES")) {
                //  we now need to search the Configuration class
                //  to which this user has access before we can perform the smart search
                form = getXDFormForSmartSearch();
                if (form == null) {
                    throw new DiscoveryException("No Smart Search Configuration found");
                }
                SearchForm sf = new SearchForm(form, _mm);
                // Now initalize the search params
                SearchParams sp = new SearchParams();
                sp.setAdvancedSearch(false);
                sp.setSmartSearchValue(_smartSearchValue);
                
                // In case of smart search we pass the smart search value on the
                // xd form. We use the context property for this
                XDForm hForm = form.getHelperXDForm();
                XDFormProperty[] sprops = hForm.getExpandedXDFormProperties(true);
                for (int i = 0; i < sprops.length; i++) {
                    XDFormProperty prop = sprops[i];
                    // the search context is specified on a single property.
                    // verify whether this is context searchable.
                    if (prop.isContextSearchable() && (_smartSearchValue != null) &&
                            !_smartSearchValue.equals("")) { // this is context searchable
                        // set the smart search value in the first prop
                        prop.setLiteralStringValue(_smartSearchValue);
                        break;
                    }
                }
                
                ItemResult itemResult = new ItemResult(sf, _mm);
                itemResult.setBatchSize(batchSize);
                itemResult.getResultItems(i2Session, sp);
                itemset = itemResult.getItemSet();

                if (DiscoveryConstants.DEBUG) {
                    CommonFunc.debug(
                            "SMART SEARCH ItemSet returned = " + itemset);
                }
            } else {
                form = getXDFormForAdvSearch(i2Locale);
                // now perform the search
                if (form != null) {
                    // Get the itemset from the form and then execute the query
                    itemset = form.getXDItemSet();
                    itemset.setBatchSize(batchSize);
                    int rows = itemset.executeQuery();
                    if (DiscoveryConstants.DEBUG) {
                        CommonFunc.debug("SEARCH OP: got back rows = " + rows +
                        " after executing the query");
                    }
                    if (DiscoveryConstants.DEBUG) {
                      CommonFunc.debug("SQL = " + itemset.getSQL());
                    }
                }
            } // advanced search - can return values from the form itself

            if (itemset == null) {
                return null;
            }

            // Call the process xml results to translate the items
            ProcessXMLResults pr = new ProcessXMLResults(_mm, _applicationName,
                    _applicationId);

            // Translate the XD Item
            ArrayList itemsList = pr.translateXDItemSet(i2Locale, itemset, document);

            return itemsList;
        } // xd exception
        catch (XDException ex) {
            throw new DiscoveryException(ex);
        } catch (Exception ex) {
            throw new DiscoveryException(ex);
        }
    } // handleSearchOperation

    /**
     * Convert the search attributes to the form to be searched
     * @param formname The name of the form
     * @param classname The class name for the form
     * @param searchAttributes The array of search attributes
     * @param i2Locale
     * @throws DiscoveryException error
     */
    private XDForm setSearchParameters(String formname, String classname, Vector searchAttributes, LocaleBuiltin i2Locale)
        throws DiscoveryException, Exception {
        try {
            // get the xd form
            XDForm form = getXDForm(formname,classname);
            if (form == null){
                throw new DiscoveryException(i2Locale.Text().getString("COMMON_ERR_TXT_INVALID_CONFIGURATION"));
            }
                XDFormProperty[] props = form.getHelperXDForm().getExpandedXDFormProperties(true);
                // process the xml results class to get the xd attributes from the searchattributes
                ProcessXMLResults pr = new ProcessXMLResults(_mm, _applicationName, _applicationId);
                for (int i = 0; i < searchAttributes.size(); i++) {
                    Attribute attribute = (Attribute) searchAttributes.elementAt(i);
                    String value = attribute.getValue();
                    if ((value != null) && !value.equals("")) { // a value exists
                        String name = attribute.getName();
                        // Handle object id passed for manufacturer part
                        if (name.equals("ManufacturerPartObjectID")) {
                            setObjIDInForm(form, value, "CSM_CLASS_MI_TO_MO");
                        } else if (name.equals("SupplierPartObjectID")) {
                            // Handle object id passed for supplier part
                            setObjIDInForm(form, value, "CSM_CLASS_SI_TO_SO");
                        } else if (name.equals("BuyerPartObjectID")) {
                            setObjIDInForm(form, value, "CSM_CLASS_ITEM_TO_CO");
                        } else if (name.equals("BuyerPartSiteObjectID")) {
                            setObjIDInForm(form, value, "INTERNAL_ITEM_TO_SITE");
                        } else if (name.equals("PriceTypeObjectID")) {
                            setObjIDInForm(form, value, "TBL_BASE_PRICE");
                        } else {
                            // Get the translations from the model manager
                            Translations translations = _mm.getTranslations(_applicationName, _applicationId);
                            // Load it if it is null 
                            if (translations == null) {
                                translations = _mm.loadTranslations(_mm.getConnection(), _applicationName,
                                     _applicationId);
                            }
                            // Set the ignore translation to true, and if it has a value set that value.
                            boolean isIgnoreTranslation = true;
                            if (translations != null) {
                                isIgnoreTranslation = translations.isIgnoreTranslation();
                            }                            
                            // if pass db label is set to yes translate using attribute name and value
                            ArrayList indexes = null;
                            if (isIgnoreTranslation && 
                                ((_passDBLabel != null) && _passDBLabel.equals("YES"))) {
                                indexes = pr.translateXMLAttribute(form,attribute);
                            } else {
                                indexes = pr.translateXMLTag(form,attribute.getName());
                            }
                            if (indexes != null) {
                                for (int j = 0; j < indexes.size(); j++) {
                                    int index = ((Integer) indexes.get(j)).intValue();
                                    XDFormProperty prop = props[index];
                                    // set the value for the property -first check for the uom - get the 
                                    // value with the correct uom
                                    String literal = attribute.getLiteral();
                                    if (DiscoveryConstants.DEBUG) {
                                        CommonFunc.debug("Putting value" + value + " for property " + prop.getLabel());
                                    }

                                    if (literal.equals("YES")) {
                                        prop.setLiteralStringValue(value);
                                    } else {
                                        prop.setStringValue(value);
                                    }
                                    String uom = attribute.getUom();
                                    if ((uom != null) && (uom.length() != 0)) { // else set it with value and uom
                                        XDUOM[] xduom = prop.getXDUOMs();
                                        for (int k = 0; k < ((xduom != null) ? xduom.length : 0); k++) {
                                            XDUOM xdUom = xduom[k];
                                            if (xdUom.getLabel().equals(uom)) { // search for thatepail uom
                                                prop.setStringValue(value, xdUom);
                                                break;
                                            }
                                        }
                                    } // uom was not passed default to the base uom
                                }
                            }
                        } // other than object id
                    }
                }
                return form;
            } catch (XDException ex) {
                throw new DiscoveryException(ex);
            }
        } // setSearchParameters

    private void setObjIDInForm(XDForm form, String objID, String className) throws Exception{
        XDFormProperty[] properties = form.getHelperXDForm().getExpandedXDFormProperties(true);
        // Find a cross class property owned by the given class
        for (int k = 0; k < properties.length; k++) {
            XDFormProperty prop = properties[k];
            if (prop.isCrossClass()) {
                XDClass ownerClass = prop.getOwningXDClass();
                String dbName = _mm.getDiscoveryClasses().getXDClass(_mm.getConnection(), className).getDBName();
                if (ownerClass.getDBName().equals(dbName)) { // this is the property to be set
                    XDFormProperty spProp = form.getRelatedObjectPointer(prop.getXDRelationPath());
                    spProp.setStringValue(objID);
                    break;
                }
            } // end of if this is cross class property
        } // end of loop through the properties
    } // end of setObjIDInForm

    /**
     * Convert the search attributes to the form to be searched
     * @param form The xdform for the search
     * @param searchAttributes The array of search attributes
     * @throws DiscoveryException error
     */
    private XDForm setSearchForm(XDForm form, Vector searchAttributes)
        throws DiscoveryException {
        try {
            // clear all the inputs from the xdform
            form.clearAllValues();
            XDFormProperty[] props = form.getExpandedXDFormProperties(true);
            // process the xml results class to get the xd attributes from the searchattributes
            ProcessXMLResults pr = new ProcessXMLResults(_mm, _applicationName,
                    _applicationId);
            for (int i = 0; i < searchAttributes.size(); i++) {
                Attribute attribute = (Attribute) searchAttributes.elementAt(i);
                String value = attribute.getValue();
                if ((value != null) && !value.equals("")) { // a value exists
                    ArrayList indexes = pr.translateXMLTag(form,attribute.getName());
                    if (indexes != null) {
                        for (int j = 0; j < indexes.size(); j++) {
                            int index = ((Integer) indexes.get(j)).intValue();
                            XDFormProperty prop = props[index];
                            // set the value for the property -first check for the uom - get the 
                            // value with the correct uom
                            if (attribute.getLiteral().equals("YES")) {
                                prop.setLiteralStringValue(value);
                            } else {
                                prop.setStringValue(value);
                            }
                            String uom = attribute.getUom();
                            if ((uom != null) && (uom.length() != 0)) { // else set it with value and uom
                                XDUOM[] xduom = prop.getXDUOMs();
                                for (int k = 0;
                                    k < ((xduom != null) ? xduom.length : 0);
                                    k++) {
                                    XDUOM xdUom = xduom[k];
                                    if (xdUom.getLabel().equals(uom)) { // search for thatepail uom
                                        prop.setStringValue(value, xdUom);
                                        break;
                                    }
                                }
                            } // uom was not passed default to the base uom
                            
                            
                        }
                    }
                } // no value for the attribute
            } // attributes
            return form;
        } catch (XDException ex) {
            throw new DiscoveryException(ex);
        }
    } // setSearchForm

    public void setItems(HTMLResults htmlResults, RequestBuiltin i2Request, LocaleBuiltin i2Locale) throws DiscoveryException {
        ProcessXMLResults processXML = new ProcessXMLResults(_mm,
                _applicationName, _applicationId);
        _itemset = processXML.translateXMLResults(_xmlDocument, htmlResults,
                i2Request, i2Locale);
        _htmlResults = htmlResults;
        _contentType = htmlResults.getContentType();
        if ((_sourceType == null) || (_sourceType.length() == 0)) {
            _sourceType = _mm.getSourceType();
        }
        if ((_sourceType == null) || (_sourceType.length() == 0)) {
            _sourceType = "INTERNAL";
        }
    }    

    public String getXMLString() throws DiscoveryException {
        try{
            getDocument();
            _xmlDocument.createElement("dXML");
            int bufferCapacity = 2048;
            int size = 0;
            if (_itemset != null) {
                size = _itemset.size();
            }
            size += 3; // default for dxml, catalogreponse, items
            if ((_itemset != null) && (_itemset.size() > 2))  {
                bufferCapacity *= size;
            }
            StringBuffer connection= new StringBuffer(bufferCapacity);
            Utils.createHeader(connection, _fromID, _toID, _brokerID,
                    _userSessionCookie,_securityID);
            
            connection.insert(0, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                    Utils.getDXMLTag());
            
            if ((_operation == null) || (_operation.length() == 0)) {
                _operation = "CREATE";
            }
            // CatalogRequest node
            connection.append("<CatalogRequest operation=\"" +
                 _operation + "\" xml:space=\"preserve\">");
            // Connection node
            connection.append("<Connection>");
            Utils.createTag(connection, "Username",
                     _mm.getUser().getUserName());

            // add database label
                Utils.createTag(connection, "Database", _mm.getUser().getDBLabel());
            // Pick up the password from the user object
            Utils.createTag(connection, "Password", _mm.getUser().getUserPassword());
            // add the discovery session
            String val = null;
            // first check in the isession
            if (_i2Session != null) {
                val = (String) _i2Session.get("SESSIONID_TIMESTAMP");
            }

            // if not present there fall back to the value present in xml
            if (val == null) {
                val = _discoverySession;
            }
            Utils.createTag(connection, "DiscoverySession", val);
            // Create a keepDiscoverySession tag
            Utils.createTag(connection, "KeepDiscoverySession", _keepDiscoverySession);
            connection.append("</Connection>");
            
            // Items tag
            connection.append("<Items>");
            // Add the content type and source type
            Utils.createTag(connection, "ContentType",null, "type", _contentType);
            Utils.createTag(connection, "SourceType",null, "type", _sourceType);
            if (_itemset != null) {
                Utils.addItems(connection, _itemset);
            }
            connection.append("</Items>");
            
            //ReturnURL tag
            connection.append("<ReturnURL>");
            Utils.createTag(connection, "URL", _returnURL);
            connection.append("</ReturnURL>");

            // DataPostURL tag
            connection.append("<DataPostURL>");
            for (int i=0 ;(_dataPostURLArray != null) && i<_dataPostURLArray.length ; i++){
                Utils.createTag(connection, "URL", _dataPostURLArray[i]);
            }
            connection.append("</DataPostURL>");
            
            connection.append("</CatalogRequest>");
            
            // Additional Info/Return Info
            if ((_additionalAttributes != null) && (_additionalAttributes.size() > 0)) {
                connection.append("<AdditionalInfo>");
                Utils.addAttributes(connection, _additionalAttributes);
                connection.append("</AdditionalInfo>");
            }
            
            if ((_returnAttributes != null) && (_returnAttributes.size() > 0)) {
                connection.append("<ReturnInfo>");
                Utils.addAttributes(connection, _returnAttributes);
                connection.append("</ReturnInfo>");
            }
            
            connection.append("</dXML>");
            String xml = connection.toString();
            connection = null;
            return xml;
        } catch (Exception ex) {
            throw new DiscoveryException(ex);
        }
    } // getXMLString

    public String getUserName() {
        return _userName;
    }

    public String getPassword() {
        return _password;
    }

    public String getSecurityID() {
        return _securityID;
    }

    public void setSecurityID(String securityId){
        _securityID = securityId;
    }

    public void setApplicationName(String appName) {
        _applicationName = appName;
    }

    public String getApplicationName() {
        return _applicationName;
    }

    public void setApplicationId(String appId) {
        _applicationId = appId;
    }

    public String getApplicationId() {
        return _applicationId;
    }

    public String getDatabaseLabel() {
        return _database;
    }

    public void setDatabaseLabel(String dbLabel) {
        if ((_database == null) || (_database.length() == 0)) {
            _database = dbLabel;
        }
    }

    public String getUserSessionCookie() {
        return _userSessionCookie;
    }

    public String getUseSSOCookie() {
        return _useSSOCookie;
    }

    public String getOperation() {
        return _operation;
    }

    public void setOperation(String operation) {
        _operation = operation;
    }

    public String getCategoryName() {
        return _categoryName;
    }

    public String getContentType() {
        return _contentType;
    }

    public String getListName() {
        return _listName;
    }

    public String getReturnURL() {
        return _returnURL;
    }
    
    public void setReturnURL(String url) {
      _returnURL = url;  
    }

    // Get the datapost urls
    public String[] getDataPostURLArray() {
        return _dataPostURLArray;
    }

    public void setDataPostURLArray(String[] dataPostURLArray) {
        _dataPostURLArray = dataPostURLArray;
    }

    public String getDiscoverySession() {
        return _discoverySession;
    }

    public void setDiscoverySession(String discoverySession) {
        _discoverySession = discoverySession;
    }

    public String getStartPage() {
        return _startPage;
    }

    public void setInputMessage(String msg) {
        _inputMessage = msg;
    }

    public String getInputMessage() {
        return _inputMessage;
    }

    public void setFromId(String id) {
        _fromID = id;
    }

    public void setToId(String id) {
        _toID = id;
    }

    public String getKeepDiscoverySession() {
        return _keepDiscoverySession;
    }

    public String getPassDBLabel() {
        return _passDBLabel;
    }

    public void setKeepDiscoverySession(String keepDiscoverySession) {
        _keepDiscoverySession = keepDiscoverySession;
    }

    // Get the send to applications
    public String[] getSendToApplications() {
        return _sendToApplications;
    }

    public boolean getSendToAllApplications() {
        if ((_sendToAllApplications != null) &&
                _sendToAllApplications.equals("YES")) {
            return true;
        }
        return false;
    }

    /**
     * Private method to get the Document builder and then create an empty document.
     * 
     * @param nameSpaceURI the namespace uri
     * @param qualifiedName The qualified name
     * @param docType the document type.
     * 
     * @return the DOM document
     */     
    private Document createDocument(String nameSpaceURI, String qualifiedName, 
                    DocumentType docType){
        try{
            // First get the document builder from the model manager
            DocumentBuilder docBuilder = _mm.getDocumentBuilder();
            // From the document builder create an empty document
            return docBuilder.newDocument();
        } catch (Exception e) {
            System.out.println("Error while getting the document Error = " + e.toString());
            e.printStackTrace();
        }
        return null;
    } // end of createDocument     
}
