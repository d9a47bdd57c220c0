package com.i2.srm.ui.csm.common;

/**
 * A search configuration: a form set up for a class, a content type and a source type.
 */
public class Configuration {
    public String getConfigName() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getOwnerClassLabel() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getContentType() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getObjectID() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getStringObjID() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }
}
