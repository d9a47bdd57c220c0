// Stand-in for the service dispatcher, which can't be had here: service commands sent for a connection.
package com.i2.srm.coreservices.framework.common.model;

public class Command {
	public void setRequestInputAttribute(String name, String value) {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
