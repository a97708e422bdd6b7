/*
 * Completion callback with no arguments, signalled through onComplete.
 */
package com.Dornemex.Express.interfaces;

public interface VoidCallback {
    /**
     * 当操作完成时回调
     */
    void onComplete();
}
