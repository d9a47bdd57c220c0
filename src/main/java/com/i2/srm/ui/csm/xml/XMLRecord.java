package com.i2.srm.ui.csm.xml;

import java.util.ArrayList;

/**
 * A row of an XMLTable: buttons and other elements, written in the order added.
 */
public class XMLRecord {
    private ArrayList _attributes = new ArrayList();

    public void addAttribute(Object attribute) {
        _attributes.add(attribute);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("<Record>");
        for (int i = 0; i < _attributes.size(); i++)
            sb.append(_attributes.get(i));
        return sb.append("</Record>").toString();
    }
}
