/*
 * Stand-in for JiGuang JVerification one-tap login (cn.jiguang.verifysdk), not served by any registry here; it needs a SIM and the carriers' servers, so one-tap login is reported unavailable.
 * RequestCallback: the answer to init.
 */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
