/*
 * Static helpers for points requests: dynamic notices, account balance, claiming points, sign-in
 * and mission completion. Each builds a call through RxMartinHttp, switches schedulers, tags the
 * observer with the caller's httpTag so RxHttpManager can cancel it, and hands the outcome to a
 * RequestCallBack. The helpers differ in how they report failure: two never invoke the callback,
 * two pass null, and one shows a toast instead.
 */
package com.Dornemex.Express.module.mall.model;

import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.api.service.MallApi;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;
import com.Dornemex.Express.pojo.resp.mall.MissionResultBean;
import com.Dornemex.Express.pojo.resp.mall.PointBarBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;
import com.Dornemex.Express.sp.TokenSp;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分 Manager
 *
 */
public class PointsManager {



    /**
     * Errors are swallowed, so the callback fires only on success and callers must not wait on it
     * for failures.
     */
    public static void getDynamicNotices(String httpTag,RequestCallBack<BaseDataResult<PointBarBean>>callBack){
        RxMartinHttp.createApi(MallApi.class)
                .getDynamicNotices(Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<PointBarBean>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void onSuccess(BaseDataResult<PointBarBean> result) {
                        callBack.callBack(result);
                    }
                });
    }
    /**
     * 查询账户可用积分和累计积分
     */
    public static void queryAccountPoints(String httpTag,RequestCallBack<IntegralAccountBean>callBack) {
        // Sends two tokens, the stored access token and the account token; as above, a failed
        // request never calls back.
        RxMartinHttp.createApi(MallApi.class)
                .getSignDay(TokenSp.getInstance().getAccessToken(), Account.getToken())
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<IntegralAccountBean>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void onSuccess(IntegralAccountBean bean) {
                        callBack.callBack(bean);

                    }
                });
    }



    /**
     * 获取积分
     *
     * @param pointId
     */
    public static void getPoints(FragmentActivity activity, long pointId, String type,String httpTag,RequestCallBack<Boolean>callBack) {

        // The loading dialog's callback cancels every request under httpTag, not only this one.
        RxMartinHttp.createApi(MallApi.class)
                .getPoints(pointId, Account.getToken())
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(activity, false, dialog->{
                    RxHttpManager.getInstance().cancel(httpTag);
                })))
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // On failure a fixed toast is shown and the callback is not invoked, so a
                        // caller sees only completed responses, where false means the server did
                        // not report success.
                        ToastUtil.toast("领取失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult baseDataResult) {
                       // Passes isSuccess() of the raw BaseDataResult; no payload is read.
                       callBack.callBack(baseDataResult.isSuccess());
                    }
                });
    }

    /**
     * 签到
     *
     * @param activity 用于创建 Loading
     */
    public static void signin(FragmentActivity activity,String httpTag,RequestCallBack<BaseDataResult<SigninBean>>callBack) {
        RxMartinHttp.createApi(MallApi.class)
                .signIn(TokenSp.getInstance().getAccessToken(), Account.getToken(),"ANDROID")
                .compose(Transformer.switchObservableSchedulers(MyAlertDialog.getLoadingDialog(activity, false,dialog->{
                    RxHttpManager.getInstance().cancel(httpTag);
                })))
                .subscribe(new CommonObserver<BaseDataResult<SigninBean>>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {

                        // Unlike the helpers above, a failed sign-in reaches the callback as null,
                        // so callers must null-check before reading the result.
                        callBack.callBack(null);
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<SigninBean> baseDataResult) {
                        callBack.callBack(baseDataResult);
                    }
                });
    }

    /**
     * 任务完成
     * @param typeString 积分来源
     * @param cb 任务完成后，传回完成任务给积分的数量
     */
    public static void missionComplete(String typeString,String httpTag, RequestCallBack<String> cb) {
        JSONObject jo = new JSONObject();
        try {
            // If building the body fails, the error is only printed and the request still goes out
            // with whatever the object holds.
            jo.put("type", typeString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON body is wrapped by ReqParamsHelper under the method name "missionComplete"
        // rather than sent directly.
        RxMartinHttp.createApi(MainApiService.class)
                .missonComplete(ReqParamsHelper.getRequestParams("missionComplete", jo))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<MissionResultBean>() {
                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    @Override
                    protected void onError(String msg) {
                        cb.callBack(null);
                    }

                    @Override
                    protected void onSuccess(MissionResultBean bean) {
                        // Every other path, including a null bean, an unsuccessful bean and a
                        // network error, reports null, so only a successful response yields a
                        // points string.
                        if (bean != null && bean.isSuccess()) {
                            cb.callBack(bean.getPoints());
                        } else {
                            cb.callBack(null);
                        }
                    }
                });
    }

}
