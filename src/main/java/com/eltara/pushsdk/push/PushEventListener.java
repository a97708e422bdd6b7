/*
 * Callback that receives a push event as an action string plus its value.
 */
package com.eltara.pushsdk.push;

/**
 * 推送事件监听
 */
public interface PushEventListener {
    void onPushEvent(String action, String pushValue);
}
