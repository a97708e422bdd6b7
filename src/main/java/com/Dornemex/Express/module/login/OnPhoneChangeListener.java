package com.Dornemex.Express.module.login;

/**
 * Implemented by the host of the phone verification pages; told the phone number that the
 * following steps verify.
 */
public interface OnPhoneChangeListener {

    void onPhoneChanged(String phone);
}
