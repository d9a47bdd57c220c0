package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItem;

/**
 * Debug printing and class pointer lookups.
 */
public class CommonFunc {
    public static void debug(String msg) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public static void debugFormData(XDForm form, String title) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public static String getClassPointerObjId(String classLabel, HTMLResults results, String rowId,
        ModelManager mm) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public static String getClassPointerObjId(String classLabel, XDItem item, ModelManager mm) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }
}
