// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import com.i2.webdriver.rwadmin.pages.PageRequest;

public class ExcaliburUtil {
	public static ExcaliburComponentModel getModel(String curStateId, String componentName, PageRequest request) {
		return (ExcaliburComponentModel) request.getSessionAttribute("MODEL:" + curStateId + ":" + componentName);
	}

	public static void setModel(String curStateId, String componentName, PageRequest request, ExcaliburComponentModel model) {
		request.getServletRequest().getSession().setAttribute("MODEL:" + curStateId + ":" + componentName, model);
	}

	public static String getParameter(PageRequest request, String name) {
		return request.getParameter(name);
	}

	public static String getParameter(PageRequest request, ExcaliburComponent component, String name) {
		String value = request.getParameter(component.getComponentName() + "_" + name);
		return value != null ? value : request.getParameter(name);
	}

	public static Object getStateAttribute(String curStateId, PageRequest request, String name) {
		return request.getSessionAttribute("STATE:" + curStateId + ":" + name);
	}

	public static void setStateAttribute(String curStateId, PageRequest request, String name, Object value) {
		request.getServletRequest().getSession().setAttribute("STATE:" + curStateId + ":" + name, value);
	}
}
