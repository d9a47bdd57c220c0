package com.i2.srm.ui.csm.module.misc;

import com.i2.srm.ui.csm.html.HTMLFactory;

/**
 * A column added to an HTMLResults: a select column ("select": checkboxes named select_ROWID, or
 * radio buttons named select whose value is the row id) or a quantity column (inputs named
 * qty_ROWID).
 */
public class CustomHTMLColumn {
    String _name;
    private String _type;
    private String _value;
    private int _size;
    private int _maxLength;

    public CustomHTMLColumn() {
    }

    public void createSelectColumn(String type) {
        _name = "select";
        _type = type;
    }

    public void createSelectColumn(String type, String s2) {
        createSelectColumn(type);
    }

    public void createQtyColumn(String value, int size, int maxLength) {
        _name = "qty";
        _type = "text";
        _value = value;
        _size = size;
        _maxLength = maxLength;
    }

    /** The cell of this column in a row. */
    String cell(String rowId, boolean checked) {
        if (_name.equals("qty"))
            return "<td><input type=\"text\" name=\"qty_" + rowId + "\" size=\"" + _size
                + "\" maxlength=\"" + _maxLength + "\" value=\"" + HTMLFactory.escape(_value) + "\"/></td>";
        return "<td><input type=\"" + _type + "\" name=\"select" + ("radio".equals(_type) ? "" : "_" + rowId)
            + "\" value=\"" + rowId + "\"" + (checked ? " checked=\"checked\"" : "") + "/></td>";
    }
}
