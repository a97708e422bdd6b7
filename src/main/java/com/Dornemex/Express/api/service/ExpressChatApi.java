package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.ai.AITime;
import com.Dornemex.Express.pojo.share.ShareRedBean;
import com.jalravex.httplib.bean.BaseDataResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls of the order assistant ("小百"): the delivery-time forecast of an order and the share red
 * packet of an order. The signed parameters carry no method, so the method is named in the address.
 */
public interface ExpressChatApi {

    @FormUrlEncoded
    @POST("/apicenter/order.dox?method=queryTrackForecast")
    Observable<BaseDataResult<AITime>> queryTrackForecast(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/apicenter/order.dox?method=getShareInfo")
    Observable<BaseDataResult<ShareRedBean>> getShareInfo(@FieldMap Map<String, Object> params);
}
