// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import com.i2.webdriver.rwadmin.pages.PageRequest;

public abstract class ExcaliburComponent {
	public String getComponentName() {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public String getEvent(PageRequest request) {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	public Object getConfigDataSource() {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
