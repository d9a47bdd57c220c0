package com.i2.srm.ui.csm.module.lists;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.module.integration.Utils;
import com.i2.srm.ui.csm.module.misc.ModelManager;

import java.util.ArrayList;

/**
 * The user's lists (catalog class CSM_LIST, OWNER = the user) and the current one.
 */
public class ListManager {

	List _currentList;
	ModelManager _mm;
	ArrayList _lists;

	public ListManager(ModelManager mm) {
		_mm = mm;
	}

	/**
	 * The user's lists with that name, or all of them when the name is null.
	 */
	static XDItemSet lists(ModelManager mm, String name) throws XDException, DiscoveryException {
		String[] owner = { "OWNER", mm.getUser().getUserName() };
		return Utils.rows(mm.getConnection(), "CSM_LIST", name == null ? owner : new String[] { owner[0], owner[1],
				"LIST_NAME", name });
	}

	/**
	 * May be null.
	 */
	public List getCurrentList() { return _currentList; }
	public void setCurrentList(List list) { _currentList = list; }

	public boolean isAvailable() throws XDException, DiscoveryException {
		return _mm.getConnection().getXDClassByDBName("CSM_LIST") != null;
	}

	/**
	 * Rows can be added to the current list.
	 */
	public boolean isAddToListValid() {
		return _currentList != null && _currentList.isPersonal();
	}

	public int getListCount() throws XDException, DiscoveryException {
		getAllLists(null, true);
		return _lists.size();
	}

	public boolean isGroupAvailable() throws XDException, DiscoveryException {
		return _mm.getConnection().getXDUser().getXDGroups().length > 0;
	}

	public boolean userListExists(LocaleBuiltin locale, String name) throws XDException, DiscoveryException {
		return lists(_mm, name).getNumberOfRows() > 0;
	}

	/**
	 * Reloads the lists.
	 */
	public void getAllLists(LocaleBuiltin locale, boolean reload) throws XDException, DiscoveryException {
		if (reload || _lists == null) {
			_lists = listExists(locale, null);
		}
	}

	/**
	 * Lists with that name (List elements).
	 */
	public ArrayList listExists(LocaleBuiltin locale, String name) throws XDException, DiscoveryException {
		XDItemSet set = lists(_mm, name);
		ArrayList found = new ArrayList();
		for (int i = 0; i < set.getNumberOfRows(); i++) {
			found.add(new List(_mm, set, i));
		}
		return found;
	}
}
