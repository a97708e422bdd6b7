/*
 * Runs courier and express-brand lookups against the main API and reports each outcome to a
 * FullResultCallback as success, failure or warning. The three special-courier queries differ only
 * in which KdbestApi request they subscribe to: the current location, given coordinates or a
 * dispatch id. They share the rest: a loading dialog while the request runs, cancellation by tag
 * when that dialog is cancelled, and the same mapping of results to callbacks. queryExpressBrands
 * reduces a brand list to a yes or no, and queryDispatchCheck runs with no dialog and no tag.
 */
package com.Dornemex.Express.module.dispatch.model;

import android.app.Activity;
import android.content.DialogInterface;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.callback.FullResultCallback;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.dispatch.DispatchCheck;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.eltara.util.log.LogHelper;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourierQueryService {

    /**
     * Asks for the courier near MainState's last location. KdbestApi sends coordinates 0, 0 when
     * no location is known.
     */
    public static void querySpecialCourier(final Activity activity,
                                           final String tag,
                                           final FullResultCallback<SpecialCourierBean> callback) {
        KdbestApi
                .fetchNearestKdbestInfo()
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // This is the same tag the observer returns from setTag, so
                                // cancelling the dialog targets this request's tag.
                                RxHttpManager.getInstance().cancel(tag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<SpecialCourierBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<SpecialCourierBean> baseDataResult) {
                        handleResult(baseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        // Transport or parsing errors land here and reach the caller as a warning
                        // with a fixed text. The error text in msg is not passed on.
                        callback.onWarning("服务器异常,请稍后重试");
                    }

                    protected void handleResult(BaseDataResult<SpecialCourierBean> baseDataResult) {
                        // A successful response with null data counts as failure, so onSuccess is
                        // only called with a non-null bean. On failure the server's message is
                        // forwarded as it stands.
                        if (baseDataResult.isSuccess() && null != baseDataResult.getData()) {
                            callback.onSuccess(baseDataResult.getData());
                        } else {
                            callback.onFailure(baseDataResult.getMessage());
                        }
                    }
                });
    }


    /**
     * Same flow as querySpecialCourier, but with caller-supplied coordinates. The first double is
     * passed on as latitude and the second as longitude.
     */
    public static void querySpecialCourierNearby(final Activity activity,
                                                 double lantitude,
                                                 double longtitude,
                                                 final String tag,
                                                 final FullResultCallback<SpecialCourierBean> callback) {
        KdbestApi
                .fetchKdbestInfoAt(lantitude, longtitude)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                RxHttpManager.getInstance().cancel(tag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<SpecialCourierBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<SpecialCourierBean> baseDataResult) {
                        handleResult(baseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        callback.onWarning("服务器异常,请稍后重试");
                    }

                    // This result handling repeats the one in querySpecialCourier and
                    // querySpecialCourierById, so a change to the mapping belongs in all three.
                    protected void handleResult(BaseDataResult<SpecialCourierBean> baseDataResult) {
                        if (baseDataResult.isSuccess() && null != baseDataResult.getData()) {
                            callback.onSuccess(baseDataResult.getData());
                        } else {
                            callback.onFailure(baseDataResult.getMessage());
                        }
                    }
                });
    }


    /**
     * Same flow, keyed by dispatch id instead of coordinates; KdbestApi sends only the id in this
     * case.
     */
    public static void querySpecialCourierById(final Activity activity,
                                               long dispatchid,
                                               final String tag,
                                               final FullResultCallback<SpecialCourierBean> callback) {
        KdbestApi
                .fetchKdbestInfo(dispatchid)
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                RxHttpManager.getInstance().cancel(tag);
                            }
                        })))
                .subscribe(new CommonObserver<BaseDataResult<SpecialCourierBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<SpecialCourierBean> baseDataResult) {
                        handleResult(baseDataResult);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String msg) {
                        callback.onWarning("服务器异常,请稍后重试");
                    }

                    protected void handleResult(BaseDataResult<SpecialCourierBean> baseDataResult) {
                        if (baseDataResult.isSuccess() && null != baseDataResult.getData()) {
                            callback.onSuccess(baseDataResult.getData());
                        } else {
                            callback.onFailure(baseDataResult.getMessage());
                        }
                    }
                });
    }


    /**
     * Reports only whether any express brand is available near the last location. A non-empty list
     * gives onSuccess(true). An empty list, a null list or a request error gives onFailure with an
     * empty message.
     */
    public static void queryExpressBrands(final Activity activity, final String tag, final FullResultCallback<Boolean> callback) {

        JSONObject jsonObject = new JSONObject();
        // Without a location the signed request carries an empty JSON object, so no coordinates
        // are sent.
        if (MainState.lastLocation != null) {
            try {
                jsonObject.put("latitude", MainState.lastLocation.getLatitude());
                jsonObject.put("longitude", MainState.lastLocation.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RxMartinHttp.createApi(MainApiService.class)
                .expressBrand(
                        MessageParams.buildSignedParams("expressBrand", jsonObject)
                )
                .compose(Transformer.switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(tag);
                    }
                }))).subscribe(new DataObserver<List<DispatchService>>() {
            @Override
            protected void onSuccess(List<DispatchService> dispatchServices) {
                handleList(dispatchServices);
            }

            @Override
            protected void onError(String msg) {
                // The error text is only logged. The caller gets the same empty failure message as
                // for an empty list and cannot tell the two apart.
                LogHelper.logError(msg);
                callback.onFailure("");
            }

            protected void handleList(List<DispatchService> dispatchServices) {
                if (dispatchServices == null || dispatchServices.isEmpty()) {
                    callback.onFailure("");
                } else {
                    callback.onSuccess(true);
                }
            }
        });
    }


    /**
     * Queries courier availability for the last location with no loading dialog and no tag, so
     * nothing here can cancel it. A null response is reported as failure with an empty message.
     */
    public static void queryDispatchCheck(final FullResultCallback<DispatchCheck> callback) {

        JSONObject jsonObject = new JSONObject();

        if (MainState.lastLocation != null) {
            try {
                jsonObject.put("latitude", MainState.lastLocation.getLatitude());
                jsonObject.put("longitude", MainState.lastLocation.getLongitude());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RxMartinHttp.createApi(MainApiService.class)
                .queryCourier(
                        MessageParams.buildSignedParams("queryCourier", jsonObject)
                )
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<DispatchCheck>() {
                    @Override
                    protected void onSuccess(DispatchCheck dispatchCheck) {
                        handleCheck(dispatchCheck);
                    }

                    @Override
                    protected void onError(String msg) {
                        LogHelper.logError(msg);
                        callback.onFailure("");
                    }

                    protected void handleCheck(DispatchCheck dispatchCheck) {
                        if (dispatchCheck == null) {
                            callback.onFailure("");
                        } else {
                            callback.onSuccess(dispatchCheck);
                        }
                    }
                });
    }
}
