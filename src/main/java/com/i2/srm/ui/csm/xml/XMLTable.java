package com.i2.srm.ui.csm.xml;

/**
 * A table of XMLRecords.
 */
public class XMLTable {
    public void addItem(XMLRecord record) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
