package com.i2.srm.ui.csm.module.searchresults;

import com.i2.srm.ui.csm.module.misc.SubmitBar;

/**
 * Search state of the session: result, search params, find-page preference and submit bar.
 */
public class SearchResultsData {

	SearchParams _searchParams = new SearchParams();
	SearchParams _oldSearchParams;
	SearchPreference _findPageSearchPref;
	SubmitBar _submitBar;
	ItemResult _result;

	/**
	 * The last search run (ItemResult.getResultItems); null before.
	 */
	public ItemResult getResult() {
		return _result;
	}

	public SearchParams getSearchParams() { return _searchParams; }
	public void setSearchParams(SearchParams params) { _searchParams = params; }
	public void setOldSearchParams(SearchParams params) { _oldSearchParams = params; }
	public void setFindPageSearchPref(SearchPreference pref) { _findPageSearchPref = pref; }
	public void setSubmitBar(SubmitBar submitBar) { _submitBar = submitBar; }
}
