/*
 * Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize), which no registry serves; the social apps and their SDKs are absent here, so sharing and third-party sign-in report the platform unavailable.
 * UMShareAPI: sign-in (doOauthVerify) and user-info requests report onStart and then onError ("platform not
 * installed"); removing a sign-in (deleteOauth) succeeds, since nothing is signed in. Callbacks come on the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        handler.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>()));
    }

    /** Takes a sign-in/share activity's result; none is ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void fail(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        final Throwable unavailable = new IllegalStateException("2008 " + (platform == null ? "no platform" : platform.getShowWord())
                + " is not installed");
        handler.post(() -> listener.onError(platform, action, unavailable));
    }
}
