package com.i2.srm.ui.csm.module.searchresults;

import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * Result of a search on a search form; the last one run is the session's search result.
 */
public class ItemResult {

	SearchForm _searchForm;
	ModelManager _mm;
	int _batchSize;
	XDItemSet _itemSet;

	public ItemResult(SearchForm searchForm, ModelManager mm) {
		_searchForm = searchForm;
		_mm = mm;
	}

	public void setBatchSize(int batchSize) { _batchSize = batchSize; }

	public XDItemSet getItemSet() {
		return _itemSet;
	}

	/**
	 * Runs the search with the given params (the smart search value on the context searchable property, or
	 * the parametric values by unique identification string); the result is read through getItemSet().
	 */
	public void getResultItems(SessionBuiltin session, SearchParams params) throws XDException {
		XDFormProperty[] props = _searchForm._form.getHelperXDForm().getExpandedXDFormProperties(true);
		boolean smart = !params._advancedSearch && params._smartSearchValue != null;
		for (int i = 0; i < props.length; i++) {
			if (smart && props[i].isContextSearchable()) {
				props[i].setLiteralStringValue(params._smartSearchValue);
				smart = false;
			}
			for (int j = 0; params._advancedSearch && j < params._values.size(); j++) {
				String[] v = (String[]) params._values.get(j);
				if (v[1] != null && v[0].equals(props[i].getUniqueIdentificationString())) {
					props[i].setStringValue(v[1]);
				}
			}
		}
		_itemSet = _searchForm._form.getXDItemSet();
		if (_batchSize > 0) {
			_itemSet.setBatchSize(_batchSize);
		}
		_itemSet.executeQuery();
		_mm.getSearchResultsData()._result = this;
	}
}
