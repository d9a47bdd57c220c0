package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.xdapi.XDException;
import com.i2.srm.ui.csm.common.DiscoveryException;

/**
 * One entry of SearchCriteria, AdditionalInfo or ReturnInfo: name, value, literal flag and UOM.
 */
public class Attribute {

	public String getValue() throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public String getName() throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * "YES" means a literal value.
	 */
	public String getLiteral() throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * UOM label; null or empty = base UOM.
	 */
	public String getUom() throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
