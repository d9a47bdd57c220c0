package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.jasper.api.AppLogic;
import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * Page logic of the integration: processRequest answers the catalog request posted in the form field "xml",
 * sendItems sends the selected results of the current screen back to the pending request. Both put the XML
 * on the page as CATALOG_RESPONSE.
 */
public class CatalogRequestLogic extends AppLogic {

	public void processRequest() throws Exception {
		ModelManager mm = (ModelManager) i2Session.get("MODEL_MANAGER");
		CatalogRequest request = new CatalogRequest(mm);
		request.initialize(i2Locale, i2Request.Form().getString("xml"));
		request.setApplicationId(request._fromID);
		request.setDatabaseLabel(mm.getUser().getDBLabel());
		Setup setup = mm.getSetup(request.getDatabaseLabel());
		if (!setup.isInitialized()) {
			setup.init(mm.getConnection(), mm, i2Server);
		}
		request.setExcaliberLink(i2Request.getServletRequest(), i2Request.getServletResponse(), i2Session);
		CatalogResponseOutbound response = request.process(mm, i2Locale, i2Page, i2App, i2Session);
		if (response._catalogStartPageURL != null) { // a request that opens a screen waits for sendItems
			mm.setCatalogRequest(request);
		}
		i2Page.set("CATALOG_RESPONSE", response);
	}

	public void sendItems() throws Exception {
		ModelManager mm = (ModelManager) i2Session.get("MODEL_MANAGER");
		int screen = mm.getCurrentScreenID();
		mm.getHTMLResults(screen).processForm(i2Session, i2Locale, i2Request.Form(), screen);
		mm.getCatalogRequest().setItems(mm.getSelectedHTMLResults(screen).getHTMLResults(), i2Request, i2Locale);
		i2Page.set("CATALOG_RESPONSE", mm.getCatalogRequest().getXMLString());
	}
}
