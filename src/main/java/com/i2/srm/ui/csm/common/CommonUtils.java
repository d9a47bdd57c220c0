package com.i2.srm.ui.csm.common;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDFormOptions;

/**
 * Content type tests and form options.
 */
public class CommonUtils {
    public static boolean isItemContentType(String contentType) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public static boolean isCompanyContentType(String contentType) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public static XDFormOptions getXDFormOptions(XDConnection conn) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }
}
