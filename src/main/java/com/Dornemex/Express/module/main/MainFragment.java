/*
 * Runs the app's main screen: a bottom bar of five tabs whose child fragments are made lazily in
 * one content frame and switched by hiding all of them and showing one, plus a centre place-order
 * button that animates in and out, tip bubbles above the bar, and handlers for EventBus events and
 * local broadcasts. initViews registers the broadcast receiver, binds the tab views, picks up any
 * restored tab fragments and opens tab 0. onDestroyView cancels the tip timer and unregisters the
 * receiver. Every tab change goes through showTab, which also resets the selection flags, the tip
 * visibility and the home-scroll button. All tip bubbles share the one tipView field and the
 * tipTimer and tipPending pair, so each new bubble first removes the old one.
 */
package com.Dornemex.Express.module.main;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.callback.Loadable;
import com.Dornemex.Express.channel.FragmentNavigator;
import com.Dornemex.Express.model.AccountChangedEvent;
import com.Dornemex.Express.model.CounterBean;
import com.Dornemex.Express.model.EnabledFlagBean;
import com.Dornemex.Express.event.GlobalDialogEvent;
import com.Dornemex.Express.model.HomeResetEvent;
import com.Dornemex.Express.model.HomeScrollClickEvent;
import com.Dornemex.Express.model.NameAddressBean;
import com.Dornemex.Express.model.RangeBean;
import com.Dornemex.Express.model.RefreshContactsEvent;
import com.Dornemex.Express.model.SelectionBean;
import com.Dornemex.Express.model.SerializableMapHolder;
import com.Dornemex.Express.event.SyncRefreshEvent;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.module.appicon.AppIconHelper;
import com.Dornemex.Express.module.clipboard.ClipboardAddressDialog;
import com.Dornemex.Express.module.clipboard.ClipboardDialogs;
import com.Dornemex.Express.module.clipboard.ClipboardResultDialog;
import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dialog.ConfirmDialog.ConfirmListener;
import com.Dornemex.Express.module.home.HomeFragment;
import com.Dornemex.Express.module.home.operactionads.FloatWindowManager;
import com.Dornemex.Express.module.home.operactionads.WholeOperactionAdsDialog;
import com.Dornemex.Express.module.home.search.SearchFragment;
import com.Dornemex.Express.module.home.search.SearchMainActivity;
import com.Dornemex.Express.module.market.MarketOrderDetailActivity;
import com.Dornemex.Express.module.marketorder.MarketOrderFragment;
import com.Dornemex.Express.module.marketorder.OrderListFragment;
import com.Dornemex.Express.module.message.MessageTagListFragment;
import com.Dornemex.Express.module.mine.MineFragment;
import com.Dornemex.Express.module.query.QueryFragment;
import com.Dornemex.Express.module.query.QueryResult2;
import com.Dornemex.Express.module.senddelivery.SendExpressFragment;
import com.Dornemex.Express.module.senddelivery.around.OrderClockTip;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.module.web.cookie.CookieHelper;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.Dornemex.Express.sync.SyncScheduler;
import com.Dornemex.Express.token.TokenManager;
import com.eltara.common.database.express.ExpressDao;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.AppContext;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.log.LogHelper;
import com.eltara.text.StringUtils;
import com.eltara.widgets.ripple.LocationLauncher;
import android.graphics.Point;
import com.eltara.widgets.toast.ToastUtil;
import com.yhao.floatwindow.l;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseTitleFragment {
    /**
     * Intent extra keys read by the receiver when a notification is clicked; NOTIFICATION_CONTENT
     * is also read by the web-page action and handed to WebPageActivity.start.
     */
    public static final String NOTIFICATION_TITLE = "notification_title";
    public static final String NOTIFICATION_CONTENT = "notification_content";
    private FrameLayout contentFrame;
    private ImageView placeOrderIcon;
    private LinearLayout homeScrollLayout;
    private ImageView homeScrollIcon;
    private ConstraintLayout bottomLayout;
    private TextView tabHome;
    private TextView tabSearch;
    private TextView placeExpressView;
    private TextView tabOrder;
    private TextView tabMine;
    private TextView tipView;
    private RelativeLayout rootLayout;
    /**
     * Times the three-second life of the newest tip bubble. startTipTimer replaces it on each
     * call, and onDestroyView cancels it.
     */
    private CountDownTimer tipTimer;
    /**
     * Made on the first event with no unpaid count. It is true while a gift or coupon tip is
     * counting down, and that stops another such tip from replacing it.
     */
    private AtomicBoolean tipPending;

    /**
     * Each tab fragment is null until it is first shown or found by tag after a restore.
     * hideAllFragments and showTab read null as "not added yet".
     */
    HomeFragment homeFragment = null;
    QueryFragment queryFragment = null;
    SendExpressFragment placeOrderFragment = null;
    OrderListFragment marketOrderFragment = null;
    MineFragment mineFragment = null;

    private MainReceiver receiver;
    /**
     * Guards both register and unregister, so the receiver is registered at most once per view and
     * an unregister without a register is skipped.
     */
    private boolean receiverRegistered = false;
    private ClipboardAddressDialog addressDialog;
    private ClipboardResultDialog expressListDialog;
    private Loadable hostCallback;
    /**
     * Last home-button event received. refreshHomeBtn replays it when tab 0 opens again, because
     * the other tabs hide the home-scroll layout.
     */
    private EnabledFlagBean homeBtnState;
    /**
     * Set once the logged-out alert is shown, so repeated logout events with enabled true show it
     * only once. A LOGIN broadcast clears it.
     */
    private boolean loginDialogShown = false;
    /**
     * True between a LOGIN broadcast that starts a sync and the next SYNC_BILL broadcast, so the
     * "done" toast appears only for a sync this screen started.
     */
    private boolean syncInProgress = false;

    @Override
    protected int getBackgroundColor() {
        return R.color.transparent;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_express_main;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer can still fire after the view is gone, so it is stopped here before its
        // onFinish can touch rootLayout.
        if (tipTimer != null) {
            tipTimer.cancel();
        }
        // Paired with registerSyncReceiver in initViews; a new view registers again.
        unregisterSyncReceiver();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements Loadable gets the loadMore call after login. Otherwise
        // hostCallback stays null and the receiver skips that call.
        if (context instanceof Loadable) {
            hostCallback = (Loadable) context;
        }
    }

    @Override
    protected void initViews(View rootView) {
        // rootLayout holds the tip bubbles, and contentFrame is the container every tab fragment
        // is added to.
        rootLayout = rootView.findViewById(R.id.rl_root);
        bottomLayout = rootView.findViewById(R.id.cl_bottom);
        contentFrame = rootView.findViewById(R.id.content_frame);
        // The receiver must exist before registration, because registerSyncReceiver passes this
        // field to the platform.
        receiver = new MainReceiver();
        registerSyncReceiver();
        bindViews(rootView);
        // Tabs restored with a saved state are taken up again, so they are hidden, not added twice.
        FragmentManager manager = getChildFragmentManager();
        homeFragment = (HomeFragment) manager.findFragmentByTag(HomeFragment.class.getSimpleName());
        queryFragment = (QueryFragment) manager.findFragmentByTag(QueryFragment.class.getSimpleName());
        placeOrderFragment = (SendExpressFragment) manager.findFragmentByTag(SendExpressFragment.class.getSimpleName());
        marketOrderFragment = (OrderListFragment) manager.findFragmentByTag(OrderListFragment.class.getSimpleName());
        mineFragment = (MineFragment) manager.findFragmentByTag(MineFragment.class.getSimpleName());
        // Opening tab 0 here both adds or shows the home fragment and sets the first selection and
        // tip state.
        selectTab(0);
    }

    private void bindViews(View rootView) {
        tabHome = rootView.findViewById(R.id.tv_home);
        tabSearch = rootView.findViewById(R.id.tv_search);
        placeExpressView = rootView.findViewById(R.id.tv_place_express);
        tabOrder = rootView.findViewById(R.id.tv_order);
        tabMine = rootView.findViewById(R.id.tv_mine);
        placeOrderIcon = rootView.findViewById(R.id.iv_place_order);
        homeScrollLayout = rootView.findViewById(R.id.ll_home_scroll);
        homeScrollIcon = rootView.findViewById(R.id.iv_home_scroll);
        // Places the search and order tabs symmetrically: each margin is a quarter of the screen
        // width less half of 135dp. On a 1080px-wide screen at 3x density this gives 270 - 405/2 =
        // 270 - 202 = 68px.
        int screenWidth = DensityUtils.getScreenWidth(activity);
        ConstraintLayout.LayoutParams searchParams = (ConstraintLayout.LayoutParams) tabSearch.getLayoutParams();
        searchParams.leftMargin = screenWidth / 4 - DensityUtils.dp2px(135) / 2;
        tabSearch.setLayoutParams(searchParams);
        ConstraintLayout.LayoutParams orderParams = (ConstraintLayout.LayoutParams) tabOrder.getLayoutParams();
        orderParams.rightMargin = screenWidth / 4 - DensityUtils.dp2px(135) / 2;
        tabOrder.setLayoutParams(orderParams);
        tabHome.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                selectTab(0);
            }
        });
        // While it is visible, the home-scroll button stands in for the home tab. Its click is
        // posted as an event and does not switch tabs.
        homeScrollLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                EventBus.getDefault().post(new HomeScrollClickEvent());
            }
        });
        tabSearch.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                selectTab(1);
            }
        });
        placeOrderIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                selectTab(2);
            }
        });
        tabOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                selectTab(3);
                showPlaceOrderButton();
            }
        });
        tabMine.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                selectTab(4);
                showPlaceOrderButton();
            }
        });
    }

    /**
     * Replays the saved state only when it asks for the button to be shown. A hidden state needs
     * no replay, since leaving tab 0 already called hideHomeScroll.
     */
    private void refreshHomeBtn() {
        if (homeBtnState != null && homeBtnState.getEnabled()) {
            onEventHomeBtnChange(homeBtnState);
        }
    }

    private void hideHomeScroll() {
        homeScrollLayout.setVisibility(View.GONE);
        // The tag records the state for onEventHomeBtnChange, which skips its show animation only
        // when the tag is "show". "hide" lets the next show event animate again.
        homeScrollLayout.setTag("hide");
        tabHome.setVisibility(View.VISIBLE);
    }

    private void hidePlaceOrderButton() {
        // An alpha of 0 means the button is already hidden, so a second hide does not restart the
        // animation.
        if (placeOrderIcon.getAlpha() == 0.0f) {
            return;
        }
        ObjectAnimator scaleSmallX = ObjectAnimator.ofFloat(placeOrderIcon, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleSmallY = ObjectAnimator.ofFloat(placeOrderIcon, "scaleY", 1.0f, 0.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(placeOrderIcon, "alpha", 1.0f, 0.0f);
        // Shrinks and fades the icon together over 400 ms. Only at the end is the icon made
        // unclickable and the text label shown in its place.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Click and focus are turned off only here, so the icon still takes clicks while
                // it fades.
                placeOrderIcon.setClickable(false);
                placeOrderIcon.setFocusable(false);
                placeExpressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.playTogether(scaleSmallX, scaleSmallY, alpha);
        animatorSet.start();
    }

    private void showPlaceOrderButton() {
        // An alpha of exactly 1 means the button is fully shown, so the call returns without
        // animating.
        if (placeOrderIcon.getAlpha() == 1.0f) {
            return;
        }
        // Scale runs 0 to 1.2 to 1.0 for an overshoot pop while alpha goes 0 to 1, all in 200 ms.
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(placeOrderIcon, "scaleX", 0.0f, 1.2f, 1.0f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(placeOrderIcon, "scaleY", 0.0f, 1.2f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(placeOrderIcon, "alpha", 0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleUpX, scaleUpY, alpha);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon takes clicks again and the label hides only once the icon is fully
                // back.
                placeOrderIcon.setFocusable(true);
                placeOrderIcon.setClickable(true);
                placeExpressView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ToggleBean status) {
        CookieHelper.clearCookies(activity);
        TokenManager.getInstance().clear();
        Account.clear();
        postSyncRefresh();
        ExpressApi.refreshRedDot();
        ExpressApi.checkNewMessage2();
        EventBus.getDefault().post(new AccountChangedEvent());
        if (status.enabled) {
            if (loginDialogShown) {
                return;
            }
            new AlertDialog.Builder(activity).setTitle("账户已经登出")
                    .setPositiveButton("确定", (dialog, which) -> {
                        onLogoutDialogConfirm(dialog, which);
                    }).show();
            // Set after show(), so later logout events return before building another dialog.
            loginDialogShown = true;
        }
    }

    @Subscribe
    public void onEventGlobalDialog(GlobalDialogEvent start) {
        NativeAds ad = GolbalCache.adsGlobalPop;
        new FloatWindowManager().hide();
        if (ad == null) {
            return;
        }
        if (AdsCache.getInstance().isClickedWhole(ad.getBgimage())) {
            return;
        }

        // Both conditions must hold before the courier-click check is made; if either fails, the
        // code goes on to the full dialog.
        if (l.a(activity) && ad.getShrinkimage() != null) {
            if (AdsCache.getInstance().isCourierClicked(ad.getBgimage())) {
                new FloatWindowManager().showWindow(activity, ad);
                return;
            }
        }

        WholeOperactionAdsDialog dialog = WholeOperactionAdsDialog.newInstance(ad);
        // The dialog is anchored 50px in from the right edge at two thirds of the screen height;
        // on a 1080x2340 screen that point is (1030, 1560).
        LocationLauncher.showDialogAt(activity, dialog,
                new Point(DensityUtils.getScreenWidth(activity) - 50, DensityUtils.getScreenHeight(activity) * 2 / 3));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUnPayOrder(RangeBean c) {
        String amount = unpaidLabel(c.startIndex);
        if (StringUtils.isEmpty(amount)) {
            // With no count and no login, any old bubble is removed and no gift or coupon tip is
            // tried.
            if (Account.isLoggedOut()) {
                if (tipView != null) {
                    rootLayout.removeView(tipView);
                    tipView = null;
                }
                return;
            }
            if (tipPending == null) {
                tipPending = new AtomicBoolean();
            }
            // A gift or coupon bubble still inside its three seconds is left alone. The timer's
            // callback clears the flag.
            if (tipPending.get()) {
                return;
            }
            // Logs the same cache query that the next line uses to decide.
            LogHelper.debug(className, "新人礼包：" + AppDataCache.getInstance().isGiftPackageGettable(Account.getUserId()));
            if (AppDataCache.getInstance().isGiftPackageGettable(Account.getUserId())) {
                // Only one bubble exists at a time, so the old view comes off rootLayout before
                // the new one is added.
                if (tipView != null) {
                    rootLayout.removeView(tipView);
                    tipView = null;
                }
                tipView = createMineTip();
                tipView.setText("你有一个新人礼包待领取");
                boolean pending = startTipTimer(new Callback() {
                    @Override
                    public void callBack(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean expired) {
                        // Runs from the timer's onFinish, so the gift tip is marked as shown only
                        // after its full three seconds.
                        AppDataCache.getInstance().markGiftPackageShown(Account.getUserId());
                        tipPending.set(false);
                    }
                });
                // startTipTimer returns true, so tipPending stays true until the callback above
                // clears it.
                tipPending.set(pending);
                return;
            }
            boolean giftActivityEnd = AppDataCache.getInstance().isExpireCouponShownToday(Account.getUserId());
            if (!giftActivityEnd) {
                // The coupon text comes back in a callback. handleText checks tipPending again
                // because a gift tip may have started in the meantime.
                ExpressApi.queryExpireCoupons(className, new Callback() {
                    @Override
                    public void callBack(Object o) {
                        handleText((String) o);
                    }

                    public void handleText(String text) {
                        if (tipPending.get()) {
                            return;
                        }
                        if (tipView != null) {
                            rootLayout.removeView(tipView);
                            tipView = null;
                        }
                        tipView = createMineTip();
                        tipView.setText(text);
                        boolean pending = startTipTimer(new Callback() {
                            @Override
                            public void callBack(Object o) {
                                handleResult((Boolean) o);
                            }

                            public void handleResult(Boolean expired) {
                                // As with the gift tip, the coupon is marked as shown only when
                                // its timer ends, and only then is the pending flag released.
                                AppDataCache.getInstance().markExpireCouponShown(Account.getUserId());
                                tipPending.set(false);
                            }
                        });
                        tipPending.set(pending);
                    }
                });
            }
        } else {
            if (tipView != null) {
                rootLayout.removeView(tipView);
                tipView = null;
            }
            // The order bubble has no timer and stays until it is replaced or removed.
            // updateTipVisibility hides it while the order tab is selected.
            tipView = createOrderTip();
            tipView.setText(amount);
            tipView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View view) {
                    // Switches to the order tab with tabId 2, then also adds a MarketOrderFragment
                    // for index 2 over content_frame on the activity's fragment manager.
                    Bundle args = new Bundle();
                    args.putInt("tabId", 2);
                    showTab(3, args);
                    FragmentNavigator.addFragmentWithAnim(activity.getSupportFragmentManager(),
                            R.id.content_frame,
                            MarketOrderFragment.newInstance(2), true);
                }
            });
            // Applies the current tab at once, so a bubble made while the order tab is open starts
            // hidden.
            updateTipVisibility();
        }
    }

    /**
     * Builds the bubble and adds it to rootLayout, pinned to the bottom right 54dp up. Its right
     * margin is the order tab's computed margin plus 25dp, which puts it above that tab.
     */
    private TextView createOrderTip() {
        TextView tipView = new TextView(activity);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(AppContext.getColor(R.color.white));
        tipView.setTextSize(12);
        tipView.setBackgroundResource(R.drawable.bg_unpay_order);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.bottomMargin = DensityUtils.dp2px(54);
        params.rightMargin = ((ConstraintLayout.LayoutParams) tabOrder.getLayoutParams()).rightMargin + DensityUtils.dp2px(25);
        tipView.setLayoutParams(params);
        tipView.setPadding(DensityUtils.dp2px(4), 0, DensityUtils.dp2px(4), DensityUtils.dp2px(7));
        // measure(0, 0) sizes the view with unspecified specs before it is added.
        tipView.measure(0, 0);
        rootLayout.addView(tipView);
        return tipView;
    }

    /**
     * 启动tips显示计时器，3秒后取消显示
     *
     * @return 总是返回true
     */
    private boolean startTipTimer(final Callback<Boolean> callback) {
        // Captures the bubble being shown now, so onFinish removes it only if it is still the
        // current one; a bubble that has replaced it stays.
        final TextView shownTip = tipView;
        // Runs 3000 ms with a tick each second; the ticks only log.
        tipTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogHelper.debug(className, "minTipsTimer:" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The callback runs before the view check, so its flag is cleared even if this
                // bubble was already replaced.
                if (callback != null) callback.callBack(true);
                if (tipView != null && tipView == shownTip) {
                    rootLayout.removeView(tipView);
                    tipView = null;
                }
            }
        };
        tipTimer.start();
        return true;
    }

    /**
     * Works like createOrderTip, with smaller text and wider padding, and sits over the mine tab
     * at that tab's right margin plus 10dp. The gift and coupon tips use it.
     */
    private TextView createMineTip() {
        TextView tipView = new TextView(activity);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(AppContext.getColor(R.color.white));
        tipView.setTextSize(10);
        tipView.setBackgroundResource(R.drawable.tab_my_tips);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT,
                WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.bottomMargin = DensityUtils.dp2px(54);
        // Reads the margin set on tabMine's layout params, so the bubble follows that tab wherever
        // it is placed.
        params.rightMargin = ((ConstraintLayout.LayoutParams) tabMine.getLayoutParams()).rightMargin + DensityUtils.dp2px(10);
        tipView.setLayoutParams(params);
        tipView.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(4), DensityUtils.dp2px(10), DensityUtils.dp2px(7));
        tipView.measure(0, 0);
        rootLayout.addView(tipView);
        return tipView;
    }

    /**
     * Turns the unpaid count into the bubble text. A count above 99 is capped, so 150 gives "99+"
     * with the suffix. A count of 1 to 99 gives the number, so 5 gives "5" with the suffix. A
     * count of 0 or less gives an empty string, which the caller reads as no unpaid orders.
     */
    private String unpaidLabel(int amount) {
        String newLabel;
        if (amount > 99) {
            newLabel = "99+" + "个待支付>";
        } else if (amount > 0) {
            newLabel = amount + "个待支付>";
        } else {
            return "";
        }
        return newLabel;
    }


    /**
     * Sticky, so the latest red-dot event is delivered again when the fragment registers. It
     * ignores the event's content and sets the app-icon shortcut from the cached problem-bill
     * count.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRedDot(RedDotBean status) {
        int rt = AppDataCache.getInstance().getProblemBillCount();
        AppIconHelper.addShortcut(activity, rt);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClicboarAddress(NameAddressBean nameAddressBean) {
        if (nameAddressBean == null)
            return;
        AppDataCache.getInstance().clearClipBoard();
        if (addressDialog != null) {
            addressDialog.dismissAllowingStateLoss();
            addressDialog = null;
        }
        addressDialog = ClipboardAddressDialog.newInstance(nameAddressBean.getName(),
                nameAddressBean.getAddressBook());
        addressDialog.show(activity.getSupportFragmentManager(),
                ClipboardAddressDialog.class.getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClipboardExpressList(SerializableMapHolder mapDialogBean) {
        if (mapDialogBean == null)
            return;
        // Only a size of exactly 1 takes the confirm branch, so an empty list also reaches the
        // list dialog.
        if (mapDialogBean.getMap().getList().size() == 1) {
            LogHelper.debug("onEventClipboardExpressList size =1");
            // Made final so the listener below can use it.
            final String expressNumber = mapDialogBean.getMap().getList().get(0).getExpNumber();
            ClipboardDialogs.showClipboardDialog(
                    ExpressApplication.getInstance().getCurrentActivity(), "是否要查询这个包裹",
                    expressNumber, "查询", "取消", new ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            EventTracker.onEvent("s_clipboard_dialog_btn_query");
                            Intent intent = new Intent(ExpressApplication.getInstance().getCurrentActivity(), SearchMainActivity.class);
                            // Base arguments are built with SearchFragment's class name, and the
                            // number is added to them as searchContent.
                            Bundle args = FragmentContainerActivity.newArguments(SearchFragment.class.getName());
                            args.putString("searchContent", expressNumber);
                            intent.putExtras(args);
                            ExpressApplication.getInstance().getCurrentActivity().startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            // Same one-at-a-time rule as the address dialog: the previous list dialog is dismissed
            // before the new one is shown.
            if (expressListDialog != null) {
                expressListDialog.dismissAllowingStateLoss();
                expressListDialog = null;
            }
            expressListDialog = ClipboardResultDialog.newInstance(mapDialogBean.getMap());
            expressListDialog.show(activity.getSupportFragmentManager(),
                    ClipboardResultDialog.class.getSimpleName());
        }

    }

    @Subscribe
    public void onEventRefreshContacts(RefreshContactsEvent refreshContacts) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUnReadExpNum(CounterBean c) {
    }

    @Subscribe
    public void onEventHomeBtnChange(EnabledFlagBean visibleBean) {
        homeBtnState = visibleBean;
        if (visibleBean == null) {
            return;
        }
        if (visibleBean.getEnabled()) {
            LogHelper.debug(className, "show");
            if ("show".equals(String.valueOf(homeScrollLayout.getTag()))) {
                return;
            }
            homeScrollLayout.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the home tab's space in the bar while the scroll
            // button covers it.
            tabHome.setVisibility(View.INVISIBLE);
            ObjectAnimator translate =
                    ObjectAnimator.ofFloat(homeScrollIcon, "translationY",
                            DensityUtils.dp2px(20), 0);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(homeScrollIcon, "alpha", 0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(400);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    homeScrollLayout.setTag("show");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.playTogether(translate, alpha);
            animatorSet.start();
        } else {
            hideHomeScroll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMainTab(SelectionBean bean) {
        selectTab(0);
        if (bean.selected) {
            bottomLayout.setVisibility(View.VISIBLE);
            placeOrderIcon.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
            params.bottomMargin = DensityUtils.dp2px(50);
        } else {
            bottomLayout.setVisibility(View.GONE);
            placeOrderIcon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();
            params.bottomMargin = 0;
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tab indices: 0 home, 1 query, 2 send, 3 orders, 4 mine. Any other index clears the selection
     * and commits no transaction.
     */
    public void selectTab(int index) {
        showTab(index, null);
    }

    /**
     * Each switch uses one transaction: it hides every existing tab, then adds the target the
     * first time, tagged with its simple class name, or shows it after that. The tags match the
     * lookups in initViews. commitAllowingStateLoss lets event-driven switches go through after
     * state is saved. Only tabs 2 and 3 read args.
     */
    public void showTab(int index, Bundle args) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hideAllFragments(transaction);
        clearTabSelection();
        setSelectedTab(index);
        switch (index) {
            // 首页
            case 0:
                EventTracker.onEvent("s_app_homepage");
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.content_frame, homeFragment,
                            HomeFragment.class.getSimpleName());
                } else {
                    transaction.show(homeFragment);
                }
                // The commit happens before the button and home-scroll updates, which only change
                // views in the bar.
                transaction.commitAllowingStateLoss();
                showPlaceOrderButton();
                refreshHomeBtn();
                break;
            // 查询
            case 1:
                EventTracker.onEvent("s_app_querypage");
                if (queryFragment == null) {
                    queryFragment = new QueryFragment();
                    transaction.add(R.id.content_frame, queryFragment,
                            QueryFragment.class.getSimpleName());
                } else {
                    transaction.show(queryFragment);
                }
                transaction.commitAllowingStateLoss();
                showPlaceOrderButton();
                hideHomeScroll();
                break;
            // 寄快递
            case 2:
                if (placeOrderFragment == null) {
                    // args apply only when this fragment is first made. Later calls with args just
                    // show the existing one.
                    placeOrderFragment = SendExpressFragment.newInstance(args);
                    transaction.add(R.id.content_frame, placeOrderFragment,
                            SendExpressFragment.class.getSimpleName());
                } else {
                    transaction.show(placeOrderFragment);
                }
                transaction.commitAllowingStateLoss();
                // The send tab hides the centre button and its label takes the button's place;
                // every other case brings the button back.
                hidePlaceOrderButton();
                hideHomeScroll();
                break;
            // 订单
            case 3:
                // tabId defaults to 0 without args, and getInt also returns 0 when the key is
                // missing.
                int tabId = 0;
                if (args != null) {
                    tabId = args.getInt("tabId");
                }
                if (marketOrderFragment == null) {
                    marketOrderFragment = new OrderListFragment();
                    marketOrderFragment.setArguments(args);
                    transaction.add(R.id.content_frame, marketOrderFragment,
                            OrderListFragment.class.getSimpleName());
                } else {
                    transaction.show(marketOrderFragment);
                    // An existing order list is moved to the requested sub-tab. A new one gets the
                    // sub-tab through its arguments instead.
                    marketOrderFragment.setCurrentTab(tabId);
                }
                transaction.commitAllowingStateLoss();
                showPlaceOrderButton();
                hideHomeScroll();
                break;
            // 我的
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content_frame, mineFragment,
                            MineFragment.class.getSimpleName());
                } else {
                    transaction.show(mineFragment);
                }
                transaction.commitAllowingStateLoss();
                showPlaceOrderButton();
                hideHomeScroll();
                break;
        }
    }

    private void setSelectedTab(int index) {
        // The finally block runs updateTipVisibility even if a tab view throws, so the bubble
        // follows the new selection.
        try {
            if (index == 0) {
                tabHome.setSelected(true);
            } else if (index == 1) {
                tabSearch.setSelected(true);
            } else if (index == 2) {
                placeOrderIcon.setSelected(true);
            } else if (index == 3) {
                tabOrder.setSelected(true);
            } else if (index == 4) {
                tabMine.setSelected(true);
            }
        } finally {
            updateTipVisibility();
        }
    }

    /**
     * Clears all five tabs, so only the one set by setSelectedTab is selected afterwards.
     * updateTipVisibility reads tabOrder's flag.
     */
    private void clearTabSelection() {
        tabHome.setSelected(false);
        tabSearch.setSelected(false);
        placeOrderIcon.setSelected(false);
        tabOrder.setSelected(false);
        tabMine.setSelected(false);
    }


    /**
     * Hides the bubble while the order tab is selected and shows it otherwise. A bubble not
     * attached to a parent is left as it is.
     */
    void updateTipVisibility() {
        if (tipView != null && tipView.getParent() != null) {
            if (tabOrder != null && tabOrder.isSelected()) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null tabs are skipped because they have never been added to a transaction.
     */
    void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (placeOrderFragment != null) {
            transaction.hide(placeOrderFragment);
        }
        if (queryFragment != null) {
            transaction.hide(queryFragment);
        }
        if (marketOrderFragment != null) {
            transaction.hide(marketOrderFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Posts only when something subscribes to SyncRefreshEvent, so nothing is sent with no
     * listener.
     */
    void postSyncRefresh() {
        if (EventBus.getDefault().hasSubscriberForEvent(SyncRefreshEvent.class)) {
            EventBus.getDefault().post(new SyncRefreshEvent());
        }
    }

    /**
     * Same check and post as postSyncRefresh. The receiver calls this one, including from the
     * background thread in the batch update.
     */
    public void refreshSyncState() {
        if (EventBus.getDefault().hasSubscriberForEvent(SyncRefreshEvent.class)) {
            EventBus.getDefault().post(new SyncRefreshEvent());
        }
    }

    /**
     * Returns to the home tab for any result. Only RESULT_OK also posts a sticky HomeResetEvent,
     * which subscribers still receive if they register later.
     */
    public void resetToHome(int result) {
        selectTab(0);
        if (result == Activity.RESULT_OK) {
            EventBus.getDefault().postSticky(new HomeResetEvent());
        }
    }

    /**
     * Registers for eight actions as not exported, so broadcasts from other apps are not
     * delivered. The flag is set before registration, so a second call during the same view does
     * nothing.
     */
    private void registerSyncReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SYNC_BILL");
            filter.addAction("android.intent.action.SYNC_FAVCOMPANY");
            filter.addAction("android.intent.action.MainActivity.LOGIN");
            filter.addAction("android.intent.action.MainActivity.GOTO.WEBPAGEACTIVITY");
            filter.addAction("android.intent.action.MainActivity.NOTIFICATION.ClICK");
            filter.addAction("android.intent.action.MainActivity.ORDER_NOTIFICATION");
            filter.addAction("android.intent.action.MainActivity.REFRESH_CONTACTS");
            filter.addAction("android.intent.action.MainActivity.MESSAGE_TIPS_NUMBER");
            ContextCompat.registerReceiver(activity, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private void unregisterSyncReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            // Unregisters from activity, the same context the receiver was registered on.
            activity.unregisterReceiver(receiver);
        }
    }

    class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets the logout-dialog guard, posts the account change and the login source, and
            // lets a Loadable host load more. With a non-empty token it restarts sync in order:
            // stop, disable, check messages, start. syncInProgress then waits for SYNC_BILL to
            // show the completion toast.
            if ("android.intent.action.MainActivity.LOGIN".equals(intent.getAction())) {
                loginDialogShown = false;
                EventBus.getDefault().post(new AccountChangedEvent());
                EventBus.getDefault().post(new TextBean(intent.getStringExtra("loginSource")));
                if (hostCallback != null) {
                    hostCallback.loadMore();
                }
                if (!StringUtils.isEmpty(Account.getToken())) {
                    ToastUtil.show("正在同步快递单数据...");
                    syncInProgress = true;
                    SyncScheduler.stop();
                    SyncScheduler.setEnabled(false);
                    ExpressApi.checkNewMessage2();
                    SyncScheduler.start();
                }
            } else if ("android.intent.action.SYNC_BILL".equals(intent.getAction())) {
                refreshSyncState();
                if (syncInProgress) {
                    ToastUtil.show("快递单数据同步完成");
                    syncInProgress = false;
                }
            } else if ("android.intent.action.MainActivity.NOTIFICATION.ClICK"
                    .equalsIgnoreCase(intent.getAction())) {
                String notification_title = intent.getStringExtra(NOTIFICATION_TITLE);
                String notification_content = intent.getStringExtra(NOTIFICATION_CONTENT);
                if (!TextUtils.isEmpty(notification_title)
                        && !TextUtils.isEmpty(notification_content)) {
                    try {
                        JSONObject jsonObject = new JSONObject(notification_content);
                        int t = jsonObject.optInt("t");
                        // 批量推送 更新快递单
                        if (t == 7) {
                            jsonObject.optString("alert");
                            // An absent or empty data array ends handling with no database work.
                            final JSONArray array = jsonObject.optJSONArray("data");
                            if (array == null || array.length() == 0) {
                                return;
                            }
                            // Database writes run on a new thread, away from the main thread where
                            // onReceive is called.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject2 = array.optJSONObject(i);
                                        String expCom = jsonObject2.optString("companyNumber");
                                        String expNo = jsonObject2.optString("number");
                                        // Each entry is matched by user, number and company with
                                        // state false. Entries that match no stored parcel are
                                        // skipped.
                                        MyExpress express = ExpressDao.getInstance().findByNumberAndState(
                                                Account.getUserId(), expNo, expCom, false);
                                        if (express != null) {
                                            // Moves the parcel's add, sort and modified times to
                                            // now and sets the predict flag to 1 before
                                            // overwriting the row.
                                            express.setAddTime(System.currentTimeMillis());
                                            express.setSort_index(System.currentTimeMillis());
                                            express.setModifiedTime(System.currentTimeMillis());
                                            express.setIsPredict(1);
                                            ExpressDao.getInstance().overwriteExpress(express);
                                        }
                                    }
                                    // Runs once after the loop, on this background thread, so
                                    // SyncRefreshEvent subscribers receive it there unless their
                                    // thread mode asks for another thread.
                                    refreshSyncState();
                                }
                            }).start();
                            return;
                        }
                        if (t == 10) {
                            // Opens the order detail from the sign and expid fields; optInt gives
                            // 0 when expid is missing.
                            Intent intetBee = new Intent(activity, MarketOrderDetailActivity.class);
                            intetBee.putExtras(MarketOrderDetailActivity.newArguments(jsonObject.optString("sign"), jsonObject.optInt("expid")));
                            startActivity(intetBee);
                            return;
                        }

                        // 消息标签
                        if (t == 11) {
                            // The tag list is passed to addFragment with content_frame as its
                            // container, using the tag text and its numeric id.
                            addFragment(R.id.content_frame,
                                    MessageTagListFragment.newInstance(jsonObject.optString("tag"), jsonObject.optLong("tagId")));
                            return;
                        }

                        // optString returns an empty string for any missing field, so the query
                        // screen may receive empty values.
                        String userid = jsonObject.optString("userid");
                        String companyNumber = jsonObject.optString("companyNumber");
                        String number = jsonObject.optString("number");
                        String remark = jsonObject.optString("remark");
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", userid);
                        bundle.putString("companyNumber", companyNumber);
                        bundle.putString("number", number);
                        bundle.putString("remark", remark);
                        // Marks the query screen as opened from a notification.
                        bundle.putBoolean("notification", true);
                        Intent intet = new Intent(activity, QueryResult2.class);
                        intet.putExtras(bundle);
                        startActivity(intet);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if ("android.intent.action.MainActivity.GOTO.WEBPAGEACTIVITY"
                    .equals(intent.getAction())) {
                // The content extra is passed as is to WebPageActivity.start.
                String notification_content = intent.getStringExtra(
                        NOTIFICATION_CONTENT);
                WebPageActivity.start(activity, notification_content);

            } else if ("android.intent.action.MainActivity.ORDER_NOTIFICATION".equals(intent.getAction())) {

                String msg = null;
                // A broadcast without a msg extra is ignored. With one, OrderClockTip is started
                // with the message as its alert extra.
                if (intent.hasExtra("msg")) {
                    msg = intent.getStringExtra("msg");

                    Intent in = new Intent(activity, OrderClockTip.class);
                    in.putExtra("alert", msg);

                    startActivity(in);
                }
            }
        }
    }

    /**
     * Positive-button handler of the logout alert; the alert dialog closes itself when that button
     * is clicked.
     */
    private static void onLogoutDialogConfirm(DialogInterface dialog, int which) {
    }


}
