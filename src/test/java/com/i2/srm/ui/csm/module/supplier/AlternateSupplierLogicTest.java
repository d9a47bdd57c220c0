package com.i2.srm.ui.csm.module.supplier;

import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.P;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.assertInOrder;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.open;
import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.run;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.i2.explore.jasper.api.PageServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AlternateSupplierLogicTest {

	static final String DRAW = "page " + P + "supplier.AlternateSupplierLogic drawPage - CURRENT_SCREEN=";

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
		File catalog = tmp.newFile("catalog.xml");
		Files.write(catalog.toPath(), new String(Files.readAllBytes(Paths.get("stubs/catalog.xml")), "UTF-8")
				.replaceAll("<object [^>]*CFG_ALIAS=\"CSM_LIST_CHG_SUPPLIER\"[^>]*>", "").getBytes("UTF-8"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PageServer.run(catalog.getPath(), new StringReader("connect buyer\npage " + P + "integration.CatalogRequestLogic processRequest - "
				+ "xml=@stubs/requests/edit-item.xml -\npage " + P + "itemdetails.ItemDetailsLogic " + open(0, "SI") + "\n" + DRAW + 7 + " -\n"),
				new PrintStream(bytes));
		String page = bytes.toString();
		assertFalse(page, page.contains("ERROR"));
		assertInOrder(page.substring(page.lastIndexOf("> ")), "ITEM_HEADER", "OBJ_ID = SUP6");
		assertFalse(page.substring(page.lastIndexOf("> ")).contains("SUPPLIER_DATA"));
	}
}
