package com.i2.srm.ui.csm.module.lists;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDException;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * Type of a list: content type, source type ("INTERNAL" or REFERENCE) and the class its rows are shown from.
 */
public class ListType {

	public String _contentType;
	public String _sourceType;
	ModelManager _mm;

	ListType(ModelManager mm, String contentType, String sourceType) {
		_mm = mm;
		_contentType = contentType;
		_sourceType = sourceType;
	}

	/**
	 * Label of the reference class.
	 */
	public String getRefClass() throws XDException, DiscoveryException {
		return getElementsXDClass().getName();
	}

	/**
	 * Class of the list elements: the supplemental info class; may be null.
	 */
	public XDClass getElementsXDClass() throws XDException, DiscoveryException {
		return _mm.getDiscoveryClasses().getXDClass(_mm.getConnection(), "CSM_CLASS_SUPPLEMENTAL_INFO");
	}
}
