/*
 * Push channel built on the vivo PushClient. Whether the device is supported is checked once, when
 * the object is built. register2 initializes the client and turns push on. When push is on, it
 * reads the client's registration id and reports it through notifyToken with the tag "VIVO".
 */
package com.eltara.pushsdk.push.vivo;

import com.eltara.pushsdk.push.a.BasePushChannel;
import com.eltara.util.AppContext;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

public class VivoPushProvider extends BasePushChannel {
    /**
     * Cached at construction, so isSupported gives the same answer for the object's whole
     * lifetime.
     */
    private final boolean supported;

    public VivoPushProvider() {
        supported = PushClient.getInstance(AppContext.getContext()).isSupport();
    }

    /**
     * Does nothing for this channel.
     */
    @Override
    public void setDebugMode(boolean isDebug) {
    }

    @Override
    public void register2() {
        try {
            PushClient.getInstance(AppContext.getContext()).initialize();
        } catch (VivoPushException e) {
            // If initialization throws, registration stops without notice and no token is
            // reported.
            return;
        }
        PushClient.getInstance(AppContext.getContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // state 0 means push was turned on successfully
                if (state == 0) {
                    // The id is read from the client here because the state callback carries only
                    // a status code.
                    notifyToken(PushClient.getInstance(AppContext.getContext()).getRegId(), "VIVO");
                }
            }
        });
    }

    @Override
    public boolean isSupported() {
        return supported;
    }
}
