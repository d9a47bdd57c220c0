/*
 * Tests the qualified-list component through a PageServer script, reusing AttachmentsTest.run and
 * ids, and reduces each Results row to its id and cell values.
 */
package com.i2.srm.ui.csm.module.edit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QualifiedListTest {
	static final String QL = "component com.i2.ui.excalibur.ResultsComponent QualifiedList STATE=1&EVENT=";

	/** Results XML with each row as its object id and values. */
	static String rows(String xml) {
		// For example, a Row with OBJID QO1 followed by Value elements 90 and 70 becomes "QO1: 90
		// 70", and generated ids ending in a dash and digits end in -N instead.
		return xml.replaceAll("<Row OBJID=\"([\\w-]+)\"[^>]*>\n", "$1:").replaceAll("<Value name=\"\\w+\">([^<]*)</Value>\n", " $1")
				.replaceAll("</Row>\n", "\n").replaceAll("-\\d+:", "-N:");
	}

	@Test
	public void saveSelectedRowsAttachPickedOrganisationsAndExcludeThemFromThePicker() {
		// Saves row 1, then saves row 0 twice with values that are refused, attaches ORG2 and
		// opens the picker from the list.
		String out = AttachmentsTest.run("stubs/catalog.xml", QL + "load&QLFR_OBJID=IICO1\n" + QL
				+ "save&row_selection=1&CDM_PREFERENCE_1=Preferred&CDM_QUAL_STATUS_1=Pending&CDM_PREF_SCORE_1=80&CDM_ALLOC_PCT_1=30\n" + QL
				+ "save&row_selection=0&CDM_PREFERENCE_0=Best&CDM_QUAL_STATUS_0=Qualified&CDM_PREF_SCORE_0=90&CDM_ALLOC_PCT_0=70\n" + QL
				+ "save&row_selection=0&CDM_PREFERENCE_0=Approved\n" + QL + "attach&OBJ_IDS=ORG2\n"
				+ "component com.i2.ui.excalibur.ResultsComponent ItemPicker STATE=1&EVENT=init&invokerComponent=QualifiedList");
		// Uses lastIndexOf rather than indexOf because the list itself prints Results elements and
		// the picker's is the last one.
		int picker = out.lastIndexOf("<Results");
		// The final list shows QO1 with its stored values, so refused edits appear only in the
		// responses that reported them.
		assertEquals("<Results start=\"0\" total=\"2\">\n"
				+ "QO1: ORG3 COAST Coastal Supply Preferred Qualified 90 70\nQO2: ORG4 DELTA Delta Distribution Approved Qualified 60 30\n"
				+ "</Results>\n<Results alert=\"The changes were saved.\" start=\"0\" total=\"2\">\n"
				+ "QO1: ORG3 COAST Coastal Supply Preferred Qualified 90 70\nQO2: ORG4 DELTA Delta Distribution Preferred Pending 80 30\n"
				+ "</Results>\n<Results alert=\"The changes could not be saved.\" start=\"0\" total=\"2\">\n"
				+ "QO1: ORG3 COAST Coastal Supply Best Qualified 90 70\nQO2: ORG4 DELTA Delta Distribution Preferred Pending 80 30\n"
				+ "</Results>\n<Results alert=\"The changes could not be saved.\" start=\"0\" total=\"2\">\n"
				+ "QO1: ORG3 COAST Coastal Supply Approved Qualified 90 70\nQO2: ORG4 DELTA Delta Distribution Preferred Pending 80 30\n"
				+ "</Results>\n<Results start=\"0\" total=\"3\">\n"
				+ "QO1: ORG3 COAST Coastal Supply Preferred Qualified 90 70\nQO2: ORG4 DELTA Delta Distribution Preferred Pending 80 30\n"
				+ "CDM_QUALIFIED_ORG-N: ORG2 BRIGHT Brightline Electronics    \n</Results>\n", rows(out.substring(0, picker)));
		// The picker lists neither ORG2 nor the organisations already on the list.
		assertEquals("ORG1 SITE1 ", AttachmentsTest.ids(out.substring(picker)));
	}
}
