/*
 * Builds and drives the account tab: a header with avatar, nickname and real-name badge, a
 * membership card, order shortcuts, service entries, a header banner, and an ad area that shows
 * either a rotating mini banner or one native express ad. setupViews binds the views and sends
 * most taps through the shared clickListener, which checks login state before opening activities
 * or web pages. Header data is read from the Account store, both at startup and whenever login,
 * logout, nickname, auth or red-dot events arrive over EventBus. Lifecycle hooks reload the
 * membership card when the tab is shown, pause and resume the banner, and release the native ad
 * when the view is torn down, while onActivityResult routes scan results to scan login, a web page
 * or a parcel query.
 */
package com.Dornemex.Express.module.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.zalretro.adsuyi.ad.ADSuyiNativeAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;
import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiViewUtil;

import com.Dornemex.Express.ExpressApplication;
import com.Dornemex.Express.R;
import com.Dornemex.Express.api.ExpressApi;
import com.Dornemex.Express.api.service.ExpressApiService;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.AppUserInfoEvent;
import com.Dornemex.Express.event.AuthedEvent;
import com.Dornemex.Express.event.FragmentVisibilityEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.LoginEvent2;
import com.Dornemex.Express.model.ToggleBean;
import com.Dornemex.Express.event.NickNameUpdateEvent;
import com.Dornemex.Express.event.EventOneMonthOrdered;
import com.Dornemex.Express.imageloader.ImageLoader2;
import com.Dornemex.Express.imageloader.config.ImageLoadConfig;
import com.Dornemex.Express.imageloader.config.ImageLoadOptions;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.address.manager.AddressModifyListActivity;
import com.Dornemex.Express.module.ads.AdsBannerController;
import com.Dornemex.Express.module.ads.config.AdsLogTags;
import com.Dornemex.Express.module.ads.impl.BannerAdsController;
import com.Dornemex.Express.module.ads.stat.AdsStatReporter;
import com.Dornemex.Express.module.coupon.CouponParentFragment;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.LoadingDialogHelper;
import com.Dornemex.Express.module.dialog.UpgradeDialog;
import com.Dornemex.Express.module.dispatch.PicPreViewActivity;
import com.Dornemex.Express.module.home.RecyclerBillListFragment;
import com.Dornemex.Express.module.home.Scan2LoginFragment;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.main.FragmentContainerActivity;
import com.Dornemex.Express.module.mall.detail.widget.ShadowTextView;
import com.Dornemex.Express.module.mall.entry.model.MallEntry;
import com.Dornemex.Express.module.marketorder.OrderListActivity;
import com.Dornemex.Express.module.member.MemberCardActivity;
import com.Dornemex.Express.module.member.entry.presenter.MemberCardPresenter;
import com.Dornemex.Express.module.message.MessageCenterFragment;
import com.Dornemex.Express.module.message.MessageParams;
import com.Dornemex.Express.module.mine.utils.MineTextUtil;
import com.Dornemex.Express.module.query.result.QueryResultParentFragment;
import com.Dornemex.Express.module.senddelivery.special.MyCourierFragment;
import com.Dornemex.Express.module.track.TrackConstants;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.AdsNavigator;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.MineMemberCardBean;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.UpdateBean;
import com.Dornemex.Express.pojo.resp.mall.MallAccountBean;
import com.Dornemex.Express.pojo.resp.reddot.RedDotBean;
import com.Dornemex.Express.util.AppConfig;
import com.Dornemex.Express.util.AppUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltara.common.database.table.MyExpress;
import com.eltara.utils.regex.PhoneRegex;
import com.eltara.widgets.toast.ToastUtil;
import com.jalravex.httplib.RxMartinHttp;
import com.jalravex.httplib.bean.BaseDataResult;
import com.jalravex.httplib.observers.CommonObserver;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.OnDoubleClickListener;
import com.stx.xhb.androidx.XBanner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.eltara.utils.log.LogUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import dimens.DimensionRes;
import com.Dornemex.Express.imageloader.listener.ImageLoadListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class TabMyFragment extends TitleBaseFragment implements OnRefreshListener {

    private final static int REQUEST_CODE_ONE = 1111;
    /**
     * 扫一扫请求码
     */
    private static final int REQUEST_CODE_SCAN = 2222;

    private View settingView;
    private View memberCardBgView;

    private TextView memberSentTitle;

    private TextView reducePriceTitle;
    /**
     * 用于显示头像
     */
    private CircleImageView avatarImage;

    private ImageView accountInfoImage;


    private TextView nickText;
    private TextView accountNameText;
    private TextView memberTipsText;
    private TextView memberBuyText;
    private TextView realNameText;

    private ShadowTextView reducePriceView;

    private XBanner bannerView;

    private ImageView headerBannerImage;
    private TextView headerBannerLabel;

    /**
     * Null until loadMinBanner first runs with a non-empty mini banner list, then reused for the
     * life of the fragment; every lifecycle hook null-checks it for that reason.
     */
    private AdsBannerController adsBannerController;

    private TextView memberDateText;

    private QMUIRoundRelativeLayout notifyTipLayout;
    private QMUIRoundButton openButton;
    private ImageView closeIcon;

    private ConstraintLayout mineItemLayout;
    private RelativeLayout memberCardLayout;

    /**
     * Set when the user closes the notification tip, and onResume keeps the tip hidden while it is
     * true. It is a plain instance field, so a recreated fragment shows the tip again if
     * notifications are still off.
     */
    private boolean notifyTipDismissed = false;

    private ConstraintLayout couponLayout;


    private LinearLayout addressLayout;

    private LinearLayout contactsLayout;

    private LinearLayout cooperateLayout;

    private ImageView cooperateIcon;

    private TextView cooperateText;

    private LinearLayout trashLayout;

    private LinearLayout feedbackLayout;

    private View helperView;

    private ConstraintLayout contactUsLayout;

    private LinearLayout aboutUsLayout;

    private TextView couponLabel;
    private RelativeLayout adContainer;

    /**
     * Replaced by a new instance on every loadNativeAd call after the previous one is released,
     * and set to null only in onDestroyView.
     */
    private ADSuyiNativeAd nativeAd;
    //单次加载广告数量为1时使用
    private ADSuyiNativeAdInfo nativeAdInfo;
    private ConstraintLayout adLayout;
    private LinearLayoutCompat orderIngLayout;
    private LinearLayoutCompat orderPayLayout;
    private LinearLayoutCompat orderCompleteLayout;
    private LinearLayoutCompat orderAllLayout;
    private LinearLayoutCompat invoiceLayout;
    private ImageView adsCloseIcon;

    /**
     * Cached login flag that most click branches read. Only onEventUpdateNickname writes it,
     * deriving it from a non-empty Account user id, so it is false until that handler has run at
     * least once.
     */
    private boolean isLoggedIn = false;

    @Override
    public boolean needsTitleBar() {
        return false;
    }

    @Override
    protected void setupViews(View view) {
        // Returns before any view is bound while the application is not initialized, which leaves
        // every view field of this fragment null.
        if (!ExpressApplication.isInitialized) {
            return;
        }
        EventTracker.track("s_app_mypage");
        accountInfoImage = view.findViewById(R.id.iv_account_info);
        final RelativeLayout topLayout = view.findViewById(R.id.tab_my_rl_account_detail);
        // Pads the header by the status bar height so its content starts below the status bar
        // rather than under it.
        topLayout.setPadding(0, DensityUtils.getStatusBarHeight(activity), 0, 0);

        //头像
        avatarImage = view.findViewById(R.id.logo);
        //会员日期
        memberDateText = view.findViewById(R.id.tv_mine_member_date);
        //会员文字文案
        memberTipsText = view.findViewById(R.id.tv_mine_member_tips);
        //会员购买文本（按钮）
        memberBuyText = view.findViewById(R.id.tv_mine_member_buy);
        // 昵称
        nickText = view.findViewById(R.id.tv_nick);
        //显示账号
        accountNameText = view.findViewById(R.id.tv_account_name);
        //已寄
        memberSentTitle = view.findViewById(R.id.tv_mine_member_sent_title);
        //节省
        reducePriceTitle = view.findViewById(R.id.tv_mine_member_reduce_price_title);
        //变动的节省钱
        reducePriceView = view.findViewById(R.id.stv_mine_member_reduce_price);
        //自己的个人中心布局
        mineItemLayout = view.findViewById(R.id.cl_mine_item);
        //会员卡的背景
        memberCardBgView = view.findViewById(R.id.view_mine_member_card_bg);
        //会员卡布局
        memberCardLayout = view.findViewById(R.id.rl_member_card);
        //我的优惠券
        couponLayout = view.findViewById(R.id.cl_tab_my_coupon);
        //个人地址管理
        addressLayout = view.findViewById(R.id.ll_my_exp_address);
        //我的快递员
        contactsLayout = view.findViewById(R.id.ll_tab_my_express_contacts);
        //商务合作
        cooperateLayout = view.findViewById(R.id.ll_tab_my_cooperate);
        cooperateIcon = view.findViewById(R.id.iv_mine_cooperate);
        cooperateText = view.findViewById(R.id.tv_mine_cooperate);
        //我的回收站
        trashLayout = view.findViewById(R.id.ll_tab_express_trash);
        //我的设置
        settingView = view.findViewById(R.id.ll_tab_my_setting);
        //意见反馈
        feedbackLayout = view.findViewById(R.id.ll_tab_feed_back);
        //我的帮助
        helperView = view.findViewById(R.id.cl_tab_my_helper);
        //联系我们
        contactUsLayout = view.findViewById(R.id.cl_tab_contact_us);
        //关于我们
        aboutUsLayout = view.findViewById(R.id.ll_tab_about_us);
        //优惠券标记
        couponLabel = view.findViewById(R.id.tv_mine_coupon_label);
        //广告
        adContainer = view.findViewById(R.id.rl_ad);
        adLayout = view.findViewById(R.id.cl_ad);
        //版权文字
        TextView copyRightText = view.findViewById(R.id.tv_copyright);
        // The year is read once at bind time, so the text does not change while this view lives.
        copyRightText.setText(MessageFormat.format("{0}© shipnotes.example", AppUtils.getCurrentYear(activity)));
        copyRightText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                update();
            }
        });

        //广告banner
        bannerView = view.findViewById(R.id.iv_mine_banner);

        headerBannerImage = view.findViewById(R.id.xiv_header_banner);
        headerBannerLabel = view.findViewById(R.id.xiv_header_banner_label);
        // The banner's click handler in clickListener reads the NativeAds object that
        // showHeaderBanner stores in this view's tag.
        headerBannerImage.setOnClickListener(clickListener);

        final TextView protrolText = view.findViewById(R.id.tab_my_tv_protrol);
        protrolText.setText(MineTextUtil.buildProtocolText(activity));
        // LinkMovementMethod lets any clickable spans in the protocol text receive taps, which a
        // plain TextView does not do.
        protrolText.setMovementMethod(LinkMovementMethod.getInstance());
        realNameText = view.findViewById(R.id.tv_whether_realname);
        orderIngLayout = view.findViewById(R.id.ll_order_ing);
        orderPayLayout = view.findViewById(R.id.ll_order_pay);
        orderCompleteLayout = view.findViewById(R.id.ll_order_complete);
        orderAllLayout = view.findViewById(R.id.ll_order_all);
        invoiceLayout = view.findViewById(R.id.ll_invoice);

        adsCloseIcon = view.findViewById(R.id.iv_ads_close);
        invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry checks Account.isLoggedOut directly instead of the cached isLoggedIn
                // field, and it passes the account token to the invoice page in the query string.
                if (Account.isLoggedOut()) {
                    QuickLoginHelper.start(activity);
                    return;
                }
                WebPageActivity.start(activity, String.format("https://m.shipnotes.example/h5activities/invoice/index.html?token=%s&platform=apicenter", Account.getToken()));
            }
        });
        view.findViewById(R.id.tv_icp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageActivity.start(activity, "https://beian.miit.gov.cn");
            }
        });
        // The order shortcuts reach openOrderList without any login check, unlike the coupon or
        // address entries.
        orderIngLayout.setOnClickListener(clickListener);
        adsCloseIcon.setOnClickListener(clickListener);
        orderPayLayout.setOnClickListener(clickListener);
        orderCompleteLayout.setOnClickListener(clickListener);
        orderAllLayout.setOnClickListener(clickListener);

        // Each view registered here must have a matching case in clickListener; its switch has no
        // default, so an id with no case is silently ignored.
        topLayout.setOnClickListener(clickListener);
        memberBuyText.setOnClickListener(clickListener);
        avatarImage.setOnClickListener(clickListener);
        realNameText.setOnClickListener(clickListener);
        couponLayout.setOnClickListener(clickListener);
        addressLayout.setOnClickListener(clickListener);
        contactsLayout.setOnClickListener(clickListener);
        trashLayout.setOnClickListener(clickListener);
        settingView.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        helperView.setOnClickListener(clickListener);
        contactUsLayout.setOnClickListener(clickListener);
        aboutUsLayout.setOnClickListener(clickListener);
        memberCardBgView.setOnClickListener(clickListener);

        aboutUsLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is reachable only in debug builds.
                if (ExpressApplication.mIsDebug) {
                    showRealNameErrorDialog();
                }
                // Returning false leaves the long press unconsumed, so releasing the finger still
                // fires the normal click that opens the about page.
                return false;
            }
        });

        //消息中心
        view.findViewById(R.id.ll_message_center).setOnClickListener(clickListener);
        // Seeds the coupon label from the cached red dot so it is correct before any sticky
        // RedDotBean is delivered.
        onRedDot(DataCacheManager.getInstance().getRedDot());

        updateRealNameStatus();
        updateAdArea();
        showHeaderBanner();

        // Runs the same path an AppUserInfoEvent would, filling register days, avatar and nickname
        // from Account right after the views exist.
        onEventGetAppUserInfo(new AppUserInfoEvent());

        // The notification tip views are bound last; onResume null-checks notifyTipLayout, so its
        // visibility is only applied once this point has been reached.
        notifyTipLayout = view.findViewById(R.id.rl_notify_tip);
        openButton = view.findViewById(R.id.bt_open);
        closeIcon = view.findViewById(R.id.iv_close);
        openButton.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the system notification settings; when the user comes back, onResume
                // re-evaluates whether the tip should still show.
                NotificationUtil.openSettings(requireActivity());
            }
        });
        closeIcon.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Records the dismissal so the next onResume does not bring the tip back for this
                // instance.
                notifyTipDismissed = true;
                notifyTipLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Used both when the ad is closed and when the view is destroyed. It empties the container and
     * releases the SDK ad, but it leaves nativeAd set; onDestroyView nulls it afterwards.
     */
    private void clearAdContainer() {
        if (null != adContainer) {
            adContainer.removeAllViews();
        }
        //释放上一次广告
        releaseNativeAd();
    }

    private void showLoginDialog() {
        QuickLoginHelper.start(activity);
    }

    /**
     * Passes the type code straight to the order list; clickListener maps 0 to all orders and 1 to
     * 3 to the three filtered lists.
     */
    private void openOrderList(int orderType) {
        OrderListActivity.start(activity, orderType);
    }

    private void loadMinBanner() {
        // The controller is built only once, with the mini banner list and rotation interval as
        // they stand at that first call; later calls reuse it unchanged.
        if (adsBannerController == null) {
            adsBannerController = new BannerAdsController(activity, bannerView, GolbalCache.adsMinBanner, GolbalCache.appRotationInterval) {

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    // A failed banner hides the whole ad block, including the native ad container.
                    adLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdShown() {
                    super.onAdShown();
                    // On success the banner takes over the ad block and the native ad container is
                    // hidden, so only one kind of ad is visible at a time.
                    adLayout.setVisibility(View.VISIBLE);
                    bannerView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.GONE);
                }
            };
            // init must run before updateAdArea calls show() on the controller.
            adsBannerController.init();
        }
    }

    private void loadNativeAd() {
        //释放上一次广告
        releaseNativeAd();
        // The ad spans the screen width minus 28dp of margins; for example, 1080px at density 3
        // gives 1080 - 84 = 996px.
        int width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(28);
        nativeAd = new ADSuyiNativeAd(this);
        ADSuyiExtraParams params = new ADSuyiExtraParams.Builder()
                .adSize(new ADSuyiAdSize(width, 0))
                .nativeAdMediaViewSize(new ADSuyiAdSize(width))
                .build();
        nativeAd.setLocalExtraParams(params);
        nativeAd.setListener(new ADSuyiNativeAdListener() {
            @Override
            public void onAdClick(ADSuyiNativeAdInfo adInfo) {
                //广告点击回调
                LogUtils.debug(AdsLogTags.TAG, "信息流广告点击回调onAdClick: " + adInfo.hashCode());
            }

            @Override
            public void onAdClose(ADSuyiNativeAdInfo adInfo) {
                //广告关闭回调
                LogUtils.debug(AdsLogTags.TAG, "信息流广告关闭回调onAdClose: " + adInfo.hashCode());
                //移除广告容器
                clearAdContainer();
            }

            @Override
            public void onAdExpose(ADSuyiNativeAdInfo adInfo) {
                //广告曝光回调
                LogUtils.debug(AdsLogTags.TAG, "信息流广告曝光回调onAdExpose: " + adInfo.hashCode());
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                //广告加载失败回调
                if (error != null) {
                    // The ad block is hidden only when the SDK hands over a non-null error; a null
                    // error leaves the layout unchanged.
                    adLayout.setVisibility(View.GONE);
                    LogUtils.debug(AdsLogTags.TAG, "信息流广告加载失败回调onAdFailed: " + error.toString());
                }
            }

            @Override
            public void onAdReceive(List<ADSuyiNativeAdInfo> adInfos) {
                //广告加载成功回调
                if (adInfos != null && adInfos.size() > 0) {
                    LogUtils.debug(AdsLogTags.TAG, "信息流广告获取成功回调onAdReceive: " + adInfos.size());
                    // Only the first info is kept, matching the request for a single ad in loadAd
                    // below; any extra entries are ignored.
                    nativeAdInfo = adInfos.get(0);
                    //渲染广告
                    renderNativeExpressAd();
                }
            }

            @Override
            public void onRenderFailed(ADSuyiNativeAdInfo adInfo, ADSuyiError error) {
                //广告渲染失败回调
                LogUtils.debug(AdsLogTags.TAG, "信息流广告渲染失败回调onRenderFailed: " + error.toString());
            }

            @Override
            public void onRenderSuccess(ADSuyiNativeAdInfo adInfo) {
                //广告渲染成功回调
                LogUtils.debug(AdsLogTags.TAG, "信息流广告渲染成功回调onRenderSuccess: " + adInfo.toString());
            }
        });
        //广告位
        nativeAd.loadAd("AD_POSITION_ID_PLACEHOLDER", 1);
    }

    private void showHeaderBanner() {
        // The banner comes from the data cache; with nothing cached, the image, label and close
        // icon are all hidden.
        NativeAds nativeAds = DataCacheManager.getInstance().getAdsBanner();
        if (nativeAds == null) {
            headerBannerImage.setVisibility(View.GONE);
            headerBannerLabel.setVisibility(View.GONE);
            adsCloseIcon.setVisibility(View.GONE);
        } else {
            // The tag carries the ad object to the click handler, which checks it with instanceof
            // before use.
            headerBannerImage.setTag(nativeAds);
            headerBannerImage.setVisibility(View.VISIBLE);
            // The label text is replaced only when showType is non-empty; otherwise it keeps
            // whatever text it already had.
            if (StringUtils.isNotEmpty(nativeAds.getShowType())) {
                headerBannerLabel.setText(nativeAds.getShowType());
            }
            // The image is sized to the screen width minus 30dp, for example 1080 - 90 = 990px at
            // density 3, with 10dp rounded corners.
            ImageLoader2.load(new ImageLoadOptions.Builder()
                    .height(DensityUtils.dp2px(DimensionRes.HEADER_BANNER_HEIGHT))
                    .width(DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(30))
                    .fragment(this)
                    .imageView(headerBannerImage)
                    .transform(new RoundedCorners(DensityUtils.dp2px(10)))
                    .url(nativeAds.getBgimage())
                    .listener(new ImageLoadListener() {

                        @Override
                        public void onLoadFailed(Exception exception) {
                            // On load failure the whole banner is hidden, including the image that
                            // was made visible before the request started.
                            adsCloseIcon.setVisibility(View.GONE);
                            headerBannerImage.setVisibility(View.GONE);
                            headerBannerLabel.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadSuccess(Bitmap resource, Object model) {
                            // The label and close icon appear only after the image has loaded, so
                            // a slow load never shows a bare label.
                            adsCloseIcon.setVisibility(View.VISIBLE);
                            headerBannerImage.setVisibility(View.VISIBLE);
                            headerBannerLabel.setVisibility(View.VISIBLE);
                        }
                    })
                    .build());
        }

    }

    /**
     * 更新广告区域
     */
    private void updateAdArea() {
        List<MallEntry> adsMinBanner = GolbalCache.adsMinBanner;
        // With no mini banner entries the native ad is used instead; bannerView is hidden and the
        // native container is shown before the request, so the slot is reserved while the ad
        // loads.
        if (adsMinBanner == null || adsMinBanner.isEmpty()) {
            bannerView.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);
            // onHiddenChanged calls this method every time the tab is shown again, so on this
            // branch a fresh native ad is requested each time.
            loadNativeAd();
        } else {
            loadMinBanner();
            // show() is called on every pass, while the controller itself is only created the
            // first time.
            adsBannerController.show();
        }
    }

    /**
     * 释放上一次的广告
     */
    private void releaseNativeAd() {
        // Releases the SDK ad but keeps the reference, so a later release call goes to the same
        // object again.
        if (nativeAd != null) {
            nativeAd.release();
        }
    }

    /**
     * 显示注册天数
     */
    private void updateRegisterDays() {
        long currentTimeInMillis = new Date().getTime();
        long registerTime = Account.getRegisterTime();
        // Register time is treated as milliseconds and floored to whole days (86,400,000 ms per
        // day, which fits in an int). For example, a register time 36 hours ago gives 1, and the
        // text shows day 2.
        long betweenDays = (currentTimeInMillis - registerTime) / (1000 * 3600 * 24);

        accountNameText.setText(MessageFormat.format("与ShipNotes相遇的第{0}天", String.valueOf(betweenDays + 1)));
    }

    /**
     * 更新实名认证信息
     */
    private void updateRealNameStatus() {
        // Visibility follows login state alone, while the text and icon below follow whether an id
        // card value is stored.
        if (Account.isLoggedOut()) {
            realNameText.setVisibility(View.GONE);
        } else {
            realNameText.setVisibility(View.VISIBLE);
        }
        // Any non-empty id card value counts as verified; onEventAuthed stores a marker string for
        // this purpose.
        if (StringUtils.isNotEmpty(Account.getIdCard())) {
            realNameText.setText("已实名");
            realNameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wo_icon_yishiming, 0, 0, 0);
        } else {
            realNameText.setText("未实名");
            realNameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wo_icon_weiishiming, 0, 0, 0);
        }
    }

    //渲染广告
    private void renderNativeExpressAd() {
        //获取广告是否已被释放
        if (ADSuyiAdUtil.adInfoIsRelease(nativeAdInfo)) {
            LogUtils.debug(AdsLogTags.TAG, "广告已被释放");
            return;
        }

        if (nativeAdInfo == null) {
            LogUtils.debug(AdsLogTags.TAG, "未获取到广告，请先请求广告");
            return;
        }

        if (!nativeAdInfo.isNativeExpress()) {
            LogUtils.debug(AdsLogTags.TAG, "当前请求到广告非信息流模板广告，请使用信息流模板广告位");
            return;
        }

        // The cast is valid only because isNativeExpress() was checked just above.
        ADSuyiNativeExpressAdInfo adInfo = (ADSuyiNativeExpressAdInfo) nativeAdInfo;

        //获取广告View，并显示到广告容器中
        adContainer.setBackgroundResource(R.drawable.bg_coupon_content);
        adContainer.setVisibility(View.VISIBLE);
        // The express view is created against the container, added at full width and wrapped
        // height, and only then rendered into that same container.
        View adExpressView = adInfo.getNativeExpressAdView(adContainer);
        ADSuyiViewUtil.addAdViewToAdContainer(adContainer, adExpressView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //开始渲染广告
        adInfo.render(adContainer);
    }

    private void updateCooperateEntry() {
        // The entry's target, icon and text follow the config each time this runs, from onResume
        // and from EventOneMonthOrdered. Only the cooperation branch requires login.
        if (AppConfig.getInstance().isExpenseAppeal()) {
            cooperateLayout.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The account token is passed to the appeal page in the query string, with no
                    // login check on this branch.
                    WebPageActivity.start(activity, String.format("https://m.shipnotes.example/h5activities/expense_appeal/index.html?platform=ZNT&source=androidApp&token=%s", Account.getToken()));
                }
            });
            cooperateIcon.setImageResource(R.drawable.ico_mine_appeal);
            cooperateText.setText("费用申诉");
        } else {
            cooperateLayout.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    EventTracker.track("c_app_mypage_frequentlyused");
                    if (!isLoggedIn) {
                        showLoginDialog();
                        return;
                    }
                    WebPageActivity.start(activity, "https://www.shipnotes.example/common/lz-page.html?putId=51808026");
                }
            });
            cooperateIcon.setImageResource(R.drawable.ico_mine_cooperate);
            cooperateText.setText("商务合作");
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    //点击事件
    SingleClickListener clickListener = new SingleClickListener() {

        @Override
        protected void onSingleClick(View v) {
            // Branches that hit a login check return from onSingleClick, which skips everything
            // after them, including the break.
            switch (v.getId()) {
                case R.id.tab_my_rl_account_detail:
                    EventTracker.track("c_app_mypage_myinformation");
                    //如已登录，进入账号详情页
                    if (isLoggedIn) {
                        Intent intent = new Intent(activity, FragmentContainerActivity.class);
                        intent.putExtra("fragmentName", MyAccountInfoFragment.class.getName());
                        startActivity(intent);
                    } else {
                        //未登录去登录
                        showLoginDialog();
                    }
                    break;
                case R.id.cl_tab_contact_us:
                    WebPageActivity.start(activity, "https://m.shipnotes.example/app/about/contact.jsp?from=app");
                    break;
                case R.id.logo:
                    if (isLoggedIn) {
                        Intent intent = new Intent(activity, PicPreViewActivity.class);
                        // The avatar URL is passed under the key "data" for the preview screen.
                        intent.putExtra("data", Account.getAvatarUrl());
                        startActivity(intent);
                    } else {
                        showLoginDialog();
                    }
                    break;
                case R.id.xiv_header_banner:
                    // instanceof also rejects a null tag, so taps do nothing when no banner was
                    // cached.
                    if (headerBannerImage.getTag() instanceof NativeAds) {
                        AdsNavigator.openNativeAds(activity, (NativeAds) headerBannerImage.getTag());
                        NativeAds nativeAds = (NativeAds) headerBannerImage.getTag();
                        // Each click is reported with the banner's url and id under the
                        // "minebanner" slot.
                        AdsStatReporter.reportAdsEvent("minebanner", nativeAds.getUrl(), "click", nativeAds.getId());
                    }
                    break;
                case R.id.cl_tab_my_coupon:
                    EventTracker.track("c_app_mypage_coupons");

                    if (!isLoggedIn) {
                        showLoginDialog();
                        return;
                    }
                    // This intent variable is declared in this case, but it stays in scope for the
                    // later cases of the switch, which assign it fresh before use.
                    Intent intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtra("fragmentName", CouponParentFragment.class.getName());
                    startActivity(intent);
                    // The coupon label is hidden at once. The cached red dot is then marked read
                    // with -1, so onRedDot keeps the label hidden, and the server is told through
                    // setRedDotRead.
                    couponLabel.setVisibility(View.GONE);
                    RedDotBean redDotBean = DataCacheManager.getInstance().getRedDot();
                    if (redDotBean != null && redDotBean.getCouponExpire() > 0) {
                        redDotBean.setCouponExpire(-1);
                        DataCacheManager.getInstance().saveRedDot(redDotBean);
                        ExpressApi.setRedDotRead("COUPONEXPIRE");
                    }
                    break;
                case R.id.cl_tab_my_helper:
                    EventTracker.track("c_app_mypage_help");
                    String helperUrl = "https://m.shipnotes.example/help/?from=app";
                    WebPageActivity.start(activity, helperUrl);
                    break;

                case R.id.ll_tab_my_express_contacts:
                    EventTracker.track(TrackConstants.TrackEvents.MYPAGE_EXPRESS_CONTACTS);
                    intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtra("fragmentName", MyCourierFragment.class.getName());
                    startActivity(intent);
                    break;
                case R.id.ll_my_exp_address:
                    EventTracker.track("c_app_mypage_address");
                    if (!isLoggedIn) {
                        showLoginDialog();
                        return;
                    }
                    startActivity(new Intent(activity, AddressModifyListActivity.class));
                    break;
                case R.id.ll_tab_feed_back:
                    // The feedback and message-center entries check the Account user id directly
                    // rather than the cached isLoggedIn flag.
                    if (StringUtils.isEmpty(Account.getUserId())) {
                        QuickLoginHelper.start(activity);
                        return;
                    }
                    // The feedback URL carries OS version, version code, the OS name with spaces
                    // removed, and the account token.
                    WebPageActivity.start(activity,
                            "https://m.shipnotes.example/common/feedback/index.jsp?platform=ANDROID&source=userindex&os_version="
                                    + AppUtils.getOsVersion() + "&versionCode="
                                    + AppUtils.getVersionCode(ExpressApplication.getAppContext()) + "&os_name="
                                    + AppUtils.getOsName().replace(" ", "") + "&token="
                                    + Account.getToken());
                    break;
                case R.id.ll_tab_about_us:
                    EventTracker.track("c_app_mypage_aboutus");
                    String aboutUsUrl = "https://m.shipnotes.example/about/?version=new";
                    WebPageActivity.start(activity, aboutUsUrl);
                    break;
                case R.id.ll_tab_my_setting:
                    EventTracker.track("c_app_mypage_set");
                    intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtra("fragmentName", SettingFragment.class.getName());
                    startActivity(intent);
                    break;
                case R.id.ll_tab_express_trash:
                    EventTracker.track("c_app_mypage_recyclebin");
                    intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtra("fragmentName", RecyclerBillListFragment.class.getName());
                    startActivity(intent);
                    break;
                case R.id.iv_ads_close: {
                    // Once closed, the banner stays hidden until the view is recreated, because
                    // showHeaderBanner is only called from setupViews.
                    adsCloseIcon.setVisibility(View.GONE);
                    headerBannerImage.setVisibility(View.GONE);
                    headerBannerLabel.setVisibility(View.GONE);
                }
                break;
                case R.id.tv_mine_member_buy: {
                    //购买文本点击
                    if (!isLoggedIn) {
                        showLoginDialog();
                        return;
                    }
                    // The static source field is set before the member card screen starts so that
                    // MemberCardPresenter can read where the user came from.
                    MemberCardPresenter.sourcePage = "app_minePage";
                    startActivity(new Intent(activity, MemberCardActivity.class));
                    break;
                }
                case R.id.ll_message_center: {
                    //消息中心
                    if (StringUtils.isEmpty(Account.getUserId())) {
                        QuickLoginHelper.start(activity);
                        return;
                    }
                    intent = new Intent(activity, FragmentContainerActivity.class);
                    intent.putExtra("fragmentName", MessageCenterFragment.class.getName());
                    startActivity(intent);
                    break;
                }
                case R.id.ll_order_ing: {
                    //进行中
                    openOrderList(1);
                    break;
                }
                case R.id.ll_order_pay: {
                    //待支付
                    openOrderList(2);
                    break;
                }
                case R.id.ll_order_complete: {
                    //已完成
                    openOrderList(3);
                    break;
                }
                case R.id.ll_order_all: {
                    //全部
                    openOrderList(0);
                    break;
                }
            }

        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the header from the locally stored Account first, then asks
        // ExpressApi.refreshUserInfo for fresh data.
        onEventUpdateUI(new LoginEvent2());
        ExpressApi.refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMallAccountData(MallAccountBean mallAccountBean) {

    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.info(simpleName, "onResume:" + isVisible());
        // Work that depends on the tab being on screen runs only when isVisible() is true; a
        // hidden tab catches up in onHiddenChanged instead.
        if (isVisible()) {
            loadMemberCard();
            // Posts false here and true in onDestroyView, so other components can track whether
            // this tab's view is active.
            EventBus.getDefault().post(new FragmentVisibilityEvent(false));
            if (adsBannerController != null) {
                adsBannerController.onResume();
            }
            updateCooperateEntry();
        }
        if (notifyTipLayout != null) {
            // The tip shows only while notifications are disabled and the user has not closed it
            // in this instance.
            notifyTipLayout.setVisibility(NotificationUtil.isNotificationEnabled() || notifyTipDismissed ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        if (adsBannerController != null) {
            // The banner is paused before super.onPause, the reverse of onResume, where it resumes
            // after super.
            adsBannerController.onPause();
        }
        super.onPause();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh only triggers a user info refresh; the header is redrawn later by
        // whichever event handlers receive the new data.
        ExpressApi.refreshUserInfo();
    }

    @Subscribe
    public void onEventLogin(LoginEvent loginEvent) {
        // With no threadMode set, EventBus runs this handler on whatever thread posted the
        // LoginEvent, and that includes its view updates.
        updateRealNameStatus();
        ExpressApi.refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogout(ToggleBean event) {
        // A logout or toggle re-reads the cached red dot and real-name state; the nickname is left
        // to the other handlers.
        onRedDot(DataCacheManager.getInstance().getRedDot());
        updateRealNameStatus();
    }

    @Subscribe
    public void onEventOneMonthOrdered(EventOneMonthOrdered event) {
        // Re-evaluates the cooperation entry when this event arrives, in addition to onResume.
        updateCooperateEntry();
    }

    @Subscribe
    public void onEventUpdateNickname(NickNameUpdateEvent event) {
        // This is the only place isLoggedIn is written.
        isLoggedIn = !StringUtils.isEmpty(Account.getUserId());
        // The second line is reset to the default prompt first; only the branches below that have
        // more to show overwrite it.
        accountNameText.setText(activity.getString(R.string.tv_login_more_privilege));
        // The account user name is preferred over the phone number; realPhone stays null when both
        // are empty.
        String realPhone = null;
        if (StringUtils.isNotEmpty(Account.getUserName())) {
            realPhone = Account.getUserName();
        } else if (StringUtils.isNotEmpty(Account.getPhone())) {
            realPhone = Account.getPhone();
        }

        //未登录
        if (!isLoggedIn) {
            nickText.setText(activity.getString(R.string.tv_login_or_register));
        }
        //有昵称 无手机号/账号 （显示昵称）
        else if (StringUtils.isNotEmpty(Account.getNickName()) && StringUtils.isEmpty(realPhone)) {
            nickText.setText(Account.getNickName());
        }
        //无昵称 并且手机号 和 账号不为空 （显示手机号/账号）
        else if (StringUtils.isEmpty(Account.getNickName()) && StringUtils.isNotEmpty(realPhone)) {
            nickText.setText(realPhone);
        }
        //有昵称 有注册时间 （显示昵称和注册天数）
        else if (StringUtils.isNotEmpty(Account.getNickName()) && Account.getRegisterTime() > 0) {
            nickText.setText(Account.getNickName());
            updateRegisterDays();
        }
        //有昵称 还有手机号/账号 （显示昵称和账号）
        else if (StringUtils.isNotEmpty(Account.getNickName()) && StringUtils.isNotEmpty(realPhone)) {
            nickText.setText(Account.getNickName());
            accountNameText.setText(realPhone);
        }
        updateRealNameStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateUI(LoginEvent2 loginEvent) {
        // The avatar loads at 55dp square, and the default drawable is used both as the
        // placeholder and when the load fails.
        ImageLoader2.load(ImageLoadConfig.builder()
                .url(Account.getAvatarUrl())
                .imageView(avatarImage)
                .height(DensityUtils.dp2px(55))
                .width(DensityUtils.dp2px(55))
                .placeholder(R.drawable.ico_touxiang)
                .error(R.drawable.ico_touxiang)
                .fragment(this)
                .build());
        // Every UI refresh also re-runs the nickname logic, which is what updates isLoggedIn.
        onEventUpdateNickname(new NickNameUpdateEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetAppUserInfo(AppUserInfoEvent event) {
        if (Account.getRegisterTime() > 0) {
            // The days text written here is reset by onEventUpdateNickname through
            // onEventUpdateUI, and is written again only in that method's
            // nickname-plus-register-time branch.
            updateRegisterDays();
        }
        onEventUpdateUI(new LoginEvent2());
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int onCouponChecked() {
        return R.layout.fragment_tab_my;
    }

    @NonNull
    @Override
    public String onCouponUnchecked() {
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAuthed(AuthedEvent event) {
        if (event.authed) {
            // A non-empty marker is enough for updateRealNameStatus to show the verified state;
            // null switches it back to unverified.
            Account.setIdCard("authed");
        } else {
            Account.setIdCard(null);
        }
        updateRealNameStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again, the membership card and the ad area are reloaded; when it
        // is hidden, only the banner is paused.
        if (!hidden) {
            loadMemberCard();
            EventBus.getDefault().post(new FragmentVisibilityEvent(false));
            updateAdArea();
        } else {
            if (adsBannerController != null) {
                adsBannerController.onPause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The visibility event is posted before the ads are torn down and the references cleared,
        // and all of this runs before super.onDestroyView.
        EventBus.getDefault().post(new FragmentVisibilityEvent(true));
        clearAdContainer();
        // Clearing both references lets the next view start with no leftover ad info for
        // renderNativeExpressAd.
        nativeAd = null;
        nativeAdInfo = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            // Cancelled scans, missing data and an empty res_code all end here without any action.
            if (resultCode == Activity.RESULT_OK) {
                if (null == data) {
                    return;
                }
                String code = data.getStringExtra("res_code");
                if (StringUtils.isEmpty(code)) {
                    return;
                }
                if (PhoneRegex.isScanLoginUrl(code)) {
                    // 扫码登录
                    try {
                        // A malformed URL is only printed to the stack trace, and the scan is then
                        // ignored.
                        URL url = new URL(code);

                        // The leading slash is dropped from the path, so a path "/abc123" becomes
                        // the argument "abc123".
                        replacePage(R.id.content_frame, Scan2LoginFragment
                                        .newInstance(url.getPath().substring(1), false),
                                Scan2LoginFragment.class.getSimpleName());

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 判断是否为链接
                    if (StringUtils.isUrl(code)) {
                        WebPageActivity.start(activity, code);
                    } else {
                        //添加运单
                        MyExpress express = new MyExpress();
                        // The scanned text becomes the number of a new MyExpress, which is passed
                        // as the serializable "data" argument to the query result page.
                        express.setNumber(code);
                        Bundle args = FragmentContainerActivity
                                .createArgs(QueryResultParentFragment.class.getName());
                        args.putSerializable("data", express);

                        Intent intent = new Intent(activity, FragmentContainerActivity.class);
                        intent.putExtras(args);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * 红点
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRedDot(RedDotBean redDotBean) {
        // Registered as sticky, so the most recent RedDotBean is delivered as soon as this
        // fragment subscribes. The label shows only when couponExpire is above 0; null, 0 and the
        // -1 set on coupon click all hide it.
        if (redDotBean == null) {
            couponLabel.setVisibility(View.GONE);
        } else {
            if (redDotBean.getCouponExpire() > 0) {
                couponLabel.setVisibility(View.VISIBLE);
            } else {
                couponLabel.setVisibility(View.GONE);
            }
        }
    }


    private void showRealNameErrorDialog() {
        DialogUtils.showConfirmDialog(getActivity(),
                "填写的实名信息格式不对，请检查是否存在以下原因：",
                "1. 身份证信息错误\n" +
                        "2. 身份证已过期或更换新证件\n" +
                        "\n" +
                        "根据国家邮政管理局寄件要求，请重新认证后继续下单～",
                "稍后处理", "重新认证",
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                    }
                });
    }

    /**
     * 检查更新
     */
    private void update() {
        // The loading dialog is cancelable, and cancelling it cancels requests tagged with
        // className, the same tag this observer returns from setTag.
        RxMartinHttp.createApi(ExpressApiService.class)
                .update("dictItemDescByCodeAndVal", "COMMON_CONFIG", "APP_VERSION_CONFIG_ANDROID")
                .compose(Transformer.<BaseDataResult<UpdateBean>>switchObservableSchedulers(LoadingDialogHelper.createLoadingDialog(activity, true, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        RxHttpManager.getInstance().cancel(className);
                    }
                })))
                .subscribe(new CommonObserver<BaseDataResult<UpdateBean>>() {
                    @Override
                    protected void onSuccess(BaseDataResult<UpdateBean> result) {
                        // A result that is unsuccessful or has no data shows nothing at all,
                        // neither a dialog nor a toast.
                        if (result.isSuccess() && result.getData() != null) {
                            long currentVersion = AppUtils.getVersionCode(activity);
                            int serverVersion = NumberUtils.getVersionCode(result.getData().getVersion());
                            // An upgrade is offered only when the server version code is above
                            // the installed one; equal or lower shows the up-to-date toast.
                            if (currentVersion < serverVersion) {
                                UpgradeDialog.newInstance(
                                        result.getData().getVersionDetail(),
                                        result.getData().getAppUrl(),
                                        result.getData().getVersionName(),
                                        result.getData().getMustUpdate() == 1)
                                        .show(getChildFragmentManager(), UpgradeDialog.class.getSimpleName());
                            } else {
                                ToastUtil.show("当前已是最新版本");
                            }
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Network and parse failures surface as a toast with the message from
                        // CommonObserver.
                        ToastUtil.show(errorMsg);
                    }

                    @Override
                    protected String setTag() {
                        return className;
                    }
                });
    }


    public void loadMemberCard() {
        // Called from onResume and onHiddenChanged, so the card is requested each time the tab
        // becomes visible; errors are ignored and leave the card as it was.
        RxMartinHttp.createApi(ExpressApiService.class)
                .getMemberCard(MessageParams.buildSignedParams("myvipcard", null))
                .w1(500L, TimeUnit.MILLISECONDS)
                .compose(Transformer.<BaseDataResult<MineMemberCardBean>>switchObservableSchedulers())
                .subscribe(new CommonObserver<BaseDataResult<MineMemberCardBean>>() {
                    @Override
                    protected String setTag() {
                        return className;
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(BaseDataResult<MineMemberCardBean> result) {
                        if (result == null) {
                            return;
                        }
                        // The margins are changed directly on mineItemLayout's existing layout
                        // params object.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mineItemLayout.getLayoutParams();

                        //错误码则隐藏
                        if ("100513".equals(result.getStatus())) {
                            memberCardLayout.setVisibility(View.GONE);
                            params.topMargin = DensityUtils.dp2px(30);
                            return;
                        }

                        memberCardLayout.setVisibility(View.VISIBLE);
                        params.topMargin = DensityUtils.dp2px(10);

                        // A response that is neither this status nor a success keeps the card
                        // visible with whatever text it showed before.
                        if (result.isSuccess()) {
                            MineMemberCardBean memberCardBean = result.getData();
                            if (memberCardBean == null) return;

                            RelativeLayout.LayoutParams dateTextLayoutParams = (RelativeLayout.LayoutParams) memberDateText.getLayoutParams();
                            //会员中
                            if (memberCardBean.getStatus() == 1) {
                                memberBuyText.setText("去续费");

                                if (StringUtils.isNotEmpty(memberCardBean.getTimeout_days())) {
                                    memberDateText.setText(String.format("到期时间：%s", memberCardBean.getTimeout_days()));
                                }

                                // Anchor rules for the same verbs are written in both branches on
                                // the shared params, so a card that switches state between loads
                                // is re-anchored.
                                dateTextLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.tv_mine_member_tips);
                                dateTextLayoutParams.addRule(RelativeLayout.BELOW, -1);

                                //显示金额
                                String totalPriceText;
                                try {
                                    // totalprice is divided by 100 and formatted to 2 places; if
                                    // formatting throws, the amount becomes empty and only the
                                    // unit remains.
                                    totalPriceText = NumberUtils.format(memberCardBean.getTotalprice() / 100f, 2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    totalPriceText = "";
                                }

                                //大于10W元则不显示具体数值
                                totalPriceText = (memberCardBean.getTotalprice() / 100f > 100000 ? "99999+" : totalPriceText) + "元";
                                SpannableStringBuilder showPriceText = SpannableStringBuilder.valueOf(totalPriceText);

                                AbsoluteSizeSpan withSpan = new AbsoluteSizeSpan(12, true);
                                // The 12dp span covers the first 元 in the string, which here is
                                // always the appended unit.
                                showPriceText.setSpan(withSpan, totalPriceText.indexOf("元"), totalPriceText.indexOf("元") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                reducePriceView.setText(showPriceText);

                                RelativeLayout.LayoutParams rpLayoutParam = (RelativeLayout.LayoutParams) reducePriceView.getLayoutParams();
                                rpLayoutParam.addRule(RelativeLayout.ALIGN_START, -1);
                                // For members the amount sits right after the reduce-price title
                                // with 4dp spacing; the non-member branch moves it to align with
                                // the card background instead.
                                rpLayoutParam.addRule(RelativeLayout.END_OF, R.id.tv_mine_member_reduce_price_title);
                                rpLayoutParam.leftMargin = DensityUtils.dp2px(4);

                                reducePriceTitle.setVisibility(View.VISIBLE);
                                //已寄隐藏
                                memberSentTitle.setVisibility(View.GONE);
                                memberTipsText.setText("");
                            } else {
                                memberBuyText.setText("立即开通");
                                memberDateText.setText("");

                                dateTextLayoutParams.addRule(RelativeLayout.BELOW, R.id.tv_mine_member_tips);
                                dateTextLayoutParams.addRule(RelativeLayout.ALIGN_TOP, -1);

                                reducePriceTitle.setVisibility(View.GONE);
                                memberSentTitle.setVisibility(View.VISIBLE);
                                //显示低廉资费
                                if (memberCardBean.getBase_info() != null && StringUtils.isNotEmpty(memberCardBean.getBase_info().getNotice())) {
                                    String baseInfoNoticText = memberCardBean.getBase_info().getNotice();
                                    baseInfoNoticText = baseInfoNoticText + "元";
                                    SpannableStringBuilder baseInfoNoticeSpanText = SpannableStringBuilder.valueOf(baseInfoNoticText);
                                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                                    // The notice has 元 appended, but indexOf finds the first 元, so
                                    // if the notice already contains one, the small span lands on
                                    // that earlier character.
                                    baseInfoNoticeSpanText.setSpan(absoluteSizeSpan, baseInfoNoticText.indexOf("元"), baseInfoNoticText.indexOf("元") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    reducePriceView.setText(baseInfoNoticeSpanText);

                                    RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) reducePriceView.getLayoutParams();
                                    rp.addRule(RelativeLayout.ALIGN_START, R.id.view_mine_member_card_bg);
                                    rp.addRule(RelativeLayout.END_OF, -1);
                                    rp.leftMargin = DensityUtils.dp2px(17);
                                }

                                // Without a description the tips text keeps its previous value;
                                // only the member branch clears it.
                                if (memberCardBean.getBase_info() != null && StringUtils.isNotEmpty(memberCardBean.getBase_info().getDescription())) {
                                    memberTipsText.setText(String.format("说明：%s", memberCardBean.getBase_info().getDescription()));
                                }
                            }
                        }

                    }

                });
    }

}
