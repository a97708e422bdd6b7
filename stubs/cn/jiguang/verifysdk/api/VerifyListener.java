/*
 * Stand-in for JiGuang JVerification one-tap login (cn.jiguang.verifysdk), not served by any registry here; it needs a SIM and the carriers' servers, so one-tap login is reported unavailable.
 * VerifyListener: the answer to loginAuth. Callers implement either form; the SDK calls the four-argument one, which
 * by default passes on to the three-argument one.
 */
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    default void onResult(int code, String content, String operator) {
    }

    default void onResult(int code, String content, String operator, JSONObject operatorReturn) {
        onResult(code, content, operator);
    }
}
