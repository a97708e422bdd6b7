/*
 * Runs a one-tap phone-number binding for a third-party account through the JVerification SDK,
 * with the same start, preLogin, authorize order as the login presenter. The authorized token, the
 * stored ThirdPlatformBean and the login source go to JiGuangBinder.oneKeyBind, and the auth page
 * closes only when the bind callback reports true. An unsupported device, a failed pre-fetch and
 * the switch tap open BindPhoneFragment instead, carrying the same bean. setPlatformBean should be
 * called before start, since both paths read thirdPlatformBean.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.BindPhoneFragment;
import com.Dornemex.Express.module.login.auth.JiGuangBinder;
import com.Dornemex.Express.module.login.auth.ThirdLoginPresenter;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.util.log.LogHelper;
import com.eltara.widgets.toast.ToastUtil;

import java.lang.ref.WeakReference;

public class ThirdPlatformQuickLogin implements ThirdLoginPresenter {
    private static final String TAG = "JVerifyQuickLogin";
    /**
     * Weak, so the SDK callbacks do not keep the activity alive; each step returns early when it
     * is gone or finishing.
     */
    private WeakReference<FragmentActivity> activityRef;
    private String loginSource;
    private Dialog loadingDialog;
    /**
     * The account being bound; null until setPlatformBean runs, then passed unchanged to
     * oneKeyBind and to the fallback screen.
     */
    private ThirdPlatformBean thirdPlatformBean;

    /**
     * Stores the activity and source, then goes one-tap through preLogin when checkVerifyEnable is
     * true, otherwise straight to the manual bind screen.
     */
    @Override
    public void start(FragmentActivity activity, String loginSource) {
        activityRef = new WeakReference<>(activity);
        this.loginSource = loginSource;
        JVerificationInterface.init(activity);
        JVerificationInterface.setDebugMode(false);
        if (JVerificationInterface.checkVerifyEnable(activity)) {
            preLogin();
        } else {
            //不支持一键绑定快速登陆
            goToLogin();
        }
    }

    @Override
    public void preLogin() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        // The dialog covers the pre-fetch wait and is hidden in the callback before it branches.
        showLoading();
        JVerificationInterface.preLogin(activityRef.get(), 5000, new PreLoginListener() {
            @Override
            public void onResult(final int code, String msg) {
                LogHelper.logError(TAG, "code = " + code + " msg = " + msg);
                dismissLoading();
                // Only code 7000 continues to authorize; every other code opens the manual bind
                // screen.
                if (code == 7000) {//预取成功
                    authorize();
                } else {//预取失败
                    goToLogin();
                }
            }
        });
    }

    @Override
    public void authorize() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        showLoading();
        // Applies the bind variant of the UI before loginAuth opens the page, so the switch text
        // and bottom layout are in place.
        setAuthUi();
        JVerificationInterface.loginAuth(activityRef.get(), false, new VerifyListener() {
            @Override
            public void onResult(int code, String message, String operator) {

                LogHelper.logError(TAG, "[" + code + "]message=" + message + ", operator=" + operator);
                dismissLoading();
                //授权成功
                if (code == 6000) {
                    // Code 6000 puts the token in message; it is passed with the fixed app id, the
                    // bean and the source, and the outcome comes back through the Boolean
                    // callback.
                    JiGuangBinder.oneKeyBind(activityRef.get(),
                            message,
                            "APP_ANDROID",
                            thirdPlatformBean,
                            loginSource, new Callback<Boolean>() {//绑定结果回调
                                @Override
                                public void callBack(Boolean result) {
                                    handleBindResult(result);
                                }

                                // Only a non-null true closes the auth page; null or false leaves
                                // it open.
                                public void handleBindResult(Boolean success) {
                                    dismissLoading();
                                    if(success!=null && success){
                                        dismissAuthPage();
                                    }
                                }
                            });
                } else if (code != 6002) {//不是中途取消则提示绑定失败
                    ToastUtil.showToast("一键绑定失败，请使用其他号码绑定");
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogHelper.logError(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                // Event 1 only hides the dialog here; unlike the login presenter, no request is
                // cancelled.
                if (cmd == 1) {
                    dismissLoading();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Dismisses any dialog still on screen first, so the field never loses a visible one;
        // cancelling the dialog has no effect on the flow.
        dismissLoading();
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(activityRef.get(), "绑定中", true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // Tests isFinishing, so nothing is dismissed once the activity has begun finishing;
        // activityRef is read without a null check, so start must have run.
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void dismissAuthPage() {
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * 授权页面的样式UI设置
     */
    @Override
    public void setAuthUi() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        // The bind variant is built here, and its switch tap routes to goToLogin.
        JVerifyUIConfig uiConfig = QuickLoginUiConfig.buildBindUiConfig(activityRef.get(), new QuickLoginUiConfig.SwitchClickListener() {
            @Override
            public void onSwitchClick() {//切换其他号码登录
                goToLogin();
            }
        });
        JVerificationInterface.setCustomUIWithConfig(uiConfig,null);
    }

    @Override
    public void goToLogin() {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        // Opens BindPhoneFragment in the plain container with the bean as a Parcelable and the
        // source, so manual binding continues for the same account.
        Intent intent = new Intent(activityRef.get(), FragmentContainerActivity.class);
        Bundle bundle = FragmentContainerActivity.newArguments(BindPhoneFragment.class.getName());
        bundle.putParcelable("thirdPlatformBean", thirdPlatformBean);
        bundle.putString("loginSource", loginSource);
        intent.putExtras(bundle);
        activityRef.get().startActivity(intent);

    }

    @Override
    public void release() {

    }

    /**
     * Overwrites any earlier bean; the value read later is whichever was set last before authorize
     * or goToLogin runs.
     */
    @Override
    public void setPlatformBean(ThirdPlatformBean thirdPlatformBean) {
        this.thirdPlatformBean = thirdPlatformBean;
    }


}
