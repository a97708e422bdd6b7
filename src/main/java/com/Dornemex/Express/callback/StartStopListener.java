/*
 * Listener pair that is told when something starts and when it stops.
 */
package com.Dornemex.Express.callback;

/**
 * 开始/停止监听器
 */
public interface StartStopListener {
    void onStart();
    void onStop();
}
