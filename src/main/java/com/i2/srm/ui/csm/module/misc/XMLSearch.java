package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDLocaleInfo;
import com.i2.srm.ui.csm.html.HTMLFactory;
import com.i2.srm.ui.csm.module.searchresults.SearchParams;
import com.i2.srm.ui.csm.xml.XMLFactory;
import com.i2.srm.ui.csm.xml.XMLRecord;

/**
 * Search inputs of a form as XML.
 */
public class XMLSearch {
    public XMLSearch(SearchParams params, String sourceType) {
    }

    /**
     * A record with a SearchProperty element (label, alias, current criterion) for each of the
     * first n shown properties of the form's criteria form; null when it has none.
     */
    public XMLRecord getSearchPropRecord(XMLFactory fac, LocaleBuiltin locale,
        XDLocaleInfo localeInfo, XDForm form, int n) throws XDException {
        XMLRecord rec = null;
        XDFormProperty[] props = form.getHelperXDForm().getExpandedXDFormProperties(true);
        for (int i = 0, count = 0; i < props.length && count < n; i++) {
            if (props[i].isHidden() || props[i].isHiddenFromDisplay())
                continue;
            if (rec == null)
                rec = fac.newXMLRecord();
            rec.addAttribute("<SearchProperty label=\"" + HTMLFactory.escape(props[i].getLabel()) + "\" alias=\""
                + HTMLFactory.escape(props[i].getUniqueIdentificationString()) + "\" value=\""
                + HTMLFactory.escape(props[i].getStringValue()) + "\"/>");
            count++;
        }
        return rec;
    }
}
