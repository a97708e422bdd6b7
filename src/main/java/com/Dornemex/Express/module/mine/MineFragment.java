/*
 * Builds and keeps up to date the account tab: avatar and name header, real-name badge, points
 * row, coupon and message red dots, ad banners and a list of shortcut entries. initViews looks up
 * the views, fills them from cached account, ad and red-dot state, and routes every tap through
 * one debounced listener that switches on the view id. Most later changes arrive as EventBus
 * events (login, logout, profile, red dots, points) whose handlers re-read the shared Account,
 * AppDataCache, AdsCache and GolbalCache state and redraw the matching views. Pull-to-refresh, tab
 * re-show and resume trigger refreshAll or loadMallData, and scan results return through
 * onActivityResult.
 */
package com.Dornemex.Express.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.constants.AppConstants;
import com.Dornemex.Express.util.DeviceInfo;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.callback.LoadCallback;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.imageloader.config.LoadConfig;
import com.Dornemex.Express.event.AppUserInfoEvent;
import com.Dornemex.Express.model.QueryAccountInfoEvent;
import com.Dornemex.Express.model.ResultInfoBean;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.model.ToggleStateBean;
import com.Dornemex.Express.model.UpdateUIEvent;
import com.Dornemex.Express.model.ValueBean;
import com.Dornemex.Express.module.address.manager.AddressModifyListActivity;
import com.Dornemex.Express.module.ads.NativeAdsInterface;
import com.Dornemex.Express.module.ads.provider.RotationBannerAds;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.applink.AppLinkHelper;
import com.Dornemex.Express.module.coupon.CouponPagerFragment;
import com.Dornemex.Express.module.datacache.AdsCache;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dispatch.PicPreViewActivity;
import com.Dornemex.Express.module.feedback.FeedbackNavigator;
import com.Dornemex.Express.module.home.RecycleBinFragment;
import com.Dornemex.Express.module.home.ScanLoginFragment;
import com.Dornemex.Express.module.logging.ErrorReporter;
import com.Dornemex.Express.module.login.auth.LoginLauncher;
import com.Dornemex.Express.module.main.state.MainState;
import com.Dornemex.Express.module.mall.MallCenterActivity;
import com.Dornemex.Express.module.mall.model.MallRepository;
import com.Dornemex.Express.module.message.MessageCenterFragment;
import com.Dornemex.Express.module.mine.protocol.ProtocolDialogs;
import com.Dornemex.Express.module.query.phonequery.PhoneQueryFragment;
import com.Dornemex.Express.module.query.result.QueryResultFragment2;
import com.Dornemex.Express.module.scan.CaptureActivity;
import com.Dornemex.Express.module.senddelivery.special.MyCourierFragment;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.track.StatEvent;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.module.web.UDeskWebActivity;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.mall.IntegralAccountBean;
import com.Dornemex.Express.pojo.resp.mall.MallAccountBean;
import com.Dornemex.Express.pojo.resp.mall.PointBarBean;
import com.Dornemex.Express.pojo.resp.phoenquery.PhoneQueryConfig;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.common.database.table.MyExpress;
import com.eltara.util.log.LogHelper;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.validate.SsoUrlChecker;
import com.Dornemex.Express.widget.EasyBadgeView;
import com.eltara.widgets.custom.SettingItemView;
import com.jalravex.httplib.bean.BaseDataResult;
import com.eltara.util.AppContext;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" tab: account info, points, coupons and shortcut entries.
 */
public class MineFragment extends BaseTitleFragment implements OnRefreshListener {

    /**
     * Request code matched in onActivityResult; any result that carries it reruns refreshAll
     * whatever the result code.
     */
    private static final int REQUEST_REFRESH = 1111;
    /**
     * Request code used when starting CaptureActivity for scan login, so onActivityResult can tell
     * the scan result apart.
     */
    private static final int REQUEST_SCAN = 2222;

    private CircleImageView avatarView;
    private TextView nickNameView;
    private TextView accountNameView;
    private TextView realNameView;

    private EasyBadgeView messageBadge;
    private XBanner minBanner;
    private View minBannerSeparator;
    private SmartRefreshLayout refreshLayout;

    private ImageView headerBanner;
    private TextView headerBannerLabel;

    /**
     * Mirrors whether Account has a non-empty user id; recomputed only in onEventUpdateNickname
     * and read by the click handler to decide between opening a page and starting login.
     */
    private boolean loggedIn = false;

    /**
     * Rotating banner ad, created lazily by initMinBanner and reused afterwards; it stays null
     * when GolbalCache holds no banner ads, which is why pause, hide and resume all check it
     * first.
     */
    private NativeAdsInterface minBannerAds;

    /**
     * Container and image of the coupon gift banner; they are assigned near the end of initViews
     * and must exist before loadCouponGetBanner runs.
     */
    private RelativeLayout couponGetLayout;
    private ImageView couponGetImage;


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogHelper.logError(className, "onActivityCreated");

        // Fills avatar and nickname once from the current Account without waiting for an
        // UpdateUIEvent to be posted.
        onEventUpdateUI(new UpdateUIEvent());

        // Asks the server for red-dot state; the coupon tip and message dot are updated by the
        // event handlers below rather than by a return value.
        ExpressApi.refreshRedDot();

        // The phone-query entry shows a right-hand label only when the returned config is non-null
        // and flagged beta; a null config clears the label.
        ExpressApi.queryPhoneQueryConfig(requestTag, new Callback() {
            @Override
            public void callBack(Object data) {
                handlePhoneQueryConfig((PhoneQueryConfig) data);
            }

            public void handlePhoneQueryConfig(PhoneQueryConfig phoneQueryConfig) {
                if (phoneQueryConfig != null && phoneQueryConfig.isBeta()) {
                    phoneQueryItem.setRightText("\u5185\u6d4b\u7248");
                } else {
                    phoneQueryItem.setRightText("");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        LogHelper.logError(className, "onDestroyView");
        super.onDestroyView();

    }

    @Override
    protected void initViews(View contentView) {
        // Records a page-view event each time the content view is built.
        EventTracker.track("s_app_mypage");
        View layAcctInfo = contentView.findViewById(R.id.tab_my_rl_account_detail);
        avatarView = contentView.findViewById(R.id.logo);
        nickNameView = contentView.findViewById(R.id.tv_nick);
        accountNameView = contentView.findViewById(R.id.tv_account_name);

        scanLoginItem = contentView.findViewById(R.id.tab_scan_2_login);
        SettingItemView tabExpressFav = contentView.findViewById(R.id.tab_my_fav_express);
        SettingItemView tabExpAddr = contentView.findViewById(R.id.tab_my_exp_address);
        SettingItemView tabMyExpressContacts = contentView.findViewById(R.id.tab_my_express_contacts);
        feedbackItem = contentView.findViewById(R.id.tab_my_feedback);
        couponItem = contentView.findViewById(R.id.tab_my_cupon);
        phoneQueryItem = contentView.findViewById(R.id.tab_my_phone_query);
        mallCountItem = contentView.findViewById(R.id.tab_mall_count);
        messageBadge = contentView.findViewById(R.id.ebv_message);
        expressTrashItem = contentView.findViewById(R.id.tab_express_trash);
        SettingItemView tabSetting = contentView.findViewById(R.id.tab_my_setting);
        SettingItemView tabAboutUs = contentView.findViewById(R.id.tab_about_us);
        SettingItemView tabInviteCourier = contentView.findViewById(R.id.tab_invite_courier);
        refreshLayout = contentView.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        TextView copyrightView = contentView.findViewById(R.id.tv_copyright);

        String versionName = DeviceInfo.getVersionName(activity);
        copyrightView.setText(MessageFormat.format("{0}\u00a9 express.example", versionName));

        // Fills the two ad-driven menu entries early, so they can appear once their icons finish
        // loading.
        onEmptyRetry(contentView);
        minBanner = contentView.findViewById(R.id.iv_mine_banner);
        minBannerSeparator = contentView.findViewById(R.id.tab_mine_banner_sep);

        headerBanner = contentView.findViewById(R.id.xiv_header_banner);
        headerBannerLabel = contentView.findViewById(R.id.xiv_header_banner_label);
        // Header banner taps share menuClickListener and are handled in its xiv_header_banner
        // case.
        headerBanner.setOnClickListener(menuClickListener);


        TextView textView = contentView.findViewById(R.id.tab_my_tv_protrol);
        // The protocol text holds clickable spans; the link movement method is needed for taps on
        // those spans to reach them.
        textView.setText(ProtocolDialogs.buildProtocolText(activity));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Points start at 0 until loadMallData or a MallAccountBean event supplies the real
        // balance.
        mallCountItem.setLeftText(buildPointsText(0));

        realNameView = contentView.findViewById(R.id.tv_whether_realname);

        layAcctInfo.setOnClickListener(menuClickListener);
        avatarView.setOnClickListener(menuClickListener);
        realNameView.setOnClickListener(menuClickListener);
        tabInviteCourier.setOnClickListener(menuClickListener);
        tabExpressFav.setOnClickListener(menuClickListener);
        tabExpAddr.setOnClickListener(menuClickListener);
        tabMyExpressContacts.setOnClickListener(menuClickListener);
        feedbackItem.setOnClickListener(menuClickListener);
        couponItem.setOnClickListener(menuClickListener);
        phoneQueryItem.setOnClickListener(menuClickListener);
        tabSetting.setOnClickListener(menuClickListener);
        scanLoginItem.setOnClickListener(menuClickListener);
        mallCountItem.setOnClickListener(menuClickListener);
        messageBadge.setOnClickListener(menuClickListener);
        expressTrashItem.setOnClickListener(menuClickListener);
        tabAboutUs.setOnClickListener(menuClickListener);

        // Applies the red-dot data already cached, so the coupon tip shows before any sticky event
        // arrives.
        onRedDot(AppDataCache.getInstance().getRedDot());
        // Sets the real-name badge from the cached account right away.
        refreshRealNameStatus();

        loadMinBanner();
        loadHeaderBanner();

        // Applies registration days and the avatar and nickname through the same path the event
        // uses.
        onEventGetAppUserInfo(new AppUserInfoEvent());

        couponGetLayout = contentView.findViewById(R.id.rl_coupon_get);
        couponGetImage = contentView.findViewById(R.id.iv_coupon_get);
        loadCouponGetBanner();


    }

    // Shows the coupon gift banner for logged-in users while the gift package is available
    private void loadCouponGetBanner() {
        // Logged-out users never see the gift banner, and both views are hidden in case they were
        // shown before a logout.
        if (Account.isLoggedOut()) {
            couponGetLayout.setVisibility(View.GONE);
            couponGetImage.setVisibility(View.GONE);
            return;
        }
        // The banner needs both a per-user availability flag and a loaded couponConfig; if either
        // is missing nothing is loaded and the views keep whatever visibility they had.
        boolean giftPackageAvailable = AppDataCache.getInstance().isGiftPackageAvailable(Account.getUserId());
        if (giftPackageAvailable && MainState.couponConfig != null) {
            // The image is sized to the screen width minus 20 dp by 56 dp, and the views become
            // visible only after the bitmap is ready, so a failed load leaves the banner hidden.
            ImageLoader.load(DefaultOptions.emptyOptions()
                    .setWidth(DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(20))
                    .setHeight(DensityUtils.dpToPx(56))
                    .setImageView(couponGetImage)
                    .setUrl(MainState.couponConfig.getMe_banner())
                    .setCallback(new LoadCallback() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Object o) {
                            couponGetLayout.setVisibility(View.VISIBLE);
                            couponGetImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadFailed(Exception e) {
                            couponGetLayout.setVisibility(View.GONE);
                            couponGetImage.setVisibility(View.GONE);
                        }
                    }).setFragment(this).build());
            // The listener is attached right away, not after the image loads, so couponConfig is
            // checked again at tap time.
            couponGetImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MainState.couponConfig != null && StringUtils.isNotEmpty(MainState.couponConfig.getAppnew_cardtype())) {
                        ExpressApi.receiveCoupon(requestTag, MainState.couponConfig.getAppnew_cardtype(), new Callback() {
                            @Override
                            public void callBack(Object data) {
                                handleCardReceived((Boolean) data);
                            }

                            public void handleCardReceived(Boolean data) {
                                // A null or false result is ignored; on success the coupons page
                                // opens, the user's gift-package flag is stored, and only the
                                // container is hidden.
                                if (data != null && data) {
                                    AppLinkHelper.openLink(activity, "expressapp://ilovegirl/coupons");
                                    AppDataCache.getInstance().setGiftPackageGettable(Account.getUserId(), true);
                                    couponGetLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Highlights the digits inside the label in orange; for 120 points the string passed to
     * highlight is 120.
     */
    private SpannableStringBuilder buildPointsText(long points) {
        return HighlightUtils.highlightText("\u79ef\u5206 " + points,
                String.valueOf(points), ContextCompat.getColor(AppContext.getContext(), R.color.orange_ff7f02));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again every banner and the points row are reloaded; when it is
        // hidden only the rotating banner ad is torn down.
        if (!hidden) {
            loadMinBanner();
            loadHeaderBanner();
            loadMallData();
            loadCouponGetBanner();
        } else {
            if (minBannerAds != null) {
                minBannerAds.destroyAd();
            }
        }
    }

    @Override
    public void onPause() {
        // The banner ad is destroyed before the base pause runs; onResume then calls resumeAd on
        // the same instance.
        if (minBannerAds != null) {
            minBannerAds.destroyAd();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.logError(className, "onResume:" + isVisible());
        // isVisible is false while the tab is hidden, so a hidden tab does no refresh on resume
        // and onHiddenChanged does the loading when it is shown.
        if (isVisible()) {
            refreshFeedbackRedDot();
            loadMallData();
            if (minBannerAds != null) {
                minBannerAds.resumeAd();
            }
        }
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_tab_my;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean onAddressBookOpen() {
        return false;
    }

    /**
     * One debounced listener serves every entry on the page; each case tracks its click where
     * needed, checks login where the page needs an account, and then opens a fragment or activity.
     */
    DebouncedClickListener menuClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.tab_my_rl_account_detail:
                    EventTracker.track("c_app_mypage_myinformation");
                    // loggedIn comes from the last onEventUpdateNickname call; if false the user
                    // is sent to login and nothing else happens.
                    if (!loggedIn) {
                        gotoLogin();
                        return;
                    }
                    addFragment(R.id.content_frame, new MyAccountInfoFragment());
                    break;
                case R.id.logo:
                    if (!loggedIn) {
                        gotoLogin();
                        return;
                    }
                    intent = new Intent(activity, PicPreViewActivity.class);
                    intent.putExtra("data", Account.getAvatarUrl());
                    startActivity(intent);
                    break;
                case R.id.tab_mall_count:
                    EventTracker.track("c_app_mypage_integra");
                    if (!loggedIn) {
                        gotoLogin();
                        return;
                    }
                    // Opening the points page clears the integral red dot: the cached count is set
                    // to -1 so the greater-than-zero check fails next time, the cache is saved,
                    // and the server is told it was read.
                    mallCountItem.hideRightArrow();
                    RedDotBean redDotBean = AppDataCache.getInstance().getRedDot();
                    if (redDotBean != null && redDotBean.getIntegral() > 0) {
                        redDotBean.setIntegral(-1);
                        AppDataCache.getInstance().saveRedDot(redDotBean);
                        ExpressApi.setRedDotRead("INTEGRAL");
                    }
                    startActivity(new Intent(activity, MallCenterActivity.class));
                    break;
                case R.id.ebv_message:
                    // This case and the phone-query case read the user id from Account directly
                    // instead of the loggedIn field.
                    if (StringUtils.isNullOrEmpty(Account.getUserId())) {
                        LoginLauncher.launchLogin(activity);
                        return;
                    }
                    // The message dot is cleared locally before the message center opens.
                    messageBadge.setShowDot(false);
                    addFragment(R.id.content_frame, new MessageCenterFragment());
                    break;
                case R.id.tab_express_trash:
                    EventTracker.track("c_app_mypage_recyclebin");
                    addFragment(R.id.content_frame, new RecycleBinFragment());
                    break;
                case R.id.tab_scan_2_login:
                    if (!loggedIn) {
                        gotoLogin();
                        return;
                    }
                    intent = new Intent(activity, CaptureActivity.class);
                    // The scan screen is opened for a result; its code is read back in
                    // onActivityResult under REQUEST_SCAN.
                    intent.putExtra("mode", 1);
                    startActivityForResult(intent, REQUEST_SCAN);
                    break;
                case R.id.tab_my_fav_express:
                    EventTracker.track("c_app_mypage_frequentlyused");
                    if (!loggedIn) {
                        gotoLogin();
                        return;
                    }
                    intent = new Intent(activity, FavExpressCompanyListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tab_my_exp_address:
                    EventTracker.track("c_app_mypage_address");
                    if (!loggedIn) {
                        gotoLogin();
                        return;
                    }
                    intent = new Intent(activity, AddressModifyListActivity.class);
                    startActivity(intent);
                    break;

                case R.id.tab_my_express_contacts:
                    EventTracker.track(StatEvent.AppEvent.C_APP_MYPAGE_MY_COURIER);
                    addFragment(R.id.content_frame, new MyCourierFragment());
                    break;

                case R.id.tab_invite_courier:
                    EventTracker.track("c_mypage_courierally");
                    WebPageActivity.start(activity, "http://short.example/kdm");
                    break;

                case R.id.tab_my_feedback:
                    EventTracker.track("c_app_mypage_help");
                    UDeskWebActivity.start(activity, "https://m.express.example/help/");
                    break;
                case R.id.tab_my_cupon:
                    EventTracker.track("c_app_mypage_coupons");
                    if (!loggedIn) {
                        gotoLogin();
                        return;
                    }
                    addFragment(R.id.content_frame, new CouponPagerFragment());
                    // As with points, the coupon-expiry tip is hidden and the cached count set to
                    // -1 before the server is told it was read.
                    couponItem.hideTipView();
                    redDotBean = AppDataCache.getInstance().getRedDot();
                    if (redDotBean != null && redDotBean.getCouponExpire() > 0) {
                        redDotBean.setCouponExpire(-1);
                        AppDataCache.getInstance().saveRedDot(redDotBean);
                        ExpressApi.setRedDotRead("COUPONEXPIRE");
                    }
                    break;
                case R.id.tab_my_phone_query:
                    EventTracker.track("c_my_phone_query_exp");
                    if (StringUtils.isNullOrEmpty(Account.getUserId())) {
                        LoginLauncher.launchLogin(activity);
                        return;
                    }
                    addFragment(R.id.content_frame, new PhoneQueryFragment());
                    break;
                case R.id.tab_my_setting:
                    EventTracker.track("c_app_mypage_set");
                    addFragment(R.id.content_frame, new SettingFragment());
                    break;
                case R.id.tab_about_us:
                    EventTracker.track("c_app_mypage_aboutus");
                    intent = new Intent(activity, AboutUsActivity.class);
                    startActivity(intent);
                    break;


                case R.id.tab_my_dynamic_control1:
                case R.id.tab_my_dynamic_control2:
                    // These two entries carry a NativeAds tag only when onEmptyRetry found ads for
                    // them; without a tag a tap only hides the arrow.
                    if (v.getTag() instanceof NativeAds) {

                        AdsNavigator.openNativeAds(activity, (NativeAds) v.getTag());
                        // Marks the ad as shown; onEmptyRetry later reads this flag through
                        // isShowedFlagSet to decide whether to show the entry's right arrow.
                        AdsCache.getInstance().markShowed(((NativeAds) v.getTag()).getId());
                        AdsStatReporter.reportAdsEvent("optionsarray",
                                ((NativeAds) v.getTag()).getUrl(),
                                "click",
                                ((NativeAds) v.getTag()).getId());

                        ErrorReporter.report("fclickn", "", "\u6211\u7684\u9875\u9762\uff1a" + ((NativeAds) v.getTag()).getUrl(), null);
                    }
                    ((SettingItemView) v).hideRightArrow();
                    break;

                case R.id.xiv_header_banner:
                    // loadHeaderBanner sets the tag, including null when no banner is cached, so a
                    // tap with no ad does nothing.
                    Object tag = v.getTag();
                    if (tag instanceof NativeAds) {
                        AdsNavigator.openNativeAds(activity, (NativeAds) tag);
                        AdsStatReporter.reportAdsEvent("minebanner",
                                ((NativeAds) tag).getUrl(),
                                "click",
                                ((NativeAds) tag).getId());

                        ErrorReporter.report("fclickn", "", "\u6211\u7684\u9875\u9762\u5934\u90e8banner\uff1a" + ((NativeAds) tag).getUrl(), null);
                    }
                    break;

            }

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two request codes declared above are handled; other codes fall through with
        // just the base call.
        switch (requestCode) {
            case REQUEST_REFRESH:
                refreshAll();
                break;
            case REQUEST_SCAN:
                // Cancelled scans, missing data and empty codes all return without doing anything.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    String number = data.getStringExtra("res_code");
                    if (StringUtils.isNullOrEmpty(number)) {
                        return;
                    }
                    // The scanned text is sorted three ways: a single-sign-on URL starts scan
                    // login, any other URL opens in the web page, and anything else is queried as
                    // a tracking number.
                    if (SsoUrlChecker.isSsoUrl(number)) {
                        try {
                            // the path after the leading slash is the login token
                            URL url = new URL(number);
                            String path = url.getPath();
                            addFragmentWithTag(R.id.content_frame, ScanLoginFragment.newInstance(path.substring(1), false), ScanLoginFragment.class.getSimpleName());
                        } catch (MalformedURLException e) {
                            // A URL that cannot be parsed is only printed, and no page opens.
                            e.printStackTrace();
                        }
                    } else if (StringUtils.isUrl(number)) {
                        WebPageActivity.start(activity, number);
                    } else {
                        // The raw scanned text becomes the number of a new MyExpress record, which
                        // the result fragment queries.
                        MyExpress my = new MyExpress();
                        my.setNumber(number);
                        addFragment(R.id.content_frame, QueryResultFragment2.newInstance(my));
                    }
                }
                break;
        }
    }

    private void gotoLogin() {
        LoginLauncher.launchLogin(activity);
    }

    /**
     * Visibility depends on whether the user is logged in, while the text and icon depend only on
     * whether the ID card field is non-empty; onEventAuthed sets that field.
     */
    private void refreshRealNameStatus() {
        if (Account.isLoggedOut()) {
            realNameView.setVisibility(View.GONE);
        } else {
            realNameView.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isNotEmpty(Account.getIdCard())) {
            realNameView.setText("\u5df2\u5b9e\u540d");
            realNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wo_icon_yishiming, 0, 0, 0);
        } else {
            realNameView.setText("\u672a\u5b9e\u540d");
            realNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wo_icon_weiishiming, 0, 0, 0);
        }

    }

    /**
     * Shared refresh for pull-to-refresh, login, logout, auth results and returning activities:
     * reloads the feedback unread count and the points data.
     */
    private void refreshAll() {
        refreshFeedbackRedDot();
        loadMallData();
    }

    private void refreshFeedbackRedDot() {
        // The unread feedback count is put on the feedback entry's red dot.
        int count = FeedbackNavigator.getUnreadCount();
        feedbackItem.setMsgRedDot(count);
    }

    /**
     * Sends two independent requests under requestTag; each callback updates a different part of
     * the points row, so their order of arrival does not matter.
     */
    private void loadMallData() {
        LogHelper.logError(className, "getMallData");

        MallRepository.loadSignDay(requestTag, new Callback() {
            @Override
            public void callBack(Object data) {
                showIntegral((IntegralAccountBean) data);
            }

            public void showIntegral(IntegralAccountBean data) {
                // A missing response or missing data shows 0 points instead of leaving an old
                // balance.
                if (data != null && data.getData() != null) {
                    mallCountItem.setLeftText(buildPointsText(data.getData().getUseable()));
                } else {
                    mallCountItem.setLeftText(buildPointsText(0));
                }
            }
        });

        MallRepository.loadDynamicNotices(requestTag, new Callback() {
            @Override
            public void callBack(Object data) {
                showPointBar((BaseDataResult<PointBarBean>) data);
            }

            public void showPointBar(BaseDataResult<PointBarBean> data) {
                if (data != null && data.getData() != null) {
                    // The left notice row appears only when the notice text is non-empty; the
                    // right text is set as returned, even when null.
                    if (StringUtils.isNullOrEmpty(data.getData().getPointBarLeftNotice())) {
                        mallCountItem.setCanGetPointsVisible(false);
                    } else {
                        mallCountItem.setCanGetPointsVisible(true);
                        mallCountItem.setCanGetPointsText(data.getData().getPointBarLeftNotice());

                    }
                    // With no response both notices are cleared.
                    mallCountItem.setRightText(data.getData().getPointBarRightNotice());
                } else {
                    mallCountItem.setCanGetPointsVisible(false);
                    mallCountItem.setRightText(null);
                }
            }
        });

    }

    private void loadHeaderBanner() {
        // The tag is updated before the null check, so a click never opens an ad that has left the
        // cache.
        NativeAds banner = AdsCache.getInstance().getAdsMineBanner();
        headerBanner.setTag(banner);
        if (banner == null) {
            // Without a banner the list sits 130 dp from the top; a loaded banner moves it to 160
            // dp.
            setHeaderBannerTopMargin(DensityUtils.dpToPx(130f));
            headerBanner.setVisibility(View.GONE);
            headerBannerLabel.setVisibility(View.GONE);
            return;
        }
        headerBanner.setVisibility(View.VISIBLE);
        // The label shows the ad's show type while the image loads and is hidden once the image is
        // ready.
        headerBannerLabel.setText(banner.getShowType());

        // Width is the screen width minus 15 dp on each side, and corners are rounded with a 10 dp
        // radius.
        LoadConfig config = new LoadConfig.Builder()
                .setHeight(DensityUtils.dpToPx(AppConstants.defaultAlpha))
                .setWidth(DensityUtils.getScreenWidth(activity) - DensityUtils.dpToPx(15f) * 2)
                .setFragment(this)
                .setImageView(headerBanner)
                .setTransformation(new RoundedCorners(DensityUtils.dpToPx(10f)))
                .setUrl(banner.getBgimage())
                .setCallback(new LoadCallback() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Object o) {
                        headerBanner.setVisibility(View.VISIBLE);
                        headerBannerLabel.setVisibility(View.GONE);
                        setHeaderBannerTopMargin(DensityUtils.dpToPx(160f));
                        // The show statistic is reported only once the image has actually loaded.
                        AdsStatReporter.reportAdsEvent("minebanner",
                                banner.getUrl(),
                                "show",
                                banner.getId());
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        headerBanner.setVisibility(View.GONE);
                        headerBannerLabel.setVisibility(View.GONE);
                        setHeaderBannerTopMargin(DensityUtils.dpToPx(130f));
                    }
                })
                .build();
        ImageLoader.load(config);
    }


    // Moves the refresh layout down so it starts below the header banner
    private void setHeaderBannerTopMargin(int topMargin) {
        // The cast needs refreshLayout to sit inside a RelativeLayout; any other parent would
        // throw a ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        layoutParams.topMargin = topMargin;
        refreshLayout.setLayoutParams(layoutParams);
    }

    private void loadMinBanner() {
        // With no cached banner ads nothing is created, so minBannerAds stays null and the pause,
        // hide and resume paths skip it.
        if (GolbalCache.adsMinBanner == null || GolbalCache.adsMinBanner.isEmpty()) {
            return;
        }
        initMinBanner();
        minBannerAds.showAd();
    }

    private void initMinBanner() {
        // Only the first call builds the ad, using the list and rotation interval read from
        // GolbalCache at that moment; later calls reuse it and only loadMinBanner's showAd runs
        // again.
        if (minBannerAds == null) {
           minBannerAds = new RotationBannerAds(activity, minBanner, GolbalCache.adsMinBanner, GolbalCache.appRotationInterval) {
               @Override
               public void clickAd() {
                   super.clickAd();
                   minBannerSeparator.setVisibility(View.VISIBLE);
                   minBanner.setVisibility(View.VISIBLE);
               }

               @Override
               public void loadAdWithId(String adName) {
                   super.loadAdWithId(adName);
                   // The banner and separator stay hidden from each load request until clickAd
                   // shows them, so a pending or failed load keeps them hidden.
                   minBannerSeparator.setVisibility(View.GONE);
                   minBanner.setVisibility(View.GONE);
               }
           };
            // loadAd runs once, right after creation; each later show reuses the ad loaded here.
            minBannerAds.loadAd();
        }

    }

    // Fills the two configurable menu items from the cached "mine" ads
    private void onEmptyRetry(View contentView) {
        final SettingItemView tabDynamicControl1Layout = contentView.findViewById(R.id.tab_my_dynamic_control1);
        final SettingItemView tabDynamicControl2Layout = contentView.findViewById(R.id.tab_my_dynamic_control2);
        final View sepLine = contentView.findViewById(R.id.tab_my_dynamic_sep_line1);

        // Only the first two cached ads are used; index 0 fills the first entry, index 1 the
        // second, and any further entries are ignored.
        if (GolbalCache.mineDyanmicAds != null && GolbalCache.mineDyanmicAds.size() > 0) {
            int len = GolbalCache.mineDyanmicAds.size();
            for (int index = 0; index < len; index++) {
                final NativeAds result = GolbalCache.mineDyanmicAds.get(index);
                if (index == 0) {
                    // The ad is stored as the view's tag so the click handler can open it and
                    // report stats.
                    tabDynamicControl1Layout.setTag(result);
                    ImageLoader.load(DefaultOptions.emptyOptions()
                            .setWidth(DensityUtils.dpToPx(56))
                            .setHeight(DensityUtils.dpToPx(56))
                            .setFragment(this)
                            .setImageView(tabDynamicControl1Layout.getSetting_item_left_drawable())
                            .setUrl(result.getBgimage())
                            .setCallback(new LoadCallback() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Object errorDrawable) {
                                    // The entry, its separator and its title show only after the
                                    // 56 dp icon has loaded; a failed icon hides both the entry
                                    // and the separator.
                                    sepLine.setVisibility(View.VISIBLE);
                                    tabDynamicControl1Layout.setVisibility(View.VISIBLE);
                                    tabDynamicControl1Layout.setTitle(result.getTitle());
                                    tabDynamicControl1Layout.setLeftDrawable(bitmap);
                                    // The right arrow is shown when AdsCache already holds the
                                    // shown flag for this ad id, which the click handler sets.
                                    if (AdsCache.getInstance().isShowedFlagSet(result.getId())) {
                                        tabDynamicControl1Layout.showRightArrow();
                                    }
                                    AdsStatReporter.reportAdsEvent("optionsarray",
                                            result.getUrl(),
                                            "show",
                                            result.getId());
                                }

                                @Override
                                public void onLoadFailed(Exception e) {
                                    sepLine.setVisibility(View.GONE);
                                    tabDynamicControl1Layout.setVisibility(View.GONE);
                                }
                            }).build());
                } else if (index == 1) {
                    tabDynamicControl2Layout.setTag(result);
                    ImageLoader.load(DefaultOptions.emptyOptions()
                            .setWidth(DensityUtils.dpToPx(56))
                            .setHeight(DensityUtils.dpToPx(56))
                            .setFragment(this)
                            .setImageView(tabDynamicControl2Layout.getSetting_item_left_drawable())
                            .setUrl(result.getBgimage())
                            .setCallback(new LoadCallback() {
                                @Override
                                public void onResourceReady(@Nullable Bitmap bitmap, @Nullable Object o) {
                                    // Success for the second ad also shows the first entry, the
                                    // separator and the first entry's bottom divider, so the two
                                    // entries look like one group.
                                    tabDynamicControl1Layout.setVisibility(View.VISIBLE);
                                    sepLine.setVisibility(View.VISIBLE);
                                    tabDynamicControl1Layout.setBottomDividerVisibility(View.VISIBLE);
                                    tabDynamicControl2Layout.setVisibility(View.VISIBLE);
                                    tabDynamicControl2Layout.setTitle(result.getTitle());
                                    tabDynamicControl2Layout.setLeftDrawable(bitmap);
                                    if (AdsCache.getInstance().isShowedFlagSet(result.getId())) {
                                        tabDynamicControl2Layout.showRightArrow();
                                    }
                                    AdsStatReporter.reportAdsEvent("optionsarray",
                                            result.getUrl(),
                                            "show",
                                            result.getId());
                                }

                                @Override
                                public void onLoadFailed(@Nullable Exception e) {
                                    // A failed second icon hides only the second entry, leaving
                                    // the first as it was.
                                    tabDynamicControl2Layout.setVisibility(View.GONE);
                                }
                            }).build());
                }
            }
            // Listeners are set only when the ad list is non-empty; otherwise the entries keep no
            // click handling from here.
            tabDynamicControl1Layout.setOnClickListener(menuClickListener);
            tabDynamicControl2Layout.setOnClickListener(menuClickListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUI(UpdateUIEvent event) {
        // The avatar loads at 55 dp with the default head image as both placeholder and error
        // image, so logged-out users or failed loads still show an icon.
        LoadConfig options = DefaultOptions.emptyOptions()
                .setUrl(Account.getAvatarUrl())
                .setImageView(avatarView)
                .setHeight(DensityUtils.dpToPx(55))
                .setWidth(DensityUtils.dpToPx(55))
                .setPlaceholderId(R.drawable.ico_touxiang)
                .setErrorId(R.drawable.ico_touxiang)
                .setFragment(this).build();
        ImageLoader.load(options);

        // Always followed by the name update, so the avatar and name refresh together.
        onEventUpdateNickname(new ValueBean());
    }

    @Subscribe
    public void onEventUpdateNickname(ValueBean event) {
        // A non-empty user id counts as logged in; the click handler gates pages on this result.
        loggedIn = !StringUtils.isNullOrEmpty(Account.getUserId());
        // The secondary line is reset first so a name or day count from a previous account does
        // not stay.
        accountNameView.setText(activity.getString(R.string.tv_login_more_privilege));
        // The login name prefers the user name and falls back to the phone number.
        String loginName = null;
        if (StringUtils.isNotEmpty(Account.getUserName())) {
            loginName = Account.getUserName();
        } else if (StringUtils.isNotEmpty(Account.getPhone())) {
            loginName = Account.getPhone();
        }


        if (!loggedIn) {
            nickNameView.setText(activity.getString(R.string.tv_login_or_register));
        } else {
            // Branch order matters: nickname only shows the nickname; login name only shows the
            // login name; nickname plus a registration time shows the nickname and the day count;
            // nickname plus login name shows both. If neither is set, nickNameView keeps its old
            // text.
            if (StringUtils.isNotEmpty(Account.getNickName()) && StringUtils.isNullOrEmpty(loginName)) {
                nickNameView.setText(Account.getNickName());
            } else if (StringUtils.isNullOrEmpty(Account.getNickName()) && StringUtils.isNotEmpty(loginName)) {
                nickNameView.setText(loginName);
            } else if (StringUtils.isNotEmpty(Account.getNickName()) && Account.getRegisterTime() > 0) {
                nickNameView.setText(Account.getNickName());
                showRegisterDays();
            } else if (StringUtils.isNotEmpty(Account.getNickName()) && StringUtils.isNotEmpty(loginName)) {
                nickNameView.setText(Account.getNickName());
                accountNameView.setText(loginName);
            }

        }

        // The badge is refreshed on every name update, since login state may have changed.
        refreshRealNameStatus();

    }

    @Subscribe
    public void onQueryAccountInfo(QueryAccountInfoEvent event) {
        // An account-info query event only reloads the points data.
        loadMallData();
    }

    /**
     * As a sticky subscriber this receives the last posted state when registered, so the message
     * dot is correct even if the event came first.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNewMessage(ToggleStateBean event) {
        messageBadge.setShowDot(event.getEnabled());
    }

    /**
     * These entries are assigned in initViews and also used from callbacks and event handlers
     * after that.
     */
    SettingItemView scanLoginItem;
    SettingItemView feedbackItem;
    SettingItemView couponItem;
    SettingItemView mallCountItem;
    SettingItemView expressTrashItem;
    SettingItemView phoneQueryItem;

    /**
     * Sticky, so the latest red-dot data arrives on registration; initViews and onEventLogout also
     * call it directly with the cached value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRedDot(RedDotBean redDot) {
        if (redDot == null) {
            // With no red-dot data the coupon entry's arrow is hidden and the method returns
            // early.
            couponItem.hideRightArrow();
            return;
        }
        if (redDot.getCouponExpire() > 0) {
            couponItem.showTipView();
        } else {
            couponItem.hideTipView();
        }

        // A non-null red-dot event also ends any pull-to-refresh in progress after 300 ms, which
        // stops the spinner started in onRefresh.
        refreshLayout.finishRefresh(300);
    }

    @Subscribe
    public void onEventLogin(TextBean event) {
        // After login the points, feedback count, badge and red dots are all fetched again for the
        // new account.
        refreshAll();
        refreshRealNameStatus();
        ExpressApi.refreshRedDot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ToggleBean event) {
        refreshAll();
        // Points and the notice row are reset at once rather than waiting for loadMallData to
        // answer.
        mallCountItem.setLeftText(buildPointsText(0));
        mallCountItem.setCanGetPointsVisible(false);
        onRedDot(AppDataCache.getInstance().getRedDot());
        refreshRealNameStatus();
        // Hides the gift banner, because loadCouponGetBanner hides it for logged-out users.
        loadCouponGetBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMallAccountData(MallAccountBean bean) {
        // Sets the balance straight from the event without a network request.
        mallCountItem.setLeftText(buildPointsText(bean.getUseable()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthed(ResultInfoBean event) {
        // A successful result stores a placeholder ID card value only so refreshRealNameStatus,
        // which checks the field for non-empty, shows the verified state; a failure clears it.
        if (event.success) {
            Account.setIdCard("authed");
        } else {
            Account.setIdCard(null);
        }
        refreshRealNameStatus();
        refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetAppUserInfo(AppUserInfoEvent event) {
        // A non-positive registration time skips the day count.
        if (Account.getRegisterTime() > 0) {
            showRegisterDays();
        }
        // onEventUpdateUI runs onEventUpdateNickname, which resets the secondary line and writes
        // the day count again only in its nickname-plus-registration-time branch.
        onEventUpdateUI(new UpdateUIEvent());
    }

    // Shows the number of days since registration, counting the registration day as day 1
    private void showRegisterDays() {
        long today = new Date().getTime();
        long registerTime = Account.getRegisterTime();
        // Whole days are counted by truncating division by 86400000 ms; for a registration 36
        // hours ago, 129600000 / 86400000 = 1, so day 2 is shown.
        long day = (today - registerTime) / 86400000;
        accountNameView.setText(MessageFormat.format("\u4e0e\u672c\u5e94\u7528\u76f8\u9047\u7684\u7b2c{0}\u5929", String.valueOf(day + 1)));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads red dots, feedback count and points; the spinner is stopped in
        // onRedDot.
        ExpressApi.refreshRedDot();
        refreshAll();
    }

}
