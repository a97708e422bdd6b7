/*
 * Shows tracking results for a list of shipments as swipeable pages, one QueryResultFragment per
 * MyExpress, and routes the title bar buttons to the page in view. onCreate fills expressList from
 * GolbalCache.cacheMyExpressList. setupViews then either makes the "data" shipment the only page
 * or finds its index in that list. onActivityCreated may swap in the cached state for the same
 * user before it builds QueryVpStateAdapter over the list. currentPosition follows the pager
 * through the page listener and is saved with the list in onSaveInstanceState. After setup, either
 * a slide-help dialog or a notification tip is scheduled, and onDestroyView cancels whichever is
 * still pending.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.MenuStateEvent;
import com.Dornemex.Express.event.StatusBarColorEvent;
import com.Dornemex.Express.event.SyncExpressEvent;
import com.Dornemex.Express.interfaces.StatusBarHost;
import com.Dornemex.Express.module.datacache.AdsShowTimeStore;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.query.QueryResult2;
import com.Dornemex.Express.module.track.TrackConstants;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.AdsShowTimeBean;
import com.Dornemex.Express.util.SoundSettings;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;

import com.Dornemex.Express.module.notifycation.NotificationUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import com.eltara.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.eltara.text.StringUtils;

/**
 * Hosts a ViewPager with one QueryResultFragment page per entry in expressList. On save, the
 * list, the current position and the bind-order flag go to DataCacheManager, not to the Bundle.
 * They are read back on recreation only when the same user is signed in.
 */
public class QueryResultParentFragment extends TitleBaseFragment {

    public static String pendingNumber = "";
    public static String pendingCompanyNumber = "";

    protected ViewPager viewPager;
    QueryVpStateAdapter pagerAdapter;
    /**
     * Index of the page in view. It is set by the "data" match in setupViews, by the restored
     * cache or by onPageSelected, and is applied to the pager at the end of onActivityCreated.
     */
    private int currentPosition;
    /**
     * Starts as an empty list so onCreate can addAll into it. setupViews or onActivityCreated may
     * replace the reference, and the adapter keeps whichever reference exists when it is built.
     */
    private List<MyExpress> expressList = new ArrayList<>();
    StatusBarHost activityCallback;

    /**
     * True unless the arguments say otherwise. It is passed to every page and saved with the
     * cache.
     */
    private boolean queryExpressBindOrder;
    /**
     * Handle of the delayed notification-tip stream, kept so onDestroyView can cancel it before
     * the dialog code runs.
     */
    private Disposable disposable;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the fragment. onDestroyView clears every callback pending on it.
     */
    private final Handler slideHelpHandler = new Handler();
    public static String pendingSource = "";

    public static Boolean notificationTipShown = false;

    private boolean subscribe; // 是否是订阅过来的
    private String source;

    /**
     * Set only when a non-empty "source" argument is present; otherwise onResume passes null to
     * trackPage.
     */
    private Properties trackProperties;

    @Nullable
    private Company getCurrentCompany() {
        // Looks up the page in view through the adapter. The result is null when that page has no
        // MyExpress or the MyExpress has no company.
        QueryResultFragment fragment = getResultFragment(viewPager.getCurrentItem());
        MyExpress expressBean = fragment.getExpress();
        if (expressBean != null) {
            return expressBean.getCom();
        }
        return null;
    }

    /**
     * This helper and the two below it return null whenever getCurrentCompany does, so callers
     * must handle a missing company.
     */
    @Nullable
    private String getCurrentCompanyContact() {
        final Company company = getCurrentCompany();
        return company != null ? company.getContact() : null;
    }


    @Nullable
    private String getCurrentCompanyShortName() {
        final Company company = getCurrentCompany();
        return company != null ? company.getShortName() : null;
    }

    @Nullable
    private String getCurrentCompanyContactUrl() {
        final Company company = getCurrentCompany();
        return company != null ? company.getContactUrl() : null;
    }

    /**
     * Only "data" is set here, so setupViews falls back to true for queryExpressBindOrder and
     * false for subscribe.
     */
    public static QueryResultParentFragment newInstance(@NonNull MyExpress data) {
        Bundle args = createDataBundle(data);
        QueryResultParentFragment fragment = new QueryResultParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, plus an explicit bind-order flag that replaces the default of true read
     * in setupViews.
     */
    public static QueryResultParentFragment newInstanceBindOrder(@NonNull MyExpress data, boolean queryExpressBindOrder) {
        Bundle args = createDataBundle(data);
        args.putBoolean("queryExpressBindOrder", queryExpressBindOrder);
        QueryResultParentFragment fragment = new QueryResultParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static QueryResultParentFragment newInstanceSubscribe(@NonNull MyExpress data, boolean subscribe) {
        Bundle args = createSubscribeDataBundle(data, subscribe);
        QueryResultParentFragment fragment = new QueryResultParentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The shipment is stored as a Serializable under "data", the key setupViews reads back. It is
     * public static so subclasses build the same arguments.
     */
    public static Bundle createDataBundle(@NonNull MyExpress data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        return bundle;
    }

    public static Bundle createSubscribeDataBundle(@NonNull MyExpress data, boolean subscribe) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putBoolean("subscribe", subscribe);
        return bundle;
    }

    /**
     * Two null ids, meaning signed out on both sides, count as the same user, and a null on only
     * one side counts as a different one. For example, a cached "42" with a current null gives
     * false, so the cache is ignored.
     */
    private boolean isCurrentUser(String cachedUserId) {
        String userId = Account.getUserId();
        if (userId == null && cachedUserId == null) {
            return true;
        }
        if (userId != null && cachedUserId != null) {
            return userId.equals(cachedUserId);
        }
        return false;
    }

    /**
     * Shows the swipe hint only when there are at least two pages, and records it so later visits
     * skip it. In every other case, including when the fragment is no longer added, it goes on to
     * the notification tip instead.
     */
    private void showSlideHelpIfNeeded() {
        if (expressList != null && expressList.size() >= 2 && isAdded() && !DataCacheManager.getInstance().isSlideHelpShown()) {
            QuerySlideHelpDialogFragment dialogFragment = new QuerySlideHelpDialogFragment();
            dialogFragment.show(getChildFragmentManager(), QuerySlideHelpDialogFragment.class.getSimpleName());
            DataCacheManager.getInstance().setSlideHelpShown();
        } else {
            showNotificationTipIfNeeded();
        }
    }

    private void showNotificationTipIfNeeded() {
        // Observable.just emits once and then completes, so onNext has nothing to do. The
        // one-second delay runs on a scheduler built on a main-looper Handler's post, so
        // onComplete and its dialog code run on the UI thread.
        Observable.just("")
                .delay(1000, TimeUnit.MILLISECONDS, Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroyView can dispose the stream while the delay is still
                        // pending.
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onComplete() {
                        // The tip is offered only when the cache says it is due and system
                        // notifications are turned off for the app.
                        if (DataCacheManager.getInstance().shouldShowNotificationTip()
                                && !NotificationUtil.isNotificationEnabled()) {
                            new OpenNotificationTipDialog()
                                    .setOnClickedListener(dialog -> {
                                        NotificationUtil.openNotificationSettings(requireActivity());
                                        dialog.dismiss();
                                        return null;
                                    })
                                    .setNotShowNextListener(dialog -> {
                                        // Choosing not to see the tip again stores -1 as the tip
                                        // time.
                                        DataCacheManager.getInstance().setNotificationTipTime(-1L);
                                        dialog.dismiss();
                                        return null;
                                    })
                                    .show(requireActivity().getSupportFragmentManager(), OpenNotificationTipDialog.class.getSimpleName());
                            // Stamps the current time as soon as the dialog is shown. A later
                            // opt-out tap runs after this line and overwrites the value with -1.
                            DataCacheManager.getInstance().setNotificationTipTime(System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Counts each time the result page sets up its views, in a preferences file of its own. A
     * missing count reads as 0, so the first visit stores 1.
     */
    private void increaseNewsShowCount() {
        SharedPreferences preferences = activity.getSharedPreferences("key_query_result_news", Context.MODE_PRIVATE);
        int closeCount = preferences.getInt("query_result_news_showed_count", 0);
        ++closeCount;
        preferences.edit()
                .putInt("query_result_news_showed_count", closeCount)
                .apply();
    }

    /*
     * 过滤查单结果页广告
     * */
    public void filterAdsQueryResult() {
        // Rebuilds GolbalCache.adsQueryResult, keeping each ad that has no stored show-time record
        // or whose left-times value is anything but 0, and spending one show for each kept ad that
        // has a record. For example, 3 keeps the ad and saves 2, while 0 drops it. Entries without
        // NativeAds are dropped. Because this runs on every resume and page change, each call
        // spends another show.
        List<NativeAdBanner> entries = new ArrayList<>();
        if (GolbalCache.adsQueryResult == null || GolbalCache.adsQueryResult.isEmpty()) {
            return;
        }
        for (NativeAdBanner mEntry : GolbalCache.adsQueryResult) {
            NativeAds ad = mEntry.getNativeAds();
            if (ad == null) {
                continue;
            }
            AdsShowTimeBean bean = AdsShowTimeStore.getInstance().getShowTime(ad.getId());
            if (bean == null) {
                //没有,则直接加入列表
                entries.add(mEntry);
            } else {
                Log.e("查询页广告剩余展示次数", bean.getLeftTimes() + "");
                if (bean.getLeftTimes() != 0) {
                    entries.add(mEntry);
                    //并修改数据
                    bean.setLeftTimes(bean.getLeftTimes() - 1);
                    AdsShowTimeStore.getInstance().saveShowTime(ad.getId(), bean);
                }
            }
        }
        // Clearing and refilling keeps the same list object, so any code holding a reference to
        // GolbalCache.adsQueryResult sees the filtered entries.
        GolbalCache.adsQueryResult.clear();
        GolbalCache.adsQueryResult.addAll(entries);
    }

    /**
     * pagerAdapter is assigned only in onActivityCreated, so this and every caller of it must run
     * after that.
     */
    public QueryResultFragment getResultFragment(int index) {
        return pagerAdapter.getResultFragment(index);
    }


    public int getCurrentItemIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void setupViews(View convertView) {
        // When expressList is empty, meaning nothing came from GolbalCache in onCreate, the "data"
        // shipment becomes the single page. Otherwise it is not added, only searched for to choose
        // the starting page.
        if (getArguments() != null) {
            if (getArguments().containsKey("data")) {
                MyExpress data = (MyExpress) getArguments().getSerializable("data");
                if (expressList == null || expressList.isEmpty()) {
                    expressList = new ArrayList<>(1);
                    currentPosition = 0;
                    expressList.add(data);
                } else {
                    // Matches compare number and company number without regard to case. A later
                    // match overwrites an earlier one, so with duplicates the last index wins.
                    // With no match, currentPosition keeps its prior value, which is 0 for a new
                    // fragment.
                    for (int i = 0; i < expressList.size(); i++) {
                        MyExpress e = expressList.get(i);
                        String oNumber = e.getNumber();
                        String oCNumber = e.getCompanyNumber();
                        if (data != null && oNumber != null && oNumber.equalsIgnoreCase(data.getNumber())
                                && oCNumber != null && oCNumber.equalsIgnoreCase(data.getCompanyNumber())) {
                            currentPosition = i;
                        }
                    }
                }
            }
            // These defaults apply when the factory method did not set the key: bind order true,
            // subscribe false, source empty.
            queryExpressBindOrder = getArguments().getBoolean("queryExpressBindOrder", true);
            subscribe = getArguments().getBoolean("subscribe", false);
            source = getArguments().getString("source", "");
            if (!TextUtils.isEmpty(source)) {
                trackProperties = new Properties();
                trackProperties.setProperty("source", source);
            }
        }
        increaseNewsShowCount();
        viewPager = convertView.findViewById(R.id.vp_query_result);
        // The hint check waits 500 ms, and onDestroyView removes it if the view is destroyed
        // first.
        slideHelpHandler
                .postDelayed(this::showSlideHelpIfNeeded, 500);
    }

    @Override
    public void goBack() {
        // After the base back handling, the host is also finished when it is a QueryResult2
        // activity.
        super.goBack();
        if (activity instanceof QueryResult2) {
            activity.finish();
        }
    }

    /**
     * On recreation the list comes from the DataCacheManager cache, and only for the same user.
     * If not, the list from onCreate or setupViews is kept. The adapter is built after this, so it
     * gets whichever list won.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null Bundle means the fragment is being recreated, which is the only case where
        // the DataCacheManager state is consulted.
        if (savedInstanceState != null) {
            Log.d(simpleName, "onActivityCreated: 获取缓存");
            QueryResultState cache = DataCacheManager.getInstance().getQueryResultCache();
            if (cache != null) {
                if (isCurrentUser(cache.getUserId())) {
                    expressList = cache.getList();
                    currentPosition = cache.getPosition();
                    queryExpressBindOrder = cache.isQueryExpressBindOrder();
                }
            }
        }
        // The adapter is handed the current expressList reference, so later changes to that same
        // list show up after notifyDataSetChanged.
        pagerAdapter = new QueryVpStateAdapter(getChildFragmentManager(), expressList, queryExpressBindOrder, subscribe, source);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeping currentPosition in step here is what lets onSaveInstanceState store the
                // page the user last chose.
                currentPosition = i;
                PageVisibleEvent pageVisibleEvent = new PageVisibleEvent();
                pageVisibleEvent.setVisible(false);
                EventBus.getDefault().post(pageVisibleEvent);
                // Filtering again on each page change spends one more show from each kept ad's
                // remaining count.
                filterAdsQueryResult();
                LogUtils.d(simpleName, "onPageSelected:" + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Set after the adapter, so the index refers to the list this adapter holds.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activityCallback stays null when the host does not implement StatusBarHost, and both of
        // its users check for that.
        if (context instanceof StatusBarHost) {
            activityCallback = (StatusBarHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entries are copied into expressList before clearMyExpressList runs, so this fragment
        // keeps them whatever that call does to the shared cache.
        List<MyExpress> cacheMyExpressList = GolbalCache.cacheMyExpressList;
        if (cacheMyExpressList != null) {
            expressList.addAll(cacheMyExpressList);
        }
        GolbalCache.clearMyExpressList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_search_container;
    }

    @Override
    protected int getBackgroundColorRes() {
        return 0;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getRightImageRes() {
        return R.drawable.ico_popu_more;
    }

    @Override
    public int getSecondRightImageRes() {
        return R.drawable.ico_contact_service;
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "快递详情";
    }

    @Override
    public void onRightClick() {
        // The more-options menu belongs to the page in view, found through the adapter.
        getResultFragment(viewPager.getCurrentItem()).showOperationMenu();
        EventTracker.trackEvent("c_app_detailpage_moreoperation");
    }

    @Override
    public void onSecondRightClick() {
        EventTracker.trackEvent("c_app_detailpage_help");
        // Prefers the current company's contact URL when it is non-empty; otherwise a fixed help
        // page opens.
        String url = getCurrentCompanyContactUrl();
        if (StringUtils.isNotEmpty(url)) {
            // a url ending with "=" expects the tracking number appended
            if (url.endsWith("=")) {
                MyExpress express = getResultFragment(viewPager.getCurrentItem()).getExpress();
                if (express != null) {
                    // For example, a URL ending in "?no=" gets the tracking number appended.
                    // Without an express, the URL opens as it is.
                    url = url + express.getNumber();
                }
            }
            WebPageActivity.start(activity, url);
            return;
        }
        WebPageActivity.start(activity, "https://m.express-help.example/help/?from=app");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatusColor(StatusBarColorEvent event) {
        // A color of 0 means none was given, so the default blue color resource is used and
        // written back into the event before it is applied.
        if (event.color == 0) {
            event.color = ContextCompat.getColor(appContext, R.color.blue_kuaidi100);
        }
        setTitleBarBackground(event.color);
        if (activityCallback != null) {
            activityCallback.setStatusBarColor(event.color);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMenuState(MenuStateEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume logs a page view, tells the pages the screen is visible and filters the ads
        // again.
        EventTracker.trackPage("result_page", "查件结果页", "查件结果页曝光", TrackConstants.PageTrackIds.RESULT_PAGE, trackProperties);
        PageVisibleEvent pageVisibleEvent = new PageVisibleEvent();
        pageVisibleEvent.setVisible(true);
        EventBus.getDefault().post(pageVisibleEvent);
        filterAdsQueryResult();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(simpleName, "onSaveInstanceState: 查询结果页");
        // The state is saved with the signed-in user id so that onActivityCreated can reject it
        // for another account. Only what super wrote goes into outState.
        QueryResultState cache = new QueryResultState();
        cache.setUserId(Account.getUserId());
        cache.setList(expressList);
        cache.setPosition(currentPosition);
        cache.setQueryExpressBindOrder(queryExpressBindOrder);
        DataCacheManager.getInstance().saveQueryResultCache(cache);
    }

    @Override
    public void onDestroyView() {
        // Restores the default blue status bar color when this page's view goes away.
        if (activityCallback != null) {
            activityCallback.setStatusBarColor(AppContext.getColor(R.color.blue_kuaidi100));
        }

        // The idle handler on the current thread's queue delays SyncExpressEvent until the queue
        // has no pending work. Returning false removes the handler after a single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                EventBus.getDefault().post(new SyncExpressEvent());
                return false;
            }
        });
        SoundSettings.setSound(2);
        SoundSettings.setSound(1);
        // Drops the pending slide-help check so it cannot open a dialog after the view is gone.
        slideHelpHandler.removeCallbacksAndMessages(null);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
