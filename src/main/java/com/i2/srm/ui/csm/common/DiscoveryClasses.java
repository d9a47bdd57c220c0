/*
 * Turns class identifiers into catalog classes using the CLASS rows of DiscoverySystemConfig. The
 * identifier is matched against a row's alias column, and that row's name is the class label,
 * which the connection then looks up.
 */
package com.i2.srm.ui.csm.common;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;

/**
 * The catalog classes known by identifier (the CLASS configurations).
 */
public class DiscoveryClasses {
    private DiscoverySystemConfig _dsc;

    public DiscoveryClasses(DiscoverySystemConfig dsc) {
        _dsc = dsc;
    }

    public String getClassLabel(String classIdentifier) {
        return _dsc.name("CLASS", classIdentifier, null);
    }

    public XDClass getXDClass(XDConnection conn, String classIdentifier) throws XDException {
        String label = getClassLabel(classIdentifier);
        // An identifier with no CLASS row gives null without a call to the connection.
        return (label == null) ? null : conn.getXDClassByName(label);
    }
}
