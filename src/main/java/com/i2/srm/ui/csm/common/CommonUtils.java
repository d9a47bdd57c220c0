/*
 * Classifies catalog content type strings and makes form options. A null type is neither an item
 * type nor a company type.
 */
package com.i2.srm.ui.csm.common;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDFormOptions;

/**
 * Content type tests and form options.
 */
public class CommonUtils {
    /** ITEMS and every *_ITEM content type (MANUFACTURER_ITEM, ...). */
    public static boolean isItemContentType(String contentType) {
        // Item types are ITEMS and any type ending in "_ITEM", so MANUFACTURER_ITEM counts as one.
        return contentType != null
            && (contentType.equals(DiscoveryConstants.ITEMS) || contentType.endsWith("_ITEM"));
    }

    public static boolean isCompanyContentType(String contentType) {
        return DiscoveryConstants.COMPANY.equals(contentType);
    }

    public static XDFormOptions getXDFormOptions(XDConnection conn) {
        // The connection is not read; each call gives new default options.
        return new XDFormOptions();
    }
}
