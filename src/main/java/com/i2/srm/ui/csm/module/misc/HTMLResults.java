package com.i2.srm.ui.csm.module.misc;

import java.util.ArrayList;

import com.i2.explore.jasper.api.LocaleBuiltin;
import com.i2.explore.jasper.api.PageBuiltin;
import com.i2.explore.jasper.api.ParamsBuiltin;
import com.i2.explore.jasper.api.SessionBuiltin;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDItem;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.srm.ui.csm.common.DiscoveryException;

/**
 * A table of result rows of one form, each with a row id and an object id, plus custom
 * select and quantity columns. Cells are found by key.
 */
public class HTMLResults {
    private XDForm _xdForm;
    private String _contentType;

    public HTMLResults(ModelManager mm, LocaleBuiltin locale, ArrayList xdItems) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public HTMLResults(ModelManager mm, PageBuiltin page, LocaleBuiltin locale, XDItemSet itemSet) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public void processForm(SessionBuiltin session, LocaleBuiltin locale, ParamsBuiltin form,
        int screenId) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public int getItemsCount() {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getRowAtIndex(int index) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getObjIdAtIndex(int index) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public XDItem getXDItemAtIndex(int index) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public XDItem getXDItemAtRow(String rowId) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public XDForm getXDForm() {
        return _xdForm;
    }

    public void setXDForm(XDForm form) {
        _xdForm = form;
    }

    public void addItemNode(LocaleBuiltin locale, String rowId, HTMLResults source) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public void addCustomColumn(CustomHTMLColumn column, int position) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getAttNodeForName(String rowName, String columnName) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getAttNodeForIdentifier(String rowId, String identifier) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public void setElementValue(String key, String attribute, String value) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getValue(String key) throws DiscoveryException {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }

    public String getContentType() {
        return _contentType;
    }

    public void setContentType(String type) {
        _contentType = type;
    }
}
