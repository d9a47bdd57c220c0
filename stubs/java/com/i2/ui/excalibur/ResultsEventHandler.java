// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.webdriver.rwadmin.pages.PageRequest;

public class ResultsEventHandler extends ExcaliburEventHandler {
	public ResultsEventHandler(ExcaliburComponent handler) {
		super(handler);
	}

	public ExcaliburComponentModel handleEvent(String event, String curStateId, PageRequest request) throws ExcaliburException {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public boolean handlRedirectEvents(String event, String curStateId, PageRequest request) throws Exception {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public void beforeHandleEvent(String event, String curStateId, PageRequest request, ResultsModel model) throws ExcaliburException {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public ResultsModel afterHandleEvent(String event, String curStateId, PageRequest request, ResultsModel model, boolean isRedirected) throws ExcaliburException {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public ExcaliburComponentModel doInitModel(String curStateId, PageRequest request) throws Exception {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	protected ResultsModel createResultsModel(XDConnection conn, XDItemSet itemSet, String curStateId, String page, String invokerPage,
			ResultsConfigData configData, boolean registerToDashboard) throws XDException {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public ResultsModel setSearchCriteria(String curStateId, PageRequest request) throws Exception {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public ResultsModel doSearch(String curStateId, PageRequest request) throws Exception {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public ResultsModel doClearValues(String curStateId, PageRequest request) throws Exception {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public ResultsModel getSavedModel(String curStateId, PageRequest request) throws Exception {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	protected void executeQuery(ResultsModel model) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	protected void mergeFormInput(String curStateId, ResultsModel model, PageRequest request) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	protected void mergeInitialSearchCriteria(ResultsModel model) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	protected void addRelatedForms(XDForm form, String curStateId, ResultsModel rootModel, ResultsModel ancestorModel, PageRequest request) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	protected void setSelectedObjIds(ResultsModel model, PageRequest request) throws Exception {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	protected void storeSelectedObjIdsAndItems(ResultsModel model, PageRequest request) throws Exception {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
