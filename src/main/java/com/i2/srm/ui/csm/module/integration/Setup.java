package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.jasper.api.ServerBuiltin;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;

/**
 * Integration setup of one database label: the applications and their security ids.
 */
public class Setup {

	public boolean isInitialized() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Initialised on first use.
	 */
	public void init(XDConnection conn, ModelManager mm, ServerBuiltin server) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public boolean isAvailable() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Applications items can be submitted to; null or empty = none.
	 */
	public ArrayList getApplicationNames() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Stored security id of the application; null or empty = no check.
	 */
	public String getSecurityID(String applicationName, String applicationId) {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
