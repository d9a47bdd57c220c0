package com.i2.srm.ui.csm.module.misc;

/**
 * A tab of the item details screen.
 */
public class Tab {
    public String getLabel() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public String getHref() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public String getExcaliburComponentName() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public String getImage() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public String getTip() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public String getTabCodeName() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
