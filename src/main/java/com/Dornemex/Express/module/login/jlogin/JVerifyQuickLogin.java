/*
 * Runs operator one-click login through the JVerification SDK and falls back to phone-plus-code
 * login whenever a step fails. start must run first because it sets the weak activity reference
 * that the other methods dereference. It checks that the SDK is ready, then calls preLogin; on
 * code 7000 it calls requestLogin, which sets the custom auth UI and opens the auth page. On code
 * 6000 the returned token goes to the backend, and the resulting token is then passed to
 * ExpressApi.loginWithToken. The loading dialog and the HTTP_TAG request tag are shared across
 * these steps, so the dialog can be closed and in-flight requests cancelled from event callbacks
 * and from destroy.
 */
package com.Dornemex.Express.module.login.jlogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.AccountApiService;
import com.Dornemex.Express.interfaces.ResultCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.login.LoginByVerificationCodeFragment;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHandler;
import com.Dornemex.Express.module.main.FragmentContainerBottomEnterAndExitActivity;
import com.Dornemex.Express.pojo.login.req.JiGuangLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.lang.ref.WeakReference;

import com.eltara.utils.log.LogUtils;

import org.json.JSONObject;

public class JVerifyQuickLogin implements QuickLoginHandler, DefaultLifecycleObserver {
    private static final String LOG_TAG = "JVerifyQuickLogin";
    private static final String HTTP_TAG = "JVerifyQuickLogin";
    /**
     * The refer source passed to start; it is sent in the login request, in loginWithToken, and in
     * the code-login bundle as "loginSource".
     */
    private String referSource;

    /**
     * Held weakly, and most entry points return early once the activity is gone or finishing, so
     * late SDK or network callbacks do nothing.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Only the latest dialog is tracked, because showLoadingDialog dismisses the previous one
     * before creating a new one.
     */
    private Dialog loadingDialog;

    @Override
    public void start(FragmentActivity activity, String refer_source) {
        activityRef = new WeakReference<>(activity);
        // Registering as a lifecycle observer makes onDestroy call destroy, which closes the
        // dialog and cancels requests when the activity dies.
        activity.getLifecycle().addObserver(this);
        referSource = refer_source;
        // 判断本地环境
        if (!JVerificationInterface.isInitSuccess() || !JVerificationInterface.checkVerifyEnable(activity)) {
            goToCodeLogin();
            return;
        }

        preLogin();
    }

    @Override
    public void dismissAuthPage() {
        JVerificationInterface.dismissLoginAuthActivity();
    }

    @Override
    public void requestLogin() {

        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        // The dialog stays up until loginAuth returns a result or the auth page sends event 1.
        showLoadingDialog();

        // The custom UI is configured before loginAuth so that its switch link and callback apply
        // to the page about to open.
        setCustomAuthUi();
        JVerificationInterface.loginAuth(activityRef.get(), false, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator, final JSONObject jsonObject) {

                LogUtils.e(LOG_TAG, "[" + code + "]message=" + content + ", operator=" + operator);
                // The dialog is dismissed for every result code before branching.
                dismissLoadingDialog();
                // With code 6000, the SDK's content string is sent to the backend as the mobile
                // token, along with a fixed app id and the refer source.
                if (code == 6000) {

                    //一键登录传给后台s
                    JiGuangLoginReq jiGuangLoginReq = new JiGuangLoginReq();
                    jiGuangLoginReq.setMobile_appid("APP_ANDROID");
                    jiGuangLoginReq.setMobile_token(content);
                    jiGuangLoginReq.setRefer_source(referSource);
                    // 登录接口
                    RxMartinHttp.createApi(AccountApiService.class)
                            .loginByJiGuang(jiGuangLoginReq)
                            .compose(Transformer.switchObservableSchedulers())
                            .subscribe(new CommonObserver<BaseDataResult<TokenBeanRsp>>() {

                                @Override
                                protected void onSuccess(BaseDataResult<TokenBeanRsp> rsp) {
                                    if (rsp.isSuccess()) {

                                        // The auth page closes only when the user info loads. On
                                        // error it stays open and a message is shown.
                                        ExpressApi.loginWithToken(referSource, rsp.getData(), new com.Dornemex.Express.callback.ResultCallback<UserInfoBeanRsp>() {
                                            @Override
                                            public void onSuccess(UserInfoBeanRsp userInfoBeanRsp) {
                                                // 登录成功后关闭授权页
                                                dismissAuthPage();
                                            }

                                            @Override
                                            public void onFailure(String error) {
                                                ToastUtil.show("一键登录失败，请切换其他方式登录");
                                            }
                                        });

                                    } else {
                                        // Both failure branches dismiss the auth page and open
                                        // code login. Status "512" shows the generic toast, and
                                        // any other status shows the server's own message.
                                        if ("512".equals(rsp.getStatus())) {
                                            ToastUtil.show("一键登录失败，请切换其他方式登录");
                                            dismissAuthPage();
                                            goToCodeLogin();
                                        } else {
                                            ToastUtil.show(rsp.getMessage());
                                            dismissAuthPage();
                                            goToCodeLogin();
                                        }
                                    }
                                }

                                @Override
                                protected void onError(String errorMsg) {
                                    ToastUtil.show("一键登录失败，请切换其他方式登录");
                                    // A network or parse error is handled like a refused login:
                                    // toast, close the auth page, then fall back to code login.
                                    dismissAuthPage();
                                    goToCodeLogin();
                                }

                                @Override
                                protected String setTag() {
                                    // This tag lets RxHttpManager.cancel and RxMartinHttp.cancel
                                    // find and stop this request.
                                    return HTTP_TAG;
                                }
                            });

                } else if (code != 6002) {
                    ToastUtil.show("一键登录失败，请切换其他方式登录");
                    dismissAuthPage();
                    goToCodeLogin();
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {
                LogUtils.log(LOG_TAG, "[onEvent]. [" + i + "]message=" + s);
                // On event 1 the dialog closes and any login request tagged HTTP_TAG is cancelled,
                // so a late response won't act on the page.
                if (i == 1) {
                    dismissLoadingDialog();
                    RxHttpManager.getInstance().cancel(HTTP_TAG);
                }
            }
        });
    }

    @Override
    public void dismissLoadingDialog() {

        // Unlike the other guards, this one also tolerates a null activityRef and checks
        // isDestroyed, so destroy is safe to call even if start never ran.
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) {
            return;
        }

        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }

        loadingDialog.dismiss();
    }


    @Override
    public void destroy() {
        dismissLoadingDialog();
        // Cancels any pending backend login so its callbacks don't fire after teardown.
        RxMartinHttp.cancel(HTTP_TAG);
    }

    @Override
    public void setCustomAuthUi() {

        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        // The switch link opens code login without closing the auth page. A success from the
        // config callback closes the page, and errors are ignored.
        JVerificationInterface.setCustomUIWithConfig(JVerifyUiConfigs.buildOtherLoginConfig(activityRef.get(), new JVerifyUiConfigs.SwitchListener() {
            @Override
            public void onSwitch() {
                goToCodeLogin();
            }
        }, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                dismissAuthPage();
            }

            @Override
            public void onError(String error) {
            }

        }), null);

    }

    @Override
    public void goToCodeLogin() {

        // This method does not close the auth page itself. Callers that need it closed call
        // dismissAuthPage first.
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        //打开手机号+验证码登录
        final Intent intent = new Intent(activityRef.get(), FragmentContainerBottomEnterAndExitActivity.class);

        Bundle bundle = FragmentContainerBottomEnterAndExitActivity.newArguments(LoginByVerificationCodeFragment.class.getName());
        // The fragment class name picks which screen the container activity hosts, and referSource
        // travels with it under "loginSource".
        bundle.putString("loginSource", referSource);

        intent.putExtras(bundle);
        activityRef.get().startActivity(intent);
    }

    @Override
    public void showLoadingDialog() {

        // Any earlier dialog is dismissed first, so at most one tracked dialog is showing.
        dismissLoadingDialog();

        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        // The cancel listener is empty, so cancelling the dialog leaves the running preLogin or
        // loginAuth call untouched.
        loadingDialog = LoadingDialogHelper.createLoadingDialog(activityRef.get(), "登录", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void preLogin() {

        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }

        showLoadingDialog();
        JVerificationInterface.preLogin(activityRef.get(), 5000, new PreLoginListener() {
            @Override
            public void onResult(final int code, final String message, JSONObject jsonObject) {
                LogUtils.e(LOG_TAG, "预取号 code = " + code + " msg = " + message);
                dismissLoadingDialog();
                // Only code 7000 goes on to the auth page. Every other result, a failure included,
                // sends the user to manual code entry.
                if (code == 7000) {
                    requestLogin();
                } else {
                    //否则手动输入
                    goToCodeLogin();
                }
            }
        });
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // Runs after the default callback, so the activity's destruction always releases the
        // dialog and pending requests.
        destroy();
    }
}
