/*
 * Receives the result of a third-party sign-in: the platform name, a code and the parsed auth data
 * on success, or the name and code on a cancel or an error.
 */
package com.Dornemex.Express.module.jiguang;

import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

public interface ThirdPartyAuthCallback {
    void onSuccess(String platformName, int action, ThirdPlatformBean authBean);

    void onCancel(String thirdName, int i);

    void onError(String thirdName, int i1, Throwable throwable);
}
