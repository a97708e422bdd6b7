/*
 * Carries out the login choices offered by the login items: account and Yunzhijia logins open
 * LoginActivity with a user_type extra, Xiaomi goes through XiaomiAuthHelper, and WeChat, QQ and
 * Weibo go through the UMeng share API. For those three the chain is deleteOauth, then
 * deleteAuthListener starts doOauthVerify, then authListener parses the auth data into the
 * platformBean field and requests platform info, then userInfoListener merges the user info into
 * that same bean before loginByThird hands it to ThirdLoginHelper. The platformBean field is the
 * state these steps share, so each step relies on the one before having set it.
 */
package com.Dornemex.Express.module.login.auth;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseActivity;
import com.Dornemex.Express.base.BaseFragmentActivity;
import com.Dornemex.Express.base.TitleBaseFragmentActivity;
import com.Dornemex.Express.module.login.LoginActivity;
import com.Dornemex.Express.module.share.UMAuthListenerAdapter;
import com.Dornemex.Express.pojo.login.thirdplatform.QQPlatform;
import com.Dornemex.Express.pojo.login.thirdplatform.SinaPlatform;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformCallBack;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformInfo;
import com.Dornemex.Express.pojo.login.thirdplatform.WechatPlatform;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 三方登录的方法
 */
public class LoginDataClickImpl implements LoginActionListener {

    private static final String TAG = "LoginDataClickImpl";

    private UMShareAPI shareApi;
    private FragmentActivity activity;
    private String referSource;
    private ThirdPlatformBean platformBean;

    public LoginDataClickImpl(FragmentActivity activity) {
        this.activity = activity;

        // The share API is taken from the first matching base activity type, checked in this
        // order; referSource stays null in this constructor and is sent as the login request's
        // refer source.
        if (activity instanceof TitleBaseFragmentActivity) {
            shareApi = (UMShareAPI) ((TitleBaseFragmentActivity) activity).getPresenter().getShareApi();
        } else if (activity instanceof BaseActivity) {
            shareApi = (UMShareAPI) ((BaseActivity) activity).getResultHandler().getShareApi();
        } else if (activity instanceof BaseFragmentActivity) {
            shareApi = (UMShareAPI) ((BaseFragmentActivity) activity).getResultHandler().getShareApi();
        }
        referSource = null;
    }

    /**
     * Same as the one-argument constructor, except that referSource is kept and later passed to
     * ThirdLoginHelper as the login source.
     */
    public LoginDataClickImpl(FragmentActivity activity, String referSource) {
        this.activity = activity;

        if (activity instanceof TitleBaseFragmentActivity) {
            shareApi = (UMShareAPI) ((TitleBaseFragmentActivity) activity).getPresenter().getShareApi();
        } else if (activity instanceof BaseActivity) {
            shareApi = (UMShareAPI) ((BaseActivity) activity).getResultHandler().getShareApi();
        } else if (activity instanceof BaseFragmentActivity) {
            shareApi = (UMShareAPI) ((BaseFragmentActivity) activity).getResultHandler().getShareApi();
        }
        this.referSource = referSource;
    }

    @Override
    public void logoutWechat() {
        // Clearing any earlier WeChat authorization first means deleteAuthListener then starts a
        // fresh authorization, so this is how a WeChat login begins, not only a logout.
        shareApi.deleteOauth(activity, SHARE_MEDIA.WEIXIN, deleteAuthListener);
    }

    @Override
    public void logoutQq() {
        shareApi.deleteOauth(activity, SHARE_MEDIA.QQ, deleteAuthListener);
    }

    @Override
    public void logoutSina() {
        shareApi.deleteOauth(activity, SHARE_MEDIA.SINA, deleteAuthListener);
    }

    @Override
    public void loginYunzhijia() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("user_type", "yunzhijia");
        activity.startActivity(intent);
    }

    @Override
    public void loginXiaomi() {
        // XiaomiAuthHelper calls back from its own worker thread, so the result is moved onto the
        // UI thread before it touches the field or shows a toast; a null bean means the Xiaomi
        // steps failed.
        XiaomiAuthHelper.instance.authorizeXiaomi(activity, new ThirdPlatformCallBack() {
            @Override
            public void getThirdPlatformBean(ThirdPlatformBean bean) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        platformBean = bean;
                        if (platformBean != null) {
                            loginByThird(bean);
                        } else {
                            ToastUtil.show("获取用户信息失败，请稍候重试");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void loginExpress100() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("user_type", "kuaidi100");
        activity.startActivity(intent);
    }

    /**
     * The page lifecycle callbacks need no work here.
     */
    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageStop() {

    }

    @Override
    public void onPageDestroy() {

    }

    @Override
    public void loginByThird(ThirdPlatformBean bean) {
        // The request is built from the platformBean field; each caller in this class assigns that
        // field before calling.
        ThirdLoginHelper.loginWithThirdPlatform(activity, platformBean, referSource);
    }

    /**
     * 授权回调监听器
     */
    private UMAuthListener authListener = new UMAuthListenerAdapter() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogHelper.logError("LoginDataClickImpl", "umAuthListener： onComplete");
            // Platforms other than QQ, WeChat and Sina leave platformBean as it was, and platform
            // info is requested either way.
            if (SHARE_MEDIA.QQ.equals(platform)) {
                ThirdPlatformInfo qqInfo = new QQPlatform();
                platformBean = qqInfo.parseAuthData(data);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                ThirdPlatformInfo weChatInfo = new WechatPlatform();
                platformBean = weChatInfo.parseAuthData(data);
            } else if (SHARE_MEDIA.SINA.equals(platform)) {
                ThirdPlatformInfo sinaInfo = new SinaPlatform();
                platformBean = sinaInfo.parseAuthData(data);
            }
            // Chains to the user-info step, whose result is merged into the bean parsed here.
            shareApi.getPlatformInfo(activity, platform, userInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The Throwable's own message is preferred; the string resource is the fallback when
            // none was passed.
            if (t != null) {
                ToastUtil.show(t.getMessage());
            } else {
                ToastUtil.show(ExpressApplication.getInstance().getString(R.string.authorize_login_err));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(ExpressApplication.getInstance().getString(R.string.authorize_login_cancel));
        }
    };

    //获取基本信息
    private UMAuthListener userInfoListener = new UMAuthListenerAdapter() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            LogHelper.logError("LoginDataClickImpl", "mUserInfoListener： onComplete");
            if (SHARE_MEDIA.QQ.equals(platform)) {
                ThirdPlatformInfo qqInfo = new QQPlatform();
                // parseUserInfo receives the bean from the auth step, so the login request can
                // carry both the auth data and the profile data.
                platformBean = qqInfo.parseUserInfo(data, platformBean);
            } else if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                ThirdPlatformInfo weChatInfo = new WechatPlatform();
                platformBean = weChatInfo.parseUserInfo(data, platformBean);
            } else if (SHARE_MEDIA.SINA.equals(platform)) {
                ThirdPlatformInfo sinaInfo = new SinaPlatform();
                platformBean = sinaInfo.parseUserInfo(data, platformBean);
            }
            // Login starts only when parsing produced a bean; otherwise nothing further happens
            // and no message is shown.
            if (platformBean != null) {
                LogHelper.logError(TAG, "mUserInfoListener: method_loginbythird");
                loginByThird(platformBean);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure at the user-info step keeps whatever the auth step parsed, but loginByThird
            // is not reached.
            ToastUtil.show("获取用户信息失败");
            if (t != null) {
                LogHelper.logError(TAG, "mUserInfoListener onError :" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show("用户取消授权");
            LogHelper.logError(TAG, "mUserInfoListener onCancel:" + action);
        }
    };


    /**
     *  解除授权监听器
     */
    private UMAuthListener deleteAuthListener = new UMAuthListenerAdapter() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogHelper.logError("LoginDataClickImpl", "mDeleteAuthListener： onComplete");
            // A successful deletion starts the authorization for the same platform; if deletion
            // fails or is cancelled, the chain stops here with a toast.
            shareApi.doOauthVerify(activity, platform, authListener);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (t != null) {
                ToastUtil.show(t.getMessage());
            } else {
                ToastUtil.show(AppContext.getString(R.string.authorize_login_err));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(AppContext.getString(R.string.authorize_login_cancel));
        }
    };
}
