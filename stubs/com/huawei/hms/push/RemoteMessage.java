/*
 * Stand-in for Huawei Mobile Services push (com.huawei.hms.*), served only from Huawei's own repository and working only with HMS Core on Huawei devices.
 * RemoteMessage: a pushed data message: its data string (usually JSON), id and sender.
 */
package com.huawei.hms.push;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public String getData() {
        return bundle.getString(HmsMessageService.EXTRA_DATA, "");
    }

    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(getData());
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (Exception notJson) {
            // a data string that is no JSON object gives an empty map
        }
        return map;
    }

    public String getMessageId() {
        return bundle.getString(HmsMessageService.EXTRA_MESSAGE_ID, "");
    }

    public String getFrom() {
        return bundle.getString(HmsMessageService.EXTRA_FROM, "");
    }
}
