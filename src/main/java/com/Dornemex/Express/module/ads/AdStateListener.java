/*
 * Callback pair signalling when an ad starts and when it finishes.
 */
package com.Dornemex.Express.module.ads;

public interface AdStateListener {
    void onAdStart();
    void onAdFinish();
}
