/*
 * Default PushChannel where register, unregister, settings and debug calls do nothing and
 * isSupported returns false, so subclasses override only what they need; notifyToken passes tokens
 * to the RouteSetter stored by setListener.
 */
package com.eltara.pushsdk.push.a;

import com.eltara.pushsdk.push.RouteSetter;

public class BasePushChannel implements PushChannel {

    /**
     * Null until setListener runs; while it is null, notifyToken drops tokens silently.
     */
    RouteSetter listener;

    @Override
    public void notifyToken(String token,String pushType) {
        if (listener!=null){
            listener.setRoute(token, pushType);
        }
    }

    @Override
    public void register2() {

    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void openNotificationSettings2() {

    }

    @Override
    public void setDebugMode(boolean debug) {

    }

    @Override
    public void setListener(RouteSetter listener) {
        this.listener = listener;
    }

    @Override
    public void unregister() {

    }
}
