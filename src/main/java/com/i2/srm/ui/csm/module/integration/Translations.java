package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;

import java.util.HashMap;

/**
 * Tag translations of one external application (catalog class CSM_INTG_TRANSLATION: APP_NAME, APP_ID, XML_TAG and
 * PROP_NAME, the label or DB name of the catalog property).
 */
public class Translations {

	HashMap _tags = new HashMap();

	public Translations(XDConnection conn, String applicationName, String applicationId) throws XDException {
		XDItemSet set = Utils.rows(conn, "CSM_INTG_TRANSLATION", new String[0]);
		for (int i = 0; i < set.getNumberOfRows(); i++) {
			if (applicationName.equals(Utils.value(set, i, "APP_NAME")) || applicationId.equals(Utils.value(set, i, "APP_ID"))) {
				_tags.put(Utils.value(set, i, "XML_TAG"), Utils.value(set, i, "PROP_NAME"));
			}
		}
	}

	/**
	 * True when the application has no translations: tags are then property labels or DB names.
	 */
	public boolean isIgnoreTranslation() {
		return _tags.isEmpty();
	}

	/**
	 * Property label or DB name for the tag.
	 */
	String translate(String tag) {
		String name = (String) _tags.get(tag);
		return name == null ? tag : name;
	}
}
