package com.Dornemex.Express.module.orderimport;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

/**
 * The e-shop login page's way back into the app (registered as "android" in
 * LoadDianShangActivity): the scripts run on the page hand over the account name and password the
 * user typed, which are kept (encrypted, per platform) for filling the form next time.
 */
public class JsInterface {

    private final Context context;
    private final String platformId;

    public JsInterface(Context context, String platformId) {
        this.context = context.getApplicationContext();
        this.platformId = platformId;
    }

    @JavascriptInterface
    public void saveUserName(String userName) {
        if (TextUtils.isEmpty(platformId) || TextUtils.isEmpty(userName)) {
            return;
        }
        CredentialStore.saveUserName(context, platformId, userName);
    }

    @JavascriptInterface
    public void savePassword(String password) {
        if (TextUtils.isEmpty(platformId) || TextUtils.isEmpty(password)) {
            return;
        }
        CredentialStore.savePassword(context, platformId, password);
    }
}
