package com.i2.srm.ui.csm.module.misc;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDObject;
import com.i2.srm.ui.csm.common.DiscoveryConstants;

/**
 * Debug printing and class pointer lookups.
 */
public class CommonFunc {
    public static void debug(String msg) {
        if (DiscoveryConstants.DEBUG)
            System.err.println(msg);
    }

    public static void debugFormData(XDForm form, String title) throws XDException {
        if (!DiscoveryConstants.DEBUG)
            return;
        debug(title + ": " + form.getLabel());
        XDFormProperty[] props = form.getHelperXDForm().getExpandedXDFormProperties(true);
        for (int i = 0; i < props.length; i++)
            debug("  " + props[i].getDBName() + " = " + props[i].getStringValue());
    }

    /** The object id that the row points to for the class, see the XDItem variant. */
    public static String getClassPointerObjId(String classLabel, HTMLResults results, String rowId,
        ModelManager mm) throws XDException {
        return getClassPointerObjId(classLabel, results.getXDItemAtRow(rowId), mm);
    }

    /**
     * The item's own object id when its form belongs to the class, else the object of the class
     * that one of its pointer columns holds; null when there is none or the cell is blank.
     */
    public static String getClassPointerObjId(String classLabel, XDItem item, ModelManager mm)
        throws XDException {
        if (classLabel == null || item == null)
            return null;
        if (classLabel.equals(item.getXDForm().getOwningXDClass().getName()))
            return item.getObjectID();
        for (int i = 0; i < item.getNumberOfColumns(); i++) {
            XDFormProperty prop = item.getXDFormProperty(i);
            XDObject obj = prop.isPointer() ? item.getPointerValue(prop) : null;
            if (obj != null && !obj.isNullID() && classLabel.equals(obj.getBottomXDClass().getName()))
                return obj.getObjectID();
        }
        return null;
    }
}
