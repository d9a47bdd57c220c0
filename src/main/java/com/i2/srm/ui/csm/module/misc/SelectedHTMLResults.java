package com.i2.srm.ui.csm.module.misc;

import java.util.ArrayList;

import com.i2.explore.xdapi.XDException;

/**
 * The rows chosen on a screen, held in an HTMLResults of their own with their row ids kept.
 */
public class SelectedHTMLResults {
    private HTMLResults _results;

    public SelectedHTMLResults(ModelManager mm) throws XDException {
        _results = new HTMLResults(mm, null, new ArrayList());
    }

    public HTMLResults getHTMLResults() {
        return _results;
    }
}
