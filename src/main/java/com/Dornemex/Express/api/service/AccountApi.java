/*
 * Declares the Retrofit calls for the account service. They cover logging in by password, SMS
 * code, third-party identity, the jiGuang pair or an existing access token, and reading and
 * editing the profile. They also cover binding and changing the phone, resetting or changing the
 * password, real-name checks, logout and account cancellation. Each method only builds a request,
 * and nothing is sent until the returned Observable is subscribed. Phone change and account
 * cancellation are split into numbered step methods, and cancelAccountStep1 is the only call whose
 * payload is a String. Every login-style call, and isBindLogin, reads a TokenBeanRsp from the
 * reply.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.login.req.BindAfterLoginReq;
import com.Dornemex.Express.pojo.login.req.BindPhoneReq;
import com.Dornemex.Express.pojo.login.req.CancelAccountStep1Req;
import com.Dornemex.Express.pojo.login.req.CancelAccountStep2Req;
import com.Dornemex.Express.pojo.login.req.ChangePhoneStep1Req;
import com.Dornemex.Express.pojo.login.req.ChangePhoneStep2Req;
import com.Dornemex.Express.pojo.login.req.ChangePhoneStep3Req;
import com.Dornemex.Express.pojo.login.req.CloudLoginReq;
import com.Dornemex.Express.pojo.login.req.ForgetPwdReq;
import com.Dornemex.Express.pojo.login.req.JiGuangBindLoginReq;
import com.Dornemex.Express.pojo.login.req.JiGuangLoginReq;
import com.Dornemex.Express.pojo.login.req.ModifyUserInfoReq;
import com.Dornemex.Express.pojo.login.req.PswLoginReq;
import com.Dornemex.Express.pojo.login.req.RealNameAuthReq;
import com.Dornemex.Express.pojo.login.req.ResetPwdReq;
import com.Dornemex.Express.pojo.login.req.SaveAvatarReq;
import com.Dornemex.Express.pojo.login.req.SaveNickNameReq;
import com.Dornemex.Express.pojo.login.req.SendSmsReq;
import com.Dornemex.Express.pojo.login.req.ThirdBindLoginReq;
import com.Dornemex.Express.pojo.login.req.ThirdLoginReq;
import com.Dornemex.Express.pojo.login.req.UnbindThirdReq;
import com.Dornemex.Express.pojo.login.req.VerifyCodeLoginReq;
import com.Dornemex.Express.pojo.login.response.ChangePhoneStep2Rsp;
import com.Dornemex.Express.pojo.login.response.TokenBeanRsp;
import com.Dornemex.Express.pojo.login.response.UserInfoBeanRsp;
import com.Dornemex.Express.pojo.resp.account.UploadAvatar;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AccountApi {

    /**
     * 退出登录
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_logout/logout")
    Observable<BaseDataResult> logout();

    /**
     * 换绑手机号第一步
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_phone_step1")
    Observable<BaseDataResult> changePhoneStep1(@Body ChangePhoneStep1Req reqBean);

    /**
     * 换绑手机号第二步
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_phone_step2")
    Observable<ChangePhoneStep2Rsp> changePhoneStep2(@Body ChangePhoneStep2Req reqBean);

    /**
     * 换绑手机号最后一步
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_phone_step3")
    Observable<BaseDataResult> changePhoneStep3(@Body ChangePhoneStep3Req reqBean);

    /**
     * 解绑第三方
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/unbind_third")
    Observable<BaseDataResult> unbindThird(@Body UnbindThirdReq reqBean);

    /**
     * 发送验证码
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/appsms/sendsms_login")
    Observable<BaseDataResult<Object>> sendSms(@Body SendSmsReq reqBean);

    /**
     * 发送验证码
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/appsms/sendsms_pwd")
    Observable<BaseDataResult<Object>> sendSmsPwd(@Body SendSmsReq reqBean);

    /**
     * 获取用户信息
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @GET("/app_web/mobile_userinfo/getuserinfo")
    Observable<BaseDataResult<UserInfoBeanRsp>> getUserInfo();

    /**
     * 第三方登录
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_login/login_by_third")
    Observable<BaseDataResult<TokenBeanRsp>> loginByThird(@Body ThirdLoginReq reqBean);

    /**
     * 验证码登录
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_login/phone_login")
    Observable<BaseDataResult<TokenBeanRsp>> phoneLogin(@Body VerifyCodeLoginReq reqBean);

    /**
     * 密码登录
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_login/pwd_login")
    Observable<BaseDataResult<TokenBeanRsp>> pwdLogin(@Body PswLoginReq reqBean);

    /**
     * 重置密码
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/forget_pwd")
    Observable<BaseDataResult<Object>> forgetPwd(@Body ForgetPwdReq reqBean);

    /**
     * 根据accessToken登录
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_login/cloud_login")
    Observable<BaseDataResult<TokenBeanRsp>> cloudLogin(@Body CloudLoginReq reqBean);

    /**
     * 提交头像到服务器
     *
     * @param reqBean 头像路径
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/save_avatar")
    Observable<UploadAvatar> saveAvatar(@Body SaveAvatarReq reqBean);

    /**
     * 提交昵称到服务器
     *
     * @param reqBean 昵称
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_nickname")
    Observable<BaseDataResult<Object>> changeNickname(@Body SaveNickNameReq reqBean);
    /**
     * 用户第三方信息绑定到已存在的网站账号上(用户已存在)【或绑定手机，解绑】
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/bind_after_login")
    Observable<BaseDataResult> bindAfterLogin(@Body BindAfterLoginReq reqBean);

    /**
     * 使用第三方信息登录并注册账号(用户不存在)【绑定手机，解绑】
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/bind_phone")
    Observable<BaseDataResult<Object>> bindPhone(@Body BindPhoneReq reqBean);

    /**
     * 极光绑定登录
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_login/jiguang_bind_login")
    Observable<BaseDataResult<TokenBeanRsp>> jiGuangBindLogin(@Body JiGuangBindLoginReq reqBean);

    /**
     * 极光登录
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_login/jiguang_login")
    Observable<BaseDataResult<TokenBeanRsp>> jiGuangLogin(@Body JiGuangLoginReq reqBean);
    /**
     * 第三方是否绑定过手机
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_login/is_bind_login")
    Observable<BaseDataResult<TokenBeanRsp>> isBindLogin(@Body ThirdBindLoginReq reqBean);

    /**
     * 修改用户信息
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_userinfo")
    Observable<BaseDataResult<Object>> changeUserInfo(@Body ModifyUserInfoReq reqBean);

    /**
     * 更改密码
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_pwd")
    Observable<BaseDataResult<Object>> changePwd(@Body ResetPwdReq reqBean);

    /**
     * 取消账号第一步 返回token
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/cancel_account_step1")
    Observable<BaseDataResult<String>> cancelAccountStep1(@Body CancelAccountStep1Req param);

    /**
     * 取消账号第二步
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/cancel_account_step2")
    Observable<BaseDataResult<Object>> cancelAccountStep2(@Body CancelAccountStep2Req param);

    /**
     * 实名认证
     */
    @Headers({"Content-Type: application/json","FilterTag: tag","urlName:SSO"})
    @POST("/app_web/mobile_userinfo/real_name_auth")
    Observable<BaseDataResult<Object>> realNameAuth(@Body RealNameAuthReq param);
}
