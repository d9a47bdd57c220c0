package com.i2.srm.ui.csm.module.integration;

/**
 * Marks the classes that read and write the integration XML message.
 */
public interface DiscoveryXMLElements {
}
