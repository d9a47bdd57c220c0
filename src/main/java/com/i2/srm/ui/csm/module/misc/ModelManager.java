package com.i2.srm.ui.csm.module.misc;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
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
    private Hashtable _htmlResults = new Hashtable();
    private Hashtable _selectedHTMLResults = new Hashtable();
    private Hashtable _xmlResults = new Hashtable();
    private Hashtable _selectedXMLResults = new Hashtable();
    private int _currentScreenId;
    private int _previousScreenId;
    private ItemDetails _item;
    private ArrayList _itemTable;
    private ArrayList _arrayOfItemDetails;
    private String _itemSupplierPartObjId;
    private XDClass _currentXDClass;
    private String _listContentType;
    private String _contentType;
    private String _sourceType;
    private String _operation;
    private Personalize _personalize;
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
        _htmlResults.put(Integer.valueOf(screenId), results);
    }

    public SelectedHTMLResults getSelectedHTMLResults(int screenId) {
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
        return _conn;
    }

    public void setConnection(XDConnection conn) {
        _conn = conn;
    }

    public XDClass getStartingXDClass() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public void setCurrentXDClass(XDClass cls) {
        _currentXDClass = cls;
    }

    public DiscoveryClasses getDiscoveryClasses() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public DiscoverySystemConfig getDiscoverySystemConfigurations() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public HrefCollection getHrefCollection() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public DocumentBuilder getDocumentBuilder() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public ServiceProtocolInfo getServiceProtocolInfo() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public XDLocaleInfo getLocaleInfo() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    // User, setup, lists

    public XDUser getUser() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public Setup getSetup(String dbLabel) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public ListManager getListManager(LocaleBuiltin locale) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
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
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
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

    // Integration

    public CatalogRequest getCatalogRequest() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public IntegrationObject getIntegrationObject() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public Translations getTranslations(String appName, String appId) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public Translations loadTranslations(XDConnection conn, String appName, String appId) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public ArrayList getMfrPartObjId() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public ArrayList getSuppPartObjId() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public ArrayList getBuyerPartObjId() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public ArrayList getBuyerPartSiteObjId() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public ArrayList getArrayOfCheckPriceXMLSuperSets() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    // Feature flags

    public boolean getManufAltAvailable() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public boolean getSuppfAltAvailable() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public boolean getInternalAltAvailable() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public boolean getComponentAvailable() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public boolean getAccessoryAvailable() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }
}
