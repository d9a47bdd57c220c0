package com.i2.srm.ui.csm.module.pricing;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItem;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;

/**
 * Special price screen (24) and price validation.
 */
public class SpecialPrice {

	ModelManager _mm;
	LocaleBuiltin _locale;

	public SpecialPrice(ModelManager mm, LocaleBuiltin locale) {
		_mm = mm;
		_locale = locale;
	}

	/**
	 * Screen that opened special price: 2 = search results, 3 = list.
	 */
	public static int getCallerScreenID() throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}

	/**
	 * (locale, priceTypeObjId, price, quantity, currency)
	 */
	public boolean validatePrice(LocaleBuiltin locale, String priceTypeObjId, Double price, Double quantity,
			String currency) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}

	/**
	 * (locale, quantity, supplierPartObjId, xdItem) -> valid prices.
	 */
	public ArrayList getValidPrices(LocaleBuiltin locale, String quantity, String supplierPartObjId, XDItem xdItem)
			throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Item details screen and its tabs");
	}
}
