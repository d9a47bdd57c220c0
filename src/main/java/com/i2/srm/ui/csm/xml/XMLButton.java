/*
 * Writes one Button element, passing the label and the action through HTMLFactory.escape before
 * placing them in the label and onclick attributes.
 */
package com.i2.srm.ui.csm.xml;

import com.i2.srm.ui.csm.html.HTMLFactory;

/**
 * A button of an XMLRecord.
 */
public class XMLButton {
    private String _label;
    private String _action;

    public XMLButton(String label, String action) {
        _label = label;
        _action = action;
    }

    public String toString() {
        return "<Button label=\"" + HTMLFactory.escape(_label) + "\" onclick=\""
            + HTMLFactory.escape(_action) + "\"/>";
    }
}
