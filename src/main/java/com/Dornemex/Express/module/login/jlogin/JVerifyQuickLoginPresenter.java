/*
 * Runs the one-tap phone binding step after a third-party login. showLogin keeps the activity
 * weakly, stores loginSource, starts the verification SDK, and then either prefetches the number
 * or goes straight to the manual bind screen. prefetchNumber leads to openAuthPage on code 7000
 * and to openManualBindPage otherwise; openAuthPage applies the bind UI and hands a 6000 token,
 * with thirdPlatformBean and loginSource, to OneClickBindHelper. activityRef is set only in
 * showLogin, so the other methods need showLogin to run first, and thirdPlatformBean should come
 * through onThirdPlatformBean before binding or the manual page. Methods that read activityRef
 * check that it still holds a live, unfinished activity.
 */
package com.Dornemex.Express.module.login.jlogin;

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

import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.ThirdBindPhoneFragment;
import com.Dornemex.Express.module.login.quicklogin.OneClickBindHelper;
import com.Dornemex.Express.module.login.quicklogin.ThirdPlatformLoginView;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.widgets.toast.ToastUtil;

import java.lang.ref.WeakReference;

import com.eltara.utils.log.LogUtils;

public class JVerifyQuickLoginPresenter implements ThirdPlatformLoginView {
    private static final String TAG = "JVerifyQuickLogin";
    /**
     * Weak, so the presenter does not keep the activity alive; get() can return null later, which
     * is why each use checks it again.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * One loading dialog shared by the prefetch, the auth-page launch and the bind;
     * showBindingDialog dismisses the old one before it replaces it.
     */
    private Dialog bindingDialog;//绑定手机号弹窗
    private String loginSource;
    private ThirdPlatformBean thirdPlatformBean;

    @Override
    public void showLogin(FragmentActivity activity, String loginSource) {
        this.activityRef = new WeakReference<>(activity);
        this.loginSource = loginSource;
        JVerificationInterface.init(activity);
        JVerificationInterface.setDebugMode(false);
        // Availability is checked only after init, so init must come first; when it is unavailable
        // the flow skips the SDK and opens the manual bind screen.
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        if (verifyEnable) {
            prefetchNumber();
        } else {
            openManualBindPage();
        }
    }

    /**
     * Nothing is released here: the dialog and activityRef stay as they are.
     */
    @Override
    public void destroy() {

    }

    /**
     * 关闭一键登录授权页
     */
    @Override
    public void dismissAuthPage() {
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * 拉起一键绑定授权页
     */
    @Override
    public void openAuthPage() {
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            showBindingDialog();
            //设置授权页自定义UI
            applyAuthPageConfig();
            JVerificationInterface.loginAuth(activityRef.get(), false, new VerifyListener() {
                @Override
                public void onResult(int code, String message, String operator) {
                    LogUtils.logError(TAG, "[" + code + "]message=" + message + ", operator=" + operator);
                    // The dialog is dismissed on every result before branching, so no code leaves
                    // it showing.
                    dismissBindingDialog();
                    if (code == 6000) {//token 获取成功！
                        //进行绑定操作
                        OneClickBindHelper.bindOneClick(activityRef.get(), message,
                                "APP_ANDROID", thirdPlatformBean, loginSource, new SuccessCallback<Boolean>() {
                                    @Override
                                    public void callBack(Boolean aBoolean) {
                                        // The auth page closes only when the bind reports true; on
                                        // false or null it stays open for another try or for the
                                        // switch link.
                                        dismissBindingDialog();
                                        if (aBoolean != null && aBoolean) {
                                            dismissAuthPage();
                                        }
                                    }
                                });
                    } else if (code != 6002) {//用户取消时不提示
                        ToastUtil.show("一键绑定失败，请使用其他号码绑定");
                    }
                }
            }, new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                    LogUtils.logError(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                    // Event code 1 also clears the loading dialog; all other events are only
                    // logged.
                    if (cmd == 1) {
                        dismissBindingDialog();
                    }

                }
            });

        }

    }

    @Override
    public void dismissBindingDialog() {
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            if (bindingDialog != null && bindingDialog.isShowing()) {
                bindingDialog.dismiss();
            }
        }
    }

    @Override
    public void applyAuthPageConfig() {
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            // The switch link on the bind page leads to the same manual fallback used when the SDK
            // is unavailable or prefetch fails.
            JVerifyUIConfig uiConfig = JVerifyUiConfigs.buildBindConfig(activityRef.get(), new JVerifyUiConfigs.SwitchListener() {
                @Override
                public void onSwitch() {
                    openManualBindPage();
                }
            });
            JVerificationInterface.setCustomUIWithConfig(uiConfig, null);
        }
    }

    @Override
    public void onThirdPlatformBean(ThirdPlatformBean thirdPlatformBean) {
        this.thirdPlatformBean = thirdPlatformBean;
    }

    /**
     * 绑定页面点击【切换手机号登录】
     */
    @Override
    public void openManualBindPage() {
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            Intent intent = new Intent(activityRef.get(), FragmentContainerActivity.class);
            Bundle bundle = FragmentContainerActivity.newArguments(ThirdBindPhoneFragment.class.getName());
            // Both values go unchanged to the fragment hosted by FragmentContainerActivity;
            // thirdPlatformBean is still null if onThirdPlatformBean was never called.
            bundle.putParcelable("thirdPlatformBean", thirdPlatformBean);
            bundle.putString("loginSource", loginSource);
            intent.putExtras(bundle);
            activityRef.get().startActivity(intent);
        }
    }

    @Override
    public void prefetchNumber() {
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            showBindingDialog();
            // 5000 is passed as the prefetch timeout.
            JVerificationInterface.preLogin(activityRef.get(), 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String msg) {
                    LogUtils.logError(TAG, "code = " + code + " msg = " + msg);
                    // The prefetch dialog is cleared first, because openAuthPage opens a fresh
                    // one.
                    dismissBindingDialog();
                    if (code == 7000) {//如果成功直接弹出调起页。失败走切换页面
                        openAuthPage();
                    } else {
                        openManualBindPage();
                    }
                }
            });
        }
    }

    @Override
    public void showBindingDialog() {
        // Dismissing first keeps a second call from leaving an earlier dialog on screen with no
        // reference to it.
        dismissBindingDialog();
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            bindingDialog = LoadingDialogHelper.createLoadingDialog(
                    activityRef.get(),
                    "绑定中",
                    true,
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
        }

    }

}
