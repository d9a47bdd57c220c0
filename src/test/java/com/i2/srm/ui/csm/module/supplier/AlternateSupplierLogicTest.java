/*
 * Tests the popup of other suppliers' parts for the shown item. Drawn on screen 7, it lists the
 * current part and the alternates, and choosing one with ALT_OK=Y replaces the shown part. It also
 * covers the cases where the popup lists nothing.
 */
package com.i2.srm.ui.csm.module.supplier;

import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.P;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.assertInOrder;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.catalogWith;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.open;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.run;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.runOn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AlternateSupplierLogicTest {

	static final String DRAW = "page " + P + "supplier.AlternateSupplierLogic drawPage - CURRENT_SCREEN=";

	/**
	 * A fresh folder per test is needed because catalogWith creates catalog.xml in it on each
	 * call.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void otherSupplierPartsAndTheChoice() {
		String[] out = run("edit-item.xml", open(0, "SI"), DRAW + "7 -",
				"getPrevScreenInfo ALT_OK=Y select=1&PREVIOUS_SCREEN=7&CURRENT_SCREEN=9 -", "page " + P + "misc.AddToClipBoard addToClipBoard - - -");
		assertInOrder(out[1], "ITEM_HEADER", "OBJ_ID = SUP6", "CURRENT_SCREEN = 9", "value=\"0\" checked", "CS-7730", "value=\"1\"/>", "DD-4410");
		assertInOrder(out[2], "ITEMDETAIL_RESULT", "DD-4410", "Delta Distribution", "0.07");
		assertTrue(out[3].trim().endsWith("OBJ_ID = &OBJ_ID=SI5"));
	}

	@Test
	public void noRowChosenInTheListOrNoSupplierPartFormShowsNoAlternates() throws Exception {
		String[] out = run("edit-item.xml", "page " + P + "misc.ResultScreensLogic show - - CURRENT_SCREEN_ID=3", DRAW + 3 + " -");
		assertTrue(out[1].trim().endsWith("SUPPLIER_DATA = null"));
		// The catalog copy lacks the object tag whose CFG_ALIAS is CSM_LIST_CHG_SUPPLIER;
		// SUPPLIER_DATA is then not set at all, whereas a list screen with no row chosen sets it
		// to null.
		out = runOn(catalogWith(tmp, "<object [^>]*CFG_ALIAS=\"CSM_LIST_CHG_SUPPLIER\"[^>]*>", ""), "edit-item.xml", open(0, "SI"),
				DRAW + "7 -");
		assertInOrder(out[1], "ITEM_HEADER", "OBJ_ID = SUP6");
		assertFalse(out[1].contains("SUPPLIER_DATA"));
	}
}
