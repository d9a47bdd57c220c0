// Stand-in for the service dispatcher, which can't be had here: service commands sent for a connection.
package com.i2.srm.coreservices.framework.common.model;

import java.util.HashMap;

public class Command {
	public final String _service;
	public final String _operation;
	public final String _name;
	public final HashMap _inputs = new HashMap();

	public Command(String service, String operation, String name) {
		_service = service;
		_operation = operation;
		_name = name;
	}

	public void setRequestInputAttribute(String name, String value) {
		_inputs.put(name, value);
	}
}
