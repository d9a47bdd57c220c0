/*
 * Renders a select element. The name and the optional onchange script are escaped into attributes,
 * then each item's toString is appended in list order.
 */
package com.i2.srm.ui.csm.html;

import java.util.ArrayList;

/**
 * A select list of HTMLListItems.
 */
public class HTMLList {
    private String _name;
    private ArrayList _items;
    private String _onItemChange;

    public HTMLList(String name, ArrayList items) {
        _name = name;
        _items = items;
    }

    public void setOnItemChange(String js) {
        _onItemChange = js;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("<select name=\"").append(HTMLFactory.escape(_name)).append('"');
        if (_onItemChange != null)
            sb.append(" onchange=\"").append(HTMLFactory.escape(_onItemChange)).append('"');
        sb.append('>');
        for (int i = 0; i < _items.size(); i++)
            sb.append(_items.get(i));
        return sb.append("</select>").toString();
    }
}
