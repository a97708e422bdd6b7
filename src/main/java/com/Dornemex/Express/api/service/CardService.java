/*
 * Fetches the coupon list by form-posting the caller's field map to a shared apicenter endpoint.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.resp.CouponBean;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each map entry becomes one form field, so the map alone decides the request's parameters.
 */
public interface CardService {

    //查询优惠券列表
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<CouponBean>>> queryCouponList(@FieldMap Map<String, Object> param);
}
