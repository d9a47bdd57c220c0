package com.i2.srm.ui.csm.common;

import java.util.ArrayList;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItemSet;

/**
 * Forms and search configurations set up for the catalog: the objects of the class with DB name
 * CSM_CONFIG, whose CFG_TYPE tells what CFG_ALIAS, CFG_CLASS and CFG_NAME hold:
 * CLASS: class identifier, -, class name (see DiscoveryClasses);
 * FORM: alias, class identifier, form name;
 * ADVANCED, SMART: -, class name, form name, with CFG_CONTENT_TYPE and CFG_SOURCE_TYPE;
 * HREF: property DB name, name of the property's class, page (template) of the link.
 * A property identifier is a system alias whose value is the property's DB name.
 */
public class DiscoverySystemConfig {
    private static final String[] PROPS = {"CFG_TYPE", "CFG_ALIAS", "CFG_CLASS", "CFG_NAME",
        "CFG_CONTENT_TYPE", "CFG_SOURCE_TYPE"};
    private XDConnection _conn;
    private ArrayList _configs = new ArrayList();

    public DiscoverySystemConfig(XDConnection conn) throws XDException {
        _conn = conn;
        XDClass cls = conn.getXDClassByDBName("CSM_CONFIG");
        if (cls == null)
            return;
        XDForm form = cls.getDefaultXDForm();
        XDItemSet set = form.getXDItemSet();
        set.executeQuery();
        for (int i = 0; i < set.getNumberOfRows(); i++) {
            String[] v = new String[7];
            v[0] = set.getXDItem(i).getObjectID();
            for (int j = 0; j < PROPS.length; j++) {
                XDFormProperty p = form.getXDFormPropertyByDBName(PROPS[j]);
                v[j + 1] = (p == null) ? null : set.getStringValue(i, p);
            }
            _configs.add(new Configuration(v));
        }
    }

    /** The rows of a type that match every non-null criterion. */
    ArrayList select(String type, String alias, String cls, String contentType, String sourceType) {
        String[] crit = {null, type, alias, cls, null, contentType, sourceType};
        ArrayList res = new ArrayList();
        for (int i = 0; i < _configs.size(); i++) {
            Configuration c = (Configuration) _configs.get(i);
            boolean match = true;
            for (int j = 0; j < crit.length; j++)
                match = match && (crit[j] == null || crit[j].equals(c._v[j]));
            if (match)
                res.add(c);
        }
        return res;
    }

    /** The name configured for a key of a type, or null. */
    String name(String type, String key, String cls) {
        ArrayList l = (key == null) ? null : select(type, key, cls, null, null);
        return (l == null || l.isEmpty()) ? null : ((Configuration) l.get(0)).getConfigName();
    }

    /** The value of the system alias, or null. */
    String alias(String name) throws XDException {
        return (name == null) ? null : _conn.getXDSystemAdmin().getSystemAlias(name);
    }

    public XDForm getXDFormByAlias(String configAlias, String classIdentifier, boolean b1,
        boolean b2, boolean b3) throws XDException {
        String name = getConfigNameByAlias(configAlias, classIdentifier);
        XDClass cls = (name == null) ? null : new DiscoveryClasses(this).getXDClass(_conn, classIdentifier);
        return (cls == null) ? null : cls.getXDFormByName(name);
    }

    public String getConfigNameByAlias(String alias, String classIdentifier) {
        return name("FORM", alias, classIdentifier);
    }

    public ArrayList getAdvanceConfigs(String sourceType, String contentType) {
        return select("ADVANCED", null, null, contentType, sourceType);
    }

    public ArrayList getSmartConfigs(String className, boolean b) {
        return select("SMART", null, className, null, null);
    }

    public XDForm getXDForm(String configObjId, boolean b) throws XDException {
        for (int i = 0; i < _configs.size(); i++) {
            Configuration c = (Configuration) _configs.get(i);
            if (c._v[0].equals(configObjId))
                return _conn.getXDClassByName(c.getOwnerClassLabel()).getXDFormByName(c.getConfigName());
        }
        return null;
    }
}
