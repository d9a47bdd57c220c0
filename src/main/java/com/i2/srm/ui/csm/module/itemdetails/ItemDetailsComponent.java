package com.i2.srm.ui.csm.module.itemdetails;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.jasper.api.TextBuiltin;
import com.i2.srm.ui.csm.common.DiscoveryConstants;
import com.i2.srm.ui.csm.module.exdkm.SessionUtils;
import com.i2.srm.ui.csm.module.misc.Tab;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.ui.excalibur.ExcaliburEventHandler;
import com.i2.ui.excalibur.ExcaliburException;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.webdriver.rwadmin.pages.PageRequest;

import java.util.Hashtable;

/**
 * Item details component: header item, buttons and tabs of the item shown on screen 7.
 */
public class ItemDetailsComponent extends ExcaliburComponent {

	/**
	 * Tab code names (the item's tab ids), in tab order, and the components shown in tabs.
	 */
	static final String[] TABS = {"GENERAL", "MI", "SI", "II", "COMPONENTS", "KITS", "ALTERNATES", "ACCESSORIES", "BOM", "WHEREUSED", "CUSTOM"};
	static final String[] TAB_COMPONENTS = {null, null, null, null, null, null, null, null, "BOMViewer", "WhereUsed", null};

	/**
	 * The component's event handler (its settings name it): every request builds the model of the
	 * item shown, and a TAB_ID parameter (a tab code name) selects the item's tab.
	 */
	public static class EventHandler extends ExcaliburEventHandler {

		public EventHandler(ExcaliburComponent component) {
			super(component);
		}

		public ExcaliburComponentModel handleEvent(String event, String curStateId, PageRequest request) throws ExcaliburException {
			try {
				return doInitModel(curStateId, request);
			} catch (Exception e) {
				throw new ExcaliburException(e, "eXcalibur: " + e.getMessage());
			}
		}

		public boolean handlRedirectEvents(String event, String curStateId, PageRequest request) {
			return false;
		}

		public ExcaliburComponentModel doInitModel(String curStateId, PageRequest request) throws Exception {
			ItemDetails item = SessionUtils.getModelManager(request.getServletRequest()).getItem();
			String tabId = ExcaliburUtil.getParameter(request, _handler, "TAB_ID");
			if (tabId != null)
				item.setTabId(tabId);
			String type = item.getItemType();
			boolean[] enabled = {true, item._miFlag && !"MI".equals(type), item._siFlag && !"SI".equals(type),
					item._iiFlag && !"II".equals(type), item._bomFlag, item._kitFlag, item._altFlag, item._accFlag, item._bomFlag,
					true, item.getCustomTabSet("CUSTOM") != null};
			String url = SessionUtils.createJasperLink(request.getServletRequest(), request.getServletResponse(),
					DiscoveryConstants.ITEM_DETAILS_TEMPLATE) + "&ITEM_TAB=";
			TextBuiltin text = new LocaleBuiltin().Text();
			Hashtable tabs = new Hashtable();
			for (int i = 0; i < TABS.length; i++) {
				String label = text.getString("ITEM_TAB_" + TABS[i], TABS[i]);
				tabs.put(String.valueOf(i), new Tab(label, enabled[i] ? url + TABS[i] : null, TAB_COMPONENTS[i],
						TABS[i].toLowerCase() + ".gif", label, TABS[i]));
			}
			return new ItemDetailsModel(item, tabs);
		}
	}
}
