/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), a vendor aar with native code that no registry serves.
 * IdSupplier: the device identifiers the SDK found.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
