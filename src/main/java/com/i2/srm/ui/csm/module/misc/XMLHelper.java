package com.i2.srm.ui.csm.module.misc;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * XML parsing helpers.
 */
public class XMLHelper {
    /** Parses the message; with the flag set (a namespace is configured) namespace aware. */
    public static Document getDocument(ModelManager mm, String xml, boolean namespaceAware)
        throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(namespaceAware);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }
}
