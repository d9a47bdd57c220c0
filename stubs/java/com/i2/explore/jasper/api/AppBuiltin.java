// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

public class AppBuiltin {
	public String createLinkForRedirect(String template) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
