/*
 * Declares Retrofit calls for importing orders from external platforms: listing supported and
 * bound platforms, binding and unbinding one, listing, deleting, uploading and remarking orders,
 * and sending platform feedback. Every call is a POST whose single argument is serialized as the
 * JSON body, and each method sets the content type explicitly. Most responses use the shared
 * result wrapper from the HTTP library, but the order list and the feedback call map to types from
 * this app's own pojo package.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.req.orderimport.BaseOrderImport;
import com.Dornemex.Express.pojo.req.orderimport.BindPlatform;
import com.Dornemex.Express.pojo.req.orderimport.MorePlatformBean;
import com.Dornemex.Express.pojo.req.orderimport.OrderDeleteReq;
import com.Dornemex.Express.pojo.req.orderimport.OrderListReq;
import com.Dornemex.Express.pojo.req.orderimport.RemarkOrderReq;
import com.Dornemex.Express.pojo.req.orderimport.UnBindBean;
import com.Dornemex.Express.pojo.req.orderimport.UploadOrderReq;
import com.Dornemex.Express.pojo.resp.BaseData;
import com.Dornemex.Express.pojo.resp.dianshang.BindPlatformBean;
import com.Dornemex.Express.pojo.resp.dianshang.ImportResult;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.pojo.resp.dianshang.ParentPlatformListBean;
import com.jalravex.httplib.bean.BaseDataResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Observable;

import java.util.List;

public interface OrderImportApi {

    /**
     * Binding yields a list of ImportResult items inside the wrapper, not just a status.
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/platform/bind")
    Observable<BaseDataResult<List<ImportResult>>> bindPlatform(@Body BindPlatform body);


    @Headers("Content-Type: application/json")
    @POST("/order_proxy/platform/supported")
    Observable<BaseDataResult<List<OrderImportBean>>> getSupportedPlatforms(@Body BaseOrderImport body);



    @Headers("Content-Type: application/json")
    @POST("/order_proxy/platform/binded")
    Observable<BaseDataResult<List<BindPlatformBean>>> getBoundPlatforms(@Body BaseOrderImport body);




    /**
     * Returns ParentPlatformListBean directly rather than wrapped in BaseDataResult, so the
     * converter must map the whole response body onto that type.
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/order/list")
    Observable<ParentPlatformListBean> getOrderList(@Body OrderListReq body);

    @Headers("Content-Type: application/json")
    @POST("/order_proxy/order/delete")
    Observable<BaseDataResult> deleteOrder(@Body OrderDeleteReq body);

    @Headers("Content-Type: application/json")
    @POST("/order_proxy/platform/unbind")
    Observable<BaseDataResult> unbindPlatform(@Body UnBindBean body);

    @Headers("Content-Type: application/json")
    @POST("/order_proxy/order/upload")
    Observable<BaseDataResult> uploadOrder(@Body UploadOrderReq body);

    @Headers("Content-Type: application/json")
    @POST("/order_proxy/order/remark")
    Observable<BaseDataResult> remarkOrder(@Body RemarkOrderReq body);

    /**
     * BaseData here is the app's own response type from its pojo package, not the one from the
     * HTTP library that MainApi imports.
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/feedback/platform/add")
    Observable<BaseData> addFeedbackPlatform(@Body MorePlatformBean body);
}
