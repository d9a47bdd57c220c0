package com.i2.srm.ui.csm.xml;

import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.srm.ui.csm.html.HTMLListItem;

/**
 * Makes the XML widgets of a page: tables, records, buttons and list items.
 */
public class XMLFactory {
    public XMLFactory(SessionBuiltin session) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public XMLTable newXMLTable() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public XMLRecord newXMLRecord() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public XMLButton newXMLButton(String label, String jsAction) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public HTMLListItem newXMLListItem(String displayText, String value, boolean selected) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
