/*
 * Runs a third-party authorization through JLoginUtils for the given platform and passes the
 * resulting account to the RequestCallBack supplied at construction.
 */
package com.Dornemex.Express.module.login.bindthird;

import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.jiguang.EPlatform;
import com.Dornemex.Express.module.jiguang.JLoginUtils;
import com.Dornemex.Express.module.jiguang.LoginAuthCallback;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;

public class BindThirdImpl implements BindThird{

    /**
     * May be null; the success path checks it before use.
     */
    private RequestCallBack<ThirdPlatformBean> mCallBack;

    public BindThirdImpl(RequestCallBack<ThirdPlatformBean> mCallBack) {
        this.mCallBack = mCallBack;
    }

    @Override
    public void bindThird(EPlatform platformBean) {
        //三方授权成功后，将三方账号信息回调给调用方
        JLoginUtils.loginAction(platformBean, new LoginAuthCallback() {
            @Override
            public void onSuccess(String message, int code, ThirdPlatformBean thirdPlatformBean) {
                if (mCallBack != null) {
                    mCallBack.callBack(thirdPlatformBean);
                }
            }

            @Override
            public void onCancel(String message, int code) {

            }

            @Override
            public void onError(String message, int code, Throwable exception) {

            }
        });
    }
}
