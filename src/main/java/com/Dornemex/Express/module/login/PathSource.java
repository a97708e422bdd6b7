/*
 * Integer codes naming the current flow. VerifyPhoneMainActivity switches on them to choose its
 * fragments.
 */
package com.Dornemex.Express.module.login;

/**
 * 来源，当前操作是，哪个操作，可能不同的操作在某一步中有些不同的操作
 *
 */

public @interface PathSource {
    int FROM_FIND_BACK_PASSWORD = 1;  //找回密码
    int CHANGE_MOBILE_PHONE = 2;
    int BIND_NEW_PHONE = 3; //绑定新手机
}
