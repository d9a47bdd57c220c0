// Stand-in for the component framework, which can't be had here: components, their handlers, models and XML.
package com.i2.ui.excalibur;

import java.util.Hashtable;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

public class ResultsXMLData extends ExcaliburXMLData {
	private ResultsModel _resultsModel;

	public ResultsXMLData(XMLData data, ResultsConfigData configData, ResultsModel model, String state, ResultsComponent handler,
			PageRequest request) throws XDException {
		this(data, model, state, handler, request);
	}

	public ResultsXMLData(XMLData data, ResultsModel model, String state, ResultsComponent handler, PageRequest request) throws XDException {
		super(handler, request);
		_resultsModel = model;
	}

	/**
	 * Results (total rows, index of the first row of the page, the alert) with a Row per row of the
	 * page (ROWID, OBJID, selected) holding a Value per property.
	 */
	public void toXML(XMLData data) throws Exception {
		XDItemSet set = _resultsModel.getXDItemSet();
		XDFormProperty[] props = set.getXDForm().getExpandedXDFormProperties(false);
		Hashtable a = new Hashtable();
		a.put("total", "" + set.getTotalItemCount());
		a.put("start", "" + _resultsModel._start);
		if (_resultsModel._alert != null)
			a.put("alert", _resultsModel._alert);
		data.addStartTag("Results", a);
		for (int row = getStartIndex(_resultsModel); row < getEndIndex(_resultsModel); row++) {
			String objId = set.getXDObject(row).getObjectID();
			a = new Hashtable();
			a.put("ROWID", "" + row);
			if (objId != null) {
				a.put("OBJID", objId);
				a.put("selected", "" + _resultsModel.getSelectedObjIdsAndItems().containsKey(objId));
			}
			data.addStartTag("Row", a);
			for (int p = 0; p < props.length; p++) {
				a = new Hashtable();
				a.put("name", props[p].getDBName());
				data.addStartTag("Value", a);
				data.addString(set.getStringValue(row, props[p]));
				data.addEndTag("Value");
			}
			data.addEndTag("Row");
		}
		data.addEndTag("Results");
	}

	protected int getStartIndex(ResultsModel model) throws XDException {
		return 0;
	}

	protected int getEndIndex(ResultsModel model) throws XDException {
		return model.getXDItemSet().getNumberOfRows();
	}
}
