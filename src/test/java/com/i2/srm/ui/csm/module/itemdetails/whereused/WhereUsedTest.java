/*
 * Checks that the where-used component lists the items using the opened one: WhereUsed gives only
 * MI4, while WhereUsedAll also reaches II3. After another item is opened, it lists again.
 */
package com.i2.srm.ui.csm.module.itemdetails.whereused;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.i2.srm.ui.csm.module.edit.AttachmentsTest;
import com.i2.srm.ui.csm.module.itemdetails.components.BOMViewerTest;

public class WhereUsedTest {
	static final String WU = "component " + CSMWhereUsedComponent.class.getName() + " ";

	/** The component relations listed, per where-used answer. */
	static String uses(String out) {
		// Each Results element becomes its rows plus "|", and any text after the last one becomes
		// a lone "|", hence the trailing "||"; each Row's first two Value elements become "X uses
		// Y,".
		return out.replaceAll("(?s).*?<Results[^>]*>\n?(.*?)</Results>|.+", "$1|").replaceAll("(?s)<Row.*?<Value[^>]*>(\\w+)</Value>\n"
				+ "<Value[^>]*>(\\w+)</Value>\n.*?</Row>\n", "$1 uses $2,");
	}

	@Test
	public void assembliesUsingTheItemToTheConfiguredLevelRebuiltWhenTheItemChanges() {
		assertEquals("MI4 uses MI3,|MI4 uses MI3,II3 uses MI4,|II3 uses MI4,||", uses(AttachmentsTest.run("stubs/catalog.xml",
				"page com.i2.srm.ui.csm.module.integration.CatalogRequestLogic processRequest - xml=@stubs/requests/edit.xml -\n"
						+ "page com.i2.srm.ui.csm.module.itemdetails.ItemDetailsLogic getPrevScreenInfo ROWID=0&BASE_CLASS=MI CURRENT_SCREEN=30 -\n"
						+ WU + "WhereUsed STATE=1\n" + WU + "WhereUsedAll STATE=1\n" + BOMViewerTest.open("MI") + WU + "WhereUsed STATE=1")));
	}
}
