/*
 * Keeps the state of the item-details page for one item: the part and mapping object ids, the base
 * class, and item sets that are loaded once and then cached. getItemDetails() resolves the
 * commerce and technical rows through objectRow, so setConnection must run before it. The has/show
 * checks each fetch a form configured by alias from the system configurations, set one id or the
 * mapping ids as criteria, and compare the row count to a threshold. Custom tabs and ACE alternate
 * sets are cached in maps keyed by tab id or alternate type.
 */
package com.i2.srm.ui.csm.module.itemdetails;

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
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.srm.ui.csm.module.misc.HTMLResults;
import com.i2.srm.ui.csm.module.misc.HrefUtility;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.srm.ui.csm.module.misc.SelectedHTMLResults;
import com.i2.srm.ui.csm.module.savesearch.SavePatternCriteria;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The item shown on item details (screen 7): its ids and its cached item sets.
 */
public class ItemDetails {

	ModelManager _mm;
	XDConnection _conn;
	String _baseClass;
	boolean _isBaseClassChanged;
	boolean _isFromEDItemDetails;
	boolean _isIntegration;
	String _mfrPartObjId;
	String _supplierPartObjId;
	String _internalPartObjId;
	String _internalPartToSiteObjId;
	String _mimoObjId;
	String _sisoObjId;
	String _iicoObjId;
	String _objId;
	boolean _objIndex;
	String _rowId;
	String _ptrObjId;
	String _queryObjId;
	String _queryPtrObjId;
	String _queryStringBaseClass;
	String _basePriceObjId;
	String _uomObjId;
	String _miId;
	String _siId;
	String _iiId;
	String _mfrObjId;
	String _supplierObjId;
	String _consumerObjId;
	/**
	 * Starts at "0" until setTabId changes it.
	 */
	String _tabId = "0";
	boolean _tabPageRestore;
	String _alternateType;
	XDClass _currXDClass;
	XDItem _resXDItem;
	HTMLResults _edResults;
	HTMLResults _headerHTMLResult;
	SelectedHTMLResults _selectedHTMLResult;
	XDItemSet _commerceContent;
	XDItemSet _technicalContent;
	XDItemSet _accessoryItemSet;
	XDItemSet _supplierAltSet;
	XDItemSet _componentItemSet;
	XDItemSet _kitItemSet;
	XDItemSet _suggestedAltSet;
	ArrayList _alternateTypeForItem;
	ArrayList _alternateTypeForValues;
	Alternates _alternateObject;
	/**
	 * Keyed by alternate type; a type that was never set returns null from the getter.
	 */
	HashMap _aceAlternateItemSets = new HashMap();
	HashMap _aceSearchCriteria = new HashMap();
	/**
	 * Keyed by tab id. A null value is stored deliberately when no form is configured or no object
	 * id exists, so getCustomTabSet uses containsKey rather than a null check.
	 */
	HashMap _customTabSets = new HashMap();
	boolean _bomFlag, _kitFlag, _accFlag, _altFlag, _miFlag, _siFlag, _iiFlag;

	public ItemDetails(ModelManager mm) {
		_mm = mm;
	}

	/**
	 * Sets the MI-MO, SI-SO and II-CO mapping ids as search criteria on the form's pointers to them
	 * (a supplemental info form); null ids are skipped.
	 */
	public static void setSearchCriteria(ModelManager mm, XDForm form, String mimoObjId, String sisoObjId,
			String iicoObjId) throws XDException, DiscoveryException {
		XDForm helper = form.getHelperXDForm();
		// dbNames and ids are parallel: index i pairs a pointer property with the id it is
		// searched for.
		String[] dbNames = {"CDM_MI_TO_MO_PTR", "CDM_SI_TO_SO_PTR", "CDM_ITEM_TO_CO_PTR"};
		String[] ids = {mimoObjId, sisoObjId, iicoObjId};
		for (int i = 0; i < ids.length; i++)
			if (ids[i] != null)
				helper.getXDFormPropertyByDBName(dbNames[i]).setStringValue(ids[i]);
	}

	/**
	 * Debug dump of a row item; may be null.
	 */
	public static void printXDItem(XDItem item) throws XDException {
		// Prints nothing unless DiscoveryConstants.DEBUG is set.
		if (DiscoveryConstants.DEBUG && item != null)
			for (int i = 0; i < item.getNumberOfColumns(); i++)
				CommonFunc.debug(item.getXDFormProperty(i).getDBName() + "=" + item.getStringValue(i));
	}

	/**
	 * "MI", "SI" or "II".
	 */
	public String getItemType() {
		// Only the two exact labels are recognised. Any other non-null base class, including
		// "Manufacturer Item", yields "MI", and a null base class yields null.
		if ("Supplier Item".equals(_baseClass))
			return "SI";
		if ("Internal Item".equals(_baseClass))
			return "II";
		return _baseClass == null ? null : "MI";
	}

	/**
	 * Object id of the item shown; null means unknown.
	 */
	public String getItemDetailsObjectID() {
		String type = getItemType();
		// A null item type falls through to the manufacturer part id.
		return "SI".equals(type) ? _supplierPartObjId : "II".equals(type) ? _internalPartObjId : _mfrPartObjId;
	}

	public String getMfrPartObjId() { return _mfrPartObjId; }
	public void setMfrPartObjId(String id) { _mfrPartObjId = id; }
	public String getSupplierPartObjId() { return _supplierPartObjId; }
	public void setSupplierPartObjId(String id) { _supplierPartObjId = id; }
	public String getInternalPartObjId() { return _internalPartObjId; }
	public void setInternalPartObjId(String id) { _internalPartObjId = id; }
	public String getMIMOObjId() { return _mimoObjId; }
	public void setMIMOObjId(String id) { _mimoObjId = id; }
	public String getSISOObjId() { return _sisoObjId; }
	public void setSISOObjId(String id) { _sisoObjId = id; }
	public String getIICOObjId() { return _iicoObjId; }
	public void setIICOObjId(String id) { _iicoObjId = id; }
	public String getBaseClass() { return _baseClass; }
	public void setBaseClass(String baseClass) { _baseClass = baseClass; }

	/**
	 * Whether alternate type n is available: 1 alt manufacturer (SI), 2 alt site (SI),
	 * 3 alt manufacturer (II), 4 alt supplier (II).
	 */
	public boolean showAlternate(int n) throws XDException, DiscoveryException {
		// Valid n runs from 1 to 4 and indexes configs[n - 1]; any other n throws
		// ArrayIndexOutOfBoundsException.
		String[] configs = {"CSM_ALTERNATE_S_MI", "CSM_ALTERNATE_S_II", "CSM_ALTERNATE_I_MI", "CSM_ALTERNATE_I_SI"};
		// Each type leaves one mapping id out of the search so that rows differing in it are
		// counted. For example, n = 1 searches CSM_ALTERNATE_S_MI with only the SI-SO and II-CO
		// ids, n = 4 drops SI-SO, and n = 2 drops II-CO.
		return alternates(configs[n - 1], n == 1 || n == 3 ? null : _mimoObjId, n == 4 ? null : _sisoObjId, n == 2 ? null : _iicoObjId);
	}

	public boolean getPageSelector() {
		return _selectedHTMLResult != null;
	}

	public boolean showAltSupplier() throws XDException, DiscoveryException {
		// A count above 1 means the manufacturer part maps to more than one supplier item. A null
		// manufacturer part id counts as 0, giving false.
		return rows("CSM_LIST_CHG_SUPPLIER_MI", "CSM_CLASS_MI_TO_SI", "CSM_PROP_MI_PTR", _mfrPartObjId) > 1;
	}

	public boolean showSite() throws XDException, DiscoveryException {
		// Sites are compared with the MI-MO and SI-SO ids only; the II-CO id is left out as the
		// varying part.
		return alternates("CSM_ALTERNATE_SITES", _mimoObjId, _sisoObjId, null);
	}

	public String getObjId() { return _objId; }
	public void setObjId(String id) { _objId = id; }
	public String getRowId() { return _rowId; }
	public void setRowId(String id) { _rowId = id; }
	public HTMLResults getEdResults() { return _edResults; }
	public void setEdResults(HTMLResults results) { _edResults = results; }

	/**
	 * Drops the cached custom-tab item sets.
	 */
	public void clearCustomTabSets() {
		_customTabSets.clear();
	}

	public void setIsBaseClassChanged(boolean changed) { _isBaseClassChanged = changed; }
	public void setIsFromEDItemDetails(boolean flag) { _isFromEDItemDetails = flag; }
	public XDItemSet getCommerceContent() { return _commerceContent; }
	public void setCommerceContent(XDItemSet set) { _commerceContent = set; }

	/**
	 * Null until getItemDetails() has run.
	 */
	public XDItemSet getTechnicalContent() {
		return _technicalContent;
	}

	public XDItemSet getAccessoryItemSet() { return _accessoryItemSet; }
	public void setAccessoryItemSet(XDItemSet set) { _accessoryItemSet = set; }
	public XDItemSet getSupplierAltSet() { return _supplierAltSet; }
	public void setSupplierAltSet(XDItemSet set) { _supplierAltSet = set; }
	public void setInternalPartToSiteObjId(String id) { _internalPartToSiteObjId = id; }
	public String getTabId() { return _tabId; }
	public void setTabId(String id) { _tabId = id; }
	public void setTabPageRestore(boolean restore) { _tabPageRestore = restore; }
	public XDClass getCurrXDClass() { return _currXDClass; }
	public void setCurrXDClass(XDClass xdClass) { _currXDClass = xdClass; }
	public void setObjIndex(boolean flag) { _objIndex = flag; }
	public boolean getObjIndex() { return _objIndex; }
	public String getPtrObjId() { return _ptrObjId; }
	public void setPtrObjId(String id) { _ptrObjId = id; }
	public void setQueryObjId(String id) { _queryObjId = id; }
	public void setQueryPtrObjId(String id) { _queryPtrObjId = id; }
	public void setQueryStringBaseClass(String baseClass) { _queryStringBaseClass = baseClass; }
	public void setConnection(XDConnection conn) { _conn = conn; }

	/**
	 * Loads the commerce and technical content for the current object id. A catalog item is found
	 * again from the mapping ids (the site by the internal part to site id), so a part or site
	 * chosen in a pop-up shows its own catalog item.
	 */
	public void getItemDetails() throws XDException, DiscoveryException {
		// Integration ids are taken only on the first load, while no technical content exists.
		// takeIntegrationIds overwrites the part ids with the parts they point to, so running it
		// again would treat part ids as mapping ids.
		if (_isIntegration && _technicalContent == null)
			takeIntegrationIds();
		// The commerce row is that of the current object id; it is null when _objId is null or
		// unknown.
		_commerceContent = objectRow(_objId);
		XDClass catalogItem = _mm.getDiscoveryClasses().getXDClass(_conn, "CSM_CLASS_SUPPLEMENTAL_INFO");
		boolean mapped = _mimoObjId != null || _sisoObjId != null || _internalPartToSiteObjId != null;
		// The commerce row is re-resolved only when it belongs to the supplemental info class
		// (compared by class name) and at least one mapping id is known.
		if (mapped && _commerceContent != null && catalogItem.getName().equals(_commerceContent.getXDForm().getOwningXDClass().getName())) {
			XDForm form = catalogItem.getDefaultXDForm();
			// The internal part to site id fills the II-CO slot of the criteria.
			setSearchCriteria(_mm, form, _mimoObjId, _sisoObjId, _internalPartToSiteObjId);
			XDItemSet set = form.getXDItemSet();
			// With no match, the original commerce row and _objId stay. Otherwise the first
			// matching row replaces both.
			if (set.executeQuery() > 0) {
				_commerceContent = set;
				_objId = set.getXDObject(0).getObjectID();
			}
		}
		String partObjId = getItemDetailsObjectID();
		// The technical row is that of the part for the item type, falling back to _objId when
		// that part id is unknown.
		_technicalContent = objectRow(partObjId == null ? _objId : partObjId);
	}

	public HTMLResults getHeaderHTMLResullt() { return _headerHTMLResult; }
	public void setHeaderHTMLResullt(HTMLResults results) { _headerHTMLResult = results; }
	public SelectedHTMLResults getSelectedHTMLResult() { return _selectedHTMLResult; }
	public void setSelectedHTMLResult(SelectedHTMLResults results) { _selectedHTMLResult = results; }
	public void setBasePriceObjId(String id) { _basePriceObjId = id; }
	public void setUOMObjId(String id) { _uomObjId = id; }
	public void setResXDItem(XDItem item) { _resXDItem = item; }
	public String getMIId() { return _miId; }
	public void setMIId(String id) { _miId = id; }
	public String getSIId() { return _siId; }
	public void setSIId(String id) { _siId = id; }
	public String getIIId() { return _iiId; }
	public void setIIId(String id) { _iiId = id; }
	public String getMfrObjId() { return _mfrObjId; }
	public void setMfrObjId(String id) { _mfrObjId = id; }
	public String getSupplierObjId() { return _supplierObjId; }
	public void setSupplierObjId(String id) { _supplierObjId = id; }
	public String getConsumerObjId() { return _consumerObjId; }
	public void setConsumerObjId(String id) { _consumerObjId = id; }
	public XDItemSet getComponentItemSet() { return _componentItemSet; }
	public void setComponentItemSet(XDItemSet set) { _componentItemSet = set; }
	public XDItemSet getKitItemSet() { return _kitItemSet; }
	public void setKitItemSet(XDItemSet set) { _kitItemSet = set; }
	public ArrayList getAlternateTypeForItem() { return _alternateTypeForItem; }
	public void setAlternateTypeForItem(ArrayList names) { _alternateTypeForItem = names; }
	public ArrayList getAlternateTypeForValues() { return _alternateTypeForValues; }
	public void setAlternateTypeForValues(ArrayList values) { _alternateTypeForValues = values; }

	public boolean isAceAvailable() throws XDException, DiscoveryException {
		// False until getItemDetails() has loaded at least one technical row. A null type accepts
		// a pattern of any type.
		return _technicalContent != null && _technicalContent.getNumberOfRows() > 0
				&& Alternates.findPattern(_mm, _technicalContent.getXDItem(0), null) != null;
	}

	public boolean getHasMra() throws XDException, DiscoveryException {
		// A null manufacturer part id yields 0 rows and false without running a query; the same
		// holds for the supplier and internal checks below.
		return rows("CSM_ITEM_MRA", "CSM_CLASS_MI_ALT", "CDM_MFR_ITEM_PTR", _mfrPartObjId) > 0;
	}

	public boolean getHasSra() throws XDException, DiscoveryException {
		return rows("CSM_ITEM_SRA", "CSM_CLASS_SI_ALT", "CDM_SUPP_ITEM_PTR", _supplierPartObjId) > 0;
	}

	public boolean getHasIra() throws XDException, DiscoveryException {
		return rows("CSM_ITEM_IRA", "CSM_CLASS_II_ALT", "CDM_INT_ITEM_PTR", _internalPartObjId) > 0;
	}

	public String getAlternateType() { return _alternateType; }
	public void setAlternateType(String type) { _alternateType = type; }
	public XDItemSet getAceAlternateItemSet(String type) { return (XDItemSet)_aceAlternateItemSets.get(type); }
	public void setAceAlternateItemSet(String type, XDItemSet set) { _aceAlternateItemSets.put(type, set); }
	public SavePatternCriteria getAceSearchCriteria(String type) { return (SavePatternCriteria)_aceSearchCriteria.get(type); }
	public void setAceSearchCriteria(String type, SavePatternCriteria crit) { _aceSearchCriteria.put(type, crit); }
	public void setAlternateObject(Alternates alt) { _alternateObject = alt; }

	/**
	 * Paged rows of the custom tab configured as CSM_CUSTOM_TAB_<tabId> (alias and class identifier),
	 * whose CUSTOM_TAB_PARENT is the item's object id.
	 */
	public XDItemSet getCustomTabSet(String tabId) throws XDException, DiscoveryException {
		// Each tab is queried at most once until clearCustomTabSets, including a cached null when
		// the form is missing or no object id exists.
		if (!_customTabSets.containsKey(tabId)) {
			XDForm form = form("CSM_CUSTOM_TAB_" + tabId, "CSM_CUSTOM_TAB_" + tabId);
			XDItemSet set = null;
			if (form != null && _objId != null) {
				HrefUtility.setLiteralStringSearchValue(form.getHelperXDForm(), "CUSTOM_TAB_PARENT", _objId, _mm);
				set = form.getXDItemSet();
				// The batch size comes from personalization, so the set is paged rather than fully
				// fetched.
				set.setBatchSize(_mm.getPersonalize().getResultDisplayBatchSize());
				set.executeQuery();
			}
			_customTabSets.put(tabId, set);
		}
		return (XDItemSet)_customTabSets.get(tabId);
	}
	public void setCustomTabSet(XDItemSet set, String tabId) { _customTabSets.put(tabId, set); }

	public boolean getHasComponent() throws XDException, DiscoveryException {
		// Components and kits share TBL_COMPONENT and differ only in the parent property searched,
		// COMPONENT_PARENT versus KIT_PARENT.
		return rows("CONFIG_COMPONENT", "TBL_COMPONENT", "COMPONENT_PARENT", _objId) > 0;
	}

	public boolean getIskit() throws XDException, DiscoveryException {
		return rows("CONFIG_KITS", "TBL_COMPONENT", "KIT_PARENT", _objId) > 0;
	}

	public boolean getHasAccessory() throws XDException, DiscoveryException {
		// Accessories are found by the supplier part id, not by _objId.
		return rows("CSM_ACCESSORY", "CSM_CLASS_ACC", "CSM_PROP_SUPP_ITEM_PTR", _supplierPartObjId) > 0;
	}

	public void setItemDetailsBOMFlag(boolean flag) { _bomFlag = flag; }
	public void setItemDetailsKITFlag(boolean flag) { _kitFlag = flag; }
	public void setItemDetailsACCFlag(boolean flag) { _accFlag = flag; }
	public void setItemDetailsALTFlag(boolean flag) { _altFlag = flag; }
	public void setItemDetailsMIFlag(boolean flag) { _miFlag = flag; }
	public void setItemDetailsSIFlag(boolean flag) { _siFlag = flag; }
	public void setItemDetailsIIFlag(boolean flag) { _iiFlag = flag; }
	public XDItemSet getSuggestedAltSet() { return _suggestedAltSet; }
	public void setSuggestedAltSet(XDItemSet set) { _suggestedAltSet = set; }
	public void setIsIntegration(boolean flag) { _isIntegration = flag; }

	private XDForm form(String alias, String classIdentifier) throws XDException, DiscoveryException {
		// Callers treat a null form as "not configured" and answer false or 0.
		return _mm.getDiscoverySystemConfigurations().getXDFormByAlias(alias, classIdentifier, false, false, true);
	}

	/**
	 * Whether the supplemental info form configured under the alias lists another row than the item's
	 * for the mapping ids.
	 */
	private boolean alternates(String alias, String mimoObjId, String sisoObjId, String iicoObjId) throws XDException, DiscoveryException {
		XDForm form = form(alias, "CSM_CLASS_SUPPLEMENTAL_INFO");
		if (form == null)
			return false;
		setSearchCriteria(_mm, form, mimoObjId, sisoObjId, iicoObjId);
		// The item's own supplemental row also matches, so one row means no alternate: for
		// example, 2 rows give true and 1 row gives false.
		return form.getXDItemSet().executeQuery() > 1;
	}

	/**
	 * Rows of the configured form whose helper property (DB name, or CSM_PROP_ identifier) is id.
	 */
	private int rows(String alias, String classIdentifier, String propName, String id) throws XDException, DiscoveryException {
		// A null id skips the configuration lookup entirely and counts 0.
		XDForm form = id == null ? null : form(alias, classIdentifier);
		if (form == null)
			return 0;
		XDForm helper = form.getHelperXDForm();
		// The prefix chooses the lookup. For example, "CSM_PROP_MI_PTR" is resolved as an
		// identifier, while "CDM_MFR_ITEM_PTR" is resolved as a DB name.
		XDFormProperty prop = propName.startsWith("CSM_PROP_") ? HrefUtility.getXDFormPropByIdentifier(helper, propName, _mm)
				: helper.getXDFormPropertyByDBName(propName);
		prop.setStringValue(id);
		return form.getXDItemSet().executeQuery();
	}

	/**
	 * An integration VIEW hands the item the mapping ids of the request's first item: the
	 * manufacturer part's in the model manager, the supplier and internal part's as the part ids.
	 * They become the item's mapping ids, and the items they point to its part ids.
	 */
	private void takeIntegrationIds() throws XDException, DiscoveryException {
		// Requires a non-empty list; the first entry comes from the request's first item, and an
		// empty list throws IndexOutOfBoundsException.
		_mimoObjId = (String)_mm.getMfrPartObjId().get(0);
		// The part ids must be copied into the mapping slots before the lines below overwrite them
		// with the pointed-to parts.
		_sisoObjId = _supplierPartObjId;
		_iicoObjId = _internalPartObjId;
		// A null mapping id gives a null part id, because objectRow returns null for it.
		_mfrPartObjId = pointer(_mimoObjId, "CSM_PROP_MI_PTR");
		_supplierPartObjId = pointer(_sisoObjId, "CSM_PROP_SI_PTR");
		_internalPartObjId = pointer(_iicoObjId, "CSM_PROP_EI_PTR");
	}

	/**
	 * The object the mapping object points to through the property identifier; null for no mapping.
	 */
	private String pointer(String mappingObjId, String propIdentifier) throws XDException, DiscoveryException {
		XDItemSet set = objectRow(mappingObjId);
		// A missing row yields null. Otherwise the result is the canonical string value of the
		// pointer property, which is the id of the object pointed to.
		return set == null || set.getNumberOfRows() == 0 ? null
				: set.getCanonicalStringValue(0, HrefUtility.getXDFormPropByIdentifier(set.getXDForm(), propIdentifier, _mm));
	}

	/**
	 * The row of one object, read through the default form of its class; null for an unknown id.
	 */
	private XDItemSet objectRow(String objId) throws XDException {
		// A null id returns null without touching the connection. _conn must already be set
		// through setConnection.
		XDObject obj = objId == null ? null : _conn.getXDObject(objId);
		if (obj == null)
			return null;
		XDForm form = obj.getBottomXDClass().getDefaultXDForm();
		// Fixing the object id on the form limits the query to that one object's row.
		form.setObjectIDProperty(obj);
		XDItemSet set = form.getXDItemSet();
		set.executeQuery();
		return set;
	}
}
