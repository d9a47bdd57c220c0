// Stand-in for the catalog database API, which can't be had here: in-memory, read from a catalog XML file.
package com.i2.explore.xdapi;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows found by the last query (or inserted), shown a page (batch) at a time; row numbers count
 * from the start of the page.
 */
public class XDItemSet {
	XDForm _form;
	List<XDItem> _all = new ArrayList<XDItem>();
	int _start;
	int _batch = Integer.MAX_VALUE;

	XDItemSet(XDForm form) {
		_form = form;
	}

	private List<XDItem> rows() {
		return _all.subList(_start, (int) Math.min(_all.size(), (long) _start + _batch));
	}

	private XDItem row(int row) {
		return rows().get(row);
	}

	public int executeQuery() throws XDException {
		_all.clear();
		_start = 0;
		for (XDObject o : _form._cls._objects)
			if (_form.matches(o))
				for (XDObject r : _form.rows(o))
					_all.add(new XDItem(_form, r));
		return rows().size();
	}

	/** The current page as a template shows it: one line a row, "label: value" pairs. */
	public String toString() {
		StringBuilder b = new StringBuilder();
		try {
			for (XDItem item : rows()) {
				for (XDFormProperty p : _form._props)
					b.append(p.getLabel()).append(": ").append(item.getStringValue(p)).append("; ");
				b.append('\n');
			}
		} catch (XDException e) {
			b.append(e.getMessage());
		}
		return b.toString();
	}

	public int getNumberOfRows() throws XDException {
		return rows().size();
	}

	public XDItem getXDItem(int row) throws XDException {
		return row(row);
	}

	public XDObject getXDObject(int row) throws XDException {
		return row(row)._obj;
	}

	public String getStringValue(int row, XDFormProperty prop) throws XDException {
		return row(row).getStringValue(prop);
	}

	public String getCanonicalStringValue(int row, XDFormProperty prop) throws XDException {
		return row(row).getStringValue(prop);
	}

	public XDForm getXDForm() throws XDException {
		return _form;
	}

	public void setBatchSize(int size) throws XDException {
		_batch = size;
	}

	public int getNextPage() throws XDException {
		if ((long) _start + _batch < _all.size())
			_start += _batch;
		return rows().size();
	}

	public int getPreviousPage() throws XDException {
		_start = Math.max(0, _start - _batch);
		return rows().size();
	}

	public int getPageStartingAtItem(int index) throws XDException {
		_start = index;
		return rows().size();
	}

	public int getTotalItemCount() throws XDException {
		return _all.size();
	}

	/**
	 * The query's criteria written as SQL, for debugging.
	 */
	public String getSQL() throws XDException {
		StringBuilder b = new StringBuilder("SELECT * FROM " + _form._cls._db);
		String w = " WHERE ";
		for (XDFormProperty p : _form.all())
			if (p._value != null) {
				b.append(w).append(p.key()).append(p._literal ? " = '" : " LIKE '").append(p._value).append("'");
				w = " AND ";
			}
		return b.toString();
	}

	public void removeAllRows() throws XDException {
		_all.clear();
		_start = 0;
	}

	public void insertRowAtEnd() throws XDException {
		_all.add(new XDItem(_form, null));
	}

	public void setStringValue(int row, XDFormProperty prop, String value) throws XDException {
		row(row).setStringValue(prop, value);
	}

	public void setEditOperation(int row, XDEditOperationENC op) throws XDException {
		row(row)._op = op;
	}

	public void setEditOperation(XDEditOperationENC op) throws XDException {
		for (XDItem i : _all)
			i._op = op;
	}

	/**
	 * Applies every row's operation; true when all succeed.
	 */
	public boolean executeEdit() throws XDException {
		boolean ok = true;
		for (XDItem i : _all)
			ok &= i.edit();
		return ok;
	}

	public XDEditStatusENC getEditStatus(int row) throws XDException {
		return row(row)._status;
	}

	public XDException getEditXDException(int row) throws XDException {
		return row(row)._ex;
	}

	public void removeDeletedRows() throws XDException {
		for (int i = _all.size() - 1; i >= 0; i--)
			if (_all.get(i)._deleted)
				_all.remove(i);
	}
}
