package com.i2.srm.ui.csm.html;

/**
 * An option of an HTMLList: display text, value and whether it is selected.
 */
public class HTMLListItem {
}
