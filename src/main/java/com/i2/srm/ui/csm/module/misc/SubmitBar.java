package com.i2.srm.ui.csm.module.misc;

/**
 * The submit bar of the search results.
 */
public class SubmitBar {
    public SubmitBar(ModelManager mm) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
