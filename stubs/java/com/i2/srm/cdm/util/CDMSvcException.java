// Stand-in for the service dispatcher, which can't be had here: service commands sent for a connection.
package com.i2.srm.cdm.util;

public class CDMSvcException extends Exception {
	public CDMSvcException(String message) {
		super(message);
	}
}
