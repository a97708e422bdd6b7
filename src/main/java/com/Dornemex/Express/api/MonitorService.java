package com.Dornemex.Express.api;

import com.jalravex.httplib.bean.BaseData;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 监测上报
 */
public interface MonitorService {

  /**
   * 请求监测地址
   */
  @GET
  Observable<BaseData> uploadMonitor(@Url String url);

  /**
   * 上传广告事件
   */
  @FormUrlEncoded
  @POST("/mobile/mainapi.do")
  Observable<BaseDataResult> uploadAdsEvent(@FieldMap Map<String, Object> params);
}
