/*
 * Static wrappers for the mall's points requests: point bar notices, claiming and completing
 * missions, the points account and sign-in. Each call subscribes on its own and tags its observer
 * with the caller's tag. Results reach the caller only through a SuccessCallback. Calls that show
 * a loading dialog cancel that tag when the dialog is cancelled. The methods differ in how they
 * report failure: some stay silent, some toast and some call back with null.
 */
package com.Dornemex.Express.module.mall.model;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;
import com.Dornemex.Express.pojo.resp.mall.MissionResultBean;
import com.Dornemex.Express.pojo.resp.mall.PointBarBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import com.Dornemex.Express.sp.TokenSp;

import org.json.JSONException;
import org.json.JSONObject;

public class MallRequestHelper {


    /**
     * The callback fires only on success, with the wrapped result unchanged; on error the caller
     * hears nothing.
     */
    public static void getPointBar(final String tag, final SuccessCallback<BaseDataResult<PointBarBean>> callback) {
        RxMartinHttp.createApi(MallApi.class)
                .getDynamicNotices(Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<PointBarBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<PointBarBean> result) {
                        callback.callBack(result);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // no-op
                    }
                });
    }

    /**
     * 领取任务
     */
    public static void receiveMission(FragmentActivity activity, long missionId, String type, final String tag, final SuccessCallback<Boolean> callback) {
        // Claims the points for missionId with the account token while a loading dialog is shown;
        // cancelling that dialog cancels work under tag.
        RxMartinHttp.createApi(MallApi.class)
                .getPoints(missionId, Account.getToken())
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Failures show a fixed retry toast and never reach the callback.
                        ToastUtil.showToast("领取失败，请稍后重试");
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult result) {
                        // The callback receives only the success flag, so false means the server
                        // answered but reported failure.
                        callback.callBack(result.isSuccess());
                    }
                });
    }

    /**
     * 完成任务
     */
    public static void completeMission(@MallTaskKey String missionType, final String tag, @NonNull final SuccessCallback<String> callback) {
        // The body carries only the mission type, for example {"type":"watchAD"} for
        // MallTaskKey.WATCH_AD.
        JSONObject params = new JSONObject();
        // JSONObject.put declares a checked JSONException; if one were thrown it is only printed,
        // and the request is still sent.
        try {
            params.put("type", missionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is wrapped by MessageRequestParams.buildSignedBody under the name
        // missionComplete and sent through ExpressApiService.
        RxMartinHttp.createApi(ExpressApiService.class)
                .fetchMissionResult(MessageRequestParams.buildSignedBody("missionComplete", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<MissionResultBean>() {

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(MissionResultBean missionResultBean) {
                        // A null body, an unsuccessful result and a failed request all report
                        // null, so null is the only failure signal and a non-null value is the
                        // points string.
                        if (null == missionResultBean || !missionResultBean.isSuccess()) {
                            callback.callBack(null);
                            return;
                        }
                        callback.callBack(missionResultBean.getPoints());
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.callBack(null);
                    }
                });
    }

    /**
     * Sends both the TokenSp access token and the Account token; errors are ignored and the
     * callback is not invoked.
     */
    public static void getIntegralAccount(final String tag, final SuccessCallback<IntegralAccountBean> callback) {
        RxMartinHttp.createApi(MallApi.class)
                .queryCreAccount(TokenSp.getInstance().getAccessToken(), Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<IntegralAccountBean>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(IntegralAccountBean accountBean) {
                        callback.callBack(accountBean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // no-op
                    }
                });

    }

    /**
     * Sends a sign-in request for platform ANDROID behind a loading dialog. The callback is called
     * on both paths, with the wrapped result on success and null on error.
     */
    public static void getSignin(FragmentActivity activity, final String tag, @NonNull final SuccessCallback<BaseDataResult<SigninBean>> callback) {
        RxMartinHttp.createApi(MallApi.class)
                .signIn(TokenSp.getInstance().getAccessToken(), Account.getToken(), "ANDROID")
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, false, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<SigninBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<SigninBean> signinBean) {
                        callback.callBack(signinBean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.callBack(null);
                    }
                });
    }
}
