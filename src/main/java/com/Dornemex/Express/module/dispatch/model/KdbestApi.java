/*
 * Builds signed queryKdbestinfo requests for a courier, by dispatch id or by coordinates, and
 * returns them unsubscribed for the caller to schedule. It also posts a user address with its
 * coordinates as a fire-and-forget call. fetchNearestKdbestInfo reads MainState.lastLocation and
 * delegates to fetchKdbestInfoAt.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.model.CoordinateBean;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class KdbestApi {

    /**
     * Sends only dispatchid. The coordinate variant sends dispatchid 0 together with latitude and
     * longitude.
     */
    public static Observable<BaseDataResult<SpecialCourierBean>> fetchKdbestInfo(long dispatchid) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dispatchid", dispatchid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .queryKdbestinfo(
                        MessageParams.buildSignedParams("queryKdbestinfo", jsonObject)
                );
    }


    public static Observable<BaseDataResult<SpecialCourierBean>> fetchNearestKdbestInfo() {

        if (MainState.lastLocation != null) {
            return fetchKdbestInfoAt(MainState.lastLocation.getLatitude(), MainState.lastLocation.getLongitude());
        }

        // With no known location the request falls back to coordinates 0, 0 instead of failing.
        return fetchKdbestInfoAt(0, 0);
    }

    public static Observable<BaseDataResult<SpecialCourierBean>> fetchKdbestInfoAt(double latitude,double longtitude) {

        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put throws for a NaN or infinite double. The catch logs it and the
            // request still goes out with the keys already put; if latitude were NaN, only
            // dispatchid would be sent.
            jsonObject.put("dispatchid", 0);
            jsonObject.put("latitude",latitude);
            jsonObject.put("longitude",longtitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RxMartinHttp.createApi(MainApiService.class)
                .queryKdbestinfo(
                        MessageParams.buildSignedParams("queryKdbestinfo", jsonObject)
                );
    }

    /**
     * Subscribes on the switched schedulers and ignores both the response and any error, so the
     * caller gets no result. tag is only returned from setTag.
     */
    public static void saveUserAddress(CoordinateBean addressBean, String tag) {

        JSONObject jsonObject = new JSONObject();
        try {
            // addressBean must be non-null, since its getters are called before any check.
            jsonObject.put("address",addressBean.getAddress());
            jsonObject.put("latitude", addressBean.getLatitude());
            jsonObject.put("longitude", addressBean.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(MainApiService.class)
                .addUserAddressAndLocation(
                        MessageParams.buildSignedParams("addUserAddressAndLocation", jsonObject)
                )
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {
                    @Override
                    protected void onSuccess(BaseDataResult o) {
                        handleResult(o);
                    }

                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    protected void handleResult(BaseDataResult o) {

                    }
                });
    }
}
