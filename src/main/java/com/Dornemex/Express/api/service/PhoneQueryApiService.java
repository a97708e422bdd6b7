/*
 * Declares a Retrofit interface: each method maps to one HTTP call under the phone auth path and
 * returns an RxJava Observable of the server's BaseDataResult wrapper. Retrofit builds the
 * implementation from these annotations, and a request is sent only when a caller subscribes.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.req.phonequery.BasePhoneQueryBean;
import com.Dornemex.Express.pojo.req.phonequery.BindPhoneReq;
import com.Dornemex.Express.pojo.req.phonequery.GrantReq;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.Dornemex.Express.pojo.resp.phoenquery.PhoneQueryConfig;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @description 手机号查单服务端模块
 */
public  interface PhoneQueryApiService {

    /**
     * Serializes the BindPhoneReq as the JSON body; the result has no typed data.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/mai-express/phone/auth/bind")
    Observable<BaseDataResult> bind(@Body BindPhoneReq bindPhoneReq);

    @Headers({"Content-Type: application/json"})
    @POST("/mai-express/phone/auth/unbind")
    Observable<BaseDataResult> unBind(@Body BasePhoneQueryBean baseBean);

    /**
     * Sends the token as a query parameter and expects a list of BindPhoneBean.
     */
    @GET("/mai-express/phone/auth/list")
    Observable<BaseDataResult<List<BindPhoneBean>>> getBindPhoneQueryList(@Query("token")String token);

    @GET("/mai-express/phone/auth/dynamic/config")
    Observable<BaseDataResult<PhoneQueryConfig>> getPhoneQueryConfig();

    /**
     * Sends phone and code as URL query parameters of a GET request.
     */
    @GET("/mai-express/phone/auth/sms/verify")
    Observable<BaseDataResult> reqSmsCode(@Query("phone")String phone,
                                 @Query("code")String code);

    @Headers({"Content-Type: application/json"})
    @POST("/mai-express/phone/auth/grant")
    Observable<BaseDataResult> grant(@Body GrantReq grantReq);
}
