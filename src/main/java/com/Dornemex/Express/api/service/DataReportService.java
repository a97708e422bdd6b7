package com.Dornemex.Express.api.service;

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

    /**
     * 使用新版数据上报
     */
    @Headers("Content-Type: application/json")
    @POST("/data-report/data/report")
    Observable<BaseDataResult> uploadDataReport(@Body DataReportReq dataReportReq);
}
