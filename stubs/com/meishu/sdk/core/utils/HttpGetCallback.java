/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * HttpGetCallback: outcome of HttpUtil's GET.
 */
package com.meishu.sdk.core.utils;

public interface HttpGetCallback {
    void onResponse(int code, String body);

    void onFailure(Exception error);
}
