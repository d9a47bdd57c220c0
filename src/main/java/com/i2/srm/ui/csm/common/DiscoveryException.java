package com.i2.srm.ui.csm.common;

/**
 * Error of the catalog screens: a message, or a caught exception wrapped.
 */
public class DiscoveryException extends Exception {
    public DiscoveryException(String message) {
        super(message);
    }

    public DiscoveryException(Exception cause) {
        super(cause);
    }
}
