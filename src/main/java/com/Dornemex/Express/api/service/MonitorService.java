/*
 * Sends monitoring data in three ways: ad events as a form post, a ping as a GET to a
 * caller-supplied URL, and front-end error logs as one JSON array.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.req.UploadLogParamsData;
import com.jalravex.httplib.bean.BaseData;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MonitorService {
    /**
     * Form fields come wholly from the caller's map.
     */
    @FormUrlEncoded
    @POST("/mobile/mainapi.do")
    Observable<BaseDataResult> uploadAdsEvent(@FieldMap Map<String, Object> params);

    @GET
    Observable<BaseData> uploadMonitor(@Url String url);

    /**
     * Front-end error logs, sent as one JSON array (same endpoint as MainApi.reportFrontendMonitor).
     */
    @POST("/data-report/data/report/frontend/monitor")
    @Headers("Content-Type: application/json")
    Observable<Object> uploadLog(@Body List<UploadLogParamsData> body);
}
