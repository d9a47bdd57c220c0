package com.i2.srm.ui.csm.module.searchresults;

import com.i2.explore.jasper.api.RequestBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.srm.ui.csm.common.DiscoveryException;

/**
 * Values of one search: smart search value or advanced (parametric) values.
 */
public class SearchParams {

	boolean _advancedSearch;
	String _smartSearchValue;

	public void setAdvancedSearch(boolean advanced) { _advancedSearch = advanced; }
	public void setSmartSearchValue(String value) { _smartSearchValue = value; }

	public void clearValues() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * (unique identification string, string value, uom label or null, extra)
	 */
	public void addParametricSearchValue(String id, String value, String uom, Object extra) {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Fills the params from the posted advanced-search form.
	 */
	public void getAdvSearchValues(SessionBuiltin session, RequestBuiltin request, boolean advanced)
			throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
