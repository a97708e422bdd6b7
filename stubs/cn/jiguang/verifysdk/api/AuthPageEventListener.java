/*
 * Stand-in for JiGuang JVerification one-tap login (cn.jiguang.verifysdk), not served by any registry here; it needs a SIM and the carriers' servers, so one-tap login is reported unavailable.
 * AuthPageEventListener: events of the authorisation page (never shown here).
 */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
