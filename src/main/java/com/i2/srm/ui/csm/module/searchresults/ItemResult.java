package com.i2.srm.ui.csm.module.searchresults;

import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * Result of a search on a search form.
 */
public class ItemResult {

	SearchForm _searchForm;
	ModelManager _mm;
	int _batchSize;

	public ItemResult(SearchForm searchForm, ModelManager mm) {
		_searchForm = searchForm;
		_mm = mm;
	}

	public void setBatchSize(int batchSize) { _batchSize = batchSize; }

	public XDItemSet getItemSet() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Runs the search with the given params; the result is read through getItemSet().
	 */
	public void getResultItems(SessionBuiltin session, SearchParams params) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
