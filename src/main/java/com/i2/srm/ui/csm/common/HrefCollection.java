package com.i2.srm.ui.csm.common;

import java.util.ArrayList;

import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;

/**
 * Links and pointer properties of the forms, known by identifier.
 */
public class HrefCollection {
    public boolean isAvailable() {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public ArrayList getValidHrefProperty(XDForm form) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }

    public XDFormProperty getXDFormProperty(XDForm form, String propIdentifier) {
        throw new UnsupportedOperationException("Item details screen and its tabs");
    }
}
