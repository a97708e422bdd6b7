package com.Dornemex.Express.api.service;

import com.Dornemex.Express.module.citysendorder.model.ThirdPayResp;
import com.Dornemex.Express.pojo.ActInfoBean;
import com.Dornemex.Express.pojo.BuyInfoBean;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sending-welfare requests (card packages on card.dox, the method named in the address): the
 * activity list, one-click buy info, binding a package and paying it (answered like cardPay),
 * confirming the activity after payment, and the reminder subscriptions (type "1" activity start,
 * type "2" member card).
 */
public interface WelfareApi {

    @FormUrlEncoded
    @POST("/apicenter/card.dox?method=getActInfo")
    Observable<BaseDataResult<List<ActInfoBean>>> getActInfo(@FieldMap Map<String, Object> params);

    @GET("/apicenter/card.dox?method=getBuyInfo")
    Observable<BaseDataResult<BuyInfoBean>> getBuyInfo(@Query("id") String id, @Query("token") String token);

    /**
     * Answers the order id of the bound package.
     */
    @GET("/apicenter/card.dox?method=bindCard")
    Observable<BaseDataResult<String>> bindCard(@Query("id") String id, @Query("token") String token);

    @FormUrlEncoded
    @POST("/apicenter/card.dox?method=cardPackagePay")
    Observable<ThirdPayResp> payCardPackage(@FieldMap Map<String, Object> params);

    @GET("/apicenter/card.dox?method=confirmActivity")
    Observable<BaseDataResult<Object>> confirmActivity(@Query("token") String token, @Query("actId") String actId,
                                                       @Query("orderId") String orderId);

    @FormUrlEncoded
    @POST("/apicenter/card.dox?method=subscribe")
    Observable<BaseDataResult<Object>> subscribeActivity(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/apicenter/card.dox?method=subscribe")
    Observable<BaseDataResult<Object>> vipSubscribe(@Field("token") String token, @Field("actId") String vipId,
                                                    @Field("type") String type);
}
