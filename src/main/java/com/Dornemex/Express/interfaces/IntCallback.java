/*
 * Callback that reports a single int code through onSelected.
 */
package com.Dornemex.Express.interfaces;

public interface IntCallback {
    void onSelected(int code);
}
