package com.i2.srm.ui.csm.module.integration;

import com.i2.explore.jasper.api.ServerBuiltin;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;

/**
 * Integration setup of one database label: the applications (catalog class CSM_INTG_APP: APP_NAME, APP_ID,
 * SECURITY_ID).
 */
public class Setup {

	/** String[] { name, id, security id } */
	ArrayList _apps;

	public boolean isInitialized() {
		return _apps != null;
	}

	/**
	 * Reads the applications; initialised on first use.
	 */
	public void init(XDConnection conn, ModelManager mm, ServerBuiltin server) throws XDException {
		_apps = new ArrayList();
		XDItemSet set = Utils.rows(conn, "CSM_INTG_APP", new String[0]);
		for (int i = 0; i < set.getNumberOfRows(); i++) {
			_apps.add(new String[] { Utils.value(set, i, "APP_NAME"), Utils.value(set, i, "APP_ID"),
					Utils.value(set, i, "SECURITY_ID") });
		}
	}

	public boolean isAvailable() {
		return _apps != null && _apps.size() > 0;
	}

	/**
	 * Applications items can be submitted to; null or empty = none.
	 */
	public ArrayList getApplicationNames() {
		ArrayList names = new ArrayList();
		for (int i = 0; i < _apps.size(); i++) {
			names.add(((String[]) _apps.get(i))[0]);
		}
		return names;
	}

	/**
	 * Stored security id of the application with that name or id; null = no check.
	 */
	public String getSecurityID(String applicationName, String applicationId) {
		for (int i = 0; i < _apps.size(); i++) {
			String[] app = (String[]) _apps.get(i);
			if (app[0].equals(applicationName) || app[1].equals(applicationId)) {
				return app[2];
			}
		}
		return null;
	}
}
