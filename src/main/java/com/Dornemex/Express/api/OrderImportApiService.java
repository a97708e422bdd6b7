/*
 * Declares Retrofit calls under the order proxy path, covering platform support, binding, binding
 * queries and unbinding, plus order listing, remarks, deletion, upload and platform feedback.
 * Every call posts its request object as a JSON body with an explicit content-type header and
 * emits the response as an RxJava Observable. The calls share no state, so each can be made on its
 * own in any order.
 */
package com.Dornemex.Express.api;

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
 * Response types differ per call. The order list returns its own bean. The feedback call returns
 * this app's BaseData rather than the library's. The remaining calls wrap either a typed list or
 * nothing in the library's BaseDataResult, so each caller must unwrap the type its call declares.
 */
public interface OrderImportApiService {

  //导入查询
  @Headers("Content-Type: application/json")
  @POST("/order_proxy/order/list")
  Observable<ParentPlatformListBean> getOrderList(@Body OrderListReq req);

  //支持的平台
  @Headers("Content-Type: application/json")
  @POST("/order_proxy/platform/supported")
  Observable<BaseDataResult<List<OrderImportBean>>> supportPlatform(@Body BaseOrderImport baseOrderImport);

  //绑定平台
  @Headers("Content-Type: application/json")
  @POST("/order_proxy/platform/bind")
  Observable<BaseDataResult<List<ImportResult>>> bindPlatform(@Body BindPlatform bind);

  //绑定平台查询
  @Headers("Content-Type: application/json")
  @POST("/order_proxy/platform/binded")
  Observable<BaseDataResult<List<BindPlatformBean>>> getBindPlatform(@Body BaseOrderImport baseOrderImport);

  //备注
  @Headers("Content-Type: application/json")
  @POST("/order_proxy/order/remark")
  Observable<BaseDataResult> remarkOrder(@Body RemarkOrderReq baseOrderImport);

  //解绑
  @Headers("Content-Type: application/json")
  @POST("/order_proxy/platform/unbind")
  Observable<BaseDataResult> unBind(@Body UnBindBean unBindBean);

  //删除
  @Headers("Content-Type: application/json")
  @POST("/order_proxy/order/delete")
  Observable<BaseDataResult> deleteOrder(@Body OrderDeleteReq baseOrderImport);


  //反馈接口
  @Headers("Content-Type: application/json")
  @POST("/order_proxy/feedback/platform/add")
  Observable<BaseData> submitFeedBack(@Body MorePlatformBean baseOrderImport);

  /**
   * 上传订单
   */
  @Headers("Content-Type: application/json")
  @POST("/order_proxy/order/upload")
  Observable<BaseDataResult> uploadOrderData(@Body UploadOrderReq req);

}
