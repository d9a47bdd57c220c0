package com.i2.srm.ui.csm.common;

/**
 * A link set up on a form column: the page it opens and the column it is mapped to.
 */
public class HrefProperty {
    public String _templateName;

    public int getMappedIndex() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
