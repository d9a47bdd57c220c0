/*
 * Renders one button. The label is escaped and the action is escaped into the href of an anchor; a
 * null action gives a disabled span. The drop-down flag adds a down-arrow entity after the label.
 */
package com.i2.srm.ui.csm.html;

/**
 * A button of a button bar; a null action gives an inactive button.
 */
public class HTMLButton {
    private String _label;
    private String _action;
    private boolean _hasDropDown;

    public HTMLButton(String label, String action) {
        _label = label;
        _action = action;
    }

    public void setHasDropDown(boolean hasDropDown) {
        _hasDropDown = hasDropDown;
    }

    /**
     * The boolean argument is not read; toString passes false.
     */
    public String getHTML(boolean b) {
        // The arrow is appended after escaping, so its entity is not escaped a second time.
        String label = HTMLFactory.escape(_label) + (_hasDropDown ? " &#9660;" : "");
        if (_action == null)
            return "<span class=\"button disabled\">" + label + "</span>";
        return "<a class=\"button\" href=\"" + HTMLFactory.escape(_action) + "\">" + label + "</a>";
    }

    public String toString() {
        return getHTML(false);
    }
}
