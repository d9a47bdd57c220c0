package com.i2.srm.ui.csm.module.supplier;

import com.i2.explore.xdapi.XDException;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.ModelManager;

/**
 * Supplier feature of the session.
 */
public class Supplier {

	ModelManager _mm;

	public Supplier(ModelManager mm) {
		_mm = mm;
	}

	/**
	 * Gates the alternate buttons on item details: the catalog has supplier-to-site mappings.
	 */
	public static boolean isAvailable(ModelManager mm) throws XDException, DiscoveryException {
		return mm.getDiscoveryClasses().getXDClass(mm.getConnection(), "CSM_CLASS_SI_TO_SO") != null;
	}
}
