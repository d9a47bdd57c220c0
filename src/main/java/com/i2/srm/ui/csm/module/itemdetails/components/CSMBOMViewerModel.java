package com.i2.srm.ui.csm.module.itemdetails.components;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.srm.ps.api.SvcItemBom;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.webdriver.rwadmin.pages.PageRequest;

import java.util.HashSet;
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
}
