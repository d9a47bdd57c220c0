/*
 * Draws the common toolbar of CommonButtonLogic for several screens after EDIT or search requests
 * and checks which button scripts it prints, and whether they are enabled. It also checks the ids
 * AddToClipBoard puts into OBJ_ID for the shown item or the selected rows.
 */
package com.i2.srm.ui.csm.module.misc;

import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.P;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.assertInOrder;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.open;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.run;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ToolbarAndClipboardTest {

	/**
	 * The screen id goes in the page values, where PageServer turns an all-digit value into an
	 * Integer; BUTTONS + 7 ends in CURRENT_SCREEN_ID=7.
	 */
	static final String BUTTONS = "page " + P + "misc.CommonButtonLogic drawButton - - CURRENT_SCREEN_ID=";
	static final String SCREEN = "page " + P + "misc.ResultScreensLogic show - - CURRENT_SCREEN_ID=";

	@Test
	public void itemDetailsButtonsFollowTheItem() {
		String[] out = run("edit-item.xml", open(0, "SI"), BUTTONS + 7, open(0, "MI"), BUTTONS + 7, open(0, "II"), BUTTONS + 7,
				open(1, "MI"), BUTTONS + 7);
		// SI offers alternate types 1 and 2, and II offers types 3 and 4, the same types alt uses
		// in AlternatePopupTest; MI offers other suppliers and sites, which are disabled for row
		// 1.
		assertInOrder(out[1], "altManufacturers('Supplier Item','1')", "altManufacturers('Supplier Item','2')", "editClicked('3009','false')",
				"editClicked('3003'", "editClicked('3010'");
		assertInOrder(out[3], "altSuppliers()", "altSite()");
		assertInOrder(out[5], "altManufacturers('Internal Item','3')", "altManufacturers('Internal Item','4')");
		assertInOrder(out[7], "disabled\">Change supplier", "disabled\">Change site", "Create");
	}

	@Test
	public void popupAndListButtons() {
		String[] out = run("edit-item.xml", open(0, "SI"), BUTTONS + 55, BUTTONS + 9, SCREEN + 4, BUTTONS + 4, SCREEN + 3, BUTTONS + 3);
		assertTrue(out[1].contains("altSupplierOkClicked"));
		assertTrue(out[2].contains("altSupplierCancelClicked") && !out[2].contains("altSupplierOkClicked"));
		assertInOrder(out[4], "showListDialog(301)", "showListDialog(302)", "showListDialog(303)", "showListDialog(304)",
				"showListDialog(305)", "exportData('ALL',330)", "showListDialog(306)");
		assertInOrder(out[6], "showListDialog(310)", "addToList(312)", "CompareClicked", "i2uiShowMenu('export')", "checkPrices()");
	}

	@Test
	public void resultsButtonsAndMergeWithOneList() {
		// A search request runs first, and its list screen 4 has Merge disabled; the EDIT request
		// then runs in the same session before screen 2 is drawn.
		String[] out = run("search-smart.xml", SCREEN + 4, BUTTONS + 4,
				"page " + P + "integration.CatalogRequestLogic processRequest - xml=@stubs/requests/edit-item.xml -", SCREEN + 2, BUTTONS + 2);
		assertInOrder(out[1], "showListDialog(301)", "disabled\">Merge", "showListDialog(303)");
		assertInOrder(out[4], "CompareClicked", "checkPrices()", "editClicked('3009','true')", "editClicked('3003','true')",
				"i2uiShowMenu('export')", "i2uiShowMenu('addTo')");
	}

	@Test
	public void clipboardIds() {
		String[] out = run("edit-item.xml", open(0, "SI"), "page " + P + "misc.AddToClipBoard addToClipBoard - - -", SCREEN + 2,
				"page " + P + "misc.AddToClipBoard addToClipBoard - select_1=on -",
				"page " + P + "misc.ResultScreensLogic," + P + "misc.AddToClipBoard show,addToClipBoardPricing - select_0=on CURRENT_SCREEN_ID=25",
				SCREEN + 4, "page " + P + "misc.AddToClipBoard addToClipBoard - - -");
		// The shown SI gives SI4, row 1 selected on screen 2 gives SUP5, and row 0 on pricing
		// screen 25 gives SUP6.
		assertTrue(out[1].trim().endsWith("OBJ_ID = &OBJ_ID=SI4"));
		assertTrue(out[3].trim().endsWith("OBJ_ID = &OBJ_ID=SUP5"));
		assertTrue(out[4].trim().endsWith("OBJ_ID = &OBJ_ID=SUP6"));
		assertTrue(out[6].trim().endsWith("OBJ_ID = null")); // a screen with no results
	}
}
