/*
 * Forwards each vivo registration id from the vivo push base receiver, with its source tag, to
 * ExpressApi.bindPushDevice.
 */
package com.Dornemex.Express.module.push.vivo;

import com.Dornemex.Express.api.ExpressApi;
import com.eltara.pushsdk.push.vivo.AbstractVivoPushMessageReceiver;

/**
 * vivo推送
 */
public class VivoPushMessage extends AbstractVivoPushMessageReceiver {

    @Override
    protected void onRegIdReceived(String token, String from) {
        ExpressApi.bindPushDevice(token, from);
    }

}
