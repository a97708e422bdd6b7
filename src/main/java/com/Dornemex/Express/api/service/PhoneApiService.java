package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.req.phonequery.BasePhoneQueryBean;
import com.Dornemex.Express.pojo.req.phonequery.BindPhoneReq;
import com.Dornemex.Express.pojo.req.phonequery.GrantReq;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.jalravex.httplib.bean.BaseDataResult;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Phone-number query calls (bound numbers, their grants, SMS check): the same endpoints as
 * PhoneQueryApiService under the names the phone-query pages use.
 */
public interface PhoneApiService {

    @Headers({"Content-Type: application/json"})
    @POST("/mai-express/phone/auth/bind")
    Observable<BaseDataResult> bindPhone(@Body BindPhoneReq bindPhoneReq);

    @Headers({"Content-Type: application/json"})
    @POST("/mai-express/phone/auth/unbind")
    Observable<BaseDataResult> deleteBindPhone(@Body BasePhoneQueryBean baseBean);

    @GET("/mai-express/phone/auth/list")
    Observable<BaseDataResult<List<BindPhoneBean>>> getBindPhoneList(@Query("token") String token);

    @GET("/mai-express/phone/auth/sms/verify")
    Observable<BaseDataResult> sendSmsCode(@Query("phone") String phone,
                                           @Query("code") String code);

    @Headers({"Content-Type: application/json"})
    @POST("/mai-express/phone/auth/grant")
    Observable<BaseDataResult> grant(@Body GrantReq grantReq);

    @Headers({"Content-Type: application/json"})
    @POST("/mai-express/phone/auth/grant")
    Observable<BaseDataResult> updateGrantStatus(@Body GrantReq grantReq);
}
