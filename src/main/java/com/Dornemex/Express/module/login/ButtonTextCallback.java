/*
 * Callback delivering three strings: left, center and right button texts.
 */
package com.Dornemex.Express.module.login;

public interface ButtonTextCallback {
    void onResult(String leftBtnStr, String centerBtnStr, String rightBtnStr);
}
