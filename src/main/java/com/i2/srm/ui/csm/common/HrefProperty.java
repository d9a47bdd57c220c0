package com.i2.srm.ui.csm.common;

/**
 * A link set up on a form column: the page it opens and the column it is mapped to.
 */
public class HrefProperty {
    public String _templateName;
    private int _mappedIndex;

    public HrefProperty(String templateName, int mappedIndex) {
        _templateName = templateName;
        _mappedIndex = mappedIndex;
    }

    public int getMappedIndex() {
        return _mappedIndex;
    }
}
