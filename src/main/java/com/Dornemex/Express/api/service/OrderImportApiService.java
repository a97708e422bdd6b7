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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every call posts a JSON body. Unlike AccountApi, these calls send no FilterTag or urlName
 * header. Response shapes vary: getOrderList returns ParentPlatformListBean unwrapped, and
 * bindPlatform returns a list despite fetching a single binding result. submitFeedBack returns
 * com.Dornemex.Express.pojo.resp.BaseData, which is not the httplib BaseData used in
 * MonitorService. unBind, deleteOrder, remarkOrder and uploadOrderData return a raw
 * BaseDataResult, so their payload is untyped.
 */
public interface OrderImportApiService {
    /**
     * 根据参数，获取对应的平台
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/platform/supported")
    Observable<BaseDataResult<List<OrderImportBean>>> supportPlatform(@Body BaseOrderImport baseOrderImport);


    /**
     * 第三方平台回调, 获取单个绑定后的结果
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/platform/bind")
    Observable<BaseDataResult<List<ImportResult>>> bindPlatform(@Body BindPlatform bindPlatform);

    /**
     * 获得绑定过的平台列表
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/platform/binded")
    Observable<BaseDataResult<List<BindPlatformBean>>> getBindPlatform(@Body BaseOrderImport baseOrderImport);

    /**
     * 解绑
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/platform/unbind")
    Observable<BaseDataResult> unBind(@Body UnBindBean unBindBean);

    /**
     * 获取导入的所有订单
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/order/list")
    Observable<ParentPlatformListBean> getOrderList(@Body OrderListReq orderListReq);

    /**
     * 删除单个订单
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/order/delete")
    Observable<BaseDataResult> deleteOrder(@Body OrderDeleteReq orderDeleteReq);

    /**
     * 修改收件人的备注
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/order/remark")
    Observable<BaseDataResult> remarkOrder(@Body RemarkOrderReq remarkOrderReq);

    /**
     * 上传多平台数据
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/order/upload")
    Observable<BaseDataResult> uploadOrderData(@Body UploadOrderReq param);

    /**
     * 提交反馈
     */
    @Headers("Content-Type: application/json")
    @POST("/order_proxy/feedback/platform/add")
    Observable<BaseData> submitFeedBack(@Body MorePlatformBean param);
}
