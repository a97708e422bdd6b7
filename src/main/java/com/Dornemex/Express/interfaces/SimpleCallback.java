/*
 * Single-method callback with no arguments and no return value.
 */
package com.Dornemex.Express.interfaces;

public interface SimpleCallback {
    void callback();
}
