/*
 * Fetches the coupon list as a form-encoded POST whose fields come from the caller's map. Retrofit
 * throws if that map, or any key or value in it, is null.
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

public interface CardApi {

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<CouponBean>>> getCoupons(@FieldMap Map<String, Object> params);

}
