/*
 * Builds signed request bodies for location commands and either sends them at once or returns the
 * Observable to the caller. uploadUserLocation sends the address and coordinates from a
 * LocationEvent and ignores the reply. The courier queries share the queryKdbestinfo command:
 * queryCourierAt sends coordinates with dispatchid 0, and queryCourierById sends only an id. The
 * methods that return an Observable apply no scheduler transform, so the caller must compose and
 * subscribe.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.event.LocationEvent;
import com.Dornemex.Express.module.message.MessageRequestParams;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.amap.api.location.AMapLocation;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import app.state.AppState;

public class DispatchLocationRepo {

    /**
     * 上传用户地理位置地址
     */
    public static void uploadUserLocation(LocationEvent info, String tag) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put before it.
        try {
            jsonObject.put("address", info.getAddress());
            jsonObject.put("latitude", info.getLatitude());
            jsonObject.put("longitude", info.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RxMartinHttp.createApi(ExpressApiService.class)
                .postMiniCommand(MessageRequestParams.buildSignedBody("addUserAddressAndLocation", jsonObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    // The reply is discarded on both success and error, so the upload gives the
                    // caller no outcome.
                    @Override
                    protected void onSuccess(BaseDataResult result) {
                    }

                    @Override
                    protected void onError(String msg) {
                    }

                });
    }


    /**
     * 查询附近骑手，没有定位时按 0, 0 查询
     */
    public static Observable<BaseDataResult<SpecialCourierBean>> queryNearbyCourier() {
        // AppState.location is shared app state, so the query uses whatever fix was stored last.
        AMapLocation aMapLocation = AppState.location;
        if (aMapLocation != null) {
            return queryCourierAt(aMapLocation.getLatitude(), AppState.location.getLongitude());
        } else {
            return queryCourierAt(0.00, 0.00);
        }

    }

    /**
     * The same queryKdbestinfo command is sent here with a zero id and a position, while
     * queryCourierById sends a real id and no position.
     */
    public static Observable<BaseDataResult<SpecialCourierBean>> queryCourierAt(double slat, double slon) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dispatchid", 0);
            jsonObject.put("latitude", slat);
            jsonObject.put("longitude", slon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchSpecialCourier(MessageRequestParams.buildSignedBody("queryKdbestinfo", jsonObject));
    }


    /**
     * 按派单id查询骑手信息
     */
    public static Observable<BaseDataResult<SpecialCourierBean>> queryCourierById(long dispatchId) {
        // The id is put as a long. A JSONException is printed and the body goes out without the
        // id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dispatchid", dispatchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RxMartinHttp.createApi(ExpressApiService.class)
                .fetchSpecialCourier(MessageRequestParams.buildSignedBody("queryKdbestinfo", jsonObject));
    }


}
