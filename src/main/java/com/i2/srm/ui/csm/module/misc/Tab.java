/*
 * Holds one item details tab, with its label, link, image, tip and two names, all set once in the
 * constructor with no setters. toString renders it as an anchor, or as a span when there is no
 * href.
 */
package com.i2.srm.ui.csm.module.misc;

import com.i2.srm.ui.csm.html.HTMLFactory;

/**
 * A tab of the item details screen.
 */
public class Tab {
    private String _label;
    private String _href;
    private String _componentName;
    private String _image;
    private String _tip;
    private String _tabCodeName;

    public Tab(String label, String href, String componentName, String image, String tip,
        String tabCodeName) {
        _label = label;
        _href = href;
        _componentName = componentName;
        _image = image;
        _tip = tip;
        _tabCodeName = tabCodeName;
    }

    public String getLabel() {
        return _label;
    }

    public String getHref() {
        return _href;
    }

    /**
     * Returns the component name given as the third constructor argument.
     */
    public String getExcaliburComponentName() {
        return _componentName;
    }

    public String getImage() {
        return _image;
    }

    public String getTip() {
        return _tip;
    }

    public String getTabCodeName() {
        return _tabCodeName;
    }

    /** The tab as a link, or as plain text when it is disabled (no href). */
    public String toString() {
        String text = "<img src=\"" + HTMLFactory.escape(_image) + "\"/>" + HTMLFactory.escape(_label);
        // The label and every attribute value go through HTMLFactory.escape. Only a null href
        // disables the tab; an empty string still renders a link.
        return (_href == null) ? "<span class=\"tab\" title=\"" + HTMLFactory.escape(_tip) + "\">" + text + "</span>"
            : "<a class=\"tab\" href=\"" + HTMLFactory.escape(_href) + "\" title=\"" + HTMLFactory.escape(_tip)
                + "\">" + text + "</a>";
    }
}
