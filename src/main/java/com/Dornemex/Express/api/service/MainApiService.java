/*
 * Declares the app's server calls as one Retrofit interface. At runtime Retrofit builds an
 * implementation that turns each method call into an HTTP request and parses the response body
 * into the declared type. Callers supply a parameter map, query values or a JSON body object, then
 * subscribe to the returned stream. With Retrofit's RxJava 2 call adapter, the request is made
 * only on subscription, the parsed body is emitted once and the stream completes, and a non-2xx
 * status arrives as an HttpException error. The methods keep no state between calls, so they are
 * linked only by shared paths and shared response classes.
 */
package com.Dornemex.Express.api.service;

import com.Dornemex.Express.module.address.globaladdress.model.CityBean;
import com.Dornemex.Express.module.address.globaladdress.model.CountryListBean;
import com.Dornemex.Express.module.address.globaladdress.model.CountryData;
import com.Dornemex.Express.module.address.globaladdress.model.GlobalAddressBook;
import com.Dornemex.Express.module.bigsent.model.BigSentOrderResult;
import com.Dornemex.Express.module.cancelorder.model.CancelReason;
import com.Dornemex.Express.module.citysend.model.CitySendCity;
import com.Dornemex.Express.module.citysend.model.CitySendPriceInfo;
import com.Dornemex.Express.module.citysendorder.model.CitySendOrderResp;
import com.Dornemex.Express.module.citysendorder.model.ThirdPayResp;
import com.Dornemex.Express.module.dispatch.model.DispatchNotice;
import com.Dornemex.Express.module.dispatch.model.DispatchOrderBean;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean4Batch;
import com.Dornemex.Express.module.dispatch.model.DispatchFeedBean;
import com.Dornemex.Express.module.dispatch.model.DispatchService;
import com.Dornemex.Express.module.dispatch.model.DispatchServiceOption;
import com.Dornemex.Express.module.dispatch.model.ExpressCompanyBean;
import com.Dornemex.Express.module.dispatch.model.PriceDetailBean2;
import com.Dornemex.Express.module.dispatch.model.UploadTokenResult;
import com.Dornemex.Express.module.dispatchorder.model.DispatchOrderDetail;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderResult;
import com.Dornemex.Express.module.globalsentsorder.model.GlobalOrderDetail;
import com.Dornemex.Express.module.invoice.InvoiceItem;
import com.Dornemex.Express.module.invoice.Order4InvoiceBean;
import com.Dornemex.Express.module.market.bean.MarketLabel;
import com.Dornemex.Express.pojo.FetchCardPageBean;
import com.Dornemex.Express.pojo.GoodsBean;
import com.Dornemex.Express.pojo.MobileUserBean;
import com.Dornemex.Express.pojo.QueryMktBean;
import com.Dornemex.Express.pojo.ZngBoxBean;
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
import com.Dornemex.Express.pojo.resp.BillingDetailBean;
import com.Dornemex.Express.pojo.resp.CheckLocationBean;
import com.Dornemex.Express.pojo.resp.CheckNewMessageBean;
import com.Dornemex.Express.pojo.resp.CouponBean;
import com.Dornemex.Express.pojo.resp.DictItem;
import com.Dornemex.Express.pojo.resp.MarketOrderList;
import com.Dornemex.Express.pojo.resp.MessageCenterBean;
import com.Dornemex.Express.pojo.resp.MessageTagListBean;
import com.Dornemex.Express.pojo.resp.NoticeBean;
import com.Dornemex.Express.pojo.resp.bigsend.BigSendGoodList;
import com.Dornemex.Express.pojo.resp.cashout.CashOutBean;
import com.Dornemex.Express.pojo.resp.citysend.CitySendAddress;
import com.Dornemex.Express.pojo.resp.citysend.CitySendGoodList;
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
import com.Dornemex.Express.pojo.resp.pay.FeedDetailBean;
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

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import com.Dornemex.Express.pojo.resp.AvailableBatchCompListBean;
import com.Dornemex.Express.pojo.resp.CompanyListWithVipInfoDataResult;
import com.Dornemex.Express.pojo.CheckReturnAddressBean;
import com.Dornemex.Express.pojo.MemberHistoryBean;
import com.Dornemex.Express.pojo.MemberInfoBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.Dornemex.Express.pojo.SendLabelBean;
import com.Dornemex.Express.pojo.InviteMemberParamBean;
import com.Dornemex.Express.pojo.resp.pay.PayConfigBean;
import com.Dornemex.Express.pojo.CitySendGotTimeBean;
import com.Dornemex.Express.pojo.resp.QueryFooterAdsBean;
import com.Dornemex.Express.pojo.VipStatusBean;
import com.Dornemex.Express.pojo.resp.pay.OnlinePayStatusBean;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the app's HTTP calls. Every path begins with "/", so Retrofit resolves it
 * against the host of the base URL and drops any path the base URL carries. Most methods post a
 * form built from a Map, and many share one path, so the map's contents, not the URL, decide which
 * server operation runs. Retrofit rejects a null key or null value in a FieldMap or QueryMap with
 * an IllegalArgumentException and sends other values through toString(). Each return type here, Observable
 * and Flowable, needs a matching call adapter registered on the Retrofit instance.
 */
public interface MainApiService {

    /**
     * app 应用上报统计
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> appStat(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP获取qiniu上传凭证
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<UploadTokenResult> qiNiuToken(
            @FieldMap Map<String, Object> params
    );

    /**
     * The payload is a plain List of String rather than beans, so each entry arrives as bare text
     * with no fields to read. getComplaintList reads the same shape.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<String>>> queryRecExpress(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP获取专属快递员信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<SpecialCourierBean>> queryKdbestinfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP验证通讯录地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> checkAddressApp(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP 验证通讯录地址数量
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> checkAddressNumApp(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP 权限验证
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> checkPermissionApp(
            @FieldMap Map<String, Object> params
    );

    /**
     * Declared with the raw BaseDataResult, like the check calls above it, so the compiler gives
     * callers no payload type and only what the wrapper class itself exposes is typed.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> checkExistQueryApp(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP获取通讯录地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<AdressData>> getUserAppAddressList(
            @FieldMap Map<String, Object> params
    );

    /**
     * The whole response body is parsed as ResetPasswordBean, not wrapped in BaseDataResult.
     * newBindphonestep2App reads the same class, so a change to that class affects both calls.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<ResetPasswordBean> resetPasswordAndPhoneAPP(
            @FieldMap Map<String, Object> params
    );

    /**
     * Nothing in this interface ties this call to resetPasswordAndPhoneAPP or
     * newBindphonestep3App. Any order between the steps rests with the callers and the server, and
     * the path and response class give no hint of it.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<ResetPasswordBean> newBindphonestep2App(
            @FieldMap Map<String, Object> params
    );

    /**
     * Unlike step2 it reads the raw BaseDataResult, so callers get no typed payload from this
     * step.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult> newBindphonestep3App(
            @FieldMap Map<String, Object> params
    );

    /**
     * The only call under the /onekey prefix. Its body is parsed straight into MobileUserBean with
     * no BaseDataResult wrapper, so that class receives the whole JSON reply.
     */
    @FormUrlEncoded
    @POST("/onekey/mobileapi.do")
    Observable<MobileUserBean> phonelogin(
            @FieldMap Map<String, Object> params
    );

    /**
     * Retrofit adds urlName with value SSO to every request from this method as a static header,
     * next to the form body. Retrofit itself only copies the header into the request. The path
     * uses the /sso prefix, unlike the other login calls.
     */
    @FormUrlEncoded
    @Headers("urlName:SSO")
    @POST("/sso/mobileapi.do")
    Observable<BindThirdBean> loginafterbind(
            @FieldMap Map<String, Object> params
    );

    /**
     * Each ThirdAdBean arrives in the order of the JSON array. The List type gives no promise that
     * the payload is non-null or non-empty.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<ThirdAdBean>>> getThirdAds(
            @FieldMap Map<String, Object> params
    );

    /**
     * 时间及运费查询
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apiinner/kdquerytools.dox")
    Observable<BaseDataResult<List<TimeListBean>>> queryPriceAndTime(
            @FieldMap Map<String, Object> params
    );

    /**
     * 时间及运费查询
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apiinner/kdquerytools.dox")
    Observable<BaseDataResult<TimeDetailBean>> queryPriceAndTimeDetail(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP 批量解析地址
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<QueryFirstKuaidiComBean>>> batchParseAddress(
            @FieldMap Map<String, Object> params
    );

    /**
     * The payload is a String inside BaseDataResult. Its format is set by the server and is not
     * parsed any further here.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<String>> checkInner(
            @FieldMap Map<String, Object> params
    );

    /**
     * 获取业务编码
     *
     * @return
     */
    @GET("/apicenter/kdmkt.do?method=dictItemsByCode")
    Observable<BaseDataResult<List<DictItem>>> dictItemsByCode(
            @Query("dictCode") String dictCode
    );

    /**
     * 发货人修改
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> modifySentInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * 收货人修改
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> modifyRecInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * 取消订单原因列表
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<CancelReason>>> cancelOrderReasonList(
            @FieldMap Map<String, Object> params
    );

    /**
     * 取消订单接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> cancelOrder(
            @FieldMap Map<String, Object> params
    );


    /**
     * Shares order.dox and the raw result type with cancelOrder and cancelCardIdInfo. The three
     * differ only in the form they carry, so passing the wrong map still yields a response of the
     * same shape and raises no type error.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> canclePrepOrder(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns only the raw wrapper, while queryUserCardInfo reads an IdCardBean and
     * addUserCardInfo reads a BaseData from the same path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> cancelCardIdInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * 价格明细-app
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<FeedDetailBean> priceInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Parses the whole body as BatchPriceBean, while priceInfo parses FeedDetailBean from the same
     * path. The Java class is fixed by which method the caller invokes, not by the server. A map
     * that selects the other server method would therefore be parsed with the wrong class.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BatchPriceBean> priceinfo4Batch(
            @FieldMap Map<String, Object> params
    );

    /**
     * A third price shape on order.dox: one DispatchPriceBean inside the wrapper, beside priceInfo
     * and priceinfo4Batch, which both read their whole body unwrapped.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<DispatchPriceBean>> querypriceinfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * 计算配送距离
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<CheckLocationBean>> caculateDistance(
            @FieldMap Map<String, Object> params
    );

    /**
     * 记录数
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apiinner/kdquerytools.dox")
    Observable<BaseDataResult<StatData>> queryCount(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP 获取物流公司
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<ExpressCompanyBean>>> availableCom4dispatch(
            @FieldMap Map<String, Object> params
    );

    /**
     * pfprice4Batch and pfprice4BatchFees post to the same path but parse the list into different
     * element classes: DispatchOrderBean here and DispatchFeedBean4Batch there. A field the server
     * adds to the reply is seen only through whichever class the calling screen reads.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<DispatchOrderBean>>> pfprice4Batch(
            @FieldMap Map<String, Object> params
    );

    /**
     * pfprice4Batch read as the batch form's fee rows (DispatchFeedBean4Batch), one per receiver.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<DispatchFeedBean4Batch>>> pfprice4BatchFees(
            @FieldMap Map<String, Object> params
    );

    /**
     * pfprice read as the return-send form's fee detail (DispatchFeedBean).
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<DispatchFeedBean>> pfpriceFeed(
            @FieldMap Map<String, Object> params
    );


    /**
     * Parses a list of QueryFirstKuaidiComBean, the element type that batchParseAddress and
     * queryFirstKuaidCom also read, so a change to that class touches all three calls.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<QueryFirstKuaidiComBean>>> modifySentComInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * 计算运费
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<PriceDetailBean2>> pfprice(
            @FieldMap Map<String, Object> params
    );

    /**
     * 获取国家列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<CountryListBean> countrylist(
            @FieldMap Map<String, Object> params
    );

    /**
     * 获取国家列表（CountryBean 形式，Kuaidi100Api 使用）
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<CountryData> countrylistData(
            @FieldMap Map<String, Object> params
    );

    /**
     * 查询国际城市
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CityBean>>> findIntCity(
            @FieldMap Map<String, Object> params
    );


    /**
     * 保存国际通讯录
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<GlobalAddressBook>>> saveIntAddr(
            @FieldMap Map<String, Object> params
    );


    /**
     * 查询用户国际寄件地址列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<GlobalAddressBook>>> intAddrList(
            @FieldMap Map<String, Object> params
    );

    /**
     * The whole body is a RecognizeBean, the class infosplit4Batch reads from order.dox. Both
     * batch calls therefore depend on one response class even though they post to different paths.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<RecognizeBean> saveAddressBookBatch(
            @FieldMap Map<String, Object> params
    );

    /**
     * 填写身份信息
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseData> addUserCardInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * 获取功能模块
     *
     * @return
     */
    @GET("/mobile/mobileapi.do?method=moduleList")
    Observable<BaseDataResult<List<ModuleConfigBean>>> moduleList(
            @Query("platform") String platform,
            @Query("isTest") int isTest
    );

    /**
     * APP获取物品列表
     *
     * @param params
     * @return
     */
    @GET("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<GoodsBean>>> goodsList(
            @QueryMap Map<String, Object> params
    );

    /**
     * The whole body is ZalvaLixExpressBean, unlike expressBrand and expressBrandServiceList on
     * the same path, which wrap lists in BaseDataResult.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<ZalvaLixExpressBean> zalvaLixExpressBrand(
            @FieldMap Map<String, Object> params
    );

    /**
     * Wraps a list of DispatchService. citySentExpresBrand reads the same element type from
     * citysent.dox, so that class serves replies from both paths.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<DispatchService>>> expressBrand(
            @FieldMap Map<String, Object> params
    );

    /**
     * Same path as expressBrand, but each element is a DispatchServiceOption. The caller's map
     * decides which list the server returns, and this method decides how it is parsed.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<DispatchServiceOption>>> expressBrandServiceList(
            @FieldMap Map<String, Object> params
    );


    /**
     * 增值服务
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<AddServiceRsp>>> valueAddedService(
            @FieldMap Map<String, Object> params
    );

    /**
     * 大件快递
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BigSentOrderResult> largeExpressBrand(
            @FieldMap Map<String, Object> params
    );

    /**
     * The same largeExpressBrand request, read as the brand list of the big-parcel form (BigSendModel).
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<com.Dornemex.Express.module.bigsent.model.BigExpressBrandBean> largeExpressBrandList(
            @FieldMap Map<String, Object> params
    );

    /**
     * 同城快递品牌
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/citysent.dox")
    Observable<BaseDataResult<List<DispatchService>>> citySentExpresBrand(
            @FieldMap Map<String, Object> params
    );

    /**
     * The same citysent.dox expressBrand request, read as the brand list of the same-city form (CitySendModel).
     */
    @FormUrlEncoded
    @POST("/apicenter/citysent.dox")
    Observable<BaseDataResult<List<com.Dornemex.Express.module.bigsent.model.ExpressBrandBean>>> citySentExpresBrandList(
            @FieldMap Map<String, Object> params
    );


    /**
     * Posts to xcx.dox and reads the raw wrapper, so the save returns no typed data to the caller.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult> addUserAddressAndLocation(
            @FieldMap Map<String, Object> params
    );

    /**
     * 查询可用优惠券
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<BillingDetailBean>>> intCoupon(
            @FieldMap Map<String, Object> params
    );

    /**
     * Same path, form and response type as intCoupon and couponList; only the return wrapper
     * differs, Flowable instead of Observable. Keep its parameters in step with intCoupon if that request
     * changes.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Flowable<BaseDataResult<List<BillingDetailBean>>> intCouponFlowable(
            @FieldMap Map<String, Object> params
    );

    /**
     * One of four card.dox calls that parse the same List of BillingDetailBean, with intCoupon,
     * intCouponFlowable and queryCoupon4OrderV2. They are interchangeable at the type level, so
     * only the map tells them apart.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<BillingDetailBean>>> couponList(
            @FieldMap Map<String, Object> params
    );

    /**
     * 查询同城快递地址列表
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CitySendAddress>>> citySentAddrList(
            @FieldMap Map<String, Object> params
    );


    /**
     * 保存同城寄件地址
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<CitySendAddress>>> saveCitySentAddr(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns only the raw wrapper, so any state after binding has to be read through another
     * call. queryMyMkt and indexInfo on the same path return QueryMktBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult> bindMkt(
            @FieldMap Map<String, Object> params
    );

    /**
     * 获取支付参数
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<OrderPayInfoBean> payinfoV2(
            @FieldMap Map<String, Object> params
    );

    /**
     * 批量支付
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BatchPayBean> batchPay(
            @FieldMap Map<String, Object> params
    );

    /**
     * Reads ThirdPayResp as the whole body, the class thirdPay also uses, but this call posts to
     * card.dox while thirdPay posts to order.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<ThirdPayResp> cardPay(
            @FieldMap Map<String, Object> params
    );

    /**
     * Shares ThirdPayResp with cardPay. Only the path separates the two, not the type.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<ThirdPayResp> thirdPay(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns PayInfoBean as the whole body, the same class prePay reads, so both payment steps
     * give callers one response shape.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<PayInfoBean> disparityPay(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns the raw wrapper only. Whatever the server answers has to be read from the wrapper's
     * own members, because no payload type is declared.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> checkHaveWepayNotFinish(
            @FieldMap Map<String, Object> params
    );

    /**
     * 查询最新消息
     *
     * @return
     */
    @POST("/mobile/messageapi.do")
    Observable<CheckNewMessageBean> checkNewMessage(
            @Body BaseMessageParams params
    );


    /**
     * QueryMktBean is the whole body here and in indexInfo. Both post to kdmkt.dox, so their
     * replies are parsed into one class.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<QueryMktBean> queryMyMkt(
            @FieldMap Map<String, Object> params
    );

    /**
     * 获取二维码链接内容
     *
     * @param method
     * @param qrcode
     * @return
     */
    @GET("/mobile/mobileapi.do")
    Observable<QrcodeBean> getQrcodeContent(
            @Query("method") String method,
            @Query("urlkey") String qrcode,
            @Query("token") String token
    );


    /**
     * The fourth card.dox call that parses a List of BillingDetailBean. Only the form it carries
     * differs from intCoupon and couponList.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<BillingDetailBean>>> queryCoupon4OrderV2(
            @FieldMap Map<String, Object> params
    );

    /**
     * The whole body is PayInfoBean, the class disparityPay also reads. Neither call wraps it in
     * BaseDataResult.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<PayInfoBean> prePay(
            @FieldMap Map<String, Object> params
    );

    /**
     * Reads a list of TimeAndPriceBean from kdmkt.dox. It is separate from queryPriceAndTime,
     * which reads TimeListBean from the apiinner kdquerytools.dox path.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<TimeAndPriceBean>>> getTimeAndPrice(
            @FieldMap Map<String, Object> params
    );


    /**
     * 用户身份信息查询
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<IdCardBean>> queryUserCardInfo(
            @FieldMap Map<String, Object> params
    );


    /**
     * Same path and response class as queryMyMkt, so the two are told apart only by the form the
     * caller builds.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<QueryMktBean> indexInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns a list of MarketLabel from mobileapi.do rather than from kdmkt.dox, where most
     * market reads go.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<MarketLabel>>> courierLeaMsgList(
            @FieldMap Map<String, Object> params
    );

    /**
     * Elements are MarketCompanyEntity. The other available-company calls on this path parse
     * ExpressCompanyBean, AllCompanyBean or GlobalCompanyBean, so each screen's list type follows
     * from the method it picks.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<MarketCompanyEntity>>> availableCom(
            @FieldMap Map<String, Object> params
    );

    /**
     * Same path, parameter and return type as availableCom4BrandBatch. availableCom4BrandWithVip
     * reads the same element type inside a different wrapper.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<AllCompanyBean>>> availableCom4Brand(
            @FieldMap Map<String, Object> params
    );


    /**
     * Differs from availableCom4Brand only in name, so any batch behaviour comes entirely from the
     * map the caller sends.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<AllCompanyBean>>> availableCom4BrandBatch(
            @FieldMap Map<String, Object> params
    );

    /**
     * A single MarketInfo object inside the wrapper, not a list.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<MarketInfo>> getMarketInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Like queryRecExpress, the payload is a plain List of String, so each entry is bare text.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseDataResult<List<String>>> getComplaintList(
            @FieldMap Map<String, Object> params
    );

    /**
     * 获取订单详情-App
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<DispatchOrderDetail> getOrderInfo(
            @FieldMap Map<String, Object> params
    );

    /***
     * 寄件下单
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<DispatchOrder>> submitDispatchOrder(
            @FieldMap Map<String, Object> params
    );

    /**
     * 查询可用品牌
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<GlobalCompanyBean>>> availableCom4Int(
            @FieldMap Map<String, Object> params
    );


    /**
     * Posts to xcx.dox, while the other international price and order calls use order.dox. The
     * list elements are GlobalPriceBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<List<GlobalPriceBean>>> getGlobalFeedDetail(
            @FieldMap Map<String, Object> params
    );

    /**
     * The whole body is GlobalOrderDetail, the international counterpart of the
     * DispatchOrderDetail that getOrderInfo reads from the same path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<GlobalOrderDetail> getGloBalOrderInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Reads GlobalOrderResult as the whole body. addDeclareInfo and submitDeclareInfo write to the
     * same path and return a String payload and the raw wrapper.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<GlobalOrderResult> getDeclareInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * The reply is a list of PlaceOrderResult, so a caller has to handle an empty or null list
     * before reading any element.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<PlaceOrderResult>>> submitOneOrder(
            @FieldMap Map<String, Object> params
    );

    /**
     * Same path and types as submitOneOrder, so only the map tells the server which kind of order
     * to create.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<PlaceOrderResult>>> submitBigSentOrder(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP批量下单
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<DispatchOrder>>> submitNewDispatchOrder(
            @FieldMap Map<String, Object> params
    );

    /**
     * Reads BatchPlaceOrderResultBean as the whole body. submitNewDispatchOrder instead returns a
     * wrapped list of DispatchOrder, and submitBatchOrder returns BatchMarketOrderBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BatchPlaceOrderResultBean> submitOrderBatch4Kdest(
            @FieldMap Map<String, Object> params
    );


    /**
     * 获取上门时间列表
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<DispatchGotTimeBean>> queryDoorTimeList(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns a single DispatchCheck inside the wrapper, on the same path as queryDoorTimeList.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<DispatchCheck>> queryCourier(
            @FieldMap Map<String, Object> params
    );

    /**
     * 评价快递员
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> evaluateCourier(
            @FieldMap Map<String, Object> params
    );


    /**
     * Returns one DispatchNotice object. evaluateCourier writes the evaluation to the same path
     * and returns only the raw wrapper.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<DispatchNotice>> evallist(
            @FieldMap Map<String, Object> params
    );


    /***
     * 待支付详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<PendOrderDetailBean>> prepOrderInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * 待支付订单列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<PendOrderList> prepOrderList(
            @FieldMap Map<String, Object> params
    );

    /***
     * 同城快递价格
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/citysent.dox")
    Observable<BaseDataResult<CitySendPriceInfo>> getCitySentPrice(
            @FieldMap Map<String, Object> params
    );

    /**
     * Reads the same CitySendPriceInfo class as getCitySentPrice, but from order.dox instead of
     * citysent.dox, so that one class carries the fields of both replies.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<CitySendPriceInfo>> getBigSentPrice(
            @FieldMap Map<String, Object> params
    );

    /**
     * Posts under the apiinner prefix, like queryPriceAndTime and queryCount. The elements are
     * CitySendCity.
     */
    @FormUrlEncoded
    @POST("/apiinner/kdquerytools.dox")
    Observable<BaseDataResult<List<CitySendCity>>> getCitySentList(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP大件获取物品名称
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BigSendGoodList> getBigSentGoodsList(
            @FieldMap Map<String, Object> params
    );

    /**
     * APP同城获取物品名称
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<CitySendGoodList> getCitySendGoodsList(
            @FieldMap Map<String, Object> params
    );

    /***
     * 同城快递订单详情
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<CitySendOrderResp> getCitySentOrderInfo(
            @FieldMap Map<String, Object> params
    );


    /**
     * Same element type as batchParseAddress and modifySentComInfo, but posted to order.dox rather
     * than kdmkt.dox for the batch parse.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<QueryFirstKuaidiComBean>>> queryFirstKuaidCom(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns one ComplaintProgressBean. submitComplaint, which follows, writes to the same path
     * and returns only the raw wrapper.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ComplaintProgressBean>> queryComplaint(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns the raw wrapper, so the caller gets no complaint record back. queryComplaint is the
     * typed read.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> submitComplaint(
            @FieldMap Map<String, Object> params
    );

    /**
     * MarketOrderList is the whole body, the same class queryBatchPayList reads, and both post to
     * order.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<MarketOrderList> getOrderList(
            @FieldMap Map<String, Object> params
    );

    /**
     * One ExpressBindOrderBean inside the wrapper. orderInfo4share reads a ShareOrderBean from the
     * same path.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ExpressBindOrderBean>> orderInfo4queryresult(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns one ShareOrderBean. Its form alone separates it from orderInfo4queryresult and
     * getOrderInfo.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<ShareOrderBean>> orderInfo4share(
            @FieldMap Map<String, Object> params
    );

    /**
     * One CourierInfoBean inside the wrapper, read from kdmkt.dox like the other courier lookups
     * in this block.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<CourierInfoBean>> courierInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Posts a form to kdmkt.dox, while queryMySpecialCourier and queryMyHistorySpecialCourier GET
     * the same element type from exclusivity.do.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<SpecialCourierBean>>> queryMyCourier(
            @FieldMap Map<String, Object> params
    );

    /**
     * A GET whose map becomes the query string, each entry URL-encoded. Retrofit throws
     * IllegalArgumentException for a null map rather than sending a bare path.
     */
    @GET("/apicenter/exclusivity.do")
    Observable<BaseDataResult<List<SpecialCourierBean>>> queryMySpecialCourier(
            @QueryMap Map<String, Object> params
    );

    /**
     * Identical to queryMySpecialCourier except in name, so the query map alone selects the
     * history list.
     */
    @GET("/apicenter/exclusivity.do")
    Observable<BaseDataResult<List<SpecialCourierBean>>> queryMyHistorySpecialCourier(
            @QueryMap Map<String, Object> params
    );

    /**
     * Returns one InvoiceHistoryBean, while invoiceHis on the same xcx.dox path returns a list of
     * them.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<InvoiceHistoryBean>> createInvoice(
            @FieldMap Map<String, Object> params
    );

    /**
     * Reads BaseData rather than BaseDataResult, as addUserCardInfo and removeMessage do, so
     * callers use that class's members instead of a payload.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseData> resendEmail(
            @FieldMap Map<String, Object> params
    );

    /**
     * The payload is a single String. What it holds is set by the server and is not parsed into
     * any object here.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> downloadInvoice(
            @FieldMap Map<String, Object> params
    );

    /**
     * Shares MarketOrderList and order.dox with getOrderList, so a batch-pay list comes back in
     * the order-list shape.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<MarketOrderList> queryBatchPayList(
            @FieldMap Map<String, Object> params
    );

    /**
     * The four query parameters are appended in declaration order. A null argument drops that
     * parameter from the URL rather than sending an empty value, so a null token sends no token
     * key at all.
     */
    @GET("/apicenter/xcx.do")
    Observable<BaseDataResult<String>> getDictNameByVal(
            @Query("method") String method,
            @Query("code") String code,
            @Query("val") String val,
            @Query("token") String token
    );

    /**
     * Retrofit takes this Content-Type header as the media type of the request and applies it to
     * the body the converter writes from MessageCenterParams, overriding the converter's own type.
     * The reply is a BaseListResult, not BaseDataResult.
     */
    @Headers("Content-Type: application/json")
    @POST("/mobile/messageapi.do")
    Observable<BaseListResult<List<MessageCenterBean>>> getMessageCenterList(@Body MessageCenterParams params);

    /**
     * Observable<String> needs a registered converter that can turn the response body into a
     * String. The caller then gets the reply text with no wrapper at all.
     */
    @Headers("Content-Type: application/json")
    @POST("/mobile/messageapi.do")
    Observable<String> messageStatistics(@Body MessageStatistics messageStatistics);

    /**
     * The same JSON-body pattern as getMessageCenterList, and it reads the same BaseListResult
     * wrapper with MessageTagListBean elements.
     */
    @Headers("Content-Type: application/json")
    @POST("/mobile/messageapi.do")
    Observable<BaseListResult<List<MessageTagListBean>>> getMessageTagList(@Body MessageTagListParams messageTagListParams);

    @Headers("Content-Type: application/json")
    @POST("/mobile/messageapi.do")
    Observable<BaseData> removeMessage(@Body RemoveMessage removeMessage);


    /**
     * A form POST that returns a String payload. addressGetGeo reaches the same xcx path family
     * with a GET and parses a typed Address2GeoResp instead.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> address2Geo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns a String payload. getDeclareInfo reads the declaration back, and submitDeclareInfo
     * returns only the raw wrapper.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<String>> addDeclareInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * IntegralMallBean is the whole body, unwrapped, unlike queryAccount and signin on the same
     * creditmall.dox path.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<IntegralMallBean> queryGoodsList(
            @FieldMap Map<String, Object> params
    );

    /**
     * One IntegralAccountBean inside the wrapper, from creditmall.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<BaseDataResult<IntegralAccountBean>> queryAccount(
            @FieldMap Map<String, Object> params
    );

    /**
     * Like queryGoodsList, the whole body is parsed into one class, IntegralDetailBean, with no
     * BaseDataResult around it.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<IntegralDetailBean> queryRecords(
            @FieldMap Map<String, Object> params
    );

    /**
     * One SigninBean inside the wrapper. signinRules on the same path returns a list of
     * SigninRuleBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<BaseDataResult<SigninBean>> signin(
            @FieldMap Map<String, Object> params
    );

    /**
     * The elements are SigninRuleBean in JSON array order. The List type gives no promise that the
     * payload is non-null or non-empty.
     */
    @FormUrlEncoded
    @POST("/apicenter/creditmall.dox")
    Observable<BaseDataResult<List<SigninRuleBean>>> signinRules(
            @FieldMap Map<String, Object> params
    );

    /**
     * Posts to points.dox and reads MissionResultBean as the whole body.
     */
    @FormUrlEncoded
    @POST("/apicenter/points.dox")
    Observable<MissionResultBean> missonComplete(
            @FieldMap Map<String, Object> params
    );

    /**
     * PointsCenterBean is the whole body. The points.dox calls mix unwrapped and wrapped replies,
     * so each needs its own reading path.
     */
    @FormUrlEncoded
    @POST("/apicenter/points.dox")
    Observable<PointsCenterBean> pointsCenter(
            @FieldMap Map<String, Object> params
    );

    /**
     * Unlike pointsCenter and missonComplete on the same path, this one wraps its list of
     * IntegralOrder in BaseDataResult.
     */
    @FormUrlEncoded
    @POST("/apicenter/points.dox")
    Observable<BaseDataResult<List<IntegralOrder>>> findUserGoodsOrderList(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns the raw wrapper, so the caller gets no typed confirmation from the reminder.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> reminder(
            @FieldMap Map<String, Object> params
    );

    /**
     * Elements are FetchCardPageBean, the only card.dox list here that does not use
     * BillingDetailBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<BaseDataResult<List<FetchCardPageBean>>> fetchCardPackageList(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns the raw wrapper. getPointsMissions on the same path reads a typed
     * PointsMissionsBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/points.dox")
    Observable<BaseDataResult> getPoints(
            @FieldMap Map<String, Object> params
    );

    /**
     * PointsMissionsBean is the whole body, with no BaseDataResult wrapper.
     */
    @FormUrlEncoded
    @POST("/apicenter/points.dox")
    Observable<PointsMissionsBean> getPointsMissions(
            @FieldMap Map<String, Object> params
    );

    /**
     * NumberShareBean is the whole body, read from mobileapi.do.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<NumberShareBean> numShare(
            @FieldMap Map<String, Object> params
    );

    /**
     * A form POST that reads a BaseListResult, the list wrapper the JSON message calls use, rather
     * than BaseDataResult.
     */
    @FormUrlEncoded
    @POST("/mobile/mobileapi.do")
    Observable<BaseListResult<List<OrderImportBean>>> importorderlist(
            @FieldMap Map<String, Object> params
    );

    /**
     * Elements are Order4InvoiceBean. The invoice itself is then created and listed through
     * xcx.dox with createInvoice and invoiceHis.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<Order4InvoiceBean>>> orderList4Invoice(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns the raw wrapper only, like the other write calls on order.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> applyRefund(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns the raw wrapper. payresult on the same path has the same signature, so the map alone
     * tells them apart.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> confirmPay(
            @FieldMap Map<String, Object> params
    );

    /**
     * Posts under the apicenter prefix, while getExpireCoupons and queryCount post to
     * kdquerytools.dox under apiinner. The payload is a String.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdquerytools.dox")
    Observable<BaseDataResult<String>> iskdbestuser(
            @FieldMap Map<String, Object> params
    );

    /**
     * A String payload from the apiinner kdquerytools.dox path. Its text is not parsed any further
     * here.
     */
    @FormUrlEncoded
    @POST("/apiinner/kdquerytools.dox")
    Observable<BaseDataResult<String>> getExpireCoupons(
            @FieldMap Map<String, Object> params
    );

    /**
     * Elements are CabinetAvailibleCom, read from zng.dox, the path findNearZng and queryZngInfo
     * also use.
     */
    @FormUrlEncoded
    @POST("/apicenter/zng.dox")
    Observable<BaseDataResult<List<CabinetAvailibleCom>>> cabinetAvailableCom(
            @FieldMap Map<String, Object> params
    );

    /**
     * DoingListBean is the whole body, not wrapped.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<DoingListBean> doingList(
            @FieldMap Map<String, Object> params
    );

    /**
     * RecognizeBean is the whole body, the class saveAddressBookBatch also reads from kdmkt.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<RecognizeBean> infosplit4Batch(
            @FieldMap Map<String, Object> params
    );

    /**
     * Elements are the nested FeedDetailBean.FeedDetailDataBean, while priceInfo parses the outer
     * FeedDetailBean as the whole body. A change to the nested class affects both calls.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<FeedDetailBean.FeedDetailDataBean>>> intPfpriceV2(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns only the raw wrapper, so any answer from the server has to be read from the
     * wrapper's own members.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> checkstopsent(
            @FieldMap Map<String, Object> params
    );

    /***
     * 心愿件预估价格
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<WishSentPriceBean>> queryWishSentPriceInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns the raw wrapper, while addDeclareInfo on the same path returns a String payload.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> submitDeclareInfo(
            @FieldMap Map<String, Object> params
    );

    /***
     * 开票历史
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<List<InvoiceHistoryBean>>> invoiceHis(
            @FieldMap Map<String, Object> params
    );

    /****
     *  保存提现openid
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult> saveAppCashOutOpenId(
            @FieldMap Map<String, Object> params
    );

    /****
     * app查询是否能提现
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<CashOutBean> withdrawable(
            @FieldMap Map<String, Object> params
    );

    /***
     * 提现
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<String>> withdraw(
            @FieldMap Map<String, Object> params
    );

    /**
     * WechatPayStatus is the whole body. wechatAndAliPayUserState on the same path instead wraps
     * an OnlinePayStatusBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<WechatPayStatus> wechatpayUserState(
            @FieldMap Map<String, Object> params
    );

    /**
     * One WechatPaySign inside the wrapper, read from xcx.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<WechatPaySign>> wechatPayOpenSign(
            @FieldMap Map<String, Object> params
    );

    /**
     * ZngBoxBean is the whole body, read from zng.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/zng.dox")
    Observable<ZngBoxBean> queryZngInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * CouponBean is the whole body, unlike the wrapped coupon lists on the same card.dox path.
     */
    @FormUrlEncoded
    @POST("/apicenter/card.dox")
    Observable<CouponBean> sendActivityCoupon(
            @FieldMap Map<String, Object> params
    );

    /**
     * Same signature and path as confirmPay, so only the caller's map separates the two.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult> payresult(
            @FieldMap Map<String, Object> params
    );

    /**
     * redDotInfo and setRedDotReadFlag share path, form type and response type, so setting the
     * flag also returns a RedDotBean the caller can read.
     */
    @FormUrlEncoded
    @POST("/apicenter/reddot.dox")
    Observable<BaseDataResult<RedDotBean>> redDotInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Identical to redDotInfo except in name. The map alone decides whether the server marks the
     * flag as read.
     */
    @FormUrlEncoded
    @POST("/apicenter/reddot.dox")
    Observable<BaseDataResult<RedDotBean>> setRedDotReadFlag(
            @FieldMap Map<String, Object> params
    );

    /**
     * 生鲜品类配置
     *
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<FreshGoodsInfoResp>> freshCargoConfig(
            @FieldMap Map<String, Object> params
    );

    /***
     * 生鲜快递品牌
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<List<CompanyListRsp>>> freshExpressBrand(
            @FieldMap Map<String, Object> params
    );

    /******
     * 生鲜运费预估
     * @param params
     * @return
     */

    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<FreshPreFeedRsp>> freshPrePrice(
            @FieldMap Map<String, Object> params
    );

    /**
     * Elements are SubmitOrderRsp. Like the other order submits, the reply is a list even when the
     * form carries one order.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<List<SubmitOrderRsp>>> submitJalviBexOrder(
            @FieldMap Map<String, Object> params
    );

    /**
     * Elements are CabinetNearBean, read from zng.dox like cabinetAvailableCom.
     */
    @FormUrlEncoded
    @POST("/apicenter/zng.dox")
    Observable<BaseDataResult<List<CabinetNearBean>>> findNearZng(
            @FieldMap Map<String, Object> params
    );

    /**
     * The only call under the /courier prefix. It returns the raw wrapper.
     */
    @FormUrlEncoded
    @POST("/courier/courier.do")
    Observable<BaseDataResult> inviteCourierEnter(
            @FieldMap Map<String, Object> params
    );

    /**
     * BatchMarketOrderBean is the whole body, not a wrapped list.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BatchMarketOrderBean> submitBatchOrder(
            @FieldMap Map<String, Object> params
    );

    /**
     * The first argument is sent as the method query value despite its name. A null address drops
     * that parameter from the URL rather than sending an empty one.
     */
    @GET("/apicenter/xcx.do")
    Observable<Address2GeoResp> addressGetGeo(
            @Query("method") String addressGetGeo,
            @Query("address") String address
    );
    /**
     * Takes no arguments: the method is fixed in the path's query string, so every call sends the
     * same URL.
     */
    @GET("/apicenter/kdquerytools.do?method=queryExchangeRate")
    Observable<BaseDataResult<ExchangeRateBean>> getExchangeRate();

    /**
     * The fixed appType and platform values come from the path, and Retrofit appends position
     * after them. A null position omits it.
     */
    @GET("/advertisement/notice/list?appType=PERSONAL&platform=APP")
    Observable<BaseDataResult<NoticeBean>> getNotice(
            @Query("position") String position);

    // ---- Requests the screens make under these names. Like the posts above, the form built by
    // ReqParamsHelper carries the server method; the dictionary lookups are GETs with method,
    // dictCode and dictVal.

    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<String>> dictItemNameByCodeAndVal(@Query("method") String method,
                                                                @Query("dictCode") String dictCode,
                                                                @Query("dictVal") String dictVal);

    /**
     * Same path and query names as dictItemNameByCodeAndVal and getSentLabelList. The server reply
     * is the same kind of lookup, and this method parses it as a PayConfigBean.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<PayConfigBean>> payConfig(@Query("method") String method,
                                                        @Query("dictCode") String dictCode,
                                                        @Query("dictVal") String dictVal);

    /**
     * Parses the same dictionary lookup as a list of SendLabelBean. A null dictVal leaves that
     * parameter out of the URL.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<List<SendLabelBean>>> getSentLabelList(@Query("method") String method,
                                                                     @Query("dictCode") String dictCode,
                                                                     @Query("dictVal") String dictVal);

    /**
     * Sends only method and dictVal, with no dictCode, and reads a String payload.
     */
    @GET("/apicenter/kdmkt.do")
    Observable<BaseDataResult<String>> queryDictNameByVal(@Query("method") String method,
                                                          @Query("dictVal") String dictVal);

    /**
     * Posts under the apicenter kdquerytools.dox path. The elements are QueryFooterAdsBean.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdquerytools.dox")
    Observable<BaseDataResult<List<QueryFooterAdsBean>>> traceDetailBottomLinks(@FieldMap Map<String, Object> params);

    /**
     * Wraps an OnlinePayStatusBean, while wechatpayUserState on the same path parses
     * WechatPayStatus as the whole body.
     */
    @FormUrlEncoded
    @POST("/apicenter/xcx.dox")
    Observable<BaseDataResult<OnlinePayStatusBean>> wechatAndAliPayUserState(@FieldMap Map<String, Object> params);

    /**
     * A single AvailableBatchCompListBean inside the wrapper, not a list of companies.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<AvailableBatchCompListBean>> availableBatchCompList(@FieldMap Map<String, Object> params);

    /**
     * Reads the same AllCompanyBean list as availableCom4Brand, but inside
     * CompanyListWithVipInfoDataResult, so callers read the list through that wrapper rather than
     * BaseDataResult.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<CompanyListWithVipInfoDataResult<List<AllCompanyBean>>> availableCom4BrandWithVip(@FieldMap Map<String, Object> params);

    /**
     * One CheckReturnAddressBean inside the wrapper, from order.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<CheckReturnAddressBean>> checkElecReturnAddress(@FieldMap Map<String, Object> params);

    /**
     * One OfficeOrderBillBean inside the wrapper, from order.dox.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<OfficeOrderBillBean>> getOfficeOrderBillInfo(@FieldMap Map<String, Object> params);

    /**
     * The payload is a String. Its contents pass to the caller unparsed.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<String>> queryAlipaysign(@FieldMap Map<String, Object> params);

    /**
     * The payload is typed as Object, so its runtime class depends on the converter, and callers
     * have to inspect or cast it before use.
     */
    @FormUrlEncoded
    @POST("/apicenter/order.dox")
    Observable<BaseDataResult<Object>> submitOrder(@FieldMap Map<String, Object> params);

    /**
     * Reads CitySendGotTimeBean from kdmkt.dox, separate from the DispatchGotTimeBean that
     * queryDoorTimeList reads from the same path.
     */
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox")
    Observable<BaseDataResult<CitySendGotTimeBean>> queryCityDoorTime(@FieldMap Map<String, Object> params);

    /**
     * A GET on vipcard.dox whose map becomes URL-encoded query parameters. A null map throws
     * IllegalArgumentException.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<List<MemberHistoryBean>>> getMemberHistory(@QueryMap Map<String, Object> params);

    /**
     * Same path as getMemberHistory and the calls below it. Only the query map and the declared
     * payload, one MemberInfoBean, differ.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<MemberInfoBean>> getMemberInfo(@QueryMap Map<String, Object> params);

    /**
     * Reads an InviteMemberParamBean from the same vipcard.dox GET, selected by the query map.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<InviteMemberParamBean>> getShareMemberParam(@QueryMap Map<String, Object> params);

    /**
     * Reads OrderPayInfoBean inside BaseDataResult, while payinfoV2 parses the same class as the
     * whole body.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<OrderPayInfoBean>> openMember(@QueryMap Map<String, Object> params);

    /**
     * Returns one VipStatusBean. Like the other vipcard.dox calls, its parameters travel in the
     * URL query, not in a form body.
     */
    @GET("/apicenter/vipcard.dox")
    Observable<BaseDataResult<VipStatusBean>> vipPayStatus(@QueryMap Map<String, Object> params);
}
