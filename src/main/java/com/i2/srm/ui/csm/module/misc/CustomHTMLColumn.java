package com.i2.srm.ui.csm.module.misc;

/**
 * A column added to an HTMLResults: a select column or a quantity column.
 */
public class CustomHTMLColumn {
    public CustomHTMLColumn() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public void createSelectColumn(String type) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public void createSelectColumn(String type, String s2) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public void createQtyColumn(String s1, int i2, int i3) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
