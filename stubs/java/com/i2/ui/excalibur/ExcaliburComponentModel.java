// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

public abstract class ExcaliburComponentModel {
	protected String _alert;
	protected boolean _hasError;

	public void setAlert(String alert) {
		_alert = alert;
	}

	public void setHasError(boolean hasError) {
		_hasError = hasError;
	}

	public boolean getHasError() {
		return _hasError;
	}
}
