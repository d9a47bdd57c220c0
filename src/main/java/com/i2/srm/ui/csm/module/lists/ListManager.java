package com.i2.srm.ui.csm.module.lists;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.srm.ui.csm.common.DiscoveryException;

import java.util.ArrayList;

/**
 * The user's lists and the current one.
 */
public class ListManager {

	List _currentList;

	public ListManager(com.i2.srm.ui.csm.module.misc.ModelManager mm) {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * May be null.
	 */
	public List getCurrentList() { return _currentList; }
	public void setCurrentList(List list) { _currentList = list; }

	public boolean isAvailable() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public boolean isAddToListValid() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public int getListCount() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public boolean isGroupAvailable() {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	public boolean userListExists(LocaleBuiltin locale, String name) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Reloads the lists.
	 */
	public void getAllLists(LocaleBuiltin locale, boolean reload) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}

	/**
	 * Lists with that name (List elements).
	 */
	public ArrayList listExists(LocaleBuiltin locale, String name) throws XDException, DiscoveryException {
		throw new UnsupportedOperationException("Integration request: catalog request in, response out");
	}
}
