package com.i2.srm.ui.csm.module.savesearch;

/**
 * Criteria of a search, kept so that it can be saved as a pattern.
 */
public class SavePatternCriteria {
}
