// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDRelationPath;
import com.i2.ui.utils.UIHelper;
import com.i2.webdriver.rwadmin.pages.PageRequest;

public class ResultsEventHandler extends ExcaliburEventHandler {
	public ResultsEventHandler(ExcaliburComponent handler) {
		super(handler);
	}

	/**
	 * Builds the model through doInitModel on load/init, or when none is saved; then refresh, next
	 * and prev; any other event e goes to a public do<E>(String, PageRequest) when there is one
	 * (search to doSearch, clearValues to doClearValues). The rows posted as row_selection, on
	 * select or with any event, become the selection of the current page first.
	 */
	public ExcaliburComponentModel handleEvent(String event, String curStateId, PageRequest request) throws ExcaliburException {
		try {
			ResultsModel model = getSavedModel(curStateId, request);
			if (!eventTargetedForThisComponent(request))
				return model;
			beforeHandleEvent(event, curStateId, request, model);
			if (model != null && (event.equals("select") || request.getParameterValues("row_selection") != null)) {
				setSelectedObjIds(model, request);
				storeSelectedObjIdsAndItems(model, request);
			}
			if (model == null || event.equals("load") || event.equals("init"))
				model = (ResultsModel) doInitModel(curStateId, request);
			else if (event.equals("refresh"))
				executeQuery(model);
			else if (event.equals("next") || event.equals("prev"))
				movePage(model, event.equals("next"));
			else if (!event.equals("noop") && !event.equals("select")) {
				Method m = null;
				try {
					m = getClass().getMethod("do" + Character.toUpperCase(event.charAt(0)) + event.substring(1), String.class, PageRequest.class);
				} catch (NoSuchMethodException e) {
				}
				if (m != null)
					model = (ResultsModel) m.invoke(this, curStateId, request);
			}
			return afterHandleEvent(event, curStateId, request, model, request.isRedirected());
		} catch (Exception e) {
			Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
			Exception cause = t instanceof Exception ? (Exception) t : e;
			throw new ExcaliburException(cause, "eXcalibur: " + cause.getMessage());
		}
	}

	public boolean handlRedirectEvents(String event, String curStateId, PageRequest request) throws Exception {
		return false;
	}

	public void beforeHandleEvent(String event, String curStateId, PageRequest request, ResultsModel model) throws ExcaliburException {
	}

	public ResultsModel afterHandleEvent(String event, String curStateId, PageRequest request, ResultsModel model, boolean isRedirected) throws ExcaliburException {
		return model;
	}

	/**
	 * Queries the form the settings name (searchClass, searchForm, batchSize) with the criteria that
	 * setSearchCriteria sets once the new model is saved; those criteria are the initial ones.
	 */
	public ExcaliburComponentModel doInitModel(String curStateId, PageRequest request) throws Exception {
		Properties s = _handler._settings;
		XDConnection conn = UIHelper.getSavedXDConnection(request);
		XDForm form = conn.getXDClassByName(s.getProperty("searchClass")).getXDFormByName(s.getProperty("searchForm"));
		XDItemSet set = form.getXDItemSet();
		set.setBatchSize(Integer.parseInt(s.getProperty("batchSize")));
		ResultsModel model = createResultsModel(conn, set, curStateId, UIHelper.getInvokedPage(request),
				ExcaliburUtil.getParameter(request, _handler, "invokerPage"), (ResultsConfigData) _handler.getConfigDataSource(), false);
		ExcaliburUtil.setModel(curStateId, _handler.getComponentName(), request, model);
		setSearchCriteria(curStateId, request);
		XDFormProperty[] props = form.getExpandedXDFormProperties(true);
		for (int i = 0; i < props.length; i++)
			if (props[i].getStringValue() != null)
				model._initialCriteria.put(props[i], props[i].getStringValue());
		if (form.isCompound())
			addRelatedForms(form, curStateId, model, model, request);
		executeQuery(model);
		return model;
	}

	protected ResultsModel createResultsModel(XDConnection conn, XDItemSet itemSet, String curStateId, String page, String invokerPage,
			ResultsConfigData configData, boolean registerToDashboard) throws XDException {
		return new ResultsModel(conn, itemSet, curStateId, page, invokerPage, configData, registerToDashboard);
	}

	public ResultsModel setSearchCriteria(String curStateId, PageRequest request) throws Exception {
		return getSavedModel(curStateId, request);
	}

	public ResultsModel doSearch(String curStateId, PageRequest request) throws Exception {
		ResultsModel model = getSavedModel(curStateId, request);
		mergeFormInput(curStateId, model, request);
		model = model.getRootResultsModel();
		executeQuery(model);
		return model;
	}

	public ResultsModel doClearValues(String curStateId, PageRequest request) throws Exception {
		ResultsModel model = getSavedModel(curStateId, request).getRootResultsModel();
		model.getSelectedObjIdsAndItems().clear();
		model.getSelectedRowIdsAndItems().clear();
		model.getXDItemSet().getXDForm().clearAllValues(true);
		if (((ResultsConfigData) _handler.getConfigDataSource()).isClearOnlyUserEnteredSearchCriteria())
			mergeInitialSearchCriteria(model);
		executeQuery(model);
		return model;
	}

	public ResultsModel getSavedModel(String curStateId, PageRequest request) throws Exception {
		return (ResultsModel) ExcaliburUtil.getModel(curStateId, _handler.getComponentName(), request);
	}

	protected void executeQuery(ResultsModel model) throws XDException {
		model.getXDItemSet().executeQuery();
		model._start = 0;
	}

	private void movePage(ResultsModel model, boolean next) throws XDException {
		XDItemSet set = model.getXDItemSet();
		int rows = set.getNumberOfRows();
		if (next && model._start + rows < set.getTotalItemCount()) {
			set.getNextPage();
			model._start += rows;
		} else if (!next && model._start > 0) {
			set.getPreviousPage();
			model._start -= set.getNumberOfRows();
		}
	}

	/**
	 * Sets each search property of the form that the request posts under its DB name (an empty
	 * value clears it).
	 */
	protected void mergeFormInput(String curStateId, ResultsModel model, PageRequest request) throws XDException {
		XDFormProperty[] props = model.getXDItemSet().getXDForm().getExpandedXDFormProperties(true);
		for (int i = 0; i < props.length; i++) {
			String value = ExcaliburUtil.getParameter(request, _handler, props[i].getDBName());
			if (value != null)
				props[i].setStringValue(value.length() == 0 ? null : value);
		}
	}

	protected void mergeInitialSearchCriteria(ResultsModel model) throws XDException {
		for (Iterator i = model._initialCriteria.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			((XDFormProperty) e.getKey()).setStringValue((String) e.getValue());
		}
	}

	/**
	 * Gives the ancestor a related model for each related form that the form's properties lead to
	 * (the default form of the class reached, on the path to it), and so on down.
	 */
	protected void addRelatedForms(XDForm form, String curStateId, ResultsModel rootModel, ResultsModel ancestorModel, PageRequest request) throws XDException {
		XDFormProperty[] props = form.getExpandedXDFormProperties(false);
		for (int i = 0; i < props.length; i++) {
			XDRelationPath path = props[i].getXDRelationPath();
			XDForm related = path == null ? null : form.getHelperXDForm().getRelatedXDForm(props[i].getBaseXDClass().getDefaultXDForm().getName(), path);
			if (related != null && !ancestorModel._relatedModels.containsKey(related)) {
				ResultsModel model = new ResultsModel(rootModel, ancestorModel, related.getXDItemSet(), curStateId);
				ancestorModel._relatedModels.put(related, model);
				if (related.isCompound())
					addRelatedForms(related, curStateId, rootModel, model, request);
			}
		}
	}

	/**
	 * Drops the rows of the current page from the selection tables.
	 */
	protected void setSelectedObjIds(ResultsModel model, PageRequest request) throws Exception {
		XDItemSet set = model.getXDItemSet();
		for (int row = 0; row < set.getNumberOfRows(); row++)
			if (set.getXDObject(row).getObjectID() != null)
				model.getSelectedObjIdsAndItems().remove(set.getXDObject(row).getObjectID());
		model.getSelectedRowIdsAndItems().clear();
	}

	/**
	 * Puts the rows of the current page posted as row_selection (row numbers) into the selection
	 * tables: object id to item, and row number to item.
	 */
	protected void storeSelectedObjIdsAndItems(ResultsModel model, PageRequest request) throws Exception {
		String[] rows = request.getParameterValues("row_selection");
		for (int i = 0; rows != null && i < rows.length; i++) {
			XDItem item = model.getXDItemSet().getXDItem(Integer.parseInt(rows[i]));
			model.getSelectedRowIdsAndItems().put(rows[i], item);
			if (item.getObjectID() != null)
				model.getSelectedObjIdsAndItems().put(item.getObjectID(), item);
		}
	}
}
