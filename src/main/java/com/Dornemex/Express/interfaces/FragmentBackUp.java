/*
 * Declares one no-argument method, onBackUp, for implementers to provide.
 */
package com.Dornemex.Express.interfaces;

public interface FragmentBackUp {
    void onBackUp();
}
