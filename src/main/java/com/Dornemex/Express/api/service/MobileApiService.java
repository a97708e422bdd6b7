/*
 * Declares calls to one mobile API path. Six form POSTs send only the caller's map, so the map's
 * contents alone distinguish express lists, posters, avatar, nickname and profile edits. moreMenu
 * is a GET.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.resp.account.UploadAvatar;
import com.Dornemex.Express.pojo.resp.express.ExpressResp;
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

/**
 * moreMenu carries method=moreMenu in its fixed URL, and Retrofit appends platform and isTest. The
 * POST declarations add no fixed fields of their own.
 */
public interface MobileApiService {

    /**
     * 获取物流信息
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<ExpressResp> getExpressList(@FieldMap Map<String, Object> params);

    /**
     * 收藏快递列表
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> saveExpressList(@FieldMap Map<String, Object> params);

    /**
     * 获取海报列表
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<PosterBean>>> posterList(@FieldMap Map<String, Object> params);

    /**
     * 提交头像到服务器
     *
     * @param params 头像路径
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<UploadAvatar> saveAvatar(@FieldMap Map<String, Object> params);

    /**
     * 提交昵称到服务器
     *
     * @param params 昵称
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> changeNickName(@FieldMap Map<String, Object> params);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> modifyUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 更多 字段接口
     */
    @GET("/mobile/mobileapi.do?method=moreMenu")
    Observable<BaseDataResult<List<ConfigServiceBean>>> moreMenu(@Query("platform") String platform, @Query("isTest") int isTest);
}
