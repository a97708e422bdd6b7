/*
 * Receives a token and its carrier, a failure message, or a request to switch account.
 */
package com.Dornemex.Express.module.login.quicklogin;

public interface QuickLoginCallBack {
   void onGetTokenSuc(String token, String telCarrier);
   void onGetTokenFail(String msg);
   void onExChangeAccount();
}
