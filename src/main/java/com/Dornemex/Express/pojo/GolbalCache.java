/*
 * Static, process-wide holders for lists, ad objects and JSON that several screens share while the
 * app runs; nothing here is persisted. Every field is static and mutable, so any code can read or
 * replace it. clear() drops most entries at exit, while the smaller helpers reset one group each.
 * Several lists can be null after clearing: the cacheMyExpressList add methods recreate theirs,
 * but the noticeMyEpxressList helpers simply do nothing when it is null.
 */
package com.Dornemex.Express.pojo;

import android.util.ArrayMap;

import com.Dornemex.Express.module.address.globaladdress.model.CityBean;
import com.Dornemex.Express.module.home.adapter.ExpressItemEntity;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.market.adapter.MarketListItem;
import com.Dornemex.Express.pojo.resp.dianshang.OrderImportBean;
import com.Dornemex.Express.pojo.resp.order.fengcao.CabinetNearBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.MyExpress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 当前程序运行期间的全局变量，应用2次打开间数据无效
 */
public class GolbalCache {

    public static int appRotationInterval = 4000;

    /**
     * 从地址簿清单点击处理订单【判断是否禁用】的地址簿逐条进行区分
     */
    public static ArrayMap<String, AddressBook> batchRecListMap;

    /**
     * 【寄件】 ，【代付人相关，账户余额等信息】
     */
    public static MarketListItem mSendPeopleEntity;

    /**
     * 程序退出时需要清理下
     */
    public static void clear() {

        // Lists are emptied before being nulled, which also empties them for any caller still
        // holding a reference. golbalCacheTitle is reset only inside this branch, so it survives
        // when the bill list is already null.
        if (null != golbalCacheBillList) {
            golbalCacheBillList.clear();
            golbalCacheBillList = null;
            golbalCacheTitle = null;
        }

        if (null != mineDyanmicAds) {
            mineDyanmicAds.clear();
            mineDyanmicAds = null;
        }

        // Private helper; this is its only caller.
        clearCacheDianShangJsonList();

        if (null != mMarketRecPeopleList) {
            mMarketRecPeopleList.clear();
            mMarketRecPeopleList = null;
        }

        // 广告位缓存置空，之后需要重新获取
        adsFeedNative0 = null;
        // Ad slots are dropped by reference only. clear() does not touch adsMinBanner,
        // adsHomePage, adsListHomeCoupon, adsIntegralMall, adsCourierAround, adsQueryResult,
        // adsPayResultBanner, mFWImgNativeAd, mList, mCityList, cacheMyExpressList,
        // noticeMyEpxressList or the WeChat pay JSON.
        adsFeedNative1 = null;
        adsFeedNative2 = null;
        adsFeedNative3 = null;
        adsCourlierListPop = null;
        adsHomePop = null;
        adsOrderDetailPop = null;
        mFetchCardPageBean = null;
        adsMyCuriersBanner = null;
        adsGlobalPop = null;
        mOrderBannerNativeAds = null;
    }

    /**
     * Resets only mFetchCardPageBean, which clear() also resets along with everything else.
     */
    public static void clearCardpageBean() {
        mFetchCardPageBean = null;
    }

    /**
     * 寄件，【享有的，代付人相关，客服列表】
     */
    public static List<MarketListItem> mMarketRecPeopleList;

    /**
     * 寄件，【享有的，商品列表相关】
     */
    public static MarketListItem         mMarketGoods;

    /**
     * Nothing in this class recreates it after clear() nulls it, so readers must handle null.
     */
    public static List<MyExpress> golbalCacheBillList = null;//很可能为空

    public static String golbalCacheTitle = null;

    /**
     * Starts empty. clearMyExpressList nulls it, and either add method recreates it before use.
     */
    public static List<MyExpress> cacheMyExpressList = new ArrayList<>();

    public static List<OrderImportBean> cacheDianShangList = null;


    /**
     * Replaces the contents rather than appending, skipping entities whose getExpress() is null.
     * Example: three entities with the middle one lacking an express leaves two items. Null or
     * empty input leaves an empty list, not null.
     */
    public static void addAllCacheMyExpressList(List<ExpressItemEntity> entityList) {
        if (cacheMyExpressList == null) {
            cacheMyExpressList = new ArrayList<>();
        }

        cacheMyExpressList.clear();

        if (entityList != null && entityList.size() > 0) {
            for (ExpressItemEntity itemEntity : entityList) {
                if (itemEntity.getExpress() == null) {
                    continue;
                }
                GolbalCache.cacheMyExpressList.add(itemEntity.getExpress());
            }
        }
    }

    /**
     * Replace semantics as above; the items are added to this list, and the argument list itself
     * is not kept.
     */
    public static void addAllMyExpressList(List<MyExpress> list) {
        if (cacheMyExpressList == null) {
            cacheMyExpressList = new ArrayList<>();
        }

        cacheMyExpressList.clear();

        if (list == null || list.size() <= 0) {
            return;
        }

        GolbalCache.cacheMyExpressList.addAll(list);
    }

    /**
     * Leaves the field null; the next add call recreates it.
     */
    public static void clearMyExpressList() {
        if (cacheMyExpressList != null) {
            cacheMyExpressList.clear();
            cacheMyExpressList = null;
        }

    }

    // ------- 记录实时导入的电商软件待入编单号的list 数据
    private static void clearCacheDianShangJsonList() {
        if (null != cacheDianShangList) {
            cacheDianShangList.clear();
            cacheDianShangList = null;
        }
    }

    //我的通知页面要展示的物流信息
    public static List<MyExpress> noticeMyEpxressList = new ArrayList<>();

    /**
     * Replaces the contents wholesale; no method here sets this field to null, so the null guard
     * only matters if other code reassigns it.
     */
    public static void addAllNoticeMyExpressList(List<MyExpress> list) {

        if (noticeMyEpxressList != null) {
            noticeMyEpxressList.clear();
            noticeMyEpxressList.addAll(list);
        }
    }

    /**
     * Replaces the whole list with this single item instead of appending.
     */
    public static void addSingleNoticeMyExpress(MyExpress express) {
        if (noticeMyEpxressList != null) {
            noticeMyEpxressList.clear();
            noticeMyEpxressList.add(express);
        }
    }


    /**
     * Empties the list but keeps the instance, unlike clearMyExpressList.
     */
    public static void clearNoticeMyExpressList() {

        if (noticeMyEpxressList != null) {

            noticeMyEpxressList.clear();
        }

    }

    public static MarketListItem mLeaveMessage2Courier;

    // 在广告位获取时保存全局变量
    public static NativeAds adsFeedNative0;
    public static NativeAds adsFeedNative1;
    public static NativeAds adsFeedNative2;
    public static NativeAds adsFeedNative3;
    public static NativeAds adsCourlierListPop;
    public static NativeAds adsHomePop;
    public static NativeAds adsOrderDetailPop;
    //全局弹窗广告
    public static NativeAds adsGlobalPop ;

    //启动时机下发顶部的banner
    public static List<NativeAdBanner> adsMinBanner;

    /**
     * 新的首页下发的动态内容。方便更新调整，包含九宫格，便民服务，优惠券等运营位数据信息
     */
    public static List<NativeAds> adsHomePage;

    /**
     * 首页优惠券占位广告
     */
    public static List<NativeAds> adsListHomeCoupon;
    /**
     * 我的动态内容
     * 包含轮播图和信息流
     */
    public static List<NativeAds> mineDyanmicAds;

    /**
     * 积分商城轮播图
     */
    public static List<NativeAdBanner> adsIntegralMall;

    /**
     * 获取积分兑换代金券配置信息
     */
    public static FetchCardPageBean mFetchCardPageBean;

    /**
     * 我的小区界面轮播图
     */
    public static NativeAds adsMyCuriersBanner;

    public static List<NativeAdBanner> adsCourierAround;

    public static List<NativeAdBanner> adsQueryResult;

    public static List<NativeAdBanner> adsPayResultBanner;

    public static  NativeAds mOrderBannerNativeAds;

    /**
     * 私密借取快递柜搜索列表数据
     */
    public static List<CabinetNearBean> mList;

    /**
     * 工单对话页面缓存
     */
    public static NativeAds mFWImgNativeAd;

    /**
     * 开通工单弹窗所展示的城市信息
     */
    public static List<CityBean> mCityList;

    public static void setLastRequestWeChatPayJson(JSONObject json) {
        mLastRequestWeChatPayJson = json;
    }

    public static JSONObject getLastRequestWeChatPayJson() {
        return mLastRequestWeChatPayJson;
    }

    /**
     * Touched only through the two accessors above and not reset by clear(), so it keeps the last
     * value set until overwritten.
     */
    private static JSONObject mLastRequestWeChatPayJson = null;

    /**
     * The field ends null on every path; a non-empty list is emptied first so that holders of a
     * reference see it empty.
     */
    public static void clearCityBean() {
        if (mCityList == null || mCityList.isEmpty()) {
            mCityList = null;
            return;
        }
        mCityList.clear();
        mCityList = null;
    }
}
