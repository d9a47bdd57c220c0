package com.i2.srm.ui.csm.common;

import java.util.ArrayList;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;

/**
 * Links of the form columns (the HREF configurations, see DiscoverySystemConfig) and properties
 * known by identifier (the system alias of the identifier is the property's DB name).
 */
public class HrefCollection {
    private DiscoverySystemConfig _dsc;

    public HrefCollection(DiscoverySystemConfig dsc) {
        _dsc = dsc;
    }

    public boolean isAvailable() {
        return !_dsc.select("HREF", null, null, null, null).isEmpty();
    }

    public ArrayList getValidHrefProperty(XDForm form) throws XDException {
        ArrayList res = new ArrayList();
        XDFormProperty[] props = form.getExpandedXDFormProperties(false);
        for (int i = 0; i < props.length; i++) {
            String page = _dsc.name("HREF", props[i].getDBName(), props[i].getBaseXDClass().getName());
            if (page != null)
                res.add(new HrefProperty(page, i));
        }
        return res;
    }

    public XDFormProperty getXDFormProperty(XDForm form, String propIdentifier) throws XDException {
        String dbName = _dsc.alias(propIdentifier);
        return (form == null || dbName == null) ? null : form.getXDFormPropertyByDBName(dbName);
    }
}
