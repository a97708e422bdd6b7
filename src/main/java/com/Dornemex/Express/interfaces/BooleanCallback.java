/*
 * Callback that delivers a single boolean result through onResult.
 */
package com.Dornemex.Express.interfaces;

public interface BooleanCallback {
    void onResult(boolean result);
}
