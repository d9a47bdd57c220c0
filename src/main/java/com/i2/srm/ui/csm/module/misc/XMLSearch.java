package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDLocaleInfo;
import com.i2.srm.ui.csm.module.searchresults.SearchParams;
import com.i2.srm.ui.csm.xml.XMLFactory;
import com.i2.srm.ui.csm.xml.XMLRecord;

/**
 * Search inputs of a form as XML.
 */
public class XMLSearch {
    public XMLSearch(SearchParams params, String sourceType) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public XMLRecord getSearchPropRecord(XMLFactory fac, LocaleBuiltin locale,
        XDLocaleInfo localeInfo, XDForm form, int n) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
