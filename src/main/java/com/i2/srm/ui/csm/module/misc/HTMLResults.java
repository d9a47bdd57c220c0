/*
 * Holds the rows of one result form as two lists, row ids and items, kept aligned by index, and
 * renders them as an HTML table. Columns added through addCustomColumn lead every row, and their
 * cell state lives in a map keyed "rowId/name|attribute". processForm reads the posted select
 * inputs back, marks those rows checked and stores a new SelectedHTMLResults for the screen in the
 * ModelManager, so the next toString shows the same choices. getAttNodeForIdentifier hands out
 * keys only for rows and columns that exist.
 */
package com.i2.srm.ui.csm.module.misc;

import java.util.ArrayList;
import java.util.Hashtable;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.jasper.api.PageBuiltin;
import com.i2.explore.jasper.api.ParamsBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryException;
import com.i2.srm.ui.csm.html.HTMLFactory;

/**
 * A table of result rows of one form, each with a row id (its position in the rows it was built
 * from, "0", "1", ...) and an object id, plus custom select and quantity columns ahead of the
 * data columns. A cell is found by the key "rowId/identifier", where the identifier is a custom
 * column's name, "IMAGE" (the picture property) or a property's DB name.
 */
public class HTMLResults {
    private XDForm _xdForm;
    private String _contentType;
    private ModelManager _mm;
    /**
     * Row ids are positional strings when built by a constructor, but rows copied in by
     * addItemNode keep the id they had in their source, so an id need not match its index.
     */
    private ArrayList _rowIds = new ArrayList();
    private ArrayList _items = new ArrayList();
    private ArrayList _columns = new ArrayList();
    /**
     * Cell attributes keyed "rowId/column|attribute"; toString reads only the "|State" entries of
     * custom columns, where "CHECKED" ticks the input.
     */
    private Hashtable _attributes = new Hashtable();

    public HTMLResults(ModelManager mm, LocaleBuiltin locale, ArrayList xdItems) throws XDException {
        _mm = mm;
        for (int i = 0; i < xdItems.size(); i++) {
            _rowIds.add(String.valueOf(i));
            _items.add(xdItems.get(i));
        }
        // The form comes from the first item, so with an empty list it stays null: the table then
        // has no data columns and every data column lookup returns null.
        if (!_items.isEmpty())
            _xdForm = getXDItemAtIndex(0).getXDForm();
    }

    public HTMLResults(ModelManager mm, PageBuiltin page, LocaleBuiltin locale, XDItemSet itemSet)
        throws XDException {
        _mm = mm;
        // Unlike the list constructor, the form comes from the item set itself, so a page with no
        // rows still gets data column headers.
        _xdForm = itemSet.getXDForm();
        for (int i = 0; i < itemSet.getNumberOfRows(); i++) {
            _rowIds.add(String.valueOf(i));
            _items.add(itemSet.getXDItem(i));
        }
    }

    /**
     * The rows posted as selected (see CustomHTMLColumn) become the SelectedHTMLResults of the
     * screen, and the select cells are checked as posted.
     */
    public void processForm(SessionBuiltin session, LocaleBuiltin locale, ParamsBuiltin form,
        int screenId) throws XDException {
        SelectedHTMLResults sel = new SelectedHTMLResults(_mm);
        HTMLResults res = sel.getHTMLResults();
        res.setXDForm(_xdForm);
        res.setContentType(_contentType);
        for (int i = 0; i < _rowIds.size(); i++) {
            String rowId = (String) _rowIds.get(i);
            String key = rowId + "/select|State";
            // A radio column posts one "select" value equal to the row id, and a checkbox column
            // posts "select_" plus the row id for each ticked row, so either match selects the
            // row.
            if (rowId.equals(form.getString("select")) || form.getString("select_" + rowId) != null) {
                // The row keeps its source row id: row "3" stays "3" in the selection even when it
                // is the selection's first row.
                res.addItemNode(locale, rowId, this);
                _attributes.put(key, "CHECKED");
            } else {
                // Unticked rows must drop the mark, otherwise a row the user cleared would still
                // render checked.
                _attributes.remove(key);
            }
        }
        // Replaces any selection stored earlier for this screen.
        _mm.storeSelectedHTMLResults(screenId, sel);
    }

    public int getItemsCount() {
        return _items.size();
    }

    public String getRowAtIndex(int index) {
        return (index >= 0 && index < _rowIds.size()) ? (String) _rowIds.get(index) : null;
    }

    public String getObjIdAtIndex(int index) throws XDException {
        XDItem item = getXDItemAtIndex(index);
        return (item == null) ? null : item.getObjectID();
    }

    public XDItem getXDItemAtIndex(int index) {
        return (index >= 0 && index < _items.size()) ? (XDItem) _items.get(index) : null;
    }

    public XDItem getXDItemAtRow(String rowId) {
        // An unknown row id gives indexOf -1, which getXDItemAtIndex turns into null.
        return getXDItemAtIndex(_rowIds.indexOf(rowId));
    }

    public XDForm getXDForm() {
        return _xdForm;
    }

    public void setXDForm(XDForm form) {
        _xdForm = form;
    }

    public void addItemNode(LocaleBuiltin locale, String rowId, HTMLResults source) {
        XDItem item = source.getXDItemAtRow(rowId);
        if (item != null) {
            _rowIds.add(rowId);
            _items.add(item);
        }
    }

    public void addCustomColumn(CustomHTMLColumn column, int position) {
        // Position is clamped to the end: with two columns, position 5 inserts at index 2. A
        // negative position makes ArrayList throw.
        _columns.add(Math.min(position, _columns.size()), column);
    }

    public String getAttNodeForName(String rowName, String columnName) throws XDException {
        // The row name is one-based, so "1" picks the row at index 0, and null does too; a
        // non-numeric name throws NumberFormatException.
        return getAttNodeForIdentifier(getRowAtIndex(rowName == null ? 0 : Integer.parseInt(rowName) - 1),
            columnName);
    }

    public String getAttNodeForIdentifier(String rowId, String identifier) throws XDException {
        boolean custom = false;
        for (int i = 0; i < _columns.size(); i++)
            custom = custom || ((CustomHTMLColumn) _columns.get(i))._name.equals(identifier);
        // Null when the row is unknown or the identifier names neither a custom nor a data column,
        // so callers can test the key before using it.
        return (_rowIds.contains(rowId) && (custom || column(identifier) != null))
            ? rowId + "/" + identifier : null;
    }

    public void setElementValue(String key, String attribute, String value) {
        _attributes.put(key + "|" + attribute, value);
    }

    /**
     * The key must contain a slash, as built by getAttNodeForIdentifier. Only data columns
     * resolve, so a custom column key such as "0/select" throws DiscoveryException, as does a
     * blank value.
     */
    public String getValue(String key) throws XDException, DiscoveryException {
        int slash = key.indexOf('/');
        XDItem item = getXDItemAtRow(key.substring(0, slash));
        XDFormProperty prop = column(key.substring(slash + 1));
        String value = (item == null || prop == null) ? null : item.getStringValue(prop);
        if (value == null || value.length() == 0)
            throw new DiscoveryException("No value for " + key);
        return value;
    }

    public String getContentType() {
        return _contentType;
    }

    public void setContentType(String type) {
        _contentType = type;
    }

    /** The form property of a data column identifier, or null. */
    private XDFormProperty column(String identifier) throws XDException {
        XDFormProperty[] props = (_xdForm == null) ? new XDFormProperty[0]
            : _xdForm.getExpandedXDFormProperties(false);
        for (int i = 0; i < props.length; i++)
            if ("IMAGE".equals(identifier) ? props[i].isPicture() : props[i].getDBName().equals(identifier))
                return props[i];
        return null;
    }

    /** The HTML table: a header row, then one row per result with the custom cells first. */
    public String toString() {
        StringBuffer sb = new StringBuffer("<table class=\"results\">\n<tr>");
        try {
            ArrayList shown = new ArrayList();
            XDFormProperty[] props = (_xdForm == null) ? new XDFormProperty[0]
                : _xdForm.getExpandedXDFormProperties(false);
            // One blank header cell per custom column keeps the headers aligned with the custom
            // cells that lead each row.
            for (int i = 0; i < _columns.size(); i++)
                sb.append("<th></th>");
            for (int i = 0; i < props.length; i++) {
                // Pointer, hidden and hidden-from-display properties get no column; the same shown
                // list drives both the header and every row, so the cells line up.
                if (!props[i].isHidden() && !props[i].isHiddenFromDisplay() && !props[i].isPointer()) {
                    shown.add(props[i]);
                    sb.append("<th>").append(HTMLFactory.escape(props[i].getLabel())).append("</th>");
                }
            }
            sb.append("</tr>\n");
            for (int r = 0; r < _items.size(); r++) {
                String rowId = (String) _rowIds.get(r);
                sb.append("<tr id=\"").append(rowId).append("\">");
                for (int i = 0; i < _columns.size(); i++) {
                    CustomHTMLColumn c = (CustomHTMLColumn) _columns.get(i);
                    // The checked state is read under this column's name, the "|State" entry that
                    // processForm writes for "select".
                    sb.append(c.cell(rowId, "CHECKED".equals(_attributes.get(rowId + "/" + c._name + "|State"))));
                }
                for (int i = 0; i < shown.size(); i++)
                    sb.append("<td>").append(HTMLFactory.escape(getXDItemAtIndex(r)
                        .getStringValue((XDFormProperty) shown.get(i)))).append("</td>");
                sb.append("</tr>\n");
            }
        } catch (XDException e) {
            // Rethrowing unchecked lets toString keep the Object signature, which cannot throw the
            // checked XDException.
            throw new IllegalStateException(e.getMessage());
        }
        return sb.append("</table>").toString();
    }
}
