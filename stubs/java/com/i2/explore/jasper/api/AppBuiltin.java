// Stand-in for the page server, which can't be had here: the builtins handed to page-logic objects.
package com.i2.explore.jasper.api;

public class AppBuiltin {
	private String _sessionId;

	public AppBuiltin(String sessionId) {
		_sessionId = sessionId;
	}

	public String createLinkForRedirect(String template) {
		return template + "?i2SessionId=" + _sessionId;
	}
}
