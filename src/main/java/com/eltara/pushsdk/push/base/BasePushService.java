/*
 * Default push service in which every operation does nothing and isSupport reports false, except
 * reportToken, which forwards a token and its channel type to the listener given through
 * setListener.
 */
package com.eltara.pushsdk.push.base;

import com.eltara.pushsdk.push.PushEventListener;

public class BasePushService implements PushService {

    PushEventListener callback = null;

    @Override
    public void register() {

    }

    @Override
    public void reportToken(String token, String type) {
        // Without a listener the token is silently dropped.
        if (callback != null) {
            callback.onPushEvent(token, type);
        }
    }

    @Override
    public void setListener(PushEventListener listener) {
        this.callback = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public void requestPermission() {

    }

    @Override
    public void onDestroy() {

    }
}
