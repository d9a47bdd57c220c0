package com.i2.srm.ui.csm.common;

import java.util.ArrayList;

import com.i2.explore.xdapi.XDForm;

/**
 * Forms and search configurations set up for the catalog, found by alias.
 */
public class DiscoverySystemConfig {
    public XDForm getXDFormByAlias(String configAlias, String classIdentifier, boolean b1,
        boolean b2, boolean b3) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getConfigNameByAlias(String alias, String classIdentifier) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public ArrayList getAdvanceConfigs(String sourceType, String contentType) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public ArrayList getSmartConfigs(String className, boolean b) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public XDForm getXDForm(String configObjId, boolean b) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }
}
