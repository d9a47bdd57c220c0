package com.i2.srm.ui.csm.xml;

/**
 * A button of an XMLRecord.
 */
public class XMLButton {
}
