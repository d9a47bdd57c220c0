package com.i2.srm.ui.csm.module.misc;

import org.w3c.dom.Document;

/**
 * XML parsing helpers.
 */
public class XMLHelper {
    public static Document getDocument(ModelManager mm, String xml, boolean b) {
        throw new UnsupportedOperationException("Integration request: catalog request in, response out");
    }
}
