package com.Dornemex.Express.api.service;

import com.Dornemex.Express.module.market.bean.RemarkItem;
import com.Dornemex.Express.pojo.mock.ZtoCodeRsp;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.jalravex.httplib.bean.BaseDataResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Form posts of the order and query pages whose "method" field names the server operation
 * (coupons, courier remarks), and the pick-up code lookups of the query result page.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<CouponBean>>> queryCouponList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<CouponBean>>> getCouponList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<RemarkItem>>> post(@FieldMap Map<String, Object> params);

    /**
     * The raw reply carries "time" and a cookie the next call needs.
     */
    @GET("/apicenter/kdquerytools.do?method=ztoCodeTime")
    Call<ResponseBody> getCodeTime(@QueryMap Map<String, Object> params);

    @GET("/apicenter/kdquerytools.do?method=ztoCode")
    Observable<ZtoCodeRsp> getZtoCode();
}
