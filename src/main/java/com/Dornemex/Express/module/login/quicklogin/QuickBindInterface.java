/*
 * A quick-login flow that also takes a third-party account through bindPlatform before init is
 * called.
 */
package com.Dornemex.Express.module.login.quicklogin;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

public interface QuickBindInterface extends QuickLoginInterface {
    void bindPlatform(ThirdPlatformBean platformBean);
}
