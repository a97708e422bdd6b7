/*
 * Declares a Retrofit endpoint that posts a data report as a JSON body and emits the parsed base
 * result as an RxJava Observable.
 */
package com.Dornemex.Express.api;

import com.Dornemex.Express.pojo.req.push.DataReportReq;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 数据上报
 */
public interface DataReportService {


    @Headers("Content-Type: application/json")
    @POST("/data-report/data/report")
    Observable<BaseDataResult> pushDataReport(@Body DataReportReq dataReportReq);

}
