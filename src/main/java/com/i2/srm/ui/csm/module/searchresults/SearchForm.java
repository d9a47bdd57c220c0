package com.i2.srm.ui.csm.module.searchresults;

import com.i2.explore.xdapi.XDForm;
import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * A search form: the configuration form searched and the session's model manager.
 */
public class SearchForm {

	XDForm _form;
	ModelManager _mm;

	public SearchForm(XDForm form, ModelManager mm) {
		_form = form;
		_mm = mm;
	}
}
