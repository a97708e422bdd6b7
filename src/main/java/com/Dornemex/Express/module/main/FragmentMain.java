/*
 * Hosts the app's bottom tab bar and up to five child fragments (home, query, send, welfare, mine)
 * in one content frame, and routes app-wide EventBus events and in-app broadcasts to dialogs,
 * screens and tab changes. A tab switch hides every child created so far, clears and reapplies the
 * tab highlights and red dots, then adds the chosen fragment on first use or shows it again, all
 * in one transaction. A broadcast receiver is registered in setupViews and unregistered in
 * onDestroyView; it handles login, bill-sync completion and notification clicks. Shared state ties
 * these paths together: currentTab blocks repeat switches, the cached red-dot bean is reapplied on
 * every switch, and the last floating-button event is replayed when home is shown again.
 */
package com.Dornemex.Express.module.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseViewBindFragment;
import com.Dornemex.Express.databinding.ActivityExpressMainBinding;
import com.Dornemex.Express.event.SyncRefreshEvent;
import com.Dornemex.Express.event.GlobalDialogEvent;
import com.Dornemex.Express.event.HomeBtnChangeEvent;
import com.Dornemex.Express.event.FloatButtonClickEvent;
import com.Dornemex.Express.event.ResetHomeEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.event.UnReadExpNumEvent;
import com.Dornemex.Express.event.ChangeMainTabEvent;
import com.Dornemex.Express.event.LoginEvent2;
import com.Dornemex.Express.event.ClipboardAddressEvent;
import com.Dornemex.Express.event.UpdateMainTabEvent;
import com.Dornemex.Express.event.ClipboardExpressListEvent;
import com.Dornemex.Express.event.FragmentVisibilityEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.interfaces.MainActivityCallback;
import com.Dornemex.Express.module.clipboard.ClipBoardExpressListDialogFragment;
import com.Dornemex.Express.module.clipboard.ClipboardAddressDialogFragment;
import com.Dornemex.Express.module.clipboard.ClipAddressDialogHelper;
import com.Dornemex.Express.module.clipboard.ClipboardDialog;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.home.HomeFragment;
import com.Dornemex.Express.module.home.operactionads.FloatWindowManager;
import com.Dornemex.Express.module.home.operactionads.WholeOperactionAdsDialog;
import com.Dornemex.Express.module.market.MarketOrderDetailActivity;
import com.Dornemex.Express.module.marketorder.OrderParentNoBack;
import com.Dornemex.Express.module.member.entry.MemberCardFragment;
import com.Dornemex.Express.module.member.entry.presenter.MemberCardPresenter;
import com.Dornemex.Express.module.message.MessageTagListFragment;
import com.Dornemex.Express.module.mine.TabMyFragment;
import com.Dornemex.Express.module.query.QueryFragment;
import com.Dornemex.Express.module.query.QueryResult2;
import com.Dornemex.Express.module.query.result.QueryExpressContainerActivity;
import com.Dornemex.Express.module.query.result.QueryResultParentFragment;
import com.Dornemex.Express.module.senddelivery.SendExpressFragment;
import com.Dornemex.Express.module.sendingwelfare.SendingWelfareFragment;
import com.Dornemex.Express.module.track.TrackConstants;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.ClipBoarData;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.HomeRedBean;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.Dornemex.Express.sync.SyncManager;
import com.eltara.common.database.interfaces.impl.MyExpressServiceImpl;
import com.eltara.common.database.table.Company;
import com.eltara.common.database.table.MyExpress;
import com.eltara.widgets.ripple.Point;
import com.eltara.widgets.ripple.RippleUtil;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.Transformer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eltara.util.screen.DensityUtils;
import com.eltara.utils.log.LogUtils;
import reddot.RedDotHelper;
import router.RouterDispatcher;
import session.SessionManager;
import com.eltara.text.StringUtils;
import com.eltara.util.thread.TaskExecutor;

/**
 * Tab indices used throughout are 0 home, 1 query, 2 send, 3 welfare and 4 mine; the click
 * handlers, switchTab and setTabSelected all rely on this same mapping.
 */
public class FragmentMain extends TitleBaseViewBindFragment<ActivityExpressMainBinding> {

    /**
     * Each child stays null until its tab is first selected, then it is kept and toggled with
     * show/hide, so a tab's fragment keeps its state across switches instead of being recreated.
     */
    HomeFragment homeFragment = null;
    QueryFragment queryFragment = null;
    SendExpressFragment sendExpressFragment = null;
    OrderParentNoBack orderParentFragment = null;
    SendingWelfareFragment sendingWelfareFragment = null;
    TabMyFragment tabMyFragment = null;
    /**
     * Extra keys read by the notification-click branch of the receiver; the content extra must
     * hold a JSON object string or the click is dropped.
     */
    public static final String NOTIFICATION_TITLE_KEY = "notification_title";
    public static final String NOTIFICATION_CONTENT_KEY = "notification_content";

    private MainActivityReceiver receiver;
    /**
     * Ensures registration and unregistration each happen once per view lifetime;
     * unregisterReceiver on a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;
    /**
     * Set once the logged-out dialog is shown so repeated logout events do not stack dialogs; the
     * login broadcast clears it so the next logout can alert again.
     */
    private boolean loginAlertShown = false;
    /**
     * True only while a login-triggered sync runs, so the "sync finished" toast appears for that
     * sync and not for other SYNC_BILL broadcasts.
     */
    private boolean syncing = false;
    /**
     * -1 means no tab selected yet, so the first selectTab(0) is not swallowed by the equality
     * check at the top of switchTab.
     */
    private int currentTab = -1;
    private MainActivityCallback mainActivityCallback;

    private ClipBoardExpressListDialogFragment clipBoardExpressListFragment;//剪贴板快递列表
    private ClipboardAddressDialogFragment clipboardAddressFragment;//剪切板收件人信息
    //首页浮动按钮变化事件
    private HomeBtnChangeEvent homeBtnChangeEvent;
    /**
     * Cancelled in onDestroyView when non-null so a running countdown does not outlive the view.
     */
    private CountDownTimer countDownTimer;
    private AtomicBoolean initialized;
    //红点
    private HomeRedBean homeRedBean;

    /**
     * The "hide" tag matters because onEventHomeBtnChange skips its show animation only while the
     * tag is "show"; resetting it lets the button animate in again later.
     */
    private void hideHomeBtn() {
        binding.homeFloatButton.setVisibility(View.GONE);
        binding.homeFloatButton.setTag("hide");
        binding.homeTab.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    //通知定制数据栏消息个数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUnReadExpNum(UnReadExpNumEvent event) {

    }


    @Override
    protected ActivityExpressMainBinding createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself; the field is assigned so the binding is usable straight away.
        ActivityExpressMainBinding viewBinding = ActivityExpressMainBinding.inflate(inflater, container, false);
        binding = viewBinding;
        return viewBinding;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    protected int getBackgroundColorRes() {
        return 0;
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "";
    }

    /**
     * Only children that already exist are hidden; the caller adds or shows exactly one fragment
     * in the same transaction, so after commit only that one is visible.
     */
    void hideAllFragments(FragmentTransaction mTransaction) {
        // 如果不为空，就先隐藏起来
        if (homeFragment != null) {
            mTransaction.hide(homeFragment);
        }
        if (sendExpressFragment != null) {
            mTransaction.hide(sendExpressFragment);
        }
        if (queryFragment != null) {
            mTransaction.hide(queryFragment);
        }
        //寄件福利
        if (sendingWelfareFragment != null) {
            mTransaction.hide(sendingWelfareFragment);
        }
        if (tabMyFragment != null) {
            mTransaction.hide(tabMyFragment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMainTab(ChangeMainTabEvent event) {
        // The event's tabId is passed under "tabId", but switchTab reads the bundle only when it
        // first creates SendExpressFragment (tab 2); for other tabs, a send fragment that already
        // exists, or the tab already current, it is ignored.
        if (event != null) {
            Bundle args = new Bundle();
            args.putInt("tabId", event.getTabId());
            switchTab(event.tabIndex, args);
        }
    }

    @Override
    protected void setupViews(View view) {
        // The receiver must exist before registerSyncReceiver uses it, and clicks are wired before
        // selectTab(0) opens home; the red-dot request runs only when the application reports it
        // is initialized.
        receiver = new MainActivityReceiver();
        registerSyncReceiver();
        setupTabClicks(view);
        selectTab(0);
        if (ExpressApplication.isInitialized) {
            loadNavigationRemark();
        }
    }

    /**
     * Posts only when something subscribes to SyncRefreshEvent; it is called from the main thread
     * by the receiver and from a worker thread after predicted-bill writes.
     */
    public void postBillSyncEvent() {
        if (EventBus.getDefault().hasSubscriberForEvent(SyncRefreshEvent.class)) {
            EventBus.getDefault().post(new SyncRefreshEvent());
        }
    }

    /**
     * Posts the same SyncRefreshEvent as a bill sync, so listeners reload their data after logout
     * just as after a sync.
     */
    void postLogoutEvent() {
        if (EventBus.getDefault().hasSubscriberForEvent(SyncRefreshEvent.class)) {
            EventBus.getDefault().post(new SyncRefreshEvent());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when the host activity implements MainActivityCallback; otherwise it stays
        // null, which is why the login branch checks it before use.
        if (context instanceof MainActivityCallback) {
            mainActivityCallback = (MainActivityCallback) context;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Pairs with the registration in setupViews; the receiverRegistered flag makes a second
        // call harmless.
        unregisterSyncReceiver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClicboarAddress(ClipboardAddressEvent event) {
        if (event == null) {
            return;
        }
        // The cached clipboard address is cleared before the dialog appears, so the same address
        // is not offered again.
        DataCacheManager.getInstance().clearClipboardAddress();
        // The dialog shows the contact's mobile number, or the fixed phone when the mobile is
        // empty, and the region name joined directly to the address, e.g. "A" and "B" give "AB";
        // confirming places an order.
        ClipAddressDialogHelper.showAddressDialog(ExpressApplication.getInstance().getCurrentActivity(),
                "您是否给他寄件",
                event.getContact().getName(),
                TextUtils.isEmpty(event.getContact().getPhone()) ? event.getContact().getFixedPhone() : event.getContact().getPhone(),
                event.getContact().getXzqName() + event.getContact().getAddress(),
                clipboardDialog -> placeOrderFromClipboard(event, clipboardDialog));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClipboardExpressList(ClipboardExpressListEvent event) {
        if (event == null) {
            return;
        }
        // One detected number gets a direct confirm-and-query dialog; any other size, including
        // zero, goes to the list dialog below.
        if (event.getData().getList().size() == 1) {
            LogUtils.log("onEventClipboardExpressList size =1");
            ClipBoarData data = (ClipBoarData) event.getData().getList().get(0);
            String expNumber = data.getExpNumber();
            Company company = data.getCompany();
            ClipAddressDialogHelper.showExpressDialog(ExpressApplication.getInstance().getCurrentActivity(),
                    "您是否要查询包裹", company, expNumber,
                    clipboardDialog -> queryFromClipboard(expNumber, company, clipboardDialog));
            return;
        }
        DialogFragment fragment = clipBoardExpressListFragment;
        // A list dialog that is still open is dismissed first, so only one clipboard list dialog
        // is ever shown.
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            clipBoardExpressListFragment = null;
        }
        clipBoardExpressListFragment = ClipBoardExpressListDialogFragment.newInstance(event.getData());
        clipBoardExpressListFragment.show(activity.getSupportFragmentManager(),
                ClipBoardExpressListDialogFragment.class.getSimpleName());
    }

    /**
     * Returns Unit because it serves as a Kotlin function callback, so null is returned; the
     * contact goes under "rec" with the paste flag set before the router opens the order screen.
     */
    private Unit placeOrderFromClipboard(ClipboardAddressEvent event, ClipboardDialog clipboardDialog) {
        Bundle args = new Bundle();
        args.putSerializable("rec", event.getContact());
        args.putBoolean("EXTRA_FLAG_FROM_PASTE", true);
        RouterDispatcher.dispatch(requireActivity(), "kuaidi100://ilovegirl/dispatch/placeorder", args);
        clipboardDialog.dismiss();
        return null;
    }

    private Unit queryFromClipboard(String number, Company company, ClipboardDialog clipboardDialog) {
        MyExpress express = new MyExpress();
        express.setNumber(number);
        express.setCompany(company);
        // Marked as not deleted so the result screen treats it as a live record.
        express.setIsDel(0);
        // The current activity is captured before the new one starts; if it is already a query
        // container it is finished, so the new result replaces it instead of stacking.
        Activity activity = ExpressApplication.getInstance().getCurrentActivity();
        QueryExpressContainerActivity.start(requireActivity(), QueryResultParentFragment.buildArguments(express, true));
        if (activity instanceof QueryExpressContainerActivity) {
            activity.finish();
        }
        clipboardDialog.dismiss();
        return null;
    }

    /**
     * Has no threadMode, so it runs on the posting thread. Any shown float window is dismissed
     * first, then it returns early when there is no cached ad or the user closed this ad.
     */
    @Subscribe
    public void onEventGlobalDialog(GlobalDialogEvent event) {
        NativeAds adsGlobalPop = GolbalCache.adsGlobalPop;
        new FloatWindowManager().dismiss();
        if (adsGlobalPop == null) return;
        //如果已经关闭,直接返回
        if (DataCacheManager.getInstance().isAdsClosed(adsGlobalPop.getBgimage())) return;

        // A float window is used only when that check on the activity returns true, the ad has a
        // shrink image and the cache permits float ads; otherwise the full dialog opens with a
        // ripple from near the right edge at two-thirds height, e.g. 1080x1920 gives (1030, 1280).
        if (com.yhao.floatwindow.m_2.a(activity) && adsGlobalPop.getShrinkimage() != null
                && DataCacheManager.getInstance().canShowFloatAds(adsGlobalPop.getBgimage())) {
            new FloatWindowManager().showWindow(activity, adsGlobalPop);
        } else {
            WholeOperactionAdsDialog dialog = WholeOperactionAdsDialog.newInstance(adsGlobalPop);
            RippleUtil.showDialog(activity, dialog, new Point(DensityUtils.getScreenWidth(activity) - 50, DensityUtils.getScreenHeight(activity) * 2 / 3));
        }

    }

    //请求导航栏信息
    private void loadNavigationRemark() {
        // Fetches the navigation-bar config and passes any returned data to showRedDots; errors
        // are ignored, so the dots simply stay as they are. The tag matches the one onEventLogout
        // passes to ExpressApi.cancelByTag.
        RxMartinHttp.createApi(ExpressApiService.class)
                .queryDict("dictItemNameByCodeAndVal", "COMMON_CONFIG", "navigation_bar_remark")
                .compose(Transformer.switchObservableSchedulers())
                .b(new CommonObserver<BaseDataResult<HomeRedBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<HomeRedBean> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            showRedDots(result.getData());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }

    /**
     * Only turns dots on for flags equal to "Y", never off; the bean is cached so
     * resetTabSelection can reapply it on every tab switch.
     */
    private void showRedDots(@NonNull HomeRedBean navigation) {
        homeRedBean = navigation;

        if ("Y".equals(navigation.getIndex())) {
            // switchTab sets currentTab before calling this, so switching to home (0) never
            // re-shows the home dot, while any other tab does when the flag is "Y".
            if (currentTab != -1 && currentTab != 0) {
                binding.homeRedDot.setVisibility(View.VISIBLE);
            }
        }

        if ("Y".equals(navigation.getUserindex())) {
            binding.mineRedDot.setVisibility(View.VISIBLE);
        }

        if ("Y".equals(navigation.getOrderindex())) {
            binding.sendRedDot.setVisibility(View.VISIBLE);
        }

        if ("Y".equals(navigation.getVip())) {
            binding.welfareRedDot.setVisibility(View.VISIBLE);
        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRedDot(RedDotBean event) {
        // Sticky, so a RedDotBean posted before this fragment subscribed is still delivered; the
        // payload is ignored and the dots are refreshed from the cached red-dot data.
        RedDotHelper.refresh(activity, DataCacheManager.getInstance().getRedDot());
    }

    private void resetTabSelection() {
        // Reapplies the cached flags before clearing highlights; setTabSelected then marks the new
        // tab.
        if (homeRedBean != null) {
            showRedDots(homeRedBean);
        }
        binding.ivHome.setSelected(false);
        binding.ivQuery.setSelected(false);
        binding.ivSend.setSelected(false);
        binding.ivWelfare.setSelected(false);
        binding.ivMine.setSelected(false);
        binding.tvHome.setSelected(false);
        binding.tvQuery.setSelected(false);
        binding.tvSend.setSelected(false);
        binding.tvWelfare.setSelected(false);
        binding.tvMine.setSelected(false);
    }

    private void registerSyncReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter intentSync = new IntentFilter();
            intentSync.addAction("android.intent.action.SYNC_BILL");
            intentSync.addAction("android.intent.action.MainActivity.LOGIN");
            intentSync.addAction("android.intent.action.MainActivity.NOTIFICATION.ClICK");
            // Registered on the host activity, not the fragment context, so unregisterSyncReceiver
            // must use the same activity; RECEIVER_NOT_EXPORTED keeps other apps from delivering
            // these actions.
            ContextCompat.registerReceiver(activity, receiver, intentSync, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private void unregisterSyncReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            activity.unregisterReceiver(receiver);
        }
    }

    /**
     * Non-static inner class so it can read and change the fragment's flags; receivers registered
     * this way run onReceive on the main thread.
     */
    class MainActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.MainActivity.LOGIN".equals(intent.getAction())) {
                // Clearing the flag lets the next logout show its dialog; both login events go out
                // before any sync starts.
                loginAlertShown = false;
                EventBus.getDefault().post(new LoginEvent2());
                EventBus.getDefault().post(new LoginEvent(intent.getStringExtra("loginSource")));
                if (mainActivityCallback != null) {
                    mainActivityCallback.onLoginSuccess();
                }
                // A sync starts only when a token is present; the syncing flag lets the SYNC_BILL
                // branch show the completion toast.
                if (!StringUtils.isEmpty(Account.getToken())) {
                    ToastUtil.show("正在同步快递单数据...");
                    syncing = true;
                    SyncManager.prepare();
                    SyncManager.setForceSync(false);
                    SyncManager.startSync();
                }
            } else if ("android.intent.action.SYNC_BILL".equals(intent.getAction())) {
                //同步完成后发送事件
                postBillSyncEvent();
                // Every SYNC_BILL posts the refresh event, but the toast appears only for the sync
                // started at login.
                if (syncing) {
                    ToastUtil.show("快递单数据同步完成");
                    syncing = false;
                }
            } else if ("android.intent.action.MainActivity.NOTIFICATION.ClICK".equalsIgnoreCase(intent.getAction())) {

                String title = intent.getStringExtra(NOTIFICATION_TITLE_KEY);
                String content = intent.getStringExtra(NOTIFICATION_CONTENT_KEY);
                // A click missing either title or content is dropped without opening anything.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                    return;
                }

                try {
                    JSONObject jsonObj = new JSONObject(content);
                    // optInt gives 0 when "t" is missing, and 0 falls through to the last branch,
                    // which opens a query result.
                    int t = jsonObj.optInt("t");// 消息类型
                    // 其他 = 打开查询结果
                    if (t == 7) {
                        //预知单
                        JSONArray data = jsonObj.optJSONArray("data");
                        // An absent or empty data array means there is nothing to mark, so no
                        // worker task or refresh event follows.
                        if (data == null || data.length() == 0) {
                            return;
                        }
                        // Database writes run on the executor, off the main thread. Only bills the
                        // current user already has locally are stamped with the current time and
                        // flagged as predicted; numbers not found are skipped, not inserted.
                        TaskExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                //数据库写入预知单数据
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject itemInfo = data.optJSONObject(i);
                                    String companyNumber = itemInfo.optString("companyNumber");
                                    String expressNumber = itemInfo.optString("number");
                                    MyExpress queryExpress = MyExpressServiceImpl.getInstance().findExpress(Account.getUserId(), expressNumber, companyNumber, false);
                                    if (queryExpress != null) {
                                        queryExpress.setAddTime(System.currentTimeMillis());
                                        queryExpress.setSort_index(System.currentTimeMillis());
                                        queryExpress.setModifiedTime(System.currentTimeMillis());
                                        queryExpress.setIsPredict(1);
                                        MyExpressServiceImpl.getInstance().update(queryExpress);
                                    }
                                }

                                //发送预知单更新后的事件
                                postBillSyncEvent();
                            }
                        });
                    } else if (t == 10) {
                        //打开快递广场订单详情
                        Intent i = new Intent(activity, MarketOrderDetailActivity.class);
                        // optString and optInt give "" and 0 for missing "sign" and "expid", so
                        // the detail screen still opens with those defaults.
                        i.putExtras(MarketOrderDetailActivity.buildExtras(jsonObj.optString("sign"), jsonObj.optInt("expid")));
                        startActivity(i);
                    } else if (t == 11) {
                        //打开消息标签列表
                        addFragmentSlideRight(R.id.content_frame, MessageTagListFragment.newInstance(jsonObj.optString("tag"), jsonObj.optLong("tagId")));
                    } else {
                        // optString returns "" for missing keys, so the bundle holds empty strings
                        // rather than nulls.
                        String userId = jsonObj.optString("userid");
                        String com = jsonObj.optString("companyNumber");
                        String nu = jsonObj.optString("number");
                        String remark = jsonObj.optString("remark");
                        Bundle mBundle = new Bundle();
                        mBundle.putString("userId", userId);
                        mBundle.putString("companyNumber", com);
                        mBundle.putString("number", nu);
                        mBundle.putString("remark", remark);
                        mBundle.putBoolean("notification", true);

                        Intent i = new Intent(activity, QueryResult2.class);
                        i.putExtras(mBundle);
                        startActivity(i);
                    }
                } catch (JSONException e) {
                    // Malformed content JSON is only printed; the click is otherwise ignored.
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 切换回首页，传入-1时同时发送重置首页事件
     *
     * @param resetTab 具体的tab
     */
    public void resetToTab(int resetTab) {
        // selectTab(0) does nothing when home is already current, but with -1 the sticky
        // ResetHomeEvent is still posted, and a subscriber that registers later still receives it.
        selectTab(0);
        if (resetTab == -1) {
            EventBus.getDefault().postSticky(new ResetHomeEvent());
        }
    }

    /**
     * Intentionally empty; AlertDialog dismisses itself when its positive button is clicked.
     */
    private static void logoutConfirm(DialogInterface dialog, int which) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ToggleBean event) {
        // Clears the session and account first, so the refresh listeners reload as logged out,
        // then cancels requests tagged with this class name, such as the navigation request.
        SessionManager.getInstance().clear();
        Account.clear();
        postLogoutEvent();
        ExpressApi.cancelByTag(className);
        EventBus.getDefault().post(new LoginEvent2());
        // The alert appears only when the event's enabled flag is set, and at most once until a
        // login broadcast resets loginAlertShown.
        if (event.enabled) {
            if (loginAlertShown) {
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("账户已经登出")
                    .setPositiveButton("确定", FragmentMain::logoutConfirm).show();
            loginAlertShown = true;
        }
    }

    //更新标签
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMainTab(UpdateMainTabEvent event) {
        // Home is selected before the bar changes; a visible bar gets a 50dp bottom margin on the
        // content so the bar does not cover it, and a hidden bar gets 0.
        selectTab(0);
        if (event.visible) {
            binding.bottomTabBar.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) binding.contentContainer.getLayoutParams()).bottomMargin = DensityUtils.dp2px(50);

        } else {
            binding.bottomTabBar.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) binding.contentContainer.getLayoutParams()).bottomMargin = 0;
        }
    }

    /**
     * Each tab calls selectTab before hiding its own dot. The order matters because switchTab's
     * resetTabSelection can re-show dots from the cached bean; hiding first would let the dot come
     * back.
     */
    private void setupTabClicks(View view) {

        //首页
        binding.homeTab.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectTab(0);
                binding.homeRedDot.setVisibility(View.GONE);
            }
        });

        binding.homeFloatButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // While shown, the floating button takes the home tab's place, and tapping it only
                // broadcasts a FloatButtonClickEvent.
                EventBus.getDefault().post(new FloatButtonClickEvent());
            }
        });


        //查询
        binding.queryTab.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectTab(1);
                binding.queryRedDot.setVisibility(View.GONE);
            }
        });


        //寄件
        binding.sendTab.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectTab(2);
                binding.sendRedDot.setVisibility(View.GONE);
            }
        });

        //寄件福利
        binding.welfareTab.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectTab(3);
                binding.welfareRedDot.setVisibility(View.GONE);
            }
        });

        //我的
        binding.mineTab.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectTab(4);
                binding.mineRedDot.setVisibility(View.GONE);
            }
        });
    }

    public void selectTab(int tabId) {
        // Passes no arguments, so a send fragment created this way gets none.
        switchTab(tabId, null);
    }

    public void switchTab(int tabId, @Nullable Bundle args) {
        // Re-selecting the current tab does nothing, including re-sending tracking and ignoring
        // args. For a tabId outside 0 to 4 no case matches: currentTab still changes and
        // highlights are cleared, but the transaction is never committed, so the visible fragment
        // stays.
        if (tabId == currentTab) return;
        currentTab = tabId;
        // Hides, the add or show, and the commit share this one transaction, so the swap is
        // applied at once.
        FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();

        //隐藏所有fragment
        hideAllFragments(mTransaction);
        //重置tab选中状态
        resetTabSelection();
        //设置tab选中状态
        setTabSelected(tabId);

        switch (tabId) {
            case 1: // 查询
                EventTracker.onEvent("s_app_querypage");
                EventTracker.trackPageExposure("check_page", "查快递页", "查快递页曝光", TrackConstants.PageTrackIds.QUERY_PAGE, null);
                EventBus.getDefault().post(new FragmentVisibilityEvent(true));
                if (queryFragment == null) {
                    queryFragment = new QueryFragment();
                    mTransaction.add(R.id.content_frame,
                            queryFragment,
                            QueryFragment.class.getSimpleName());
                } else {
                    mTransaction.show(queryFragment);
                }
                // commitAllowingStateLoss lets a switch run even after the state has been saved,
                // at the cost of that change possibly being lost on restore.
                mTransaction.commitAllowingStateLoss();
                // Every non-home tab restores the plain home tab and hides the floating button;
                // only home, through refreshHomeBtn, can bring it back.
                hideHomeBtn();
                break;
            case 2: // 寄件
                EventTracker.trackPageExposure("jikuaidijgg_page", "寄快递九宫格", "寄快递页曝光", TrackConstants.PageTrackIds.SEND_PAGE, null);
                EventBus.getDefault().post(new FragmentVisibilityEvent(true));
                if (sendExpressFragment == null) {
                    sendExpressFragment = SendExpressFragment.newInstance(args);
                    mTransaction.add(R.id.content_frame, sendExpressFragment, SendExpressFragment.class.getSimpleName());
                } else {
                    mTransaction.show(sendExpressFragment);
                }
                mTransaction.commitAllowingStateLoss();
                hideHomeBtn();
                break;
            case 3: //寄件福利
                if (sendingWelfareFragment == null) {
                    sendingWelfareFragment = new SendingWelfareFragment();
                    mTransaction.add(R.id.content_frame, sendingWelfareFragment, MemberCardFragment.class.getSimpleName());
                } else {
                    mTransaction.show(sendingWelfareFragment);
                }
                mTransaction.commitAllowingStateLoss();
                hideHomeBtn();
                // This static source is set each time the welfare tab is selected.
                MemberCardPresenter.entrySource = "app_tabPage";
                break;
            case 4: // 我的
                EventTracker.trackPageExposure("mine_page", "个人中心", "个人中心曝光", TrackConstants.PageTrackIds.MINE_PAGE, null);
                if (tabMyFragment == null) {
                    tabMyFragment = new TabMyFragment();
                    mTransaction.add(R.id.content_frame, tabMyFragment, TabMyFragment.class.getSimpleName());
                } else {
                    mTransaction.show(tabMyFragment);
                }
                mTransaction.commitAllowingStateLoss();
                hideHomeBtn();
                break;
            case 0:  // 首页
                EventTracker.onEvent("s_app_homepage");
                EventTracker.trackPageExposure("home_page", "首页", "首页曝光", TrackConstants.PageTrackIds.HOME_PAGE, null);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    mTransaction.add(R.id.content_frame,
                            homeFragment, HomeFragment.class.getSimpleName());
                } else {
                    mTransaction.show(homeFragment);
                }
                mTransaction.commitAllowingStateLoss();
                // Replays the last floating-button event, since leaving home reset the button to
                // hidden.
                refreshHomeBtn();
                break;
        }
    }

    //首页浮动按钮
    @Subscribe
    public void onEventHomeBtnChange(HomeBtnChangeEvent event) {
        // Stored before the null check, so refreshHomeBtn can replay the latest state when home is
        // shown again. This runs on the posting thread, since no threadMode is given.
        homeBtnChangeEvent = event;
        if (event == null) {
            return;
        }
        if (event.isShow()) {
            LogUtils.logTag(simpleName, "show");
            // Already fully shown (tag "show"), so the animation is not repeated; the tag is set
            // only when the animation ends.
            if ("show".equals(String.valueOf(binding.homeFloatButton.getTag()))) return;
            binding.homeFloatButton.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the home tab's slot in the bar so the floating
            // button fills it without shifting the other tabs.
            binding.homeTab.setVisibility(View.INVISIBLE);
            // The icon slides up from 20dp below its place while fading from 0 to 1, both over
            // 400ms.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(binding.homeFloatIcon, "translationY",
                    DensityUtils.dp2px(20), 0);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(binding.homeFloatIcon, "alpha", 0, 1);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(400);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Guards against the binding being gone when the animation ends after the view
                    // is destroyed.
                    if (binding != null) {
                        binding.homeFloatButton.setTag("show");
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animSet.playTogether(translationY, alphaAnimator);
            animSet.start();
        } else {
            hideHomeBtn();
        }

    }

    /**
     * 刷新首页按钮，需要时恢复首页浮动按钮
     */
    private void refreshHomeBtn() {
        // Only a remembered "show" event is replayed; after hideHomeBtn reset the tag to "hide",
        // the replay animates the button in again.
        if (homeBtnChangeEvent != null && homeBtnChangeEvent.isShow()) {
            onEventHomeBtnChange(homeBtnChangeEvent);
        }
    }

    /**
     * The parameter shadows the field; any index outside 0 to 4 leaves every tab unselected.
     */
    private void setTabSelected(int currentTab) {
        if (currentTab == 0) {
            binding.tvHome.setSelected(true);
            binding.ivHome.setSelected(true);
        } else if (currentTab == 1) {
            binding.tvQuery.setSelected(true);
            binding.ivQuery.setSelected(true);
        } else if (currentTab == 2) {
            binding.ivSend.setSelected(true);
            binding.tvSend.setSelected(true);
        } else if (currentTab == 3) {
            binding.tvWelfare.setSelected(true);
            binding.ivWelfare.setSelected(true);
        } else if (currentTab == 4) {
            binding.tvMine.setSelected(true);
            binding.ivMine.setSelected(true);
        }
    }

}
