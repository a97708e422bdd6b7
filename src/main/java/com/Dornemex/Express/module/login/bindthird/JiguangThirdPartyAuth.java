/*
 * Adapts ThirdPartyAuthUtils.reauthorize to the ThirdPartyAuthListener interface. onAuth starts
 * reauthorization for the given platform. On success it forwards the ThirdPlatformBean to the
 * SuccessCallback given to the constructor.
 */
package com.Dornemex.Express.module.login.bindthird;

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.jiguang.SharePlatform;
import com.Dornemex.Express.module.jiguang.ThirdPartyAuthCallback;
import com.Dornemex.Express.module.jiguang.ThirdPartyAuthUtils;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

public class JiguangThirdPartyAuth implements ThirdPartyAuthListener {

    private SuccessCallback<ThirdPlatformBean> callback;

    public JiguangThirdPartyAuth(SuccessCallback<ThirdPlatformBean> callback) {
        this.callback = callback;
    }

    @Override
    public void onAuth(SharePlatform sharePlatform) {
        ThirdPartyAuthUtils.reauthorize(sharePlatform, new ThirdPartyAuthCallback() {

            @Override
            public void onSuccess(String platformName, int action,
                                  ThirdPlatformBean thirdPlatform) {
                // A null callback is allowed; the result is then dropped.
                if (callback != null) callback.callBack(thirdPlatform);
            }

            // Errors and cancellations are ignored, so the callback fires only on success and the
            // caller gets no signal otherwise.
            @Override
            public void onError(String platformName, int action,
                                Throwable error) {

            }

            @Override
            public void onCancel(String platformName, int action) {

            }
        });
    }
}
