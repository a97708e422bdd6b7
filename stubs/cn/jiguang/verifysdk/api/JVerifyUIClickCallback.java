/*
 * Stand-in for JiGuang JVerification one-tap login (cn.jiguang.verifysdk), not served by any registry here; it needs a SIM and the carriers' servers, so one-tap login is reported unavailable.
 * JVerifyUIClickCallback: a click on a custom view of the authorisation page.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
