/*
 * Fetches ad configuration and ad content from AdsApi and writes the results into shared static
 * holders: DataCache, AdConstants, GolbalCache, AdsCacheManager and AdsShowTimeStore.
 * loadAdsConfig stores splash positions, a timeout and app and ad ids. loadAds caches each ad slot
 * and posts EventBus events so listeners can refresh. It then reconciles per-ad show-count records
 * against the flow-layer config in the response. That last step reads GolbalCache lists assigned
 * earlier in the same callback, so those assignments must stay ahead of it. Request errors are
 * ignored in both methods and leave the caches unchanged.
 */
package com.Dornemex.Express.api;

import com.Dornemex.Express.constants.AdConstants;
import com.Dornemex.Express.api.service.AdsApi;
import com.Dornemex.Express.event.MallItemListEvent;
import com.Dornemex.Express.event.GlobalInformAdsEvent;
import com.Dornemex.Express.event.HomePopAdsEvent;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.module.datacache.AdsCacheManager;
import com.Dornemex.Express.module.datacache.AdsShowTimeStore;
import com.Dornemex.Express.module.datacache.DataCache;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.mall.entry.model.BannerAdInfo;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.AdsShowTimeBean;
import com.Dornemex.Express.pojo.resp.FlowLayerBean;
import com.Dornemex.Express.pojo.resp.ads.AdsConfigDataBean;
import com.Dornemex.Express.pojo.resp.ads.AdsConfigPositionBean;
import com.Dornemex.Express.pojo.resp.ads.AdsDataBean;
import com.Dornemex.Express.util.DeviceInfo;
import com.eltara.utils.ContextUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;
import device.rom.DeviceBrand;
import com.eltara.utils.log.LogUtils;
import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds only static methods, and neither returns a value: results are written to shared static
 * holders, so callers read those holders or listen for the posted events once the request
 * completes.
 */
public class AdsLoader {

    /**
     * Requests the ad-slot configuration for this platform and app version code. The tag reaches
     * the observer through setTag. Results land in DataCache and AdConstants.
     */
    public static void loadAdsConfig(String tag) {
        // The brand parameter stays empty unless both DeviceBrand checks pass, in which case a
        // fixed brand string is sent instead.
        String brand = "";
        if (DeviceBrand.isSpecialRom() && DeviceBrand.isBrandMatch()) {
            brand = "xiaomi";
        }

        // Builds the request from the AdsApi interface, applies the library's scheduler switch to
        // the observable, and subscribes with an anonymous observer that handles the outcome.
        RxMartinHttp.createApi(AdsApi.class)
                .getAdsConfig("android", DeviceInfo.getVersionCode(ContextUtils.getContext()), brand)
                .compose(Transformer.<BaseDataResult<AdsConfigDataBean>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<AdsConfigDataBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<AdsConfigDataBean> adsConfigDataBeanBaseDataResult) {
                        // A null result, a failed result or missing data exits with only a
                        // warning, so positions, timeout and ids from any earlier load stay in
                        // place.
                        if (adsConfigDataBeanBaseDataResult == null
                                || !adsConfigDataBeanBaseDataResult.isSuccess()
                                || adsConfigDataBeanBaseDataResult.getData() == null) {
                            LogUtils.logWarningMessage("adsConfigDataBean data error");
                            return;
                        }

                        // Missing ad data is handled differently from the case above: the splash
                        // positions are reset to an empty list, while the timeout and every
                        // AdConstants value keep their earlier values.
                        if (adsConfigDataBeanBaseDataResult.getData().getAdData() == null) {
                            LogUtils.logWarningMessage("adsConfigDataBean data error");
                            DataCache.getInstance().setAdsConfigPositions(new ArrayList<AdsConfigPositionBean>());
                            return;
                        }
                        AdsConfigDataBean adsConfigDataBean = adsConfigDataBeanBaseDataResult.getData();
                        // The total timeout is stored before the slot lists are checked, so it is
                        // updated even when the COOPEN list turns out to be empty.
                        DataCache.getInstance().setCoopenDataTime(adsConfigDataBean.getTotalTimeout());
                        // A null or empty COOPEN list is stored as a new empty list, so this path
                        // never stores null positions.
                        if (adsConfigDataBean.getAdData().getCOOPEN() != null && adsConfigDataBean.getAdData().getCOOPEN().size() > 0) {
                            DataCache.getInstance().setAdsConfigPositions(adsConfigDataBean.getAdData().getCOOPEN());
                        } else {
                            DataCache.getInstance().setAdsConfigPositions(new ArrayList<AdsConfigPositionBean>());
                        }

                        //设置详情广告位 detail ad
                        AdConstants.detail = adsConfigDataBean.getAdData().getDETAIL();

                        // Only entries whose source type equals the literal, ignoring case, set
                        // the first pair of ids. When several entries match, the last one in the
                        // list wins. When none match, the previous ids are kept.
                        if (adsConfigDataBean.getAdData().getHOMEFUN() != null
                                && adsConfigDataBean.getAdData().getHOMEFUN().size() > 0) {
                            for (AdsConfigPositionBean adsConfigPositionBean : adsConfigDataBean.getAdData().getHOMEFUN()) {
                                if ("GUANGDIANTONG".equalsIgnoreCase(adsConfigPositionBean.getSourceType())) {
                                    AdConstants.gdtAppId = adsConfigPositionBean.getAppId();
                                    AdConstants.gdtAdId = adsConfigPositionBean.getAdId();
                                }
                            }
                        }

                        // Runs the same scan over the RED slot with a different source-type
                        // literal and writes the second pair of ids, again with the last match
                        // winning.
                        if (adsConfigDataBean.getAdData().getRED() != null
                                && adsConfigDataBean.getAdData().getRED().size() > 0) {
                            for (AdsConfigPositionBean adsConfigPositionBean : adsConfigDataBean.getAdData().getRED()) {
                                if ("MEISHU".equalsIgnoreCase(adsConfigPositionBean.getSourceType())) {
                                    AdConstants.meishuAppId = adsConfigPositionBean.getAppId();
                                    AdConstants.meishuAdId = adsConfigPositionBean.getAdId();
                                }
                            }
                        }
                    }

                    @Override
                    protected String setTag() {
                        // Returns the tag the caller passed in, so the observer carries the same
                        // identifier the request was started with.
                        return tag;
                    }

                    // Request errors are dropped, so every cache keeps the values it held before
                    // the call.
                    @Override
                    protected void onError(String error) {
                        //啥也不干
                    }
                });

    }


    /**
     * 获取启动页广告  tabBar上的主页运营广告 等信息
     */
    public static void loadAds(String tag,
                               int type,
                               String bustype,
                               int app,
                               int getAdsapi) {
        // Uses the same brand rule as loadAdsConfig: the value is empty unless both device checks
        // pass.
        String brand = "";
        if (DeviceBrand.isSpecialRom() && DeviceBrand.isBrandMatch()) {
            brand = "xiaomi";
        }
        // The four caller values go to getAds unchanged, in the order type, bustype, app,
        // getAdsapi, followed by the brand.
        RxMartinHttp.createApi(AdsApi.class).getAds(type, bustype, app, getAdsapi, brand)
                .compose(Transformer.<BaseDataResult<AdsDataBean>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<AdsDataBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<AdsDataBean> baseResponse) {
                        // Only a successful result updates anything. A failed result leaves all
                        // caches untouched and posts no events.
                        if (baseResponse.isSuccess()) {
                            AdsDataBean adsDataBean = baseResponse.getData();
                            // Keeps this response's splash ad so the show-time step below can
                            // match its position against the flow-layer config. It stays null when
                            // the response carries no splash ad.
                            NativeAds nativeAdsSplash = null;

                            //启动页广告 缓存一份 预先加载
                            if (adsDataBean.getActivity() != null) {
                                AdsCacheManager.getInstance().saveSplashAds(adsDataBean.getActivity());
                                nativeAdsSplash=adsDataBean.getActivity();
                            } else {
                                // Without a splash ad, the stored splash entry is removed by key
                                // rather than left over from an earlier response.
                                AdsCacheManager.getInstance().removeAdsKey("splash_activity");
                            }

                            //红包 缓存一份 预先加载
                            if (adsDataBean.getAdshongbao() != null) {
                                AdsCacheManager.getInstance().saveRedPacketAds(adsDataBean.getAdshongbao());
                            } else {
                                // The red-packet cache follows the same rule: save when present,
                                // otherwise remove by key.
                                AdsCacheManager.getInstance().removeAdsKey("AdsRedPacket");
                            }

                            //我的常用功能 缓存一份 预先加载
                            GolbalCache.mineDyanmicAds = adsDataBean.getAdsoptionsarray();

                            //首页运营广告  缓存一份 预先加载
                            GolbalCache.adsHomePage = adsDataBean.getAdsapp_home_banner();

                            //查询结果页广告
                            if (adsDataBean.getAdsqueryresult() != null && adsDataBean.getAdsqueryresult().size() > 0) {
                                // Each NativeAds is wrapped in a NativeAdBanner. A null or empty
                                // list sets the cache to null, not to an empty list.
                                List<NativeAdBanner> adInfoAdListBean = new ArrayList(adsDataBean.getAdsqueryresult().size());
                                for (NativeAds adListBean : adsDataBean.getAdsqueryresult()) {
                                    NativeAdBanner adInfo = new NativeAdBanner(adListBean);
                                    adInfoAdListBean.add(adInfo);
                                }
                                GolbalCache.adsQueryResult = adInfoAdListBean;
                            } else {
                                GolbalCache.adsQueryResult = null;
                            }

                            //寄件州轮播
                            if (adsDataBean.getAdsoptimizationsend() != null && adsDataBean.getAdsoptimizationsend().size() > 0) {
                                // Uses the same wrapping as the query-result list. A null or empty
                                // list sets this cache to null.
                                List<NativeAdBanner> adInfoAdListBean = new ArrayList(adsDataBean.getAdsoptimizationsend().size());
                                for (NativeAds adListBean : adsDataBean.getAdsoptimizationsend()) {
                                    NativeAdBanner adInfo = new NativeAdBanner(adListBean);
                                    adInfoAdListBean.add(adInfo);
                                }
                                GolbalCache.adsCourierAround = adInfoAdListBean;
                            } else {
                                GolbalCache.adsCourierAround = null;
                            }

                            //积分  banner 广告
                            if (adsDataBean.getAdsadsintegralmall() != null && adsDataBean.getAdsadsintegralmall().size() > 0) {
                                // The points-mall banner list is wrapped by the same rule, with
                                // null for a missing or empty list.
                                List<NativeAdBanner> adInfoAdListBean = new ArrayList(adsDataBean.getAdsadsintegralmall().size());
                                for (NativeAds adListBean : adsDataBean.getAdsadsintegralmall()) {
                                    NativeAdBanner adInfo = new NativeAdBanner(adListBean);
                                    adInfoAdListBean.add(adInfo);
                                }
                                GolbalCache.adsIntegralMall = adInfoAdListBean;
                            } else {
                                GolbalCache.adsIntegralMall = null;
                            }

                            //首页优惠券占位广告
                            if (adsDataBean.getAdsapp_homepage_ticket_pop() != null && adsDataBean.getAdsapp_homepage_ticket_pop().size() > 0) {
                                // The coupon list is stored as received, without wrapping. If it
                                // is null or empty, the earlier value stays.
                                GolbalCache.adsListHomeCoupon = adsDataBean.getAdsapp_homepage_ticket_pop();

                                // With a coupon list present, the first home pop-up ad is stored
                                // here before the event is posted, so listeners reading
                                // GolbalCache see both values.
                                if(adsDataBean.getAdsindex_pop()!=null&&adsDataBean.getAdsindex_pop().size()>0){
                                    GolbalCache.adsHomePop=adsDataBean.getAdsindex_pop().get(0);
                                }
                                //EventBus更新首页占位广告
                                EventBus.getDefault().post(new HomePopAdsEvent());
                            }

                            // Stores the first home pop-up ad again when present. Here the event
                            // is posted only if no coupon list arrived, so each response posts at
                            // most one HomePopAdsEvent. Example: no coupons and two pop-ups posts
                            // once from this block. One coupon and two pop-ups posts once from the
                            // block above.
                            if (adsDataBean.getAdsindex_pop() != null && adsDataBean.getAdsindex_pop().size() > 0) {
                                //首页弹框广告 数据
                                GolbalCache.adsHomePop = adsDataBean.getAdsindex_pop().get(0);
                                //EventBus更新首页占位广告
                                if(adsDataBean.getAdsapp_homepage_ticket_pop()==null||adsDataBean.getAdsapp_homepage_ticket_pop().isEmpty()){
                                    EventBus.getDefault().post(new HomePopAdsEvent());
                                }

                            }

                            //公告弹窗广告
                            if (adsDataBean.getAdsglobalinform() != null && adsDataBean.getAdsglobalinform().size() > 0) {
                                // Only the first global-inform ad is kept. If the list is null or
                                // empty, the previous value remains and no event is posted.
                                GolbalCache.adsGlobalPop = adsDataBean.getAdsglobalinform().get(0);
                                EventBus.getDefault().post(new GlobalInformAdsEvent());
                            }

                            //小哥弹窗广告
                            if (adsDataBean.getAdscourierlistpop() != null && adsDataBean.getAdscourierlistpop().size() > 0) {
                                // Keeps the first courier pop-up ad and preloads its background
                                // image. An absent list leaves the earlier ad in place, unlike the
                                // order-detail banner and bubble below, which are reset to null
                                // first.
                                GolbalCache.adsCourlierListPop = adsDataBean.getAdscourierlistpop().get(0);
                                ImageLoader.preload(ContextUtils.getContext(), GolbalCache.adsCourlierListPop.getBgimage(), null);
                            }
                            //订单快递信息页面广告
                            if (adsDataBean.getAdsorderdetailpop() != null && adsDataBean.getAdsorderdetailpop().size() > 0) {
                                // The order-detail pop-up follows the same first-item-and-preload
                                // rule.
                                GolbalCache.adsOrderDetailPop = adsDataBean.getAdsorderdetailpop().get(0);
                                ImageLoader.preload(ContextUtils.getContext(), GolbalCache.adsOrderDetailPop.getBgimage(), null);
                            }
                            //订单快递信息 下方Banner广告
                            GolbalCache.mOrderBannerNativeAds = null;
                            // The banner field is cleared just above, so an empty list leaves it
                            // null rather than holding an older ad.
                            if (adsDataBean.getAdsorderdetailbanner() != null && adsDataBean.getAdsorderdetailbanner().size() > 0) {
                                GolbalCache.mOrderBannerNativeAds = adsDataBean.getAdsorderdetailbanner().get(0);
                            }

                            //订单快递信息 降落伞广告
                            GolbalCache.mFWImgNativeAd = null;
                            // The bubble ad uses the same clear-then-set rule.
                            if (adsDataBean.getAdsorderdetailbubble() != null && adsDataBean.getAdsorderdetailbubble().size() > 0) {
                                GolbalCache.mFWImgNativeAd = adsDataBean.getAdsorderdetailbubble().get(0);
                            }

                            //支付成功页面banner广告
                            if (adsDataBean.getAdspayresult() != null && adsDataBean.getAdspayresult().size() > 0) {
                                // Payment-result banners are wrapped like the query-result list,
                                // with null stored for a missing or empty list.
                                List<NativeAdBanner> adInfoAdListBean = new ArrayList(adsDataBean.getAdspayresult().size());
                                for (NativeAds adListBean : adsDataBean.getAdspayresult()) {
                                    NativeAdBanner adInfo = new NativeAdBanner(adListBean);
                                    adInfoAdListBean.add(adInfo);
                                }
                                GolbalCache.adsPayResultBanner = adInfoAdListBean;
                            } else {
                                GolbalCache.adsPayResultBanner = null;
                            }

                            //我的页面--banner广告 tab上面的
                            if (adsDataBean.getAdsminebanner() != null && adsDataBean.getAdsminebanner().size() > 0) {
                                // The mine banner cache gets only the first item, and a missing
                                // list clears it through AdsCacheManager.
                                AdsCacheManager.getInstance().saveAdsMineBanner(
                                        adsDataBean.getAdsminebanner().get(0));
                            } else {
                                AdsCacheManager.getInstance().clearAdsMineBanner();
                            }

                            //我的页面--list Banner广告
                            if (adsDataBean.getAdsminelistbanner() != null && adsDataBean.getAdsminelistbanner().size() > 0) {
                                // Wraps the mine list banners one by one in NativeAdBanner,
                                // keeping the server's order.
                                List<NativeAdBanner> adInfoAdListBean = new ArrayList(adsDataBean.getAdsminelistbanner().size());
                                for (NativeAds adListBean : adsDataBean.getAdsminelistbanner()) {
                                    NativeAdBanner adInfo = new NativeAdBanner(adListBean);
                                    adInfoAdListBean.add(adInfo);
                                }
                                GolbalCache.adsMinBanner = adInfoAdListBean;

                            } else {
                                GolbalCache.adsMinBanner = null;
                            }

                            //我的小哥 banner 广告
                            if (adsDataBean.getAdsmycouriersbanner() != null && adsDataBean.getAdsmycouriersbanner().size() > 0) {
                                // The couriers banner follows the same rule: save the first item
                                // or clear the cache.
                                AdsCacheManager.getInstance().saveMyCouriersBanner(
                                        adsDataBean.getAdsmycouriersbanner().get(0));
                            } else {
                                AdsCacheManager.getInstance().clearMyCouriersBanner();
                            }


                            //更新广告显示时间
                            boolean showTimeUpdated1 = false;
                            // The three flags record whether the loop handled the splash,
                            // query-result and home-page groups. Any group whose flag stays false
                            // has its records set to null after the loop.
                            boolean showTimeUpdated2 = false;
                            boolean showTimeUpdated3 = false;

                            // Each flow-layer entry carries a location, an available switch and a
                            // show count that is restored when the date changes. With no list, no
                            // flag is set and all three groups are cleared below.
                            if (adsDataBean.getFlowLayerConfigList() != null
                                    && adsDataBean.getFlowLayerConfigList().size() > 0) {

                                List<FlowLayerBean> list = adsDataBean.getFlowLayerConfigList();
                                // Each entry is tested against the splash ad, then the
                                // query-result list, then the home-page list. A splash or
                                // query-result match ends that entry's checks through continue, so
                                // one entry updates at most one group.
                                for (FlowLayerBean flowLayerBean : list) {
                                    //开屏页广告
                                    if (nativeAdsSplash != null
                                            && nativeAdsSplash.getPos().equals(flowLayerBean.getLoc())) {

                                        //不可用时清除显示记录并结束
                                        if (flowLayerBean.getAvailable() == 0) {
                                            // The record is set to null, and then the loop moves
                                            // on to the next flow-layer entry.
                                            AdsShowTimeStore.getInstance().saveShowTime(nativeAdsSplash.getId(), null);
                                            continue;
                                        }

                                        // Looks up the stored record by ad id. The branches below
                                        // either create it, adjust it to a changed count, or
                                        // refill it on a new day.
                                        AdsShowTimeBean storeBean = AdsShowTimeStore.getInstance().getShowTime(nativeAdsSplash.getId());
                                        // The flag is set only after the availability check, so a
                                        // disabled splash entry leaves it false and the record is
                                        // cleared again after the loop.
                                        showTimeUpdated1 = true;
                                        // On first sighting, the remaining count starts equal to
                                        // the configured count. For example, showTimes 3 gives
                                        // leftTimes 3 with today's date.
                                        if (storeBean == null) {
                                            AdsShowTimeBean newBean = new AdsShowTimeBean();

                                            newBean.setShowTimes(flowLayerBean.getShowTimes());
                                            newBean.setDate(currentDate());
                                            newBean.setLeftTimes(flowLayerBean.getShowTimes());
                                            newBean.setId(nativeAdsSplash.getId());

                                            AdsShowTimeStore.getInstance()
                                                    .saveShowTime(nativeAdsSplash.getId(), newBean);


                                        } else if (storeBean.getShowTimes() != flowLayerBean.getShowTimes()) {

                                            // The configured count changed, so the remaining count
                                            // moves by the same difference and is clamped at zero.
                                            // Example: stored showTimes 3 and leftTimes 1 with a
                                            // new config of 5 gives diff 2 and leftTimes 3. A new
                                            // config of 1 gives diff -2, leftTimes -1, clamped to
                                            // 0. The stored date is not changed here.
                                            int newLeftTimes = storeBean.getLeftTimes();
                                            int diff = flowLayerBean.getShowTimes() - storeBean.getShowTimes();
                                            newLeftTimes += diff;
                                            if (newLeftTimes < 0) {
                                                newLeftTimes = 0;
                                            }

                                            storeBean.setLeftTimes(newLeftTimes);
                                            storeBean.setShowTimes(flowLayerBean.getShowTimes());

                                            AdsShowTimeStore.getInstance()
                                                    .saveShowTime(nativeAdsSplash.getId(), storeBean);


                                        } else {

                                            // With an unchanged count, the record is refilled to
                                            // the full count only when its stored date differs
                                            // from today's yyyy-MM-dd string. On the same day it
                                            // is left alone and not re-saved.
                                            String currentDate = currentDate();
                                            if (!currentDate.equals(storeBean.getDate())) {
                                                storeBean.setLeftTimes(flowLayerBean.getShowTimes());
                                                storeBean.setShowTimes(flowLayerBean.getShowTimes());
                                                storeBean.setDate(currentDate);

                                                AdsShowTimeStore.getInstance()
                                                        .saveShowTime(nativeAdsSplash.getId(), storeBean);
                                            }

                                        }

                                        // A splash match skips the query-result and home-page
                                        // checks for this entry.
                                        continue;
                                    }


                                    //查询结果页广告
                                    List<NativeAdBanner> adsQueryResultList2 = GolbalCache.adsQueryResult;
                                    // The whole query-result list is treated as one position,
                                    // taken from its first ad. Every ad in the list then gets its
                                    // own record under the same rules as the splash ad.
                                    if (adsQueryResultList2 != null
                                            && !adsQueryResultList2.isEmpty()) {
                                        NativeAds adsQueryResult2 = GolbalCache.adsQueryResult.get(0).getNativeAds();

                                        if (adsQueryResult2.getPos().equals(flowLayerBean.getLoc())) {
                                            for (NativeAdBanner bannerAdInfo2 : GolbalCache.adsQueryResult) {

                                                //不可用时清除显示记录并结束
                                                if (flowLayerBean.getAvailable() == 0) {
                                                    // This continue only moves to the next ad, so a
                                                    // disabled entry clears every ad's record and leaves
                                                    // the flag false.
                                                    AdsShowTimeStore.getInstance().saveShowTime(bannerAdInfo2.getNativeAds().getId(), null);
                                                    continue;
                                                }

                                                NativeAds nativeAds2 = bannerAdInfo2.getNativeAds();
                                                AdsShowTimeBean storeBean2 = AdsShowTimeStore.getInstance().getShowTime(nativeAds2.getId());

                                                showTimeUpdated2 = true;
                                                if (storeBean2 == null) {
                                                    AdsShowTimeBean newBean = new AdsShowTimeBean();
                                                    newBean.setShowTimes(flowLayerBean.getShowTimes());
                                                    newBean.setDate(currentDate());
                                                    newBean.setLeftTimes(flowLayerBean.getShowTimes());
                                                    newBean.setId(nativeAds2.getId());

                                                    AdsShowTimeStore.getInstance()
                                                            .saveShowTime(nativeAds2.getId(), newBean);
                                                } else if (storeBean2.getShowTimes() != flowLayerBean.getShowTimes()) {

                                                    // Applies the same difference-and-clamp rule as the
                                                    // splash branch, one ad at a time.
                                                    int newLeftTimes2 = storeBean2.getLeftTimes();
                                                    int diff2 = flowLayerBean.getShowTimes() - storeBean2.getShowTimes();
                                                    newLeftTimes2 += diff2;
                                                    if (newLeftTimes2 < 0) {
                                                        newLeftTimes2 = 0;
                                                    }

                                                    storeBean2.setLeftTimes(newLeftTimes2);
                                                    storeBean2.setShowTimes(flowLayerBean.getShowTimes());

                                                    AdsShowTimeStore.getInstance()
                                                            .saveShowTime(nativeAds2.getId(), storeBean2);


                                                } else {
                                                    String currentDate2 = currentDate();
                                                    if (!currentDate2.equals(storeBean2.getDate())) {

                                                        storeBean2.setLeftTimes(flowLayerBean.getShowTimes());
                                                        storeBean2.setShowTimes(flowLayerBean.getShowTimes());
                                                        storeBean2.setDate(currentDate2);

                                                        AdsShowTimeStore.getInstance()
                                                                .saveShowTime(nativeAds2.getId(), storeBean2);
                                                    }
                                                }
                                            }

                                            // A query-result match skips the home-page check for
                                            // this entry.
                                            continue;
                                        }
                                    }

                                    // The home-page list also takes its position from its first
                                    // ad.
                                    if (GolbalCache.adsHomePage != null
                                            && !GolbalCache.adsHomePage.isEmpty()
                                            && GolbalCache.adsHomePage.get(0).getPos().equals(flowLayerBean.getLoc())) {

                                        // Unlike the splash and query-result flags, this one is
                                        // set before the available check, so a disabled entry also
                                        // counts as handled once its records are cleared.
                                        showTimeUpdated3 = true;

                                        for (NativeAds nativeAds : GolbalCache.adsHomePage) {

                                            //不可用时清除显示记录并结束
                                            if (flowLayerBean.getAvailable() == 0) {
                                                AdsShowTimeStore.getInstance().saveShowTime(nativeAds.getId(), null);
                                                continue;
                                            }

                                            AdsShowTimeBean storeBean = AdsShowTimeStore.getInstance().getShowTime(nativeAds.getId());
                                            if (storeBean == null) {
                                                AdsShowTimeBean newBean = new AdsShowTimeBean();
                                                newBean.setShowTimes(flowLayerBean.getShowTimes());
                                                newBean.setDate(currentDate());
                                                // Home-page records start one above the configured
                                                // count: showTimes 2 gives leftTimes 3, while
                                                // showTimes itself is stored unchanged.
                                                newBean.setLeftTimes(flowLayerBean.getShowTimes() + 1);
                                                newBean.setId(nativeAds.getId());

                                                AdsShowTimeStore.getInstance()
                                                        .saveShowTime(nativeAds.getId(), newBean);
                                            } else if (storeBean.getShowTimes() != flowLayerBean.getShowTimes()) {

                                                // The difference is computed from the stored values,
                                                // and one is added after the clamp. Example: stored
                                                // showTimes 2 and leftTimes 3 with a new config of 4
                                                // gives diff 2, sum 5, stored as 6. A new config of
                                                // 0 gives diff -2, sum 1, stored as 2.
                                                int newLeftTimes2 = storeBean.getLeftTimes();
                                                int diff2 = flowLayerBean.getShowTimes() - storeBean.getShowTimes();
                                                newLeftTimes2 += diff2;
                                                if (newLeftTimes2 < 0) {
                                                    newLeftTimes2 = 0;
                                                }

                                                storeBean.setLeftTimes(newLeftTimes2 + 1);
                                                storeBean.setShowTimes(flowLayerBean.getShowTimes());

                                                AdsShowTimeStore.getInstance()
                                                        .saveShowTime(nativeAds.getId(), storeBean);


                                            } else {
                                                String currentDate2 = currentDate();
                                                if (!currentDate2.equals(storeBean.getDate())) {
                                                    // A new day refills the count to the configured
                                                    // value plus one, matching the creation branch.
                                                    storeBean.setLeftTimes(flowLayerBean.getShowTimes() + 1);
                                                    storeBean.setShowTimes(flowLayerBean.getShowTimes());
                                                    storeBean.setDate(currentDate2);

                                                    AdsShowTimeStore.getInstance()
                                                            .saveShowTime(nativeAds.getId(), storeBean);
                                                }
                                            }
                                        }
                                    }
                                }

                            }


                            // A splash ad that was unmatched, or whose entry was disabled, has its
                            // record set to null. Nothing happens when the response had no splash
                            // ad.
                            if (!showTimeUpdated1 && nativeAdsSplash != null) {
                                AdsShowTimeStore.getInstance().saveShowTime(nativeAdsSplash.getId(), null);
                            }

                            // Reads the query-result list assigned earlier in this callback, so
                            // the records cleared are those of the ads in the current response.
                            if (!showTimeUpdated2) {
                                //查询结果页广告
                                List<NativeAdBanner> adsQueryResultList2 = GolbalCache.adsQueryResult;
                                if (adsQueryResultList2 != null
                                        && !adsQueryResultList2.isEmpty()) {
                                    for (NativeAdBanner bannerAdInfo2 : GolbalCache.adsQueryResult) {
                                        NativeAds nativeAds2 = bannerAdInfo2.getNativeAds();
                                        AdsShowTimeStore.getInstance().saveShowTime(nativeAds2.getId(), null);
                                    }
                                }
                            }

                            // Clears the home-page ads' records when no flow-layer entry matched
                            // their position.
                            if (!showTimeUpdated3) {
                                if (GolbalCache.adsHomePage != null
                                        && !GolbalCache.adsHomePage.isEmpty()) {
                                    for (NativeAds nativeAds : GolbalCache.adsHomePage) {
                                        AdsShowTimeStore.getInstance().saveShowTime(nativeAds.getId(), null);
                                    }
                                }
                            }


                            //更新首页运营广告图片
                            if (adsDataBean.getAdsapp_home_banner() != null && adsDataBean.getAdsapp_home_banner().size() > 0) {
                                // The home banner event carries BannerAdInfo wrappers, a different
                                // type from the NativeAdBanner wrappers in the cached lists. It is
                                // posted only when the list has items.
                                MallItemListEvent adsBannerEvent = new MallItemListEvent();

                                List<BannerAdInfo> adInfoAdListBean = new ArrayList<>(adsDataBean.getAdsapp_home_banner().size());
                                for (NativeAds adListBean : adsDataBean.getAdsapp_home_banner()) {
                                    BannerAdInfo adInfo = new BannerAdInfo(adListBean);
                                    adInfoAdListBean.add(adInfo);
                                }
                                adsBannerEvent.setItems(adInfoAdListBean);

                                EventBus.getDefault().post(adsBannerEvent);
                            }

                            // The show-again time and rotation interval are copied from every
                            // successful response, whether or not any ad list was present.
                            AdsShowTimeStore.getInstance().setSplashShowAgainTime(adsDataBean.getAdShowAgainTime());
                            GolbalCache.appRotationInterval = adsDataBean.getAppRotationInterval();
                        }

                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String error) {

                    }
                });
    }

    /**
     * Formats the current time as a yyyy-MM-dd string in the default time zone, the value the
     * show-time records compare to detect a new day. A new formatter is built on each call, so no
     * SimpleDateFormat instance, which is not thread-safe, is shared. Any exception yields an
     * empty string.
     */
    private static String currentDate() {
        try {
            final java.util.Date date = new Date();
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            return outputFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }


}
