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

	/**
	 * A request names its target component in the parameter COMPONENT; one that names none is for
	 * every component.
	 */
	protected boolean eventTargetedForThisComponent(PageRequest request) {
		String target = request.getParameter("COMPONENT");
		return target == null || target.equals(_handler.getComponentName());
	}

	protected String getQueryString(PageRequest request, String name) {
		return request.getParameter(name);
	}

	public ExcaliburComponent getComponent() {
		return _handler;
	}
}
