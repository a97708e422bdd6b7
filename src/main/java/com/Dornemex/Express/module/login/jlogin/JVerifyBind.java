/*
 * Drives one-tap binding of a phone number to a pending third-party account through the
 * JVerification SDK, with a manual bind screen as the fallback. init checks SDK support, preVerify
 * prefetches the number, and verify shows the auth page and, on code 6000, calls
 * QuickLoginModel.jVerifyBind. If the SDK is unavailable, the prefetch fails or the user taps the
 * switch button, go2OtherLogin opens ThirdBindPhoneFragment instead. bindPlatform should run
 * before these steps so mThirdPlatformBean is set. The activity is held weakly, and most steps are
 * skipped once it is gone or finishing.
 */
package com.Dornemex.Express.module.login.jlogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.login.ThirdBindPhoneFragment;
import com.Dornemex.Express.module.login.quicklogin.QuickBindInterface;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginModel;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.pojo.login.thirdplatform.ThirdPlatformBean;
import com.eltara.utils.log.LogUtils;
import com.eltara.widgets.toast.ToastUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 极光认证一键绑定手机号
 */

public class JVerifyBind implements QuickBindInterface {

    private static final String TAG = "JVerifyQuickLogin";

    /**
     * Set only in init, so init must run first; most other methods dereference this reference
     * without checking it for null.
     */
    private WeakReference<FragmentActivity> activityWeakReference;

    /**
     * Set by bindPlatform and passed both to jVerifyBind and to the manual bind screen; if it was
     * never set, null is passed.
     */
    private ThirdPlatformBean mThirdPlatformBean;

    /**
     * Only one dialog is tracked; showLoading hides the current one before replacing it.
     */
    private Dialog mLoadingDialog;

    private String mLoginSource;


    @Override
    public void init(FragmentActivity activity, String loginSource) {
        activityWeakReference = new WeakReference<>(activity);
        this.mLoginSource = loginSource;
        // Both the SDK's init state and the verification check for this activity must pass;
        // otherwise the manual screen opens at once.
        if (JVerificationInterface.isInitSuccess() &&
                JVerificationInterface.checkVerifyEnable(activity)) {
            preVerify();
        } else {
            // 设备不支持，进入手动绑定手机界面
            go2OtherLogin();
        }
    }

    /**
     * 预登录
     */
    @Override
    public void preVerify() {
        if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
            showLoading();
            // 5000 is the prefetch timeout passed to the SDK.
            JVerificationInterface.preLogin(activityWeakReference.get(), 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message, JSONObject parse) {
                    LogUtils.e(TAG, "code = " + code + " msg = " + message);
                    // The loading dialog is hidden before branching, because verify shows its own
                    // again.
                    hideLoading();
                    // Only code 7000 continues to the auth page; any other result goes to the
                    // manual bind screen.
                    if (code == 7000) {
                        verify();
                    } else {
                        // 预取号失败，进入手动绑定手机界面
                        go2OtherLogin();
                    }
                }
            });
        }
    }

    /**
     * 拉起授权页面
     */
    @Override
    public void verify() {
        if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
            showLoading();
            // The custom UI is set before loginAuth so the auth page opens with the bind layout
            // and its switch-login button.
            addCustomView();
            // The auth page is not closed automatically (false), which is why quickPage closes it
            // explicitly after a successful bind.
            JVerificationInterface.loginAuth(activityWeakReference.get(), false, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator, JSONObject parse) {
                LogUtils.e(TAG, "[" + code + "]message=" + content + ", operator=" + operator);
                hideLoading();
                if (code == 6000) {
                    // content is passed on unchanged, with the fixed "APP_ANDROID" value, the
                    // pending account and the login source.
                    QuickLoginModel.jVerifyBind(activityWeakReference.get(), content,
                            "APP_ANDROID", mThirdPlatformBean, mLoginSource,
                            new RequestCallBack<Boolean>() {
                                @Override
                                public void callBack(Boolean bindSuccess) {
                                    //绑定成功后关闭授权页
                                    hideLoading();
                                    // A null or false result leaves the auth page open.
                                    if (bindSuccess != null && bindSuccess) {
                                        quickPage();
                                    }
                                }
                            });
                } else if(code !=6002) {
                    ToastUtil.toast("一键绑定失败，请使用其他号码绑定");
                }
            }}, new AuthPageEventListener() {
                @Override
                public void onEvent(int code, String content) {
                    LogUtils.e(TAG, "[onEvent]. [" + code + "]message=" + content);
                    // Event code 1 also hides the loading dialog shown before loginAuth, in
                    // addition to onResult.
                    if (code == 1) {
                        hideLoading();
                    }
                }
            });
        }
    }

    /**
     * show 一个加载框
     */
    @Override
    public void showLoading() {
        // Hiding first keeps a second call from leaving an earlier dialog on screen with no
        // reference to it.
        hideLoading();
        if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
            // The cancel listener is empty, so cancelling only closes the dialog and stops no SDK
            // or network work.
            mLoadingDialog = MyAlertDialog.getCircleLoadingDialog(
                    activityWeakReference.get(), "绑定中", true, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
        }
    }

    /**
     * 关闭加载框
     */
    @Override
    public void hideLoading() {
        // This checks isDestroyed rather than isFinishing, so the dialog can still be dismissed
        // while the activity is finishing.
        if (activityWeakReference.get() != null && !activityWeakReference.get().isDestroyed()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void quickPage() {
        // Static SDK call, made without any activity check.
        JVerificationInterface.dismissLoginAuthActivity();
    }

    /**
     * 添加自定义View 可根据自己情况设置自己的UI 界面
     */
    @Override
    public void addCustomView() {
        if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
            JVerificationInterface
                    .setCustomUIWithConfig(JVerifyUI.getBindPortraitConfig(activityWeakReference.get(), new JVerifyUI.CustomViewCallBack() {
                        @Override
                        public void onSwitchOtherLogin() {
                            //切换其他登录方式的点击回调
                            go2OtherLogin();

                        }
                    }), null);
        }
    }

    /**
     * 进入到绑定手机界面
     */
    @Override
    public void go2OtherLogin() {
        if (activityWeakReference.get() != null && !activityWeakReference.get().isFinishing()) {
            Intent intent = new Intent(activityWeakReference.get(), FragmentContainerActivity.class);
            // The bundle carries the same pending account and login source the one-tap path would
            // have sent, so the manual bind continues the same flow.
            Bundle bundle = FragmentContainerActivity.newArguments(ThirdBindPhoneFragment.class.getName());
            bundle.putParcelable("thirdPlatformBean", mThirdPlatformBean);
            bundle.putString("loginSource", mLoginSource);
            intent.putExtras(bundle);
            activityWeakReference.get().startActivity(intent);
        }
    }

    /**
     * 待绑定的第三方信息
     *
     * @param mThirdPlatformBean
     */
    @Override
    public void bindPlatform(ThirdPlatformBean mThirdPlatformBean) {
        this.mThirdPlatformBean = mThirdPlatformBean;
    }

    /**
     * Dismisses the loading dialog so its window does not outlive the activity.
     */
    @Override
    public void destroy() {
        // Unlike hideLoading, this dismisses without checking the activity, then clears the field
        // so later hide calls do nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }
}
