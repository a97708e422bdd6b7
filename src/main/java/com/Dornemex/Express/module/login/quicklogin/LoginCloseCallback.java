/*
 * Single-method callback that is notified when a login screen closes.
 */
package com.Dornemex.Express.module.login.quicklogin;

public interface LoginCloseCallback {
    void onClose();
}
