/*
 * Stand-in for the Xiaomi account OAuth SDK (com.xiaomi.account.openauth), a vendor jar that no registry serves; Xiaomi accounts and servers are not reachable here, so sign-in reports itself unavailable.
 * f: obfuscated name of XiaomiOAuthorize: a(long) app id, a(String) redirect URL, c(boolean) keep cookies,
 * a(Activity) start sign-in, a(ctx, appId, path, token, macKey, macAlgorithm) call an open API.
 */
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

public class f extends XiaomiOAuthorize {
    public f a(long appId) {
        setAppId(appId);
        return this;
    }

    public f a(String redirectUrl) {
        setRedirectUrl(redirectUrl);
        return this;
    }

    public f c(boolean keepCookies) {
        setKeepCookies(keepCookies);
        return this;
    }

    public d<e> a(Activity activity) {
        return new d<>(UNAVAILABLE);
    }

    public d<String> a(Context context, long appId, String path, String accessToken, String macKey, String macAlgorithm) {
        return new d<>(UNAVAILABLE + " (" + path + ")");
    }
}
