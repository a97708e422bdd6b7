/*
 * Reports how a phone-info request ended: success, failure, unsupported carrier or invalid script.
 */
package com.Dornemex.Express.module.login.quicklogin;

public interface GetPhoneInfoCallBack {
    void getPhoneInfoSuc();
    void getPhoneInfoFail(String msg);
    void notSupportUnicom();
    void onScriptInvalid();
}
