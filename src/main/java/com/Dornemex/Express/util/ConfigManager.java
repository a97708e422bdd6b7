/*
 * Holds remote app configuration and payment state in one lazily created singleton, filled by
 * asynchronous requests and read through plain getters. queryConfig fires five independent
 * requests whose callbacks write feature switches, footer ads, send labels and pay-way config into
 * fields or the cache; until each answers, the getters return their defaults (false, null, or a
 * fallback pay config). Payment status is fetched separately by wechatAndAliPayUserState and
 * combined with the pay-way config in getDefaultPayWay to pick a default method. Failed requests
 * are ignored, so earlier values stay in place.
 */
package com.Dornemex.Express.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.event.EventOneMonthOrdered;
import com.Dornemex.Express.interfaces.RequestCallBack;
import com.Dornemex.Express.module.datacache.MarketSpCache;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.message.ReqParamsHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.SendLabelBean;
import com.Dornemex.Express.pojo.resp.QueryFooterAdsBean;
import com.Dornemex.Express.pojo.resp.pay.OnlinePayStatusBean;
import com.Dornemex.Express.pojo.resp.pay.PayConfigBean;
import com.Dornemex.Express.pojo.resp.pay.PayWayConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eltara.utils.log.LogUtils;
import com.eltara.utils.string.StringUtils;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfigManager {

    /**
     * The outer null check skips locking once the instance exists; the inner check stops a thread
     * that waited on the lock from creating a second one.
     */
    private static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }
    /**
     * Tag for the aspect-ratio log line written in fetchLifeService.
     */
    private final String TAG = getClass().getSimpleName();


    private boolean queryDetailPageCouponSwitch = false;//查询详情页面红包是否显示；true 显示，false 不显示
    private boolean showPostStationSwitch = false;
    private boolean queryDetailPageNightSwitch = false;//查询详情页金刚区域是否显示；true 显示，false 不显示

    private boolean orderListShowOnlineService = false;//订单列表是否显示在线客服入口 true显示，否则不显示

    /**
     * Null until fetchLifeService receives a non-empty list; the same bean objects later get their
     * aspect ratio set as their logos load.
     */
    private List<QueryFooterAdsBean> mListQueryFooterAds;

    /**
     * Read through isOneMonthOrdered, which reports false whenever the account is logged out,
     * whatever this holds.
     */
    private boolean mOneMonthOrdered = false;

    /**
     * 支付方式配置
     */
    private PayConfigBean payConfigBean;

    /**
     * Keeps the server's pay-way config only when it carries at least one payway entry, so an
     * empty or failed answer leaves the previous config, or the fallback from getPayConfigBean, in
     * effect.
     */
    public void queryPayConfig() {

        RxMartinHttp.createApi(MainApiService.class)
                .payConfig("dictItemNameByCodeAndVal", "COMMON_CONFIG", "APP_PAYWAY_CONFIG")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<PayConfigBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<PayConfigBean> result) {
                        if (result != null && result.isSuccess() && result.getData() != null && result.getData().getPayway() != null
                                && result.getData().getPayway().size() > 0) {
                            payConfigBean = result.getData();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return "payConfig";
                    }
                });
    }

    /**
     * Before a usable config arrives, builds a fresh fallback on each call: one PayWayConfig made
     * from an empty string and KDAPP_PAYAFTER, wrapped in a PayConfigBean, so callers never get
     * null.
     */
    public PayConfigBean getPayConfigBean() {
        if (payConfigBean != null) {
            return payConfigBean;
        } else {
            PayWayConfig config = new PayWayConfig("","KDAPP_PAYAFTER");
            List<PayWayConfig> list = new ArrayList<>();
            list.add(config);
            return new PayConfigBean("",list) ;
        }
    }

    public boolean isShowPostStationSwitch() {
        return showPostStationSwitch;
    }

    public boolean isQueryDetailPageCouponSwitch() {
        return queryDetailPageCouponSwitch;
    }


    public boolean isQueryDetailPageNightSwitch() {
        return queryDetailPageNightSwitch;
    }

    /**
     * 查询详情页面红包是否显示true 显示，false 不显示
     */
    public void queryDetailConfig(String tag) {

        //红包开关
        RxMartinHttp.createApi(MainApiService.class)
                .dictItemNameByCodeAndVal("dictItemNameByCodeAndVal",
                        "COMMON_CONFIG", "query_detail_page_coupon_switch")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        if (result.isSuccess()) {
                            // Any successful answer other than exactly "N" turns the switch on,
                            // including null or empty data; only a failed result leaves it
                            // untouched.
                            queryDetailPageCouponSwitch = !"N".equals(result.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        // The caller's tag is handed to each of the three observers started here.
                        return tag;
                    }
                });

        //美橙金刚
        RxMartinHttp.createApi(MainApiService.class)
                .dictItemNameByCodeAndVal("dictItemNameByCodeAndVal",
                        "COMMON_CONFIG", "query_detail_page_night_switch")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        if (result.isSuccess()) {
                            // Same rule as the coupon switch: only "N" turns it off.
                            queryDetailPageNightSwitch = !"N".equals(result.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });

        // The useSitesentV2 value drives showPostStationSwitch with the same not-"N" rule.
        RxMartinHttp.createApi(MainApiService.class)
                .dictItemNameByCodeAndVal("dictItemNameByCodeAndVal",
                        "COMMON_CONFIG", "useSitesentV2")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        if (result.isSuccess()) {
                            showPostStationSwitch = !"N".equals(result.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }
                });
    }

    public List<QueryFooterAdsBean> getListQueryFooterAds() {
        return mListQueryFooterAds;
    }

    /**
     * The requests start in this order but run independently, so their callbacks may arrive in any
     * order; queryPayConfig ignores the tag and uses its own.
     */
    public void queryConfig(String tag) {
        queryDictNameByVal(tag);
        queryDetailConfig(tag);
        queryPayConfig();
        fetchLifeService(tag);
        getLabelList(tag);
    }

    /**
     * Writes the labels to MarketSpCache only when the list is non-empty, so an empty answer keeps
     * whatever was cached before.
     */
    private void getLabelList(String tag) {
        RxMartinHttp.createApi(MainApiService.class)
                .getSentLabelList("dictItemNameByCodeAndVal",
                        "CORE_MODULE_DISPLAY_SORT", "ANDROID")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<SendLabelBean>>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<SendLabelBean>> result) {
                        if (result != null && result.getData() != null && result.getData().size() > 0) {
                            MarketSpCache.getInstance().saveSendLabels(result.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    public boolean isOrderListShowOnlineService() {
        return orderListShowOnlineService;
    }

    //查看订单列表是否显示在线客服入口
    public void queryDictNameByVal(String tag) {
        RxMartinHttp.createApi(MainApiService.class)
                .queryDictNameByVal("queryDictNameByVal",
                        "onlineservice")
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<String>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<String> result) {
                        // Unlike the other switches, only "Y" enables the entry; an empty answer
                        // keeps the previous value rather than turning it off.
                        if (result.isSuccess() && StringUtils.isNotEmpty(result.getData())) {
                            orderListShowOnlineService = "Y".equals(result.getData());
                        }
                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }


    public void fetchLifeService(String tag) {
        RxMartinHttp.createApi(MainApiService.class)
                .traceDetailBottomLinks(ReqParamsHelper.getRequestParams("traceDetailBottomLinks", null))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<List<QueryFooterAdsBean>>>() {
                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<List<QueryFooterAdsBean>> result) {
                        // The list replaces the previous one only when non-empty; each logo is
                        // then preloaded so its ratio can be known before the ads are shown.
                        if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                            mListQueryFooterAds = result.getData();
                            // Each listener captures its own adsBean, so a callback writes to the
                            // bean it was started for even if mListQueryFooterAds is replaced
                            // meanwhile.
                            for (QueryFooterAdsBean adsBean : mListQueryFooterAds) {
                                //预加载图片，计算出图片实际宽高比
                                Glide.with(ExpressApplication.getAppContext())
                                        .load(adsBean.getLogo())
                                        .addListener(new RequestListener<Drawable>() {
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                return false;
                                            }
                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                Bitmap bitmap = null;
                                                float aspectRatio ;
                                                // Only bitmap-backed drawables yield a ratio; other
                                                // drawable types leave the bean's ratio as it was.
                                                if (resource instanceof BitmapDrawable) {
                                                    bitmap = ((BitmapDrawable) resource).getBitmap();
                                                }
                                                if (bitmap != null) {
                                                    // Width over height as a float, e.g. a 600x200 logo
                                                    // gives 3.0; the cast before dividing avoids integer
                                                    // division, which would turn 500x200 into 2 instead
                                                    // of 2.5.
                                                    aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                                                    LogUtils.d(TAG, "aspectRatio:" + aspectRatio);
                                                    adsBean.setAspectRatio(aspectRatio);
                                                }
                                                // Returning false lets Glide carry on with its
                                                // normal handling of the loaded resource.
                                                return false;
                                            }
                                        })
                                        .preload();
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    public boolean isOneMonthOrdered() {
        if (Account.isLoggedOut()) {
            return false;
        }
        return mOneMonthOrdered;
    }

    public void setOneMonthOrdered(boolean oneMonthOrdered) {
        mOneMonthOrdered = oneMonthOrdered;
        // The event is posted after the field is written, so subscribers that read
        // isOneMonthOrdered see the new value.
        EventBus.getDefault().post(new EventOneMonthOrdered());
    }

    private void setOnlinePayStatusBean(OnlinePayStatusBean onlinePayStatusBean) {
        this.onlinePayStatusBean = onlinePayStatusBean;
    }

    /**
     * Null until a successful status request, and again after clearPayState; getDefaultPayWay
     * returns -1 while it is null.
     */
    OnlinePayStatusBean onlinePayStatusBean;

    public OnlinePayStatusBean getOnlinePayStatusBean() {
        return onlinePayStatusBean;
    }

    public void clearPayState() {
        setOnlinePayStatusBean(null);
    }

    /**
     * Refreshes the stored pay status with the default schedulers and no callback.
     */
    public void silentWechatAndAliPayUserState() {
        wechatAndAliPayUserState(null, null);
    }

    public void wechatAndAliPayUserState(ObservableTransformer
                                                 <BaseDataResult<OnlinePayStatusBean>, BaseDataResult<OnlinePayStatusBean>> transformer, final RequestCallBack<OnlinePayStatusBean> requestCallBack) {
        // When logged out, the stored status is cleared and no request is made, so the callback is
        // never invoked.
        if (Account.isLoggedOut()) {
            clearPayState();
            return;
        }
        // A null transformer falls back to the same scheduler switch used by the other requests.
        if (transformer == null) {
            transformer = Transformer.switchObservableSchedulers();
        }

        RxMartinHttp.createApi(MainApiService.class).wechatAndAliPayUserState(ReqParamsHelper.getRequestParams("wechatAndAliPayUserState", null))
                .compose(transformer)
                .subscribe(new CommonObserver<BaseDataResult<OnlinePayStatusBean>>() {
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected String setTag() {
                        return null;
                    }

                    @Override
                    protected void onSuccess(BaseDataResult<OnlinePayStatusBean> result) {
                        // Only a successful answer with data replaces the stored status and
                        // reaches the callback; errors keep the old status and call nothing.
                        if (result.isSuccess() && result.getData() != null) {
                            setOnlinePayStatusBean(result.getData());//重置对象
                            if (requestCallBack != null) {
                                requestCallBack.callBack(result.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 根据配置获取默认支付方式ID
     */
    public int getDefaultPayWay() {
        // Reads through the singleton rather than this instance's fields; getPayConfigBean never
        // returns null, so payConfigBean below is never null.
        OnlinePayStatusBean onlinePayStatusBean = ConfigManager.getInstance().getOnlinePayStatusBean();
        if (onlinePayStatusBean != null) {
            PayConfigBean payConfigBean = ConfigManager.getInstance().getPayConfigBean();

            // Preferred method first: with an Alipay-first config, Alipay open returns 6,
            // otherwise WeChat open and configured returns 3. E.g. with Alipay closed and WeChat
            // open but not configured, control falls through to the WeChat-first check and returns
            // -1 unless that flag is also set.
            if (payConfigBean.isAliPayFirst()) {
                if (onlinePayStatusBean.isAliPayOpen()) {
                    return 6;
                }
                if (onlinePayStatusBean.isWechatOpen() && payConfigBean.hasConfigWechat()) {
                    return 3;
                }
            }
            // Mirrors the block above with the roles swapped; the second method is returned only
            // if hasConfigAli confirms it is configured.
            if (payConfigBean.isWechatFirst()) {
                if (onlinePayStatusBean.isWechatOpen()) {
                    return 3;
                }
                if (onlinePayStatusBean.isAliPayOpen() && payConfigBean.hasConfigAli()) {
                    return 6;
                }
            }


        }
        // Also reached when the status is known but no preference rule matches, e.g. when neither
        // first flag is set.
        return -1;
    }
}
