/*
 * Declares one no-argument method, refreshHistory, for implementers to provide.
 */
package com.Dornemex.Express.interfaces;

public interface ResendCallBack {
    void refreshHistory();
}
