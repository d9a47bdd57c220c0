// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

public class ExcaliburException extends Exception {
	public ExcaliburException(Exception cause) {
		super(cause);
	}

	public ExcaliburException(Exception cause, String message) {
		super(message, cause);
	}
}
