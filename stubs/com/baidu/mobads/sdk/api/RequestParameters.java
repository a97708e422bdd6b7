/*
 * Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * RequestParameters: options of an ad request (download confirmation policy and extra key/values).
 */
package com.baidu.mobads.sdk.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    private final int downloadAppConfirmPolicy;
    private final Map<String, String> extras;

    RequestParameters(Builder builder) {
        downloadAppConfirmPolicy = builder.downloadAppConfirmPolicy;
        extras = Collections.unmodifiableMap(new HashMap<>(builder.extras));
    }

    public int getAPPConfirmPolicy() { return downloadAppConfirmPolicy; }
    public Map<String, String> getExtras() { return extras; }

    public static class Builder {
        private int downloadAppConfirmPolicy;
        private final Map<String, String> extras = new HashMap<>();

        public Builder downloadAppConfirmPolicy(int policy) { downloadAppConfirmPolicy = policy; return this; }
        public Builder addExtra(String key, String value) { extras.put(key, value); return this; }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
