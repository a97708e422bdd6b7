/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), a vendor aar with native code that no registry serves.
 * IIdentifierListener: receives the IdSupplier once the SDK has looked for the identifiers.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
