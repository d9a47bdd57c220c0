/*
 * Each call creates a new object: an empty XMLTable or XMLRecord, a button, or a list item. The
 * constructor keeps nothing from the session, so a factory holds no state of its own.
 */
package com.i2.srm.ui.csm.xml;

import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.srm.ui.csm.html.HTMLListItem;

/**
 * Makes the XML widgets of a page: tables, records, buttons and list items.
 */
public class XMLFactory {
    public XMLFactory(SessionBuiltin session) {
    }

    public XMLTable newXMLTable() {
        return new XMLTable();
    }

    public XMLRecord newXMLRecord() {
        return new XMLRecord();
    }

    public XMLButton newXMLButton(String label, String jsAction) {
        return new XMLButton(label, jsAction);
    }

    public HTMLListItem newXMLListItem(String displayText, String value, boolean selected) {
        return new HTMLListItem(displayText, value, selected);
    }
}
