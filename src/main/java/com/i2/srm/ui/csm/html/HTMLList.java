package com.i2.srm.ui.csm.html;

/**
 * A select list of HTMLListItems.
 */
public class HTMLList {
    private String _onItemChange;

    public void setOnItemChange(String js) {
        _onItemChange = js;
    }
}
