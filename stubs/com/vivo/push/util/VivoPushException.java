/*
 * Stand-in for the vivo push client SDK (com.vivo.push), a vendor aar that no registry serves; the vivo push service exists only on vivo phones.
 * VivoPushException: initialisation failed. Unchecked here, since one caller catches it around initialize() and
 * another calls initialize() bare.
 */
package com.vivo.push.util;

public class VivoPushException extends RuntimeException {
    public VivoPushException(String message) {
        super(message);
    }
}
