package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.login.req.CancelAccountStep2Req;
import com.Dornemex.Express.pojo.login.req.JiGuangLoginReq;
import com.Dornemex.Express.pojo.login.req.RealNameAuthReq;
import com.Dornemex.Express.pojo.login.req.SendSmsReq;
import com.Dornemex.Express.pojo.login.req.ThirdBindLoginReq;
import com.Dornemex.Express.pojo.login.req.VerifyCodeLoginReq;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Account calls of the sign-in pages (SSO host, JSON bodies, signed through the FilterTag
 * header): the same endpoints as AccountApi under the names these pages use.
 */
public interface AccountApiService {

    @Headers({"Content-Type: application/json", "FilterTag: tag", "urlName:SSO"})
    @POST("/app_web/appsms/sendsms_login")
    Observable<BaseDataResult<Object>> sendSms(@Body SendSmsReq reqBean);

    @Headers({"Content-Type: application/json", "FilterTag: tag", "urlName:SSO"})
    @POST("/app_web/appsms/sendsms_login")
    Observable<BaseDataResult<Object>> sendSmsCode(@Body SendSmsReq reqBean);

    @Headers({"Content-Type: application/json", "FilterTag: tag", "urlName:SSO"})
    @POST("/app_web/mobile_login/phone_login")
    Observable<BaseDataResult<TokenBeanRsp>> loginByVerifyCode(@Body VerifyCodeLoginReq reqBean);

    @Headers({"Content-Type: application/json", "FilterTag: tag", "urlName:SSO"})
    @POST("/app_web/mobile_login/jiguang_login")
    Observable<BaseDataResult<TokenBeanRsp>> loginByJiGuang(@Body JiGuangLoginReq reqBean);

    @Headers({"Content-Type: application/json", "FilterTag: tag", "urlName:SSO"})
    @POST("/app_web/mobile_login/is_bind_login")
    Observable<BaseDataResult<TokenBeanRsp>> thirdBindLogin(@Body ThirdBindLoginReq reqBean);

    @Headers({"Content-Type: application/json", "FilterTag: tag", "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/cancel_account_step2")
    Observable<BaseDataResult<Object>> cancelAccount(@Body CancelAccountStep2Req param);

    @Headers({"Content-Type: application/json", "FilterTag: tag", "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/real_name_auth")
    Observable<BaseDataResult<Object>> realNameAuth(@Body RealNameAuthReq param);
}
