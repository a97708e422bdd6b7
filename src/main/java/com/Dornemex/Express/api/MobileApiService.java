/*
 * Declares Retrofit calls to the mobile API. Four of the five share one form-encoded POST path, so
 * whatever tells those operations apart must travel in the caller's field map; only the menu call
 * uses GET, with its method fixed in the URL and the platform and test flag sent as query
 * parameters.
 */
package com.Dornemex.Express.api;

import com.Dornemex.Express.pojo.resp.account.UploadAvatar;
import com.Dornemex.Express.pojo.resp.home.PosterBean;
import com.Dornemex.Express.pojo.resp.search.ConfigServiceBean;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MobileApiService {


    /**
     * 修改用户昵称接口
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> changeNickName(@FieldMap Map<String, Object> params);

    /**
     * 更换头像
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<UploadAvatar> saveAvatar(@FieldMap Map<String, Object> params);


    /**
     * 海报列表
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<PosterBean>>> posterList(@FieldMap Map<String, Object> params);


    /**
     * Posts the caller's fields to the shared endpoint and returns a raw BaseDataResult with no
     * typed payload, so callers can read only the base result.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> modifyUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 更多服务
     */
    @GET("/mobile/mobileapi.do?method=moreMenu")
    Observable<BaseDataResult<List<ConfigServiceBean>>> moreMenu(@Query("platform") String platform, @Query("isTest") int isTest);


}
