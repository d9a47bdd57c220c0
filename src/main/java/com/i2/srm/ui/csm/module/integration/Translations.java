package com.i2.srm.ui.csm.module.integration;

/**
 * Tag translations of one external application.
 */
public class Translations {

	public Translations(com.i2.explore.xdapi.XDConnection conn, String applicationName, String applicationId) {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * True when the tags are not translated.
	 */
	public boolean isIgnoreTranslation() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
