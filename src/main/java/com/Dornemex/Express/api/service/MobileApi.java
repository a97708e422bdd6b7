/*
 * Declares Retrofit calls for one mobile endpoint. All but one are form-encoded POSTs of a field
 * map built by the caller. They differ only in how the response body is typed: the shared result
 * wrapper, a poster list, express query or detail responses, or an avatar upload result.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.resp.account.UploadAvatar;
import com.Dornemex.Express.pojo.resp.express.ExpressDetailResp;
import com.Dornemex.Express.pojo.resp.express.ExpressResp;
import com.Dornemex.Express.pojo.resp.home.PosterBean;
import com.Dornemex.Express.pojo.resp.search.ConfigServiceBean;
import com.jalravex.httplib.bean.BaseDataResult;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MobileApi {

    /**
     * These POSTs share path and encoding, so which server action runs depends entirely on the
     * fields in params, not on which Java method is called.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> postMobileRequest(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> postMobileAction(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> postMobileUpdate(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<PosterBean>>> getPosters(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<ExpressResp> getExpressResult(@FieldMap Map<String,Object> params);

    /**
     * This is the only GET here: method=moreMenu is fixed in the path, and platform and isTest are
     * appended as further query parameters.
     */
    @GET("/mobile/mobileapi.do?method=moreMenu")
    Observable<BaseDataResult<List<ConfigServiceBean>>> getMoreMenu(@Query("platform") String platform, @Query("isTest") int isTest);

    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<ExpressDetailResp> getExpressDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<UploadAvatar> uploadAvatar(@FieldMap Map<String, Object> params);
}
