/*
 * Stand-in for JiGuang JVerification one-tap login (cn.jiguang.verifysdk), not served by any registry here; it needs a SIM and the carriers' servers, so one-tap login is reported unavailable.
 * JVerificationInterface: init succeeds (code 8000), but checkVerifyEnable is false (no carrier one-tap service), and
 * preLogin (code 7001) and loginAuth (code 6001) report failure on the main looper, so callers fall back to their
 * other login ways.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class JVerificationInterface {
    public static final int CODE_INIT_SUCCESS = 8000;
    public static final int CODE_PRELOGIN_FAILED = 7001;
    public static final int CODE_LOGIN_FAILED = 6001;
    private static final String UNAVAILABLE = "one-tap login is not available: no carrier authentication service";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean initSuccess;
    private static volatile boolean debug;
    private static JVerifyUIConfig uiConfig;

    public static void init(Context context) {
        initSuccess = context != null;
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        init(context);
        if (callback != null) {
            MAIN.post(() -> callback.onResult(CODE_INIT_SUCCESS, "init success"));
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    public static boolean checkVerifyEnable(Context context) {
        if (debug) {
            Log.d("JVerification", UNAVAILABLE);
        }
        return false;
    }

    public static void preLogin(Context context, int timeoutMs, final PreLoginListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_PRELOGIN_FAILED, UNAVAILABLE, new JSONObject()));
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        loginAuth(context, autoFinish, listener, null);
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener pageListener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_LOGIN_FAILED, UNAVAILABLE, "", new JSONObject()));
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        uiConfig = portrait;
    }

    /** Closes the authorisation page; none is ever open here. */
    public static void dismissLoginAuthActivity() {
    }
}
