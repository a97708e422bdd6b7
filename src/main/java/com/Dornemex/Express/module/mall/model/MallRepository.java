/*
 * Static network calls for the points mall: dynamic notices, sign-in status, claiming points,
 * signing in and completing a mission. Each call builds an API through RxMartinHttp, applies the
 * library's scheduler switch and subscribes with a CommonObserver whose setTag returns the
 * caller's tag, so RxHttpManager can cancel the request by that tag. Results reach the caller
 * through a Callback, but failure handling differs per method: some stay silent, some pass null
 * and one shows a toast.
 */
package com.Dornemex.Express.module.mall.model;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;
import com.Dornemex.Express.pojo.resp.mall.MissionResultBean;
import com.Dornemex.Express.pojo.resp.mall.PointBarBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;
import com.Dornemex.Express.token.TokenManager;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

public class MallRepository {


    /**
     * 加载动态数据
     */
    public static void loadDynamicNotices(final String tag, final Callback<BaseDataResult<PointBarBean>> callback) {
        // Sends only the account token. On error the callback is never invoked, so callers get no
        // result at all rather than a failure signal.
        RxMartinHttp.createApi(MallApi.class)
                .getDynamicNotices(Account.getToken())
                .compose(Transformer.<BaseDataResult<PointBarBean>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<PointBarBean>>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<PointBarBean> result) {
                        // Passes the whole wrapper, leaving the success check to the caller.
                        callback.callBack(result);
                    }
                });
    }

    /**
     * 获取用户签到信息
     */
    public static void loadSignDay(final String tag, final Callback<IntegralAccountBean> callback) {
        // Sends both the access token from TokenManager and the account token; failures are
        // swallowed, so the callback fires only with a bean that arrived.
        RxMartinHttp.createApi(MallApi.class)
                .getSignDay(TokenManager.getInstance().getAccessToken(), Account.getToken())
                .compose(Transformer.<IntegralAccountBean>switchObservableSchedulers())
                .subscribe(new CommonObserver<IntegralAccountBean>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(IntegralAccountBean bean) {
                        callback.callBack(bean);
                    }
                });
    }


    /**
     * 领取积分
     */
    public static void exchangePoints(FragmentActivity context, long id, String name, String tag, Callback<Boolean> callback) {
        // The loading dialog given to the scheduler transform cancels by the same tag this
        // observer reports from setTag, so cancelling the dialog aborts the claim request.
        RxMartinHttp.createApi(MallApi.class)
                .getPoints(id, Account.getToken())
                .compose(Transformer.<BaseDataResult>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(context, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);

                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the user sees a toast and the callback is not called, so
                        // callers only ever receive a success flag.
                        ToastUtil.show("领取失败，请稍后重试");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        // Reduces the response to its success flag, so a response that arrives but
                        // reports failure yields false.
                        callback.callBack(result.isSuccess());
                    }

                });

    }

    /**
     * 签到
     */
    public static void signIn2(FragmentActivity context, String tag, Callback<BaseDataResult<SigninBean>> callback) {
        // Uses the same dialog-and-tag cancel wiring as exchangePoints, and sends the platform
        // string "ANDROID" alongside both tokens.
        RxMartinHttp.createApi(MallApi.class)
                .signIn(TokenManager.getInstance().getAccessToken(), Account.getToken(), "ANDROID")
                .compose(Transformer.<BaseDataResult<SigninBean>>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(context, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);

                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<SigninBean>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Failure is signalled as null, so callers must null-check before reading
                        // the sign-in result.
                        callback.callBack(null);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<SigninBean> result) {
                        callback.callBack(result);

                    }
                });
    }

    //完成任务
    public static void completeMission(String type, String tag, Callback<String> callback) {
        // The mission type goes into a JSON body that MessageParams signs under the method name
        // "missionComplete"; if put throws, the request still goes out without the type.
        JSONObject prams = new JSONObject();
        try {
            prams.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .missonComplete(MessageParams.buildSignedParams("missionComplete", prams))
                .compose(Transformer.<MissionResultBean>switchObservableSchedulers())
                .subscribe(new CommonObserver<MissionResultBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Network errors and unsuccessful or null responses both end in null, so a
                        // null value covers every failure case, and only a successful result
                        // passes its points string.
                        callback.callBack(null);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(MissionResultBean result) {
                        if (result != null && result.isSuccess()) {
                            callback.callBack(result.getPoints());
                        } else {
                            callback.callBack(null);
                        }
                    }
                });
    }
}
