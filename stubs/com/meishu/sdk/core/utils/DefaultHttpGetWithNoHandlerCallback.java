/*
 * Stand-in for the Meishu ad SDK (com.meishu.sdk), a vendor aar that no registry serves; no ad server is reachable here, so every ad request ends with no fill and the app goes on.
 * DefaultHttpGetWithNoHandlerCallback: a GET callback that only logs the outcome (for fire-and-forget reports).
 */
package com.meishu.sdk.core.utils;

public class DefaultHttpGetWithNoHandlerCallback implements HttpGetCallback {
    @Override
    public void onResponse(int code, String body) {
        LogUtil.d("MeishuHttp", "report answered " + code);
    }

    @Override
    public void onFailure(Exception error) {
        LogUtil.e("MeishuHttp", "report failed: " + error);
    }
}
