package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.jasper.api.PageBuiltin;
import com.i2.explore.jasper.api.RequestBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.CommonFunc;
import com.i2.srm.ui.csm.module.misc.HTMLResults;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Translates between integration Items and catalog rows for one external application: an item value is the
 * form property that the application's Translations give for its tag, an object id is the object of its class
 * that the row points to.
 */
public class ProcessXMLResults {

	/**
	 * Class identifiers of the object ids, in the order of Item.TAGS from ManufacturerPartObjectID on; the buyer
	 * part's site is no pointer of the row.
	 */
	static final String[] ID_CLASSES = { "CSM_CLASS_MI_TO_MO", "CSM_CLASS_SI_TO_SO", "CSM_CLASS_ITEM_TO_CO", null,
			"TBL_BASE_PRICE" };
	static final int IDS = Item.TAGS.length - ID_CLASSES.length;

	ModelManager _mm;
	Translations _translations;

	public ProcessXMLResults(ModelManager mm, String applicationName, String applicationId) throws DiscoveryException {
		_mm = mm;
		_translations = mm.getTranslations(applicationName, applicationId);
		try {
			if (_translations == null) {
				_translations = mm.loadTranslations(mm.getConnection(), applicationName, applicationId);
			}
		} catch (XDException ex) {
			throw new DiscoveryException(ex);
		}
	}

	/**
	 * Request items -> results of the item-details form, one row per item found; records the items' object ids
	 * in the model manager and the base class of the first item on the page. Null when no item is found.
	 */
	public HTMLResults translateItems(SessionBuiltin session, PageBuiltin page, LocaleBuiltin locale, XDForm form,
			ArrayList items) throws XDException, DiscoveryException {
		ArrayList[] ids = { _mm.getMfrPartObjId(), _mm.getSuppPartObjId(), _mm.getBuyerPartObjId(),
				_mm.getBuyerPartSiteObjId() };
		for (int k = 0; k < ids.length; k++) {
			ids[k].clear();
		}
		ArrayList rows = new ArrayList();
		XDItemSet set = form.getXDItemSet();
		for (int i = 0; i < items.size(); i++) {
			Item item = (Item) items.get(i);
			for (int k = 0; k < ids.length; k++) {
				ids[k].add(item.get(IDS + k));
			}
			boolean byValues = translateItem(form, item);
			set.executeQuery();
			for (int r = 0; r < set.getNumberOfRows(); r++) {
				if (byValues ? set.getNumberOfRows() == 1 : isItemRow(item, set.getXDItem(r))) {
					rows.add(set.getXDItem(r));
				}
			}
		}
		if (items.size() > 0) {
			Item first = (Item) items.get(0);
			page.set("BASE_CLASS", first._mfrPartObjectId != null ? "Manufacturer Item"
					: first._supplierPartObjectId != null ? "Supplier Item" : "Internal Item");
		}
		return rows.isEmpty() ? null : new HTMLResults(_mm, locale, rows);
	}

	/**
	 * The row points to every object id the item passes, and the item passes one.
	 */
	private boolean isItemRow(Item item, XDItem row) throws XDException, DiscoveryException {
		boolean passed = false;
		for (int k = 0; k < ID_CLASSES.length; k++) {
			String id = item.get(IDS + k);
			if (id != null && id.length() > 0) {
				if (!id.equals(pointer(k, row))) {
					return false;
				}
				passed = true;
			}
		}
		return passed;
	}

	private String pointer(int k, XDItem row) throws XDException, DiscoveryException {
		return CommonFunc.getClassPointerObjId(_mm.getDiscoveryClasses().getClassLabel(ID_CLASSES[k]), row, _mm);
	}

	/**
	 * Puts the item's identifying values (and its ItemID attributes) into the form as search criteria; true =
	 * ready to query.
	 */
	public boolean translateItem(XDForm form, Item item) throws XDException, DiscoveryException {
		form.clearAllValues();
		Vector values = new Vector();
		for (int j = 0; j < Item.KEYS; j++) {
			values.add(new Attribute(Item.TAGS[j][0], Item.TAGS[j][0], item.get(j), "", ""));
		}
		if (item._idAttributes != null) {
			values.addAll(item._idAttributes);
		}
		XDFormProperty[] props = form.getHelperXDForm().getExpandedXDFormProperties(true);
		boolean ready = false;
		for (int j = 0; j < values.size(); j++) {
			Attribute a = (Attribute) values.get(j);
			ArrayList indexes = translateXMLTag(form, a.getName());
			for (int i = 0; a.getValue() != null && a.getValue().length() > 0 && i < indexes.size(); i++) {
				props[((Integer) indexes.get(i)).intValue()].setStringValue(a.getValue());
				ready = true;
			}
		}
		return ready;
	}

	/**
	 * Rows -> list of Item.
	 */
	public ArrayList translateXDItemSet(LocaleBuiltin locale, XDItemSet itemSet, Document document)
			throws XDException, DiscoveryException {
		ArrayList items = new ArrayList();
		for (int r = 0; r < itemSet.getNumberOfRows(); r++) {
			items.add(toItem(itemSet.getXDItem(r), document));
		}
		return items;
	}

	/**
	 * An Item with the row's translated values, object ids, and its other values as details.
	 */
	private Item toItem(XDItem row, Document document) throws XDException, DiscoveryException {
		Item item = new Item(_mm, document);
		boolean[] used = new boolean[row.getNumberOfColumns()];
		for (int j = 0; j < IDS; j++) {
			ArrayList indexes = translateXMLTag(row.getXDForm(), Item.TAGS[j][0]);
			for (int i = indexes.size() - 1; i >= 0; i--) {
				int c = ((Integer) indexes.get(i)).intValue();
				item.set(j, row.getStringValue(c));
				used[c] = true;
			}
		}
		for (int k = 0; k < ID_CLASSES.length; k++) {
			item.set(IDS + k, pointer(k, row));
		}
		item._detailsAttributes = new Vector();
		for (int c = 0; c < used.length; c++) {
			XDFormProperty prop = row.getXDFormProperty(c);
			if (!used[c] && !prop.isPointer() && !prop.isPointedPrimaryKey() && row.getStringValue(c) != null) {
				item._detailsAttributes.add(new Attribute("Attribute", prop.getLabel(), row.getStringValue(c), "", ""));
			}
		}
		return item;
	}

	/**
	 * Integer indexes into the helper form's expanded properties named by the attribute (see indexes).
	 */
	public ArrayList translateXMLAttribute(XDForm form, Attribute attribute) throws XDException, DiscoveryException {
		return indexes(form.getHelperXDForm(), attribute.getName());
	}

	/**
	 * Integer indexes into the form's expanded properties for the tag's translation.
	 */
	public ArrayList translateXMLTag(XDForm form, String tag) throws XDException, DiscoveryException {
		return indexes(form, _translations.translate(tag));
	}

	/**
	 * Indexes of the properties whose label is the name, or whose unique identification string ends with it: a DB
	 * name, or a path of pointers to a property of another class such as P.Q.X.
	 */
	private ArrayList indexes(XDForm form, String name) throws XDException {
		XDFormProperty[] props = form.getExpandedXDFormProperties(true);
		ArrayList indexes = new ArrayList();
		for (int i = 0; i < props.length; i++) {
			if (name.equals(props[i].getLabel()) || props[i].getUniqueIdentificationString().endsWith("." + name)) {
				indexes.add(Integer.valueOf(i));
			}
		}
		return indexes;
	}

	/**
	 * Selected results -> list of Item, with the quantity posted for each row (qty_ROWID).
	 */
	public ArrayList translateXMLResults(Document document, HTMLResults results, RequestBuiltin request,
			LocaleBuiltin locale) throws DiscoveryException {
		ArrayList items = new ArrayList();
		try {
			for (int i = 0; i < results.getItemsCount(); i++) {
				Item item = toItem(results.getXDItemAtIndex(i), document);
				item._quantity = request.Form().getString("qty_" + results.getRowAtIndex(i));
				items.add(item);
			}
		} catch (XDException ex) {
			throw new DiscoveryException(ex);
		}
		return items;
	}
}
