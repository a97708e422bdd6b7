package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.req.orderimport.MorePlatformBean;
import com.Dornemex.Express.pojo.req.orderimport.OrderListReq;
import com.Dornemex.Express.pojo.req.orderimport.RemarkOrderReq;
import com.Dornemex.Express.pojo.resp.BaseData;
import com.Dornemex.Express.pojo.resp.dianshang.ParentPlatformListBean;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Order-import calls of the import pages (JSON bodies): the same endpoints as
 * OrderImportApiService under the names these pages use.
 */
public interface OrderApiService {

    @Headers("Content-Type: application/json")
    @POST("/order_proxy/order/list")
    Observable<ParentPlatformListBean> getOrderList(@Body OrderListReq orderListReq);

    @Headers("Content-Type: application/json")
    @POST("/order_proxy/order/remark")
    Observable<BaseDataResult> remarkOrder(@Body RemarkOrderReq remarkOrderReq);

    @Headers("Content-Type: application/json")
    @POST("/order_proxy/feedback/platform/add")
    Observable<BaseData> submitMorePlatform(@Body MorePlatformBean param);
}
