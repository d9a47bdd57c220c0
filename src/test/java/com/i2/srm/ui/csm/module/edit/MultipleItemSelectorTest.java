/*
 * Tests the item picker in two ways. One runs PageServer scripts whose output is reduced to row
 * ids and the selection element. The other calls the event handler directly with mock servlet
 * requests that share one mock session.
 */
package com.i2.srm.ui.csm.module.edit;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

import com.i2.explore.jasper.api.PageServer;
import com.i2.explore.xdapi.XDConnection;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.ui.excalibur.ResultsComponent;
import com.i2.webdriver.rwadmin.pages.PageRequest;

public class MultipleItemSelectorTest {
	/**
	 * Prefix for an event to the ItemPicker results component in state 1.
	 */
	private static final String PICKER = "component com.i2.ui.excalibur.ResultsComponent ItemPicker STATE=1&EVENT=";

	/** Per component line: the OBJIDs of the page's rows, then the SelectedObjIds element. */
	private static String run(String... lines) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Joining with a newline plus the prefix puts the prefix before every later event, and the
		// first event gets it explicitly.
		PageServer.run("stubs/catalog.xml", new StringReader("connect buyer\n" + PICKER + String.join("\n" + PICKER, lines)),
				new PrintStream(out));
		StringBuilder b = new StringBuilder();
		// For each match, a row id is appended with a space, and a whole SelectedObjIds element or
		// ERROR line is appended with a newline. Without DOTALL, each of these must sit on one
		// line.
		Matcher m = Pattern.compile("OBJID=\"(\\w+)\"|(<SelectedObjIds.*</SelectedObjIds>)|(ERROR.*)").matcher(out.toString());
		while (m.find())
			b.append(m.group(1) != null ? m.group(1) + " " : m.group(0) + "\n");
		return b.toString();
	}

	@Test
	public void pickerSelectsAcrossPagesAndClears() {
		assertEquals("ORG2 ORG3 <SelectedObjIds count=\"0\"></SelectedObjIds>\n"
				+ "ORG2 ORG3 <SelectedObjIds count=\"0\"></SelectedObjIds>\n"
				+ "ORG4 <SelectedObjIds count=\"1\">ORG3</SelectedObjIds>\n"
				+ "ORG3 <SelectedObjIds count=\"0\"></SelectedObjIds>\n"
				+ "ORG2 ORG3 <SelectedObjIds count=\"0\"></SelectedObjIds>\n",
				run("init&ORG_TYPE=S&CREATOR=true", "select&row_selection=1", "next", "search&CDM_ORG_NAME=*Supply*", "clearValues"));
	}

	@Test
	public void orgTypeOtherThanMOrS() {
		assertEquals("SITE1 SITE2 <SelectedObjIds count=\"0\"></SelectedObjIds>\n", run("init&ORG_TYPE=I"));
	}

	@Test
	public void blankOrgTypeKeepsTheEarlierOneAndInvokerExclusionsApply() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// Every request shares this session, which carries the catalog connection under
		// XD_CONNECTION.
		session.setAttribute("XD_CONNECTION", XDConnection.open("stubs/catalog.xml", "buyer"));
		MultipleItemSelectorEventHandler h = (MultipleItemSelectorEventHandler) ExcaliburComponent
				.create(ResultsComponent.class.getName(), "ItemPicker").getEventHandler();
		// ORG2 is excluded under the key of the invoker named in the init request, so the M-type
		// search finds only ORG1.
		ExcaliburUtil.setStateAttribute("1", request(session), "Parts_EXCLUDE_OBJ_IDS", new ArrayList(Arrays.asList("ORG2")));
		MultipleItemSelectorModel m = (MultipleItemSelectorModel) h.handleEvent("init", "1", request(session, "ORG_TYPE", "M", "invokerComponent", "Parts"));
		assertEquals(1, m.getXDItemSet().getNumberOfRows());
		assertEquals("ORG1", m.getXDItemSet().getXDObject(0).getObjectID());
		// An ORG_TYPE of a single blank leaves the org type from init in place.
		assertEquals("M", ((MultipleItemSelectorModel) h.setSearchCriteria("1", request(session, "ORG_TYPE", " "))).getOrgtype());
	}

	private static PageRequest request(MockHttpSession session, String... params) {
		MockHttpServletRequest r = new MockHttpServletRequest();
		r.setSession(session);
		// Params are name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2)
			r.addParameter(params[i], params[i + 1]);
		return new PageRequest(r, null);
	}
}
