package com.i2.srm.ui.csm.html;

/**
 * An option of an HTMLList: display text, value and whether it is selected.
 */
public class HTMLListItem {
    private String _text;
    private String _value;
    private boolean _selected;

    public HTMLListItem(String text, String value, boolean selected) {
        _text = text;
        _value = value;
        _selected = selected;
    }

    public String toString() {
        return "<option value=\"" + HTMLFactory.escape(_value) + "\"" + (_selected ? " selected=\"selected\"" : "")
            + ">" + HTMLFactory.escape(_text) + "</option>";
    }
}
