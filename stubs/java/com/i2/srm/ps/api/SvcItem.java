// Stand-in for the product structure service, which can't be had here: bills of material and where-used,
// computed from the component relations (class CSM_COMPONENT: COMPONENT_PARENT uses COMPONENT_CHILD) in the catalog.
package com.i2.srm.ps.api;

import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SvcItem {
	static final String PARENT = "COMPONENT_PARENT", CHILD = "COMPONENT_CHILD";
	private XDConnection _conn;
	private XDObject _obj;

	SvcItem(XDConnection conn, XDObject obj) {
		_conn = conn;
		_obj = obj;
	}

	public SvcItemBom getItemBom(String assemblyFormName) throws XDException {
		return new SvcItemBom(relation().getXDFormByName(assemblyFormName), _obj.getObjectID(), null);
	}

	/**
	 * Component relations leading from the item up to its assemblies: level 1 are the direct assemblies,
	 * and so on up to maxLevel when maxLevelChecked (else every level). Only assemblies whose class has
	 * one of dbNames (all when empty) are followed.
	 */
	public XDItemSet getWhereUsed(String[] dbNames, boolean maxLevelChecked, int maxLevel) throws XDException {
		XDForm form = relation().getDefaultXDForm();
		XDItemSet set = form.getXDItemSet();
		List used = new ArrayList(), found = new ArrayList(), level = Arrays.asList(_obj.getObjectID());
		for (int l = 0; !level.isEmpty() && (!maxLevelChecked || l < maxLevel); l++) {
			used.addAll(level);
			int n = query(form, join(level), null);
			List next = new ArrayList();
			for (int r = 0; r < n; r++) {
				String p = set.getStringValue(r, prop(form, PARENT));
				XDObject o = _conn.getXDObject(p);
				if (!found.contains(p) && (dbNames.length == 0
						|| Arrays.asList(dbNames).contains(o.getBottomXDClass().getDBName()))) {
					found.add(p);
					next.add(p);
				}
			}
			level = next;
		}
		query(form, join(used), found.isEmpty() ? _obj.getObjectID() : join(found));
		return set;
	}

	private XDClass relation() throws XDException {
		return _conn.getXDClassByDBName("CSM_COMPONENT");
	}

	static int query(XDForm form, String children, String parents) throws XDException {
		prop(form, CHILD).setStringValue(children);
		prop(form, PARENT).setStringValue(parents);
		return form.getXDItemSet().executeQuery();
	}

	static XDFormProperty prop(XDForm form, String dbName) throws XDException {
		XDFormProperty p = form.getXDFormPropertyByDBName(dbName);
		return p != null ? p : form.getHelperXDForm().getXDFormPropertyByDBName(dbName);
	}

	static String join(List ids) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < ids.size(); i++)
			b.append(i > 0 ? "|" : "").append(ids.get(i));
		return b.toString();
	}
}
