// Stand-in for the service dispatcher, which can't be had here: service commands sent for a connection.
package com.i2.srm.coreservices.framework.client.cci.dispatcher;

import com.i2.explore.xdapi.XDConnection;
import com.i2.srm.cdm.util.CDMSvcException;
import com.i2.srm.coreservices.framework.common.model.Command;

import java.util.ArrayList;

public class RequestProcessor {
	private XDConnection _conn;

	public RequestProcessor(XDConnection conn) {
		_conn = conn;
	}

	public ArrayList processRequest(Command cmd) throws CDMSvcException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
