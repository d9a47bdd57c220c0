package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.jasper.api.AppBuiltin;
import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.jasper.api.PageBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDItemSet;

/**
 * XML counterpart of HTMLResults: the rows of an item set with custom columns.
 */
public class XMLResults {
    public XMLResults(ModelManager mm, AppBuiltin app, SessionBuiltin session, PageBuiltin page,
        LocaleBuiltin locale, XDItemSet itemSet) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public void addCustomColumn(SessionBuiltin session, CustomXMLColumn column, int position) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
