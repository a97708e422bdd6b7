/*
 * Declares Retrofit calls, each returning an RxJava Observable: a GET whose whole address comes
 * from the caller, a form-encoded POST of arbitrary fields, and a JSON POST that sends a list of
 * log entries for frontend monitoring.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.req.UploadLogParamsData;
import com.jalravex.httplib.bean.BaseData;
import com.jalravex.httplib.bean.BaseDataResult;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Url;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface MainApi {

    @GET
    Observable<BaseData> getMainConfig(@Url String url);

    @FormUrlEncoded
    @POST("/mobile/mainapi.do")
    Observable<BaseDataResult> postMainApi(@FieldMap Map<String, Object> params);

    @POST("/data-report/data/report/frontend/monitor")
    @Headers("Content-Type: application/json")
    Observable<Object> reportFrontendMonitor(@Body List<UploadLogParamsData> body);
}
