/*
 * Contract for a vendor push channel; implementations pass the tokens they obtain to reportToken,
 * which notifies the listener from setListener.
 */
package com.eltara.pushsdk.push.base;

import com.eltara.pushsdk.push.PushEventListener;

public interface PushService {
    void register();

    void setListener(PushEventListener callback);

    void setEnabled(boolean enabled);

    boolean isSupport();

    void requestPermission();

    void onDestroy();

    void reportToken(String token, String pushType);
}
