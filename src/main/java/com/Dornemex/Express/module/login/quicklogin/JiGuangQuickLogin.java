/*
 * Drives one-tap phone-number login through the JVerification SDK for one activity and login
 * source. start initialises the SDK and, when the device supports one-tap, calls preLogin; a
 * successful pre-fetch leads to authorize, which applies the custom auth page UI and opens the
 * page. An authorized token goes to the account login API, and a good token reply goes to
 * ExpressApi.loginWithToken before the page is dismissed. An unsupported device, a failed
 * pre-fetch or a tap on the switch text falls back to goToLogin and the code-login screen. start
 * must run first, because it sets activityRef and loginSource, which every later step reads.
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

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.AccountApi;
import com.Dornemex.Express.callback.ResultCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.LoginByCodeFragment;
import com.Dornemex.Express.module.login.auth.BindPresenter;
import com.Dornemex.Express.module.main.FragmentContainerBottomEnterAndExitActivity;
import com.Dornemex.Express.pojo.login.req.JiGuangLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.eltara.util.log.LogHelper;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.lang.ref.WeakReference;

public class JiGuangQuickLogin implements BindPresenter {
    private static final String TAG = "JVerifyQuickLogin";
    /**
     * 来源
     */
    private String loginSource;
    /**
     * Weak, so SDK and network callbacks that outlive the activity do not keep it alive; each step
     * re-reads it and returns early once it is cleared or finishing.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * The single loading dialog this presenter tracks; showLoading replaces it and dismissLoading
     * hides it.
     */
    private Dialog loadingDialog;

    /**
     * Stores the activity and source for the later steps, then picks the path: one-tap through
     * preLogin when checkVerifyEnable is true, otherwise goToLogin opens the code-login screen at
     * once.
     */
    @Override
    public void start(FragmentActivity activity,
                      String loginSource) {
        this.activityRef = new WeakReference<>(activity);
        this.loginSource = loginSource;
        JVerificationInterface.init(activity);
        JVerificationInterface.setDebugMode(false);
        if (JVerificationInterface.checkVerifyEnable(activity)) {
            preLogin();
        } else {
            //不支持一键登陆
            goToLogin();
        }
    }

    @Override
    public void preLogin() {
        // Skips the flow when the activity has been collected or is finishing, so no dialog or SDK
        // call starts on a dead window.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        // The dialog covers the pre-fetch wait; the callback hides it before it branches.
        showLoading();
        JVerificationInterface.preLogin(activityRef.get(), 5000, new PreLoginListener() {
            @Override
            public void onResult(final int code, String msg) {
                LogHelper.logError(TAG, "预取号 code = " + code + " msg = " + msg);
                dismissLoading();
                // Only code 7000 continues to authorize; every other code sends the user to the
                // code-login screen, so a failed pre-fetch never leaves them without a way in.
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
        // Loading is shown and the UI config applied before loginAuth, so the page it opens
        // already has the custom layout and the switch text.
        showLoading();
        setAuthUi();
        JVerificationInterface.loginAuth(activityRef.get(), false, new VerifyListener() {
            @Override
            public void onResult(int code, String message, String operator) {
                LogHelper.logError(TAG, "[" + code + "]message=" + message + ", operator=" + operator);
                // The dialog is hidden on every result, success or failure, before the code is
                // checked.
                dismissLoading();
                //授权成功
                if (code == 6000) {
                    //一键登陆
                    JiGuangLoginReq req = new JiGuangLoginReq();
                    // On code 6000 the message argument holds the token, which is sent with this
                    // fixed app id and the stored source as the request body.
                    req.setMobile_appid("APP_ANDROID");
                    req.setMobile_token(message);
                    req.setRefer_source(loginSource);
                    //调用登陆接口
                    RxMartinHttp.createApi(AccountApi.class)
                            .jiGuangLogin(req)
                            .compose(Transformer.switchObservableSchedulers())
                            .subscribe(new CommonObserver() {
                                // The observer hands back an untyped object; it is cast to the
                                // token result before it is handled.
                                @Override
                                protected void onSuccess(Object o) {
                                    handleLoginResult((BaseDataResult<TokenBeanRsp>) o);
                                }

                                @Override
                                protected void onError(String s) {
                                    ToastUtil.showToast("一键登录失败，请切换其他号码登录");
                                }

                                // Tagging the request with TAG lets the auth page event at cmd 1
                                // cancel it through RxHttpManager.
                                @Override
                                protected String setTag() {
                                    return TAG;
                                }

                                // Three outcomes: success goes on to fetch user info with the
                                // returned token data; status "512" shows the same generic toast
                                // as a network error; any other failure shows the server's own
                                // message.
                                protected void handleLoginResult(BaseDataResult<TokenBeanRsp> result) {
                                    if (result.isSuccess()) {
                                        // The token is used to fetch user info. The auth page
                                        // closes only on success; on failure it stays open and a
                                        // message is shown.
                                        ExpressApi.loginWithToken(loginSource, result.getData(), new ResultCallback<UserInfoBeanRsp>() {
                                            @Override
                                            public void onSuccess(UserInfoBeanRsp result) {
                                                //登陆成功后，关闭页面
                                                dismissAuthPage();
                                            }

                                            @Override
                                            public void onFailure(String error) {
                                                ToastUtil.showToast("一键登录失败，请切换其他号码登录");
                                            }
                                        });
                                    } else if ("512".equals(result.getStatus())) {
                                        ToastUtil.showToast("一键登录失败，请切换其他号码登录");
                                    } else {
                                        ToastUtil.showToast(result.getMessage());
                                    }
                                }
                            });
                } else if (code != 6002) {//不是中途取消则提示登陆失败
                    ToastUtil.showToast("一键登录失败，请切换其他号码登录");
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogHelper.logError(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
                // On event 1 the loading dialog is hidden and RxHttpManager cancels requests under
                // TAG, the same tag the login observer reports through setTag.
                if (cmd == 1) {
                    dismissLoading();
                    //取消登录请求
                    RxHttpManager.getInstance().cancel(TAG);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Any dialog still on screen is dismissed first, so the field never drops the reference to
        // a visible one; the cancel listener does nothing, so cancelling the dialog does not
        // affect the running flow.
        dismissLoading();
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            loadingDialog = LoadingDialogHelper.createLoadingDialog(activityRef.get(), "登录", true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // Checks isDestroyed rather than isFinishing, so the dialog is still dismissed while the
        // activity is finishing; activityRef is tested for null, so a call before start does
        // nothing.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void dismissAuthPage() {
        // Closes the SDK auth page opened by loginAuth; in this class it is reached only after the
        // user info fetch succeeds.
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
        // The switch tap routes to goToLogin, so it opens the code-login screen with the same
        // source.
        JVerifyUIConfig uiConfig = QuickLoginUiConfig.buildLoginUiConfig(activityRef.get(), new QuickLoginUiConfig.SwitchClickListener() {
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
        // Opens the code-login fragment in the bottom-enter container; loginSource is put into the
        // same bundle under "loginSource", so the new screen keeps the caller's source.
        Intent intent = new Intent(activityRef.get(), FragmentContainerBottomEnterAndExitActivity.class);
        Bundle bundle = FragmentContainerBottomEnterAndExitActivity.newArguments(LoginByCodeFragment.class.getName());
        bundle.putString("loginSource",loginSource);
        intent.putExtras(bundle);
        activityRef.get().startActivity(intent);


    }

    @Override
    public void release() {

    }

}
