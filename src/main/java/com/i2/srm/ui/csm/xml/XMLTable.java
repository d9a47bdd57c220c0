/*
 * Keeps records in the order they were added and writes each record's toString between Table tags;
 * with no records the output is an empty Table element.
 */
package com.i2.srm.ui.csm.xml;

import java.util.ArrayList;

/**
 * A table of XMLRecords.
 */
public class XMLTable {
    private ArrayList _records = new ArrayList();

    public void addItem(XMLRecord record) {
        _records.add(record);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("<Table>");
        for (int i = 0; i < _records.size(); i++)
            sb.append(_records.get(i));
        return sb.append("</Table>").toString();
    }
}
