/*
 * Wraps one CSM_LIST catalog row and its CSM_LIST_ROW rows, read and written through Utils on the
 * model manager's connection. A list is loaded from an existing row, either by name through
 * ListManager.lists or by index in a set ListManager already fetched, or created by storing a new
 * row owned by the current user with ROW_COUNT 0. The row methods query the rows again by LIST_PTR
 * each time. The stored ROW_COUNT changes only through updateInfo, which callers run after adding
 * rows.
 */
package com.i2.srm.ui.csm.module.lists;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.xdapi.XDEditOperationENC;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.integration.Utils;
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.srm.ui.csm.module.misc.HTMLResults;
import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * A user's list, kept in the catalog: class CSM_LIST (LIST_NAME, DESCRIPTION, CONTENT_TYPE, SOURCE_TYPE, OWNER,
 * SHARED, ROW_COUNT) and its rows, class CSM_LIST_ROW (LIST_PTR, MFR_PART_PTR, SUPP_PART_PTR, BUYER_PART_PTR,
 * BUYER_SITE_PTR, QTY, PRICE, PRICE_TYPE_PTR).
 */
public class List {

	public ListType _typeObj;
	ModelManager _mm;
	String _objId;
	String _name;
	boolean _personal;

	/**
	 * Opens the existing list with that name.
	 */
	public List(LocaleBuiltin locale, ModelManager mm, String name) throws XDException, DiscoveryException {
		// Takes row 0 of this user's lists with that name, so when several share the name the
		// first row is used.
		this(mm, ListManager.lists(mm, name), 0);
	}

	List(ModelManager mm, XDItemSet lists, int row) throws XDException {
		_mm = mm;
		_objId = lists.getXDItem(row).getObjectID();
		_name = Utils.value(lists, row, "LIST_NAME");
		// Any SHARED value other than "Y", null included, makes the list personal, and
		// ListManager.isAddToListValid allows adding rows only to personal lists.
		_personal = !"Y".equals(Utils.value(lists, row, "SHARED"));
		_typeObj = new ListType(mm, Utils.value(lists, row, "CONTENT_TYPE"), Utils.value(lists, row, "SOURCE_TYPE"));
	}

	/**
	 * Creates a new list.
	 */
	public List(LocaleBuiltin locale, ModelManager mm, String name, String description, String contentType,
			String sourceType) throws XDException, DiscoveryException {
		_mm = mm;
		_name = name;
		// SHARED is not among the stored fields, so the loading constructor also reads this list
		// as personal.
		_personal = true;
		_typeObj = new ListType(mm, contentType, sourceType);
		// The field array alternates name and value; the object id that Utils.store returns for
		// the new row becomes the LIST_PTR that rows() filters on.
		_objId = Utils.store(mm.getConnection(), "CSM_LIST", null, new String[] { "LIST_NAME", name, "DESCRIPTION",
				description, "CONTENT_TYPE", contentType, "SOURCE_TYPE", sourceType, "OWNER",
				mm.getUser().getUserName(), "ROW_COUNT", "0" });
	}

	private XDItemSet rows() throws XDException, DiscoveryException {
		return Utils.rows(_mm.getConnection(), "CSM_LIST_ROW", new String[] { "LIST_PTR", _objId });
	}

	/**
	 * Manufacturer (reference class) object id of list row n.
	 */
	public String getRefClassObjId(LocaleBuiltin locale, Integer row) throws XDException, DiscoveryException {
		// The Integer is unboxed, so a null row throws NullPointerException before any lookup.
		return Utils.value(rows(), row.intValue(), "MFR_PART_PTR");
	}

	/**
	 * Supplier part object id of list row n.
	 */
	public String getRefSupplierObjId(LocaleBuiltin locale, Integer row) throws XDException, DiscoveryException {
		return Utils.value(rows(), row.intValue(), "SUPP_PART_PTR");
	}

	public boolean isPersonal() {
		return _personal;
	}

	public int getNumberOfRows() throws XDException, DiscoveryException {
		return rows().getNumberOfRows();
	}

	public void delete(LocaleBuiltin locale) throws XDException, DiscoveryException {
		// Rows are removed before the list row, and the list is found again by name, so every list
		// of this user with that name is deleted.
		empty(locale);
		XDItemSet lists = ListManager.lists(_mm, _name);
		lists.setEditOperation(XDEditOperationENC.DELETE);
		lists.executeEdit();
	}

	/**
	 * Removes all rows; returns the number removed, null on error.
	 */
	public String empty(LocaleBuiltin locale) throws XDException, DiscoveryException {
		XDItemSet rows = rows();
		rows.setEditOperation(XDEditOperationENC.DELETE);
		// Returns null instead of a count when executeEdit reports false.
		return rows.executeEdit() ? String.valueOf(rows.getNumberOfRows()) : null;
	}

	public void addInternalRow(LocaleBuiltin locale, String mfrPartObjId, String suppPartObjId, String buyerPartObjId,
			String buyerPartSiteObjId, double qty, String price, String priceTypeObjId, Object extra)
			throws XDException, DiscoveryException {
		// qty is stored as its double text, so a quantity of 1 is written as "1.0".
		Utils.store(_mm.getConnection(), "CSM_LIST_ROW", null, new String[] { "LIST_PTR", _objId, "MFR_PART_PTR",
				mfrPartObjId, "SUPP_PART_PTR", suppPartObjId, "BUYER_PART_PTR", buyerPartObjId, "BUYER_SITE_PTR",
				buyerPartSiteObjId, "QTY", String.valueOf(qty), "PRICE", price, "PRICE_TYPE_PTR", priceTypeObjId });
	}

	/**
	 * Adds a row (quantity 1) for each row of the results.
	 */
	public void addRow(LocaleBuiltin locale, HTMLResults results, Object selected, Object quantities, int row)
			throws XDException, DiscoveryException {
		// A null results adds nothing; selected, quantities and row do not pick items, so every
		// result item gets a row with quantity 1 and no price.
		for (int i = 0; results != null && i < results.getItemsCount(); i++) {
			XDItem item = results.getXDItemAtIndex(i);
			// Each pointer call resolves a discovery class label and reads that class's pointer
			// object id from the item, filling manufacturer part, supplier part, buyer part and
			// buyer site in that order.
			addInternalRow(locale, pointer("CSM_CLASS_MI_TO_MO", item), pointer("CSM_CLASS_SI_TO_SO", item),
					pointer("CSM_CLASS_ITEM_TO_CO", item), pointer("TBL_ORGANIZATION_ADDRESS", item), 1, null, null, null);
		}
	}

	private String pointer(String classIdentifier, XDItem item) throws XDException, DiscoveryException {
		return CommonFunc.getClassPointerObjId(_mm.getDiscoveryClasses().getClassLabel(classIdentifier), item, _mm);
	}

	/**
	 * Persists the list information (its row count) after rows were added.
	 */
	public void updateInfo(LocaleBuiltin locale) throws XDException, DiscoveryException {
		// ROW_COUNT is recounted from the stored rows, so it is correct however many rows were
		// added; empty does not update it.
		Utils.store(_mm.getConnection(), "CSM_LIST", _objId, new String[] { "ROW_COUNT",
				String.valueOf(getNumberOfRows()) });
	}
}
