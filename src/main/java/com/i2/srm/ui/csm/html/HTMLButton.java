package com.i2.srm.ui.csm.html;

/**
 * A button of a button bar; a null action gives an inactive button.
 */
public class HTMLButton {
    private boolean _hasDropDown;

    public void setHasDropDown(boolean hasDropDown) {
        _hasDropDown = hasDropDown;
    }

    public String getHTML(boolean b) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
