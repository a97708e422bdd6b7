/*
 * Receives a login chain's result: the platform key and SDK action code, plus either the merged
 * account bean or the failure cause.
 */
package com.Dornemex.Express.module.jiguang;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

public interface LoginAuthCallback {
    void onSuccess(String platform, int action, ThirdPlatformBean platformBean);

    void onCancel(String platform, int action);

    void onError(String platform, int action, Throwable error);
}
