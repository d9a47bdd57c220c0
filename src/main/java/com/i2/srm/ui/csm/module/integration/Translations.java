package com.i2.srm.ui.csm.module.integration;

/**
 * Tag translations of one external application.
 */
public class Translations {

	/**
	 * True when the tags are not translated.
	 */
	public boolean isIgnoreTranslation() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
