/*
 * Declares Retrofit calls for phone-number query authorization: binding, unbinding and listing
 * phones, granting authorization, fetching a dynamic configuration and checking an SMS code. Calls
 * that take a request object post it as JSON. The listing and verification calls are GETs that
 * carry the token, phone and code as query parameters, so those values appear in the request URL.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.req.phonequery.BasePhoneQueryBean;
import com.Dornemex.Express.pojo.req.phonequery.BindPhoneReq;
import com.Dornemex.Express.pojo.req.phonequery.GrantReq;
import com.Dornemex.Express.pojo.resp.phoenquery.BindPhoneBean;
import com.Dornemex.Express.pojo.resp.phoenquery.PhoneQueryConfig;
import com.jalravex.httplib.bean.BaseDataResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.List;

/**
 * Every response is wrapped in BaseDataResult; only the listing and configuration calls declare a
 * typed payload, and the rest leave it raw.
 */
public interface PhoneQueryApi {

    /**
     * 绑定手机号
     */
    @Headers("Content-Type: application/json")
    @POST("/mai-express/phone/auth/bind")
    Observable<BaseDataResult> bindPhone(@Body BindPhoneReq body);



    /**
     * 解绑手机号
     */
    @Headers("Content-Type: application/json")
    @POST("/mai-express/phone/auth/unbind")
    Observable<BaseDataResult> unbindPhone(@Body BasePhoneQueryBean body);


    /**
     * 获取绑定的手机号
     */
    @GET("/mai-express/phone/auth/list")
    Observable<BaseDataResult<List<BindPhoneBean>>> getBoundPhones(@Query("token") String token);


    /**
     * 授权
     */
    @Headers("Content-Type: application/json")
    @POST("/mai-express/phone/auth/grant")
    Observable<BaseDataResult> grantPhoneAuth(@Body GrantReq body);


    /**
     * 获取手机号查询动态配置
     */
    @GET("/mai-express/phone/auth/dynamic/config")
    Observable<BaseDataResult<PhoneQueryConfig>> getDynamicConfig();


    /**
     * 校验短信验证码
     */
    @GET("/mai-express/phone/auth/sms/verify")
    Observable<BaseDataResult> verifySmsCode(@Query("phone") String phone, @Query("code") String code);
}
