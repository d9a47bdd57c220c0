package com.i2.srm.ui.csm.module.integration;

/**
 * Integration state of the session: the class to browse.
 */
public class IntegrationObject {

	String _browseClass;

	public void setBrowseClass(String className) { _browseClass = className; }
}
