/*
 * Runs the splash screen: it picks a cached direct ad, or else walks an ordered list of SDK ad
 * positions within a time budget, and decides when to leave for the main screen. startSplash
 * chooses the path; each path ends by giving the view a delay through setMinDelay, or by calling
 * goToMain or onAdFinished. SDK attempts share adIndex, requestStartTime and elapsedAdTime. Each
 * failed attempt adds its duration to elapsedAdTime, and loadNextAd tries the next position while
 * budget remains. onPause and onResume keep isResumed so that leaving waits for the activity to be
 * in the foreground.
 */
package com.Dornemex.Express.module.splash;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.DataReportApi;
import com.Dornemex.Express.api.service.MonitorService;
import com.Dornemex.Express.constants.AdConstants;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.download.DownloadInfo;
import com.Dornemex.Express.model.SplashAdHolder;
import com.Dornemex.Express.module.ads.AdStateListener;
import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.sdk.AdsSdkManager;
import com.Dornemex.Express.module.ads.provider.BaiduSplashAd;
import com.Dornemex.Express.module.ads.provider.ByteDanceSplashAd;
import com.Dornemex.Express.module.ads.provider.GdtSplashAd;
import com.Dornemex.Express.module.ads.provider.MeishuSplashAd;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.privacy.PrivacyProtocolActivity;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.Dornemex.Express.pojo.resp.ads.AdsConfigPositionBean;
import com.Dornemex.Express.sync.CompanySync;
import com.eltara.upload.log.XlogManager;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.files.FileUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseData;
import com.jalravex.httplib.observers.CommonObserver;

import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.Properties;

public class SplashPresenter implements SplashMvp.SplashContract {
    /**
     * Delay handed straight to the view once an SDK ad in the loadByteDanceAd branch reaches
     * closeAd; it does not pass through setMinDelay.
     */
    private static final int AD_SHOW_MS = 5000;
    /**
     * Floor for every delay set through setMinDelay, and the fallback delay whenever no ad can be
     * shown.
     */
    private static final int MIN_DELAY_MS = 1000;
    private final SplashMvp.SplashView view;
    /**
     * When true, leaving the splash only finishes this activity and never starts MainActivity; the
     * privacy screen is also skipped.
     */
    private final boolean finishOnly;
    private SplashNativeAds nativeAds;
    private AdsSdkInterface adsSdk;
    private XlogManager logger;
    private final String tag = "SPLASH";
    private boolean isResumed = false;
    /**
     * Set after goToMain or onAdFinished starts MainActivity, so goToMain does not launch it a
     * second time.
     */
    private boolean hasNavigated = false;
    private List<AdsConfigPositionBean> adPositions;
    /**
     * Position in adPositions being tried; advanced only by a listener's onAdFinish while budget
     * remains.
     */
    private int adIndex;
    /**
     * Holds the listener of the current SDK attempt; it is reset before each request and cleared
     * in onDestroy.
     */
    private AdStateListener adCallback;

    private long requestStartTime;
    /**
     * Wall-clock milliseconds used by failed SDK attempts so far, compared against the budget in
     * loadNextAd.
     */
    private long elapsedAdTime;
    /**
     * Sent with the skip event in reportSkip; in this class it is only ever assigned "DIRECT".
     */
    private String adType = "DIRECT";

    SplashPresenter(SplashMvp.SplashView view, boolean finishOnly) {
        this.view = view;
        adIndex = 0;
        requestStartTime = 0L;
        elapsedAdTime = 0L;
        this.finishOnly = finishOnly;
        // Registers this presenter with the view, so the view can call back into it.
        view.setPresenter(this);
    }

    @Override
    public void startSplash() {
        // A flag saved as "Y" in checkPrivacyAndStart, when the privacy screen is shown, makes
        // this launch skip ads entirely. It is reset to "N" so that only one launch is affected.
        if (AppDataCache.getInstance().isFirstNotShowSplashAds()) {
            setMinDelay(MIN_DELAY_MS);
            AppDataCache.getInstance().saveFirstNotShowSplashAds("N");
            return;
        }
        // Tries the primary cached direct ad first and falls back to the second cache. The SDK
        // position list is consulted only when both caches are empty.
        nativeAds = AdsCache.getInstance().getSplashAds();
        if (nativeAds == null) {
            nativeAds = AdsCache.getInstance().getSplashDadiAds();
        }
        if (nativeAds != null) {
            adType = "DIRECT";
            // Click area type 2 shows a labelled button, using a built-in default text when the ad
            // gives no name; every other type hides the button.
            if (nativeAds.getClickAreaType() == 2) {
                view.setClickButtonText(StringUtils.isNullOrEmpty(nativeAds.getClickBtnName()) ? "点击前往第三方应用 >" : nativeAds.getClickBtnName());
            } else {
                view.hideClickButton();
            }
            // An empty type counts as an image. The ad's skip time becomes the delay, raised to at
            // least 1000 ms; for example, a skip time of 0 gives 1000 and 3000 gives 3000.
            if ("img".equals(nativeAds.getType()) || "".equals(nativeAds.getType())) {
                view.showImage(nativeAds);
                view.showAdView();
                setMinDelay(nativeAds.getSkipTime());
            } else if ("video".equals(nativeAds.getType())) {
                DownloadInfo downloadInfo = AdsCache.getInstance().getDownloadTask(nativeAds.getVideoUrl());
                // A video is shown only if its download task exists, its file is on disk, and its
                // status is neither 4 nor 3. Otherwise the splash waits the 1000 ms floor without
                // showing the ad.
                if (downloadInfo == null) {
                    setMinDelay(MIN_DELAY_MS);
                    return;
                }
                File file = new File(downloadInfo.getSavePath(), downloadInfo.getFileName());
                if (!file.exists() || downloadInfo.getFileStatus() == 4) {
                    setMinDelay(MIN_DELAY_MS);
                    // Status 4, or a missing file, also calls hasDownloadTask on the cache for
                    // this URL. Its return value is not used here.
                    AdsCache.getInstance().hasDownloadTask(nativeAds.getVideoUrl());
                } else if (downloadInfo.getFileStatus() == 3) {
                    setMinDelay(MIN_DELAY_MS);
                } else {
                    view.showVideo(file.getAbsolutePath(), nativeAds);
                    view.showAdView();
                    // Videos get 500 ms more than their skip time; for example, 3000 becomes 3500.
                    setMinDelay(nativeAds.getSkipTime() + 500);
                }
            } else {
                setMinDelay(MIN_DELAY_MS);
            }
        } else {
            adPositions = AppDataCache.getInstance().getCoopenData();
            // With no direct ad and no stored position list, the splash simply waits the floor
            // delay.
            if (adPositions == null) {
                setMinDelay(MIN_DELAY_MS);
            } else {
                loadNextAd();
            }
        }
    }

    @Override
    public void loadNextAd() {
        // The time budget for all SDK attempts comes from the cache and is shared across retries.
        // Example: a budget of 3000 and a first attempt that fails after 1200 leave 1800 for the
        // next position.
        final long maxTime = AppDataCache.getInstance().getCoopenDataTime();
        view.hideSplashLogo();
        if (maxTime - elapsedAdTime <= 0) {
            goToMain();
        } else {
            // Each attempt resets the view's delay to the remaining budget, raised to at least
            // 1000. With 1800 left, the delay is 1800; with 400 left, it is 1000.
            setMinDelay(maxTime - elapsedAdTime);
            // Running past the end of the list counts as no position, which leads to goToMain.
            AdsConfigPositionBean adsConfigPositionBean = adIndex < adPositions.size() ? adPositions.get(adIndex) : null;
            if (adsConfigPositionBean == null) {
                goToMain();
            } else {
                // A source type matching none of the four branches starts no request. Only the
                // delay set above then applies.
                adCallback = null;
                // Wall-clock start of this attempt, read by the listener to log latency and to add
                // to elapsedAdTime on failure.
                requestStartTime = System.currentTimeMillis();
                if ("BYTEDANCE".equals(adsConfigPositionBean.getSourceType())) {
                    LogHelper.logError("loadSdkAds:BYTEDANCE");
                    loadByteDanceAd(adsConfigPositionBean, adCallback = new AdStateListener() {
                        @Override
                        public void onAdStart() {
                            long success = System.currentTimeMillis() - requestStartTime;
                            LogHelper.logError("loadSdkAds:BYTEDANCE:Success:" + success);
                        }

                        @Override
                        public void onAdFinish() {
                            // The failed attempt's duration is added to the shared total. Once the
                            // budget is used up, no further position is tried from here.
                            elapsedAdTime += System.currentTimeMillis() - requestStartTime;
                            LogHelper.logError("loadSdkAds:BYTEDANCE:fail:" + elapsedAdTime);
                            // Only this branch hides the ad view before moving on; the other three
                            // leave it as it is.
                            view.hideAdView();
                            if (maxTime - elapsedAdTime > 0) {
                                adIndex++;
                                loadNextAd();
                            }
                        }
                    });
                } else if ("MEISHU".equals(adsConfigPositionBean.getSourceType())) {
                    LogHelper.logError("loadSdkAds:MEISHU");
                    loadMeishuAd(adsConfigPositionBean, adCallback = new AdStateListener() {
                        @Override
                        public void onAdStart() {
                            long success = System.currentTimeMillis() - requestStartTime;
                            LogHelper.logError("loadSdkAds:MEISHU:Success:" + success);
                        }

                        @Override
                        public void onAdFinish() {
                            elapsedAdTime += System.currentTimeMillis() - requestStartTime;
                            LogHelper.logError("loadSdkAds:MEISHU:fail:" + elapsedAdTime);
                            if (maxTime - elapsedAdTime > 0) {
                                adIndex++;
                                loadNextAd();
                            }
                        }
                    });
                } else if ("GUANGDIANTONG".equals(adsConfigPositionBean.getSourceType())) {
                    LogHelper.logError("loadSdkAds:GUANGDIANTONG");
                    loadGdtAd(adsConfigPositionBean, adCallback = new AdStateListener() {
                        @Override
                        public void onAdStart() {
                            long success = System.currentTimeMillis() - requestStartTime;
                            LogHelper.logError("loadSdkAds:GUANGDIANTONG:Success:" + success);
                        }

                        @Override
                        public void onAdFinish() {
                            elapsedAdTime += System.currentTimeMillis() - requestStartTime;
                            LogHelper.logError("loadSdkAds:GUANGDIANTONG:fail:" + elapsedAdTime);
                            if (maxTime - elapsedAdTime > 0) {
                                adIndex++;
                                loadNextAd();
                            }
                        }
                    });
                } else if ("BAIDUUNION".equals(adsConfigPositionBean.getSourceType())) {
                    LogHelper.logError("loadSdkAds:BAIDUUNION");
                    loadBaiduAd(adsConfigPositionBean, adCallback = new AdStateListener() {
                        @Override
                        public void onAdStart() {
                            long success = System.currentTimeMillis() - requestStartTime;
                            LogHelper.logError("loadSdkAds:BAIDUUNION:Success:" + success);
                        }

                        @Override
                        public void onAdFinish() {
                            elapsedAdTime += System.currentTimeMillis() - requestStartTime;
                            LogHelper.logError("loadSdkAds:BAIDUUNION:fail:" + elapsedAdTime);
                            if (maxTime - elapsedAdTime > 0) {
                                adIndex++;
                                loadNextAd();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void loadGdtAd(AdsConfigPositionBean adsConfigPositionBean, AdStateListener listener) {
        // Monotonic start time, used for the loading, show and error durations reported by the
        // overrides below.
        long startTime = SystemClock.elapsedRealtime();
        adsSdk = new GdtSplashAd(view.getActivity(), view.getAdContainer(), adsConfigPositionBean.getAppId(), adsConfigPositionBean.getAdId(), adsConfigPositionBean.getTimeout()) {
            @Override
            public void showAd() {
                super.showAd();
                DataReportApi.uploadSplashTime("SPLASH", "ad_loading_time", "GDT", SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void closeAd() {
                // After super.closeAd, this reports the show duration and hides the logo, then
                // calls the listener's onAdStart.
                super.closeAd();
                DataReportApi.uploadSplashTime("SPLASH", "ad_show_time", "GDT", SystemClock.elapsedRealtime() - startTime);
                view.hideSplashLogo();
                if (listener != null) {
                    listener.onAdStart();
                }
            }

            @Override
            public void requestAdWithId(String msg) {
                super.requestAdWithId(msg);
                // This path calls onAdFinished, which leaves the splash or waits for the next
                // resume, instead of trying another position.
                onAdFinished();
            }

            @Override
            public void showAdWithId(String msg) {
                super.showAdWithId(msg);
                DataReportApi.uploadSplashTime("SPLASH", "ad_error_time", "GDT", SystemClock.elapsedRealtime() - startTime);
                // The error path reports the elapsed time and destroys the SDK object. Calling
                // onAdFinish then lets loadNextAd move on to the next position if budget remains.
                if (adsSdk != null) {
                    adsSdk.destroyAd();
                }
                if (listener != null) {
                    listener.onAdFinish();
                }
            }
        };
        adsSdk.requestAd();
    }

    @Override
    public void loadMeishuAd(AdsConfigPositionBean adsConfigPositionBean, AdStateListener listener) {
        long startTime = SystemClock.elapsedRealtime();
        // The ad id and app id are passed in the reverse order of loadGdtAd, as this constructor
        // takes them.
        adsSdk = new MeishuSplashAd(view.getActivity(), view.getAdContainer(), adsConfigPositionBean.getAdId(), adsConfigPositionBean.getAppId(), adsConfigPositionBean.getTimeout()) {
            @Override
            public void closeAd() {
                super.closeAd();
                view.hideSplashLogo();
                long showTime = SystemClock.elapsedRealtime() - startTime;
                LogHelper.logError("showTime:" + showTime);
                DataReportApi.uploadSplashTime("SPLASH", "ad_show_time", "MEISHU", SystemClock.elapsedRealtime() - startTime);
                if (listener != null) {
                    listener.onAdStart();
                }
            }

            @Override
            public void requestAdWithId(String msg) {
                super.requestAdWithId(msg);
                onAdFinished();
            }

            @Override
            public void showAdWithId(String msg) {
                super.showAdWithId(msg);
                DataReportApi.uploadSplashTime("SPLASH", "ad_error_time", "MEISHU", SystemClock.elapsedRealtime() - startTime);
                if (adsSdk != null) {
                    adsSdk.destroyAd();
                }
                if (listener != null) {
                    listener.onAdFinish();
                }
            }

            @Override
            public void showAd() {
                super.showAd();
                long loadAdsTime = SystemClock.elapsedRealtime() - startTime;
                LogHelper.logError("loadAdsTime:" + loadAdsTime);
                DataReportApi.uploadSplashTime("SPLASH", "ad_loading_time", "MEISHU", SystemClock.elapsedRealtime() - startTime);
            }
        };
        adsSdk.requestAd();
    }

    @Override
    public void loadByteDanceAd(AdsConfigPositionBean adsConfigPositionBean, AdStateListener listener) {
        // The container's measured size is zero before layout. In that case the ad is sized to the
        // screen width and the screen height less 95 dp.
        int width = view.getAdContainer().getMeasuredWidth(), height = view.getAdContainer().getMeasuredHeight();
        if (width == 0 || height == 0) {
            width = DensityUtils.getScreenWidth((Context) view.getActivity());
            height = DensityUtils.getScreenHeight(view.getActivity()) - DensityUtils.dpToPx(95.0F);
        }
        // Sets a static app id before the SDK object is built, so state read by other code changes
        // with each attempt.
        AdConstants.adAppId = adsConfigPositionBean.getAppId();
        long startTime = SystemClock.elapsedRealtime();
        adsSdk = new ByteDanceSplashAd(view.getActivity(), view.getAdContainer(), adsConfigPositionBean.getAdId(), width, height, adsConfigPositionBean.getTimeout()) {
            @Override
            public void showAd() {
                super.showAd();
                DataReportApi.uploadSplashTime("SPLASH", "ad_loading_time", "BYTEDANCE", SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void closeAd() {
                super.closeAd();
                view.hideSplashLogo();
                view.showAdView();
                // Replaces the remaining-budget delay with a fixed 5000 ms.
                view.setDelay(AD_SHOW_MS);
                DataReportApi.uploadSplashTime("SPLASH", "ad_show_time", "BYTEDANCE", SystemClock.elapsedRealtime() - startTime);
                if (listener != null) {
                    listener.onAdStart();
                }
            }

            @Override
            public void requestAdWithId(String msg) {
                super.requestAdWithId(msg);
                // Unlike the other three loaders, this path calls goToMain, which respects
                // hasNavigated and does not wait for the activity to be resumed.
                goToMain();
            }

            @Override
            public void showAdWithId(String msg) {
                super.showAdWithId(msg);
                DataReportApi.uploadSplashTime("SPLASH", "ad_error_time", "BYTEDANCE", SystemClock.elapsedRealtime() - startTime);
                if (adsSdk != null) {
                    adsSdk.destroyAd();
                }
                if (listener != null) {
                    listener.onAdFinish();
                }
            }
        };
        adsSdk.requestAd();
    }

    @Override
    public void loadBaiduAd(AdsConfigPositionBean adsConfigPositionBean, AdStateListener listener) {
        // The SDK manager is initialised with the application context and this position's app id
        // before the ad object is created.
        AdsSdkManager.getInstance().init(view.getActivity().getApplicationContext(), adsConfigPositionBean.getAppId());
        long startTime = SystemClock.elapsedRealtime();
        adsSdk = new BaiduSplashAd(view.getActivity(), view.getAdContainer(), adsConfigPositionBean) {
            @Override
            public void showAd() {
                super.showAd();
                DataReportApi.uploadSplashTime("SPLASH", "ad_loading_time", "BAIDUUNION", SystemClock.elapsedRealtime() - startTime);
            }

            @Override
            public void closeAd() {
                super.closeAd();
                view.hideSplashLogo();
                DataReportApi.uploadSplashTime("SPLASH", "ad_show_time", "BAIDUUNION", SystemClock.elapsedRealtime() - startTime);
                if (listener != null) {
                    listener.onAdStart();
                }
            }

            @Override
            public void requestAdWithId(String msg) {
                super.requestAdWithId(msg);
                onAdFinished();
            }

            @Override
            public void showAdWithId(String msg) {
                super.showAdWithId(msg);
                DataReportApi.uploadSplashTime("SPLASH", "ad_error_time", "BAIDUUNION", SystemClock.elapsedRealtime() - startTime);
                if (adsSdk != null) {
                    adsSdk.destroyAd();
                }
                if (listener != null) {
                    listener.onAdFinish();
                }
            }
        };
        adsSdk.requestAd();
    }

    @Override
    public void onDestroy() {
        // Clears the listener and destroys any SDK ad before cancelling HTTP calls tagged with
        // this presenter's tag, the same tag used by uploadMonitor.
        adCallback = null;
        if (adsSdk != null) {
            adsSdk.destroyAd();
        }
        RxHttpManager.getInstance().cancel(tag);
        // Posts the direct ad as a sticky EventBus event, so a subscriber registering later still
        // receives it, including any clicked flag set in onAdClick.
        if (nativeAds != null) {
            SplashAdHolder splashAdHolder = new SplashAdHolder();
            splashAdHolder.setAd(nativeAds);
            EventBus.getDefault().postSticky(splashAdHolder);
        }
    }

    @Override
    public void onPause() {
        isResumed = false;
    }

    @Override
    public void onResume() {
        // isResumed is true here only if onAdFinished ran while the activity was paused. That
        // earlier finish is completed now that the activity is back in front.
        if (isResumed) {
            onAdFinished();
        }
        isResumed = true;
    }

    @Override
    public void checkPrivacyAndStart() {
        boolean shouldShow = AppSpUtils.getInstance().shouldShowPrivacyAgain();
        // The privacy screen opens for result, and it opens only when the saved setting asks for
        // it and this is not a finish-only splash. Saving "Y" makes the next startSplash skip ads.
        if (shouldShow && !finishOnly) {
            view.getActivity().startActivityForResult(new Intent(view.getActivity(), PrivacyProtocolActivity.class), SplashActivity.REQUEST_INIT);
            AppDataCache.getInstance().saveFirstNotShowSplashAds("Y");
        } else {
            // When no privacy screen is needed, this schedules the launch after 500 ms. Logger
            // setup and company sync both run on the background executor, so neither blocks the UI
            // thread.
            view.scheduleLaunch(500);
            initInBackground();
            TaskExecutor.getInstance().execute(CompanySync::syncCompanies);
        }
    }

    @Override
    public void initApp() {
        ExpressApplication.getInstance().initComponents();
    }

    @Override
    public void initInBackground() {
        TaskExecutor.getInstance().execute(() -> {
            initLogger();
        });
    }

    /**
     * Creates the log manager only once, in the app's "xlog" directory. Any exception is printed
     * and does not propagate to the executor.
     */
    private void initLogger() {
        try {
            if (logger == null) {
                logger = new XlogManager();
                File dir = FileUtils.getDir(AppContext.getContext(), "xlog");
                logger.init(AppContext.getContext(), dir.getPath(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportSkip() {
        // Records a skip event tagged with the current ad type.
        Properties properties = new Properties();
        properties.setProperty("ad_type", adType);
        EventTracker.track("c_app_openad_skip", properties);
    }

    @Override
    public void goToMain() {
        // In finish-only mode this finishes every time. Otherwise hasNavigated ensures
        // MainActivity starts at most once, even when several callbacks reach here.
        if (finishOnly) {
            view.getActivity().finish();
        } else if (!hasNavigated) {
            Intent intent = new Intent(view.getActivity(), MainActivity.class);
            view.getActivity().startActivity(intent);
            view.getActivity().finish();
            // The fade transition is applied after finish so that it replaces the default exit
            // animation.
            view.getActivity().overridePendingTransition(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
            hasNavigated = true;
        }
    }

    private void setMinDelay(long time) {
        // Clamps every requested delay to at least 1000 ms, including zero or negative values from
        // the cache or the remaining budget.
        time = Math.max(MIN_DELAY_MS, time);
        view.setDelay(time);
    }

    @Override
    public void onAdClick(Object extraData) {
        String url = null;
        String customProtocol = null;
        String adId = null;
        // Only a SplashNativeAds payload yields a URL. Any other payload leaves url null, and the
        // ad is not opened.
        if (extraData instanceof SplashNativeAds) {
            SplashNativeAds splashAd = (SplashNativeAds) extraData;
            url = splashAd.getUrl();
            customProtocol = splashAd.getCustomProtocol();
            adId = splashAd.getId();
            // Marks the ad held in the field as clicked and saves the click id in the cache.
            nativeAds.setAdsClicked(true);
            AdsCache.getInstance().saveSplashClickId(adId);
        }
        if (StringUtils.isUrl(url)) {
            String urlWithTra;
            // The device id is appended as the tra parameter, joined with & when the URL already
            // has a query. For example, "page?id=1" becomes "page?id=1&tra=<uuid>", and "page"
            // becomes "page?tra=<uuid>".
            if (url.contains("?")) {
                urlWithTra = url + "&tra=" + DeviceInfo2.getUuid(AppContext.getContext());
            } else {
                urlWithTra = url + "?tra=" + DeviceInfo2.getUuid(AppContext.getContext());
            }
            Intent intent = new Intent(view.getActivity(), WebPageActivity.class);
            intent.putExtra("url", urlWithTra);
            intent.putExtra("key_custom_protocol", customProtocol);
            // Opens the page for result under REQUEST_GO_MAIN, then reports the click with the
            // tagged URL.
            view.getActivity().startActivityForResult(intent, SplashActivity.REQUEST_GO_MAIN);
            AdsStatReporter.reportAdsEvent("splash", urlWithTra, "click", adId);
            ErrorReporter.report("fclickn", "", urlWithTra, null);
        }
    }

    @Override
    public void uploadMonitor(String url) {
        // Sends the monitor URL with scheduler switching from Transformer. The observer's tag lets
        // onDestroy cancel the call.
        RxMartinHttp.createApi(MonitorService.class)
                .uploadMonitor(url)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new CommonObserver() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return tag;
                    }

                    @Override
                    protected void onSuccess(Object baseData) {
                        // The success payload is cast to BaseData and passed to a handler with an
                        // empty body.
                        onMonitorResult((BaseData) baseData);
                    }

                    protected void onMonitorResult(BaseData baseData) {
                    }
                });
    }

    // Leaves the splash once it has been resumed; otherwise marks it so the next resume leaves.
    private void onAdFinished() {
        if (isResumed) {
            if (finishOnly) {
                view.getActivity().finish();
                view.getActivity().overridePendingTransition(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
            } else {
                Intent intent = new Intent(view.getActivity(), MainActivity.class);
                view.getActivity().startActivity(intent);
                view.getActivity().finish();
                view.getActivity().overridePendingTransition(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
                hasNavigated = true;
            }
        } else {
            isResumed = true;
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onStop() {
    }
}
