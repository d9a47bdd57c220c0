/*
 * Keeps what one user session needs between requests: results per screen id, navigation ids, the
 * current item, the connection, and search and integration state. Most members are plain holders.
 * The metadata helpers are built lazily: the system configuration from the connection, then the
 * classes and the href collection from that configuration. setConnection therefore has to come
 * before the first call that needs them, and once built they stay cached, so a later setConnection
 * does not rebuild them.
 */
package com.i2.srm.ui.csm.module.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDLocaleInfo;
import com.i2.explore.xdapi.XDUser;
import com.i2.srm.coreservices.framework.common.protocol.ServiceProtocolInfo;
import com.i2.srm.ui.csm.common.DiscoveryClasses;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.common.DiscoverySystemConfig;
import com.i2.srm.ui.csm.common.HrefCollection;
import com.i2.srm.ui.csm.module.integration.CatalogRequest;
import com.i2.srm.ui.csm.module.integration.IntegrationObject;
import com.i2.srm.ui.csm.module.integration.Setup;
import com.i2.srm.ui.csm.module.integration.Translations;
import com.i2.srm.ui.csm.module.itemdetails.ItemDetails;
import com.i2.srm.ui.csm.module.lists.ListManager;
import com.i2.srm.ui.csm.module.personalize.Personalize;
import com.i2.srm.ui.csm.module.savesearch.SavePatternCriteria;
import com.i2.srm.ui.csm.module.searchresults.SearchResultsData;

/**
 * The state of one user session: results per screen, navigation, the current item, the
 * connection and its metadata helpers, search and integration state.
 */
public class ModelManager {
    /**
     * Per-screen stores keyed by the boxed screen id; storing replaces the earlier entry for that
     * screen.
     */
    private HashMap _htmlResults = new HashMap();
    private HashMap _selectedHTMLResults = new HashMap();
    private HashMap _xmlResults = new HashMap();
    private HashMap _selectedXMLResults = new HashMap();
    private int _currentScreenId;
    private int _previousScreenId;
    private ItemDetails _item;
    private ArrayList _itemTable;
    private ArrayList _arrayOfItemDetails;
    private String _itemSupplierPartObjId;
    private XDClass _currentXDClass;
    private String _listContentType;
    private String _contentType;
    private String _sourceType = "INTERNAL";
    private String _operation;
    /**
     * Created with the manager, so getPersonalize returns null only after setPersonalize(null).
     */
    private Personalize _personalize = new Personalize();
    private SavePatternCriteria _savePatternCrit;
    private CommonResultDisplay _commonDisplay;
    private XDConnection _conn;

    public ModelManager() {
    }

    // Per-screen stores

    public HTMLResults getHTMLResults(int screenId) {
        return (HTMLResults) _htmlResults.get(Integer.valueOf(screenId));
    }

    public void storeHTMLResults(int screenId, HTMLResults results) {
        // Storing results also makes that screen current, so getCurrentScreenID follows the last
        // stored results unless setCurrentScreenID overrides it.
        _currentScreenId = screenId;
        _htmlResults.put(Integer.valueOf(screenId), results);
    }

    public SelectedHTMLResults getSelectedHTMLResults(int screenId) {
        // Null until processForm of that screen's HTMLResults has stored a selection, and again
        // after clearSelectedHTMLResults.
        return (SelectedHTMLResults) _selectedHTMLResults.get(Integer.valueOf(screenId));
    }

    public void storeSelectedHTMLResults(int screenId, SelectedHTMLResults sel) {
        _selectedHTMLResults.put(Integer.valueOf(screenId), sel);
    }

    public void clearSelectedHTMLResults(int screenId) {
        _selectedHTMLResults.remove(Integer.valueOf(screenId));
    }

    public XMLResults getXMLResults(int screenId) {
        return (XMLResults) _xmlResults.get(Integer.valueOf(screenId));
    }

    public void storeXMLResults(int screenId, XMLResults results) {
        _xmlResults.put(Integer.valueOf(screenId), results);
    }

    public void clearXMLResults(int screenId) {
        _xmlResults.remove(Integer.valueOf(screenId));
    }

    public void clearSelectedXMLResults(int screenId) {
        _selectedXMLResults.remove(Integer.valueOf(screenId));
    }

    // Navigation

    public int getCurrentScreenID() {
        return _currentScreenId;
    }

    public void setCurrentScreenID(int screenId) {
        _currentScreenId = screenId;
    }

    public int getPreviousScreenId() {
        return _previousScreenId;
    }

    public void setPreviousScreenId(int screenId) {
        _previousScreenId = screenId;
    }

    // Current item

    public ItemDetails getItem() {
        return _item;
    }

    public void setItem(ItemDetails item) {
        _item = item;
    }

    public ArrayList getItemTable() {
        return _itemTable;
    }

    public void setItemTable(ArrayList items) {
        _itemTable = items;
    }

    public void setArrayOfItemDetails(ArrayList items) {
        _arrayOfItemDetails = items;
    }

    public void setItemSupplierPartObjId(String objId) {
        _itemSupplierPartObjId = objId;
    }

    // Connection, classes, configuration

    public XDConnection getConnection() throws DiscoveryException {
        // Returns whatever setConnection stored, or null before that.
        return _conn;
    }

    public void setConnection(XDConnection conn) {
        _conn = conn;
    }

    public XDClass getStartingXDClass() throws XDException, DiscoveryException {
        // Looks the class up by the identifier "CSM_CLASS_SUPPLEMENTAL_INFO" through the lazily
        // built DiscoveryClasses, on the current connection.
        return getDiscoveryClasses().getXDClass(getConnection(), "CSM_CLASS_SUPPLEMENTAL_INFO");
    }

    public void setCurrentXDClass(XDClass cls) {
        _currentXDClass = cls;
    }

    public DiscoveryClasses getDiscoveryClasses() throws XDException, DiscoveryException {
        // Built on first use from the system configuration, which this call may in turn build
        // first.
        if (_discoveryClasses == null)
            _discoveryClasses = new DiscoveryClasses(getDiscoverySystemConfigurations());
        return _discoveryClasses;
    }

    public DiscoverySystemConfig getDiscoverySystemConfigurations() throws XDException, DiscoveryException {
        if (_systemConfig == null)
            _systemConfig = new DiscoverySystemConfig(getConnection());
        return _systemConfig;
    }

    public HrefCollection getHrefCollection() throws XDException, DiscoveryException {
        if (_hrefCollection == null)
            _hrefCollection = new HrefCollection(getDiscoverySystemConfigurations());
        return _hrefCollection;
    }

    public DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
        if (_documentBuilder == null)
            _documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        return _documentBuilder;
    }

    public ServiceProtocolInfo getServiceProtocolInfo() {
        return _serviceProtocolInfo;
    }

    public XDLocaleInfo getLocaleInfo() throws XDException, DiscoveryException {
        // Locale and user are asked of the connection on each call and not cached, so both need a
        // connection set first.
        return getConnection().getXDLocaleInfo();
    }

    // User, setup, lists

    public XDUser getUser() throws XDException, DiscoveryException {
        return getConnection().getXDUser();
    }

    public Setup getSetup(String dbLabel) {
        // One Setup per database label, created with new Setup() on the first request and reused
        // after. Callers such as SubmitBar check isInitialized and call init themselves.
        if (_setups.get(dbLabel) == null)
            _setups.put(dbLabel, new Setup());
        return (Setup) _setups.get(dbLabel);
    }

    public ListManager getListManager(LocaleBuiltin locale) {
        // One ListManager per session, created with this manager; the locale argument plays no
        // part.
        if (_listManager == null)
            _listManager = new ListManager(this);
        return _listManager;
    }

    public String getListContentType() {
        return _listContentType;
    }

    public void setListContentType(String type) {
        _listContentType = type;
    }

    // Content, source, operation

    public String getContentType() {
        return _contentType;
    }

    public void setContentType(String type) {
        _contentType = type;
    }

    public String getSourceType() {
        return _sourceType;
    }

    public void setSourceType(String type) {
        _sourceType = type;
    }

    public String getOperation() {
        return _operation;
    }

    public void setOperation(String op) {
        _operation = op;
    }

    // Search and display state

    public SearchResultsData getSearchResultsData() {
        return _searchResultsData;
    }

    public Personalize getPersonalize() {
        return _personalize;
    }

    public void setPersonalize(Personalize p) {
        _personalize = p;
    }

    public void setSavePatternCrit(SavePatternCriteria crit) {
        _savePatternCrit = crit;
    }

    public void setCommonDisplay(CommonResultDisplay display) {
        _commonDisplay = display;
    }

    public CommonResultDisplay getCommonDisplay() {
        return _commonDisplay;
    }

    // Integration

    public CatalogRequest getCatalogRequest() {
        return _catalogRequest;
    }

    public IntegrationObject getIntegrationObject() {
        return _integrationObject;
    }

    public Translations getTranslations(String appName, String appId) {
        // Null until loadTranslations has run for the same application name and id.
        return (Translations) _translations.get(appName + "/" + appId);
    }

    public Translations loadTranslations(XDConnection conn, String appName, String appId)
        throws XDException, DiscoveryException {
        Translations t = new Translations(conn, appName, appId);
        // Loading again for the same pair replaces the earlier Translations.
        _translations.put(appName + "/" + appId, t);
        return t;
    }

    public ArrayList getMfrPartObjId() {
        // Returns the session's own list, so changes made by callers persist in the session.
        return _mfrPartObjIds;
    }

    public ArrayList getSuppPartObjId() {
        return _suppPartObjIds;
    }

    public ArrayList getBuyerPartObjId() {
        return _buyerPartObjIds;
    }

    public ArrayList getBuyerPartSiteObjId() {
        return _buyerPartSiteObjIds;
    }

    public ArrayList getArrayOfCheckPriceXMLSuperSets() {
        return _checkPriceSets;
    }

    // Feature flags

    public boolean getManufAltAvailable() throws XDException, DiscoveryException {
        // Each flag is true when a form is configured under an alias for a class; here alias
        // "CSM_ITEM_MRA" with class "CSM_CLASS_MI_ALT".
        return configured("CSM_ITEM_MRA", "CSM_CLASS_MI_ALT");
    }

    public boolean getSuppfAltAvailable() throws XDException, DiscoveryException {
        return configured("CSM_ITEM_SRA", "CSM_CLASS_SI_ALT");
    }

    public boolean getInternalAltAvailable() throws XDException, DiscoveryException {
        return configured("CSM_ITEM_IRA", "CSM_CLASS_II_ALT");
    }

    public boolean getComponentAvailable() throws XDException, DiscoveryException {
        return configured("CONFIG_COMPONENT", "TBL_COMPONENT");
    }

    public boolean getAccessoryAvailable() throws XDException, DiscoveryException {
        return configured("CSM_ACCESSORY", "CSM_CLASS_ACC");
    }

    /** A form is configured under the alias for the class. */
    private boolean configured(String alias, String classIdentifier) throws XDException, DiscoveryException {
        // Asks the configuration on each call, so the answer follows the cached configuration, not
        // any later connection.
        return getDiscoverySystemConfigurations().getXDFormByAlias(alias, classIdentifier, false, false, true) != null;
    }

    /** The catalog request waiting for the items to send back, or null. */
    public void setCatalogRequest(CatalogRequest request) {
        _catalogRequest = request;
    }

    /**
     * Lazily built caches: null until their getters first run, then kept for the session.
     */
    private DiscoverySystemConfig _systemConfig;
    private DiscoveryClasses _discoveryClasses;
    private HrefCollection _hrefCollection;
    private DocumentBuilder _documentBuilder;
    /**
     * Created with the manager, like the search results data and integration object below, so
     * their getters do not return null.
     */
    private ServiceProtocolInfo _serviceProtocolInfo = new ServiceProtocolInfo();
    private ListManager _listManager;
    /**
     * Hashtable rejects a null key, so getSetup with a null label throws; translation keys are
     * concatenated strings and are never null.
     */
    private Hashtable _setups = new Hashtable();
    private Hashtable _translations = new Hashtable();
    private SearchResultsData _searchResultsData = new SearchResultsData();
    /**
     * Null until setCatalogRequest is called.
     */
    private CatalogRequest _catalogRequest;
    private IntegrationObject _integrationObject = new IntegrationObject();
    /**
     * Handed out directly by their getters, as is the check price list.
     */
    private ArrayList _mfrPartObjIds = new ArrayList();
    private ArrayList _suppPartObjIds = new ArrayList();
    private ArrayList _buyerPartObjIds = new ArrayList();
    private ArrayList _buyerPartSiteObjIds = new ArrayList();
    private ArrayList _checkPriceSets = new ArrayList();
}
