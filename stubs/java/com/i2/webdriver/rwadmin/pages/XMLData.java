// Stand-in for the component framework, which can't be had here: the page request and the XML builder.
package com.i2.webdriver.rwadmin.pages;

import java.util.Hashtable;

public class XMLData {
	public void addStartTag(String tag) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public void addStartTag(String tag, Hashtable attributes) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public void addEndTag(String tag) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public void addString(String text) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public String toString() {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
