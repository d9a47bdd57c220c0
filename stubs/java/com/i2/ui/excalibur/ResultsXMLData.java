// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import com.i2.explore.xdapi.XDException;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

public class ResultsXMLData extends ExcaliburXMLData {
	public ResultsXMLData(XMLData data, ResultsConfigData configData, ResultsModel model, String state, ResultsComponent handler,
			PageRequest request) throws XDException {
		super(handler, request);
	}

	public ResultsXMLData(XMLData data, ResultsModel model, String state, ResultsComponent handler, PageRequest request) throws XDException {
		super(handler, request);
	}

	public void toXML(XMLData data) throws Exception {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	protected int getStartIndex(ResultsModel model) throws XDException {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}

	protected int getEndIndex(ResultsModel model) throws XDException {
		throw new UnsupportedOperationException("Page server and component framework stand-ins, and the start");
	}
}
