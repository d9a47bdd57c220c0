/*
 * Drives the alternate popups through PageServer after an EDIT request, using the shared script
 * helpers of ItemDetailsTest. AlternateLogic lists other manufacturer items and AlternateSiteLogic
 * lists other sites. Each test opens results row 0, draws a popup and checks the rows it lists and
 * which one is checked. Choosing a row with ALT_OK=Y on getPrevScreenInfo then makes that row the
 * shown item.
 */
package com.i2.srm.ui.csm.module.itemdetails;

import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.P;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.assertInOrder;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.open;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.run;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlternatePopupTest {

	static final String ALT = "page " + P + "itemdetails.AlternateLogic drawPage ";

	/**
	 * Builds a whole page line, which run keeps unprefixed; alt("Supplier", 1) yields query
	 * BASE_CLASS=Supplier+Item&ALTERNATE_TYPE=1, where the + decodes to a space, and form
	 * CURRENT_SCREEN=7.
	 */
	static String alt(String baseClass, int type) {
		return ALT + "BASE_CLASS=" + baseClass + "+Item&ALTERNATE_TYPE=" + type + " CURRENT_SCREEN=7 -";
	}

	@Test
	public void otherManufacturerItemsAndTheChoice() {
		String[] out = run("edit-item.xml", open(0, "SI"), alt("Supplier", 1), "getPrevScreenInfo ALT_OK=Y&ROWID=1 CURRENT_SCREEN=55 -",
				alt("Supplier", 1));
		assertInOrder(out[1], "ITEM_HEADER", "BL-0603-RD", "OBJ_ID = SUP6", "CURRENT_SCREEN = 55", "SUPPLIER_DATA",
				"name=\"select\" value=\"0\" checked", "BL-0603-RD", "name=\"select\" value=\"1\"/>", "KL-0603-R");
		assertInOrder(out[2], "ITEMDETAIL_RESULT", "KL-0603-R");
		// Drawing the popup again after the choice starts from SUP8, with row 1 checked instead of
		// row 0.
		assertInOrder(out[3], "OBJ_ID = SUP8", "value=\"0\"/>", "value=\"1\" checked");
	}

	@Test
	public void baseClassAndTypeChooseTheConfiguration() {
		String[] out = run("edit-item.xml", open(0, "SI"), alt("Supplier", 1), alt("Supplier", 2), alt("Internal", 3), alt("Internal", 4));
		// Supplier type 1 and internal type 3 list KL-0603-R, supplier type 2 lists Plant South,
		// and internal type 4 lists DD-4410.
		assertTrue(out[1].contains("KL-0603-R") && !out[1].contains("Plant South") && !out[1].contains("DD-4410"));
		assertTrue(out[2].contains("Plant South") && !out[2].contains("KL-0603-R"));
		assertTrue(out[3].contains("KL-0603-R") && !out[3].contains("DD-4410"));
		assertTrue(out[4].contains("DD-4410") && !out[4].contains("KL-0603-R"));
	}

	@Test
	public void otherSites() {
		String[] out = run("edit-item.xml", open(0, "MI"), "page " + P + "itemdetails.AlternateSiteLogic drawPage - CURRENT_SCREEN=7 -",
				"getPrevScreenInfo ALT_OK=Y select=1&CURRENT_SCREEN=34 -");
		assertInOrder(out[1], "ITEM_HEADER", "OBJ_ID = SUP6", "CURRENT_SCREEN = 34", "Plant North", "value=\"1\" checked", "Plant South");
		assertInOrder(out[2], "CURRENT_SCREEN = 7", "ITEMDETAIL_RESULT", "Plant South");
	}

	@Test
	public void aListSelectionIsPostedToThePopup() {
		assertInOrder(run("edit-item.xml", open(0, "SI"), "page " + P + "misc.ResultScreensLogic show - - CURRENT_SCREEN_ID=3",
				ALT + "BASE_CLASS=Supplier+Item&ALTERNATE_TYPE=1 CURRENT_SCREEN=3&select_1=on -")[2], "ITEM_HEADER", "PS-5V-2A", "OBJ_ID = SUP5");
	}
}
