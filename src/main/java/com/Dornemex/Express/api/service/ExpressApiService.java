/*
 * Declares the app's HTTP calls to its backend as a Retrofit interface: Retrofit builds the
 * implementation, and each method turns into exactly one request whose reply is parsed into the
 * declared bean type and delivered through an RxJava 2 stream. Most methods are form posts to a
 * small set of shared paths such as /apicenter/order.dox, so the caller's parameter map is the
 * only thing telling two requests to one path apart; GET methods put their arguments in the URL
 * instead. Replies come in several shapes: wrapped in BaseDataResult or BaseListResult, bare
 * BaseData, or a bean read directly, and the wrapper a method declares must match what that
 * operation really returns. The interface holds no state and enforces no call order; each
 * subscription to a returned stream sends its own request. Paths start with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any path the base URL carries.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.pojo.ChangeCompanyParamsBean;
import com.Dornemex.Express.module.citysendorder.model.CitySentPayBean;
import com.Dornemex.Express.module.market.bean.CourierMessage;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderInfo;
import com.Dornemex.Express.pojo.InterceptPkgParamsData;
import com.Dornemex.Express.pojo.ShowBean;
import com.Dornemex.Express.pojo.resp.UpdateBean;
import com.Dornemex.Express.pojo.resp.pay.WechatCorePaySign;
import com.Dornemex.Express.module.address.globaladdress.model.CityBean;
import com.Dornemex.Express.module.address.globaladdress.model.CountryListBean;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandBean;
import com.Dornemex.Express.module.bigsent.model.ExpressBrandResponse;
import com.Dornemex.Express.module.citysend.model.CitySendFee;
import com.Dornemex.Express.module.citysend.model.CityInfo;
import com.Dornemex.Express.module.citysendorder.model.CitySendOrderResult;
import com.Dornemex.Express.module.citysendorder.model.PayRequestData;
import com.Dornemex.Express.module.dispatch.model.CourierBrandBean;
import com.Dornemex.Express.module.dispatch.model.DispatchMessageBean;
import com.Dornemex.Express.module.dispatch.model.ExpressServiceBean;
import com.Dornemex.Express.module.dispatch.model.OrderDetailBean;
import com.Dornemex.Express.module.dispatch.model.PriceInfoBean;
import com.Dornemex.Express.module.dispatch.model.UploadTokenBean;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderData;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderDetailResult;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderResult;
import com.Dornemex.Express.module.invoice.InvoiceItemBean;
import com.Dornemex.Express.module.market.bean.MarketTagBean;
import com.Dornemex.Express.pojo.ChangeCompanyBean;
import com.Dornemex.Express.pojo.ChangePriceInfoBean;
import com.Dornemex.Express.pojo.CheckReturnAddressBean;
import com.Dornemex.Express.pojo.CitySendGotTimeBean;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.GoodsBean;
import com.Dornemex.Express.pojo.HomeCouponBean;
import com.Dornemex.Express.pojo.HomeLogoAndTextBean;
import com.Dornemex.Express.pojo.HomeMiniConfigBean;
import com.Dornemex.Express.pojo.HomeServiceBean;
import com.Dornemex.Express.pojo.HomeSlideComBean;
import com.Dornemex.Express.pojo.InviteMemberParamBean;
import com.Dornemex.Express.pojo.MaxCouponBean;
import com.Dornemex.Express.pojo.MemberHistoryBean;
import com.Dornemex.Express.pojo.MemberInfoBean;
import com.Dornemex.Express.pojo.MineMemberCardBean;
import com.Dornemex.Express.pojo.MobileUserBean;
import com.Dornemex.Express.pojo.NewUserCouponBean;
import com.Dornemex.Express.pojo.OfficialOrderAppealResultBean;
import com.Dornemex.Express.pojo.OrderStatusBean;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.QueryReturnSentComBean;
import com.Dornemex.Express.pojo.RecentCancelOrderBean;
import com.Dornemex.Express.pojo.SendLabelBean;
import com.Dornemex.Express.pojo.VipInfoBean;
import com.Dornemex.Express.pojo.VipStatusBean;
import com.Dornemex.Express.pojo.ZngBoxBean;
import com.Dornemex.Express.pojo.backgoods.BackPlatformData;
import com.Dornemex.Express.pojo.login.AdressData;
import com.Dornemex.Express.pojo.login.ResetPasswordBean;
import com.Dornemex.Express.pojo.market.BatchMarketOrderBean;
import com.Dornemex.Express.pojo.market.BatchPlaceOrderResultBean;
import com.Dornemex.Express.pojo.market.DispatchGotTimeBean;
import com.Dornemex.Express.pojo.market.DispatchOrder;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.market.PlaceOrderResult;
import com.Dornemex.Express.pojo.market.TimeAndPriceBean;
import com.Dornemex.Express.pojo.req.msg.BaseMessageParams;
import com.Dornemex.Express.pojo.req.msg.MessageCenterParams;
import com.Dornemex.Express.pojo.req.msg.MessageStatistics;
import com.Dornemex.Express.pojo.req.msg.MessageTagListParams;
import com.Dornemex.Express.pojo.req.msg.RemoveMessage;
import com.Dornemex.Express.pojo.resp.Address2GeoResp;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompListBean;
import com.Dornemex.Express.pojo.resp.AvailableComBean;
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.CheckLocationBean;
import com.Dornemex.Express.pojo.resp.CheckNewMessageBean;
import com.Dornemex.Express.pojo.resp.CompanyListWithVipInfoDataResult;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.Dornemex.Express.pojo.resp.DictItem;
import com.Dornemex.Express.pojo.resp.HomeRedBean;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.MessageCenterBean;
import com.Dornemex.Express.pojo.resp.MessageTagListBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.ProvinceAndCityBean;
import com.Dornemex.Express.pojo.resp.QuerySendExpressListBean;
import com.Dornemex.Express.pojo.resp.UnLogicHomeCouponBean;
import com.Dornemex.Express.pojo.resp.address.Last30DayAddressBean;
import com.Dornemex.Express.pojo.resp.bigsend.BigSendGoodList;
import com.Dornemex.Express.pojo.resp.cashout.CashOutBean;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.Dornemex.Express.pojo.resp.citysend.CitySendGoodList;
import com.Dornemex.Express.pojo.resp.citysend.PreCancelCityOrderBean;
import com.Dornemex.Express.pojo.resp.complaint.ComplaintProgressBean;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.pojo.resp.freshorder.AddServiceRsp;
import com.Dornemex.Express.pojo.resp.freshorder.CompanyListRsp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshGoodsInfoResp;
import com.Dornemex.Express.pojo.resp.freshorder.FreshPreFeedRsp;
import com.Dornemex.Express.pojo.resp.freshorder.SubmitOrderRsp;
import com.Dornemex.Express.pojo.resp.zalvalix.ExchangeRateBean;
import com.Dornemex.Express.pojo.resp.zalvalix.GlobalCompanyBean;
import com.Dornemex.Express.pojo.resp.zalvalix.ZalvaLixExpressBean;
import com.Dornemex.Express.pojo.resp.home.IpAddressBean;
import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;
import com.Dornemex.Express.pojo.resp.home.StatData;
import com.Dornemex.Express.pojo.resp.invoice.InvoiceHistoryBean;
import com.Dornemex.Express.pojo.resp.login.BindThirdBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralDetailBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralMallBean;
import com.Dornemex.Express.pojo.resp.mall.IntegralOrder;
import com.Dornemex.Express.pojo.resp.mall.MissionResultBean;
import com.Dornemex.Express.pojo.resp.mall.PointsCenterBean;
import com.Dornemex.Express.pojo.resp.mall.PointsMissionsBean;
import com.Dornemex.Express.pojo.resp.mall.SigninBean;
import com.Dornemex.Express.pojo.resp.mall.SigninRuleBean;
import com.Dornemex.Express.pojo.resp.mobile.IdCardBean;
import com.Dornemex.Express.pojo.resp.mobile.NumberShareBean;
import com.Dornemex.Express.pojo.resp.mobile.ThirdAdBean;
import com.Dornemex.Express.pojo.resp.order.OrderPayInfoBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.BatchPayBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.BatchPriceBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.CompanyArrAndShipperTimeBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.DispatchCheck;
import com.Dornemex.Express.pojo.resp.order.dispatch.DispatchPriceBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PayInfoBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.QueryFirstKuaidiComBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.RecognizeBean;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetAvailibleCom;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalPriceBean;
import com.Dornemex.Express.pojo.resp.order.market.CourierInfoBean;
import com.Dornemex.Express.pojo.resp.order.market.DoingListBean;
import com.Dornemex.Express.pojo.resp.order.market.SpecialCourierBean;
import com.Dornemex.Express.pojo.resp.pay.ConfirmPayBean;
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
import com.Dornemex.Express.pojo.resp.pay.GlobalFeedDetailBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.pojo.resp.pay.WechatPaySign;
import com.Dornemex.Express.pojo.resp.pay.WechatPayStatus;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderDetailBean;
import com.Dornemex.Express.pojo.resp.pendorder.PendOrderList;
import com.Dornemex.Express.pojo.resp.pendorder.QrcodeBean;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.Dornemex.Express.pojo.resp.search.ExpressBindOrderBean;
import com.Dornemex.Express.pojo.resp.shareorder.ShareOrderBean;
import com.Dornemex.Express.pojo.resp.wishsent.WishSentPriceBean;
import com.Dornemex.Express.pojo.time.TimeDetailBean;
import com.Dornemex.Express.pojo.time.TimeListBean;
import com.jalravex.httplib.bean.BaseData;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.bean.BaseListResult;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import com.Dornemex.Express.module.cancelorder.model.CancelReason;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * retrofit 接口统一定义在一个 service 里，返回 Rxjava 类型
 * Annotation:
 *1.FormUrlEncoded: 表单方式提交
 *2.FieldMap：Map方式传递的键值对到body中
 *3. Query: 以键值对的方式传递参数到url后面
 * QueryMap：Map的方式传参
 *4。Headers：添加请求头
 *5.POST / GET：请求方式
 *6.Body：请求体
 */
public interface ExpressApiService {

    /**
     * Form post whose body is built entirely from the caller's map, one field per entry, so the
     * map alone picks what the shared order path does. Retrofit throws IllegalArgumentException
     * before sending if the map is null or holds a null key or value, so callers must leave out
     * absent fields rather than put null. Values are sent as their string form.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<QueryFirstKuaidiComBean>>> queryFirstKuaidiComs(@FieldMap Map<String, Object> params);

    /**
     * Reply is read as a list of CancelReason. Several declarations below post to this same
     * mobileapi path with the same map argument and differ only in the reply type they read.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<CancelReason>>> fetchMobileItems(@FieldMap Map<String, Object> params);

    /**
     * Request and reply type are the same as queryFirstKuaidiComs above and queryFirstKuaidComList
     * further down; they are separate declarations, so changing the path or type of one leaves the
     * others as they are.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<QueryFirstKuaidiComBean>>> queryFirstKuaidiComList(@FieldMap Map<String, Object> params);

    /**
     * Declared with the raw BaseDataResult, so nothing about the payload type is checked at
     * compile time; code that reads a payload from this reply gets the erased type and must handle
     * any casting itself.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> postMobileCommand(@FieldMap Map<String, Object> params);

    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<PendOrderDetailBean>> fetchPendOrderDetail(@FieldMap Map<String, Object> params);

    @GET("/apicenter/order.dox")
    Observable<BaseDataResult<OrderStatusBean>> getOrderStatus(@QueryMap Map<String,Object> params);
    /**
     * 获取省份市区列表
     */
    @FormUrlEncoded
    @POST("/apicenter/kdquerytools.dox")
    Observable<BaseDataResult<ProvinceAndCityBean>> fetchProvinceAndCities(@FieldMap Map<String, Object> params);
    /**
     * 获取公司品牌
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<ExpressBrandBean>>> fetchExpressBrands(@FieldMap Map<String, Object> params);

    /**
     * 获取获取发货时间和费用
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<TimeAndPriceBean>>> fetchTimeAndPrices(@FieldMap Map<String, Object> params);

    /**
     * Payload typed as Object, so the converter alone decides what concrete object holds it;
     * callers should only test for presence or cast to a type they know the converter produces.
     */
    @FormUrlEncoded
    @POST("/apicenter/vipcard.dox")
    Observable<BaseDataResult<Object>> postVipCard(@FieldMap Map<String, Object> params);
    /**
     * 地址转坐标
     */
    @GET("/apicenter/xcx.do")
    Observable<Address2GeoResp> geocodeAddress(@Query("method") String method, @Query("address") String address);

    /**
     * 下单操作
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<PlaceOrderResult>>> submitPlaceOrders(@FieldMap Map<String, Object> params);

    /**
     * 获取小程序配置
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<HomeMiniConfigBean>> fetchMiniConfig(@FieldMap Map<String, Object> params);
    /**
     * Form post to card.dox read as a list of BillingDetailBean. fetchBillingRecords,
     * fetchBillingHistory, getCouponByType, queryCouponList, queryCoupons and queryKdbestCoupons
     * send the same kind of request and read the same type; only the map distinguishes them.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<BillingDetailBean>>> fetchBillingDetails(@FieldMap Map<String, Object> params);

    /**
     * Although it posts to the order path, the reply is parsed as a list of CourierBrandBean, so
     * the map's operation must be one that returns that shape or the converter will fail or yield
     * empty fields.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CourierBrandBean>>> fetchDispatchOrderItems(@FieldMap Map<String, Object> params);

    /**
     * Posts to kdmkt.dox. fetchDispatchSettingsDo reads the same list type but posts to kdmkt.do,
     * a different path, so the two are not interchangeable even with the same map.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<ExpressServiceBean>>> fetchDispatchSettings(@FieldMap Map<String, Object> params);


    /**
     * Form post to the xcx path, read as a list of GlobalPriceBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<List<GlobalPriceBean>>> fetchGlobalPrices(@FieldMap Map<String, Object> params);

    /**
     * The only declaration using the /onekey path. Its reply is read straight into MobileUserBean
     * with no BaseDataResult wrapper, so any status or error field must come from that bean
     * itself.
     */
    @FormUrlEncoded
    @POST("/onekey/mobileapi.do")
    Observable<MobileUserBean> loginOneKey(@FieldMap Map<String, Object> params);

    /**
     * Form post to reddot.dox; fetchRedDotCount further down is the same request with the same
     * reply type.
     */
    @FormUrlEncoded
    @POST("/apicenter/reddot.dox")
    Observable<BaseDataResult<RedDotBean>> fetchRedDot(@FieldMap Map<String, Object> params);

    /**
     * Uses the /apicenter tools path; fetchTimeDetail, fetchCitySendItems, fetchStatData and
     * fetchInnerString post to the /apiinner path of the same name, which is a different URL.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdquerytools.dox")
    Observable<BaseDataResult<List<TimeListBean>>> fetchTimeList(@FieldMap Map<String, Object> params);

    /**
     * 获取国际件反馈详情
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<GlobalFeedDetailBean> fetchGlobalFeedDetail(@FieldMap Map<String, Object> params);

    /**
     * Reply is parsed directly into CashOutBean rather than through a wrapper, so the bean must
     * model the whole response body.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<CashOutBean> fetchCashOut(@FieldMap Map<String, Object> params);

    /**
     * 获取快递公司
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<QueryReturnSentComBean>>> fetchReturnSentComs(@FieldMap Map<String, Object> params);

    /**
     * 官方订单申诉
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<OfficialOrderAppealResultBean>> fetchOfficialAppealResult(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchBillingDetails; kept as its own declaration.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<BillingDetailBean>>> fetchBillingRecords(@FieldMap Map<String, Object> params);

    /**
     * Form post to zng.dox read as a list of CabinetNearBean; findNearBoxes is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/zng.dox")
    Observable<BaseDataResult<List<CabinetNearBean>>> fetchNearbyCabinets(@FieldMap Map<String, Object> params);

    /**
     * Mobile path form post whose reply is read as a list of ThirdAdBean.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<ThirdAdBean>>> fetchThirdAds(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult on the xcx path: the caller learns the outcome from the wrapper and gets
     * no typed payload.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult> postMiniCommand(@FieldMap Map<String, Object> params);

    /**
     * GET whose map entries are sent as query parameters; a null value in the map throws before
     * any request goes out.
     */
    @GET("/apicenter/order.dox")
    Observable<BaseDataResult<RecentCancelOrderBean>> getRecentCancelOrder(@QueryMap Map<String,Object> params);

    /**
     * Each argument becomes one named query parameter, in the order declared; a null argument is
     * left out of the URL rather than sent empty. For example ("m", "c", null, "t") produces
     * ?method=m&code=c&token=t, with no val parameter at all.
     */
    @GET("/apicenter/xcx.do")
    Observable<BaseDataResult<String>> submitMiniValue(@Query("method") String method,
                                                      @Query("code") String code,
                                                      @Query("val") String val,
                                                      @Query("token") String token);
    /**
     * 获取首页领取优惠卡券列表
     */
    @GET("/apicenter/card.do")
    Observable<BaseDataResult<ArrayList<HomeCouponBean>>> fetchHomeCoupons(@Query("method") String method,
                                                                           @Query("cardtype") String cardtype,
                                                                           @Query("token") String token);

    /**
     * The JSON Content-Type declared here replaces whatever media type the body converter reports,
     * and the whole params object is serialized as the body. The reply uses BaseListResult rather
     * than BaseDataResult, so list metadata comes from that wrapper.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/mobile/messageapi.do")
    Observable<BaseListResult<List<MessageCenterBean>>> fetchMessageCenter(@Body MessageCenterParams params);

    /**
     * GET against a .dox path: the map's entries go into the URL, unlike the vipcard form posts
     * further down that put theirs in the body.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<VipStatusBean>> getVipStatus(@QueryMap Map<String,Object> params);

    /**
     * Form post to kdmkt.dox read as one DispatchGotTimeBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<DispatchGotTimeBean>> fetchDispatchGotTime(@FieldMap Map<String, Object> params);

    /**
     * Card path form post read as a list of FetchCardPageBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPages(@FieldMap Map<String, Object> params);

    /**
     * GET to kdmkt.do with method, dictCode and dictVal as query parameters. fetchDictStrings,
     * fetchDictValues, dictItemNameByCodeAndVal, getDictItemValue, queryDictItem, update,
     * fetchHomeRed, queryDict and fetchSendLabels build the same URL shape; only the reply type
     * differs, so the caller must choose the declaration whose type matches the payload the
     * dictionary returns.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<String>> submitDictValue(@Query("method") String method,
                                                              @Query("dictCode") String dictCode,
                                                              @Query("dictVal") String dictVal);

    /**
     * JSON body with an explicit Content-Type, read as a BaseListResult of MessageTagListBean.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/mobile/messageapi.do")
    Observable<BaseListResult<List<MessageTagListBean>>> fetchMessageTags(@Body MessageTagListParams params);
    /**
     * 积分商城签到规则列表
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<BaseDataResult<List<SigninRuleBean>>> fetchSigninRules(@FieldMap Map<String, Object> params);

    /**
     * Mobile path form post whose payload is a list of plain strings.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<String>>> fetchMobileStrings(@FieldMap Map<String, Object> params);

    /**
     * Reply read directly as MarketOrderList. fetchMarketOrderList, getOrderList and postParams
     * send the same kind of order-path post and read the same type.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<MarketOrderList> fetchMarketOrders(@FieldMap Map<String, Object> params);

    /**
     * Reply read directly as QueryMktBean; fetchMarketQueryResult and queryMyMkt are the same
     * request with the same type.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<QueryMktBean> fetchMarketQuery(@FieldMap Map<String, Object> params);

    /**
     * xcx path form post whose payload is a WechatPaySign; businessViewInfoSign reads the separate
     * WechatCorePaySign type from the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<WechatPaySign>> fetchWechatPaySign(@FieldMap Map<String, Object> params);

    /**
     * 获取专属快递员列表
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<SpecialCourierBean>>> fetchSpecialCouriers(@FieldMap Map<String, Object> params);
    /**
     * 获取同城寄件上门时间
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<CitySendGotTimeBean>> fetchCitySendGotTime(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchBillingDetails.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<BillingDetailBean>>> fetchBillingHistory(@FieldMap Map<String, Object> params);

    /**
     * 消息中心上报数据
     */
    @Headers({"Content-Type: application/json"})
    @POST("/mobile/messageapi.do")
    Observable<String> postMessageStatistics(@Body MessageStatistics params);
    /**
     * 小程序操作
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseData> postXcxData(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult from the mobile path; several other mobile posts (postMobileAction,
     * postMobileRequest, postMobileUpdate, postMobileSync and more) are declared the same way.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> postMobileData(@FieldMap Map<String, Object> params);

    /**
     * All four arguments are Strings sent as query parameters in the order method, token, expid,
     * orderType; a swapped argument at a call site still compiles and sends the wrong value under
     * the wrong name. A null argument is dropped from the URL.
     */
    @GET("/apicenter/order.do")
    Observable<BaseDataResult<ChangePriceInfoBean>> fetchChangePriceInfo(@Query("method")String method,
                                                                     @Query("token")String token,
                                                                     @Query("expid")String expid,
                                                                     @Query("orderType")String orderType);
    /**
     * 获取订单公司列表
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<GlobalCompanyBean>>> fetchGlobalCompanies(@FieldMap Map<String, Object> params);

    /**
     * Reads a single DispatchOrder; fetchDispatchOrders reads a list of the same type and
     * submitGlobalOrder reads a single one, all from the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<DispatchOrder>> fetchDispatchOrder(@FieldMap Map<String, Object> params);

    /**
     * 小程序文字获取
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> fetchXcxString(@FieldMap Map<String, Object> params);

    /**
     * kdmkt form post read as one CourierInfoBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<CourierInfoBean>> fetchCourierInfo(@FieldMap Map<String, Object> params);

    /**
     * kdmkt form post read as one DispatchCheck.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<DispatchCheck>> checkDispatch(@FieldMap Map<String, Object> params);

    /**
     * One of many order-path form posts returning raw BaseDataResult (postOrderRaw,
     * postOrderUpdate, postOrderCommand, postOrderRequest and others); their requests are built
     * identically, so the map passed in is the only thing that changes what the server does.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderAction(@FieldMap Map<String, Object> params);

    /**
     * Same URL shape as submitDictValue; the payload is read as a list of strings instead of one
     * string.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<List<String>>> fetchDictStrings(@Query("method") String method,
                                                              @Query("dictCode") String dictCode,
                                                              @Query("dictVal") String dictVal);

    /**
     * Order path form post read as a list of InvoiceItemBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<InvoiceItemBean>>> fetchInvoiceItems(@FieldMap Map<String, Object> params);


    /**
     * GET with map-built query parameters and an Object payload, so the converter picks the
     * payload's runtime type.
     */
    @GET("/apicenter/order.dox")
    Observable<BaseDataResult<Object>> getOrderObject(@QueryMap Map<String,Object> params);

    /**
     * Tools path form post whose payload is a single string.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdquerytools.dox")
    Observable<BaseDataResult<String>> queryToolString(@FieldMap Map<String,Object> params);

    /**
     * 获取字典下所有字典项
     */
    @GET("/apicenter/kdmkt.do?method=dictItemsByCode")
    Observable<BaseDataResult<List<DictItem>>> fetchDictItems(@Query("dictCode") String dictCode);
    /**
     * 根据IP获取地址
     */
    @FormUrlEncoded
    @POST("/apicenter/openapi.do")
    Observable<BaseDataResult<IpAddressBean>> fetchIpAddress(@FieldMap Map<String, Object> params);


    /**
     * 获取公司品牌
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<ExpressBrandResponse> fetchBigSentItem(@FieldMap Map<String, Object> params);

    /**
     * Reply read directly as GlobalOrderDetailResult; fetchZalvaLixOrderDetail posts to the same
     * path but reads GlobalOrderResult, so each must be used with an operation returning its own
     * shape.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<GlobalOrderDetailResult> fetchZalvaLixOrderItem(@FieldMap Map<String, Object> params);
    /**
     * 获取同城寄件的品牌
     */
    @FormUrlEncoded
    @POST("/apicenter/citysent.dox")
    Observable<BaseDataResult<List<ExpressBrandBean>>> fetchCitySentBrands(@FieldMap Map<String, Object> params);

    /**
     * GET with map-built query parameters, read as a HomeLogoAndTextBean payload.
     */
    @GET("/apicenter/order.dox")
    Observable<BaseDataResult<HomeLogoAndTextBean>> getHomeLogoAndText(@QueryMap Map<String,Object> params);

    /**
     * Order path form post read as an IdCardBean payload; queryUserCardInfo is the same request
     * with the same type.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<IdCardBean>> fetchIdCard(@FieldMap Map<String, Object> params);

    /**
     * kdmkt form post read as a MarketInfo payload; getMarketInfo is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<MarketInfo>> fetchMarketInfo(@FieldMap Map<String, Object> params);

    /**
     * Order path form post whose payload is one string; fetchOrderPayload, orderComplaint and
     * submitComplaint are declared the same way.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<String>> fetchOrderString(@FieldMap Map<String, Object> params);
    /**
     * 获取最大值优惠卷
     */
    @GET("/apicenter/card.dox")
    Observable<BaseDataResult<MaxCouponBean>> fetchMaxCoupon(@QueryMap Map<String, Object> params);

    /**
     * Same request shape and reply type as fetchMobileStrings.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<String>>> fetchMobileNames(@FieldMap Map<String, Object> params);

    /**
     * Reads a list of InvoiceHistoryBean; fetchInvoiceDetail and createInvoice read a single
     * InvoiceHistoryBean from the same path.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<List<InvoiceHistoryBean>>> fetchInvoiceHistory(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of GlobalAddressBook; fetchGlobalAddressList is
     * identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<GlobalAddressBook>>> fetchGlobalAddressBook(@FieldMap Map<String, Object> params);

    /**
     * Reply read directly as BatchPlaceOrderResultBean, with no wrapper.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BatchPlaceOrderResultBean> placeBatchOrder(@FieldMap Map<String, Object> params);

    /**
     * Reply read as bare BaseData rather than BaseDataResult, so only the fields of that base type
     * are parsed.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseData> postOrderData(@FieldMap Map<String, Object> params);

    /**
     * Reads OrderPayInfoBean as the whole reply. fetchOrderPaymentInfo reads the same bean inside
     * BaseDataResult, so the two expect different JSON nesting and cannot stand in for each other.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<OrderPayInfoBean> fetchOrderPayInfo(@FieldMap Map<String, Object> params);

    /**
     * Posts to kdmkt.dox; recognizeOrder reads the same RecognizeBean from the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<RecognizeBean> recognizeExpress(@FieldMap Map<String, Object> params);
    /**
     * 小程序文字获取
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> fetchXcxText(@FieldMap Map<String,Object> params);

    /**
     * 获取官网发单账单
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<OfficeOrderBillBean>> fetchOfficeOrderBill(@FieldMap Map<String, Object> params);

    /**
     * 获取优惠券
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<CouponBean> fetchCoupon(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a CompanyArrAndShipperTimeBean payload; getArrAndShipperTime
     * and postRequest are identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<CompanyArrAndShipperTimeBean>> fetchCompanyArrivalTime(@FieldMap Map<String, Object> params);

    /**
     * Posts to kdmkt.do, not kdmkt.dox as fetchDispatchSettings does; the reply type is the same.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.do")
    Observable<BaseDataResult<List<ExpressServiceBean>>> fetchDispatchSettingsDo(@FieldMap Map<String, Object> params);

    /**
     * Posts to the order path; fetchCitySentDetail reads the same CitySendFee payload from
     * citysent.dox instead.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<CitySendFee>> fetchCitySendDetail(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a ConfirmPayBean payload.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ConfirmPayBean>> confirmPay(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply as fetchBillingDetails, but returned as a Flowable, so it can be
     * composed with other Flowables without converting from Observable; getIntCoupons is declared
     * the same way.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Flowable<BaseDataResult<List<BillingDetailBean>>> observeBillingDetails(@FieldMap Map<String, Object> params);

    /**
     * Reads RecognizeBean as the whole reply from the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<RecognizeBean> recognizeOrder(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a CheckLocationBean payload.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<CheckLocationBean>> checkLocation(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchMarketOrders.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<MarketOrderList> fetchMarketOrderList(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a ShareOrderBean payload; orderInfo4share is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ShareOrderBean>> fetchShareOrder(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of HomeSlideComBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<HomeSlideComBean>>> fetchHomeSlides(@FieldMap Map<String, Object> params);

    /**
     * 获取可用的快递柜配送公司
     */
    @FormUrlEncoded
    @POST("/apicenter/zng.dox")
    Observable<BaseDataResult<List<CabinetAvailibleCom>>> fetchAvailableCabinets(@FieldMap Map<String, Object> params);

    /**
     * 汇率换算
     */
    @GET("/apicenter/kdquerytools.do?method=queryExchangeRate")
    Observable<BaseDataResult<ExchangeRateBean>> fetchExchangeRate();

    /**
     * Order path form post read as a PriceInfoBean payload; queryPrice is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<PriceInfoBean>> fetchDispatchDetail(@FieldMap Map<String, Object> params);

    /**
     * Reply read directly as PendOrderList.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<PendOrderList> fetchPendOrders(@FieldMap Map<String, Object> params);

    /**
     * Reads PayInfoBean as the whole reply; fetchPaymentInfo and requestDisparityPay are the same
     * request with the same type.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<PayInfoBean> fetchPayInfo(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderRaw(@FieldMap Map<String, Object> params);

    /**
     * JSON body with an explicit Content-Type; the reply is read as bare BaseData.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/mobile/messageapi.do")
    Observable<BaseData> removeMessage(@Body RemoveMessage params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderUpdate(@FieldMap Map<String, Object> params);

    /**
     * 积分商城签到
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<BaseDataResult<SigninBean>> postSignin(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a ComplaintProgressBean payload; queryComplaint is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ComplaintProgressBean>> fetchComplaintProgress(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult mobile post, identical in shape to postMobileData.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> postMobileAction(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of PlaceOrderResult; submitPlaceOrders and submitOrder
     * are identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<PlaceOrderResult>>> placeOrderResults(@FieldMap Map<String, Object> params);

    /**
     * kdmkt form post with the reply read directly as ZalvaLixExpressBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<ZalvaLixExpressBean> fetchZalvaLixExpress(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderCommand(@FieldMap Map<String, Object> params);


    /**
     * Reads a list of DispatchOrder, where fetchDispatchOrder reads one.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<DispatchOrder>>> fetchDispatchOrders(@FieldMap Map<String, Object> params);

    /**
     * 获取积分任务列表
     */
    @FormUrlEncoded
    @POST("/apicenter/points.dox")
    Observable<PointsMissionsBean> fetchPointsMissions(@FieldMap Map<String, Object> params);
    /**
     * 获取晓卡信息
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<MemberInfoBean>> getMemberInfo(@QueryMap Map<String,Object> params);

    /**
     * 获取平台信息
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<List<BackPlatformData>>> fetchBackPlatformData(@Query("method")String method,
                                                                             @Query("dictCode")String dictCode);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderRequest(@FieldMap Map<String, Object> params);

    /**
     * Reads PayRequestData as the whole reply from the order path; fetchCitySendCard reads the
     * same type from card.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<PayRequestData> fetchCitySendOrderItem(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchGlobalAddressBook.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<GlobalAddressBook>>> fetchGlobalAddressList(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderStatus(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as an AvailableBatchCompListBean payload; availableBatchCompList
     * and getAvailableBatchCompList are identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<AvailableBatchCompListBean>> fetchAvailableBatchComps(@FieldMap Map<String, Object> params);

    /**
     *  获取字典项
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<List<String>>> fetchDictValues(@Query("method")String method,
                                                             @Query("dictCode")String dictCode,
                                                             @Query("dictVal")String dictVal);

    /**
     * kdmkt form post read as a FreshGoodsInfoResp payload; getFreshCargoConfig is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<FreshGoodsInfoResp>> fetchFreshGoodsInfo(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult mobile post, identical in shape to postMobileData.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> postMobileRequest(@FieldMap Map<String, Object> params);
    /**
     * 获取已绑定快递单号
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ExpressBindOrderBean>> fetchExpressBindOrder(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult form post to kdmkt.dox, the only untyped result on that path.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult> postMarketAction(@FieldMap Map<String, Object> params);


    /**
     * 获取非登录首页优惠只领取卡券列表
     */
    @GET("/apicenter/card.do")
    Observable<BaseDataResult<ArrayList<UnLogicHomeCouponBean>>> fetchUnLogicCoupons(@Query("method") String method,
                                                                                      @Query("cardtype") String cardtype);

    /**
     * Reads CountryListBean as the whole reply from the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<CountryListBean> fetchGlobalAddressDetail(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of SubmitOrderRsp, a different element type from the
     * PlaceOrderResult lists returned by submitOrder and the others.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<SubmitOrderRsp>>> submitOrders(@FieldMap Map<String, Object> params);

    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<DispatchOrderData> fetchDispatchOrderDetail(@FieldMap Map<String, Object> params);

    /**
     * GET with map-built query parameters to the vipcard .dox path, read as an
     * InviteMemberParamBean payload.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<InviteMemberParamBean>> getInviteMemberParam(@QueryMap Map<String,Object> params);

    /**
     * Mobile path form post read as an AdressData payload.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<AdressData>> fetchAddressData(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderExtra(@FieldMap Map<String, Object> params);

    /**
     * 获取历史列表
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<List<MemberHistoryBean>>> getMemberHistory(@QueryMap Map<String,Object> params);
    /**
     * 获取积分商城首页
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<IntegralMallBean> fetchIntegralMall(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a FreshPreFeedRsp payload.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<FreshPreFeedRsp>> fetchFreshPreFeed(@FieldMap Map<String, Object> params);

    /**
     * Reads a single InvoiceHistoryBean, where fetchInvoiceHistory reads a list.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<InvoiceHistoryBean>> fetchInvoiceDetail(@FieldMap Map<String, Object> params);

    /**
     * GET to the exclusivity path with map-built query parameters; getExclusiveCouriers is the
     * same request with the same type.
     */
    @GET("/apicenter/exclusivity.do")
    Observable<BaseDataResult<List<SpecialCourierBean>>> fetchExclusiveCouriers(@QueryMap Map<String, Object> params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderNotice(@FieldMap Map<String, Object> params);
    /**
     * 营销寄件
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BatchMarketOrderBean> fetchBatchMarketOrders(@FieldMap Map<String, Object> params);
    /**
     * 公司列表
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<CompanyListWithVipInfoDataResult<List<AllCompanyBean>>> fetchCompanyListWithVip(@FieldMap Map<String, Object> params);
    /**
     * 我的专享
     */
    @GET("/apicenter/exclusivity.do")
    Observable<BaseDataResult<List<SpecialCourierBean>>> getExclusiveCouriers(@QueryMap Map<String,Object> params);

    /**
     * 小程序操作
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult> postXcxAction(@FieldMap Map<String, Object> params);

    /**
     * Reads CitySendOrderResult as the whole reply from the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<CitySendOrderResult> fetchCitySendOrderSummary(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of CitySendAddress; fetchCitySendAddressList is
     * identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CitySendAddress>>> fetchCitySendAddresses(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderPing(@FieldMap Map<String, Object> params);
    /**
     * 同城订单取消预估
     */
    @FormUrlEncoded
    @POST("/apicenter/citysent.dox")
    Observable<BaseDataResult<PreCancelCityOrderBean>> fetchPreCancelCityOrder(@FieldMap Map<String, Object> params);

    /**
     * 获取历史寄件，收件近30天
     */
    @GET("/apicenter/order.do")
    Observable<BaseDataResult<Last30DayAddressBean>> getLast30DayAddresses(@QueryMap Map<String, Object> params);

    /**
     * Order path form post read as a list of AvailableComBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<AvailableComBean>>> fetchAvailableComs(@FieldMap Map<String, Object> params);

    /**
     * Reads GlobalOrderResult as the whole reply; compare fetchZalvaLixOrderItem, which reads
     * GlobalOrderDetailResult from the same path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<GlobalOrderResult> fetchZalvaLixOrderDetail(@FieldMap Map<String, Object> params);

    /**
     * 获取愿望件费用
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<WishSentPriceBean>> fetchWishSentPrice(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult form post to points.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/points.dox")
    Observable<BaseDataResult> postPointsAction(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of OrderDetailBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<OrderDetailBean>>> fetchDispatchSummaries(@FieldMap Map<String, Object> params);
    /**
     * 获取晓卡订单详情
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<OrderPayInfoBean>> getVipOrderPayInfo(@QueryMap Map<String, Object> params);
    /**
     * 小程序文字获取
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> fetchXcxValue(@FieldMap Map<String, Object> params);

    /**
     * Mobile path form post read as a list of MarketTagBean.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<MarketTagBean>>> fetchMarketBeans(@FieldMap Map<String, Object> params);
    /**
     * 获取积分账户信息
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<BaseDataResult<IntegralAccountBean>> fetchIntegralAccount(@FieldMap Map<String, Object> params);

    /**
     * kdmkt form post read as a list of CompanyListRsp.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<CompanyListRsp>>> fetchCompanyList(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchCitySendAddresses.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CitySendAddress>>> fetchCitySendAddressList(@FieldMap Map<String, Object> params);

    /**
     * kdmkt form post whose payload is one string.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<String>> fetchKdmktString(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of CityBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CityBean>>> fetchCities(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of AllCompanyBean; getAvailableCompanies,
     * queryAvailableCompanies, availableCom4BrandBatch and fetchAllCompanyList send the same kind
     * of request and read the same type.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<AllCompanyBean>>> fetchAllCompanies(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a DispatchMessageBean payload.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<DispatchMessageBean>> fetchDispatchInfo(@FieldMap Map<String, Object> params);
    /**
     * 检查是否有新消息
     */
    @POST("/mobile/messageapi.do")
    Observable<CheckNewMessageBean> checkNewMessage(@Body BaseMessageParams params);

    /**
     * Reads one SpecialCourierBean, where fetchSpecialCouriers reads a list from the same path.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<SpecialCourierBean>> fetchSpecialCourier(@FieldMap Map<String, Object> params);
    /**
     * 获取积分中心
     */
    @FormUrlEncoded
    @POST("/apicenter/points.dox")
    Observable<PointsCenterBean> fetchPointsCenter(@FieldMap Map<String, Object> params);

    /**
     * 号码分享
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<NumberShareBean> fetchNumberShare(@FieldMap Map<String, Object> params);

    /**
     * GET with map-built query parameters to the vipcard .dox path, read as a VipInfoBean payload.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<VipInfoBean>> getVipInfo(@QueryMap Map<String,Object> params);

    /**
     * Reads the same QueryFirstKuaidiComBean list as queryFirstKuaidiComs but posts to kdmkt.dox
     * instead of the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<QueryFirstKuaidiComBean>>> fetchQueryKuaidiComs(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderSubmit(@FieldMap Map<String, Object> params);

    /**
     * Reads OrderPayInfoBean inside BaseDataResult; fetchOrderPayInfo, getPayInfo and getPayInfoV2
     * read the same bean as the whole reply.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<OrderPayInfoBean>> fetchOrderPaymentInfo(@FieldMap Map<String, Object> params);

    /**
     * kdmkt form post read as a QuerySendExpressListBean payload; getLogisticsPageGridList is
     * identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<QuerySendExpressListBean>> fetchSendExpressList(@FieldMap Map<String, Object> params);
    /**
     * 获取更改公司
     */
    @GET("/apicenter/order.do")
    Observable<ChangeCompanyBean> fetchChangeCompany(@Query("method") String method,
                                                     @Query("token") String token,
                                                     @Query("expid") String expid,
                                                     @Query("orderType") String orderType);

    /**
     * Three query parameters in the order method, token, orderType, with no expid, unlike the
     * change-company GET calls on the same path.
     */
    @GET("/apicenter/order.do")
    Observable<BaseDataResult<String>> fetchOrderStatusText(@Query("method") String method,
                                                     @Query("token") String token,
                                                     @Query("orderType") String orderType);

    /**
     * The only declaration using the /courier path; the reply is a raw BaseDataResult.
     */
    @FormUrlEncoded
    @POST("/courier/courier.do")
    Observable<BaseDataResult> postCourierAction(@FieldMap Map<String, Object> params);
    /**
     * 获取多单下单总预估
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BatchPriceBean> fetchBatchPrice(@FieldMap Map<String, Object> params);

    /**
     * Reads FeedDetailBean as the whole reply from the order path; getPriceInfo is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<FeedDetailBean> fetchFeedDetail(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult mobile post, identical in shape to postMobileData.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> postMobileUpdate(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult mobile post, identical in shape to postMobileData.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> postMobileSync(@FieldMap Map<String, Object> params);

    /**
     * 获取时间详情
     */
    @FormUrlEncoded
    @POST("/apiinner/kdquerytools.dox")
    Observable<BaseDataResult<TimeDetailBean>> fetchTimeDetail(@FieldMap Map<String, Object> params);

    /**
     * Same request shape and reply type as fetchOrderString.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<String>> fetchOrderPayload(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a DispatchPriceBean payload; queryPriceInfo is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<DispatchPriceBean>> fetchDispatchPrice(@FieldMap Map<String, Object> params);

    /**
     * Reads BatchPayBean as the whole reply from the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BatchPayBean> fetchBatchPay(@FieldMap Map<String, Object> params);

    /**
     * Order path form post with an Object payload, so the converter picks its runtime type.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<Object>> postOrderObject(@FieldMap Map<String, Object> params);

    /**
     * Form post to a path outside /apicenter; it is still resolved against the base URL's host
     * because of the leading slash.
     */
    @FormUrlEncoded
    @POST("/coupon/coupon/send/cards")
    Observable<BaseDataResult<String>> sendCoupons(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a CheckReturnAddressBean payload.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<CheckReturnAddressBean>> checkReturnAddress(@FieldMap Map<String, Object> params);

    /**
     * Adds a header named urlName with the value SSO to this request only; Retrofit sends it
     * unchanged, and nothing in this interface reads it, so any effect it has comes from the HTTP
     * client handling the call. The reply is read directly as BindThirdBean.
     */
    @FormUrlEncoded
    @Headers({"urlName:SSO"})
    @POST("/sso/mobileapi.do")
    Observable<BindThirdBean> bindThirdParty(@FieldMap Map<String, Object> params);

    /**
     * Posts to the /apiinner tools path, not /apicenter, and reads a list of CityInfo.
     */
    @FormUrlEncoded
    @POST("/apiinner/kdquerytools.dox")
    Observable<BaseDataResult<List<CityInfo>>> fetchCitySendItems(@FieldMap Map<String, Object> params);

    /**
     * Posts to the /apiinner tools path and reads a StatData payload.
     */
    @FormUrlEncoded
    @POST("/apiinner/kdquerytools.dox")
    Observable<BaseDataResult<StatData>> fetchStatData(@FieldMap Map<String, Object> params);

    /**
     * Reads UploadTokenBean as the whole reply from the mobile path; fetchUploadToken and
     * getQiNiuToken are identical.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<UploadTokenBean> fetchDispatchRecord(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderReceipt(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchRedDot.
     */
    @FormUrlEncoded
    @POST("/apicenter/reddot.dox")
    Observable<BaseDataResult<RedDotBean>> fetchRedDotCount(@FieldMap Map<String, Object> params);

    /**
     * 查询小程序支付状态
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<WechatPayStatus> fetchWechatPayStatus(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of MarketCompanyEntity.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<MarketCompanyEntity>>> fetchMarketCompanies(@FieldMap Map<String, Object> params);
    /**
     * 获取积分订单列表
     */
    @FormUrlEncoded
    @POST("/apicenter/points.dox")
    Observable<BaseDataResult<List<IntegralOrder>>> fetchIntegralOrders(@FieldMap Map<String, Object> params);

    /**
     * Reads DoingListBean as the whole reply from the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<DoingListBean> fetchDoingList(@FieldMap Map<String, Object> params);
    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<ResetPasswordBean> resetPassword(@FieldMap Map<String, Object> params);

    /**
     * 领取积分结果
     */
    @FormUrlEncoded
    @POST("/apicenter/points.dox")
    Observable<MissionResultBean> fetchMissionResult(@FieldMap Map<String, Object> params);
    /**
     * 获取下单支付信息
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<PayInfoBean> fetchPaymentInfo(@FieldMap Map<String, Object> params);

    /**
     * Reads PayRequestData from card.dox; fetchCitySendOrderItem reads the same type from the
     * order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<PayRequestData> fetchCitySendCard(@FieldMap Map<String, Object> params);

    /**
     * Reads BigSendGoodList as the whole reply from the mobile path; getGoodsList is identical.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BigSendGoodList> fetchBigSendGoods(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderConfirm(@FieldMap Map<String, Object> params);

    /**
     * Same dictionary URL shape as submitDictValue, read as a list of SendLabelBean.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<List<SendLabelBean>>> fetchSendLabels(@Query("method")String method,
                                                                    @Query("dictCode")String dictCode,
                                                                    @Query("dictVal")String dictVal);

    /**
     * GET with map-built query parameters to the vipcard .dox path, read as a MineMemberCardBean
     * payload; getMemberCard is identical.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<MineMemberCardBean>> getMineMemberCard(@QueryMap Map<String,Object> params);

    /**
     * GET to the coupon dictionary path with code and value as query parameters; a null argument
     * is left out of the URL. getCommonConfig is the same request with the same type.
     */
    @GET("/coupon/coupon/dict")
    Observable<BaseDataResult<NewUserCouponBean>> fetchNewUserCoupon(@Query("code") String code,
                                                                     @Query("value") String value);

    /**
     * kdmkt form post read as a list of AddServiceRsp; getValueAddedServices is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<AddServiceRsp>>> fetchAddServices(@FieldMap Map<String, Object> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<ResetPasswordBean> changePassword(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of HomeServiceBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<HomeServiceBean>>> fetchHomeServices(@FieldMap Map<String, Object> params);

    /**
     * GET with method, urlkey and token as query parameters, in that order; the reply is read
     * directly as QrcodeBean.
     */
    @GET("/mobile/mobileapi.do")
    Observable<QrcodeBean> fetchQrcode(@Query("method")String method,
                                       @Query("urlkey")String urlkey,
                                       @Query("token")String token);

    /**
     * GET to the mobile path with map-built query parameters, read as a list of GoodsBean.
     */
    @GET("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<GoodsBean>>> getGoods(@QueryMap Map<String,Object> params);

    /**
     * 小程序文字获取
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> fetchXcxSetting(@FieldMap Map<String, Object> params);

    /**
     * Same dictionary URL shape as submitDictValue, read as a HomeRedBean payload; queryDict is
     * identical.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<HomeRedBean>> fetchHomeRed(@Query("method") String method,
                                                         @Query("dictCode") String dictCode,
                                                         @Query("dictVal") String dictVal);

    /**
     * A form post whose reply is read as BaseListResult, where most form posts use BaseDataResult.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseListResult<List<OrderImportBean>>> fetchOrderImports(@FieldMap Map<String, Object> params);

    /**
     * Reads IntegralDetailBean as the whole reply from creditmall.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<IntegralDetailBean> fetchIntegralDetail(@FieldMap Map<String, Object> params);

    /**
     * Reads CitySendGoodList as the whole reply from the mobile path; getIntraCityItemList is
     * identical.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<CitySendGoodList> fetchCitySendGoods(@FieldMap Map<String, Object> params);

    /**
     * 获取公司列表
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<AllCompanyBean>>> fetchAllCompanyList(@FieldMap Map<String, Object> params);

    /**
     * Posts to citysent.dox; fetchCitySendDetail reads the same CitySendFee payload from the order
     * path.
     */
    @FormUrlEncoded
    @POST("/apicenter/citysent.dox")
    Observable<BaseDataResult<CitySendFee>> fetchCitySentDetail(@FieldMap Map<String, Object> params);

    /**
     * Posts to the /apiinner tools path and reads a single string.
     */
    @FormUrlEncoded
    @POST("/apiinner/kdquerytools.dox")
    Observable<BaseDataResult<String>> fetchInnerString(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchMarketQuery.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<QueryMktBean> fetchMarketQueryResult(@FieldMap Map<String, Object> params);

    /**
     * 获取消息通知
     */
    @GET("/advertisement/notice/list?appType=PERSONAL&platform=APP")
    Observable<BaseDataResult<NoticeBean>> fetchNotices(@Query("position") String position);

    /**
     * Reads ZngBoxBean as the whole reply from zng.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/zng.dox")
    Observable<ZngBoxBean> fetchZngBox(@FieldMap Map<String, Object> params);

    /**
     * The fixed method=moduleList in the path is kept, and the two arguments are added after it.
     * isTest is a primitive int, so it can never be null and is always sent; platform "p" with
     * isTest 1 gives ?method=moduleList&platform=p&isTest=1.
     */
    @GET("/mobile/mobileapi.do?method=moduleList")
    Observable<BaseDataResult<List<ModuleConfigBean>>> fetchModuleList(@Query("platform") String platform,
                                                                       @Query("isTest") int isTest);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderFinish(@FieldMap Map<String, Object> params);

    // ---- Requests the screens make under these names. Each is the same kind of request as the
    // declarations above (a form post whose "method" field names the server operation, or a GET
    // with method and its arguments); only the reply type the screen reads differs.

    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> address2geo(@FieldMap Map<String, Object> params);

    /**
     * Identical to address2geo just above. Both post to xcx.dox and read a string payload, unlike
     * geocodeAddress, which sends a GET to xcx.do and reads Address2GeoResp.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> addressToGeo(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchAvailableBatchComps.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<AvailableBatchCompListBean>> availableBatchCompList(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchAllCompanies.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<AllCompanyBean>>> availableCom4BrandBatch(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchOfficeOrderBill.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<OfficeOrderBillBean>> billInfo(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult mobile post.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> bindMarket(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a WechatCorePaySign payload, a different type from the
     * WechatPaySign read by fetchWechatPaySign.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<WechatCorePaySign>> businessViewInfoSign(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult mobile post.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> cancelCardIdInfo(@FieldMap Map<String, Object> params);

    /**
     * Same URL shape and reply type as fetchChangeCompany: method, token, expid, orderType in that
     * order, with the reply read directly as ChangeCompanyBean.
     */
    @GET("/apicenter/order.do")
    Observable<ChangeCompanyBean> changeCustomerOrder(@Query("method") String method,
                                                     @Query("token") String token,
                                                     @Query("expid") String expid,
                                                     @Query("orderType") String orderType);

    /**
     * Same request and reply type as fetchChangeCompany and changeCustomerOrder.
     */
    @GET("/apicenter/order.do")
    Observable<ChangeCompanyBean> changeOrderCompany(@Query("method") String method,
                                                     @Query("token") String token,
                                                     @Query("expid") String expid,
                                                     @Query("orderType") String orderType);

    /**
     * xcx form post whose payload is one string.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> checkCardStatus(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult mobile post.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> checkHaveWepayNotFinish(@FieldMap Map<String, Object> params);

    /**
     * xcx form post whose payload is one string.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> checkInner(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult mobile post.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> checkStopSent(@FieldMap Map<String, Object> params);

    /**
     * Unlike the other order.do GETs, orderType comes before expid here, so the query string
     * carries them in that order; calls copied from fetchChangeCompany must swap the last two
     * arguments. The reply is read directly as ChangeCompanyParamsBean.
     */
    @GET("/apicenter/order.do")
    Observable<ChangeCompanyParamsBean> couldChangeOrder(@Query("method") String method,
                                                         @Query("token") String token,
                                                         @Query("orderType") String orderType,
                                                         @Query("expid") String expid);

    /**
     * Reads a single InvoiceHistoryBean, like fetchInvoiceDetail.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<InvoiceHistoryBean>> createInvoice(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchNumberShare.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<NumberShareBean> createNumberShare(@FieldMap Map<String, Object> params);

    @GET("/apicenter/order.do")
    Observable<ChangeCompanyBean> customerChangeOrder(@Query("method") String method,
                                                     @Query("token") String token,
                                                     @Query("expid") String expid,
                                                     @Query("orderType") String orderType);

    /**
     * Same URL shape and reply type as fetchDictStrings.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<List<String>>> dictItemNameByCodeAndVal(@Query("method") String method,
                                                              @Query("dictCode") String dictCode,
                                                              @Query("dictVal") String dictVal);

    /**
     * xcx form post whose payload is one string.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> downloadInvoice(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchDispatchRecord.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<UploadTokenBean> fetchUploadToken(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchNearbyCabinets.
     */
    @FormUrlEncoded
    @POST("/apicenter/zng.dox")
    Observable<BaseDataResult<List<CabinetNearBean>>> findNearBoxes(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchCompanyArrivalTime.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<CompanyArrAndShipperTimeBean>> getArrAndShipperTime(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchAvailableBatchComps.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<AvailableBatchCompListBean>> getAvailableBatchCompList(@FieldMap Map<String, Object> params);

    /**
     * Order path form post read as a list of GlobalCompanyBean, like fetchGlobalCompanies and
     * getAvailableComs.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<GlobalCompanyBean>>> getAvailableComForInt(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchReturnSentComs.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<QueryReturnSentComBean>>> getAvailableCompList(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchAllCompanies.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<AllCompanyBean>>> getAvailableCompanies(@FieldMap Map<String, Object> params);

    /**
     * Reads a single AllCompanyBean as the whole reply, with no wrapper or list, unlike the other
     * AllCompanyBean calls.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<AllCompanyBean> getAvailableCompaniesForBrand(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as getAvailableComForInt.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<GlobalCompanyBean>>> getAvailableComs(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchProvinceAndCities.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdquerytools.dox")
    Observable<BaseDataResult<ProvinceAndCityBean>> getCityByNum(@FieldMap Map<String, Object> params);

    /**
     * The element type is written fully qualified because it is not among the imports; the reply
     * is a list of it.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<com.Dornemex.Express.module.citysend.model.CitySendCity>>> getCitySentCities(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchNewUserCoupon.
     */
    @GET("/coupon/coupon/dict")
    Observable<BaseDataResult<NewUserCouponBean>> getCommonConfig(@Query("code") String code,
                                                                     @Query("value") String value);

    /**
     * Same request and reply type as fetchMobileStrings.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<String>>> getComplaintList(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchBillingDetails.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<BillingDetailBean>>> getCouponByType(@FieldMap Map<String, Object> params);

    /**
     * Reads a list of CourierMessage from the order path; this and the next four declarations are
     * identical requests with identical types.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CourierMessage>>> getCourierLeaMsgList(@FieldMap Map<String, Object> params);

    /**
     * Identical to getCourierLeaMsgList.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CourierMessage>>> getCourierLeaveMessages(@FieldMap Map<String, Object> params);

    /**
     * Identical to getCourierLeaMsgList.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CourierMessage>>> getCourierLeaveMsgList(@FieldMap Map<String, Object> params);

    /**
     * Identical to getCourierLeaMsgList.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CourierMessage>>> getCourierMessageList(@FieldMap Map<String, Object> params);

    /**
     * Identical to getCourierLeaMsgList.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CourierMessage>>> getCourierMsgList(@FieldMap Map<String, Object> params);

    /**
     * Same URL shape and reply type as submitDictValue.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<String>> getDictItemValue(@Query("method") String method,
                                                              @Query("dictCode") String dictCode,
                                                              @Query("dictVal") String dictVal);

    /**
     * Same request and reply type as fetchCitySendGotTime.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<CitySendGotTimeBean>> getDoorTime(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchFreshGoodsInfo.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<FreshGoodsInfoResp>> getFreshCargoConfig(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchBigSendGoods.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BigSendGoodList> getGoodsList(@FieldMap Map<String, Object> params);

    /**
     * Flowable variant of the card.dox billing-detail list, the same as observeBillingDetails.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Flowable<BaseDataResult<List<BillingDetailBean>>> getIntCoupons(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchGlobalFeedDetail, reading GlobalFeedDetailBean as the
     * whole reply.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<GlobalFeedDetailBean> getIntPriceV2(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchCitySendGoods.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<CitySendGoodList> getIntraCityItemList(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchSendExpressList.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<QuerySendExpressListBean>> getLogisticsPageGridList(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchMarketInfo.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<MarketInfo>> getMarketInfo(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as getMineMemberCard.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<MineMemberCardBean>> getMemberCard(@QueryMap Map<String,Object> params);

    /**
     * Same URL shape and reply type as fetchHomeCoupons: method, cardtype and token as query
     * parameters, with the payload an ArrayList of HomeCouponBean.
     */
    @GET("/apicenter/card.do")
    Observable<BaseDataResult<ArrayList<HomeCouponBean>>> getNewUserCards(@Query("method") String method,
                                                                           @Query("cardtype") String cardtype,
                                                                           @Query("token") String token);

    /**
     * Reads DispatchOrderInfo as the whole reply from the order path; queryOrderInfo is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<DispatchOrderInfo> getOrderInfo(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchMarketOrders.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<MarketOrderList> getOrderList(@FieldMap Map<String, Object> params);

    /**
     * Reads OrderPayInfoBean as the whole reply, like fetchOrderPayInfo.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<OrderPayInfoBean> getPayInfo(@FieldMap Map<String, Object> params);

    /**
     * Identical to getPayInfo; the name alone differs.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<OrderPayInfoBean> getPayInfoV2(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchFeedDetail.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<FeedDetailBean> getPriceInfo(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchDispatchRecord.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<UploadTokenBean> getQiNiuToken(@FieldMap Map<String, Object> params);

    /**
     * The element type is written fully qualified because it is not among the imports; the reply
     * is a list of it from the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<com.Dornemex.Express.pojo.resp.order.dispatch.PostStationCompanyBean>>> getSiteList(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchTimeAndPrices.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<TimeAndPriceBean>>> getTimeAndPrice(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchAddServices.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<AddServiceRsp>>> getValueAddedServices(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as getMemberInfo.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<MemberInfoBean>> getVipActivityInfo(@QueryMap Map<String,Object> params);

    /**
     * Same request and reply type as getVipOrderPayInfo.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<OrderPayInfoBean>> getVipBuyPayInfo(@QueryMap Map<String, Object> params);

    /**
     * Reads WechatPayStatus as the whole reply; queryWechatPayUserState and fetchWechatPayStatus
     * are identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<WechatPayStatus> getWechatPayUserState(@FieldMap Map<String, Object> params);

    /**
     * Query parameters are declared in the order method, expid, token, which differs from the
     * token-then-expid order of the change-company GETs; since all are Strings, arguments passed
     * in the wrong order compile and reach the server under the wrong names.
     */
    @GET("/apicenter/order.do")
    Observable<BaseDataResult<InterceptPkgParamsData>> interceptInfo(@Query("method") String method,
                                                                     @Query("expid") String expid,
                                                                     @Query("token") String token);

    /**
     * Submits an intercept of a sent parcel: back to the sender, or on to a new receiver address.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<Object>> interceptPkg(@FieldMap Map<String, Object> params);

    /**
     * Order path form post whose payload is one string; submitComplaint is identical.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<String>> orderComplaint(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchShareOrder.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ShareOrderBean>> orderInfo4share(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult mobile post.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> postComplaint(@FieldMap Map<String, Object> params);

    /**
     * Raw BaseDataResult order post, identical in shape to postOrderAction.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> postOrderReminder(@FieldMap Map<String, Object> params);

    /**
     * Despite the generic name, the reply is read as MarketOrderList, like fetchMarketOrders.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<MarketOrderList> postParams(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchCompanyArrivalTime.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<CompanyArrAndShipperTimeBean>> postRequest(@FieldMap Map<String, Object> params);

    /**
     * Reads CitySentPayBean as the whole reply from the order path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<CitySentPayBean> postThirdPay(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchAllCompanies.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<AllCompanyBean>>> queryAvailableCompanies(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchCompanyListWithVip, with the company list inside
     * CompanyListWithVipInfoDataResult.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<CompanyListWithVipInfoDataResult<List<AllCompanyBean>>> queryAvailableCompaniesWithVip(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchAvailableCabinets.
     */
    @FormUrlEncoded
    @POST("/apicenter/zng.dox")
    Observable<BaseDataResult<List<CabinetAvailibleCom>>> queryAvailableComs(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchExpressBindOrder.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ExpressBindOrderBean>> queryBindOrder(@FieldMap Map<String, Object> params);

    /**
     * Same URL shape and reply type as fetchChangePriceInfo, with parameters in the order method,
     * token, expid, orderType.
     */
    @GET("/apicenter/order.do")
    Observable<BaseDataResult<ChangePriceInfoBean>> queryChangePrice(@Query("method") String method,
                                                                     @Query("token") String token,
                                                                     @Query("expid") String expid,
                                                                     @Query("orderType") String orderType);

    /**
     * Same request and reply type as fetchComplaintProgress.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ComplaintProgressBean>> queryComplaint(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchBillingDetails.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<BillingDetailBean>>> queryCouponList(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchBillingDetails.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<BillingDetailBean>>> queryCoupons(@FieldMap Map<String, Object> params);

    /**
     * Same URL shape and reply type as fetchHomeRed.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<HomeRedBean>> queryDict(@Query("method") String method,
                                                         @Query("dictCode") String dictCode,
                                                         @Query("dictVal") String dictVal);

    /**
     * Same URL shape and reply type as submitDictValue.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<String>> queryDictItem(@Query("method") String method,
                                                              @Query("dictCode") String dictCode,
                                                              @Query("dictVal") String dictVal);

    /**
     * Same request and reply type as queryFirstKuaidiComs.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<QueryFirstKuaidiComBean>>> queryFirstKuaidComList(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchBillingDetails.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<BillingDetailBean>>> queryKdbestCoupons(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchMarketQuery.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<QueryMktBean> queryMyMkt(@FieldMap Map<String, Object> params);

    /**
     * Same URL as fetchNotices: the fixed appType and platform stay in the path, and position is
     * added only when it is not null.
     */
    @GET("/advertisement/notice/list?appType=PERSONAL&platform=APP")
    Observable<BaseDataResult<NoticeBean>> queryNotice(@Query("position") String position);

    /**
     * Same request and reply type as getOrderInfo.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<DispatchOrderInfo> queryOrderInfo(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchDispatchDetail.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<PriceInfoBean>> queryPrice(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchDispatchPrice.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<DispatchPriceBean>> queryPriceInfo(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchIdCard.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<IdCardBean>> queryUserCardInfo(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as getWechatPayUserState.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<WechatPayStatus> queryWechatPayUserState(@FieldMap Map<String, Object> params);

    /**
     * vipcard form post with an Object payload; requestOrder, updateOrderRemark and urgePickup are
     * built the same way, so the map alone sets the operation.
     */
    @FormUrlEncoded
    @POST("/apicenter/vipcard.dox")
    Observable<BaseDataResult<Object>> requestCancel(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchPayInfo.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<PayInfoBean> requestDisparityPay(@FieldMap Map<String, Object> params);

    /**
     * Same request as requestCancel; only the map differs at the call site.
     */
    @FormUrlEncoded
    @POST("/apicenter/vipcard.dox")
    Observable<BaseDataResult<Object>> requestOrder(@FieldMap Map<String, Object> params);

    /**
     * xcx form post read as bare BaseData.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseData> resendMail(@FieldMap Map<String, Object> params);

    /**
     * The only form post here taking Map<String, String>, so callers must convert every value to a
     * string before the call; null keys or values still throw before sending.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<com.Dornemex.Express.pojo.PoiResultListBean>> searchPois(@FieldMap Map<String, String> params);

    /**
     * Order path form post read as a ShowBean payload.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ShowBean>> showComment(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as orderComplaint.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<String>> submitComplaint(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as submitPlaceOrders.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<PlaceOrderResult>>> submitOrder(@FieldMap Map<String, Object> params);

    /**
     * submitOrder of an international order: the reply holds the one order made.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<DispatchOrder>> submitGlobalOrder(@FieldMap Map<String, Object> params);

    /**
     * Same request and reply type as fetchBatchMarketOrders, reading BatchMarketOrderBean as the
     * whole reply.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BatchMarketOrderBean> submitOrderBatch(@FieldMap Map<String, Object> params);

    /**
     * Same dictionary URL shape as submitDictValue, read as an UpdateBean payload.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<UpdateBean>> update(@Query("method") String method,
                                                  @Query("dictCode") String dictCode,
                                                  @Query("dictVal") String dictVal);

    /**
     * A form post whose reply is read directly as ChangeCompanyBean, the same type the
     * change-company GET calls read.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<ChangeCompanyBean> updateAutoChangeFlag(@FieldMap Map<String, Object> params);

    /**
     * Same request as requestCancel; only the map differs at the call site.
     */
    @FormUrlEncoded
    @POST("/apicenter/vipcard.dox")
    Observable<BaseDataResult<Object>> updateOrderRemark(@FieldMap Map<String, Object> params);

    /**
     * Same request as requestCancel; only the map differs at the call site.
     */
    @FormUrlEncoded
    @POST("/apicenter/vipcard.dox")
    Observable<BaseDataResult<Object>> urgePickup(@FieldMap Map<String, Object> params);
}
