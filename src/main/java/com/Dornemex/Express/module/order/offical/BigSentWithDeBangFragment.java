/*
 * Shows the detail page of one order as a refreshable list whose header and footer cards are built
 * on demand, with a bottom button bar, warning strips and ad views around it. setupViews reads the
 * launch arguments, creates the presenter and asks it for the order; the presenter then drives the
 * page through the view contract's show, remove and update callbacks, and most clicks are passed
 * back to it. Each card is created lazily: the first show call inflates a layout, wraps it in a
 * holder and adds it to the adapter, and later calls only rebind content. clearViews drops those
 * references so the next call builds them again. EventBus events, onResume and onHiddenChanged
 * reload the order or update the page.
 */
package com.Dornemex.Express.module.order.offical;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.event.ScoreSuccessEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.ads.AdsInterface;
import com.Dornemex.Express.module.ads.impl.FWImageAds;
import com.Dornemex.Express.module.ads.impl.OrderDetailBanner;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dispatchorder.view.CancelView;
import com.Dornemex.Express.module.dispatchorder.view.CourierGetView;
import com.Dornemex.Express.module.dispatchorder.view.MarketTrackingHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.OrderMenuBar;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.dispatchorder.view.PrepayStateView;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.order.common.ExpNumberView;
import com.Dornemex.Express.module.order.offical.presenter.BigSentDeBangPresenter;
import com.Dornemex.Express.module.shareorder.ShareOrderDialog;
import com.Dornemex.Express.module.shareorder.ShareOrderForDispatchAndOfficeDialog;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.module.wallet.CashOutLookHelp;
import com.Dornemex.Express.module.web.ValisFeeWeb;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.util.AppUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.LinkClickMovement;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.popup.PopupMenu;
import com.eltara.widgets.popup.PopupMenuImpl;

import com.Dornemex.Express.module.dispatchorder.contract.DispatchOrderContract;

import com.eltara.util.screen.DensityUtils;

import com.Dornemex.Express.module.notifycation.NotificationUtil;

import com.eltara.util.number.NumberUtils;

import com.eltara.text.StringUtils;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigSentWithDeBangFragment extends BaseRefreshLazyFragment implements DispatchOrderContract.BigSentDeBangView {
    /**
     * Header card for the courier or market. Created only by showCourierGet, so every courier
     * update method below does nothing until that call has run.
     */
    protected CourierGetView courierHolder;
    /**
     * Assigned only through setPresenter, never directly in this class.
     */
    DispatchOrderContract.BigSentDeBangPresenter presenter;

    /**
     * Stub for the expandable order-info section. It is found inside the footer that
     * showOrderDetail inflates, so it stays null until that method has run.
     */
    private ViewStub orderInfoStub;
    private RelativeLayout rootLayout;
    private ViewStub warningStub;
    /**
     * Each View field below is the root of a lazily added header or footer. A null value is how
     * the show methods know they must inflate it and add it to the adapter again.
     */
    private View prepayCountdownView;
    private View prepayDetailFooterView;
    private View expNumberView;
    private View detailFooterView;
    private View specialTipsContainer;
    private TextView specialTipsText;
    private PrepayStateView prepayView;
    private PayFinalView payFinalHolder;
    private CancelView designateCourierHolder;
    private ExpNumberView expNumberHolder;
    private CancelView cancelViewHolder;
    private FragmentSettingItem commentView;
    private OrderDetailView orderDetailHolder;
    private OrderDetailView prepayDetailHolder;
    private MarketTrackingHolder addressHolder;
    private View commentContainer;
    private TextView shareOrderText;
    private TextView detailToggleText;
    private TextView bottomWarningText;
    private OrderMenuBar bottomMenu;

    /**
     * Launch values read from the arguments in setupViews and handed unchanged to the presenter's
     * constructor.
     */
    private String orderData;
    private long orderDataId;
    private boolean isFromSubmitOrder;
    private String totalAvg;

    /**
     * Bar that invites the user to enable system notifications. It is added to rootLayout at most
     * once and after that is only shown or hidden.
     */
    private View notificationView;

    /**
     * Warning strip inflated from warningStub. It is either stacked below the notification bar or
     * sits on its own.
     */
    private View secondNoticeView;

    private TextView prepayTimeText;
    private TextView expNumberText;

    /**
     * Ad holders are created once and reused; later show calls add the same ad view back.
     */
    private AdsInterface headerAdsHolder;
    private AdsInterface footerAdsHolder;

    private boolean pendingFlag = false;

    /**
     * Packs the four launch values into the arguments Bundle. setupViews reads them back under the
     * same keys, "data", "data1", "isFromSubmitOrder" and "totalAvg", so both sides must change
     * together.
     */
    public static BigSentWithDeBangFragment newInstance(String data, long dataId, boolean isFromSubmitOrder,
                                                        String totalAvg) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putLong("data1", dataId);
        bundle.putBoolean("isFromSubmitOrder", isFromSubmitOrder);
        bundle.putString("totalAvg", totalAvg);
        BigSentWithDeBangFragment fragment = new BigSentWithDeBangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgent_dispach_order;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    protected void setupViews(View rootView) {
        // The base class runs first; refreshLayout, recyclerView and adapter are used later in
        // this class, and its setup is relied on to provide them.
        super.setupViews(rootView);
        LinearLayout layout = rootView.findViewById(R.id.ll_order_menu);
        // Without arguments the fields keep their defaults: null strings, zero id and false. The
        // presenter is built with those defaults.
        if (getArguments() != null) {
            orderData = getArguments().getString("data");
            orderDataId = getArguments().getLong("data1");
            isFromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
            totalAvg = getArguments().getString("totalAvg");
        }

        warningStub = rootView.findViewById(R.id.view_stub_warning);
        rootLayout = rootView.findViewById(R.id.rl_root);
        bottomWarningText = rootView.findViewById(R.id.tv_bottom_warning);

        // Wraps the menu container so the show methods can switch it between one and two buttons.
        bottomMenu = new OrderMenuBar(layout);

        // The new presenter is not stored here. The presenter field is only filled by
        // setPresenter, so the call on the next line relies on that having happened while the
        // presenter was being constructed.
        new BigSentDeBangPresenter(this, orderData, orderDataId, isFromSubmitOrder, totalAvg, className);
        presenter.getOrderInfo();

        shareOrderText = rootView.findViewById(R.id.tv_share_order);
        // SingleClickListener is used for the share button, so its stat and share calls go through
        // onSingleClick rather than a plain onClick.
        shareOrderText.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The stat tag follows the current label: "share" when the text is exactly "分享单号"
                // (compared ignoring case), otherwise "notice". Changing the label set in
                // showShareOrderNumber changes which tag is reported.
                presenter.shareBtnStat("分享单号".equalsIgnoreCase(shareOrderText.getText().toString()) ? "share" : "notice");
                presenter.shareOrder();
            }
        });
    }

    @Override
    public void onImageReady(String key, Bitmap bitmap) {
    }

    @Override
    public void setPresenter(DispatchOrderContract.Presenter presenter) {
        // Whatever presenter registers must be a BigSentDeBangPresenter, or this cast throws
        // ClassCastException.
        this.presenter = (DispatchOrderContract.BigSentDeBangPresenter) presenter;
    }

    @Override
    public int getRightImageRes() {
        return R.drawable.ico_popu_more;
    }

    /**
     * Only drops references and does not detach anything from the adapter. Each null here makes
     * the matching show method inflate and add a new view on its next call.
     */
    @Override
    public void clearViews() {
        prepayView = null;
        prepayCountdownView = null;

        detailFooterView = null;
        prepayDetailFooterView = null;
        prepayDetailHolder = null;

        addressHolder = null;
        orderDetailHolder = null;
        designateCourierHolder = null;
        cancelViewHolder = null;
        commentView = null;
        courierHolder = null;
        commentContainer = null;
        payFinalHolder = null;
        expNumberView = null;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showLoadError(String errorDesc) {
        // The empty view is created and attached only once. Later errors only change its image and
        // text.
        if (adapter.getEmptyView() == null) {
            View view = createEmptyView((ViewGroup) recyclerView.getParent());

            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
        setEmptyImage(R.drawable.bg_no_server_error);
        // The retry text is appended after a newline to the error text, and only that substring
        // becomes clickable. A tap runs loadData.
        String hint = errorDesc + "\n请稍后重试";
        setClickableSpanTextDefaultColor(hint, "请稍后重试",
                new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        loadData();
                    }

                });
    }

    /**
     * Builds the bar on the first call and fixes the vertical stacking in rootLayout: notification
     * bar (48dp, top), then the warning strip if it already exists, then the refresh list, which
     * is kept above the bottom menu.
     */
    private void addNotificationBar() {
        if (null == notificationView) {
            notificationView = LayoutInflater.from(activity).inflate(R.layout.layout_open_system_notification,
                    rootLayout, false);
            // A fixed id is needed because the warning strip and the refresh list refer to it in
            // BELOW rules.
            notificationView.setId(R.id.tag_first);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(48.0F));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.rl_root);
            notificationView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams
                            .MATCH_PARENT);
            // If a warning strip was inflated earlier, it is moved under this bar and the list is
            // anchored under the strip. Otherwise the list sits directly under the bar.
            if (null != secondNoticeView) {
                secondNoticeView.setId(R.id.tag_second);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams
                                .WRAP_CONTENT);
                layoutParams2.addRule(RelativeLayout.BELOW, R.id.tag_first);
                secondNoticeView.setLayoutParams(layoutParams2);

                layoutParams1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                layoutParams1.addRule(RelativeLayout.BELOW, R.id.tag_second);
            } else {
                layoutParams1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                layoutParams1.addRule(RelativeLayout.BELOW, R.id.tag_first);
            }

            // Replacing the list's layout params is what keeps the bar from overlapping the list
            // content.
            refreshLayout.setLayoutParams(layoutParams1);

            rootLayout.addView(notificationView);
        }
        notificationView.setVisibility(View.VISIBLE);
        // Listeners are set again on every call. Each one replaces the previous listener, so they
        // do not pile up.
        notificationView.findViewById(R.id.tv_go2_open_system_notification)
                .setOnClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // Opening the settings also marks the tip as closed in DataCacheManager,
                        // so onResume stops showing the bar after the user returns.
                        NotificationUtil.openSettings(activity,
                                AppUtils.getPackageName(activity));
                        DataCacheManager.getInstance().closeNotificationTip();
                        hideNotificationBar();
                    }
                });

        notificationView.findViewById(R.id.iv_close_push_notify).setOnClickListener(new SingleClickListener() {

            @Override
            protected void onSingleClick(View v) {
                DataCacheManager.getInstance().closeNotificationTip();
                hideNotificationBar();
            }
        });
    }

    /**
     * Safe to call before the bar exists; it only hides the bar and never removes it from
     * rootLayout.
     */
    private void hideNotificationBar() {
        if (null != notificationView)
            notificationView.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread, so loadData can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        loadData();
    }

    /**
     * With no thread mode given, EventBus delivers the event on the posting thread. The reload
     * happens only while the fragment is visible.
     */
    @Subscribe
    public void onEventScoreSuccess(ScoreSuccessEvent event) {
        if (isVisible()) {
            loadData();
        }
    }

    /**
     * Reloads every time the fragment becomes shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            loadData();
    }

    /**
     * Pull-to-refresh goes straight to the presenter's getOrderInfo after the base handling.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.getOrderInfo();
    }

    @Subscribe
    public void onEventRefresh(EventDispatchOrderRefresh event) {
        loadData();
    }

    /**
     * The bar is shown only when system notifications are off and the cached flag still allows the
     * tip. Otherwise it is hidden, so the check runs again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NotificationUtil.isEnabled()
                && DataCacheManager.getInstance().shouldShowNotificationTip()) {
            addNotificationBar();
        } else {
            hideNotificationBar();
        }
    }

    /**
     * Items are added in list order. The selection is handled by matching the item's text, so
     * titles coming from the presenter must equal these case labels exactly. Unknown titles do
     * nothing.
     */
    @Override
    public void showPopupMenu(List<PopupItem> items) {
        PopupMenu popupMenu = new PopupMenuImpl(activity);
        for (PopupItem popupItem : items) {
            popupMenu.addItem(popupItem);
        }
        popupMenu.setOnItemClickListener(new PopupMenu.OnPopupItemClickListener() {
            @Override
            public void onItemClick(PopupItem item, int position) {
                String title = item.text.toString();
                switch (title) {
                    case "投诉":
                    case "投诉进度":
                        presenter.complaint();
                        break;
                    case "取消订单":
                        presenter.cancelOrder();
                        break;
                    case "帮助中心":
                        presenter.helperCenter();
                        break;
                    default:
                        break;
                }
            }
        });
        // The menu is anchored to the right-hand title-bar icon set by getRightImageRes.
        popupMenu.show(getTitleBar().getIvRight());
    }

    /**
     * Every payment result event is passed to paySuccess; the event's contents are not read here.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        presenter.paySuccess();
    }

    /**
     * Removes the footer only if it exists and clears the reference, so a later addDetailFooter
     * builds a new one.
     */
    @Override
    public void removeDetailFooter() {
        if (detailFooterView != null) {
            adapter.removeFooterView(detailFooterView);
            detailFooterView = null;
        }
    }

    @Override
    public void removePrepayDetailFooter() {
        if (prepayDetailFooterView != null) {
            adapter.removeFooterView(prepayDetailFooterView);
            prepayDetailFooterView = null;
        }
    }

    /**
     * Removes every footer at once but leaves the footer fields set. Those fields are only reset
     * by clearViews or the single remove methods.
     */
    @Override
    public void removeAllFooters() {
        adapter.removeAllFooterView();
    }

    /**
     * Clears the reference after removal, so the next showExpNumberCard or showExpNumberText
     * inflates the card again.
     */
    @Override
    public void removeExpNumberHeader() {
        if (expNumberView != null) {
            adapter.removeHeaderView(expNumberView);
            expNumberView = null;
        }

    }

    @Override
    public void hideMenu() {
        bottomMenu.hide();
    }

    /**
     * Shows only the call button, hides the cancel button, and routes the tap to callCourier.
     * Needs showCourierGet to have run first.
     */
    @Override
    public void showCourierButton() {
        if (courierHolder != null) {
            courierHolder.setCallVisible(true)
                    .setCancelVisible(false)
                    .setMobileCall(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.callCourier();
                        }
                    });
        }
    }

    @Override
    public void hideCourierButton() {
        if (courierHolder != null) {
            courierHolder.setCallVisible(false).setCancelVisible(false);
        }
    }

    @Override
    public void showOperationAdsDialog(NativeAds nativeAds) {
        // A dialog needs the child fragment manager, which is only usable while the fragment is
        // attached. When it is not attached the ad is dropped.
        if (!this.isAdded()) {
            return;
        }
        OrderDetailOperactionAdsDialog.newInstance(nativeAds)
                .show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    /**
     * Two-button layout: the first button opens the electronic stub and the second starts a new
     * order with false passed to orderAgain.
     */
    @Override
    public void showElectronicReceipt() {
        bottomMenu.show()
                .useDoubleButton()
                .showSecondButton()
                .setFirstButton("电子存根", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2ElectronicStub();
                    }
                })
                .setSecondButton("再下一单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.orderAgain(false);
                    }
                });
    }

    @Override
    public void showFooterAds(NativeAds nativeAds) {
        // The banner is built once from the first ad it receives. Later calls reuse that holder
        // and ignore the new nativeAds for construction.
        if (null == footerAdsHolder) {
            footerAdsHolder = new OrderDetailBanner(activity, (ViewGroup) recyclerView.getParent(), nativeAds);
            footerAdsHolder.createAdsView();
        }
        footerAdsHolder.showAds();
        // Index 0 places the banner before every footer already added.
        adapter.addFooterView(footerAdsHolder.getAdsView(), 0);
    }

    @Override
    public void showShareOrderDialog(String siteName, String phone, int priceType) {
        ShareOrderDialog shareOrderDialog = ShareOrderDialog.newInstanceWithColor(siteName, phone, priceType);
        shareOrderDialog.setDismissListener(new ShareOrderDialog.Listener() {
            @Override
            public void onFirstButtonClick() {
                presenter.shareDialogEventStat("orderpage_success_pop_again");
                presenter.orderAgain(false);
            }

            @Override
            public void onSecondButtonClick() {
                presenter.shareOrder();
                presenter.shareDialogEventStat("orderpage_success_pop_notice");
            }
        });
        shareOrderDialog.show(activity.getSupportFragmentManager(), ShareOrderDialog.class.getSimpleName());
        presenter.shareDialogEventStat("orderpage_success_pop");
    }

    @Override
    public void showShareOrderForDispatchDialog(ShareOrderParams params) {
        ShareOrderForDispatchAndOfficeDialog shareOrderForDispatchDialog = ShareOrderForDispatchAndOfficeDialog.newInstance(params);
        shareOrderForDispatchDialog.setListener(new ShareOrderForDispatchAndOfficeDialog.ShareListener() {
            @Override
            public void onShareToFriend() {
                presenter.shareOrder();
                presenter.shareDialogEventStat("orderpage_success_pop_notice");
            }
        });
        shareOrderForDispatchDialog.show(activity.getSupportFragmentManager(),
                ShareOrderForDispatchAndOfficeDialog.class.getSimpleName());
        presenter.shareDialogEventStat("orderpage_success_pop");
    }

    @Override
    public void showWarning(String title) {
        // The stub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (secondNoticeView == null) {
            secondNoticeView = warningStub.inflate();
        }
        TextView textView = secondNoticeView.findViewById(R.id.tv_content);
        textView.setText(title);
        secondNoticeView.setVisibility(View.VISIBLE);
        // When the notification bar exists, the strip is placed below it and the list is moved
        // below the strip and above the menu. Without the bar, the strip keeps the layout given by
        // the stub.
        if (notificationView != null) {
            secondNoticeView.setId(R.id.tag_second);
            // The existing params from the stub layout are changed in place, which keeps their
            // size and other rules.
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) secondNoticeView.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.BELOW, notificationView.getId());
            secondNoticeView.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams
                            .MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tag_second);

            refreshLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void hideSecondWarning() {
        // Only hides a strip that is visible; the view stays in place for later reuse.
        if (secondNoticeView != null && secondNoticeView.getVisibility() == View.VISIBLE) {
            secondNoticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSpecialTips(SpannableString tips) {
        // The tips card is built once. Its close icon detaches it through removeSpecialTips.
        if (specialTipsContainer == null) {
            specialTipsContainer = LayoutInflater.from(activity)
                    .inflate(R.layout.item_label_tips_office, (ViewGroup) recyclerView.getParent(), false);
            specialTipsText = specialTipsContainer.findViewById(R.id.tv_special_tips);
            // LinkClickMovement is needed for clickable spans inside the tips text to receive
            // taps.
            specialTipsText.setMovementMethod(LinkClickMovement.getInstance());
            final ImageView specialTipsClose = specialTipsContainer.findViewById(R.id.iv_special_close);
            specialTipsClose.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    removeSpecialTips();
                }
            });
        }
        specialTipsText.setText(tips);
        // Added as the first header on every call.
        adapter.addHeaderView(specialTipsContainer, 0);
    }

    /**
     * Removes the card from the adapter but keeps the reference, so the next showSpecialTips
     * reuses the same view.
     */
    @Override
    public void removeSpecialTips() {
        if (specialTipsContainer != null) {
            adapter.removeHeaderView(specialTipsContainer);
        }
    }

    /**
     * Single-button layout for a fresh order; true passed to orderAgain marks it as a reorder,
     * unlike the "再下一单" buttons, which pass false.
     */
    @Override
    public void showReorderButton() {
        bottomMenu
                .show()
                .useSingleButton()
                .hideSecondButton()
                .setFirstButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.orderAgain(true);
                    }
                });
    }

    @Override
    public void showHeaderAds(NativeAds nativeAds) {
        // The image size is fixed at 100dp by 100dp and its data comes from
        // GolbalCache.mFWImgNativeAd, not from the nativeAds argument.
        if (null == headerAdsHolder) {
            headerAdsHolder = new FWImageAds(activity, rootLayout,
                    DensityUtils.dp2px(100.0F),
                    DensityUtils.dp2px(100.0F), GolbalCache.mFWImgNativeAd);
            headerAdsHolder.createAdsView();
        }
        headerAdsHolder.showAds();
        // Adds the ad view straight into rootLayout; removeAdsView takes the same view out again.
        rootLayout.addView(headerAdsHolder.getAdsView());
    }

    @Override
    public void removeAdsView() {
        if (null != headerAdsHolder)
            rootLayout.removeView(headerAdsHolder.getAdsView());
    }

    @Override
    public void removeFooterAds() {
        // Both the holder and its view are checked, so this can be called before any footer ad was
        // shown.
        if (null != footerAdsHolder && null != footerAdsHolder.getAdsView())
            adapter.removeFooterView(footerAdsHolder.getAdsView());
    }

    @Override
    public void showLoginExpiredDialog() {
        super.showLoginExpiredDialog();
    }

    /**
     * The tag is the state string that the toggle sends to expandOrHideOrderDetail. Before
     * showOrderDetail creates the toggle, this does nothing.
     */
    @Override
    public void setDetailToggleTag(String tag) {
        if (null != detailToggleText)
            detailToggleText.setTag(tag);
    }

    @Override
    public void showShareOrderNumber(String orderNumberText, int drawableId) {
        // Left padding depends on the label: 30dp for "分享单号", 20dp otherwise; right padding is
        // always 10dp. The icon goes at the start side, so it flips for right-to-left layouts.
        shareOrderText.setVisibility(View.VISIBLE);
        shareOrderText.setText(orderNumberText);
        if ("分享单号".equalsIgnoreCase(orderNumberText)) {
            shareOrderText.setPadding(DensityUtils.dp2px(30.0F), 0, DensityUtils.dp2px(10.0F), 0);
        } else {
            shareOrderText.setPadding(DensityUtils.dp2px(20.0F), 0, DensityUtils.dp2px(10.0F), 0);
        }
        shareOrderText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    @Override
    public void hideShareOrder() {
        shareOrderText.setVisibility(View.GONE);
    }

    /**
     * Two buttons: new order, and notifying the recipient. The second reports the "notice" stat
     * before sharing, like the top share button does when its label is not "分享单号".
     */
    @Override
    public void showNextAndNotifyButtons() {
        bottomMenu
                .show()
                .useDoubleButton()
                .showSecondButton()
                .setFirstButton("再下一单", new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.orderAgain(false);
                    }
                })
                .setSecondButton("通知收件人", new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.shareBtnStat("notice");
                        presenter.shareOrder();
                    }
                });
    }

    /**
     * Cancel and contact-courier pair. The cancel button is guarded against repeated taps, the
     * call button uses a plain listener.
     */
    @Override
    public void showCancelOrderButtons() {
        bottomMenu
                .show()
                .useDoubleButton()
                .showSecondButton()
                .setFirstButton("取消订单", new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.cancelOrder();
                    }
                })
                .setSecondButton("联系快递员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.callCourier();
                    }
                });
    }

    /**
     * The first label switches on inProgress, but both labels open the same complaint flow. The
     * second button is a reorder.
     */
    @Override
    public void showComplaintMenu(boolean inProgress) {
        bottomMenu
                .show()
                .useDoubleButton()
                .showSecondButton()
                .setFirstButton(inProgress ? "投诉进度" : "投诉", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.complaint();
                    }
                })
                .setSecondButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.orderAgain(true);
                    }
                });

    }

    /**
     * Same layout as showComplaintMenu, but for fee disputes handled by feedComplaint.
     */
    @Override
    public void showComplaintButtons(boolean inProgress) {
        bottomMenu
                .show()
                .useDoubleButton()
                .showSecondButton()
                .setFirstButton(inProgress ? "申诉进度" : "费用申诉", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.feedComplaint();
                    }
                })
                .setSecondButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.orderAgain(true);
                    }
                });
    }

    @Override
    public void showNextOrderButton() {
        bottomMenu.show()
                .useSingleButton()
                .hideSecondButton()
                .setFirstButton("再下一单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.orderAgain(false);
                    }
                });
    }

    /**
     * Needs showPayFinal to have created payFinalHolder first.
     */
    @Override
    public void updateListTip(String tip) {
        payFinalHolder.setPayFinalText(tip);
    }

    /**
     * Fills the expandable order-info section inside the footer from showOrderDetail, inflating
     * its stub the first time, then marks the toggle as expanded and scrolls to the end.
     */
    @Override
    public void showOrderInfo(OrderInfoBean orderInfoBean) {
        if (orderDetailHolder == null) {
            // A ViewStub can be inflated only once, which is why the holder is kept and later
            // calls skip this branch.
            ViewStub stub = orderInfoStub;
            View view = stub.inflate();
            orderDetailHolder = new OrderDetailView(view);
        }
        orderDetailHolder.show();

        // Addresses are the district string with every '#' removed, followed by the street
        // address. For example, district "A#B" and address "C" give "ABC"; a null district becomes
        // empty.
        String sendArea = StringUtils.nullToEmpty(orderInfoBean.getSendxzq())
                .replaceAll("#", "");
        String sendAddress = sendArea + orderInfoBean.getSendaddr();

        String receiverArea = StringUtils.nullToEmpty(orderInfoBean.getRecxzq())
                .replaceAll("#", "");

        String receiverAddress = receiverArea + orderInfoBean.getRecaddr();

        // The paid amount row is shown only for paid orders; the fee-detail link follows the same
        // flag further down.
        boolean finalPayed = orderInfoBean.isPayed();

        orderDetailHolder.setPayedMoneyVisible(finalPayed);

        // Service type and pickup time rows are shown only when their text is not empty; otherwise
        // they are hidden, so stale values from an earlier bind do not remain.
        if (StringUtils.isNotEmpty(orderInfoBean.getServicetype())) {
            orderDetailHolder.setServiceTypeVisible(true);
            orderDetailHolder.setServiceType(orderInfoBean.getServicetype());
        } else {
            orderDetailHolder.setServiceTypeVisible(false);
        }
        if (StringUtils.isNotEmpty(orderInfoBean.getDoorTime())) {
            orderDetailHolder.setGotTimeVisible(true);
            orderDetailHolder.setGotTime(orderInfoBean.getDoorTime());
        } else {
            orderDetailHolder.setGotTimeVisible(false);
        }

        orderDetailHolder.setSendPeopleInfo(orderInfoBean.getSendName(), orderInfoBean.getSendmobile(), sendAddress)
                .setReceivePeopleInfo(orderInfoBean.getRecName(), orderInfoBean.getRecmobile(), receiverAddress)
                .setPayedMoney(orderInfoBean.getPrice() + "元")
                .setPayType(orderInfoBean.getPayway())
                .setGoodsName(orderInfoBean.getCargo() +
                        (StringUtils.isNotEmpty(orderInfoBean.getCargoDesc()) ? "/" + orderInfoBean.getCargoDesc().replaceAll(",",
                                "/").replaceAll("，", "/") : "") + "/" +
                        orderInfoBean.getWeight() + "公斤")
                .setRemarkToCourier(orderInfoBean.getComment())
                .setOrderId("" + orderInfoBean.getExpid()).bindCopyOrder()
                .setGetFeedDetailVisible(orderInfoBean.isPayed())
                .setGetFeedDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2QueryExp();
                    }
                })
                .setValinsMoney(orderInfoBean.getValinsPayStr())
                .setApply(orderInfoBean.canApplyValins()
                        && orderInfoBean.getValinspay() > 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ValisFeeWeb.open(activity, "https://m.express-app.example/app/frame/claim.jsp");
                    }
                })
                .showValins()
                .setOrderCreateTime(DateUtils.convertDateFormat(orderInfoBean.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(orderInfoBean.getSource()).hideGotAddress();

        // The coupon line appears only when paytype is not "1" and costprice is positive.
        // costprice is divided by 100 and formatted to two decimals, so 1250 becomes 12.50. That
        // amount is coloured orange inside the sentence.
        if (!"1".equalsIgnoreCase(orderInfoBean.getPaytype()) && orderInfoBean.getCostprice() > 0) {
            try {
                String saveMoney = NumberUtils.formatWithScale(orderInfoBean.getCostprice() / 100f, 2);
                String lastPrice = MessageFormat.format("{0}元（以实际支付时抵扣金额为准)", saveMoney);
                orderDetailHolder.setCouponUseTips(SpanUtils.createColoredText(lastPrice, saveMoney + "元",
                        AppContext.getColor(R.color.orange_ff7f02)));
            } catch (Exception e) {
                e.printStackTrace();
                orderDetailHolder.setCouponUseTips(null);
            }
        } else {
            orderDetailHolder.setCouponUseTips(null);
        }

        // After a bind the section is open, so the toggle shows its collapse text and an up arrow.
        // detailToggleText is set by showOrderDetail.
        detailToggleText.setText("点击收起订单详情");
        detailToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
        // Posting waits until the list has laid out the new content before scrolling to the last
        // item, where the detail footer sits.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    @Override
    public void showPayFinal(SpannableStringBuilder tip) {
        // The card is added as the first footer only when it is created. Later calls only rebind
        // the title and listeners.
        if (payFinalHolder == null) {
            View view = inflateView(R.layout.dispatch_order_pay_final);
            payFinalHolder = new PayFinalView(view);
            adapter.addFooterView(payFinalHolder.getItemView(), 0);
        }
        // Both the title and the detail area start payment of the remaining amount.
        payFinalHolder.setPayFinalTitle(tip)
                .setPayFinalListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.payLeftMoney();
                    }
                })
                .setPayFinalDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.payLeftMoney();
                    }
                });
    }

    @Override
    public void showExpNumberCard(String waybillNo, String brandImg) {
        // The query listener is set once with the card. The electronic-stub listener below is set
        // again on every call.
        if (expNumberView == null) {
            View view = inflateView(R.layout.dispatch_order_exp_number);
            expNumberView = view;
            expNumberHolder = new ExpNumberView(view, true);
            // Index 0 puts the waybill card at the top of the headers.
            adapter.addHeaderView(expNumberView, 0);
            expNumberHolder.setQueryClick(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.go2QueryExp();
                }
            });
        }
        expNumberHolder.setExpNumber(waybillNo, brandImg)
                .setElectronicStubClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2ElectronicStub();
                    }
                });
    }

    /**
     * Uses the same expNumberView slot as showExpNumberCard, but shows the number as plain styled
     * text instead of through the holder.
     */
    @Override
    public void showExpNumberText(SpannableStringBuilder expNumber) {
        if (expNumberView == null) {
            expNumberView = inflateView(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberView, 0);
        }
        // Grey 14sp text, left-aligned, is applied on each call.
        expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberText.setTextSize(14.0F);
        expNumberText.setGravity(Gravity.LEFT);
        expNumberText.setText(expNumber);
    }

    @Override
    public void showCashOutHelp() {
        new CashOutLookHelp()
                .show(activity.getSupportFragmentManager(), CashOutLookHelp.class.getSimpleName());
    }

    /**
     * Removes every header at once. The header fields keep their references until clearViews or a
     * single remove method resets them.
     */
    @Override
    public void removeAllHeaders() {
        adapter.removeAllHeaderView();
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Like updateListTip, needs the card created by showPayFinal.
     */
    @Override
    public void updateListItem(int index, String title, int titleColor) {
        payFinalHolder.setPayFinalWithIcon(index, title, titleColor);
    }

    @Override
    public void showDesignateCourier(String courierName, String tel, SpannableStringBuilder statusStr) {
        // The card is placed at header index 0 only when it is first created.
        if (designateCourierHolder == null) {
            View view = inflateView(R.layout.dispatch_order_designate_courier);
            designateCourierHolder = new CancelView(view);
            adapter.addHeaderView(view, 0);
        }
        designateCourierHolder.setTitle(courierName).setSubTitle(tel)
                .setContent(statusStr);
    }

    @Override
    public void showPrepayView(SpannableStringBuilder payStatus, String payInfo, String hintInfo) {
        // Unlike most headers here, it is added without an index, so it goes after the headers
        // already present.
        if (prepayView == null) {
            View view = inflateView(R.layout.dispatch_order_pre_pay);
            prepayView = new PrepayStateView(view);
            adapter.addHeaderView(prepayView.getView());
        }
        prepayView.setPrepayState(payStatus);
        prepayView.setPrepayTips(payInfo);
        prepayView.setFeedDetailTips(hintInfo);
        // The click listener is replaced on each call; a tap starts prepayment.
        prepayView.setOnPrepayClick(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.prepay();
            }
        });
    }

    @Override
    public void showCancelView(String payStatus, String payText, SpannableStringBuilder payInfo) {
        // Reuses CancelView with its own layout and is added at header index 0 once.
        if (cancelViewHolder == null) {
            View view = inflateView(R.layout.dispatch_cancel_view);
            cancelViewHolder = new CancelView(view);
            adapter.addHeaderView(view, 0);
        }
        cancelViewHolder.setTitle(payStatus).setSubTitle(payText)
                .setContent(payInfo);
    }

    @Override
    public void reloadOrder() {
        presenter.getOrderInfo();
    }

    /**
     * Builds the detail footer once: the route card, the stub later used by showOrderInfo, and the
     * toggle that expands or collapses the order info.
     */
    @Override
    public void showOrderDetail(OrderInfoBean orderInfoBean) {
        if (addressHolder == null) {
            View view = inflateView(R.layout.dispatch_order_detail);
            orderInfoStub = view.findViewById(R.id.view_stub_order_info);
            addressHolder = new MarketTrackingHolder(view.findViewById(R.id.common_order_address));
            adapter.addFooterView(view);
            detailToggleText = view.findViewById(R.id.tv_click_2_show_detail);
            // The first state is "hide". The toggle passes its current tag as text to the
            // presenter, which decides whether to expand or collapse and can update the tag
            // through setDetailToggleTag.
            detailToggleText.setTag("hide");
            detailToggleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.expandOrHideOrderDetail(detailToggleText.getTag() + "");
                }
            });
        }
        // Stays null when none of the three cases apply, so the tracking line then gets no text.
        SpannableStringBuilder orderCountdownStr = null;
        /*
         * 支付状态文案：
         * （1）有支付状态文案时直接展示
         * （2）否则退款金额>0时展示【已退款】+退款金额
         * （3）否则已支付且金额>0时展示【已支付】+已付金额
         */
        String payStatusTips = orderInfoBean.getPayStatusText();
        if (StringUtils.isNotEmpty(payStatusTips)) {
            orderCountdownStr = new SpannableStringBuilder(payStatusTips);
        } else if (orderInfoBean.getBackamount() > 0) {
            // The refund amount is coloured by matching its own text inside the sentence. A refund
            // of 12 gives "已退款12元" with "12" in orange.
            String priceStr = "" + orderInfoBean.getBackamount();
            orderCountdownStr = SpanUtils.createColoredText("已退款" + priceStr + "元", priceStr,
                    AppContext.getColor(R.color.orange_ff7f02));
        } else {
            // Shown only when the order is paid and the price is above zero.
            if (orderInfoBean.isPayed() && orderInfoBean.getPrice() > 0) {
                String priceStr = "" + orderInfoBean.getPrice();
                orderCountdownStr = SpanUtils.createColoredText("已支付" + priceStr + "元", priceStr,
                        AppContext.getColor(R.color.orange_ff7f02));
            }
        }

        // All texts are rebound on every call, so repeated calls update the same card.
        addressHolder.setSentCity(orderInfoBean.getSendcity())
                .setAddresser(orderInfoBean.getSendName())
                .setRecCity(orderInfoBean.getReccity())
                .setReceiver(orderInfoBean.getRecName())
                .setTrackingText(orderCountdownStr, AppContext.getColor(R.color.grey_878787))
                .setOrderStateText(orderInfoBean.getPriceTimeInfo(), AppContext.getColor(R.color.grey_878787));
    }

    @Override
    public void showPrepayDetail(OrderInfoBean orderInfoBean) {
        // The prepay detail card and its collapse bar are built once. The inner stub is inflated
        // right away, and tapping it asks the presenter to hide the prepay info.
        if (prepayDetailFooterView == null) {
            prepayDetailFooterView = inflateView(R.layout.dispatch_order_prepay_detail);
            prepayDetailHolder = new OrderDetailView(prepayDetailFooterView);
            adapter.addFooterView(prepayDetailFooterView);
            ((ViewStub) prepayDetailFooterView.findViewById(R.id.view_stub_order_show_or_hide)).inflate()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.hidePrepayOrderInfo();
                        }
                    });
        }
        // The paid amount and pay method rows are always hidden in this prepay view, even though
        // the values below are still set.
        prepayDetailHolder.show();
        prepayDetailHolder.setPayedMoneyVisible(false);
        prepayDetailHolder.setPayWayVisible(false);
        String sendArea = StringUtils.nullToEmpty(orderInfoBean.getSendxzq())
                .replaceAll("#", "");
        String sendAddress = sendArea + orderInfoBean.getSendaddr();

        String recArea = StringUtils.nullToEmpty(orderInfoBean.getRecxzq())
                .replaceAll("#", "");
        String recAddress = recArea + orderInfoBean.getRecaddr();
        prepayDetailHolder.setSendPeopleInfo(orderInfoBean.getSendName(), orderInfoBean.getSendmobile(), sendAddress)
                .setReceivePeopleInfo(orderInfoBean.getRecName(), orderInfoBean.getRecmobile(), recAddress)
                .setPayedMoney(orderInfoBean.getPrice() + "元")
                .setPayType(orderInfoBean.getPayway())
                .setValinsMoney(orderInfoBean.getValinspay() > 0 ? MessageFormat.format("{0}元", "" + orderInfoBean.getValinspay()) :
                        "不保价")
                .setGoodsName(orderInfoBean.getCargo() +
                        (StringUtils.isNotEmpty(orderInfoBean.getCargoDesc()) ? "/" + orderInfoBean.getCargoDesc().replaceAll(",",
                                "/").replaceAll("，", "/") : "") + "/" +
                        orderInfoBean.getWeight() + "公斤")
                .setRemarkToCourier(orderInfoBean.getComment())
                .setOrderId("" + orderInfoBean.getExpid()).bindCopyOrder()
                .setGetFeedDetailVisible(false)
                .setGetFeedDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2QueryExp();
                    }
                })
                .setOrderCreateTime(DateUtils.convertDateFormat(orderInfoBean.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(orderInfoBean.getSource())
                .setPlaceOrderAddress(orderInfoBean.getGotaddr());
    }

    @Override
    public void addDetailFooter() {
        // Built once. Tapping it asks the presenter to load the full prepay order detail, and
        // removeDetailFooter clears it again.
        if (detailFooterView == null) {
            detailFooterView = inflateView(R.layout.dispatch_order_prepay_footer);
            TextView detail = detailFooterView.findViewById(R.id.tv_click_2_show_detail);
            detail.setText("点击查看订单详情");
            detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            adapter.addFooterView(detailFooterView);
            detailFooterView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.getPrepayOrderInfoDetail();
                }
            });
        }
    }

    /**
     * The holder may not exist yet, but the toggle is always updated, so showOrderDetail must have
     * created detailToggleText before this runs.
     */
    @Override
    public void collapseOrderDetail() {
        if (orderDetailHolder != null) {
            orderDetailHolder.hide();
        }
        detailToggleText.setText("点击展开订单详情");
        detailToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }

    @Override
    public void hideBottomWarning() {
        bottomWarningText.setVisibility(View.GONE);
    }

    @Override
    public void showCommentItem(SpannableString leftText, SpannableString rightText, boolean canComment) {
        // The comment row is created and added as the first footer once.
        if (commentView == null) {
            commentContainer = inflateView(R.layout.dispatch_order_comment);
            commentView = commentContainer.findViewById(R.id.fst_comment);
            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the flag from the view's tag instead of from a captured
                    // value, so it always follows the latest call. That tag holds a Boolean and is
                    // parsed from its string form.
                    boolean canComment = Boolean.parseBoolean(commentView.getTag() + "");
                    // A rating of "不满意" always opens the comment detail; otherwise the courier
                    // rating flow opens only when rating is still allowed.
                    if ("不满意".equals(commentView.getRightText())) {
                        presenter.showCommentDetail();
                    } else if (canComment) {
                        presenter.evalCourier();
                    }
                }
            });
            adapter.addFooterView(commentContainer, 0);
        }

        commentView.setLeftText(leftText);
        commentView.setRightText(rightText);
        commentView.setTag(canComment);

        // The arrow is shown when either click action is available, the same cases as the click
        // handler.
        if (canComment || "不满意".equals(commentView.getRightText())) {
            commentView.showRightIcon(R.drawable.right_next_arrow_normal);
        } else {
            commentView.hideRightIcon();
        }
    }

    /**
     * The following methods rewrite the courier card's state line and its second or third line.
     * Each does nothing before showCourierGet.
     */
    @Override
    public void showCourierTitle(String tips, SpannableString courierName) {
        if (courierHolder != null) {
            courierHolder.setOrderState(tips).showSecondLine(courierName, R.drawable.ico_batch_recoginze_next);
        }
    }

    @Override
    public void showCourierStatus(String tips, SpannableStringBuilder route) {
        if (courierHolder != null) {
            courierHolder.setOrderState(tips).showSecondLine(route);
        }
    }

    @Override
    public void showCourierRoute(String tips, SpannableStringBuilder route, SpannableStringBuilder exception) {
        if (courierHolder != null) {
            courierHolder.setOrderState(tips).showThirdLine(route, exception);
        }
    }

    /**
     * Creates the courier card at header index 0 once. Calling it again does nothing, so the
     * card's content comes only from the update methods.
     */
    @Override
    public void showCourierGet() {
        if (courierHolder == null) {
            View courierView = inflateView(R.layout.dispatch_order_courier_get);
            courierHolder = new CourierGetView(courierView);
            adapter.addHeaderView(courierView, 0);
        }
    }

    @Override
    public void showMarketInfo(MarketInfo marketInfo) {
        // A null market info leaves the courier card untouched.
        if (marketInfo == null) {
            return;
        }
        if (courierHolder != null) {
            courierHolder.setCourierName(marketInfo.getMktName())
                    .setCourierTips(marketInfo.getNotice())
                    .showCourierLogo(marketInfo.getLogo())
                    .setMobileCall(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.callCourier();
                        }
                    });
        }
    }

    /**
     * Inflates with the list's parent as the layout parent so layout params are resolved, but does
     * not attach. The adapter attaches the result as a header or footer.
     */
    private View inflateView(@LayoutRes int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    public void showPrepayCountdown(String countdown) {
        // Created once at header index 0. Each call makes it visible again and sets the
        // remaining-time text.
        if (prepayCountdownView == null) {
            prepayCountdownView = inflateView(R.layout.dispatch_order_pre_pay_count_down);
            prepayTimeText = prepayCountdownView.findViewById(R.id.tv_prepay_left_time);
            adapter.addHeaderView(prepayCountdownView, 0);
        }
        prepayCountdownView.setVisibility(View.VISIBLE);
        prepayTimeText.setText(countdown);
    }

    @Override
    public void updateCourierInfo(SpannableStringBuilder courierInfo) {
        if (courierHolder != null) {
            courierHolder.setCourierTips(courierInfo);
        }
    }

    @Override
    public void showBottomWarning(String warning) {
        // The strip's position depends on the bottom menu: with the menu gone it is pinned to the
        // bottom, centred, with a 10dp margin; otherwise it sits just above the menu with a 2dp
        // margin. Call it after the menu state is set, because the position is not recomputed when
        // the menu is shown or hidden later.
        bottomWarningText.setText(warning);
        bottomWarningText.setVisibility(View.VISIBLE);
        if (bottomMenu.getView().getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.bottomMargin = DensityUtils.dp2px(10.0F);
            bottomWarningText.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, bottomMenu.getView().getId());
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            layoutParams.bottomMargin = DensityUtils.dp2px(2.0F);
            bottomWarningText.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void updateDesignateCourier(SpannableStringBuilder courierInfo) {
        if (designateCourierHolder != null) {
            designateCourierHolder.setContent(courierInfo);
        }
    }

    @Override
    public void showCourierComplaintButton(boolean displayComplaint) {
        // The call button is hidden, and the cancel slot is reused as a complaint button when
        // displayComplaint is true.
        if (courierHolder != null) {
            courierHolder.setCallVisible(false)
                    .setCancelVisible(displayComplaint)
                    .setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.complaint();
                        }
                    });
        }
    }

    /**
     * Same stacking as showWarning, but for span text: the highlight colour is transparent so taps
     * leave no tint, and LinkClickMovement makes the spans clickable.
     */
    @Override
    public void showSpannableWarning(SpannableString title) {
        if (secondNoticeView == null) {
            secondNoticeView = warningStub.inflate();
        }
        TextView textView = secondNoticeView.findViewById(R.id.tv_content);
        textView.setText(title);
        textView.setHighlightColor(AppContext.getColor(R.color.transparent));
        textView.setMovementMethod(LinkClickMovement.getInstance());
        secondNoticeView.setVisibility(View.VISIBLE);
        if (notificationView != null) {
            secondNoticeView.setId(R.id.tag_second);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) secondNoticeView.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.BELOW, notificationView.getId());
            secondNoticeView.setLayoutParams(layoutParams2);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams
                            .MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tag_second);

            refreshLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first, while the views it may still reference have not yet been
        // destroyed by the base class.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void goBack() {
        super.goBack();
        // Inside MainActivity only the base back handling applies. In any other host the activity
        // is finished when its back stack is empty.
        if (activity instanceof MainActivity) {
            return;
        }
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
        } else {
            activity.finish();
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }
}
