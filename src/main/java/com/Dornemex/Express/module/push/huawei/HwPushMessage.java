/*
 * Forwards each push token from the Huawei push base service, with its source tag, to
 * ExpressApi.bindPushDevice.
 */
package com.Dornemex.Express.module.push.huawei;

import com.Dornemex.Express.api.ExpressApi;
import com.eltara.pushsdk.push.huawei.AbstractHmPushService;

public class HwPushMessage extends AbstractHmPushService {

    @Override
    protected void onTokenReceived(String token, String from) {
        ExpressApi.bindPushDevice(token, from);
    }
}
