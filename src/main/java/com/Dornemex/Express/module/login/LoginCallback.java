/*
 * Receives a uid, an openId and a key through a single onResult call.
 */
package com.Dornemex.Express.module.login;

public interface LoginCallback {

  void onResult(String uid, String openId, String key);
}
