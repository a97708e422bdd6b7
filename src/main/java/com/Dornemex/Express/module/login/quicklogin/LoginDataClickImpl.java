/*
 * Turns login-option clicks into actions. WeChat, QQ and Sina go through JLoginUtils with the
 * shared mLoginAuthCallback, Xiaomi goes through MiAccountAuth, and the cloud and account options
 * open LoginActivity with a user_type extra. Each third-party handler posts its work to the UI
 * thread with runOnUiThread before it shows a toast or calls onPlatformInfoCallBack. The last
 * account data received is kept in mThirdPlatformBean, which onPlatformInfoCallBack sends to
 * LoginModel for server login, together with the login source given at construction.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.module.jiguang.EPlatform;
import com.Dornemex.Express.module.jiguang.JLoginUtils;
import com.Dornemex.Express.module.jiguang.LoginAuthCallback;
import com.Dornemex.Express.module.login.LoginActivity;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformCallBack;
import com.eltara.widgets.toast.ToastUtil;

public class LoginDataClickImpl implements LoginDataClick {
    private static final String TAG = "LoginDataClickImpl";
    private FragmentActivity mParent;
    private ThirdPlatformBean mThirdPlatformBean;
    /**
     * The referral source is passed on to the server login; it is null when the object is built
     * with the one-argument constructor.
     */
    private String mLoginSource;

    /**
     * This callback is shared by the three JLoginUtils platforms, and it records each result in
     * mThirdPlatformBean before dispatching.
     */
    private LoginAuthCallback mLoginAuthCallback = new LoginAuthCallback() {
        @Override
        public void onSuccess(String platform, int action, final ThirdPlatformBean bean) {
            mThirdPlatformBean = bean;
            // A success that carries a null bean ends silently, with no toast and no server login.
            if (mThirdPlatformBean != null) {
                //登录成功，提交自己服务器登录校验,回调在子线程
                mParent.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPlatformInfoCallBack(mThirdPlatformBean);
                    }
                });
            }
        }

        @Override
        public void onError(String platform, int action, Throwable error) {
            // Error and cancel only show a toast on the UI thread; mThirdPlatformBean keeps
            // whatever value it held before.
            mParent.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(ExpressApplication.getInstance().getString(R.string.authorize_login_err));
                }
            });
        }


        @Override
        public void onCancel(String platform, int action) {
            mParent.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(ExpressApplication.getInstance().getString(R.string.authorize_login_cancel));
                }
            });
        }
    };

    public LoginDataClickImpl(FragmentActivity parent) {
        this.mParent = parent;
        mLoginSource = null;
    }

    public LoginDataClickImpl(FragmentActivity parent,String loginSource){
        this.mParent = parent;
        this.mLoginSource = loginSource;
    }

    @Override
    public void onWeChatLogin() {
        JLoginUtils.loginAction(EPlatform.WeChat,mLoginAuthCallback);
    }

    @Override
    public void onQQLogin() {
        JLoginUtils.loginAction(EPlatform.Qq,mLoginAuthCallback);
    }

    @Override
    public void onSinaLogin() {
        JLoginUtils.loginAction(EPlatform.Sina,mLoginAuthCallback);
    }

    @Override
    public void onHuaWeiLogin() {

    }

    @Override
    public void onOppoLogin() {

    }

    @Override
    public void onViVoLogin() {

    }

    @Override
    public void onCloudLogin() {
        // The same LoginActivity class receives user_type "yunzhijia" here and "kuaidi100" from
        // onAccountLogin.
        Intent intent = new Intent(mParent, LoginActivity.class);
        intent.putExtra("user_type", "yunzhijia");
        mParent.startActivity(intent);
    }

    @Override
    public void onMIUILogin() {
        // MiAccountAuth calls back from its own worker thread, so the field is set and checked
        // inside runOnUiThread. A null bean means authorisation or parsing failed, and it shows a
        // retry toast.
        MiAccountAuth.instance.getXiaoMiPlatform(mParent, new ThirdPlatformCallBack() {
            @Override
            public void getThirdPlatformBean(final ThirdPlatformBean bean) {
                mParent.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mThirdPlatformBean = bean;
                        if (mThirdPlatformBean != null) {
                            //登录成功，提交自己服务器登录校验,回调在子线程
                            onPlatformInfoCallBack(bean);
                        } else {
                            ToastUtil.show("获取用户信息失败，请稍候重试");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onAccountLogin() {
        Intent intent = new Intent(mParent, LoginActivity.class);
        intent.putExtra("user_type", "kuaidi100");
        mParent.startActivity(intent);
    }

    @Override
    public void onPlatformInfoCallBack(ThirdPlatformBean thirdPlatformBean) {
        // This sends the field mThirdPlatformBean rather than the argument; every caller here sets
        // that field to the same bean just before the call.
        LoginModel.method_loginbythird(mParent, mThirdPlatformBean,mLoginSource);
    }

}
