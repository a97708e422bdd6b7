/*
 * Click handlers for each login option in the login list, plus onPlatformInfoCallBack, which
 * receives the third-party account data after authorisation.
 */
package com.Dornemex.Express.module.login.quicklogin;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

public interface LoginDataClick {
    void onWeChatLogin();
    void onQQLogin();
    void onSinaLogin();
    void onHuaWeiLogin();
    void onOppoLogin();
    void onViVoLogin();
    void onMIUILogin();
    void onCloudLogin();
    void onAccountLogin();
    void onPlatformInfoCallBack(ThirdPlatformBean thirdPlatformBean);
}
