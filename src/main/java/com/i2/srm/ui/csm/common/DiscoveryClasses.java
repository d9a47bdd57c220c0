package com.i2.srm.ui.csm.common;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;

/**
 * The catalog classes known by identifier.
 */
public class DiscoveryClasses {
    public String getClassLabel(String classIdentifier) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public XDClass getXDClass(XDConnection conn, String classIdentifier) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }
}
