package com.i2.srm.ui.csm.module.itemdetails.components;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.srm.ps.api.SvcItemBom;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.webdriver.rwadmin.pages.PageRequest;
import com.i2.webdriver.rwadmin.pages.XMLData;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

/**
 * Bill of materials tree of one item with its open nodes. A tree path is the object ids from the root
 * down to the node, joined by "/".
 */
public class CSMBOMViewerModel extends ExcaliburComponentModel {

	SvcItemBom _itemBOM;
	boolean _errorFlag;
	String _errorMessage;
	String _objId;
	String _itemType;
	HashSet _open = new HashSet();

	public CSMBOMViewerModel(XDConnection conn, String curStateId, String page, PageRequest request,
			CSMBOMViewerConfigData configData, String objId, String itemType) throws XDException {
		_objId = objId;
		_itemType = itemType;
	}

	/**
	 * Object id the BOM was built for.
	 */
	public String getBOMObjectID() { return _objId; }

	public String getItemType() { return _itemType; }

	public void setItemBOM(SvcItemBom bom) { _itemBOM = bom; }

	/**
	 * Opens the root BOM.
	 */
	public void addToOpenBOMsList() { _open.add(_objId); }

	public void setErrorFlag(boolean flag) { _errorFlag = flag; }

	/**
	 * Collapses the node at that tree path.
	 */
	public void closeNode(String treePath) throws XDException {
		node(treePath);
		_open.remove(treePath);
	}

	/**
	 * Expands the node at that tree path.
	 */
	public void openNode(String treePath) throws XDException {
		node(treePath);
		_open.add(treePath);
	}

	public void setErrorMessage(String message) { _errorMessage = message; }

	SvcItemBom node(String treePath) throws XDException {
		String[] ids = String.valueOf(treePath).split("/");
		SvcItemBom node = ids[0].equals(_objId) ? _itemBOM : null;
		for (int i = 1; node != null && i < ids.length; i++) {
			List c = node.getComponents();
			node = null;
			for (int j = 0; j < c.size() && node == null; j++)
				if (((SvcItemBom) c.get(j)).getObjectID().equals(ids[i]))
					node = (SvcItemBom) c.get(j);
		}
		if (node == null)
			throw new XDException("No node at tree path " + treePath + " in the bill of materials of " + _objId);
		return node;
	}

	public void toXML(XMLData data) throws XDException {
		Hashtable a = new Hashtable();
		a.put("objId", _objId);
		a.put("itemType", _itemType);
		if (_errorFlag)
			a.put("error", String.valueOf(_errorMessage));
		data.addStartTag("BOMViewer", a);
		nodeXML(data, _itemBOM, _objId);
		data.addEndTag("BOMViewer");
	}

	void nodeXML(XMLData data, SvcItemBom node, String path) throws XDException {
		List c = node.getComponents();
		boolean open = _open.contains(path);
		Hashtable a = new Hashtable();
		a.put("path", path);
		a.put("objId", node.getObjectID());
		a.put("components", String.valueOf(c.size()));
		a.put("open", String.valueOf(open));
		data.addStartTag("Node", a);
		XDFormProperty[] props = node.getProperties();
		for (int i = 0; node.getValues() != null && i < props.length; i++) {
			Hashtable v = new Hashtable();
			v.put("label", props[i].getLabel());
			data.addStartTag("Value", v);
			data.addString(String.valueOf(node.getValues()[i]));
			data.addEndTag("Value");
		}
		for (int i = 0; open && i < c.size(); i++)
			nodeXML(data, (SvcItemBom) c.get(i), path + "/" + ((SvcItemBom) c.get(i)).getObjectID());
		data.addEndTag("Node");
	}
}
