/*
 * Two static entry points each build a request through RxMartinHttp, move it onto the library's
 * schedulers with Transformer, and handle the reply in an anonymous CommonObserver whose onSuccess
 * casts the body and hands it to a local handleResult. loadAdsData turns the ad slot lists into
 * cache entries: most slots store a value or clear it when the server sends none, but the home,
 * global, courier-list and order-detail pop slots keep their earlier value when absent.
 * loadAdsConfig writes splash source config into AppDataCache and copies per-source ids into
 * static AdConstants fields. Neither method returns anything, so callers see results only through
 * the caches and the posted events.
 */
package com.Dornemex.Express.api;

import com.Dornemex.Express.api.service.AdsApiService;
import com.Dornemex.Express.constants.AdConstants;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.model.GlobalPopAdsEvent;
import com.Dornemex.Express.event.HomePopAdsEvent;
import com.Dornemex.Express.model.MallEntryListBean;
import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.datacache.AdsPrefs;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.ads.AdsConfigDataBean;
import com.Dornemex.Express.pojo.resp.ads.AdsConfigPositionBean;
import com.Dornemex.Express.pojo.resp.ads.AdsDataBean;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.eltara.util.AppContext;
import com.eltara.util.log.LogHelper;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches ad slots and ad-source config and spreads them into AdsCache, AppDataCache, GolbalCache
 * and AdConstants. It posts EventBus events where a screen has to refresh.
 */
public class AdsApi {

    /**
     * 加载各广告位数据并写入缓存
     *
     * @param tag 网络请求的Tag
     */
    public static void loadAdsData(String tag, int type, String userId, int levelMin, int levelMax) {
        // type, userId, levelMin and levelMax go to getAPIAdsData unchanged; nothing here
        // validates them or the range between the two levels.
        RxMartinHttp.createApi(AdsApiService.class).getAPIAdsData(type, userId, levelMin, levelMax)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object responseBody) {
                        // The raw cast only checks for BaseDataResult; that getData holds an
                        // AdsDataBean is assumed from the service declaration, not checked.
                        handleResult((BaseDataResult) responseBody);
                    }

                    @Override
                    protected String setTag() {
                        // Returning the caller's tag lets the http library identify this request
                        // by that tag.
                        return tag;
                    }

                    protected void handleResult(BaseDataResult<AdsDataBean> result) {
                        // Only a successful reply with data touches any cache; a failed or empty
                        // reply leaves every slot as the previous load left it.
                        if (result.isSuccess() && null != result.getData()) {
                            AdsDataBean adsDataBean = result.getData();
                            // A present splash activity is saved; an absent one is removed under
                            // the key "splash_activity" so an old splash ad does not outlive the
                            // server's choice.
                            if (null != adsDataBean.getActivity()) {
                                AdsCache.getInstance().saveSplashAds(adsDataBean.getActivity());
                            } else {
                                AdsCache.getInstance().removeByKey("splash_activity");
                            }

                            if (null != adsDataBean.getAdshongbao()) {
                                AdsCache.getInstance().saveRedPacketAds(adsDataBean.getAdshongbao());
                            } else {
                                AdsCache.getInstance().removeByKey("AdsRedPacket");
                            }

                            // Both fields take the server value directly, so a null list clears
                            // them; adsHomePage keeps the raw NativeAds list, while the event
                            // below carries wrapped copies.
                            GolbalCache.mineDyanmicAds = adsDataBean.getAdsoptionsarray();
                            GolbalCache.adsHomePage = adsDataBean.getAdsapp_home_banner();
                            // The banner event is posted only for at least one item; an empty list
                            // still replaces adsHomePage but posts nothing, so the home page is
                            // not told to refresh.
                            if (null != adsDataBean.getAdsapp_home_banner() && adsDataBean.getAdsapp_home_banner().size() > 0) {
                                //通知首页更新Banner
                                MallEntryListBean mallEntryListBean = new MallEntryListBean();
                                // Pre-sized to the slot's size, with each NativeAds wrapped in a
                                // NativeAdBanner in server order.
                                List<NativeAdBanner> adsEntries = new ArrayList<>(adsDataBean.getAdsapp_home_banner().size());
                                for (NativeAds ads : adsDataBean.getAdsapp_home_banner()) {
                                    adsEntries.add(new NativeAdBanner(ads));
                                }
                                mallEntryListBean.setEntries(adsEntries);
                                // Posted on the default EventBus; subscribers receive the
                                // MallEntryListBean and read its entries.
                                EventBus.getDefault().post(mallEntryListBean);
                            }
                            // Same pattern for the query, courier-around, integral-mall,
                            // pay-result and mine-list slots: a non-empty list becomes a wrapped
                            // list, while null or empty sets the field to null, so readers must
                            // null-check instead of testing for emptiness.
                            if (null != adsDataBean.getAdsqueryresult() && adsDataBean.getAdsqueryresult().size() > 0) {
                                List<NativeAdBanner> adsEntries = new ArrayList<>(adsDataBean.getAdsqueryresult().size());
                                for (NativeAds ads : adsDataBean.getAdsqueryresult()) {
                                    adsEntries.add(new NativeAdBanner(ads));
                                }
                                GolbalCache.adsQueryResult = adsEntries;
                            } else {
                                GolbalCache.adsQueryResult = null;
                            }

                            // The adsoptimizationsend slot is stored as adsCourierAround.
                            if (null != adsDataBean.getAdsoptimizationsend() && adsDataBean.getAdsoptimizationsend().size() > 0) {
                                List<NativeAdBanner> adsEntries = new ArrayList<>(adsDataBean.getAdsoptimizationsend().size());
                                for (NativeAds ads : adsDataBean.getAdsoptimizationsend()) {
                                    adsEntries.add(new NativeAdBanner(ads));
                                }
                                GolbalCache.adsCourierAround = adsEntries;
                            } else {
                                GolbalCache.adsCourierAround = null;
                            }
                            if (null != adsDataBean.getAdsadsintegralmall() && adsDataBean.getAdsadsintegralmall().size() > 0) {
                                List<NativeAdBanner> adsEntries = new ArrayList<>(adsDataBean.getAdsadsintegralmall().size());
                                for (NativeAds ads : adsDataBean.getAdsadsintegralmall()) {
                                    adsEntries.add(new NativeAdBanner(ads));
                                }
                                GolbalCache.adsIntegralMall = adsEntries;
                            } else {
                                GolbalCache.adsIntegralMall = null;
                            }
                            // Only the first element of adsimportant is used; with no items
                            // adsHomePop keeps what an earlier load stored and no event is posted.
                            if (null != adsDataBean.getAdsimportant() && adsDataBean.getAdsimportant().size() > 0) {
                                GolbalCache.adsHomePop = adsDataBean.getAdsimportant().get(0);
                                // HomePopAdsEvent carries no data, so adsHomePop has to be set
                                // before the post for subscribers to read the new ad.
                                EventBus.getDefault().post(new HomePopAdsEvent());
                            }
                            if (null != adsDataBean.getAdsglobalinform() && adsDataBean.getAdsglobalinform().size() > 0) {
                                GolbalCache.adsGlobalPop = adsDataBean.getAdsglobalinform().get(0);
                                // Same order as the home pop: GolbalCache.adsGlobalPop is written
                                // first because GlobalPopAdsEvent carries nothing.
                                EventBus.getDefault().post(new GlobalPopAdsEvent());
                            }
                            if (null != adsDataBean.getAdscourierlistpop() && adsDataBean.getAdscourierlistpop().size() > 0) {
                                //预加载附近快递员弹窗图片
                                GolbalCache.adsCourlierListPop = adsDataBean.getAdscourierlistpop().get(0);
                                // A null LoadCallback means nobody learns whether the background
                                // image preload worked; it only warms the loader for when the
                                // popup shows.
                                ImageLoader.preload(AppContext.getContext(), GolbalCache.adsCourlierListPop.getBgimage(), (LoadCallback) null);
                            }
                            if (null != adsDataBean.getAdsorderdetailpop() && adsDataBean.getAdsorderdetailpop().size() > 0) {
                                //预加载订单详情页弹窗图片
                                GolbalCache.adsOrderDetailPop = adsDataBean.getAdsorderdetailpop().get(0);
                                ImageLoader.preload(AppContext.getContext(), GolbalCache.adsOrderDetailPop.getBgimage(), (LoadCallback) null);
                            }
                            // Unlike the pop slots, these two fields take the first element or
                            // null, so they clear when the server sends no items.
                            GolbalCache.mOrderBannerNativeAds = null != adsDataBean.getAdsorderdetailbanner() && adsDataBean.getAdsorderdetailbanner().size() > 0 ? adsDataBean.getAdsorderdetailbanner().get(0) : null;
                            GolbalCache.mFWImgNativeAd = null != adsDataBean.getAdsorderdetailbubble() && adsDataBean.getAdsorderdetailbubble().size() > 0 ? adsDataBean.getAdsorderdetailbubble().get(0) : null;

                            // Pay-result banners are wrapped like the query slot and set to null
                            // when absent.
                            if (null != adsDataBean.getAdspayresult() && adsDataBean.getAdspayresult().size() > 0) {
                                List<NativeAdBanner> adsEntries = new ArrayList<>(adsDataBean.getAdspayresult().size());
                                for (NativeAds ads : adsDataBean.getAdspayresult()) {
                                    adsEntries.add(new NativeAdBanner(ads));
                                }
                                GolbalCache.adsPayResultBanner = adsEntries;
                            } else {
                                GolbalCache.adsPayResultBanner = null;
                            }

                            //我的页面Banner
                            if (null != adsDataBean.getAdsminebanner() && adsDataBean.getAdsminebanner().size() > 0) {
                                // Only the first mine-page banner is kept in AdsCache; an absent
                                // or empty list clears the saved one.
                                AdsCache.getInstance().saveAdsMineBanner(adsDataBean.getAdsminebanner().get(0));
                            } else {
                                AdsCache.getInstance().clearAdsMineBanner();
                            }

                            // The full mine list is wrapped into GolbalCache.adsMinBanner, apart
                            // from the single AdsCache banner above.
                            if (null != adsDataBean.getAdsminelistbanner() && adsDataBean.getAdsminelistbanner().size() > 0) {
                                List<NativeAdBanner> minBanner = new ArrayList<>(adsDataBean.getAdsminelistbanner().size());
                                for (NativeAds ads : adsDataBean.getAdsminelistbanner()) {
                                    minBanner.add(new NativeAdBanner(ads));
                                }
                                GolbalCache.adsMinBanner = minBanner;
                            } else {
                                GolbalCache.adsMinBanner = null;
                            }

                            //我的常用快递员Banner
                            if (null != adsDataBean.getAdsmycouriersbanner() && adsDataBean.getAdsmycouriersbanner().size() > 0) {
                                // My-couriers banner follows the mine banner rule: first element
                                // saved, otherwise cleared.
                                AdsCache.getInstance().saveMyCouriersBanner(adsDataBean.getAdsmycouriersbanner().get(0));
                            } else {
                                AdsCache.getInstance().clearMyCouriersBanner();
                            }

                            //闪屏广告展示多久后再次加载
                            AdsPrefs.getInstance().setSplashShowAgainTime(adsDataBean.getAdShowAgainTime());

                            //首页广告banner轮播间隔
                            GolbalCache.appRotationInterval = adsDataBean.getAppRotationInterval();

                        }
                    }

                    // Failures are dropped silently; the caches keep their earlier contents.
                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * 加载广告配置信息
     *
     * @param tag 网络请求的Tag
     */
    public static void loadAdsConfig(String tag) {
        // The platform is always sent as "android" together with the app's version code, so the
        // server can answer with config for this build.
        RxMartinHttp.createApi(AdsApiService.class).getConfigAdData("android", DeviceInfo2.getVersionCode(AppContext.getContext()))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onSuccess(Object responseBody) {
                        handleResult((BaseDataResult) responseBody);
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    protected void handleResult(BaseDataResult<AdsConfigDataBean> result) {
                        // Any missing part of the reply only logs an error; earlier config stays
                        // in place.
                        if (null != result && result.isSuccess() && null != result.getData()) {
                            AdsConfigDataBean adsConfigDataBean = result.getData();
                            // With no adData the splash list is reset to empty and the method
                            // returns before the timeout, DETAIL, GUANGDIANTONG and MEISHU values
                            // are touched, so those keep earlier values.
                            if (adsConfigDataBean.getAdData() == null) {
                                LogHelper.logError("adsConfigDataBean data error");
                                AppDataCache.getInstance().saveCoopenData(new ArrayList<>());
                                return;
                            }
                            //保存开屏广告的总超时时间
                            AppDataCache.getInstance().setCoopenDataTime(adsConfigDataBean.getTotalTimeout());
                            // An empty list is saved rather than null when COOPEN is missing or
                            // empty, so readers always get a list from this path.
                            if (null != adsConfigDataBean.getAdData().getCOOPEN() && adsConfigDataBean.getAdData().getCOOPEN().size() > 0) {
                                AppDataCache.getInstance().saveCoopenData(adsConfigDataBean.getAdData().getCOOPEN());
                            } else {
                                AppDataCache.getInstance().saveCoopenData(new ArrayList<>());
                            }

                            // DETAIL is copied as sent, including null.
                            AdConstants.detail = adsConfigDataBean.getAdData().getDETAIL();

                            // Only HOMEFUN entries whose source type matches "GUANGDIANTONG"
                            // ignoring case are kept; with several matches the last wins, and with
                            // none the earlier ids stay. Calling equalsIgnoreCase on the literal
                            // makes a null source type just fail to match.
                            if (null != adsConfigDataBean.getAdData().getHOMEFUN() && adsConfigDataBean.getAdData().getHOMEFUN().size() > 0) {
                                for (AdsConfigPositionBean item : adsConfigDataBean.getAdData().getHOMEFUN()) {
                                    //只保存广点通的配置
                                    if ("GUANGDIANTONG".equalsIgnoreCase(item.getSourceType())) {
                                        AdConstants.gdtAppId = item.getAppId();
                                        AdConstants.gdtAdId = item.getAdId();
                                    }
                                }
                            }

                            // Same rule for RED entries with the source type "MEISHU".
                            if (null != adsConfigDataBean.getAdData().getRED() && adsConfigDataBean.getAdData().getRED().size() > 0) {
                                for (AdsConfigPositionBean item : adsConfigDataBean.getAdData().getRED()) {
                                    //只保存美数的配置
                                    if ("MEISHU".equalsIgnoreCase(item.getSourceType())) {
                                        AdConstants.meishuAppId = item.getAppId();
                                        AdConstants.meishuAdId = item.getAdId();
                                    }
                                }
                            }
                        } else {
                            LogHelper.logError("adsConfigDataBean data error");
                        }
                    }

                    // Network failures are dropped without logging, leaving the earlier config in
                    // place.
                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }
}
