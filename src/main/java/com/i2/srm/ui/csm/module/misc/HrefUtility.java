/*
 * Resolves form properties by identifier through the session's HrefCollection, then reads or sets
 * their values. Only setLiteralStringSearchValue looks a property up by its DB name instead.
 */
package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDValue;
import com.i2.srm.ui.csm.common.DiscoveryException;

/**
 * Form property helpers working through property identifiers.
 */
public class HrefUtility {
    public static XDFormProperty getXDFormPropByIdentifier(XDForm form, String propIdentifier,
        ModelManager mm) throws XDException, DiscoveryException {
        return mm.getHrefCollection().getXDFormProperty(form, propIdentifier);
    }

    public static void setLiteralStringSearchValue(XDForm helperForm, String dbName, String value,
        ModelManager mm) throws XDException {
        XDFormProperty prop = helperForm.getXDFormPropertyByDBName(dbName);
        // An unknown DB name leaves the form unchanged.
        if (prop != null)
            prop.setLiteralStringValue(value);
    }

    public static void setXDSearchValue(XDForm form, String propIdentifier, XDValue value,
        ModelManager mm) {
        try {
            // Any failure in the lookup or the set is rethrown unchecked, so this method declares
            // no exceptions.
            getXDFormPropByIdentifier(form, propIdentifier, mm).setStringValue(value.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String getResultStringValue(ModelManager mm, XDItem item, String propIdentifier,
        String s4) throws XDException, DiscoveryException {
        XDFormProperty prop = getXDFormPropByIdentifier(item.getXDForm(), propIdentifier, mm);
        // Null when the identifier has no property on the item's own form.
        return (prop == null) ? null : item.getStringValue(prop);
    }
}
