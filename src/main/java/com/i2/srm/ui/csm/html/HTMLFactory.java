package com.i2.srm.ui.csm.html;

import java.util.ArrayList;

import com.i2.explore.jasper.api.SessionBuiltin;

/**
 * Makes the HTML widgets of a page: buttons, select lists and their items.
 */
public class HTMLFactory {
    public HTMLFactory(SessionBuiltin session) {
    }

    public HTMLFactory(SessionBuiltin session, boolean b) {
    }

    public HTMLButton newHTMLButton(String label, String jsAction) {
        return new HTMLButton(label, jsAction);
    }

    public HTMLList newHTMLList(String name, String s2, ArrayList items, String s4, String s5) {
        return new HTMLList(name, items);
    }

    public HTMLListItem newHTMLListItem(String displayText, String value, boolean selected) {
        return new HTMLListItem(displayText, value, selected);
    }

    /** The text with the markup characters escaped; null gives "". */
    public static String escape(String s) {
        return (s == null) ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;");
    }
}
