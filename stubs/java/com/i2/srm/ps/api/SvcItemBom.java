// Stand-in for the product structure service, which can't be had here: bills of material and where-used.
package com.i2.srm.ps.api;

import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItemSet;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a bill of materials: an item and, read on first use, its components.
 */
public class SvcItemBom {
	private XDForm _form;
	private String _objId;
	private String[] _values;
	private List _components;

	SvcItemBom(XDForm form, String objId, String[] values) {
		_form = form;
		_objId = objId;
		_values = values;
	}

	public String getObjectID() {
		return _objId;
	}

	/**
	 * Columns of the assembly form; getValues() holds the values of this node's component relation in them.
	 */
	public XDFormProperty[] getProperties() throws XDException {
		return _form.getExpandedXDFormProperties(false);
	}

	public String[] getValues() {
		return _values;
	}

	public List getComponents() throws XDException {
		if (_components == null) {
			_components = new ArrayList();
			XDFormProperty[] props = getProperties();
			int n = SvcItem.query(_form, null, _objId);
			XDItemSet set = _form.getXDItemSet();
			for (int r = 0; r < n; r++) {
				String[] v = new String[props.length];
				for (int i = 0; i < v.length; i++)
					v[i] = set.getStringValue(r, props[i]);
				_components.add(new SvcItemBom(_form, set.getStringValue(r, SvcItem.prop(_form, SvcItem.CHILD)), v));
			}
		}
		return _components;
	}
}
