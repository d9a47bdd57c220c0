package com.i2.srm.ui.csm.module.misc;

/**
 * The rows chosen on a screen, held in an HTMLResults of their own with their row ids kept.
 */
public class SelectedHTMLResults {
    public SelectedHTMLResults(ModelManager mm) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public HTMLResults getHTMLResults() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
