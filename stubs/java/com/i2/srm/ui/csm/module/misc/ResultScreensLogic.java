// Stand-in for pages of the larger program, which can't be had here: its search results (2), list details (3), list
// manager (4), special price (24) and check price (25) pages, as far as they leave results for this module's toolbar,
// item details and clipboard.
package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.jasper.api.AppLogic;
import com.i2.srm.ui.csm.module.pricing.SpecialPrice;

public class ResultScreensLogic extends AppLogic {

	/**
	 * Shows the screen CURRENT_SCREEN_ID (page value). Search results and list details show the results of the
	 * integration request (screen 30), the list details as the current list, of its content type; the list manager
	 * flags NO_LIST_EXIST when the user has no list. Special price and check price are opened from the current screen
	 * on the rows posted as chosen there (select_ROWID); check price keeps them as its result set and as the pricing
	 * analysis (3990).
	 */
	public void show() throws Exception {
		ModelManager mm = (ModelManager) i2Session.get("MODEL_MANAGER");
		int screen = i2Page.getInt("CURRENT_SCREEN_ID", 0);
		int caller = mm.getCurrentScreenID();
		HTMLResults results = mm.getHTMLResults(30);
		if (screen == 24 || screen == 25) {
			mm.getHTMLResults(caller).processForm(i2Session, i2Locale, i2Request.Form(), caller);
			results = mm.getSelectedHTMLResults(caller).getHTMLResults();
			new SpecialPrice(mm, i2Locale);
		}
		if (screen == 3)
			mm.setListContentType(mm.getListManager(i2Locale).getCurrentList()._typeObj._contentType);
		if (screen == 4) {
			mm.setCurrentScreenID(4);
			i2Page.set("NO_LIST_EXIST", mm.getListManager(i2Locale).getListCount() == 0 ? "YES" : "NO");
		} else if (screen == 25) {
			mm.getArrayOfCheckPriceXMLSuperSets().add(results);
			mm.storeHTMLResults(3990, results);
		} else
			mm.storeHTMLResults(screen, results);
	}
}
