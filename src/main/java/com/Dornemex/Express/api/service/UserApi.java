/*
 * Retrofit declarations for the account service: password, SMS-code, one-click and third-party
 * login, logout, user info, SMS codes, the three-step phone change, the two-step account
 * cancellation, and password, nickname, avatar and binding changes. Every method sends the same
 * three static headers: JSON Content-Type, the FILTER_TAG_HEADER_VALUE line from
 * FilterHeaderInterceptor, and urlName:SSO. Most replies are BaseDataResult wrappers;
 * changePhoneStep2 and saveAvatar return their own types. The multi-step flows are separate calls,
 * and nothing here enforces their order.
 */
package com.Dornemex.Express.api.service;

import static com.Dornemex.Express.api.header.FilterHeaderInterceptor.FILTER_TAG_HEADER_VALUE;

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

public interface UserApi {

    //手机号密码登录
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_login/pwd_login")
    Observable<BaseDataResult<TokenBeanRsp>> pwdLogin(@Body PswLoginReq req);

    //手机号验证码登录
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_login/phone_login")
    Observable<BaseDataResult<TokenBeanRsp>> phoneLogin(@Body VerifyCodeLoginReq req);

    //第三方登录
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_login/login_by_third")
    Observable<BaseDataResult<TokenBeanRsp>> loginByThird(@Body ThirdLoginReq req);

    // 第三方绑定登录
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/bind_after_login")
    Observable<BaseDataResult> bindAfterLogin(@Body BindAfterLoginReq req);

    // 第三方登录
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_login/is_bind_login")
    Observable<BaseDataResult<TokenBeanRsp>> isBindLogin(@Body ThirdBindLoginReq req);

    //极光一键登录
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_login/jiguang_login")
    Observable<BaseDataResult<TokenBeanRsp>> jiguangLogin(@Body JiGuangLoginReq req);

    //极光一键登录并直接绑定第三方账户
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_login/jiguang_bind_login")
    Observable<BaseDataResult<TokenBeanRsp>> jiguangBindLogin(@Body JiGuangBindLoginReq req);

    /**
     * Posts CloudLoginReq as JSON and, like the other login calls, expects a TokenBeanRsp inside
     * BaseDataResult. The declared Content-Type replaces whatever media type the converter would
     * give the body. Because that type names no charset, the signing interceptor decodes the body
     * as UTF-8.
     */
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_login/cloud_login")
    Observable<BaseDataResult<TokenBeanRsp>> cloudLogin(@Body CloudLoginReq req);

    //退出登录
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_logout/logout")
    Observable<BaseDataResult> logout();

    //获取用户信息
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @GET("/app_web/mobile_userinfo/getuserinfo")
    Observable<BaseDataResult<UserInfoBeanRsp>> getUserInfo();

    //发送登录验证码
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/appsms/sendsms_login")
    Observable<BaseDataResult<Object>> sendSmsLogin(@Body SendSmsReq req);

    //发送重置密码验证码
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/appsms/sendsms_pwd")
    Observable<BaseDataResult<Object>> sendSmsPwd(@Body SendSmsReq req);

    //更换手机号第一步
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_phone_step1")
    Observable<BaseDataResult> changePhoneStep1(@Body ChangePhoneStep1Req req);

    //更换手机号第二步
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_phone_step2")
    Observable<ChangePhoneStep2Rsp> changePhoneStep2(@Body ChangePhoneStep2Req req);

    //更换手机号第三步
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_phone_step3")
    Observable<BaseDataResult> changePhoneStep3(@Body ChangePhoneStep3Req req);

    //注销账户第一步
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/cancel_account_step1")
    Observable<BaseDataResult<String>> cancelAccountStep1(@Body CancelAccountStep1Req req);
    //注销账户第二步
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/cancel_account_step2")
    Observable<BaseDataResult<Object>> cancelAccountStep2(@Body CancelAccountStep2Req req);

    /**
     * 修改新密码
     */
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_pwd")
    Observable<BaseDataResult<Object>> changePwd(@Body ResetPwdReq req);

    /**
     * 绑定手机号
     */
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/bind_phone")
    Observable<BaseDataResult<Object>> bindPhone(@Body BindPhoneReq req);

    /**
     * 保存昵称至服务器
     */
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_nickname")
    Observable<BaseDataResult<Object>> changeNickname(@Body SaveNickNameReq req);

    /**
     * 解绑第三方
     */
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/unbind_third")
    Observable<BaseDataResult> unbindThird(@Body UnbindThirdReq req);

    /**
     * 保存头像至服务器
     */
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/save_avatar")
    Observable<UploadAvatar> saveAvatar(@Body SaveAvatarReq req);

    //忘记密码
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/forget_pwd")
    Observable<BaseDataResult<Object>> forgetPwd(@Body ForgetPwdReq req);

    /**
     * 修改用户信息
     */

    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/change_userinfo")
    Observable<BaseDataResult<Object>> changeUserInfo(@Body ModifyUserInfoReq req);

    /**
     * Posts RealNameAuthReq as JSON with the same three headers as the rest of this interface. The
     * reply's data is typed as Object, so callers receive whatever the converter builds from it
     * and usually act on the result wrapper alone.
     */
    @Headers({"Content-Type: application/json", FILTER_TAG_HEADER_VALUE, "urlName:SSO"})
    @POST("/app_web/mobile_userinfo/real_name_auth")
    Observable<BaseDataResult<Object>> realNameAuth(@Body RealNameAuthReq req);

}
