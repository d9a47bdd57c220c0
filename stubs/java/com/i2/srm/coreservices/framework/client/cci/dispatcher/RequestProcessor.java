// Stand-in for the service dispatcher, which can't be had here: runs Pricing/ValidatePrice on the catalog.
package com.i2.srm.coreservices.framework.client.cci.dispatcher;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDObject;
import com.i2.srm.cdm.util.CDMSvcException;
import com.i2.srm.coreservices.framework.common.model.Command;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RequestProcessor {
	private XDConnection _conn;

	public RequestProcessor(XDConnection conn) {
		_conn = conn;
	}

	/**
	 * Pricing/ValidatePrice: element 0 is TRUE when computedPrice is the PRICE of the base price object
	 * basePriceOBJ_ID and orderQty reaches its MIN_QTY.
	 */
	public ArrayList processRequest(Command cmd) throws CDMSvcException {
		if (!"Pricing".equals(cmd._service) || !"ValidatePrice".equals(cmd._operation)) {
			throw new CDMSvcException("No service " + cmd._service + "/" + cmd._operation);
		}
		String id = (String) cmd._inputs.get("basePriceOBJ_ID");
		try {
			XDObject obj = id == null ? null : _conn.getXDObject(id);
			if (obj == null) {
				throw new CDMSvcException("No base price object " + id);
			}
			XDForm form = obj.getBottomXDClass().getDefaultXDForm();
			form.clearAllValues();
			form.setObjectIDProperty(id);
			form.getXDItemSet().executeQuery();
			XDItem price = form.getXDItemSet().getXDItem(0);
			double qty = Double.parseDouble((String) cmd._inputs.get("orderQty"));
			ArrayList result = new ArrayList();
			result.add(Boolean.valueOf(qty >= Double.parseDouble(price.getStringValue(form.getXDFormPropertyByDBName("MIN_QTY")))
					&& new BigDecimal((String) cmd._inputs.get("computedPrice"))
							.compareTo(new BigDecimal(price.getStringValue(form.getXDFormPropertyByDBName("PRICE")))) == 0));
			return result;
		} catch (XDException | RuntimeException ex) {
			throw new CDMSvcException(ex.toString());
		}
	}
}
