/*
 * Exposes static helpers that start dispatch-related network calls and turn each reply into a call
 * on a ResponseCallBack. The first three use the queryKdbestinfo observables from
 * DispatchCheckModel. checkExpressBrand and queryCourier build a JSON body with the stored
 * location and call MainApiService themselves. Every helper except queryCourier shows a cancelable
 * loading dialog, and cancelling it cancels requests by the tag that the observer also returns
 * from setTag. Transport errors reach onException with a fixed message in the first three helpers,
 * but reach onFail("") in the last two.
 */
package com.Dornemex.Express.module.dispatch.model;

import android.app.Activity;
import android.content.DialogInterface;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.interfaces.ResponseCallBack;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.dialog.MyAlertDialog;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.resp.order.dispatch.DispatchCheck;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.utils.log.LogUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: Manager层  处理交互逻辑  页面调用逻辑
 */
public class DispatchCheckManager {

    /**
     * 校验是否有同城快递数据
     */
    public static void checkDispatchExists(Activity act,
                                            String tag,
                                            ResponseCallBack<SpecialCourierBean> callBack) {
        // The dialog's cancel listener cancels by tag, and setTag below returns that same tag.
        // Passing one tag to both is what lets cancelling stop this request.
        DispatchCheckModel.checkDispatchExists()
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(act, true,
                                (DialogInterface.OnCancelListener) dialog -> RxHttpManager.getInstance().cancel(tag))))
                .subscribe(new CommonObserver<BaseDataResult<SpecialCourierBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The library's message is ignored. The caller always gets the same fixed
                        // text through onException, which keeps transport errors apart from
                        // onFail.
                        callBack.onException("服务器异常,请稍后重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<SpecialCourierBean> specialCourierBeanBaseDataResult) {
                        // Both checks must pass. For example, isSuccess true with null data goes
                        // to onFail with the server's message, not to onSuccess with null.
                        if (specialCourierBeanBaseDataResult.isSuccess() && specialCourierBeanBaseDataResult.getData() != null) {
                            callBack.onSuccess(specialCourierBeanBaseDataResult.getData());
                        } else {
                            callBack.onFail(specialCourierBeanBaseDataResult.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as the overload above, but it uses the given coordinates instead of the stored
     * location.
     */
    public static void checkDispatchExists(Activity act,
                                            double lat, double lon,
                                            String tag,
                                            ResponseCallBack<SpecialCourierBean> callBack) {
        DispatchCheckModel.checkDispatchExists(lat, lon)
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(act, true,
                                (DialogInterface.OnCancelListener) dialog -> RxHttpManager.getInstance().cancel(tag))))
                .subscribe(new CommonObserver<BaseDataResult<SpecialCourierBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callBack.onException("服务器异常,请稍后重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<SpecialCourierBean> specialCourierBeanBaseDataResult) {
                        if (specialCourierBeanBaseDataResult.isSuccess() && specialCourierBeanBaseDataResult.getData() != null) {
                            callBack.onSuccess(specialCourierBeanBaseDataResult.getData());
                        } else {
                            callBack.onFail(specialCourierBeanBaseDataResult.getMessage());
                        }
                    }
                });
    }

    /**
     * 根据id 查询 订单信息
     */
    public static void queryDispatchInfo(Activity act, long dispatchId,
                                          String tag, ResponseCallBack<SpecialCourierBean> callBack) {
        // Looks up one record by dispatchId, with the same dialog, tag and three-way callback
        // handling as checkDispatchExists.
        DispatchCheckModel.queryDispatchInfo(dispatchId)
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(act, true,
                                (DialogInterface.OnCancelListener) dialog -> RxHttpManager.getInstance().cancel(tag))))
                .subscribe(new CommonObserver<BaseDataResult<SpecialCourierBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callBack.onException("服务器异常,请稍后重试");
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<SpecialCourierBean> specialCourierBeanBaseDataResult) {
                        if (specialCourierBeanBaseDataResult.isSuccess() && specialCourierBeanBaseDataResult.getData() != null) {
                            callBack.onSuccess(specialCourierBeanBaseDataResult.getData());
                        } else {
                            callBack.onFail(specialCourierBeanBaseDataResult.getMessage());
                        }
                    }
                });
    }

    /**
     * 校验品牌
     */
    public static void checkExpressBrand(Activity act,
                                          String tag,
                                          ResponseCallBack<Boolean> callBack) {

        // Coordinates are added only when a location is stored; otherwise the body is empty.
        JSONObject dataObject = new JSONObject();
        if (AppProfileData.mMapLocation != null) {
            try {
                dataObject.put("latitude", AppProfileData.mMapLocation.getLatitude());
                dataObject.put("longitude", AppProfileData.mMapLocation.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RxMartinHttp.createApi(MainApiService.class)
                .expressBrand(ReqParamsHelper.getRequestParams("expressBrand", dataObject))
                .compose(Transformer.switchObservableSchedulers(
                        MyAlertDialog.getLoadingDialog(act, true,
                                (DialogInterface.OnCancelListener) dialog -> RxHttpManager.getInstance().cancel(tag))))
                .subscribe(new DataObserver<List<DispatchService>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.e(errorMsg);
                        // An error gives onFail with an empty message, the same call the caller
                        // gets for an empty list, so the two cannot be told apart.
                        callBack.onFail("");
                    }

                    @Override
                    protected void onSuccess(List<DispatchService> allDispatchCompanyBeans) {
                        // A null or empty list gives onFail(""), and any list with at least one
                        // entry gives onSuccess(true). The callback never receives false.
                        if (allDispatchCompanyBeans == null || allDispatchCompanyBeans.isEmpty()) {
                            callBack.onFail("");
                        } else {
                            callBack.onSuccess(true);
                        }
                    }
                });
    }

    /**
     * 获取同城配送是否开启
     */
    public static void queryCourier(String tag, ResponseCallBack<DispatchCheck> defListener) {
        // Builds the same optional latitude and longitude body as checkExpressBrand.
        JSONObject reqSubObj = new JSONObject();
        if (AppProfileData.mMapLocation != null) {
            try {
                reqSubObj.put("latitude", AppProfileData.mMapLocation.getLatitude());
                reqSubObj.put("longitude", AppProfileData.mMapLocation.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RxMartinHttp.createApi(MainApiService.class)
                .queryCourier(ReqParamsHelper.getRequestParams("queryCourier", reqSubObj))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<DispatchCheck>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.e(errorMsg);
                        defListener.onFail("");
                    }

                    @Override
                    protected void onSuccess(DispatchCheck dispatchCheck) {
                        // A null body gives onFail(""); any non-null object goes to onSuccess.
                        if (dispatchCheck == null) {
                            defListener.onFail("");
                        } else {
                            defListener.onSuccess(dispatchCheck);
                        }
                    }
                });
    }
}
