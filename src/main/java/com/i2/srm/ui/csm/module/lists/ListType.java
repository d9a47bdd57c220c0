package com.i2.srm.ui.csm.module.lists;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.srm.ui.csm.common.DiscoveryException;

/**
 * Type of a list: content type, source type ("INTERNAL" or REFERENCE) and the classes it refers to.
 */
public class ListType {

	public String _contentType;
	public String _sourceType;

	/**
	 * Label of the reference class.
	 */
	public String getRefClass() throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Class of the list elements; may be null.
	 */
	public XDClass getElementsXDClass() throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
