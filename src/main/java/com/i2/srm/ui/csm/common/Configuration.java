package com.i2.srm.ui.csm.common;

/**
 * An object of the catalog's configuration class (see DiscoverySystemConfig): a search
 * configuration, a class identifier, a configured form or a link.
 */
public class Configuration {
    /** object id, type, alias, class, name, content type, source type */
    final String[] _v;

    Configuration(String[] v) {
        _v = v;
    }

    public String getConfigName() {
        return _v[4];
    }

    public String getOwnerClassLabel() {
        return _v[3];
    }

    public String getContentType() {
        return _v[5];
    }

    public String getObjectID() {
        return _v[0];
    }

    public String getStringObjID() {
        return _v[0];
    }
}
