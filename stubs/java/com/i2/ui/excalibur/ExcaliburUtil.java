// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import com.i2.webdriver.rwadmin.pages.PageRequest;

public class ExcaliburUtil {
	public static ExcaliburComponentModel getModel(String curStateId, String componentName, PageRequest request) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static void setModel(String curStateId, String componentName, PageRequest request, ExcaliburComponentModel model) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static String getParameter(PageRequest request, String name) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static String getParameter(PageRequest request, ExcaliburComponent component, String name) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static Object getStateAttribute(String curStateId, PageRequest request, String name) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public static void setStateAttribute(String curStateId, PageRequest request, String name, Object value) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
