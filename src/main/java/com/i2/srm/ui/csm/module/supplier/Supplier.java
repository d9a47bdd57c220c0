package com.i2.srm.ui.csm.module.supplier;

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
	 * Gates the alternate buttons on item details.
	 */
	public static boolean isAvailable(ModelManager mm) {
		throw new UnsupportedOperationException("Alternates pop-ups, toolbar buttons and clipboard");
	}
}
