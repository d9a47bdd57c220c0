package com.i2.srm.ui.csm.xml;

/**
 * XSL transformer of the XML screens.
 */
public class XSLEngine {
}
