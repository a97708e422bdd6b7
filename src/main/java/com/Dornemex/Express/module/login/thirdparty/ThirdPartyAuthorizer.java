package com.Dornemex.Express.module.login.thirdparty;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方平台授权
 */
public interface ThirdPartyAuthorizer {

    /**
     * 请求授权
     */
    void authorize(SHARE_MEDIA platform);

}
