/*
 * Adapts the vivo PushClient to the BasePushService contract. Support is checked once at
 * construction. register initializes the client and turns push on. When the push listener reports
 * state 0, the client's registration id is passed to reportToken tagged "VIVO". setEnabled has an
 * empty body.
 */
package com.eltara.pushsdk.push.vivo;

import com.eltara.pushsdk.push.base.BasePushService;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

import android.util.Log;

import push.util.AppContextHolder;

public class VivoPushChannel extends BasePushService {

    private final boolean supported;

    public VivoPushChannel() {
        // Queried once here; isSupport returns this cached value rather than asking the client
        // again.
        supported = PushClient.getInstance(AppContextHolder.getContext()).isSupport();
    }

    @Override
    public boolean isSupport() {
        return supported;
    }

    @Override
    public void register() {
        // A failed initialize is logged, and turnOnPush is then skipped.
        try {
            PushClient.getInstance(AppContextHolder.getContext()).initialize();
        } catch (VivoPushException e) {
            Log.e("VivoPushChannel", "vivo push initialize failed", e);
            return;
        }

        PushClient.getInstance(AppContextHolder.getContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(final int state) { // 0表示初始化成功
                // Any other state is ignored, and no token is reported for it.
                if (state == 0) {
                    reportToken(PushClient.getInstance(AppContextHolder.getContext()).getRegId(), "VIVO");
                }
            }
        });
    }

    @Override
    public void setEnabled(final boolean enable) {

    }
}
