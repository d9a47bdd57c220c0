package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.jasper.api.PageBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDItemSet;

/**
 * A column added to an XMLResults: a select column or a quantity column.
 */
public class CustomXMLColumn {
    public CustomXMLColumn(SessionBuiltin session) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public void createSelectColumn(SessionBuiltin session, PageBuiltin page, XDItemSet itemSet,
        String type) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public void createQtyColumn(SessionBuiltin session, PageBuiltin page, LocaleBuiltin locale,
        XDItemSet itemSet, String s5, int i6, int i7) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
