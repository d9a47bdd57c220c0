package com.i2.srm.ui.csm.module.itemdetails.components;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.srm.ps.api.SvcItemBom;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.webdriver.rwadmin.pages.PageRequest;

/**
 * Bill of materials tree of one item with its open nodes.
 */
public class CSMBOMViewerModel extends ExcaliburComponentModel {

	SvcItemBom _itemBOM;
	boolean _errorFlag;
	String _errorMessage;

	public CSMBOMViewerModel(XDConnection conn, String curStateId, String page, PageRequest request,
			CSMBOMViewerConfigData configData, String objId, String itemType) throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	/**
	 * Object id the BOM was built for.
	 */
	public String getBOMObjectID() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public String getItemType() {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public void setItemBOM(SvcItemBom bom) { _itemBOM = bom; }

	/**
	 * Opens the root BOM.
	 */
	public void addToOpenBOMsList() throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public void setErrorFlag(boolean flag) { _errorFlag = flag; }

	/**
	 * Collapses the node at that tree path.
	 */
	public void closeNode(String treePath) throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	/**
	 * Expands the node at that tree path.
	 */
	public void openNode(String treePath) throws XDException {
		throw new UnsupportedOperationException("Attachments, qualified list, bill of materials and where-used components");
	}

	public void setErrorMessage(String message) { _errorMessage = message; }
}
