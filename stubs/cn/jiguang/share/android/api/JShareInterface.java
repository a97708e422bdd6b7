/*
 * Stand-in for JiGuang JShare (cn.jiguang.share), not served by any registry here; the QQ/WeChat/Weibo apps and SDKs are absent, so authorisation reports the platform unavailable.
 * JShareInterface: authorize and getUserInfo report onError (code 40009, client not installed); removeAuthorize
 * completes, since nothing is authorised. Answers come on the main looper.
 */
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

public class JShareInterface {
    public static final int ERROR_CLIENT_NOT_INSTALLED = 40009;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void authorize(String platformName, AuthListener listener) {
        fail(platformName, Platform.ACTION_AUTHORIZING, listener);
    }

    public static void getUserInfo(String platformName, AuthListener listener) {
        fail(platformName, Platform.ACTION_USER_INFO, listener);
    }

    public static void removeAuthorize(String platformName, final AuthListener listener) {
        if (listener != null) {
            final Platform platform = new Platform(platformName);
            MAIN.post(() -> listener.onComplete(platform, Platform.ACTION_REMOVE_AUTHORIZING, null));
        }
    }

    private static void fail(String platformName, final int action, final AuthListener listener) {
        if (listener != null) {
            final Platform platform = new Platform(platformName);
            final Throwable error = new IllegalStateException(platformName + " client is not installed");
            MAIN.post(() -> listener.onError(platform, action, ERROR_CLIENT_NOT_INSTALLED, error));
        }
    }
}
