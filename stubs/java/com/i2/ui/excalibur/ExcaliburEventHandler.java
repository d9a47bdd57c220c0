// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import com.i2.webdriver.rwadmin.pages.PageRequest;

public abstract class ExcaliburEventHandler {
	protected ExcaliburComponent _handler;

	public ExcaliburEventHandler(ExcaliburComponent handler) {
		_handler = handler;
	}

	public abstract ExcaliburComponentModel handleEvent(String event, String curStateId, PageRequest request) throws ExcaliburException;

	public abstract boolean handlRedirectEvents(String event, String curStateId, PageRequest request) throws Exception;

	public abstract ExcaliburComponentModel doInitModel(String curStateId, PageRequest request) throws Exception;

	protected boolean eventTargetedForThisComponent(PageRequest request) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	protected String getQueryString(PageRequest request, String name) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public ExcaliburComponent getComponent() {
		return _handler;
	}
}
