// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;

import java.util.Hashtable;

public class ResultsModel extends ExcaliburComponentModel {
	protected XDItemSet _itemSet;
	protected ResultsModel _rootResultsModel;
	protected Hashtable _selectedObjIdsAndItems = new Hashtable();
	protected Hashtable _selectedRowIdsAndItems = new Hashtable();
	protected String _selectedPattern;
	/** Index of the first row of the current page in the whole result. */
	int _start;
	/** Criteria on the form after setSearchCriteria: property to value. */
	Hashtable _initialCriteria = new Hashtable();
	/** Related form to its model. */
	Hashtable _relatedModels = new Hashtable();

	public ResultsModel(XDConnection con, XDItemSet itemSet, String state, String page, String invokerPage,
			ResultsConfigData configData, boolean selfRegister) throws XDException {
		_itemSet = itemSet;
	}

	public ResultsModel(XDConnection con, XDItemSet itemSet, String state, String page) throws XDException {
		_itemSet = itemSet;
	}

	public ResultsModel(ResultsModel rootResultsModel, ResultsModel ancestorResultsModel, XDItemSet itemSet, String state) throws XDException {
		_rootResultsModel = rootResultsModel;
		_itemSet = itemSet;
	}

	public XDItemSet getXDItemSet() {
		return _itemSet;
	}

	public Hashtable getSelectedObjIdsAndItems() {
		return _selectedObjIdsAndItems;
	}

	public Hashtable getSelectedRowIdsAndItems() {
		return _selectedRowIdsAndItems;
	}

	public void setSelectedPattern(String pattern) {
		_selectedPattern = pattern;
	}

	public boolean isRootResultsModel() {
		return _rootResultsModel == null;
	}

	public ResultsModel getRootResultsModel() {
		return _rootResultsModel == null ? this : _rootResultsModel;
	}
}
