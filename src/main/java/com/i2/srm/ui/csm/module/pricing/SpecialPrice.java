/*
 * Prices a supplier part in two ways. validatePrice sends one PriceValidation command to the
 * pricing service over the model manager's connection and reads back a Boolean. getValidPrices
 * queries the part's CSM_BASE_PRICE rows and keeps those whose minimum quantity the order reaches.
 * The constructor stores the current screen id in a static field, and getCallerScreenID returns
 * that field.
 */
package com.i2.srm.ui.csm.module.pricing;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.cdm.util.CDMSvcException;
import com.i2.srm.coreservices.framework.client.cci.dispatcher.RequestProcessor;
import com.i2.srm.coreservices.framework.common.model.Command;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;

/**
 * Special price screen (24) and price validation. Opening it records the screen that called it.
 */
public class SpecialPrice {

	/**
	 * This field is static, so each new SpecialPrice overwrites it, and getCallerScreenID reports
	 * the screen that was current at the latest construction.
	 */
	private static int _callerScreenId;

	ModelManager _mm;
	LocaleBuiltin _locale;

	public SpecialPrice(ModelManager mm, LocaleBuiltin locale) {
		_mm = mm;
		_locale = locale;
		_callerScreenId = mm.getCurrentScreenID();
	}

	/**
	 * Screen that opened special price: 2 = search results, 3 = list.
	 */
	public static int getCallerScreenID() throws XDException, DiscoveryException {
		return _callerScreenId;
	}

	/**
	 * (locale, priceTypeObjId, price, quantity, currency): the price service's answer for the base price.
	 */
	public boolean validatePrice(LocaleBuiltin locale, String priceTypeObjId, Double price, Double quantity,
			String currency) throws XDException, DiscoveryException {
		Command cmd = _mm.getServiceProtocolInfo().getCommand("Pricing", "ValidatePrice", "PriceValidation");
		cmd.setRequestInputAttribute("basePriceOBJ_ID", priceTypeObjId);
		cmd.setRequestInputAttribute("computedPrice", String.valueOf(price));
		cmd.setRequestInputAttribute("orderQty", String.valueOf(quantity));
		// The effective date is sent as the literal token @SYSDATE rather than as a date computed
		// here.
		cmd.setRequestInputAttribute("effectiveDate", "@SYSDATE");
		try {
			// The first element of the processor's result list must be a Boolean; any other type
			// throws ClassCastException.
			return ((Boolean) new RequestProcessor(_mm.getConnection()).processRequest(cmd).get(0)).booleanValue();
		} catch (CDMSvcException e) {
			// A service exception is reported as an invalid price instead of propagating; XD and
			// discovery exceptions still propagate to the caller.
			return false;
		}
	}

	/**
	 * (locale, quantity, supplierPartObjId, xdItem) -> the base prices of the supplier part valid for the quantity.
	 */
	public ArrayList getValidPrices(LocaleBuiltin locale, String quantity, String supplierPartObjId, XDItem xdItem)
			throws XDException, DiscoveryException {
		XDForm form = _mm.getConnection().getXDClassByDBName("CSM_BASE_PRICE").getDefaultXDForm();
		form.getXDFormPropertyByDBName("SUPP_PART_PTR").setStringValue(supplierPartObjId);
		XDItemSet prices = form.getXDItemSet();
		ArrayList valid = new ArrayList();
		for (int i = 0, n = prices.executeQuery(); i < n; i++) {
			// For example, quantity "100" with rows whose MIN_QTY is 1, 50 and 500 keeps the first
			// two prices. A non-numeric quantity or MIN_QTY throws NumberFormatException.
			if (Double.parseDouble(prices.getStringValue(i, form.getXDFormPropertyByDBName("MIN_QTY")))
					<= Double.parseDouble(quantity)) {
				valid.add(prices.getStringValue(i, form.getXDFormPropertyByDBName("PRICE")));
			}
		}
		return valid;
	}
}
