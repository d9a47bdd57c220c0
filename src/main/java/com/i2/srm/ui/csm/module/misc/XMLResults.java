package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.jasper.api.AppBuiltin;
import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.jasper.api.PageBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;

/**
 * XML counterpart of HTMLResults: the rows of an item set with custom columns, written as an
 * XHTML table inside a Results element.
 */
public class XMLResults {
    private HTMLResults _results;

    public XMLResults(ModelManager mm, AppBuiltin app, SessionBuiltin session, PageBuiltin page,
        LocaleBuiltin locale, XDItemSet itemSet) throws XDException {
        _results = new HTMLResults(mm, page, locale, itemSet);
    }

    public void addCustomColumn(SessionBuiltin session, CustomXMLColumn column, int position) {
        _results.addCustomColumn(column._column, position);
    }

    public String toString() {
        return "<Results>" + _results + "</Results>";
    }
}
