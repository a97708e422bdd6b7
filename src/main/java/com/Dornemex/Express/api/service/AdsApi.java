package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.resp.ads.AdsConfigDataBean;
import com.Dornemex.Express.pojo.resp.ads.AdsDataBean;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The primitive int and long arguments are always sent. Only the String parameters can be omitted,
 * by passing null.
 */
public interface AdsApi {

    /**
     * 获取广告
     * reqs: position 位置标识
     *       isTest   是否测试环境
     *       width    期望的图片宽度
     *       height   期望的图片高度
     */
    @GET("/advertisement/ad/app")
    Observable<BaseDataResult<AdsDataBean>> getAdvertisement(@Query("isTest") int isTest,@Query("position") String position,@Query("width") int width,@Query("height") int height, @Query("systemName") String systemName);

    /**
     * 获取广告配置
     * reqs: platform    平台
     *       versionCode 对应的版本号
     */
    @GET("/advertisement/ad/config")
    Observable<BaseDataResult<AdsConfigDataBean>> getAdsConfig(@Query("platform") String platform,@Query("versionCode") long versionCode, @Query("systemName") String systemName);

    // ---- Requests the screens make under these names; each is the same kind of request as the
    // declarations above, and only the reply type the screen reads may differ.

    @GET("/advertisement/ad/app")
    Observable<BaseDataResult<AdsDataBean>> getAds(@Query("isTest") int isTest,@Query("position") String position,@Query("width") int width,@Query("height") int height, @Query("systemName") String systemName);
}
