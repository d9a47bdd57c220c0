package com.i2.srm.ui.csm.xml;

/**
 * A row of an XMLTable.
 */
public class XMLRecord {
    public void addAttribute(XMLButton button) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
