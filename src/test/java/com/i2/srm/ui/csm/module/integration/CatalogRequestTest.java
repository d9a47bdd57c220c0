/*
 * Runs catalog request messages and CatalogRequestLogic page methods through PageServer, one
 * session per call, and checks fragments of the printed XML. A few tests instead call SearchParams
 * or CatalogRequest directly, reaching private members by reflection.
 */
package com.i2.srm.ui.csm.module.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.i2.srm.ui.csm.module.itemdetails.ItemDetailsTest.catalogWith;

import com.i2.explore.jasper.api.PageServer;
import com.i2.srm.ui.csm.module.searchresults.SearchParams;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CatalogRequestTest {

	/**
	 * Runs the catalog requests (message files under stubs/requests) and page methods in one session.
	 */
	private static String run(String... lines) {
		return runOn("stubs/catalog.xml", lines);
	}

	private static String runOn(String catalog, String... lines) {
		StringBuilder script = new StringBuilder("connect buyer\n");
		for (String line : lines) {
			// A line ending in .xml becomes processRequest with that message file under
			// stubs/requests as its xml parameter; any other line is passed on as a method name
			// and parameters.
			script.append("page com.i2.srm.ui.csm.module.integration.CatalogRequestLogic ").append(line.endsWith(".xml")
					? "processRequest - xml=@stubs/requests/" + line + " -" : line).append('\n');
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PageServer.run(catalog, new StringReader(script.toString()), new PrintStream(out));
		// Any ERROR in the output fails the test, with the output as the failure message.
		assertFalse(out.toString(), out.toString().contains("ERROR"));
		return out.toString();
	}

	private static int count(String s, String part) {
		// Limit -1 keeps trailing empty parts, so a match at the very end is counted:
		// "a<Item>b<Item>" splits into three parts and gives 2. The part argument is a regular
		// expression.
		return s.split(part, -1).length - 1;
	}

	@Test
	public void createSetsUpTheSearchOrTheNamedList() {
		String out = run("create.xml", "create-list.xml");
		assertTrue(out.contains("<Status code=\"200\">Success</Status>"));
		assertTrue(out.contains("&amp;PAGE=INTEGRATION_REDIRECT_TEMPLATE&amp;INTEGRATION=YES&amp;USE_RESULTS_PREF_FROM_MM=1"));
		assertTrue(out.contains("&amp;PAGE=LIST_DETAILS_TEMPLATE&amp;INTEGRATION=YES"));
	}

	@Test
	public void editAndViewTranslateTheItems() {
		String out = run("edit.xml", "sendItems - select_0=on&select_1=on&qty_0=250 -", "view.xml",
				"sendItems - select_0=on -");
		assertTrue(out.contains("PAGE=LIST_DETAILS_TEMPLATE"));
		assertTrue(out.contains("<ManufacturerPartNumber>BC-100N-50V</ManufacturerPartNumber>"));
		assertTrue(out.contains("<SupplierName>Delta Distribution</SupplierName><SupplierPartNumber>DD-0815</SupplierPartNumber>"));
		assertTrue(out.contains("<Quantity>250</Quantity>"));
		assertTrue(out.contains("PAGE=ITEM_DETAILS_TEMPLATE&amp;INTEGRATION=YES&amp;BASE_CLASS=Manufacturer Item"));
		// Two items are selected from the edit request and one from the view request.
		assertEquals(3, count(out, "<Item>"));
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void anItemsPriceTypeIdIsNoSiteId() throws Exception {
		// The catalog is built by catalogWith from the marker and an extra CSM_CONFIG entry for
		// INTERNAL_ITEM_TO_SITE.
		String out = runOn(catalogWith(tmp, "<!-- end of common -->", "<object class=\"CSM_CONFIG\" CFG_TYPE=\"CLASS\" "
				+ "CFG_ALIAS=\"INTERNAL_ITEM_TO_SITE\" CFG_NAME=\"Internal Part\"/>"), "edit.xml", "sendItems - select_0=on -");
		assertTrue(out.contains("<BuyerPartObjectID>IICO3</BuyerPartObjectID>"));
		// With that entry, the buyer part id is reported and no price type id is.
		assertFalse(out.contains("<PriceTypeObjectID>"));
	}

	@Test
	public void validateGivesEachItemItsStatusAndLeavesTheEditPending() {
		String out = run("edit.xml", "validate.xml", "validate-price.xml", "sendItems - select_1=on -");
		// Expected status codes in output order; a repeated code such as 401 must appear again for
		// each repeat.
		String[] codes = { "400", "401", "401", "403", "404", "402", "401", "400" };
		int at = 0;
		for (int i = 0; i < codes.length; i++) {
			// Each search starts just after the previous hit, so the codes must occur in this
			// order.
			at = out.indexOf("<Status code=\"" + codes[i] + "\">", at + 1);
			assertTrue(codes[i], at > 0);
		}
		assertTrue(out.contains("<CatalogRequest operation=\"EDIT\""));
		assertTrue(out.contains("<ReturnURL><URL>http://purchasing.example/po/4411</URL></ReturnURL>"));
	}

	@Test
	public void aSearchValueReplacesTheValueOfItsProperty() throws Exception {
		SearchParams params = new SearchParams();
		params.addParametricSearchValue("SUPP_NAME", "Coastal*", null, null);
		params.addParametricSearchValue("SITE_ID", "Plant North", null, null);
		params.addParametricSearchValue("SUPP_NAME", "Brightline*", null, null);
		// _values has package access in another package, so it is reached through reflection.
		Field values = SearchParams.class.getDeclaredField("_values");
		values.setAccessible(true);
		List list = (List) values.get(params);
		// Adding SUPP_NAME again replaced its entry in place, so two entries remain and the first
		// holds the later value.
		assertEquals(2, list.size());
		assertEquals("Brightline*", ((String[]) list.get(0))[1]);
	}

	@Test
	public void searchReturnsTheItemsFound() {
		String out = run("search.xml");
		assertEquals(3, count(out, "<ManufacturerName>Acme Components</ManufacturerName>"));
		assertFalse(out.contains("StartPageURL"));
		out = run("search-smart.xml");
		assertEquals(2, count(out, "<Item>"));
		assertTrue(out.contains("<ManufacturerPartNumber>BR-10K-0805</ManufacturerPartNumber>"));
	}

	@Test
	public void aWrongSecurityIdGives500AndNothingElse() {
		String out = run("wrong-security.xml");
		assertTrue(out.contains("<Status code=\"500\">"));
		assertFalse(out.contains("StartPageURL"));
	}

	@Test
	public void batchSizeAndContentTypeDefaults() throws Exception {
		CatalogRequest request = new CatalogRequest(null);
		request.initialize(null, "<dXML><CatalogRequest operation=\"SEARCH\"><Items><ContentType type=\"ITEMS\"/></Items>"
				+ "</CatalogRequest></dXML>");
		// An ITEMS content type is reported as MANUFACTURER_ITEM.
		assertEquals("MANUFACTURER_ITEM", request.getContentType());
		Method batchSize = CatalogRequest.class.getDeclaredMethod("getBatchSize");
		batchSize.setAccessible(true);
		// getBatchSize is private. It gives 15 when the message sets no batch size or the value is
		// -2, and 4 for "4".
		assertEquals(15, batchSize.invoke(request));
		request._batchSize = "-2";
		assertEquals(15, batchSize.invoke(request));
		request._batchSize = "4";
		assertEquals(4, batchSize.invoke(request));
	}
}
