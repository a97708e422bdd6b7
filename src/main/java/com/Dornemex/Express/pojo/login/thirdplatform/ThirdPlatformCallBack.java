/*
 * Single-method interface that receives one ThirdPlatformBean, so a lambda or method reference can
 * implement it.
 */
package com.Dornemex.Express.pojo.login.thirdplatform;

public interface ThirdPlatformCallBack {
    void getThirdPlatformBean(ThirdPlatformBean bean);
}
