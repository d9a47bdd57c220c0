package com.i2.srm.ui.csm.module.searchresults;

import com.i2.explore.jasper.api.RequestBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;

import java.util.ArrayList;

/**
 * Values of one search: smart search value or advanced (parametric) values.
 */
public class SearchParams {

	boolean _advancedSearch;
	String _smartSearchValue;
	/** String[] { unique identification string, value, uom label } */
	ArrayList _values = new ArrayList();

	public void setAdvancedSearch(boolean advanced) { _advancedSearch = advanced; }
	public void setSmartSearchValue(String value) { _smartSearchValue = value; }

	public void clearValues() {
		_values.clear();
		_smartSearchValue = null;
	}

	/**
	 * (unique identification string, string value, uom label or null, extra); replaces the value of a property
	 * already there.
	 */
	public void addParametricSearchValue(String id, String value, String uom, Object extra) {
		for (int i = 0; i < _values.size(); i++) {
			String[] v = (String[]) _values.get(i);
			if (v[0].equals(id)) {
				v[1] = value;
				v[2] = uom;
				return;
			}
		}
		_values.add(new String[] { id, value, uom });
	}

	/**
	 * Fills the params from the posted advanced-search form: each value is posted under its property's
	 * unique identification string.
	 */
	public void getAdvSearchValues(SessionBuiltin session, RequestBuiltin request, boolean advanced) {
		_advancedSearch = advanced;
		for (int i = 0; i < _values.size(); i++) {
			String[] v = (String[]) _values.get(i);
			v[1] = request.Form().getString(v[0], v[1]);
		}
	}
}
