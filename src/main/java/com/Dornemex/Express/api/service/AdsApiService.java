package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.resp.ads.AdsConfigDataBean;
import com.Dornemex.Express.pojo.resp.ads.AdsDataBean;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取最新广告配置
 */
public interface AdsApiService {
    /**
     * 通用广告请求
     *
     * @param position       广告位
     * @param width,height   屏幕尺寸
     * @param isTest         是否测试环境数据
     */
    @GET("/advertisement/ad/app")
    Observable<BaseDataResult<AdsDataBean>> getAPIAdsData(@Query("isTest") int isTest, @Query("position") String position, @Query("width") int width, @Query("height") int height);

    /**
     * 初始数据接口
     * @param platform      平台
     * @param versionCode   版本
     */
    @GET("/advertisement/ad/config")
    Observable<BaseDataResult<AdsConfigDataBean>> getConfigAdData(@Query("platform") String platform, @Query("versionCode") long versionCode);

}
