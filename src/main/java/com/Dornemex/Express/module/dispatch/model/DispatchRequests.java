/*
 * Static helpers that send the dispatch screen's network requests and report back through a
 * ProgressCallback. The three courier lookups take an observable from DispatchLocationRepo, while
 * the brand and dispatch checks build a signed body from the app's last stored location. Every
 * chain switches schedulers before subscribing. All but the dispatch check also show a cancellable
 * loading dialog whose cancel action calls RxHttpManager with the same tag the observer returns
 * from setTag. Server-side rejections arrive as onFailure, and transport errors on the courier
 * lookups arrive as onWarning.
 */
package com.Dornemex.Express.module.dispatch.model;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.interfaces.ProgressCallback;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.order.dispatch.DispatchCheck;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.amap.api.location.AMapLocation;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.utils.log.LogUtils;
import app.state.AppState;

/**
 * 调度服务相关网络请求
 */
public class DispatchRequests {

    /**
     * 通过定位拉取指定派单员信息
     */
    public static void fetchSpecialCourierByLocation(final Activity activity, double lat, double lon, final String tag,
                                                     @NonNull final ProgressCallback<SpecialCourierBean> callback) {
        // The dialog and the observer share the one tag string, so cancelling the dialog reaches
        // this request through RxHttpManager.
        DispatchLocationRepo.queryCourierAt(lat, lon)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(tag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<SpecialCourierBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<SpecialCourierBean> result) {
                        // A reply that reports success but carries null data is still a failure;
                        // the server's message, which may itself be null, goes to onFailure.
                        if (result.isSuccess() && result.getData() != null) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailure(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The library's error text is dropped and a fixed message is sent through
                        // onWarning, so callers can tell network or server errors apart from
                        // rejected lookups.
                        callback.onWarning("服务器异常,请稍后重试");
                    }
                });
    }

    /**
     * 通过id拉取指定派单员信息
     */
    public static void fetchSpecialCourierById(final Activity activity, long courierId, final String tag,
                                               @NonNull final com.Dornemex.Express.interfaces.ProgressCallback<SpecialCourierBean> callback) {
        // Same flow as the location lookup, but the courier is chosen by its numeric id instead of
        // coordinates.
        DispatchLocationRepo.queryCourierById(courierId)
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(tag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<SpecialCourierBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<SpecialCourierBean> result) {
                        // Both conditions must hold; for example isSuccess true with data null
                        // still goes to onFailure.
                        if (result.isSuccess() && result.getData() != null) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailure(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.onWarning("服务器异常,请稍后重试");
                    }
                });
    }

    /**
     * 拉取指定派单员信息
     */
    public static void fetchSpecialCourier(final Activity activity, final String tag,
                                           @NonNull final ProgressCallback<SpecialCourierBean> callback) {
        // No position or id is passed here, so which courier comes back depends only on the
        // repository call.
        DispatchLocationRepo.queryNearbyCourier()
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(tag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<SpecialCourierBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<SpecialCourierBean> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailure(result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        callback.onWarning("服务器异常,请稍后重试");
                    }
                });
    }

    /**
     * Reports true only when the brand list is non-null and non-empty. Every other outcome,
     * including an error, calls onFailure with an empty message, and onSuccess(false) is never
     * sent.
     */
    public static void checkExpressBrand(final Activity activity, final String tag,
                                         @NonNull final ProgressCallback<Boolean> callback) {
        ExpressApiService service = RxMartinHttp.createApi(ExpressApiService.class);
        JSONObject params = new JSONObject();
        // When no location is stored the params stay an empty object and the request is still
        // sent.
        AMapLocation aMapLocation = AppState.location;
        if (null != aMapLocation) {
            try {
                params.put("latitude", aMapLocation.getLatitude());
                params.put("longitude", aMapLocation.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The operation name and the params go into MessageRequestParams.buildSignedBody, which
        // produces the request body.
        service.fetchExpressBrands(MessageRequestParams.buildSignedBody("expressBrand", params))
                .compose(Transformer.switchObservableSchedulers(
                        LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                RxHttpManager.getInstance().cancel(tag);
                            }
                        })))
                .subscribe(new DataObserver<List<ExpressBrandBean>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(List<ExpressBrandBean> beans) {
                        // An empty list counts the same as a missing one and goes to onFailure.
                        if (null != beans && !beans.isEmpty()) {
                            callback.onSuccess(true);
                        } else callback.onFailure("");
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // The error text is only logged; the callback gets an empty message.
                        LogUtils.logWarningMessage(errorMsg);
                        callback.onFailure("");
                    }
                });
    }

    /**
     * Takes no Activity, so no loading dialog is shown and the user cannot cancel this request.
     * The callback is used without a null check, so it must be non-null.
     */
    public static void checkDispatch(final String tag, final ProgressCallback<DispatchCheck> callback) {
        ExpressApiService service = RxMartinHttp.createApi(ExpressApiService.class);
        JSONObject params = new JSONObject();
        AMapLocation aMapLocation = AppState.location;
        if (null != aMapLocation) {
            try {
                params.put("latitude", aMapLocation.getLatitude());
                params.put("longitude", aMapLocation.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The location params are built exactly as in checkExpressBrand and sent under the
        // operation name "queryCourier".
        service.checkDispatch(MessageRequestParams.buildSignedBody("queryCourier", params))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<DispatchCheck>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(DispatchCheck data) {
                        // Null data is reported as a failure with an empty message rather than
                        // passed to onSuccess.
                        if (null == data) callback.onFailure("");
                        else callback.onSuccess(data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LogUtils.logWarningMessage(errorMsg);
                        // As in checkExpressBrand, the error is only logged and the caller
                        // receives an empty failure message.
                        callback.onFailure("");
                    }
                });
    }
}
