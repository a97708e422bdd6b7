/*
 * Shows the tracking result page for one parcel number. It reads any stored record on a background
 * thread, posts a signed query, turns the JSON reply into a header row, a time row and track rows,
 * and writes the merged record back through ExpressDao. The row lists dataList and displayList are
 * shared by every step: a successful reply rebuilds them, collapses long track lists, and appends
 * footers for company contact info, a notification prompt and ads. Ads come from a cached rotation
 * banner list or from a config list walked in order by adsIndex, and scroll and draw callbacks
 * report when the ad footer is on screen. Menu and row clicks change subscription, remark, pin,
 * delete and sign state, each saving the same express object and posting events so other screens
 * can refresh.
 */
package com.Dornemex.Express.module.query.result;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.http.KuaidiApi;
import com.Dornemex.Express.api.request.ApiRequests;
import com.Dornemex.Express.api.request.SignedStringRequest;
import com.Dornemex.Express.api.service.MainApiService;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.channel.SoundPlayer;
import com.Dornemex.Express.constants.AdConstants;
import com.Dornemex.Express.model.CompanyInfoBean;
import com.Dornemex.Express.model.ExpressHolder;
import com.Dornemex.Express.model.ExpressPositionBean;
import com.Dornemex.Express.model.StatusCodeBean;
import com.Dornemex.Express.module.address.addresslist.AddressSinglePickListActivity;
import com.Dornemex.Express.module.ads.AdsSdkInterface;
import com.Dornemex.Express.module.ads.NativeAdsInterface;
import com.Dornemex.Express.module.ads.provider.BaiduNativeAds;
import com.Dornemex.Express.module.ads.provider.ByteDanceBannerAds;
import com.Dornemex.Express.module.ads.provider.GdtNativeBannerAds;
import com.Dornemex.Express.module.ads.provider.RotationBannerAds;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.bottomsheet.BottomMenuDialog;
import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.datacache.PushSettings;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.idle.IdleTask;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.mall.entry.banner.NativeAdBanner;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import order.type.OrderRouter;
import com.Dornemex.Express.module.query.ExpressCompanyDetailActivity;
import com.Dornemex.Express.module.query.ExpressCompanyListActivity;
import com.Dornemex.Express.module.refreshheader.NewClassicHeader;
import com.Dornemex.Express.module.share.ShareHelper;
import com.Dornemex.Express.module.share.ShareUtils;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.ads.AdsConfigPositionBean;
import com.Dornemex.Express.pojo.resp.search.ExpressBindOrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.common.database.express.AddressBookRepository;
import com.eltara.common.database.express.CompanyRepository;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.helper.ExpressSortHelper;
import com.eltara.common.database.upgrade.MyExprsessUtil;
import com.eltara.common.database.table.AddressBook;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.base.dialog.MenuItem;
import com.eltara.base.dialog.MenuItemClickListener;
import com.eltara.util.AppContext;
import com.eltara.util.ClipboardUtil;
import com.eltara.util.NetworkUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.keyboard.KeyboardUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.phone.CallUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.text.StringUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.observers.DataObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.stx.xhb.androidx.XBanner;

import com.android.volley.VolleyError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryResultFragment extends SmartRefreshListFragment<ResultItem> {

    /**
     * Public and static, so it is one flag for every instance in the process; each page sets it
     * back to true when its view is destroyed.
     */
    public static boolean sNeedRefresh = true;
    /**
     * Static, so once any page's notification prompt is closed, or a deferred subscription is
     * completed in onResume, no page in this process adds the system-notification footer again.
     */
    private static boolean sSystemNotifyClosed;
    private static final int REQUEST_CODE_PICK_ADDRESS = 0x101;
    private String expressNumber;
    private String companyNumber;
    private String remark;
    private int signedStatus;
    /**
     * Delete flag passed in by the caller; onExpressLoaded forces the stored record to this value
     * whenever the two differ and marks the record modified.
     */
    private int deleteFlag;
    private NewClassicHeader header;
    /**
     * Company theme color; 0 means unset, and updatePrimaryColor then swaps in the default color
     * resource before using it.
     */
    private int primaryColor;
    /**
     * Only one draw listener is kept: every installer removes the previous one first, and it is
     * removed again when the page hides, refreshes or loses its view.
     */
    private ViewTreeObserver.OnDrawListener drawListener;

    private TextView supplyInfoText;
    private boolean queryBindOrder = true;//"send"来源才需要查询绑定订单

    /**
     * Row models reused across refreshes: headerItem is always put first, timeItem heads the track
     * rows on success, errorItem follows the header on failure, and bindOrderItem is inserted at
     * index 1 when a bound order is found.
     */
    private ResultItem headerItem;
    private ResultItem errorItem;
    private ResultItem timeItem;
    private ResultItem bindOrderItem;

    private MyExpress express;
    /**
     * Filled only from a server-error reply; used in the error hint, and the online-service menu
     * entry appears only when it passes StringUtils.isUrl.
     */
    private String officeUrl;
    /**
     * Track rows of the last successful reply in the current sort order; stays null until then,
     * which keeps collapseItems from collapsing anything.
     */
    private List<ResultItem> extraItems = null;
    private TextView placeOrderButton;
    private TextView showMoreView;
    private LinearLayout supplyFooter;
    private View systemNotifyFooter;
    private View adsFooter;
    private ViewStub adsViewStub;
    private View baiduAdView;
    /**
     * Tells checkAdsVisible which ad footer to measure; provider callbacks clear it after showing
     * and set it back when an ad is closed.
     */
    private String adsType;
    /**
     * Full row list kept aside so that the "show more" button can restore every row after
     * collapseItems has shown only part of them.
     */
    private List<ResultItem> displayList;
    /**
     * Start time of the current query; the success path subtracts it from the current time for the
     * cost toast.
     */
    private long queryStartTime;
    /**
     * Verification code sent in the "phone" field; comes from the stored record or from the
     * validation dialog and may stay null.
     */
    private String validCode;
    private boolean sortAscending;
    private NativeAdsInterface nativeAds;
    private AdsSdkInterface adsSdk;
    /**
     * One-shot gate for reporting the stub-inflated native ad as shown; checkAdsVisible clears it
     * after reporting, and refreshPage and onUserInvisible set it back to true.
     */
    public boolean adsShowable = true;
    /**
     * 当前查询的运单在外部列表中的位置，主要用于更新对应运单的主题色
     */
    private int selectedIndex;

    /**
     * Finishes a subscription that toggleSubscribe deferred because notifications were off: if the
     * user comes back with them enabled, the flag is cleared first so this runs once,
     * sSystemNotifyClosed keeps the prompt footer away, and changeSubscription is sent as a user
     * action.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NotificationUtil.isEnabled() && pendingSubscribe) {
            pendingSubscribe = false;
            sSystemNotifyClosed = true;
            changeSubscription(express.getNumber(), express.getCompanyNumber(), true, true);
        }
        // Whenever notifications are on, the prompt footer added by the success path has nothing
        // left to ask, so it is taken out.
        if (NotificationUtil.isEnabled()) {
            removeSystemNotifyFooter();
        }
        if (nativeAds != null) {
            nativeAds.resumeAd();
        }
    }

    @Override
    public void onPause() {
        // The rotation banner is destroyed here and in onUserInvisible, and resumed in onResume
        // and onUserVisible.
        super.onPause();
        if (nativeAds != null) {
            nativeAds.destroyAd();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onUserVisible() {
        if (viewCreated) {
            sortAscending = isSortAscending();
            timeItem.getHeaderInfo().setSortAscending(sortAscending);
            ((QueryResultMultiItemAdapter) adapter).setAscending(sortAscending);
            updatePrimaryColor();
        }
        if (nativeAds != null) {
            nativeAds.resumeAd();
        }
    }

    @Override
    protected void onUserInvisible() {
        // Re-arms the one-shot ad report for the next time the page is shown and stops per-frame
        // visibility checks while hidden.
        super.onUserInvisible();
        if (drawListener != null) {
            recyclerView.getViewTreeObserver().removeOnDrawListener(drawListener);
        }
        adsShowable = true;
        if (nativeAds != null) {
            nativeAds.destroyAd();
        }
    }

    @Override
    public void onDestroyView() {
        if (drawListener != null) {
            recyclerView.getViewTreeObserver().removeOnDrawListener(drawListener);
        }
        if (nativeAds != null) {
            nativeAds.destroyAd();
        }
        super.onDestroyView();
        sNeedRefresh = true;
        ExpressApplication.getInstance().cancelPendingRequests("search_exp");
        setPayVisible(false);
    }

    public MyExpress getExpress() {
        return express;
    }

    @Override
    public boolean tryLoad() {
        return tryLoadWithForce(true);
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_query_result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventChangeCompany(CompanyInfoBean companyInfo) {
        if (!userVisible) {
            return;
        }
        Company company = companyInfo.company;
        if (express == null) {
            return;
        }
        express.setIsDel(2);
        express.setIsModified(true);
        express.setModifiedTime(System.currentTimeMillis());
        ExpressDao.getInstance().overwriteExpress(express);
        companyNumber = company.getNumber();
        MyExpress whole = new MyExpress();
        whole.setNumber(express.getNumber());
        whole.setCompany(company);
        whole.setCompanyNumber(companyNumber);
        whole.setRemark(express.getRemark());
        whole.setAddTime(System.currentTimeMillis());
        whole.setIsModified(true);
        whole.setModifiedTime(System.currentTimeMillis());
        whole.setUserId(Account.getUserId());
        // Sort index uses the current time, the same value other creation paths in this file
        // store.
        whole.setSort_index(System.currentTimeMillis());
        whole.setIsRead(true);
        ExpressDao.getInstance().createOrUpdateExpress(whole);

        // The new company's color replaces the old one and is pushed out at once, before the
        // reload answers.
        primaryColor = company.getTipcolor();
        updatePrimaryColor();
        headerItem.setExpress(whole);
        adapter.notifyDataSetChanged();
        loadData();
    }

    /**
     * A zero color falls back to the default resource; the color tints the refresh header and is
     * posted as a StatusCodeBean for subscribers outside this fragment.
     */
    private void updatePrimaryColor() {
        if (primaryColor == 0) {
            primaryColor = AppContext.getColor(R.color.blue_kuaidi100);
        }
        header.setPrimaryColors(primaryColor);
        EventBus.getDefault().post(new StatusCodeBean(primaryColor));
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        EventTracker.track("s_app_detailpage");
        if (getArguments() != null) {
            expressNumber = getArguments().getString("number");
            companyNumber = getArguments().getString("companyNumber", "");
            remark = getArguments().getString("remark");
            validCode = getArguments().getString("validcode");
            signedStatus = getArguments().getInt("signed");
            selectedIndex = getArguments().getInt("SELECTED_INDEX", -1);
            deleteFlag = getArguments().getInt("idDel");
            // When the caller gives no color the default resource is used, so primaryColor is
            // normally non-zero from here on.
            primaryColor = getArguments().getInt("tipColor", AppContext.getColor(R.color.blue_kuaidi100));
            queryBindOrder = getArguments().getBoolean("queryExpressBindOrder", true);
            subscribeOnOpen = getArguments().getBoolean("subscribe", false);
            // pushOpen is copied into the header's record below; subscribeOnOpen makes the first
            // reply trigger an automatic subscription.
            pushOpen = getArguments().getInt("pushOpen");
        }

        header = view.findViewById(R.id.cch_header);
        // Only the page its parent currently shows pushes its color, so pages built ahead of time
        // in the pager do not recolor shared UI; both parent types are checked the same way.
        if (getParentFragment() instanceof QueryResultFragment2) {
            if (((QueryResultFragment2) getParentFragment()).getCurrentPosition() == selectedIndex) {
                updatePrimaryColor();
            }
        } else if (getParentFragment() instanceof QueryResultParentFragment) {
            if (((QueryResultParentFragment) getParentFragment()).getCurrentItemIndex() == selectedIndex) {
                updatePrimaryColor();
            }
        }

        // The adapter needs the sort direction before any row is bound.
        sortAscending = isSortAscending();
        ((QueryResultMultiItemAdapter) adapter).setAscending(sortAscending);
        //配置头部条目
        headerItem = new ResultItem();
        // A placeholder record built from the arguments so the header can render before the stored
        // record or the network reply replaces it.
        express = new MyExpress();
        express.setNumber(expressNumber);
        express.setSigned(signedStatus);
        express.setRemark(remark);
        express.setPushopen(pushOpen);
        express.setCompanyNumber(companyNumber);
        headerItem.setExpress(express);
        // Index 0 keeps the header first even if the base class already put rows into dataList.
        dataList.add(0, headerItem);

        // The time row is prepared here but only added to the list by a successful reply or a sort
        // toggle.
        timeItem = new ResultItem();
        HeaderInfoTitle headerInfo = new HeaderInfoTitle();
        headerInfo.setTitle("时间");
        headerInfo.setSortAscending(sortAscending);
        headerInfo.setOrdered(express.getIsOrdered());
        timeItem.setHeaderInfo(headerInfo);
        adapter.notifyDataSetChanged();

        recyclerView.addOnItemTouchListener(itemChildClickListener);
        recyclerView.addOnItemTouchListener(itemChildLongClickListener);
        placeOrderButton = view.findViewById(R.id.tv_place_order_now);
        bottomInfoLayout = view.findViewById(R.id.ll_bottom_courier_info);
        placeOrderButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //跳转到下单界面
                EventTracker.track("c_detailpage_courier");
                AppLinkHelper.openSendExpress(activity);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Ad exposure is checked when scrolling stops and on every vertical move;
            // horizontal-only moves are ignored because dy is 0.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogHelper.logError(className, "newState:" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAdsVisible();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogHelper.logError(className, "onScrolled:" + dx + "|" + dy);
                if (Math.abs(dy) > 0) {
                    checkAdsVisible();
                }
            }
        });
    }

    /**
     * Its height is taken off the screen height when deciding whether the ad footer is far enough
     * on screen.
     */
    private ConstraintLayout bottomInfoLayout;

    /**
     * Decides whether the ad footer is visible enough to count as shown. It looks only at the last
     * visible row, and only when that row is a LinearLayout holding adsFooter as a direct child.
     * Two modes exist: rotation banners need the banner's exposure status 1 and a non-empty cached
     * banner list, while the stub-inflated native ad needs the one-shot adsShowable gate. Both
     * drop out when the row has scrolled too far above the top or sits too low above the bottom
     * bar.
     */
    private void checkAdsVisible() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if ("DIRECT".equalsIgnoreCase(adsType)) {
                boolean adsVisible = nativeAds != null && nativeAds.getExposureStatus() == 1;
                if (adsVisible && GolbalCache.adsQueryResult != null && !GolbalCache.adsQueryResult.isEmpty()) {
                    View lastView = layoutManager.findViewByPosition(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition());
                    if (lastView != null && lastView instanceof LinearLayout) {
                        LinearLayout lastLayout = (LinearLayout) lastView;
                        int childCount = lastLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            if (lastLayout.getChildAt(i) == adsFooter) {
                                XBanner banner = adsFooter.findViewById(R.id.xb_banner);
                                if (banner != null) {
                                    // Slack is a fifth of the banner height plus 10dp; for
                                    // example, a 200px banner with 10dp at 30px gives 40 + 30 =
                                    // 70px.
                                    float bannerToast = banner.getHeight() * 0.2f + DensityUtils.dpToPx(10.0F);
                                    // Usable height leaves out the bottom courier bar; with a
                                    // 2000px screen and a 150px bar this is 1850px.
                                    int screenHeight = DensityUtils.getScreenHeight(activity) - bottomInfoLayout.getHeight();
                                    int statusHeight = DensityUtils.getStatusBarHeight(activity);
                                    int toolBarHeight = DensityUtils.dpToPx(54.0F);
                                    int top = lastView.getTop();
                                    // A row whose top is above the screen by more than the slack
                                    // is treated as scrolled away; with 70px slack a top of -50
                                    // passes and -80 returns.
                                    if (top < 0 && Math.abs(top) > bannerToast) {
                                        return;
                                    }
                                    // Lower limit takes out the slack, status bar and a 54dp tool
                                    // bar; with 1850, 70, 75 and 162px the limit is 1543, so a top
                                    // of 1600 returns.
                                    if (top > screenHeight - bannerToast - statusHeight - toolBarHeight) {
                                        return;
                                    }
                                    if (nativeAds != null) {
                                        // The return value is not used here; the call matters
                                        // because the override in showBannerAds sends a tracking
                                        // event when the type is 1.
                                        nativeAds.getAdType();
                                    }
                                }
                            }
                        }
                    }
                }
            } else if ("BAIDUUNION".equalsIgnoreCase(adsType) && adsShowable) {
                View lastView = layoutManager.findViewByPosition(((LinearLayoutManager) layoutManager).findLastVisibleItemPosition());
                if (lastView != null && lastView instanceof LinearLayout) {
                    LinearLayout lastLayout = (LinearLayout) lastView;
                    int childCount = lastLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (lastLayout.getChildAt(i) == adsFooter) {
                            int top = lastView.getTop();
                            if (baiduAdView != null) {
                                // This mode uses half the ad view's height as slack instead of a
                                // fifth, so more of the ad must be on screen before it counts.
                                float bannerToast = baiduAdView.getHeight() * 0.5f + DensityUtils.dpToPx(10.0F);
                                int screenHeight = DensityUtils.getScreenHeight(activity) - bottomInfoLayout.getHeight();
                                int statusHeight = DensityUtils.getStatusBarHeight(activity);
                                int toolBarHeight = DensityUtils.dpToPx(54.0F);
                                if (top < 0 && Math.abs(top) > bannerToast) {
                                    return;
                                }
                                if (top > screenHeight - bannerToast - statusHeight - toolBarHeight) {
                                    return;
                                }
                                // The gate closes before reporting, so later scrolls or draw
                                // callbacks on this same showing do not report again.
                                adsShowable = false;
                                if (adsSdk instanceof BaiduNativeAds) {
                                    ((BaiduNativeAds) adsSdk).reportShow();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始的排序方式
     * 0：正序；1：逆序
     */
    private boolean isSortAscending() {
        // A stored 0 (the default when nothing is saved) means ascending; any other value means
        // descending. The title-row toggle writes 0 or 1 back under the same key.
        int progress = activity.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("setting_bill_detail_sort", 0);
        boolean ascending = (progress == 0);
        return ascending;
    }

    @Override
    protected BaseQuickAdapter<ResultItem, BaseViewHolder> refresh() {
        // The adapter works over the base class's dataList, so every dataList change below needs a
        // notify or replaceData call to appear.
        return new QueryResultMultiItemAdapter(dataList);
    }

    @Override
    public void refreshPage() {
        // Starts a fresh query, stops per-frame ad checks left from a previous ad, and re-opens
        // the one-shot ad report.
        startQuery();
        if (drawListener != null) {
            recyclerView.getViewTreeObserver().removeOnDrawListener(drawListener);
        }
        adsShowable = true;
    }

    private void addIdleHandler() {
        // Queues an IdleTask on this thread's message queue, which the looper runs once the queue
        // goes idle.
        Looper.myQueue().addIdleHandler(new IdleTask());
    }

    private void startQuery() {
        // Records the start time that the success path turns into the cost toast.
        addIdleHandler();
        queryStartTime = System.currentTimeMillis();
        //没有公司编号时直接查询一次以获取编号
        if (StringUtils.isNullOrEmpty(companyNumber)) {
            // Without a company code there is nothing to look up locally, so the record is treated
            // as new and the network query runs directly with no verification code.
            existsInDb = false;
            queryExpressByNumber(expressNumber, companyNumber, null);
            return;
        }
        // The database read runs on a single-thread executor so it stays off the UI thread;
        // loadLocalData hops back to the UI thread itself.
        Executors.newSingleThreadExecutor()
                .submit(this::loadLocalData);
    }

    /**
     * Starts true and is set by loadLocalData or startQuery; when false, the success paths fill in
     * creation fields before writing the record.
     */
    private boolean existsInDb = true;

    private void loadLocalData() {
        // Looks up the newest stored record for this user, number and company; when none exists
        // the company is read from CompanyRepository instead, so the page can still show its color
        // and name.
        MyExpress localExpress = ExpressDao.getInstance().findLatest(Account.getUserId(), expressNumber,
                companyNumber);
        Company company;
        if (localExpress == null) {
            existsInDb = false;
            company = CompanyRepository.getInstance().findByCode(companyNumber);
        } else {
            company = localExpress.getCom();
            existsInDb = true;
            // Marked read on the in-memory record only; the flag reaches the database when a later
            // step writes this record.
            localExpress.setIsRead(true);
        }
        // View and adapter work must run on the UI thread, so the result is handed over through
        // runOnUiThread.
        activity.runOnUiThread(() -> onExpressLoaded(localExpress, company));
    }

    private void onExpressLoaded(MyExpress mExpress, Company company) {
        // A stored record replaces the placeholder from initViews, so its remark, sign state and
        // stored JSON are used from now on.
        if (mExpress != null) {
            this.express = mExpress;
            // The caller's delete flag wins; the record is marked modified with a fresh time so
            // the change is picked up when it is saved.
            if (mExpress.getIsDel() != deleteFlag) {
                express.setIsDel(deleteFlag);
                express.setModifiedTime(System.currentTimeMillis());
                express.setIsModified(true);
            }
            // The stored verification code decides whether the validation dialog is needed below.
            validCode = mExpress.getValidCode();
            // Posting the loaded record lets parent screens show its state before the network
            // answers.
            EventBus.getDefault().post(new ExpressHolder(express));
        }

        if (company != null) {
            express.setCompany(company);
            primaryColor = company.getTipcolor();
        }
        updatePrimaryColor();
        // Companies that SpecialCompanyChecker flags need a verification code; without one the
        // dialog asks for it, otherwise the query runs at once.
        if (SpecialCompanyChecker.isSpecialCompany(companyNumber)
                && StringUtils.isNullOrEmpty(validCode)) {
            showValidateDialog();
        } else {
            // 正常查询逻辑
            queryExpressByNumber(expressNumber, companyNumber, validCode);
        }
    }

    private void showValidateDialog() {
        // Entering a code reruns the query with it; cancelling closes the whole result page
        // through whichever parent type holds this fragment.
        SfValidateDialog dialog = new SfValidateDialog();
        dialog.setListener(new DialogUtils.TimeSelectCallback<String>() {
            @Override
            public void onSelected(String bean) {
                queryExpressByNumber(expressNumber, companyNumber, bean);
            }

            @Override
            public void onCancel() {
                if (getParentFragment() instanceof QueryResultFragment2) {
                    ((QueryResultFragment2) getParentFragment()).closePage();
                } else if (getParentFragment() instanceof QueryResultParentFragment) {
                    ((QueryResultParentFragment) getParentFragment()).goBack();
                }
            }
        });
        // Showing through the child fragment manager needs the fragment attached, so a detached
        // page simply skips the dialog.
        if (isAdded()) {
            dialog.show(getChildFragmentManager(), SfValidateDialog.class.getSimpleName());
        }
    }

    /**
     * Posts the signed query and merges the reply into express and the row list. Without network
     * it hides the pay area, toasts and stops. Results follow one of three paths: an error row
     * when unauthorized or on transport failure, an error row with contact hints when KuaidiApi
     * reports a server error, or the full track list on success. The request is queued under
     * "search_exp" so onDestroyView can cancel it.
     */
    private void queryExpressByNumber(final String number, final String comCode, final String vcode) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            this.setPayVisible(false);
            ToastUtil.showToast(context, R.string.error_no_network);
            return;
        }
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("num", number);
            // The company code is sent only when known; without it the server can still answer
            // with guessed codes under "autonumber".
            if (!TextUtils.isEmpty(comCode))
                dataObject.put("com", comCode);
            dataObject.put("type", "detail");
            // The phone field carries the verification code and may be null, for example when
            // startQuery has no company code yet.
            dataObject.put("phone", vcode);
            dataObject.put("source", express.getSource());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "https://p.express-api.example/mobile/mobileapi.do?method=query";
        SignedStringRequest request = ApiRequests.postJson(url, "query", dataObject, new ApiRequests.Callback() {

            @Override
            public void onSuccess(JSONObject json) {
                // Footers are removed at the start of every reply and re-added by the paths that
                // want them, so repeated refreshes do not stack copies.
                setPayVisible(true);
                if (supplyFooter != null) {
                    adapter.removeFooterView(supplyFooter);
                }
                if (adsFooter != null) {
                    adapter.removeFooterView(adsFooter);
                }
                if (hasAutoNumber(json)) {
                    // The first guessed company code is taken; an empty or missing list clears the
                    // code, e.g. codes ["a","b"] give "a" and no codes give "".
                    String[] companyNumberArr = parseCompanyCodes(json);
                    if (companyNumberArr != null && companyNumberArr.length > 0) {
                        companyNumber = companyNumberArr[0];
                    } else {
                        companyNumber = "";
                    }
                    String autoNumber = extractAutoNumber(json);
                    // The number is replaced only when it was non-empty and differs ignoring case,
                    // so a casing change from the server is kept only if other characters also
                    // differ.
                    if (StringUtils.isNotEmpty(expressNumber)
                            && !expressNumber.equalsIgnoreCase(autoNumber)) {
                        expressNumber = autoNumber;
                    }
                }
                // The express carries the possibly corrected number and code before any branch
                // below saves or shows it.
                express.setNumber(expressNumber);
                express.setCompanyNumber(companyNumber);
                // An unauthorized reply shows the plain error row with no contact hints and clears
                // the duration text.
                if (KuaidiApi.isUnauthorized(json)) {
                    showErrorItem();
                    updateDurationText(null);
                    return;
                }
                // Status "408" for a flagged company means the code was refused: the dialog is
                // shown again, the stored code is cleared and saved so it is not reused, and
                // nothing else runs. For other companies a "408" falls through without storing the
                // code.
                if ("408".equals(json.optString("status"))) {
                    if (SpecialCompanyChecker.isSpecialCompany(companyNumber)) {
                        showValidateDialog();
                        ToastUtil.showToastLong("验证失败，请输入正确的预留手机号后四位");
                        express.setValidCode("");
                        ExpressDao.getInstance().createOrUpdateExpress(express);
                        return;
                    }
                } else {
                    // Any other status keeps the code that was sent, to be saved with the record
                    // below.
                    express.setValidCode(vcode);
                }
                // For a record that was not in the database the company color is known only now,
                // so the page is recolored when a company is attached.
                if (!existsInDb) {
                    if (express.getCom() != null) {
                        primaryColor = express.getCom().getTipcolor();
                        updatePrimaryColor();
                    }
                }
                // Count of track entries added since the last stored reply; it stays 0 on the
                // error path and for a reply without "lastResult".
                int num = 0;
                // Server-error path: offers a way to contact the company, saves the record, shows
                // header plus error row, and returns before the success handling.
                if (KuaidiApi.isServerError(json)) {
                    officeUrl = json.optString("officeUrl");
                    int officeMobile = json.optInt("officeMobile");
                    // A valid office URL wins and opens a dialog with it; otherwise officeMobile 1
                    // looks up the company and shows its contact in a dialog.
                    if (StringUtils.isUrl(officeUrl)) {
                        //弹窗询问
                        OfficeQueryDialog.newInstance(number, officeUrl)
                                .show(activity.getSupportFragmentManager(), OfficeQueryDialog.class.getSimpleName());
                    } else if (officeMobile == 1) {
                        //使用运单中的公司编号查询公司信息，给出营业点联系弹窗
                        RxHttpManager.getInstance().add(requestTag,
                                Observable.<Company>create(this::emitCompanyByCompanyNumber)
                                        .compose(Transformer.switchObservableSchedulers())
                                        .subscribe((Company company1) -> showContactDialog(number, company1),
                                                this::ignoreError));
                    }
                    // A new record with both number and company gets full creation fields and a
                    // cleared stored JSON; an existing one only has read, number, company and
                    // remark refreshed before saving.
                    if (!existsInDb && StringUtils.isNotEmpty(expressNumber) && StringUtils.isNotEmpty(companyNumber)) {
                        express.setCompanyNumber(companyNumber);
                        express.setNumber(expressNumber);
                        express.setRemark(remark);
                        express.setLastestJson(null);
                        express.setUserId(Account.getUserId());
                        express.setAddTime(System.currentTimeMillis());
                        express.setIsRead(true);
                        express.setIsModified(true);
                        express.setModifiedTime(System.currentTimeMillis());
                        express.setSort_index(System.currentTimeMillis());
                        ExpressDao.getInstance().createOrUpdateExpress(express);
                    } else {
                        express.setIsRead(true);
                        express.setCompanyNumber(companyNumber);
                        express.setNumber(expressNumber);
                        express.setRemark(remark);
                        ExpressDao.getInstance().createOrUpdateExpress(express);
                    }
                    // The error row offers contact only when a URL or the office phone flag was
                    // present; the same choice picks the header status tag.
                    boolean hasContactWay = false;
                    if (StringUtils.isUrl(officeUrl) || officeMobile == 1)
                        hasContactWay = true;
                    SpannableString text = ServiceHintBuilder.buildServiceHintFor(QueryResultFragment.this.activity,
                            express.getCom(), officeUrl, hasContactWay);
                    if (errorItem == null) {
                        errorItem = new ResultItem();
                    }
                    QueryErrorInfo errorInfo = new QueryErrorInfo();
                    errorInfo.setHasContact(hasContactWay);
                    errorInfo.setMessage(text);
                    errorItem.setErrorInfo(errorInfo);
                    updateDurationText(null);
                    headerItem.setStatusTag(hasContactWay ? "apiError" : "apiNoData");
                    headerItem.setExpress(express);
                    // Stored send and receive places are copied into the time row so they are
                    // still shown beside an error.
                    if (StringUtils.isNotEmpty(express.getSendAddr())) {
                        timeItem.getHeaderInfo().setSendAddr(express.getSendAddr());
                    }
                    if (StringUtils.isNotEmpty(express.getRecaddr())) {
                        timeItem.getHeaderInfo().setRecAddr(express.getRecaddr());
                    }
                    timeItem.getHeaderInfo().setOrdered(express.getIsOrdered());
                    // The list becomes just header and error row; the time row is not shown on
                    // this path.
                    dataList.clear();
                    dataList.add(headerItem);
                    dataList.add(errorItem);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new ExpressHolder(express));
                    SoundPlayer.play(activity, 2);
                    // Bound-order lookup and the one-time auto-subscribe also run here, so an
                    // error reply still triggers them.
                    queryBindOrderIfSend();
                    if (subscribeOnOpen && !express.getIsOrdered()) {
                        subscribeExpress(express.getNumber(), express.getCompanyNumber(), pendingSubscribe);
                        subscribeOnOpen = false;
                    }
                    // Passing true lets the config ad walk skip entries whose getNoRetShowAd() is
                    // 0.
                    refreshAdsFooter(true);
                    return;
                }
                // When success is false and the server-error path did not run, the handling jumps
                // to the toast, bind-order and auto-subscribe steps with the list left unchanged.
                boolean success = KuaidiApi.isSuccess(json);
                if (success) {
                    if (json.has("lastResult")) {
                        JSONObject lastResult = json.optJSONObject("lastResult");
                        String company = lastResult.optString("com");
                        String resultNumber = lastResult.optString("nu");
                        String state = lastResult.optString("state");
                        String lastResultText = lastResult.toString();
                        // The reply's "com" overwrites the company code, even when it differs from
                        // the one queried.
                        companyNumber = company;
                        if (StringUtils.isNotEmpty(expressNumber)
                                && !expressNumber.equalsIgnoreCase(resultNumber)) {
                            expressNumber = resultNumber;
                        }
                        // 始发地与目的地
                        if (lastResult.has("routeInfo")) {
                            JSONObject routeInfo = lastResult.optJSONObject("routeInfo");
                            if (routeInfo != null && routeInfo.has("from")) {
                                JSONObject from = routeInfo.optJSONObject("from");
                                if (from != null) {
                                    String name = from.optString("name");
                                    String number1 = from.optString("number");
                                    express.setSendAddr(name);
                                    express.setSendXzqNumber(number1);
                                    timeItem.getHeaderInfo().setSendAddr(name);
                                }
                            }
                            if (routeInfo != null
                                    && routeInfo.has("to")
                                    && StringUtils.isNullOrEmpty(express.getRecaddr())) {
                                JSONObject to = routeInfo.optJSONObject("to");
                                if (to != null) {
                                    String name = to.optString("name");
                                    String number1 = to.optString("number");
                                    express.setRecaddr(name);
                                    express.setRecXzqNumber(number1);
                                    timeItem.getHeaderInfo().setRecAddr(name);
                                }
                            } else {
                                timeItem.getHeaderInfo().setRecAddr(express.getRecaddr());
                            }
                        }
                        // Starts empty so that a reply with no "data" still gives a valid,
                        // possibly empty, track list.
                        extraItems = new ArrayList<>();
                        if (lastResult.has("data")) {
                            // The latest-content summary, the parsed rows and the earliest
                            // handling time all come from the same "data" array.
                            express.setLatestContent(extractLatestContent(lastResult));
                            extraItems = parseTrackItems(lastResult);
                            express.setEmbraceTime(getLatestTime(extraItems));
                        } else if ("taobao".equals(express.getSource()) &&
                                !StringUtils.isNullOrEmpty(express.getSendtime())
                                && !StringUtils.isNullOrEmpty(express.getSendtip())) {
                            ResultItem item = new ResultItem();
                            item.setLogistic(new LogisticsItem(express.getSendtime(), express.getSendtip()));
                            extraItems.add(item);
                        }
                        int signed;
                        // An empty state counts as 0; otherwise NumberUtils.parseIntSafe parses
                        // it.
                        if (TextUtils.isEmpty(state)) {
                            signed = 0;
                        } else {
                            signed = NumberUtils.parseIntSafe(state);
                        }
                        if (!TextUtils.isEmpty(lastResultText)) {
                            // Compares entry counts with the stored reply to find how many entries
                            // are new; e.g. 12 now and 9 stored gives 3, and the stored JSON is
                            // replaced. Equal counts give 0 and leave it untouched, and a shorter
                            // reply gives a negative count, which the toast shows as 0.
                            String previousString = express.getLastestJson();
                            JSONArray previous = null;
                            JSONArray latest = lastResult.optJSONArray("data");
                            int totalLen = latest != null ? latest.length() : 0;
                            int previousLen = 0;
                            if (!StringUtils.isNullOrEmpty(previousString)) {
                                try {
                                    previous = new JSONObject(previousString).optJSONArray("data");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (previous != null) {
                                    previousLen = previous.length();
                                }
                            }
                            totalLen = totalLen - previousLen;
                            if (totalLen != 0) {
                                express.setLastestJson(lastResultText);
                            }
                            num = totalLen;
                        }
                        // A record that was not stored gets its company object, remark, user and
                        // add and sort times before the write below.
                        if (!existsInDb && StringUtils.isNotEmpty(expressNumber) && StringUtils.isNotEmpty(companyNumber)) {
                            Company newCompany = CompanyRepository.getInstance().findByCode(companyNumber);
                            express.setCompany(newCompany);
                            express.setCompanyNumber(companyNumber);
                            express.setNumber(expressNumber);
                            express.setRemark(remark);
                            express.setUserId(Account.getUserId());
                            express.setAddTime(System.currentTimeMillis());
                            express.setSort_index(System.currentTimeMillis());
                        }
                        express.setIsRead(true);
                        // Only a changed sign state marks the record modified, so re-reading the
                        // same state does not bump its modified time.
                        if (express.getSigned() != signed) {
                            express.setIsModified(true);
                            express.setModifiedTime(System.currentTimeMillis());
                            express.setSigned(signed);
                        }
                        // For sign states 2, 3 and 5 the predict flag is cleared before the record
                        // is saved.
                        if (signed == 2 || signed == 3 || signed == 5) {
                            express.setIsPredict(0);
                        }
                        headerItem.setExpress(express);
                        ExpressDao.getInstance().createOrUpdateExpress(express);
                        // Rows are rebuilt as header, time row, then tracks, and copied into
                        // displayList before collapseItems may cut them down.
                        dataList.clear();
                        headerItem.setStatusTag("apiOK");
                        dataList.add(headerItem);
                        dataList.add(timeItem);
                        dataList.addAll(extraItems);
                        updateDisplayList(dataList);
                        updateDurationText(extraItems);
                        //单号信息补充
                        if (supplyFooter == null) {
                            supplyFooter = createSupplyFooter();
                        }
                        adapter.addFooterView(supplyFooter);
                        // The prompt is removed before being added so that repeated replies never
                        // show it twice.
                        if (!NotificationUtil.isEnabled() && !sSystemNotifyClosed) {
                            removeSystemNotifyFooter();
                            if (systemNotifyFooter == null) {
                                systemNotifyFooter = createSystemNotifyFooter();
                            }
                            adapter.addFooterView(systemNotifyFooter);
                        }
                        // Company contact text is filled from the record's company, or from an
                        // async lookup by code that falls back to empty text on failure.
                        if (express.getCom() != null) {
                            updateCompanyInfo(express.getCom());
                        } else {
                            RxHttpManager.getInstance().add(requestTag,
                                    Observable.<Company>create(this::emitCompanyByNumber)
                                            .compose(Transformer.switchObservableSchedulers())
                                            .subscribe(this::updateCompany, this::handleCompanyError));
                        }
                        adapter.notifyDataSetChanged();
                        // Collapsing happens after the notify so the full list is drawn first and
                        // then replaced by the short one when needed.
                        collapseItems();
                        refreshAdsFooter(false);
                        // The position event lets the outer list update this number's row; -1
                        // means the page was opened without a list position.
                        if (selectedIndex != -1) {
                            EventBus.getDefault().post(new ExpressPositionBean(express, selectedIndex));
                        }
                        SoundPlayer.play(activity, 1);
                    }
                    EventBus.getDefault().post(new ExpressHolder(express));
                }
                if (isAdded()) {
                    // The cost is shown in seconds, e.g. 1530 ms shows as 1.53, together with the
                    // clamped count of new entries; only while the fragment is attached.
                    long costTime = System.currentTimeMillis() - queryStartTime;
                    int updateNum = num < 0 ? 0 : num;
                    ToastUtil.showToastLong(AppContext.getFormattedString(R.string.query_result_cost_time_and_update_detail, costTime / 1000.0, updateNum));
                }
                queryBindOrderIfSend();
                // subscribeOnOpen is cleared after one try, so the automatic subscription runs
                // once per page even across refreshes.
                if (subscribeOnOpen && !express.getIsOrdered()) {
                    subscribeExpress(express.getNumber(), express.getCompanyNumber(), pendingSubscribe);
                    subscribeOnOpen = false;
                }
            }

            private void emitCompanyByCompanyNumber(ObservableEmitter<Company> emitter) throws Exception {
                // In RxJava 2 emitting null from Observable.create becomes an error, so a company
                // code with no match reaches the error handler instead of the success handler.
                emitter.onNext(CompanyRepository.getInstance().findByCode(express.getCompanyNumber()));
            }

            private void showContactDialog(String number, Company company) throws Exception {
                // The dialog only opens when the company has a contact; an empty contact does
                // nothing.
                if (StringUtils.isNotEmpty(company.getContact())) {
                    OfficeQueryDialog.newInstanceWithContact(number, company.getContact(), company.getShortName())
                            .show(activity.getSupportFragmentManager(), OfficeQueryDialog.class.getSimpleName());
                }
            }

            private void emitCompanyByNumber(ObservableEmitter<Company> emitter) throws Exception {
                emitter.onNext(CompanyRepository.getInstance().findByCode(express.getCompanyNumber()));
            }

            private void updateCompany(Company company) throws Exception {
                updateCompanyInfo(company);
            }

            private void handleCompanyError(Throwable throwable) throws Exception {
                // A failed lookup still fills the supply text, using empty name, phone and link.
                updateCompanyInfo((Company) null);
            }

            // Failures of the office-contact lookup are dropped so no dialog and no message
            // appear.
            private void ignoreError(Throwable e) throws Exception {
            }

            @Override
            public void onError(VolleyError error) {
                // Transport failures hide the pay area and show the plain error row, like the
                // unauthorized case.
                setPayVisible(false);
                showErrorItem();
            }

        });
        ExpressApplication.getInstance().addToRequestQueue(request, "search_exp");
    }

    /**
     * Set once "show more" is pressed; collapseItems then stops collapsing for the rest of this
     * page's life.
     */
    private boolean supplyExpanded = false;

    /**
     * The ad footer is created once and then removed and added again so it ends up after the other
     * footers and is never listed twice.
     */
    private void refreshAdsFooter(boolean show2Direct) {
        if (adsFooter == null) {
            adsFooter = createAdsFooter();
        }
        showAds(adsFooter, GolbalCache.adsQueryResult, show2Direct);
        adapter.removeFooterView(adsFooter);
        adapter.addFooterView(adsFooter);
    }

    /**
     * Next entry of the ad config list to try; showAds resets it to 0 before each walk.
     */
    int adsIndex = 0;


    private void updateDisplayList(List<ResultItem> source) {
        // Copies into a list kept by this fragment, so later clears of dataList do not empty the
        // full list used by "show more".
        if (source == null) {
            return;
        }
        if (displayList == null) {
            displayList = new ArrayList<>();
        }
        displayList.clear();
        displayList.addAll(source);
    }

    private void queryBindOrderIfSend() {
        // Only records whose source is "send" ask for a bound order, and only when the caller
        // allowed it.
        if (queryBindOrder && "send".equalsIgnoreCase(express.getSource()))
            queryBindOrder(express.getNumber(), express.getSigned());
    }

    private void collapseItems() {
        // With more than two track rows and the list not yet expanded, shows header, time row, the
        // bind-order row if any, and the first two tracks; e.g. five tracks and a bind order give
        // five rows. Otherwise the list is shown as it is and the "show more" button hidden.
        if (!supplyExpanded && extraItems != null && extraItems.size() > 2) {
            if (showMoreView != null) {
                showMoreView.setVisibility(View.VISIBLE);
            }
            try {
                List<ResultItem> collapsed = new ArrayList<>();
                collapsed.add(headerItem);
                collapsed.add(timeItem);
                if (bindOrderItem != null) {
                    collapsed.add(bindOrderItem);
                }
                // A copy of the sub-list is taken so that building the short list does not change
                // extraItems through the view.
                List<ResultItem> tempItems = new ArrayList<>(extraItems.subList(0, 2));
                ResultItem lastItem = tempItems.get(tempItems.size() - 1);
                // The tag goes on a clone of the logistics item, which is set back on the same
                // ResultItem that extraItems and displayList also hold.
                LogisticsItem lastLogItem = lastItem.getLogistic().clone();
                lastLogItem.setTag("EXPAND_LAST_ITEM");
                lastItem.setLogistic(lastLogItem);
                collapsed.addAll(tempItems);
                adapter.replaceData(collapsed);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        adapter.notifyDataSetChanged();
        if (showMoreView != null) {
            showMoreView.setVisibility(View.GONE);
        }
    }

    private String extractLatestContent(JSONObject data) {
        // Returns the first track entry as JSON text unless its status holds the marker word
        // checked here, in which case the second is used; a single marked entry or no entries give
        // "".
        JSONArray logsArray = data.optJSONArray("data");
        if (logsArray != null && logsArray.length() > 0) {
            JSONObject item = logsArray.optJSONObject(0);
            String content = item.optString("status");
            if (!content.contains("福利")) {
                return logsArray.optJSONObject(0).toString();
            } else {
                if (logsArray.length() > 1) {
                    return logsArray.optJSONObject(1).toString();
                }
            }
        }
        return "";
    }

    private List<ResultItem> parseTrackItems(JSONObject data) {
        // Parses the track rows in the current sort order and gives the first row the status code
        // and icon worked out from the whole reply; a parse error gives an empty list.
        List<ResultItem> logisticsItems;
        try {
            logisticsItems = parseTrackList(data);
            if (logisticsItems.size() > 0) {
                int status = QueryResultUtil.resolveStatusCode(data);
                int icon = QueryResultUtil.getStateIconRes(status);
                LogisticsItem firstItem = logisticsItems.get(0).getLogistic();
                firstItem.setStatusCode(status);
                firstItem.setStatusIcon(icon);
                logisticsItems.get(0).setLogistic(firstItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            logisticsItems = new ArrayList<>();
        }
        return logisticsItems;
    }

    private String getLatestTime(List<ResultItem> extraItems) {
        // Takes the time of the entry chosen by QueryResultUtil.findLatestValidItem; an empty list
        // or no valid entry gives "".
        if (extraItems.size() > 0) {
            ResultItem item = QueryResultUtil.findLatestValidItem(extraItems);
            if (item != null) {
                return item.getLogistic().getTime();
            }
        }
        return "";
    }

    private void queryBindOrder(String number, int signed) {
        // Asks the order API for an order tied to this number; errors are ignored, so a failed
        // lookup leaves the list as it was.
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("kuaidiNum", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RxMartinHttp.createApi(MainApiService.class)
                .orderInfo4queryresult(MessageParams.buildSignedParams("orderInfo4queryresult", dataObject))
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new DataObserver<ExpressBindOrderBean>() {
                    @Override
                    protected String setTag() {
                        return requestTag;
                    }

                    @Override
                    protected void onSuccess(ExpressBindOrderBean o) {
                        showBindOrder(o);
                    }

                    @Override
                    protected void onError(String errMessage) {

                    }

                    // Sets the tip from the captured sign state: 1, 3 or 4, and 5 each get their
                    // own text, and any other state keeps the server's tip.
                    protected void showBindOrder(ExpressBindOrderBean bean) {
                        if (bean == null) {
                            return;
                        }
                        if (signed == 1) {
                            bean.setTips("已揽件");
                        } else if (signed == 3 || signed == 4) {
                            bean.setTips("已派件成功");
                        } else if (signed == 5) {
                            bean.setTips("正在为你派件");
                        }
                        if (bindOrderItem == null) {
                            bindOrderItem = new ResultItem();
                        }
                        // Removing before inserting keeps one bind-order row at index 1, right
                        // after the header, across repeated replies.
                        dataList.remove(bindOrderItem);
                        dataList.add(1, bindOrderItem);
                        bindOrderItem.setBindOrder(bean);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private View createSystemNotifyFooter() {
        // Inflated against the list's parent for layout params but not attached; the adapter adds
        // it as a footer.
        systemNotifyFooter = LayoutInflater.from(activity)
                .inflate(R.layout.query_system_notify, (ViewGroup) recyclerView.getParent(), false);
        ImageView closeView = systemNotifyFooter.findViewById(R.id.iv_close_system_push);
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Closing sets the static flag, so the prompt stays away for every page in this
                // process.
                sSystemNotifyClosed = true;
                removeSystemNotifyFooter();
            }
        });
        systemNotifyFooter.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Tapping the rest of the prompt opens the system notification settings for this
                // app's package.
                NotificationUtil.openSettings(activity, DeviceInfo2.getPackageName(activity));
            }
        });
        return systemNotifyFooter;
    }

    private void removeSystemNotifyFooter() {
        // Does nothing when the prompt was never created.
        if (systemNotifyFooter != null) {
            adapter.removeFooterView(systemNotifyFooter);
        }
    }

    private LinearLayout createSupplyFooter() {
        // Builds the footer holding the company contact text and the "show more" button; both
        // views are kept in fields for collapseItems and updateCompanyInfo.
        supplyFooter = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.query_result_item_info_supply, (ViewGroup) recyclerView.getParent(), false);
        showMoreView = supplyFooter.findViewById(R.id.tv_click_2_show_detail);
        supplyInfoText = supplyFooter.findViewById(R.id.tv_express_info_supply);
        showMoreView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The button is removed for good, the adapter switches to expanded mode, and the
                // full displayList replaces the collapsed rows.
                supplyFooter.removeView(showMoreView);
                ((QueryResultMultiItemAdapter) adapter).setExpanded(true);
                adapter.replaceData(displayList);
                supplyExpanded = true;
                EventTracker.track("c_detailpage_information_showmore");
            }
        });
        return supplyFooter;
    }

    private void updateCompanyInfo(Company company) {
        // Before the supply footer exists there is no text view to fill, so the call does nothing.
        if (supplyInfoText == null) {
            return;
        }
        String beanName = "";
        String beanPhone = "";
        String beanUrl = "";
        if (company != null) {
            beanName = company.getShortName();
            beanPhone = company.getContact();
            beanUrl = company.getContactUrl();
        }
        supplyInfoText.setText(ServiceHintBuilder.buildServiceHint(QueryResultFragment.this.activity,
                beanName, beanPhone, beanUrl));
        // The link movement method makes the phone and link spans in the text clickable.
        supplyInfoText.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
    }

    private View createAdsFooter() {
        adsFooter = LayoutInflater.from(activity)
                .inflate(R.layout.layout_bill_list_result_adview, (ViewGroup) recyclerView.getParent(), false);
        // The stub stays uninflated until the config walk reaches a source that needs it.
        adsViewStub = adsFooter.findViewById(R.id.view_stub_baidu_union);
        return adsFooter;
    }

    public void showAds(View view, List<NativeAdBanner> ads, boolean showDirectAds) {
        // A non-empty cached banner list always wins; otherwise the config walk starts again from
        // its first entry.
        if (ads != null && !ads.isEmpty()) {
            showBannerAds(view, ads);
        } else {
            adsIndex = 0;
            showAdsFromConfig(view, showDirectAds);
        }
    }

    private void showBannerAds(View view, List<NativeAdBanner> ads) {
        // Marks rotation-banner mode for checkAdsVisible. The banner ad is built and loaded only
        // once per fragment, and later calls just show it again.
        adsType = "DIRECT";
        XBanner banner = view.findViewById(R.id.xb_banner);
        if (nativeAds == null) {
            nativeAds = new RotationBannerAds(activity, banner, ads, GolbalCache.appRotationInterval) {
                @Override
                public void clickAd() {
                    // A click replaces any earlier draw listener with one that runs
                    // checkAdsVisible on every frame.
                    if (drawListener != null) {
                        recyclerView.getViewTreeObserver().removeOnDrawListener(drawListener);
                    }
                    drawListener = new ViewTreeObserver.OnDrawListener() {
                        @Override
                        public void onDraw() {
                            checkAdsVisible();
                        }
                    };
                    recyclerView.getViewTreeObserver().addOnDrawListener(drawListener);
                }

                @Override
                public int getAdType() {
                    // Type 1 sends a tracking event; checkAdsVisible calls this method to trigger
                    // that event when the banner is on screen.
                    int type = super.getAdType();
                    if (type == 1) {
                        Properties properties = new Properties();
                        properties.setProperty("ad_count", "DIRECT_SHOW");
                        EventTracker.track("all_detailpage_banner", properties);
                    }
                    return type;
                }
            };
            nativeAds.loadAd();
        }
        nativeAds.showAd();
    }

    private void showAdsFromConfig(View view, boolean show2Direct) {
        // Tries the config entry at adsIndex and moves the index on; an empty list or an index
        // past the end stops the walk. Entries that are null, or that are skipped because
        // show2Direct is true and getNoRetShowAd() is 0, move straight to the next entry, e.g.
        // with two entries where the first is skipped, the second is tried and then the walk ends.
        List<AdsConfigPositionBean> configPositionBeans = AdConstants.detail;
        if (configPositionBeans == null || configPositionBeans.isEmpty() || adsIndex < 0 || adsIndex >= configPositionBeans.size())
            return;
        AdsConfigPositionBean it = configPositionBeans.get(adsIndex);
        adsIndex++;
        if (it != null && (!show2Direct || it.getNoRetShowAd() != 0)) {
            // The first two known source types render into banner_container with 10dp margins on
            // each side and hide the stub view if it was inflated; the third inflates the stub and
            // hides the container. Any other source type ends the walk.
            if ("GUANGDIANTONG".equalsIgnoreCase(it.getSourceType())) {
                adsType = "GUANGDIANTONG";
                if (baiduAdView != null) {
                    baiduAdView.setVisibility(View.GONE);
                }
                RelativeLayout adContainer = view.findViewById(R.id.banner_container);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dpToPx(10.0F);
                layoutParams.bottomMargin = DensityUtils.dpToPx(10.0F);
                layoutParams.leftMargin = DensityUtils.dpToPx(10.0F);
                layoutParams.rightMargin = DensityUtils.dpToPx(10.0F);
                adContainer.setLayoutParams(layoutParams);
                adContainer.setBackgroundResource(R.drawable.bg_coupon_content);
                adContainer.setVisibility(View.VISIBLE);
                GdtNativeBannerAds gdt = new GdtNativeBannerAds(activity, requestTag, adContainer, it.getAdId(), it.getAppId()) {
                    @Override
                    public void requestAdWithId(String id) {
                        // Requesting takes the ad footer off the list; refreshAdsFooter adds it
                        // back on the next reply.
                        super.requestAdWithId(id);
                        adapter.removeFooterView(adsFooter);
                    }

                    @Override
                    public void showAdWithId(String id) {
                        // When this callback fires, the walk moves to the next config entry and
                        // adsType is cleared.
                        super.showAdWithId(id);
                        showAdsFromConfig(view, show2Direct);
                        adsType = "";
                    }

                    @Override
                    public void closeAd() {
                        // Closing sets adsType back to this source's name.
                        super.closeAd();
                        adsType = "GUANGDIANTONG";
                    }
                };
                gdt.requestAd();
            } else if ("BYTEDANCE".equalsIgnoreCase(it.getSourceType())) {
                if (baiduAdView != null) {
                    baiduAdView.setVisibility(View.GONE);
                }
                RelativeLayout adContainer = view.findViewById(R.id.banner_container);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dpToPx(10.0F);
                layoutParams.bottomMargin = DensityUtils.dpToPx(10.0F);
                layoutParams.leftMargin = DensityUtils.dpToPx(10.0F);
                layoutParams.rightMargin = DensityUtils.dpToPx(10.0F);
                adContainer.setLayoutParams(layoutParams);
                adContainer.setVisibility(View.VISIBLE);
                // The app id is stored in a shared constant before the banner is built.
                AdConstants.adAppId = it.getAppId();
                ByteDanceBannerAds ad = new ByteDanceBannerAds(activity, adContainer, it.getAdId(),
                        DensityUtils.pxToDp(DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(20.0F)), 112f) {
                    @Override
                    public void showAdWithId(String id) {
                        super.showAdWithId(id);
                        showAdsFromConfig(view, show2Direct);
                        adsType = "";
                    }

                    @Override
                    public void closeAd() {
                        super.closeAd();
                        adsType = "BYTEDANCE";
                    }
                };
                ad.requestAd();
            } else if ("BAIDUUNION".equalsIgnoreCase(it.getSourceType())) {
                adsType = "";
                if (baiduAdView == null) {
                    // The stub is inflated once; later walks reuse the same view and only change
                    // its visibility.
                    baiduAdView = adsViewStub.inflate();
                }
                baiduAdView.setVisibility(View.VISIBLE);
                RelativeLayout adContainer = view.findViewById(R.id.banner_container);
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
                adsSdk = new BaiduNativeAds(activity, requestTag, baiduAdView, it.getAdId(), it.getAppId()) {
                    @Override
                    public void requestAdWithId(String id) {
                        super.requestAdWithId(id);
                        adapter.removeFooterView(adsFooter);
                    }

                    @Override
                    public void showAdWithId(String id) {
                        super.showAdWithId(id);
                        // Like the other two sources, this callback moves the walk to the next
                        // config entry.
                        showAdsFromConfig(view, show2Direct);
                    }

                    @Override
                    public void closeAd() {
                        super.closeAd();
                        // Closing switches checkAdsVisible to this mode and installs a draw
                        // listener so exposure is checked on every frame from then on.
                        adsType = "BAIDUUNION";
                        if (drawListener != null) {
                            recyclerView.getViewTreeObserver().removeOnDrawListener(drawListener);
                        }
                        drawListener = new ViewTreeObserver.OnDrawListener() {
                            @Override
                            public void onDraw() {
                                checkAdsVisible();
                            }
                        };
                        recyclerView.getViewTreeObserver().addOnDrawListener(drawListener);
                    }
                };
                adsSdk.requestAd();
            } else {
                return;
            }
        } else {
            showAdsFromConfig(view, show2Direct);
        }
    }

    private void updateDurationText(List<ResultItem> items) {
        // With tracks, the duration runs from the first to the last entry for a signed record, and
        // from the earlier of the two up to now otherwise; e.g. entries at 10:00 and 14:00 give 4
        // hours when signed. Without tracks the text is cleared.
        if (items != null && items.size() > 0) {
            long start = DateTimeUtils.parseDateTimeToMillis(items.get(0).getLogistic().getTime());
            long latest = DateTimeUtils.parseDateTimeToMillis(items.get(items.size() - 1).getLogistic().getTime());
            String duration;
            if (express != null && express.isSigned()) {
                duration = DateTimeUtils.formatDuration(Math.abs(start - latest));
            } else {
                duration = DateTimeUtils.formatDuration(Math.abs(System.currentTimeMillis() - Math.min(start, latest)));
            }
            timeItem.getHeaderInfo().setDuration(duration);
        } else {
            timeItem.getHeaderInfo().setDuration("");
        }
    }

    private void showErrorItem() {
        // Shows the plain error row with no contact offer and plays the same sound as the
        // server-error path.
        if (errorItem == null) {
            errorItem = new ResultItem();
        }
        SpannableString text = ServiceHintBuilder.buildServiceHintFor(QueryResultFragment.this.activity,
                express.getCom(), officeUrl, false);
        QueryErrorInfo errorInfo = new QueryErrorInfo();
        errorInfo.setHasContact(false);
        errorInfo.setMessage(text);
        errorItem.setErrorInfo(errorInfo);
        if (express != null) {
            headerItem.setExpress(express);
        }
        dataList.clear();
        dataList.add(headerItem);
        dataList.add(errorItem);
        adapter.notifyDataSetChanged();
        SoundPlayer.play(activity, 2);
    }

    private String[] parseCompanyCodes(JSONObject json) {
        // Collects each "comCode" from autonumber.auto in order; returns null when the object or
        // the array is missing or empty.
        JSONObject autonumber = json.optJSONObject("autonumber");
        if (autonumber != null) {
            JSONArray comArray = autonumber.optJSONArray("auto");
            if (comArray != null && comArray.length() > 0) {
                String[] temp = new String[comArray.length()];
                for (int i = 0; i < comArray.length(); i++) {
                    String comCode = comArray.optJSONObject(i).optString("comCode");
                    temp[i] = comCode;
                }
                return temp;
            }
        }
        return null;
    }

    private boolean hasAutoNumber(JSONObject json) {
        // Callers must check this before extractAutoNumber, which reads the same object without a
        // null check.
        return json != null && json.has("autonumber");
    }

    private String extractAutoNumber(JSONObject json) {
        return json.optJSONObject("autonumber").optString("num");
    }

    private List<ResultItem> parseTrackList(JSONObject json) throws JSONException {
        // For the special source with stored send time and tip, those two fields become an extra
        // LogisticsItem passed into the parse along with the "data" array.
        List<ResultItem> results;
        if ("taobao".equals(express.getSource()) && !StringUtils.isNullOrEmpty(express.getSendtime())
                && !StringUtils.isNullOrEmpty(express.getSendtip())) {
            LogisticsItem firstItem = new LogisticsItem(express.getSendtime(), express.getSendtip());
            results = QueryResultUtil.parseTrackList(json, "data", firstItem, sortAscending);
        } else {
            results = QueryResultUtil.parseTrackList(json, "data", sortAscending);
        }
        return results;
    }

    /**
     * One-shot request from the caller to subscribe after the first reply, skipped when the record
     * is already subscribed.
     */
    private boolean subscribeOnOpen = false;
    /**
     * Set when the user asked to subscribe while notifications were off; onResume completes the
     * request once they are enabled.
     */
    private boolean pendingSubscribe = false;
    private int pushOpen;

    public void toggleSubscribe() {
        // An ordered record is unsubscribed. Otherwise subscribing is refused for a company marked
        // unavailable, a signed record or a record that MyExprsessUtil.isDel reports as deleted,
        // each with its own toast.
        if (express.getIsOrdered()) {
            EventTracker.track("c_detailpage_subscribecancel");
            changeSubscription(express.getNumber(), express.getCompanyNumber(), false, false);
        } else {
            EventTracker.track("c_detailpage_subscribe");
            Company company = express.getCom();
            if (company != null && !company.getAvailable()) {
                ToastUtil.showToast(context, R.string.error_company_not_available);
                return;
            }
            if (express.isSigned()) {
                ToastUtil.showToast(context, R.string.toast_order_faild_signed);
                return;
            }
            if (MyExprsessUtil.isDel(express.getIsDel())) {
                ToastUtil.showToast(context, R.string.toast_order_faild_del);
                return;
            }
            pendingSubscribe = false;
            // With notifications off the user is sent to the push settings dialog first, and the
            // request waits in pendingSubscribe for onResume.
            if (!NotificationUtil.isEnabled()) {
                ManagerSystemPushDialog dialog = new ManagerSystemPushDialog();
                dialog.show(activity.getSupportFragmentManager(), ManagerSystemPushDialog.class.getSimpleName());
                pendingSubscribe = true;
                return;
            }
            changeSubscription(express.getNumber(), express.getCompanyNumber(), true, true);
        }
    }

    public void subscribeExpress(String number, String companyNumber, boolean fromUser) {
        // Used for the automatic subscribe after a reply; both number and company code are
        // required, and any open loading dialog is closed before the progress dialog opens.
        if (StringUtils.isNullOrEmpty(number) || StringUtils.isNullOrEmpty(companyNumber)) {
            return;
        }
        this.dismissLoadingDialog();
        showProgressDialog("订阅中", this::onSubscribeDialogDismiss);
        ExpressApi.subscribeSingleExpress(express, new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                dismissLoadingDialog();

                if (KuaidiApi.isSuccess(json)) {
                    // Success sets the ordered and push flags, saves, and notifies other screens;
                    // failure replies and errors only close the dialog.
                    express.setIsOrdered(true);
                    express.setPushopen(1);
                    ExpressDao.getInstance().createOrUpdateExpress(express);
                    EventBus.getDefault().post(new ExpressHolder(express));
                    adapter.notifyDataSetChanged();
                    // When the subscription was not a direct user action and neither push
                    // preference has been set, the push settings dialog is offered instead of the
                    // toast.
                    if (!fromUser && !AppDataCache.getInstance().isQueryResultPushSet() && !AppDataCache.getInstance().isPushOperationSet()) {
                        ManagerPushDialog dialog = new ManagerPushDialog();
                        dialog.show(activity.getSupportFragmentManager(), ManagerPushDialog.class.getSimpleName());
                    } else {
                        ToastUtil.showToast(context, R.string.toast_order_succes);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Dismissing the progress dialog cancels requests tagged "poll".
     */
    private void onSubscribeDialogDismiss(DialogInterface dialog) {
        dismissLoadingDialog();
        ExpressApplication.getInstance().cancelPendingRequests("poll");
    }

    /**
     * Subscribes or unsubscribes after checking the number and company code; a logged-out user is
     * sent to login and nothing is sent.
     */
    public void changeSubscription(String number, String companyNumber, boolean subscribe, boolean fromUser) {
        if (StringUtils.isNullOrEmpty(number) || StringUtils.isNullOrEmpty(companyNumber)) {
            return;
        }
        if (Account.isLoggedOut()) {
            LoginLauncher.launchLoginWithSource(activity, "source_result_register");
            return;
        }
        this.dismissLoadingDialog();
        showProgressDialog(subscribe ? "订阅中" : "取消订阅", this::onChangeSubscribeDismiss);
        ExpressApi.subscribeSingleExpress(express, new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                dismissLoadingDialog();

                if (KuaidiApi.isSuccess(json)) {
                    // Success flips the stored ordered flag and sets the push flag to match, so
                    // the record ends up in the opposite state from before the call.
                    express.setIsOrdered(!express.getIsOrdered());
                    express.setPushopen(express.getIsOrdered() ? 1 : 0);
                    ExpressDao.getInstance().createOrUpdateExpress(express);
                    EventBus.getDefault().post(new ExpressHolder(express));
                    if (express != null) {
                        headerItem.setExpress(express);
                    }
                    adapter.notifyDataSetChanged();
                    // The push settings dialog replaces the toast only for a subscribe that was
                    // not a direct user action and when neither push preference is set.
                    if (subscribe && !fromUser && !AppDataCache.getInstance().isQueryResultPushSet() && !AppDataCache.getInstance().isPushOperationSet()) {
                        ManagerPushDialog dialog = new ManagerPushDialog();
                        dialog.show(activity.getSupportFragmentManager(), ManagerPushDialog.class.getSimpleName());
                    } else {
                        if (express.getIsOrdered()) {
                            ToastUtil.showToast(context, R.string.toast_order_succes);
                        } else {
                            ToastUtil.showToast(context, R.string.toast_unorder_succes);
                        }
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDialog();
            }
        });
    }

    private void onChangeSubscribeDismiss(DialogInterface dialog) {
        dismissLoadingDialog();
        ExpressApplication.getInstance().cancelPendingRequests("poll");
    }

    public void showRemarkDialog() {
        // The tracking event and dialog title depend on whether a remark already exists;
        // confirming calls saveRemark.
        EventTracker.track(StringUtils.isNullOrEmpty(remark) ? "c_detailpage_remark" : "c_detailpage_remark_editor");
        DialogUtils.showInputDialog(QueryResultFragment.this.activity,
                StringUtils.isNullOrEmpty(remark) ? "新增备注" : "修改备注", remark,
                QueryResultFragment.this.activity.getString(R.string.operation_confirm),
                QueryResultFragment.this.activity.getString(R.string.operation_cancel),
                this::saveRemark);
    }

    private void saveRemark(String content) {
        // The remark is kept in the field and on the record, the record is marked modified, and
        // the outer list is told about the change only when the write succeeds.
        KeyboardUtils.hide(activity);
        remark = content;
        express.setRemark(content);
        express.setIsModified(true);
        express.setModifiedTime(System.currentTimeMillis());
        if (ExpressDao.getInstance().createOrUpdateExpress(express)) {
            EventBus.getDefault().post(new ExpressPositionBean(express, selectedIndex));
            ToastUtil.showToast(context, R.string.toast_bill_save_success);
        } else {
            ToastUtil.showToast(context, R.string.toast_save_remark_failed);
        }
        // The header is refreshed whether or not the write succeeded, so the new remark shows
        // either way.
        if (express != null) {
            headerItem.setExpress(express);
        }
        adapter.notifyDataSetChanged();
        EventTracker.track("c_detailpage_remark_done");
    }

    /**
     * Text returned by the short-link call, used as the share body.
     */
    private String shareMessage;

    public void shareExpress() {
        // The share link is shortened asynchronously; the callback stores the result and starts
        // the share.
        String url = ShareHelper.buildShareUrl(2, companyNumber, expressNumber);
        ExpressApi.buildShortLink(url, this::setShareMessage);
    }

    private void setShareMessage(String longLinkData) {
        shareMessage = longLinkData;
        shareToFriend();
    }

    private void shareToFriend() {
        // Sharing is refused while a refresh is running, so the shared board reflects a finished
        // query.
        if (isRefreshing()) {
            ToastUtil.showToastLong("正在获取查询结果，请稍候再分享");
            return;
        }
        ShareUtils.shareExpressBoard(activity,
                "@速达通提醒：您有一条新的快递消息，请及时查看",
                shareMessage, express);
    }

    private void openCompanyDetail() {
        // Without a company code there is no detail page to open, so an error toast is shown.
        if (StringUtils.isNullOrEmpty(companyNumber)) {
            ToastUtil.showToast("参数错误");
            return;
        }
        Intent intent = new Intent(activity, ExpressCompanyDetailActivity.class);
        intent.putExtra("number", companyNumber);
        startActivity(intent);
    }

    public void showOperationMenu() {
        // Builds the bottom menu from the current record: copy-all, service phone, online service
        // when officeUrl is a URL, pin or unpin, delete, and sign or unsign. name starts empty, so
        // when a record exists the company is taken from the record, or looked up by code and
        // attached to the record.
        String remark = "";
        String name = "";
        String phone = "";
        if (express == null) {
            Company company = CompanyRepository.getInstance().findByCode(companyNumber);
            if (StringUtils.isNullOrEmpty(companyNumber) || company == null) {
                name = "";
                phone = "";
            } else {
                name = company.getShortName();
                phone = company.getContact();
            }
        } else {
            remark = express.getRemark();
            if (StringUtils.isNullOrEmpty(name) && express.getCom() == null) {
                Company company = CompanyRepository.getInstance().findByCode(companyNumber);
                if (company == null) {
                    name = "";
                    phone = "";
                } else {
                    name = company.getShortName();
                    phone = company.getContact();
                    this.express.setCompany(company);
                }
            } else if (StringUtils.isNullOrEmpty(name) && express.getCom() != null) {
                name = this.express.getCom().getShortName();
                phone = this.express.getCom().getContact();
            }
        }
        BottomMenuDialog menuDialog = new BottomMenuDialog();
        List<MenuItem> datas = new ArrayList<>();
        MenuItem item = new MenuItem();
        // Remark, company name and number are joined with two spaces; e.g. remark "gift", name "A"
        // and number "123" give "gift  A  123".
        item.setValue(StringUtils.nullToEmpty(remark) + "  " + name + "  " + expressNumber);
        item.setTitle("复制全部信息");
        item.setColor(MenuItem.MenuItemColor.COMMON);
        item.setClickListener(new MenuItemClickListener(menuDialog, item) {
            @Override
            public void onItemClick(View v, MenuItem item) {
                try {
                    EventTracker.track("c_detailpage_opertation_copyall");
                    String value = item.getValue();
                    ClipboardUtil.copyToClipboard(activity, value);
                    ToastUtil.showToast("已复制备注、公司名和单号到剪贴板");
                } catch (Exception e) {
                    ToastUtil.showToast(activity, R.string.toast_copy_faild);
                }
            }
        });
        datas.add(item);
        MenuItem item1 = new MenuItem();
        item1.setTitle("快递公司客服电话");
        item1.setValue(phone);
        item1.setColor(MenuItem.MenuItemColor.COMMON);
        item1.setClickListener(new MenuItemClickListener(menuDialog, item1) {
            @Override
            public void onItemClick(View v, MenuItem item) {
                EventTracker.track("c_detailpage_opertation_servicecall");
                // The number is kept so onCallPermissionGranted can dial it again after the
                // permission is granted.
                serviceCallNumber = item.getValue();
                CallUtils.callPhone(context, item.getValue());
            }
        });
        datas.add(item1);
        if (StringUtils.isUrl(officeUrl)) {
            MenuItem item2 = new MenuItem();
            item2.setTitle("快递公司在线客服");
            item2.setValue(officeUrl);
            item2.setColor(MenuItem.MenuItemColor.COMMON);
            item2.setClickListener(new MenuItemClickListener(menuDialog, item2) {
                @Override
                public void onItemClick(View v, MenuItem item) {
                    AdsNavigator.openUrl(activity, item.getValue());
                }
            });
            datas.add(item2);
        }
        // A positive top value means pinned: unpinning stores 0 and pinning stores the current
        // time.
        if (express != null && express.getTop() > 0L) {
            MenuItem item5 = new MenuItem();
            item5.setColor(MenuItem.MenuItemColor.COMMON);
            item5.setTitle(activity.getString(R.string.operation_cancel_zhiding));
            item5.setClickListener(new MenuItemClickListener(menuDialog, item5) {
                @Override
                public void onItemClick(View v, MenuItem item) {
                    EventTracker.track("c_app_detailpage_operation_top");
                    if (express != null) {
                        express.setTop(0L);
                        ExpressDao.getInstance().createOrUpdateExpress(express);
                    }
                    ToastUtil.showToast(activity.getString(R.string.toast_zhiding_cancel_success));
                }
            });
            datas.add(item5);
        } else {
            MenuItem item5 = new MenuItem();
            item5.setColor(MenuItem.MenuItemColor.COMMON);
            item5.setTitle(activity.getString(R.string.operation_zhiding));
            item5.setClickListener(new MenuItemClickListener(menuDialog, item5) {
                @Override
                public void onItemClick(View v, MenuItem item) {
                    EventTracker.track("c_app_detailpage_operation_top");
                    if (express != null) {
                        express.setTop(System.currentTimeMillis());
                        ExpressDao.getInstance().createOrUpdateExpress(express);
                    }
                    ToastUtil.showToast(activity.getString(R.string.toast_zhiding_success));
                }
            });
            datas.add(item5);
        }
        MenuItem item3 = new MenuItem();
        item3.setTitle(activity.getString(R.string.operation_del));
        item3.setColor(MenuItem.MenuItemColor.RED);
        item3.setClickListener(new MenuItemClickListener(menuDialog, item3) {
            @Override
            public void onItemClick(View v, MenuItem item) {
                EventTracker.track("c_app_detailpage_operation_delete");
                ToastUtil.showToast(activity.getString(R.string.toast_delete_success));
                if (express != null) {
                    // The delete flag is raised by one and capped at 2: 0 becomes 1, 1 becomes 2,
                    // and 2 stays 2.
                    int del = express.getIsDel() + 1;
                    if (del > 2) {
                        del = 2;
                    }
                    express.setIsDel(del);
                    express.setIsModified(true);
                    express.setModifiedTime(System.currentTimeMillis());
                    ExpressDao.getInstance().createOrUpdateExpress(express);
                    // The broadcast asks listeners to sync bills, and the page closes even when
                    // there was no record to change.
                    activity.sendBroadcast(new Intent("android.intent.action.SYNC_BILL"));
                }
                closePage();
            }
        });
        datas.add(item3);
        // Signing stores state 3 and unsigning stores 0; both mark the record modified and save
        // it.
        if (express != null && express.isSigned()) {
            MenuItem item4 = new MenuItem();
            item4.setColor(MenuItem.MenuItemColor.COMMON);
            item4.setTitle(activity.getString(R.string.operation_cancel_qianshou));
            item4.setClickListener(new MenuItemClickListener(menuDialog, item4) {
                @Override
                public void onItemClick(View v, MenuItem item) {
                    EventTracker.track("c_app_detailpage_operation_unsign");
                    if (express != null) {
                        express.setSigned(0);
                        express.setIsModified(true);
                        express.setModifiedTime(System.currentTimeMillis());
                        ExpressDao.getInstance().createOrUpdateExpress(express);
                        adapter.notifyDataSetChanged();
                    }
                    ToastUtil.showToastLong(activity.getString(R.string.toast_qianshou_cancel_success));
                }
            });
            datas.add(item4);
        } else {
            MenuItem item4 = new MenuItem();
            item4.setColor(MenuItem.MenuItemColor.COMMON);
            item4.setTitle(activity.getString(R.string.operation_qianshou));
            item4.setClickListener(new MenuItemClickListener(menuDialog, item4) {
                @Override
                public void onItemClick(View v, MenuItem item) {
                    EventTracker.track("c_app_detailpage_operation_unsign");
                    if (express != null) {
                        express.setSigned(3);
                        express.setIsModified(true);
                        express.setModifiedTime(System.currentTimeMillis());
                        ExpressDao.getInstance().createOrUpdateExpress(express);
                        adapter.notifyDataSetChanged();
                    }
                    ToastUtil.showToast(activity.getString(R.string.toast_qianshou_success));
                }
            });
            datas.add(item4);
        }
        menuDialog.setMenuItems(datas);
        menuDialog.show(activity.getSupportFragmentManager(), BottomMenuDialog.class.getSimpleName());
    }

    /**
     * Phone number from the last service-call menu tap, dialed again once the call permission
     * arrives.
     */
    private String serviceCallNumber = null;

    /**
     * Routes clicks on row children by view id; it is attached to recyclerView as an item touch
     * listener in initViews.
     */
    com.chad.library.adapter.base.listener.OnItemChildClickListener itemChildClickListener = new com.chad.library.adapter.base.listener.OnItemChildClickListener() {

        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_modify_remark:
                    showRemarkDialog();
                case R.id.iv_normal_courier_call: {
                    ResultItem temp = (ResultItem) adapter.getItem(position);
                    if (temp != null && temp.getBindOrder() != null) {
                        CallUtils.callPhone(activity, temp.getBindOrder().getCourierTel());
                    }
                    break;
                }
                case R.id.iv_query_company_logo:
                    EventTracker.track("c_detailpage_companylogo");
                    openCompanyDetail();
                    break;
                case R.id.iv_red_packet_ads: {
                    EventTracker.track("c_app_detailpage_ad_toprightcorner_open");
                    NativeAds redPacketAds = AdsCache.getInstance().getRedPacketAds();
                    if (redPacketAds == null)
                        return;
                    AdsNavigator.openNativeAds(activity, redPacketAds);
                    AdsStatReporter.reportAdsEvent("redpacket",
                            redPacketAds.getUrl(),
                            "click",
                            redPacketAds.getId());
                    ErrorReporter.report(
                            "fclickn",
                            "",
                            "红包位广告",
                            null);
                    break;
                }
                case R.id.iv_result_close_push_notify: {
                    ResultItem item = (ResultItem) adapter.getItem(position);
                    if (item != null) {
                        LogisticsItem info = item.getLogistic();
                        PushSettings.getInstance().setSearchResultFlag(info.getState(), true);
                        item.setLogistic(info);
                    }
                    // Adapter positions leave out header views, so the header count is added to
                    // reach the right row.
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                    break;
                }
                case R.id.iv_result_push_whole: {
                    ResultItem item = (ResultItem) adapter.getItem(position);
                    if (item != null) {
                        LogisticsItem info = item.getLogistic();
                        // This button also reports the state event and opens the system
                        // notification settings after setting the same flag.
                        QueryResultUtil.reportStateEvent(info.getState());
                        PushSettings.getInstance().setSearchResultFlag(info.getState(), true);
                        item.setLogistic(info);
                        NotificationUtil.openSettings(activity, DeviceInfo2.getPackageName(activity));
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
                case R.id.layout_show_copy_popu:
                    showOperationMenu();
                    break;
                case R.id.tv_company_name:
                    EventTracker.track("c_detailpage_company");
                    startActivity(new Intent(activity, ExpressCompanyListActivity.class));
                    break;
                case R.id.tv_copy_exp_number:
                    EventTracker.track("c_detailpage_copy");
                    ClipboardUtil.copyToClipboard(activity, expressNumber);
                    ToastUtil.showToastLong("复制单号成功");
                    break;
                case R.id.tv_exp_remark:
                    // A view tagged true ignores the tap; otherwise the company list opens.
                    if (view.getTag() instanceof Boolean && (Boolean) view.getTag()) {
                        return;
                    }
                    startActivity(new Intent(activity, ExpressCompanyListActivity.class));
                    break;
                case R.id.tv_express_info_title:
                    try {
                        // Flips the order, saves it under the same key that isSortAscending reads,
                        // and rebuilds rows from the stored JSON so they come out in the new
                        // order; without stored JSON the current rows are kept and only collapsing
                        // is reapplied.
                        sortAscending = !sortAscending;
                        timeItem.getHeaderInfo().setSortAscending(sortAscending);
                        activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
                                .edit()
                                .putInt("setting_bill_detail_sort", sortAscending ? 0 : 1)
                                .apply();
                        String json = express.getLastestJson();
                        if (StringUtils.isNotEmpty(json)) {
                            JSONObject object = new JSONObject(json);
                            List<ResultItem> logisticsItems = parseTrackItems(object);
                            extraItems = logisticsItems;
                            dataList.clear();
                            if (express != null) {
                                headerItem.setExpress(express);
                            }
                            dataList.add(headerItem);
                            dataList.add(timeItem);

                            dataList.addAll(logisticsItems);
                            updateDisplayList(dataList);
                        }
                        collapseItems();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        ((QueryResultMultiItemAdapter) adapter).setAscending(sortAscending);
                        EventTracker.track("c_app_detailpage_sequence");
                    }
                    break;
                case R.id.tv_go2_order_detail: {
                    ResultItem temp = (ResultItem) adapter.getItem(position);
                    // The order page opens only for a bound order with a positive expid; otherwise
                    // the tap does nothing.
                    if (temp != null && temp.getBindOrder() != null && temp.getBindOrder().getExpid() > 0L) {
                        OrderRouter.openOrderDetail(activity, temp.getBindOrder().getDispatchid(), temp.getBindOrder().getExpid(),
                                temp.getBindOrder().getSign(), temp.getBindOrder().getSubOrderType());
                        break;
                    }
                    return;
                }
                case R.id.tv_share_2_friend:
                    EventTracker.track("c_detailpage_share");
                    shareExpress();
                    break;
                case R.id.tv_shixiao_dest_place: {
                    ResultItem temp = (ResultItem) adapter.getItem(position);
                    if (temp != null) {
                        MyExpress current = temp.getExpress();
                        if (current != null && current.isSigned())//签收不能编辑
                            return;
                        Intent receiverIntent = new Intent(activity, AddressSinglePickListActivity.class);
                        receiverIntent.putExtras(AddressSinglePickListActivity.buildArgs(true, "receiver"));
                        // The pick result comes back in onActivityResult under
                        // REQUEST_CODE_PICK_ADDRESS.
                        startActivityForResult(receiverIntent, REQUEST_CODE_PICK_ADDRESS);
                    }
                    break;
                }
                case R.id.tv_subscribe_logistic:
                    toggleSubscribe();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCallPermissionGranted() {
        CallUtils.callPhone(activity, serviceCallNumber);
    }

    // 长按事件监听
    com.chad.library.adapter.base.listener.OnItemChildLongClickListener itemChildLongClickListener = new com.chad.library.adapter.base.listener.OnItemChildLongClickListener() {
        @Override
        public void onSimpleItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.layout_show_copy_popu:
                    showOperationMenu();
                    break;

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_ADDRESS && resultCode == Activity.RESULT_OK && data != null) {
            String guid = data.getStringExtra("guid");
            // The picker's "guid" extra is passed as the second lookup key.
            AddressBook addressBook = AddressBookRepository.getInstance().findByUserAndPhone(Account.getUserId(), guid);
            String xzqName = addressBook.getXzqName();
            if (xzqName == null) {
                ToastUtil.showToast("地址有误，请重新选择");
                return;
            }
            if (xzqName.contains(",")) {
                express.setRecaddr(addressBook.getXzqName());
                express.setRecXzqNumber(addressBook.getXzqNumber());
                adapter.notifyDataSetChanged();
                ExpressDao.getInstance().createOrUpdateExpress(express);
                // The estimate needs send and receive region numbers plus the company code, all
                // read from the record after saving.
                queryTimeObject(express.getSendXzqNumber(), express.getRecXzqNumber(), express.getCompanyNumber());
            } else {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(context, R.string.error_no_network);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("method", "searchxzq");
                params.put("address", xzqName);
                SignedStringRequest request = ApiRequests.postForm("https://j.express-api.example/searchapi.do",
                        params, new ApiRequests.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Only status "200" has a region; any other status or a transport error
                        // gives the same parse-error toast.
                        if ("200".equals(json.optString("status"))) {
                            JSONObject xzq = json.optJSONObject("xzq");
                            String xzqNumber = xzq.optString("number");
                            String fullName = xzq.optString("fullName");
                            express.setRecXzqNumber(xzqNumber);
                            express.setRecaddr(fullName);
                            ExpressDao.getInstance().createOrUpdateExpress(express);
                            queryTimeObject(express.getSendXzqNumber(), express.getRecXzqNumber(), express.getCompanyNumber());
                        } else {
                            ToastUtil.showToast("解析出错");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        ToastUtil.showToast("解析出错");
                    }
                });
                ExpressApplication.getInstance().addToRequestQueue(request);
            }
        }
    }

    /**
     * Static so it can be passed as a method reference; dismissing the loading dialog cancels
     * requests tagged "timeobject".
     */
    private static void onTimeObjectDismiss(DialogInterface dialogInterface) {
        ExpressApplication.getInstance().cancelPendingRequests("timeobject");
    }

    /**
     * Asks how many days delivery takes between two regions for one company, then stores the
     * expected arrival time on the record.
     */
    private void queryTimeObject(String send, String receive, String com) {
        showProgressDialog("加载中", QueryResultFragment::onTimeObjectDismiss);
        String url = "https://j.express-api.example/searchapi.do";
        JSONObject data = new JSONObject();
        try {
            data.put("from", send);
            data.put("to", receive);
            data.put("com", com);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SignedStringRequest request = ApiRequests.postJson(url, "timeobject", data, new ApiRequests.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                dismissLoadingDialog();
                long timeRequires = 0;
                // A missing status counts as 0, so only an explicit 200 with an "object" reaches
                // the calculation.
                int status = json.optInt("status", 0);
                if (status == 200) {
                    if (json.has("object")) {
                        JSONObject object = json.optJSONObject("object");
                        JSONArray dayNum = object.optJSONArray("daynum");
                        // The most frequent day count wins; an empty result counts as 0 days.
                        String mostFrequentDay = MostFrequentDayFinder.findMostFrequentDay(dayNum);
                        int days = 0;
                        if (!StringUtils.isNullOrEmpty(mostFrequentDay)) {
                            days = Integer.parseInt(mostFrequentDay);
                        }
                        // Days turn into milliseconds, e.g. 3 days give 3 × 86,400,000 =
                        // 259,200,000 ms; the long literal avoids int overflow.
                        timeRequires = days * 24L * 60 * 60 * 1000;
                        // Zero days clears the arrival time instead of setting it equal to the
                        // handling time.
                        if (timeRequires == 0) {
                            express.setRecTime(0L);
                            ExpressDao.getInstance().createOrUpdateExpress(express);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // The arrival time is the handling time taken from the first track entry
                        // plus the required days.
                        long startTime = DateTimeUtils.parseDateTimeToMillis(express.getEmbraceTime());
                        express.setRecTime(startTime + timeRequires);
                        ExpressDao.getInstance().createOrUpdateExpress(express);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDialog();
            }
        });
        ExpressApplication.getInstance().addToRequestQueue(request, "timeobject");
    }

}
