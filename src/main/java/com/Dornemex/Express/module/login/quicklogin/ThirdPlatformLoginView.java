/*
 * Extends the quick-login view contract with a way to hand it third-party platform account data.
 */
package com.Dornemex.Express.module.login.quicklogin;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

public interface ThirdPlatformLoginView extends BaseQuickLoginView {
    /**
     * 设置第三方平台信息
     *
     * @param bean 第三方平台信息
     */
    void onThirdPlatformBean(ThirdPlatformBean bean);

}
