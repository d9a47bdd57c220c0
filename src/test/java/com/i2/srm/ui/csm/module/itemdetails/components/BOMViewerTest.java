/*
 * Checks the BOMViewer component's tree of an item's bill of materials through expand, collapse
 * and an unknown path, and checks that the tree is rebuilt when another item is opened. trees
 * reduces each printed BOMViewer element to one line, so the whole run compares as a single
 * string.
 */
package com.i2.srm.ui.csm.module.itemdetails.components;

import static org.junit.Assert.assertEquals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.i2.srm.ui.csm.module.edit.AttachmentsTest;

public class BOMViewerTest {
	/** Opens PS-5V-2A (MI4) from the results of an edit request as a manufacturer item ("MI") or internal item ("II"). */
	public static String open(String type) {
		return "page com.i2.srm.ui.csm.module.integration.CatalogRequestLogic processRequest - xml=@stubs/requests/edit-item.xml -\n"
				+ "page com.i2.srm.ui.csm.module.itemdetails.ItemDetailsLogic getPrevScreenInfo ROWID=1&BASE_CLASS=" + type
				+ " CURRENT_SCREEN=30 -\n";
	}

	/**
	 * The event name is appended, together with its own parameters, for example
	 * "expandNode&TREE_PATH=MI4/MI3".
	 */
	static final String BOM = "component " + CSMBOMViewerComponent.class.getName() + " BOMViewer STATE=1&EVENT=";

	/** Each BOMViewer element as its attributes, then each node shown as path, open flag and number of components. */
	static String trees(String out) {
		StringBuilder b = new StringBuilder();
		Matcher m = Pattern.compile("(?s)<BOMViewer (.*?)>(.*?)</BOMViewer>").matcher(out);
		while (m.find())
			b.append(m.group(1)).append(":").append(m.group(2).replaceAll("<Node components=\"(\\d+)\" objId=\"\\w+\" open=\"(\\w+)\" "
					+ "path=\"([\\w/]+)\">", " $3 $2 $1").replaceAll("(?s)<Value.*?</Value>|</Node>|\n", "")).append("\n");
		return b.toString();
	}

	@Test
	public void openAndCloseNodesByTreePathAndRebuildWhenTheItemChanges() {
		// The unknown path MI9 adds an error attribute and leaves the tree as it was; after the
		// switch to II3, MI4 starts closed under the new root.
		assertEquals("itemType=\"MI\" objId=\"MI4\": MI4 true 2 MI4/MI1 false 0 MI4/MI3 false 0\n"
				+ "itemType=\"MI\" objId=\"MI4\": MI4 true 2 MI4/MI1 false 0 MI4/MI3 true 0\n"
				+ "error=\"No node at tree path MI4/MI9 in the bill of materials of MI4\" itemType=\"MI\" objId=\"MI4\":"
				+ " MI4 true 2 MI4/MI1 false 0 MI4/MI3 true 0\n"
				+ "itemType=\"MI\" objId=\"MI4\": MI4 false 2\n"
				+ "itemType=\"II\" objId=\"II3\": II3 true 1 II3/MI4 false 2\n"
				+ "itemType=\"II\" objId=\"II3\": II3 true 1 II3/MI4 true 2 II3/MI4/MI1 false 0 II3/MI4/MI3 false 0\n",
				trees(AttachmentsTest.run("stubs/catalog.xml", open("MI") + BOM + "noop\n" + BOM + "expandNode&TREE_PATH=MI4/MI3\n" + BOM
						+ "expandNode&TREE_PATH=MI4/MI9\n" + BOM + "collapseNode&TREE_PATH=MI4\n" + open("II") + BOM + "noop\n" + BOM
						+ "expandNode&TREE_PATH=II3/MI4")));
	}
}
