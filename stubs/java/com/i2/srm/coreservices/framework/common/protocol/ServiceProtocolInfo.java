// Stand-in for the service dispatcher, which can't be had here: service commands sent for a connection.
package com.i2.srm.coreservices.framework.common.protocol;

import com.i2.srm.coreservices.framework.common.model.Command;

public class ServiceProtocolInfo {
	public Command getCommand(String service, String operation, String name) {
		return new Command(service, operation, name);
	}
}
