package com.i2.srm.ui.csm.html;

import java.util.ArrayList;

import com.i2.explore.jasper.api.SessionBuiltin;

/**
 * Makes the HTML widgets of a page: buttons, select lists and their items.
 */
public class HTMLFactory {
    public HTMLFactory(SessionBuiltin session) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public HTMLFactory(SessionBuiltin session, boolean b) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public HTMLButton newHTMLButton(String label, String jsAction) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public HTMLList newHTMLList(String name, String s2, ArrayList items, String s4, String s5) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public HTMLListItem newHTMLListItem(String displayText, String value, boolean selected) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
