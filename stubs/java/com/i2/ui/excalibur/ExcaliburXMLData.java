// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

public abstract class ExcaliburXMLData {
	protected PageRequest _request;

	public ExcaliburXMLData(ExcaliburComponent component, PageRequest request) {
		_request = request;
	}

	public abstract void toXML(XMLData data) throws Exception;
}
