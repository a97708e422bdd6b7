/*
 * Declares the Retrofit calls behind points, missions, sign-in, notices, goods, exchanges,
 * exchange orders and lottery. Most of them pass the user token as a query or form field. Some
 * replies are raw JsonObject that the caller must parse itself, while others are typed beans,
 * several not wrapped in BaseDataResult. The lower group repeats earlier requests under new names,
 * sometimes with a different reply type. getPointsMissions and missionComplete are overloaded: a
 * map form returning JsonObject, and a typed form returning beans.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.resp.mall.LotteryListBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryLeftBean;
import com.Dornemex.Express.pojo.resp.mall.LotteryBean;
import com.Dornemex.Express.pojo.resp.mall.ExchangeGoodBean;
import com.Dornemex.Express.pojo.resp.mall.GoodDetailBean;
import com.Dornemex.Express.pojo.resp.mall.GoodListBean;
import com.Dornemex.Express.pojo.resp.mall.GoodOrderInfoBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralOrder;
import com.Dornemex.Express.pojo.resp.mall.MallNoticeBean;
import com.Dornemex.Express.pojo.resp.mall.MissionBean;
import com.Dornemex.Express.pojo.resp.mall.MissisonCompleteBean;
import com.Dornemex.Express.pojo.resp.mall.OverduePointBean;
import com.Dornemex.Express.pojo.resp.mall.PointBarBean;
import com.Dornemex.Express.pojo.resp.mall.PointsCenterBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;
import com.google.gson.JsonObject;
import com.jalravex.httplib.bean.BaseDataResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Lottery and lottery differ only in case, so Java treats them as two methods sending the same
 * form post.
 */
public interface MallApi {

    /**
     * Reply is a raw BaseDataResult, so any payload is untyped; missionId goes as a long query
     * value.
     */
    @GET("/pservice/pointsx/getPoints")
    Observable<BaseDataResult> getPoints(
            @Query("missionId") long missionId,
            @Query("token") String token
    );

    /**
     * pointVersion is sent as a String here, while the typed getPointsMissions overload sends it
     * as an int.
     */
    @GET("/pservice/pointsx/enable")
    Observable<BaseDataResult<Boolean>> isEnableUpdate(@Query("pointVersion") String pointVersion);

    //查询积分任务有几个刚完成的
    @GET("/pservice/pointsx/missionComplete")
    Observable<JsonObject> missionComplete(@QueryMap Map<String, Object> params);

    /**
     * Query parameters come wholly from the map, and the reply is left as JsonObject.
     */
    @GET("/pservice/pointsx/getUnclaimedStatus")
    Observable<JsonObject> getUnclaimedStatus(@QueryMap Map<String, Object> params);


    /**
     * The reply is read straight into OverduePointBean, not inside BaseDataResult.
     */
    @GET("/pservice/pointsx/getOverdueNotice")
    Observable<OverduePointBean> getOverdueNotice(@Query("token") String token);

    //获取积分 积分任务列表
    @GET("/pservice/pointsx/getPointsMissions")
    Observable<JsonObject> getPointsMissions(@QueryMap Map<String, Object> params);

    /**
     * Map-driven GET whose JsonObject reply the caller must parse.
     */
    @GET("/pservice/pointsx/subscribeCard")
    Observable<JsonObject> subscribeCard(@QueryMap Map<String, Object> params);

    //信用明细主页
    @GET("/pservice/pointsx/queryCreAccount")
    Observable<IntegralAccountBean> getSignDay(@Query("accessToken") String accessToken, @Query("token") String token);

    //信用主页 任务和兑换
    @GET("/apicenter/creditmall.dox")
    Observable<JsonObject> getUserInfo(@QueryMap Map<String, Object> params);


    //积分中心 任务和商品
    @GET("/pservice/pointsx/pointsCenter")
    Observable<PointsCenterBean> getTaskandGoods(@Query("platform") String platform, @Query("token") String token);
    /**
     * Identical request to mallNotice.
     */
    @GET("/pservice/pointsx/getPointsNoticeBar")
    Observable<MallNoticeBean> getNotice(@Query("platform") String platform, @Query("token") String token);

    /**
     * 兑换记录
     */
    @GET("/pservice/pointsx/findUserGoodsOrderList")
    Observable<BaseDataResult<List<IntegralOrder>>> getUserGoodList(@Query("limit") int limit, @Query("offset") int offset, @Query("token") String token);

    /**
     * Identical request to getGoodOrderInfo; the query key is sent exactly as goodsOrderid.
     */
    @GET("/pservice/pointsx/findUserGoodsOrderInfo")
    Observable<GoodOrderInfoBean> getUserGoodInfo(@Query("goodsOrderid") String goodsOrderid, @Query("platform") String platform, @Query("token") String token);


    /**
     * 获取积分任务动态列表
     */
    @GET("/pservice/pointsx/getDynamicNotices")
    Observable<BaseDataResult<PointBarBean>> getDynamicNotices(@Query("token") String token);

    //商城
    @GET("/pservice/pointsx/queryPointsGoodsList")
    Observable<GoodListBean> getAllGoodsList(@Query("platform") String platform, @Query("token") String token);

    /**
     * Fetches one item's detail by itemId, read directly as GoodDetailBean.
     */
    @GET("/pservice/pointsx/queryPointsGoodsInfo")
    Observable<GoodDetailBean> getGoodDetail(@Query("itemId") String itemId, @Query("token") String token);

    /**
     * exchangeGood, exchange and exchangeGoods send the same GET request.
     */
    @GET("/pservice/pointsx/exchange")
    Observable<ExchangeGoodBean> exchangeGood(@Query("itemId") String itemId, @Query("token") String token);

    /**
     * The only call using named form fields; like getSignDay, it sends both accessToken and token.
     */
    @FormUrlEncoded
    @POST("/pservice/pointsx/signIn")
    Observable<BaseDataResult<SigninBean>> signIn(@Field("accessToken") String accessToken, @Field("token") String token, @Field("platform") String platform);

    // ---- Requests the screens make under these names; each is the same kind of request as the
    // declarations above, and only the reply type the screen reads may differ.

    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<LotteryBean> Lottery(@FieldMap Map<String, Object> params);

    /**
     * Same request as exchangeGood.
     */
    @GET("/pservice/pointsx/exchange")
    Observable<ExchangeGoodBean> exchange(@Query("itemId") String itemId, @Query("token") String token);

    /**
     * Same request as exchangeGood.
     */
    @GET("/pservice/pointsx/exchange")
    Observable<ExchangeGoodBean> exchangeGoods(@Query("itemId") String itemId, @Query("token") String token);

    /**
     * Same request as getUserGoodInfo.
     */
    @GET("/pservice/pointsx/findUserGoodsOrderInfo")
    Observable<GoodOrderInfoBean> getGoodOrderInfo(@Query("goodsOrderid") String goodsOrderid, @Query("platform") String platform, @Query("token") String token);

    /**
     * Every creditmall.dox post shares one path, so only the map's contents tell these requests
     * apart on the wire.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<LotteryListBean> getLotteryGoodList(@FieldMap Map<String, Object> params);

    /**
     * Same request as lotteryLeftover.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<BaseDataResult<LotteryLeftBean>> getLotteryLeft(@FieldMap Map<String, Object> params);

    /**
     * goodsList, getAllGoodsList and queryPointsGoodsList send the same request.
     */
    @GET("/pservice/pointsx/queryPointsGoodsList")
    Observable<GoodListBean> goodsList(@Query("platform") String platform, @Query("token") String token);

    /**
     * Same form post as Lottery.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<LotteryBean> lottery(@FieldMap Map<String, Object> params);

    /**
     * Same form post as getLotteryLeft.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<BaseDataResult<LotteryLeftBean>> lotteryLeftover(@FieldMap Map<String, Object> params);

    /**
     * Same form post and reply type as getLotteryGoodList.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<LotteryListBean> lotteryList(@FieldMap Map<String, Object> params);

    /**
     * Same request as getNotice.
     */
    @GET("/pservice/pointsx/getPointsNoticeBar")
    Observable<MallNoticeBean> mallNotice(@Query("platform") String platform, @Query("token") String token);

    /**
     * Same request as getSignDay.
     */
    @GET("/pservice/pointsx/queryCreAccount")
    Observable<IntegralAccountBean> queryCreAccount(@Query("accessToken") String accessToken, @Query("token") String token);

    /**
     * Same request as getAllGoodsList.
     */
    @GET("/pservice/pointsx/queryPointsGoodsList")
    Observable<GoodListBean> queryPointsGoodsList(@Query("platform") String platform, @Query("token") String token);

    /**
     * Typed overload, with the fixed parameters token, platform and pointVersion.
     */
    @GET("/pservice/pointsx/getPointsMissions")
    Observable<BaseDataResult<List<MissionBean>>> getPointsMissions(@Query("token") String token, @Query("platform") String platform, @Query("pointVersion") int pointVersion);

    /**
     * Typed overload, with the fixed parameters type and token.
     */
    @GET("/pservice/pointsx/missionComplete")
    Observable<MissisonCompleteBean> missionComplete(@Query("type") String type, @Query("token") String token);
}
