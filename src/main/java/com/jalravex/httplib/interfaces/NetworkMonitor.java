package com.jalravex.httplib.interfaces;

/**
 * <网络状态监听>
 */
public interface NetworkMonitor {

    boolean isConnected();
}
