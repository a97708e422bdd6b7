/*
 * Runs the home screen: a collapsing header with a search bar, operation slots, optional ads and a
 * floating splash image sits above a three-tab parcel list pager, all inside a pull-to-refresh
 * layout whose second level reveals a poster "second floor". Most state arrives as EventBus events
 * (module configs, label counts, posters, login and logout, banners, splash ads), and these call
 * updateLoginView and applyModuleConfig to pick which layout variant and which set of slots is
 * shown. A pull refresh reads the stored parcels on an io thread and submits one refresh task per
 * parcel on the main thread. A second io thread then waits on those futures and closes the spinner
 * on the UI thread once the shared counter reaches zero. The refresh state (refreshDisposable,
 * pendingFutures, successCount, totalCount) is shared between these steps, and
 * cancelPendingRefresh tears it down before each new refresh, on logout and when the view is
 * destroyed.
 */
package com.Dornemex.Express.module.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.Retryable;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.constants.AdConstants;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.model.EnabledFlagBean;
import com.Dornemex.Express.model.HomeHeaderListBean;
import com.Dornemex.Express.model.LabelInfoBean;
import com.Dornemex.Express.model.MallEntryListBean;
import com.Dornemex.Express.model.ModuleConfigMap;
import com.Dornemex.Express.model.OpenTwoLevelEvent;
import com.Dornemex.Express.model.OperationsReadyEvent;
import com.Dornemex.Express.model.PosterListBean;
import com.Dornemex.Express.model.ScrollTopEvent;
import com.Dornemex.Express.model.SelectionBean;
import com.Dornemex.Express.model.SplashAdHolder;
import com.Dornemex.Express.model.StickerUpdateEvent;
import com.Dornemex.Express.model.TagsBean;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.model.ToggleStateBean;
import com.Dornemex.Express.module.ads.AdStateListener;
import com.Dornemex.Express.module.ads.NativeAdCallback;
import com.Dornemex.Express.module.ads.NativeAdsInterface;
import com.Dornemex.Express.module.ads.provider.ByteDanceInsertionAds;
import com.Dornemex.Express.module.ads.provider.GdtHomeFeedAds;
import com.Dornemex.Express.module.ads.provider.RotationBannerAds;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.AppSpUtils;
import com.Dornemex.Express.module.datacache.MarketSpUtils;
import com.Dornemex.Express.module.home.batch.BatchFragment;
import com.Dornemex.Express.module.home.operactionads.HomeOperactionAdsDialog;
import com.Dornemex.Express.module.home.header.OperationHeader;
import com.Dornemex.Express.module.home.search.SearchFragment;
import com.Dornemex.Express.module.home.search.SearchMainActivity;
import com.Dornemex.Express.module.home.task.HomeConfigReqTask;
import com.Dornemex.Express.module.home.task.MyExpressRefreshTask;
import com.Dornemex.Express.module.home.view.HomeSearchView;
import com.Dornemex.Express.module.home.view.HomeSmartRefreshLayout;
import com.Dornemex.Express.module.home.view.PosterController;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.message.MessageCenterFragment;
import com.Dornemex.Express.module.message.MessagePagerAdapter;
import com.Dornemex.Express.module.idle.IdleTask;
import com.Dornemex.Express.module.refreshheader.HomeTwoLevelHeader;
import com.Dornemex.Express.module.refreshheader.MyCustomHeader;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.SplashNativeAds;
import com.Dornemex.Express.pojo.resp.home.ModuleConfigBean;
import com.Dornemex.Express.pojo.resp.home.PosterBean;
import com.Dornemex.Express.sync.SyncScheduler;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AnimatorEndListener;
import com.eltara.util.AppContext;
import com.eltara.util.NetworkUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.util.screen.DensityUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;
import com.Dornemex.Express.widget.EasyBadgeView;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.viewpager.EnableViewPager;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.scwang.smart.refresh.header.listener.OnTwoLevelListener;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.stx.xhb.androidx.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseTitleFragment {
    private static final String TAG = "HomeFragment";
    private HomeSmartRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private RelativeLayout searchView;
    /**
     * Second search bar, shown whenever the app bar is not fully expanded; updateHeaderOffset
     * resizes and moves it, while searchView is visible only at offset 0.
     */
    private HomeSearchView searchView2;
    private View searchBgView;// 转场搜索背景
    private EasyBadgeView messageBadge;
    private EnableViewPager contentPager;
    private RelativeLayout actionBarLayout;

    private HomeOperBigView leftBigOper;// 左侧大的功能区
    private HomeOperSmallView rightFirstSmallOper, rightSecondSmallOper;// 右侧上下两块小的功能区
    private FrameLayout operationArea;//运营位
    private NativeAdContainer adsContainer;//广告控件容器
    /**
     * Rotation banner ad driver created by onBannerLoad; resumed and destroyed as the fragment is
     * shown, hidden, paused or resumed.
     */
    private NativeAdsInterface nativeAds;

    /**
     * Set only by loadOperAds when both ad ids are present; the bind methods hand it an ads
     * container only while adsLoaded is true.
     */
    private NativeAdCallback operAdsController;

    /**
     * Both counters are replaced by queryExpressList on every refresh: totalCount starts at the
     * number of parcels read and counts down as tasks end or fail to submit, while successCount
     * counts tasks that returned 1.
     */
    private AtomicInteger successCount = null;
    private AtomicInteger totalCount = null;
    /**
     * AppBar offset from the previous callback (0 when expanded, negative when collapsed);
     * updateHeaderOffset uses the difference to it as the per-event scroll delta.
     */
    private int lastScrollOffset = 0;
    private SlidingScaleTabLayout tabLayout;//二级Tab
    /**
     * Initial tab titles; onUpdateExpCount overwrites all three with text from the LabelInfoBean.
     */
    private String[] tabTitles = new String[]{"所有包裹", "未签收", "已签收"};
    /**
     * Screen width minus 86dp, set in initViews; while scrolling up, the collapsed search bar's
     * width is never reduced below this value.
     */
    private int searchBarMaxWidth;
    private ConstraintLayout stickerView;
    /**
     * Host activity when it implements Retryable; onHiddenChanged asks it to retry when no header
     * operation view has arrived yet.
     */
    private Retryable reloadCallback;
    /**
     * Futures of the refresh tasks submitted by the latest refresh; cancelPendingRefresh cancels
     * and clears them before the next one starts.
     */
    private List<Future<Integer>> pendingFutures;
    private Disposable refreshDisposable;
    /**
     * Module configs keyed by String.valueOf(view tag); each operation slot and the slogan view
     * look up their entry with their own tag.
     */
    private Map<String, ModuleConfigBean> moduleConfigMap;
    /**
     * Last label info received; whether its name contains a digit decides both the logged-out
     * layout and which set of operation slots is bound.
     */
    private LabelInfoBean expCountInfo;
    private MessagePagerAdapter pagerAdapter;
    /**
     * Popup dialog for the home operation ad; its isAdded state keeps showHomePopup from stacking
     * a second dialog.
     */
    private HomeOperactionAdsDialog adPopup;
    private TextView bottomTipsText;
    /**
     * The view stubs below are inflated lazily and only once; the matching view fields stay null
     * until then, so each use checks for null.
     */
    private ViewStub loginStub;
    private View loginBannerView;
    private ViewStub bottomTipsStub;
    private View bottomTipsView;
    private ViewStub bannerStub;
    private XBanner homeBanner;
    private HomeOperSmallView leftSecondSmallOper;
    private HomeOperSmallView rightFirstSmallOper2;
    private HomeOperSmallView rightSecondSmallOper2;
    private NativeAdContainer adsContainer2;
    private ImageView shareImageView;
    private HomeTwoLevelHeader twoLevelHeader;
    private PosterController secondFloorController;
    private MyCustomHeader classicHeader;
    private ConstraintLayout secondFloorContent;
    /**
     * Created on the first second-floor opening and reused; it forwards the content alpha to the
     * poster controller while fading in.
     */
    private ValueAnimator.AnimatorUpdateListener alphaUpdateListener;
    /**
     * True from the moment the second level opens until it is closed through the state listener,
     * the poster back callback or closeSecondFloor.
     */
    private boolean secondFloorShown;
    private ConstraintLayout scrollContent;
    private boolean adsLoaded = false;//是否有有效广告
    /**
     * Stays false until a non-empty HomeHeaderListBean arrives; while false, each time the
     * fragment is shown it asks reloadCallback to request configs again.
     */
    private boolean headerViewAdded = false;//是否已添加头部运营位
    private ImageView sloganView;
    /**
     * Stamped when a pull refresh starts; used only for the elapsed-time log lines.
     */
    private long refreshStartTime = 0;
    private MarqueeView marqueeView;

    private long lastEventTime = 0;

    /**
     * Set through the setter or the sticky OpenTwoLevelEvent; when true, initViews skips the
     * automatic refresh and onTwoLevelEvent opens the second floor as soon as posters arrive.
     */
    private boolean pendingOpenTwoLevel;
    private String cachedKeyword;

    /**
     * Affects the first-refresh decision only when called before initViews; afterwards it is still
     * consumed by onTwoLevelEvent.
     */
    public void setPendingOpenTwoLevel(boolean openTwoLevel) {
        pendingOpenTwoLevel = openTwoLevel;
    }

    /**
     * While the second floor is open, back closes it instead of leaving the main screen.
     */
    public boolean canHandleBack() {
        return secondFloorShown;
    }

    /**
     * Closes through the header only; secondFloorShown is cleared later by the state listener in
     * initViews, when the layout leaves TwoLevelFinish.
     */
    public void handleBack() {
        twoLevelHeader.finishTwoLevel();
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.home_bg;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * The layout brings its own action bar, so the base class adds no title bar.
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    public boolean showBackButton() {
        return false;
    }

    /**
     * Returns the same flag as canHandleBack.
     */
    public boolean isSecondFloorShown() {
        if (secondFloorShown) {
            return true;
        }
        return false;
    }

    /**
     * The reload callback is taken from the host only when it implements Retryable; otherwise it
     * stays null and no reload is requested.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Retryable) {
            reloadCallback = (Retryable) context;
        }
    }

    /**
     * Binds views and wires listeners, the tab pager and the refresh layout, decides whether to
     * refresh on open, then applies the login layout and hides both slot sets until configs
     * arrive.
     */
    @Override
    protected void initViews(View container) {
        classicHeader = container.findViewById(R.id.cch_header);
        classicHeader.setPrimaryColors(AppContext.getColor(R.color.blue_kuaidi100));
        sloganView = container.findViewById(R.id.img_slogan_pos);
        sloganView.setImageResource(R.drawable.icon_home_slog_only);
        marqueeView = container.findViewById(R.id.home_marqueeView);
        List<String> in = new ArrayList<>();
        in.add("查快递，寄快递，上包裹通");
        marqueeView.setTypeface(Typeface.DEFAULT_BOLD);
        marqueeView.startWithList(in);
        shareImageView = container.findViewById(R.id.iv_share_img);
        operationArea = container.findViewById(R.id.fl_operaction_area);
        contentPager = container.findViewById(R.id.vp_content);
        // An offscreen limit of 3 keeps all three list fragments alive; with paging disabled,
        // pages change only through tab selection.
        contentPager.setOffscreenPageLimit(3);
        contentPager.setPagingEnabled(false);
        tabLayout = container.findViewById(R.id.sliding_tabs);
        actionBarLayout = container.findViewById(R.id.layout_actionbar);
        TextView modifyView = container.findViewById(R.id.tv_modify);
        bannerStub = container.findViewById(R.id.view_stub_home_banner);
        ImageView scanView = container.findViewById(R.id.iv_scan);
        appBarLayout = container.findViewById(R.id.appbar_header);
        scrollContent = container.findViewById(R.id.cl_scroll_content);
        searchView = container.findViewById(R.id.rl_search_view);
        searchView2 = container.findViewById(R.id.rl_search_view2);
        searchBgView = container.findViewById(R.id.view_search_bg);
        messageBadge = container.findViewById(R.id.ebv_message);
        //操作区域
        leftBigOper = container.findViewById(R.id.cl_left_fun_area);
        rightFirstSmallOper = container.findViewById(R.id.cl_right_first_area);
        rightSecondSmallOper = container.findViewById(R.id.cl_right_second_area);
        leftSecondSmallOper = container.findViewById(R.id.cl_left_fun_area2);
        rightFirstSmallOper2 = container.findViewById(R.id.cl_right_first_area2);
        rightSecondSmallOper2 = container.findViewById(R.id.cl_right_second_area2);
        //广告位
        adsContainer = container.findViewById(R.id.ads_container);
        adsContainer2 = container.findViewById(R.id.ads_container2);
        // One debounced listener serves every clickable view and dispatches on the view id in
        // createClickListener.
        DebouncedClickListener clickListener = createClickListener();
        modifyView.setOnClickListener(clickListener);
        scanView.setOnClickListener(clickListener);
        messageBadge.setOnClickListener(clickListener);
        searchView.setOnClickListener(clickListener);
        searchView2.setOnClickListener(clickListener);
        leftBigOper.setOnClickListener(clickListener);
        rightFirstSmallOper.setOnClickListener(clickListener);
        rightSecondSmallOper.setOnClickListener(clickListener);
        leftSecondSmallOper.setOnClickListener(clickListener);
        rightFirstSmallOper2.setOnClickListener(clickListener);
        rightSecondSmallOper2.setOnClickListener(clickListener);
        shareImageView.setOnClickListener(clickListener);
        // Lets the floating image be dragged. A plain tap returns false throughout so the click
        // listener still fires, while after any MOVE the handler returns true so the release is
        // not treated as a click.
        shareImageView.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;
            ConstraintLayout.LayoutParams layoutParams;
            boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        layoutParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                        moved = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        //屏幕控件移动
                        layoutParams.bottomMargin -= dy;
                        layoutParams.leftMargin += dx;
                        layoutParams.leftMargin = Math.min(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(60), layoutParams.leftMargin);
                        //更新控件位置
                        v.setLayoutParams(layoutParams);
                        //更新位置信息
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        moved = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (moved) {
                            // 结束时回弹逻辑
                            if (layoutParams.leftMargin > DensityUtils.getScreenWidth(activity) / 2) {
                                ValueAnimator animator = ValueAnimator.ofInt(layoutParams.leftMargin, DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(60));
                                animator.setDuration(500);
                                animator.addUpdateListener(animation -> snapToEnd(v, animation));
                                animator.setInterpolator(new DecelerateInterpolator());
                                animator.start();
                            } else {
                                ValueAnimator animator = ValueAnimator.ofInt(layoutParams.leftMargin, 0);
                                animator.setDuration(500);
                                animator.addUpdateListener(animation -> snapToStart(v, animation));
                                animator.setInterpolator(new DecelerateInterpolator());
                                animator.start();
                            }
                        }
                        break;
                }
                return moved;
            }

            private void snapToEnd(View v, ValueAnimator ani) {
                int margin = (int) ani.getAnimatedValue();
                layoutParams.leftMargin = margin;
                v.setLayoutParams(layoutParams);
            }

            private void snapToStart(View v, ValueAnimator ani) {
                int margin = (int) ani.getAnimatedValue();
                layoutParams.leftMargin = margin;
                v.setLayoutParams(layoutParams);
            }

        });
        // Types 0, 1 and 2 match the tab indices and the values returned by getSelectedTabType.
        SparseArray<Fragment> fragmentSparseArray = new SparseArray<>(3);
        fragmentSparseArray.append(0, HomeExpressListFragment.newInstance(0));
        fragmentSparseArray.append(1, HomeExpressListFragment.newInstance(1));
        fragmentSparseArray.append(2, HomeExpressListFragment.newInstance(2));
        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager(), tabTitles, fragmentSparseArray);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The selected page is persisted so that setCurrentItem below restores it the next
                // time the view is created.
                AppSpUtils.getInstance().setHomeViewPagerPosition(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        contentPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(contentPager);
        tabLayout.setIndicatorBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.indicator_smile_line));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                EventTracker.trackEvent(trackName(position));
            }

            @Override
            public void onTabReselect(int position) {
            }

            // Any index outside 0 to 2 is tracked under the "all" event name.
            private String trackName(int index) {
                return index == 0 ? "c_homepage_all"
                        : index == 1 ? "c_homepage_unreceived"
                        : index == 2 ? "c_homepage_received" : "c_homepage_all";
            }
        });
        contentPager.setCurrentItem(AppSpUtils.getInstance().getHomeViewPagerPosition());
        // The minimum width is computed once, from the screen width at view creation.
        searchBarMaxWidth = DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(86);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                updateHeaderOffset(verticalOffset);
                updateStickerBackground(verticalOffset);
            }
        });
        // 空闲时执行首页配置请求
        Looper.myQueue().addIdleHandler(new HomeConfigReqTask(requestTag, false));
        loginStub = container.findViewById(R.id.view_stub_home_login);
        stickerView = container.findViewById(R.id.cl_sticker_view);
        secondFloorContent = container.findViewById(R.id.second_floor_content);
        refreshLayout = container.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {

            // Without network the spinner is closed at once. Otherwise an IdleTask is queued for
            // when the looper is idle, the start time is stamped and refreshExpressList starts the
            // parcel refresh.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EventTracker.trackEvent("c_app_homepage_refresh");
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    HomeFragment.this.refreshLayout.finishRefresh();
                    LogHelper.logError(TAG, " network error finish refresh");
                    return;
                }
                //下拉刷新时在空闲时执行同步任务
                Looper.myQueue().addIdleHandler(new IdleTask());
                refreshStartTime = SystemClock.elapsedRealtime();
                refreshExpressList();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int
                    headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Leaving TwoLevel fades the poster content out over 100ms, restores the action
                // bar and resets the navigation color. Leaving TwoLevelFinish posts SelectionBean
                // selected=true (the opener posts false), reapplies the login layout and clears
                // secondFloorShown.
                if (oldState == RefreshState.TwoLevel) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(secondFloorContent, "alpha", 1f, 0f);
                    animator.setDuration(100);
                    animator.removeUpdateListener(alphaUpdateListener);
                    animator.start();
                    actionBarLayout.setVisibility(View.VISIBLE);
                    navigationCallback.onValue(AppContext.getColor(R.color.blue_kuaidi100));
                    EventTracker.trackEvent("s_two_level_close");
                } else if (oldState == RefreshState.TwoLevelFinish) {
                    SelectionBean bean = new SelectionBean();
                    bean.selected = true;
                    EventBus.getDefault().post(bean);
                    updateLoginView();
                    secondFloorShown = false;
                }
            }
        });
        // Only when no second-floor open is pending: with network and a first-refresh flag from
        // AppDataCache, it waits 500ms, triggers an automatic refresh and records it; otherwise it
        // only queues a favorites sync for idle time.
        if (!pendingOpenTwoLevel) {
            if (NetworkUtils.isNetworkAvailable(activity) && AppDataCache.getInstance().isHomeDayFirstRefresh()) {
                LogHelper.logError(TAG, "fistTime refresh and network ok");
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.autoRefresh(500);//第一次主动触发刷新
                        AppDataCache.getInstance().markHomeDayRefreshed();
                    }
                }, 500);
            } else {
                runIdleTask();
            }
        }
        twoLevelHeader = container.findViewById(R.id.two_level_header);
        // With pull-to-close disabled, the second floor closes only through finishTwoLevel (back,
        // the poster back callback or closeSecondFloor).
        twoLevelHeader.setEnablePullToCloseTwoLevel(false);
        twoLevelHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                if (alphaUpdateListener == null)
                    alphaUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float alpha = (float) animation.getAnimatedValue();
                            if (secondFloorController != null)
                                secondFloorController.applyBlendColor(alpha);
                        }
                    };

                // The content fades in over 1000ms, and every frame passes the alpha to
                // applyBlendColor once a poster controller exists; returning true lets the header
                // finish opening.
                ObjectAnimator animator = ObjectAnimator.ofFloat(secondFloorContent, "alpha", 0f, 1f);
                animator.setDuration(1000);
                animator.addUpdateListener(alphaUpdateListener);
                animator.start();
                secondFloorShown = true;
                EventTracker.trackEvent("s_secondfloor");
                actionBarLayout.setVisibility(View.GONE);
                if (bottomTipsView != null) {
                    bottomTipsView.setVisibility(View.GONE);
                }
                // Posts selected=false while the second floor is open; the state listener posts
                // true again when it closes.
                SelectionBean bean = new SelectionBean();
                bean.selected = false;
                EventBus.getDefault().post(bean);
                return true;
            }
        });
        // The second level stays disabled until onTwoLevelEvent receives a non-empty poster list.
        twoLevelHeader.setEnableTwoLevel(false);
        bottomTipsStub = container.findViewById(R.id.view_stub_bottom_login_tips);
        //初始化背景和页面内容
        updateLoginView();
        setPrimaryOpersVisible(false);
        setSecondaryOpersVisible(false);
        loadOperAds();
    }

    private void showInterstitialAd() {
        new ByteDanceInsertionAds(activity, "YOUR_AD_SLOT_ID", 300, 300).requestAd();
    }

    /**
     * The six operation slots open their config entry, the two search bars open search, the badge
     * needs a logged-in user, and the floating image opens its splash ad.
     */
    private DebouncedClickListener createClickListener() {
        return new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                switch (view.getId()) {
                    case R.id.cl_left_fun_area:
                    case R.id.cl_right_first_area:
                    case R.id.cl_right_second_area:
                    case R.id.cl_left_fun_area2:
                    case R.id.cl_right_first_area2:
                    case R.id.cl_right_second_area2:
                        onEmptyRetry(view);
                        break;
                    case R.id.rl_search_view:
                    case R.id.rl_search_view2:
                        openSearch();
                        break;
                    case R.id.ebv_message:
                        // A non-empty user id stands for logged in; otherwise the login screen
                        // opens instead of the message center.
                        if (!StringUtils.isNullOrEmpty(Account.getUserId())) {
                            EventTracker.trackEvent("c_homepage_messagecenter");
                            FragmentNavigator.addFragmentBottomWithTag(activity.getSupportFragmentManager(), R.id.content_frame, new MessageCenterFragment(), MessageCenterFragment.class.getSimpleName());
                        } else {
                            // 尚未登录时的行为
                            LoginLauncher.launchLogin(activity);
                        }
                        break;
                    case R.id.tv_modify:
                        EventTracker.trackEvent("c_app_homepage_bulkmanage");
                        // Batch management opens for the currently selected tab type (0, 1 or 2).
                        addFragmentWithTag(R.id.content_frame, BatchFragment.newInstance(getSelectedTabType()), BatchFragment.class.getSimpleName());
                        break;
                    case R.id.iv_scan:
                        EventTracker.trackEvent("c_homepage_scan");
                        AppLinkHelper.openLink(activity, "kuaidi100://camera/scan");
                        break;
                    case R.id.iv_share_img:
                        // The tag is the splash ad stored by onEventSplashAd. Its id is saved so
                        // later splash events keep the image hidden, and after the 500ms fade the
                        // view is set GONE and its alpha reset to 1, so it appears opaque if shown
                        // again.
                        if (view.getTag() != null && view.getTag() instanceof SplashNativeAds) {
                            AdsNavigator.openNativeAds(activity, (SplashNativeAds) view.getTag());
                            AdsCache.getInstance().saveSplashClickId(((SplashNativeAds) view.getTag()).getId());
                            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
                            animator.setDuration(500);
                            animator.addListener(new AnimatorEndListener() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    view.setVisibility(View.GONE);
                                    view.setAlpha(1);
                                }
                            });
                            animator.start();
                        }
                        break;
                }
            }
        };
    }

    private void loadOperAds() {
        // Without both ids (set from the ad config) no ad is requested and adsLoaded stays false, so the operation slots
        // show config content instead.
        if (StringUtils.isNullOrEmpty(AdConstants.gdtAppId)
                || StringUtils.isNullOrEmpty(AdConstants.gdtAdId)) {
            adsLoaded = false;
            return;
        }
        // The listener only toggles adsLoaded; the bind methods read it when they run, so binding
        // before onAdStart shows config content in the ad slot.
        operAdsController = new GdtHomeFeedAds(activity, AdConstants.gdtAppId, AdConstants.gdtAdId, new AdStateListener() {
            @Override
            public void onAdStart() {
                adsLoaded = true;
            }

            @Override
            public void onAdFinish() {
                adsLoaded = false;
            }
        });
        operAdsController.onAdLoaded();
    }

    /**
     * 打开搜索页
     */
    private void openSearch() {
        // Search opens in its own activity hosting SearchFragment through the container arguments.
        Intent intent = new Intent(activity, SearchMainActivity.class);
        intent.putExtras(FragmentContainerActivity.newArguments(SearchFragment.class.getName()));
        startActivity(intent);
    }

    private void refreshExpressList() {
        // Any earlier refresh is disposed and its tasks cancelled, so only one pipeline updates
        // the counters and finishes the spinner.
        cancelPendingRefresh();
        // The database read runs on an io thread, the list comes back on the main thread where the
        // tasks are submitted, and a further io task waits for the results.
        refreshDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                queryExpressList(emitter);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        LogHelper.logError(TAG, "start refresh Cost time:" + (SystemClock.elapsedRealtime() - refreshStartTime));
                        List<MyExpress> expressList = (List<MyExpress>) o;
                        // The list is created once and reused; cancelPendingRefresh clears it
                        // before each refresh, so it holds only the current futures.
                        if (pendingFutures == null) {
                            pendingFutures = new ArrayList<>(50);
                        }
                        //循环提交刷新任务，记录任务执行结果
                        for (int i = 0; i < expressList.size(); i++) {
                            MyExpress express = expressList.get(i);
                            MyExpressRefreshTask task = new MyExpressRefreshTask(express);
                            Future<Integer> future = TaskExecutor.getInstance().submit(task);
                            if (future != null) {
                                pendingFutures.add(future);
                                LogHelper.logError(TAG, "添加future task");
                            } else {
                                // A task the executor did not accept counts as finished, so the
                                // counter can still reach zero. For example, 5 parcels with one
                                // null future leave total at 4 and four futures to wait on.
                                LogHelper.logError(TAG, "future task is null;totalRefreshSize减1");
                                totalCount.decrementAndGet();
                            }
                        }

                        // Local copies pin this refresh's futures, subscription and counters, so a
                        // later refresh that clears the list or creates new counters does not
                        // affect this waiting loop.
                        final List<Future<Integer>> futures = new ArrayList<>(pendingFutures);
                        final Disposable current = refreshDisposable;
                        final AtomicInteger total = totalCount;
                        final AtomicInteger succeeded = successCount;
                        Schedulers.io().scheduleDirect(new Runnable() {
                            @Override
                            public void run() {
                                for (Future<Integer> future : futures) {
                                    //有任务返回代表log刷新完毕
                                    int success = 0;
                                    try {
                                        // Each wait lasts at most 6 seconds; a timeout,
                                        // cancellation or task exception leaves success at 0 but
                                        // still counts down. The waits run one after another.
                                        success = future.get(6, TimeUnit.SECONDS);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Once the subscription is disposed by a newer refresh, logout
                                    // or view destruction, the loop stops without touching the UI;
                                    // the canceller handles the spinner.
                                    if (current.isDisposed()) {
                                        return;
                                    }
                                    LogHelper.logError(TAG, success + "|" + future.isDone() + "|" + future.isCancelled());
                                    if (success == 1) {
                                        succeeded.incrementAndGet();
                                    }

                                    // The last decrement reaches zero and schedules the finish.
                                    // For example, with 3 parcels total goes 3, 2, 1, 0, and only
                                    // the third future triggers the toast and finishRefresh.
                                    if (total.decrementAndGet() <= 0) {
                                        Runnable r = new Runnable() {
                                            @Override
                                            public void run() {
                                                // The toast appears only when at least one task
                                                // reported 1, with that count in the message.
                                                if (succeeded.get() > 0)
                                                    ToastUtil.show(MessageFormat.format("更新了{0}物流信息", succeeded.get()));
                                                refreshLayout.finishRefresh();
                                                //同步一下通知，和收藏
                                                activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                                                SyncScheduler.startFavSync();
                                            }
                                        };
                                        LogHelper.logError(TAG, "finish refresh Cost time:" + (SystemClock.elapsedRealtime() - refreshStartTime));
                                        runOnUi(r);
                                    }
                                }
                            }
                        });
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoadError((Throwable) o);
                    }

                    // Also reached when no parcels are stored, since queryExpressList signals an
                    // error then; the spinner still closes and both syncs still start.
                    public void onLoadError(Throwable e) throws Exception {
                        refreshLayout.finishRefresh();
                        activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                        SyncScheduler.startFavSync();
                    }
                });
    }

    /**
     * Creates fresh counters for this refresh and reads the current user's parcels. A null or
     * empty list sets total to 0 and takes the error path; otherwise total equals the list size.
     */
    private void queryExpressList(ObservableEmitter<Object> emitter) throws Exception {
        successCount = new AtomicInteger();
        totalCount = new AtomicInteger();
        List<MyExpress> list = ExpressDao.getInstance().getExpressList(Account.getUserId(), 1, 0, 50, 0);
        if (list != null && list.size() > 0) {
            totalCount.set(list.size());
            emitter.onNext(list);
        } else {
            totalCount.set(0);
            emitter.onError(null);
            emitter.onComplete();
        }
    }

    /**
     * Posts to the UI thread only while the activity exists and is not finishing; otherwise the
     * runnable is dropped.
     */
    private void runOnUi(Runnable r) {
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(r);
    }

    /**
     * Disposing the subscription also stops the waiting io loop at its next check; futures are
     * cancelled with interruption and the list is emptied for the next refresh.
     */
    private void cancelPendingRefresh() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        if (pendingFutures != null && pendingFutures.size() > 0) {
            for (Future<Integer> ft : pendingFutures) {
                try {
                    if (!ft.isCancelled()) {
                        ft.cancel(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pendingFutures.clear();
        }
    }

    /**
     * 根据AppBar偏移更新顶部搜索框的位置和宽度
     */
    private void updateHeaderOffset(int verticalOffset) {
        // At full expansion searchView2 returns to full width (screen minus 20dp) and the static
        // bar replaces it.
        if (verticalOffset == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchView2.getLayoutParams();
            layoutParams.width = DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(20);
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            searchView2.setLayoutParams(layoutParams);
            searchView.setVisibility(View.VISIBLE);
            searchView2.setVisibility(View.GONE);
            searchBgView.setVisibility(View.GONE);
        } else {
            searchView2.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            searchBgView.setVisibility(View.VISIBLE);
            // Offsets are negative, so a smaller offset means the header moved up. With a 1080px
            // screen at density 3, full width is 1020 and the minimum 822; a move from 0 to -30
            // shrinks the width to 990.
            if (lastScrollOffset > verticalOffset) {
                //往上滑动,搜索框需要拉伸，平移，背景也需要拉伸,但是最大不能超过特定值
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchView2.getLayoutParams();
                layoutParams.width = Math.max(layoutParams.width + verticalOffset - lastScrollOffset, searchBarMaxWidth);
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                searchView2.setLayoutParams(layoutParams);
                // Only after the width has reached the minimum does the bar move up (no more than
                // 52dp) while the background height shrinks toward 0.
                if (layoutParams.width > searchBarMaxWidth) {
                    searchView2.setTranslationY(0);
                } else {
                    //搜索框上去
                    searchView2.setTranslationY(Math.max(-DensityUtils.dp2px(52), searchView2.getTranslationY() + verticalOffset - lastScrollOffset));
                    //背景高度缩小
                    ConstraintLayout.LayoutParams searchBgParams = (ConstraintLayout.LayoutParams) searchBgView.getLayoutParams();
                    searchBgParams.height = Math.max(0, searchBgParams.height + verticalOffset - lastScrollOffset);
                    searchBgView.setLayoutParams(searchBgParams);
                }
            } else {
                //往下滑动，搜索框需要收缩，平移,背景也受影响，但最低是0
                if (searchView2.getTranslationY() < 0) {
                    //搜索框下去
                    searchView2.setTranslationY(Math.min(0, searchView2.getTranslationY() + verticalOffset - lastScrollOffset));
                    //背景高度变大
                    ConstraintLayout.LayoutParams searchBgParams = (ConstraintLayout.LayoutParams) searchBgView.getLayoutParams();
                    searchBgParams.height = Math.min(DensityUtils.dp2px(56), searchBgParams.height + verticalOffset - lastScrollOffset);
                    searchBgView.setLayoutParams(searchBgParams);
                } else {
                    //搜索框变长回去
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchView2.getLayoutParams();
                    layoutParams.width = Math.min(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(20), layoutParams.width + verticalOffset - lastScrollOffset);
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                    searchView2.setLayoutParams(layoutParams);
                }
            }
        }
        // Stored after every branch, so each callback measures its delta from the previous event.
        lastScrollOffset = verticalOffset;
    }

    private void updateStickerBackground(int verticalOffset) {
        // The header counts as pinned when the collapse distance equals scrollContent's measured
        // height; pinned gives a white sticker background, otherwise it is transparent.
        if (Math.abs(verticalOffset) == scrollContent.getMeasuredHeight()) {
            stickerView.setBackgroundColor(AppContext.getColor(R.color.white));
        } else {
            stickerView.setBackgroundColor(AppContext.getColor(R.color.transparent));
        }
        //通知是否已吸顶
        EnabledFlagBean bean = new EnabledFlagBean();
        bean.setEnabled(Math.abs(verticalOffset) == scrollContent.getMeasuredHeight());
        EventBus.getDefault().post(bean);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Sticky, so the last message state is applied as soon as the fragment registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewMessage(ToggleStateBean bean) {
        messageBadge.setShowDot(bean.getEnabled());
    }


    /**
     * After logout the layout switches to a logged-out variant, any running refresh is stopped and
     * its spinner closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ToggleBean bean) {
        updateLoginView();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        cancelPendingRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextBean bean) {
        updateLoginView();
        // A coupon is claimed only when the login came from one of the two home login entries (the
        // sources set in initBottomTips and initLoginBanner) and the coupon config has a card
        // type; a true result opens the coupon page.
        if (("source_home_register".equalsIgnoreCase(bean.getText()) || "source_home_fw_register".equalsIgnoreCase(bean.getText()))
                && MainState.couponConfig != null && StringUtils.isNotEmpty(MainState.couponConfig.getAppnew_cardtype())) {
            ExpressApi.receiveCoupon(requestTag, MainState.couponConfig.getAppnew_cardtype(), new Callback() {
                @Override
                public void callBack(Object event) {
                    onResult((Boolean) event);
                }

                public void onResult(Boolean result) {
                    if (result != null && result) {
                        AppLinkHelper.openLink(activity, "kuaidi100://ilovegirl/coupons");
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScrollTop(ScrollTopEvent bean) {
        appBarLayout.setExpanded(true);
    }

    /**
     * Sticky; a non-empty list replaces whatever is in the operation area and marks the header as
     * added, while an empty or null list leaves the area unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventHeaderView(HomeHeaderListBean data) {
        if (data.getItems() != null && data.getItems().size() > 0) {
            OperationHeader header = new OperationHeader(activity, data.getItems());
            operationArea.removeAllViews();
            operationArea.addView(header.getRootView());// 将父布局取出即可
            LogHelper.logError(TAG, "onEventHeaderView : ADD VIEW");
            headerViewAdded = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the poster controller created in onTwoLevelEvent.
        secondFloorController.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerLoad(MallEntryListBean banners) {
        // A null entry list is ignored. Otherwise the banner stub is inflated if needed, refreshAd
        // is called on the previous driver, and a new rotation driver is built with the global
        // rotation interval.
        List<NativeAdBanner> list = banners.getEntries();
        if (list == null) return;
        ensureBannerView();
        if (nativeAds != null)
            nativeAds.refreshAd();
        nativeAds = new RotationBannerAds(this.activity, homeBanner, list, GolbalCache.appRotationInterval);
        nativeAds.loadAd();
        nativeAds.showAd();
    }

    /**
     * A ViewStub can be inflated only once, so later banner events reuse the cached banner view.
     */
    private void ensureBannerView() {
        if (homeBanner == null) {
            homeBanner = bannerStub.inflate().findViewById(R.id.iv_home_banner);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateExpCount(LabelInfoBean bean) {
        // The three tab titles come from the name, code and remark fields in that order; slot
        // binding and the login layout are reapplied because both depend on this info.
        expCountInfo = bean;
        tabLayout.getTitleView(0).setText(bean.getName());
        tabLayout.getTitleView(1).setText(bean.getCode());
        tabLayout.getTitleView(2).setText(bean.getRemark());
        applyModuleConfig();
        updateLoginView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSticker(StickerUpdateEvent bean) {
        updateLoginView();
    }

    /**
     * Picks one of three layouts. Logged in: the sticker bar shows, the header scrolls and there
     * are no login prompts. Logged out with counts: the sticker bar and bottom tips show, with
     * 60dp of bottom margin on the list. Logged out without counts: the sticker bar is hidden, the
     * header is fixed and an optional login banner shows.
     */
    private void updateLoginView() {
        if (!Account.isLoggedOut()) {
            LogHelper.logError(TAG, "controlStikerHeaderAndScrollFlag login");
            stickerView.setVisibility(View.VISIBLE);
            if (loginBannerView != null) {
                loginBannerView.setVisibility(View.GONE);
            }
            if (bottomTipsView != null) {
                bottomTipsView.setVisibility(View.GONE);
            }
            setContentBottomMargin(0);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) scrollContent.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            scrollContent.setLayoutParams(params);
        } else {
            LogHelper.logError(TAG, "controlStikerHeaderAndScrollFlag logout");
            // A name with any digit counts as having parcel data: "All 3" matches, "All" does not.
            if (expCountInfo != null && expCountInfo.getName() != null && expCountInfo.getName().matches(".*\\d+.*")) {
                //用户登出时有快递数据，显示粘性headerView
                LogHelper.logError(TAG, "controlStikerHeaderAndScrollFlag logout has Data");
                if (loginBannerView != null) {
                    loginBannerView.setVisibility(View.GONE);
                }
                stickerView.setVisibility(View.VISIBLE);
                //显示底部登录提示
                initBottomTips();
                if (MainState.couponConfig != null && StringUtils.isNotEmpty(MainState.couponConfig.getNologin_tips()))
                    bottomTipsText.setText(MainState.couponConfig.getNologin_tips());
                else
                    bottomTipsText.setText("查快递 寄快递 上包裹通");
                // The bottom tips stay hidden while the second floor is open.
                if (bottomTipsView != null && !secondFloorShown) {
                    bottomTipsView.setVisibility(View.VISIBLE);
                }
                setContentBottomMargin(DensityUtils.dp2px(60));
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) scrollContent.getLayoutParams();
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                scrollContent.setLayoutParams(params);
            } else {//没有数据，显示登录banner，隐藏吸顶视图，头部不可滚动
                LogHelper.logError(TAG, "controlStikerHeaderAndScrollFlag logout no Data");
                if (MainState.couponConfig != null && StringUtils.isNotEmpty(MainState.couponConfig.getIndex_banner())) {
                    // The banner is inflated before loading, since loginBannerView is null until
                    // its stub is used.
                    initLoginBanner();
                    ImageLoader.load(DefaultOptions.emptyOptions().setHeight(DensityUtils.dp2px(105)).setWidth(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(40)).setFragment(this).setUrl(MainState.couponConfig.getIndex_banner()).setImageView((ImageView) loginBannerView.findViewById(R.id.iv_home_login_banner)).build());
                    if (loginBannerView != null) {
                        loginBannerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (loginBannerView != null) {
                        loginBannerView.setVisibility(View.GONE);
                    }
                }
                stickerView.setVisibility(View.GONE);
                if (bottomTipsView != null) {
                    bottomTipsView.setVisibility(View.GONE);
                }
                setContentBottomMargin(0);
                AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) scrollContent.getLayoutParams();
                // Scroll flags 0 keep the header from collapsing when there is no list to scroll.
                params.setScrollFlags(0);
                scrollContent.setLayoutParams(params);
            }
        }
    }

    /**
     * Inflated once with its text view cached; tapping starts login with the source that
     * onEventLogin recognizes for the coupon claim.
     */
    private void initBottomTips() {
        if (bottomTipsView == null) {
            bottomTipsView = bottomTipsStub.inflate();
            bottomTipsText = bottomTipsView.findViewById(R.id.tv_bottom_tips);
            bottomTipsView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View view) {
                    EventTracker.trackEvent("c_homepae_list_login");
                    LoginLauncher.launchLoginWithSource(activity, "source_home_fw_register");
                }
            });
        }
    }

    /**
     * Inflated once; tapping starts login with the other source accepted by onEventLogin.
     */
    private void initLoginBanner() {
        if (loginBannerView == null) {
            loginBannerView = loginStub.inflate();
            loginBannerView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View view) {
                    EventTracker.trackEvent("c_homepae_nolist_login");
                    LoginLauncher.launchLoginWithSource(activity, "source_home_register");
                }
            });
        }
    }

    /**
     * Sets every margin but the bottom one to 0, then reapplies the params.
     */
    private void setContentBottomMargin(int margin) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) contentPager.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, margin);
        contentPager.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModuleConfig(ModuleConfigMap moduleConfigs) {
        // A null or empty config hides both slot sets and returns before assigning, so any earlier
        // map stays stored for clicks and later binds.
        if (moduleConfigs == null || moduleConfigs.getModules() == null || moduleConfigs.getModules().isEmpty()) {
            setPrimaryOpersVisible(false);
            setSecondaryOpersVisible(false);
            return;
        }
        this.moduleConfigMap = moduleConfigs.getModules();
        applyModuleConfig();
    }

    /**
     * Uses the same digit test as updateLoginView: no counts binds the primary set (one big and
     * two small slots), and counts bind the secondary set of three small slots.
     */
    private void applyModuleConfig() {
        if (expCountInfo == null || expCountInfo.getName() == null || !expCountInfo.getName().matches(".*\\d+.*")) {
            bindPrimaryOpers(moduleConfigMap);
        } else {
            bindSecondaryOpers(moduleConfigMap);
        }
    }

    /**
     * Looks up the slogan's config by its tag; a logo URL loads at 220x28dp, otherwise the local
     * slogan drawable is shown.
     */
    private void bindSlogan() {
        Map<String, ModuleConfigBean> moduleConfigMap = this.moduleConfigMap;
        if (moduleConfigMap == null) {
            return;
        }
        ModuleConfigBean mcb = moduleConfigMap.get(String.valueOf(sloganView.getTag()));
        if (mcb != null && StringUtils.isUrl(mcb.getLogo())) {
            ImageLoader.load(DefaultOptions.emptyOptions().setContext(AppContext.getContext()).setHeight(DensityUtils.dp2px(28)).setWidth(DensityUtils.dp2px(220)).setImageView(sloganView).setUrl(mcb.getLogo()).build());
        } else {
            ImageLoader.load(sloganView, R.drawable.slogan_home);
        }
    }

    private void bindPrimaryOpers(Map<String, ModuleConfigBean> moduleConfigMap) {
        if (moduleConfigMap == null || moduleConfigMap.isEmpty()) {
            setPrimaryOpersVisible(false);
            return;
        }
        // Rebinds only when the primary set is not already showing, so a repeated call does not
        // rebind or report "show" again.
        if (leftBigOper.getVisibility() != View.VISIBLE || leftSecondSmallOper.getVisibility() != View.GONE) {
            //左侧区域赋值
            ModuleConfigBean cfg = moduleConfigMap.get(String.valueOf(leftBigOper.getTag()));
            bindBigOper(leftBigOper, cfg);

            ModuleConfigBean cfg1 = moduleConfigMap.get(String.valueOf(rightFirstSmallOper.getTag()));
            bindSmallOper(rightFirstSmallOper, cfg1, true);

            // With an active ad, the second small slot keeps only its primary style, its content
            // is hidden and the ad controller fills adsContainer.
            if (adsLoaded && (operAdsController != null)) {
                //隐藏小图标，加载自定义广告
                rightSecondSmallOper.applyPrimaryStyle().setContentVisible(false);
                operAdsController.onAdContainerReady(adsContainer);
            } else {
                ModuleConfigBean cfg2 = moduleConfigMap.get(String.valueOf(rightSecondSmallOper.getTag()));
                bindSmallOper(rightSecondSmallOper, cfg2, true);
            }
            setPrimaryOpersVisible(true);
            setSecondaryOpersVisible(false);
        }
    }

    private void setPrimaryOpersVisible(boolean visible) {
        leftBigOper.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightFirstSmallOper.setVisibility(visible ? View.VISIBLE : View.GONE);
        adsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setSecondaryOpersVisible(boolean visible) {
        leftSecondSmallOper.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightFirstSmallOper2.setVisibility(visible ? View.VISIBLE : View.GONE);
        adsContainer2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void bindSecondaryOpers(Map<String, ModuleConfigBean> moduleConfigMap) {
        if (moduleConfigMap == null || moduleConfigMap.isEmpty()) {
            setSecondaryOpersVisible(false);
            return;
        }
        // Mirrors bindPrimaryOpers: rebinds only when the secondary set is not already showing,
        // and an active ad fills adsContainer2 in place of the third small slot.
        if (leftBigOper.getVisibility() != View.GONE || leftSecondSmallOper.getVisibility() != View.VISIBLE) {
            //左侧区域赋值
            ModuleConfigBean cfg1 = moduleConfigMap.get(String.valueOf(leftSecondSmallOper.getTag()));
            bindSmallOper(leftSecondSmallOper, cfg1, false);

            ModuleConfigBean cfg2 = moduleConfigMap.get(String.valueOf(rightFirstSmallOper2.getTag()));
            bindSmallOper(rightFirstSmallOper2, cfg2, false);

            if (adsLoaded && (operAdsController != null)) {
                //隐藏小图标，加载自定义广告
                rightSecondSmallOper2.applySecondaryStyle().setContentVisible(false);
                operAdsController.onAdContainerReady(adsContainer2);
            } else {
                ModuleConfigBean cfg3 = moduleConfigMap.get(String.valueOf(rightSecondSmallOper2.getTag()));
                bindSmallOper(rightSecondSmallOper2, cfg3, false);
            }
            setPrimaryOpersVisible(false);
            setSecondaryOpersVisible(true);
        }
    }

    /**
     * A missing config leaves the view as it was; otherwise the view is filled and a "show" stat
     * is reported for the entry.
     */
    private void bindBigOper(HomeOperBigView operView, ModuleConfigBean cfg) {
        if (cfg == null) return;
        operView.setLogo(cfg.getLogo()).setButtonText(cfg.getData().getButton()).setName(cfg.getName()).setIntro(cfg.getIntr()).setLabel(cfg.getLabel());
        AdsStatReporter.reportAdsEvent(cfg.getCode(), cfg.getUri(), "show", cfg.getId());
    }

    /**
     * hasImage selects the primary style, otherwise the secondary style. The tracking name uses
     * the lowercased code, so code "Send" gives "c_home_send_show" and a null code gives
     * "c_home__show".
     */
    private void bindSmallOper(HomeOperSmallView operView, ModuleConfigBean cfg, boolean hasImage) {
        if (cfg == null) return;
        operView.setLogo(cfg.getLogo()).setName(cfg.getName()).setIntro(cfg.getIntr()).setLabel(cfg.getLabel());
        if (hasImage) {
            operView.applyPrimaryStyle();
        } else {
            operView.applySecondaryStyle();
        }
        AdsStatReporter.reportAdsEvent(cfg.getCode(), cfg.getUri(), "show", cfg.getId());
        EventTracker.trackEvent("c_home_" + StringUtils.nullToEmpty(cfg.getCode()).toLowerCase() + "_show");
    }

    /**
     * Click target for all six slots: the view's tag selects the config, which is opened and
     * reported as a click; a missing map or entry does nothing.
     */
    private void onEmptyRetry(View v) {
        if (moduleConfigMap == null || moduleConfigMap.isEmpty()) {
            LogHelper.logError("mModuleConfigCacheMap is empty");
            return;
        }
        ModuleConfigBean data = moduleConfigMap.get(String.valueOf(v.getTag()));
        if (data == null) return;
        AdsNavigator.openModuleConfig(activity, data);
        AdsStatReporter.reportAdsEvent(data.getCode(), data.getUri(), "click", data.getId());
        EventTracker.trackEvent("c_home_" + StringUtils.nullToEmpty(data.getCode()).toLowerCase() + "_click");
    }

    /**
     * 获取当前切换tab类型
     *
     * @return 0 全部 ，1 未签收，2 已签收
     */
    public int getSelectedTabType() {
        // Tab indices 1 and 2 map to themselves, and every other index, including 0, maps to 0.
        switch (tabLayout.getCurrentTab()) {
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 0;
    }

    /**
     * Each non-empty poster list enables the second level and builds a new PosterController. A
     * pending open request is served at once, after any running refresh is finished; an empty or
     * null list disables the second level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTwoLevelEvent(PosterListBean bean) {
        if (bean.getPosters() != null && bean.getPosters().size() > 0) {
            twoLevelHeader.setEnableTwoLevel(true);
            classicHeader.setHasTowLevelHeader(true);
            secondFloorController = new PosterController(this, this.secondFloorContent, this.requestTag);
            secondFloorController.setPosters(bean.getPosters());
            secondFloorController.setupPager(getChildFragmentManager());
            secondFloorController.setListeners();
            secondFloorController.setColorListener(navigationCallback);
            secondFloorController.setBackCallback(new Callback<PosterBean>() {
                @Override
                public void callBack(PosterBean event) {
                    onPosterBack(event);
                }

                public void onPosterBack(PosterBean bean) {
                    twoLevelHeader.finishTwoLevel();
                    secondFloorShown = false;
                }
            });
            if (pendingOpenTwoLevel) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                twoLevelHeader.openTwoLevel(true);
                pendingOpenTwoLevel = false;
            }
        } else {
            classicHeader.setHasTowLevelHeader(false);
            twoLevelHeader.setEnableTwoLevel(false);
        }
    }

    /**
     * Sticky, so a request posted before the view exists is still seen. With a controller it opens
     * at once; otherwise the pending flag lets onTwoLevelEvent open it later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPush2OpenTwoLevel(OpenTwoLevelEvent bean) {
        pendingOpenTwoLevel = true;
        if (secondFloorController != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            twoLevelHeader.openTwoLevel(true);
            pendingOpenTwoLevel = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeStatData(TagsBean bean) {
        // The tags replace the single default line set in initViews.
        marqueeView.setTypeface(Typeface.DEFAULT_BOLD);
        marqueeView.startWithList(bean.getTags());
    }

    @Override
    public void onDestroyView() {
        // The sticky open request is removed so a recreated view does not open the second floor
        // again; any running refresh is cancelled.
        EventBus.getDefault().removeStickyEvent(OpenTwoLevelEvent.class);
        cancelPendingRefresh();
        if (nativeAds != null)
            nativeAds.refreshAd();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogHelper.logError(TAG, "onHiddenChanged"+hidden);
        // When shown again, the popup is offered and configs are requested again if no header view
        // has arrived. The marquee and banner ads follow the hidden state in both directions.
        if (!hidden) {
            showHomePopup();
            if(!headerViewAdded && reloadCallback!=null){//如果没有头部操作位，则请求头部操作位
                LogHelper.logError(TAG, "reloadConfigData");
                reloadCallback.retry();
            }
        }
        if (hidden) {
            marqueeView.stopFlipping();
        } else {
            marqueeView.startFlipping();
        }
        if (nativeAds != null) {
            if (hidden) {
                nativeAds.destroyAd();
            } else {
                nativeAds.resumeAd();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.logError(TAG,"onResume:"+isVisible());
        // isVisible is false while hidden, so a hidden home tab does not restart the marquee, ads
        // or popup on resume.
        if (isVisible()) {
            marqueeView.startFlipping();
            if (nativeAds != null)
                nativeAds.resumeAd();
            showHomePopup();
        }
    }

    @Override
    public void onPause() {
        marqueeView.stopFlipping();
        if (nativeAds != null)
            nativeAds.destroyAd();
        super.onPause();
    }

    /**
     * Returning false removes the idle handler after its first run, so the favorites sync starts
     * once per call.
     */
    public void runIdleTask() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                SyncScheduler.startFavSync();
                return false;
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOperactions(OperationsReadyEvent bean) {
        showHomePopup();
    }

    /**
     * Shows only when a global home popup ad exists, no dialog is already added, and
     * isOpAdsShowable returns false for its id; the background image is preloaded first.
     */
    private void showHomePopup() {
        final NativeAds ads = GolbalCache.adsHomePop;
        if (ads == null) return;
        if (adPopup != null && adPopup.isAdded()) {
            LogHelper.logError(TAG, "dialog showed");
            return;
        }
        if (!MarketSpUtils.getInstance().isOpAdsShowable(ads.getId(), "important")) {
            LogHelper.logError(TAG, "init dialog");
            ImageLoader.preload(activity, ads.getBgimage(), new LoadCallback() {
                @Override
                public void onLoadFailed(Exception e) {
                }

                @Override
                public void onResourceReady(Bitmap resource, Object model) {
                    LogHelper.logError("preload adsHomePop");
                    // The checks are repeated because the preload is asynchronous and several
                    // callers (resume, unhide, events) can start it; showNow adds the dialog at
                    // once, so a later callback sees isAdded and stops.
                    if (isVisible() && isAdded() && (adPopup == null || !adPopup.isAdded())) {
                        adPopup = HomeOperactionAdsDialog.newInstance(ads);
                        adPopup.setCancelable(false);
                        adPopup.showNow(getChildFragmentManager(), HomeOperactionAdsDialog.class.getSimpleName());
                    } else {
                        LogHelper.logError(TAG, "invisiable");
                    }

                }
            });
        }
    }

    /**
     * Unlike handleBack, this resets the navigation color and the flag right away instead of
     * waiting for the state listener.
     */
    public void closeSecondFloor() {
        twoLevelHeader.finishTwoLevel();
        navigationCallback.onValue(AppContext.getColor(R.color.blue_kuaidi100));
        secondFloorShown = false;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSplashAd(SplashAdHolder holder) {
        SplashNativeAds ads = holder.getAd();
        if (ads == null) return;
        shareImageView.setTag(ads);
        if (AdsCache.getInstance().isSplashClicked(ads.getId())) {
            shareImageView.setVisibility(View.GONE);
        } else {
            ImageLoader.load(DefaultOptions.sizeOptions(60, 60).setImageView(shareImageView).setUrl(ads.getShrinkimage()).setFragment(this).build());
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) shareImageView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(100);
            layoutParams.startToStart = R.id.cl_root_layout;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftMargin = DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(60);
            shareImageView.setVisibility(View.VISIBLE);
        }


    }
}
