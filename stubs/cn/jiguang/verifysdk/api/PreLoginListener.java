/*
 * Stand-in for JiGuang JVerification one-tap login (cn.jiguang.verifysdk), not served by any registry here; it needs a SIM and the carriers' servers, so one-tap login is reported unavailable.
 * PreLoginListener: the answer to preLogin. Callers implement either form; the SDK calls the three-argument one,
 * which by default passes on to the two-argument one.
 */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    default void onResult(int code, String content) {
    }

    default void onResult(int code, String content, JSONObject operatorReturn) {
        onResult(code, content);
    }
}
