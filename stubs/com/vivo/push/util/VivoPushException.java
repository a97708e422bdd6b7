/*
 * Stand-in for the vivo push client SDK (com.vivo.push), a vendor aar that no registry serves; the vivo push service exists only on vivo phones.
 * VivoPushException: initialisation failed, a checked exception that both callers catch around initialize().
 */
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
