/*
 * Maps the select and quantity column setup calls of XML pages onto one wrapped CustomHTMLColumn.
 * XMLResults can then hand that same object to its HTMLResults, which renders the cells.
 */
package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.jasper.api.PageBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDItemSet;

/**
 * A column added to an XMLResults: a select column or a quantity column.
 */
public class CustomXMLColumn {
    /**
     * Package visible so XMLResults can pass it to HTMLResults.addCustomColumn; it holds all of
     * the column's state.
     */
    CustomHTMLColumn _column = new CustomHTMLColumn();

    public CustomXMLColumn(SessionBuiltin session) {
    }

    public void createSelectColumn(SessionBuiltin session, PageBuiltin page, XDItemSet itemSet,
        String type) {
        _column.createSelectColumn(type);
    }

    public void createQtyColumn(SessionBuiltin session, PageBuiltin page, LocaleBuiltin locale,
        XDItemSet itemSet, String value, int size, int maxLength) {
        // Only the value, size and maximum length reach the wrapped column; the session, page,
        // locale and item set are not kept.
        _column.createQtyColumn(value, size, maxLength);
    }
}
