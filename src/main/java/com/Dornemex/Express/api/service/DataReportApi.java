/*
 * Posts a DataReportReq as a JSON body. The untyped BaseDataResult reply carries only the result
 * wrapper, with no typed data.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.req.push.DataReportReq;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DataReportApi {

    /**
     * 数据上报
     */
    @Headers("Content-Type: application/json")
    @POST("/data-report/data/report")
    Observable<BaseDataResult> reportData(@Body DataReportReq dataReportReq);

}
