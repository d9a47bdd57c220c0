/*
 * Serializes a CSMBOMViewerModel's bill of materials into XML: a BOMViewer element holding the
 * root object id, the item type and, when the model's error flag is set, its error message, around
 * a recursive Node tree. Each node is written with its tree path, object id, component count, open
 * state and one Value per form property. Children are written only for nodes whose path is in the
 * model's open set, so a closed subtree shows as one Node with no child Nodes.
 */
package com.i2.srm.ui.csm.module.itemdetails.components;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.srm.ps.api.SvcItemBom;
import com.i2.ui.excalibur.ExcaliburXMLData;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

import java.util.Hashtable;
import java.util.List;

/**
 * XML of the bill of materials viewer: the tree from the root down through the open nodes.
 */
public class CSMBOMViewerXMLData extends ExcaliburXMLData {

	CSMBOMViewerModel _model;

	public CSMBOMViewerXMLData(CSMBOMViewerComponent component, CSMBOMViewerModel model, PageRequest request) {
		super(component, request);
		_model = model;
	}

	public void toXML(XMLData data) throws XDException {
		Hashtable a = new Hashtable();
		a.put("objId", _model._objId);
		a.put("itemType", _model._itemType);
		if (_model._errorFlag)
			a.put("error", String.valueOf(_model._errorMessage));
		data.addStartTag("BOMViewer", a);
		// The root's path is its object id alone, the same entry addToOpenBOMsList adds;
		// setItemBOM must run first because nodeXML reads the node's components.
		nodeXML(data, _model._itemBOM, _model._objId);
		data.addEndTag("BOMViewer");
	}

	void nodeXML(XMLData data, SvcItemBom node, String path) throws XDException {
		List c = node.getComponents();
		boolean open = _model._open.contains(path);
		Hashtable a = new Hashtable();
		a.put("path", path);
		a.put("objId", node.getObjectID());
		a.put("components", String.valueOf(c.size()));
		a.put("open", String.valueOf(open));
		data.addStartTag("Node", a);
		XDFormProperty[] props = node.getProperties();
		// Values are skipped when getValues() is null and are matched to properties by index.
		for (int i = 0; node.getValues() != null && i < props.length; i++) {
			a = new Hashtable();
			a.put("name", props[i].getDBName());
			data.addStartTag("Value", a);
			data.addString(node.getValues()[i]);
			data.addEndTag("Value");
		}
		for (int i = 0; open && i < c.size(); i++)
			nodeXML(data, (SvcItemBom) c.get(i), path + "/" + ((SvcItemBom) c.get(i)).getObjectID());
		data.addEndTag("Node");
	}
}
