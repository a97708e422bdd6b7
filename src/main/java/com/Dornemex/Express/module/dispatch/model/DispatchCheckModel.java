/*
 * Builds request bodies for the dispatch endpoints and returns their Observables, except for the
 * location report, which subscribes itself. queryDispatchInfo and both checkDispatchExists
 * overloads all call queryKdbestinfo. The lookup sends a real dispatch id, while the check sends
 * id 0 with coordinates. DispatchCheckManager adds schedulers and a dialog to the returned
 * Observables and maps the replies onto callbacks. addUserAddressAndLocation sends and drops its
 * result, with empty success and error handlers.
 */
package com.Dornemex.Express.module.dispatch.model;

import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.event.EventLocateOnMap;
import com.Dornemex.Express.module.main.model.AppProfileData;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 校验-数据层
 */
public class DispatchCheckModel {

    /**
     * Returns without subscribing; the caller decides threading and handling.
     */
    public static Observable<BaseDataResult<SpecialCourierBean>> queryDispatchInfo(long dispatchId){
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("dispatchid", dispatchId);
        } catch (JSONException e) {
            // A literal key with a long value, so this catch only prints a stack trace and the
            // request still goes out.
            e.printStackTrace();
        }
        return  RxMartinHttp.createApi(MainApiService.class)
                .queryKdbestinfo(ReqParamsHelper.getRequestParams("queryKdbestinfo", dataObject));
    }

    /**
     * 校验订单是否存在
     */
    public static Observable<BaseDataResult<SpecialCourierBean>> checkDispatchExists() {
        // Uses the stored location when there is one. With no location this sends latitude 0 and
        // longitude 0, not an empty body.
        if (AppProfileData.mMapLocation != null) {
            return checkDispatchExists(AppProfileData.mMapLocation.getLatitude(), AppProfileData.mMapLocation.getLongitude());
        } else {
            return checkDispatchExists(0, 0);
        }
    }

    public static Observable<BaseDataResult<SpecialCourierBean>> checkDispatchExists(double lat, double lon) {
        JSONObject dataObject = new JSONObject();
        try {
            // Shares the endpoint with queryDispatchInfo, but fixes the id at 0 and adds the
            // coordinates.
            dataObject.put("dispatchid", 0);
            dataObject.put("latitude", lat);
            dataObject.put("longitude", lon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  RxMartinHttp.createApi(MainApiService.class)
                .queryKdbestinfo(ReqParamsHelper.getRequestParams("queryKdbestinfo", dataObject));
    }

    /**
     * 上报位置
     */
    public static void addUserAddressAndLocation(EventLocateOnMap locateBean, String httpTag) {

        // locateBean must be non-null, because its getters are called directly here.
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("address", locateBean.getAddress());
            dataObject.put("latitude", locateBean.getLatitude());
            dataObject.put("longitude", locateBean.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the other methods, this one subscribes itself and returns nothing, so the caller
        // cannot observe the result.
        RxMartinHttp.createApi(MainApiService.class)
                .addUserAddressAndLocation(ReqParamsHelper.getRequestParams("addUserAddressAndLocation", dataObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult>() {

                    @Override
                    protected String setTag() {
                        return httpTag;
                    }

                    // Empty handler: a failed report is dropped without any callback or log.
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    // The reply is ignored, so a success and an error look the same to the caller.
                    @Override
                    protected void onSuccess(BaseDataResult stringBaseDataResult) {

                    }
                });
    }
}
