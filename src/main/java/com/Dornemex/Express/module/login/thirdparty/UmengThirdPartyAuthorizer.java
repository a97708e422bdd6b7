/*
 * Implements ThirdPartyAuthorizer with the Umeng share SDK in two chained steps. doOauthVerify
 * authorizes the chosen platform. Its success handler then calls getPlatformInfo to fetch the
 * user's profile, through a PlatformInfoCallback built from the bean of the auth step. The
 * resulting ThirdPlatformBean is delivered to the constructor's callback, and only from that
 * profile result.
 */
package com.Dornemex.Express.module.login.thirdparty;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.share.PlatformInfoCallback;
import com.Dornemex.Express.module.share.ShareAuthListener;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmengThirdPartyAuthorizer implements ThirdPartyAuthorizer{

    private FragmentActivity activity;
    private UMShareAPI shareApi;
    //授权结果回调
    private Callback<ThirdPlatformBean> callback;

    /**
     * callback may be null, in which case authorization runs but no result is delivered.
     */
    public UmengThirdPartyAuthorizer(FragmentActivity activity, UMShareAPI shareApi,
                                     Callback<ThirdPlatformBean> callback){
        this.shareApi = shareApi;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void authorize(final SHARE_MEDIA platform) {
        // The profile request is only made from inside the auth success handler, so it always
        // follows a successful authorization.
        shareApi.doOauthVerify(activity, platform, new ShareAuthListener() {
            @Override
            public void onAuthSuccess(SHARE_MEDIA media, ThirdPlatformBean thirdPlatformBean) {
                shareApi.getPlatformInfo(activity, media,
                        new PlatformInfoCallback(thirdPlatformBean) {
                    @Override
                    public void onResult(ThirdPlatformBean bean) {
                        if (callback != null){
                            callback.callBack(bean);
                        }
                    }
                });
            }
        });
    }

}
