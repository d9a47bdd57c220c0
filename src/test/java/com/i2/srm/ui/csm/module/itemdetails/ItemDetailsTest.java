/*
 * Tests ItemDetailsLogic and ItemDetailsComponent by writing a script of page and component lines,
 * running it through PageServer.run against a catalog file, and asserting on each line's echoed
 * output. The script made by run always connects as buyer and processes a catalog request from
 * stubs/requests first, so later lines see its results rows. The static helpers are shared with
 * the module's other test classes. Outputs are the KEY = value lines a page sets and the XML or
 * HTML a component or drawing method prints, checked for presence and order rather than exact
 * text.
 */
package com.i2.srm.ui.csm.module.itemdetails;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.i2.explore.jasper.api.PageServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ItemDetailsTest {

	public static final String P = "com.i2.srm.ui.csm.module.";
	/**
	 * PageServer keeps components by name, so every COMPONENT line in one run reaches the same
	 * itemDetails instance; the tab name appended becomes its TAB_ID parameter.
	 */
	public static final String COMPONENT = "component " + P + "itemdetails.ItemDetailsComponent itemDetails TAB_ID=";

	/**
	 * Opens results row 0 (catalog item SUP6, an LED) or 1 (SUP5, a power supply) of the EDIT request
	 * as the base class.
	 */
	public static String open(int row, String baseClass) {
		// The row goes in the query and CURRENT_SCREEN=30 in the form: open(1, "MI") gives
		// "getPrevScreenInfo ROWID=1&BASE_CLASS=MI CURRENT_SCREEN=30 -", which run prefixes with
		// the ItemDetailsLogic page class.
		return "getPrevScreenInfo ROWID=" + row + "&BASE_CLASS=" + baseClass + " CURRENT_SCREEN=30 -";
	}

	/**
	 * Runs the catalog request, then the lines (item details page lines without their start, or whole
	 * lines), and returns the output of each line.
	 */
	public static String[] run(String request, String... lines) {
		return runOn("stubs/catalog.xml", request, lines);
	}

	public static String[] runOn(String catalog, String request, String... lines) {
		StringBuilder script = new StringBuilder("connect buyer\npage " + P
				+ "integration.CatalogRequestLogic processRequest - xml=@stubs/requests/" + request + " -\n");
		for (String line : lines)
			script.append(line.matches("(page|component) .*") ? line : "page " + P + "itemdetails.ItemDetailsLogic " + line).append('\n');
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PageServer.run(catalog, new StringReader(script.toString()), new PrintStream(out));
		// PageServer prints ERROR both for a failing line and for a failed run, so any failure
		// stops the test with the whole output as its message.
		assertFalse(out.toString(), out.toString().contains("ERROR"));
		String[] parts = out.toString().split("\n> ");
		return Arrays.copyOfRange(parts, parts.length - lines.length, parts.length);
	}

	/**
	 * A copy of the sample catalog in the folder, with the regular expression's matches replaced; its path.
	 */
	public static String catalogWith(TemporaryFolder folder, String regex, String replacement) throws IOException {
		// TemporaryFolder.newFile refuses a name that already exists, so this can be called once
		// per folder, which is once per test when the folder is a rule.
		File catalog = folder.newFile("catalog.xml");
		Files.write(catalog.toPath(), new String(Files.readAllBytes(Paths.get("stubs/catalog.xml")), "UTF-8")
				.replaceAll(regex, replacement).getBytes("UTF-8"));
		return catalog.getPath();
	}

	public static String last(String request, String... lines) {
		return run(request, lines)[lines.length - 1];
	}

	public static void assertInOrder(String out, String... parts) {
		// Each search resumes one character after where the previous part started, not after it
		// ended, so parts must start in order but may overlap: in "abcd", parts "abc" then "bcd"
		// both pass.
		for (int i = 0, at = 0; i < parts.length; i++, at++)
			assertTrue(parts[i] + " in " + out, (at = out.indexOf(parts[i], at)) >= 0);
	}

	@Test
	public void opensTheItemOfAViewRequest() {
		String out = last("view.xml", "getPrevScreenInfo BASE_CLASS=Supplier+Item - -");
		assertInOrder(out, "ITEM_SI_FLAG = true", "CURRENT_SCREEN = 7", "CS-5120", "ED_RESULTS = null");
	}

	@Test
	public void opensTheItemOfAViewRequestAsAManufacturerItemWithItsOwnIds() {
		String[] out = run("view.xml", "getPrevScreenInfo BASE_CLASS=Manufacturer+Item - -", "page " + P + "misc.AddToClipBoard addToClipBoard - - -");
		assertInOrder(out[0], "ITEM_MI_FLAG = true", "BC-100N-50V", "ED_RESULTS = null");
		assertTrue(out[1].trim().endsWith("OBJ_ID = &OBJ_ID=MI3"));
	}

	@Test
	public void opensAResultsRowWithItsEDData() {
		String out = last("edit-item.xml", open(0, "MI"));
		assertInOrder(out, "ITEM_ACCESSORY_FLAG = false", "ITEM_ALTERNATE_FLAG = true", "IMAGE_PATH = led0603.png",
				"ITEMDETAIL_RESULT", "BL-0603-RD",
				"MIL_OBJ_ID = MIL1", "M19500/10-R", "MIL_PRESENT = true", "VIP_PRESENT = true");
	}

	@Test
	public void baseClassCodesAndTheDefault() {
		// Each pair is a base class code and the clipboard id expected for row 0; the unknown code
		// XX yields MI6, the id componentXml shows for MI.
		String[][] cases = {{"SI", "SI4"}, {"II", "II4"}, {"XX", "MI6"}};
		for (String[] c : cases)
			assertTrue(c[0], last("edit-item.xml", open(0, c[0]), "page " + P + "misc.AddToClipBoard addToClipBoard - - -")
					.contains("OBJ_ID = &OBJ_ID=" + c[1]));
	}

	@Test
	public void historyKeepsTheFirstItemAndPutsNewOnesSecond() {
		// Row 1 is opened first, then row 0; RESTORE_LEVEL=1 brings back row 0 (BL-0603-RD) and
		// level 0 the first item (PS-5V-2A). Opening row 0 as SI then replaces level 1, which
		// afterwards shows SI's accessory flag.
		String[] out = run("edit-item.xml", open(1, "MI"), open(0, "MI"), "getPrevScreenInfo RESTORE=Y&RESTORE_LEVEL=1 - -",
				"getPrevScreenInfo RESTORE=Y&RESTORE_LEVEL=0 - -", open(0, "SI"), "getPrevScreenInfo RESTORE=Y&RESTORE_LEVEL=1 - -");
		assertTrue(out[2].contains("BL-0603-RD") && out[3].contains("PS-5V-2A"));
		assertTrue(out[5].contains("ITEM_ACCESSORY_FLAG = true"));
	}

	@Test
	public void opensAnItemFromSpecialAndCheckPrice() {
		String screen = "page " + P + "misc.ResultScreensLogic show - - CURRENT_SCREEN_ID=2";
		// Both classes share the line's builtins; show runs on ResultScreensLogic and
		// getPrevScreenInfo on ItemDetailsLogic, the first class having each. The value 24 is all
		// digits, so the page value becomes an Integer.
		String prices = "page " + P + "misc.ResultScreensLogic," + P + "itemdetails.ItemDetailsLogic show,getPrevScreenInfo ";
		String[] out = run("edit-item.xml", screen, prices + "ROWID=1&BASE_CLASS=MI select_1=on&CURRENT_SCREEN=24 CURRENT_SCREEN_ID=24",
				screen, prices + "ROWID=0&OBJID=SUP6&BASE_CLASS=SI select_0=on&CURRENT_SCREEN=25 CURRENT_SCREEN_ID=25");
		assertInOrder(out[1], "ITEM_COMPONENT_FLAG = true", "CURRENT_SCREEN = 7", "PS-5V-2A");
		assertInOrder(out[3], "ITEM_SI_FLAG = true", "CURRENT_SCREEN = 7", "BL-0603-RD", "CS-7730");
	}

	@Test
	public void componentsAndKits() {
		// Comma-separated methods run in order on the same page values, so getPrevScreenInfo loads
		// the item before each table is drawn.
		String[] out = run("edit-item.xml", open(1, "MI"), "getPrevScreenInfo,drawComponentTable - - -",
				"getPrevScreenInfo,drawKitTable - - -", "getPrevScreenInfo,drawMI,drawSI,drawII - - -");
		assertInOrder(out[0], "ITEM_COMPONENT_FLAG = true", "ITEM_KIT_FLAG = true");
		assertInOrder(out[1], "CompareClicked", "RECORD_FOUND = Y", "COMMON_DISPLAY", "RC0805-10K", "<td>4</td>", "BL-0603-RD", "<td>2</td>");
		assertInOrder(out[2], "button disabled\">Compare", "RECORD_FOUND = Y", "COMMON_DISPLAY", "RC0805-10K", "<td>4</td>");
		assertTrue(out[3].contains("RECORD_FOUND = Y"));
	}

	@Test
	public void alternateTypesComeInTheirOrder() {
		assertInOrder(last("edit-item.xml", open(0, "MI"), "getPrevScreenInfo,getAlternateTypeList - - -"),
				"DISPLAY_EMPTY_MESSAGE = true", "value=\"00\" selected", "Downgrade", "Equivalent", "Upgrade", "Form fit function",
				"Functional", "Manufacturer recommended", "Supplier recommended", "Internally recommended");
	}

	@Test
	public void alternatesOfEachType() {
		String[] out = run("edit-item.xml", open(0, "MI"), "getPrevScreenInfo,drawAlternateTable - SELECT_ALTERNATES=Equivalent -",
				"getPrevScreenInfo,setDirectAtlTabPage,drawAlternateTable - SELECT_ALTERNATES=Manufacturer+recommended"
						+ "&ALTERNATE_SEARCH_CLICK=X ITEM_DIRECT_ALT_TAB_PAGE=true",
				"getPrevScreenInfo,drawAlternateTable - SELECT_ALTERNATES=Supplier+recommended -",
				"getPrevScreenInfo,drawAlternateTable - SELECT_ALTERNATES=Internally+recommended -",
				open(1, "MI"), "getPrevScreenInfo,drawAlternateTable - SELECT_ALTERNATES=Equivalent -");
		assertInOrder(out[1], "CURRENT_SCREEN = 17", "\"Equivalent\" selected", "RECORD_FOUND = Y", "Display on result page");
		for (int i = 2; i < 5; i++)
			assertTrue(out[i].contains("RECORD_FOUND = Y"));
		// "NO_RECORD_FOUND = Y" itself contains RECORD_FOUND, so only a line starting with
		// RECORD_FOUND is ruled out.
		assertTrue(out[6].contains("NO_RECORD_FOUND = Y") && !out[6].contains("\nRECORD_FOUND"));
	}

	@Test
	public void manufacturerSupplierAndInternalInfo() {
		String[] out = run("edit-item.xml", open(0, "MI"), COMPONENT + "SI", "getPrevScreenInfo,drawMSIInfo IS_ORG=Y - SI=SI&MI=MI&II=II",
				open(0, "II"), COMPONENT + "MI", "getPrevScreenInfo,drawMSIInfo - - SI=SI&MI=MI&II=II");
		assertTrue(out[2].contains("RECORD_FOUND = Y") && out[5].contains("RECORD_FOUND = Y"));
	}

	@Test
	public void supplierManufacturerAndInternalTabsListTheRelatedItems() {
		String msi = "getPrevScreenInfo,drawMSIInfo - - SI=SI&MI=MI&II=II";
		String[] out = run("view-resistor.xml", "getPrevScreenInfo BASE_CLASS=Manufacturer+Item - -", COMPONENT + "SI", msi, COMPONENT + "II", msi);
		String[] more = run("edit-item.xml", open(0, "SI"), COMPONENT + "MI", msi, open(1, "MI"), COMPONENT + "SI", msi);
		String suppliers = out[2].substring(out[2].indexOf("COMMON_DISPLAY"));
		assertInOrder(suppliers, "CS-4711", "Coastal Supply", "DD-0815", "Delta Distribution");
		assertFalse(suppliers.contains("RC0805-10K"));
		assertInOrder(out[4], "COMMON_DISPLAY", "P-1000", "Plant North", "P-1000", "Plant South");
		assertInOrder(more[2], "COMMON_DISPLAY", "BL-0603-RD", "Brightline Electronics");
		assertFalse(more[5].contains("RECORD_FOUND") || more[5].contains("COMMON_DISPLAY"));
	}

	@Test
	public void accessoriesAndGeneral() {
		String[] out = run("edit-item.xml", open(0, "SI"), "getPrevScreenInfo,drawAccessoryTable - - -",
				"getPrevScreenInfo,drawGeneralTable - - -");
		assertTrue(out[0].contains("ITEM_ACCESSORY_FLAG = true") && out[1].contains("RECORD_FOUND = Y"));
		assertInOrder(out[2], "SPEC_RESULT", "HTMLRESULT", "CS-7730");
	}

	@Test
	public void customTabPages() {
		String[] out = run("edit-item.xml", open(0, "MI"), COMPONENT + "CUSTOM", "getPrevScreenInfo,handleCustomTab - - -",
				"getPrevScreenInfo,handleCustomTab - EVENT_TYPE=3101 -", "getPrevScreenInfo,handleCustomTab - EVENT_TYPE=3102 -",
				"getPrevScreenInfo,handleCustomTab - EVENT_TYPE=3103&DEST_PAGE_INDEX=2 -",
				"getPrevScreenInfo,handleCustomTab - EVENT_TYPE=3103&DEST_PAGE_INDEX=5 -");
		// The first page shows 500 through 7500 with ITEM_COUNT = 15. EVENT_TYPE 3101 and a jump
		// to page index 2 both give 8000 and 8500 with ITEM_COUNT = 2. 3102 gives 15 again, and
		// index 5 gives 8000 with 1.
		assertInOrder(out[2], "<td>500</td>", "<td>7500</td>", "ITEM_COUNT = 15");
		assertInOrder(out[3], "<td>8000</td>", "<td>8500</td>", "ITEM_COUNT = 2");
		assertTrue(out[4].contains("ITEM_COUNT = 15") && out[5].contains("ITEM_COUNT = 2"));
		assertInOrder(out[6], "<td>8000</td>", "ITEM_COUNT = 1");
	}

	@Test
	public void componentXml() {
		assertInOrder(last("edit-item.xml", open(0, "MI"), COMPONENT + "ALTERNATES"), "<SelectedTab ID=\"6\" Name=\"ALTERNATES\">",
				"<HeaderItemInfo", "title=\"MI\"", "OptionID=\"SI\"", "OptionID=\"II\"", "value=\"BL-0603-RD\"", "V_PIN",
				"<ChangeSI onClick=", "OBJ_ID=MI6", "<TabSet>", "<Tab displayName=\"Alternates\" enabled=\"yes\" tabId=\"6\"",
				"<Tab displayName=\"Price breaks\" enabled=\"yes\"");
	}
}
