package com.i2.srm.ui.csm.module.lists;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.HTMLResults;
import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * A user's list of items (rows pointing at manufacturer, supplier and buyer parts).
 */
public class List {

	public ListType _typeObj;

	/**
	 * Opens the existing list with that name.
	 */
	public List(LocaleBuiltin locale, ModelManager mm, String name) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Creates a new list.
	 */
	public List(LocaleBuiltin locale, ModelManager mm, String name, String description, String contentType,
			String sourceType) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Manufacturer (reference class) object id of list row n.
	 */
	public String getRefClassObjId(LocaleBuiltin locale, Integer row) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Supplier part object id of list row n.
	 */
	public String getRefSupplierObjId(LocaleBuiltin locale, Integer row) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public boolean isPersonal() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public int getNumberOfRows() throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public void delete(LocaleBuiltin locale) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Removes all rows; null means error.
	 */
	public String empty(LocaleBuiltin locale) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public void addInternalRow(LocaleBuiltin locale, String mfrPartObjId, String suppPartObjId, String buyerPartObjId,
			String buyerPartSiteObjId, double qty, String price, String priceTypeObjId, Object extra)
			throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public void addRow(LocaleBuiltin locale, HTMLResults results, Object selected, Object quantities, int row)
			throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Persists the list information after rows were added.
	 */
	public void updateInfo(LocaleBuiltin locale) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
