/*
 * Declares one no-argument method, onLogin, with no data passed.
 */
package com.Dornemex.Express.interfaces;

public interface LoginCallBack {

  void onLogin();
}
