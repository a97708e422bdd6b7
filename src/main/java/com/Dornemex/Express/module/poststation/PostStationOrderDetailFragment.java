/*
 * Shows a post-station shipping order as a pull-to-refresh list whose rows at the top are custom
 * header views: an order-state card, an optional banner ad, an official-order info card and, on
 * request, a review-invitation card. setupViews reads the fragment arguments, builds the presenter
 * with this fragment and inserts the headers, with headerCount holding the next insert index. The
 * presenter drives the page through the view-interface methods, most of which do nothing while
 * their header view is still null. Click handlers in the headers call back into the presenter. A
 * weak handler asks for the order again five seconds after each resume while isWxPaying is true.
 */
package com.Dornemex.Express.module.poststation;

import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragmentWithRl;
import com.Dornemex.Express.interfaces.DoubleClickListener;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.ads.AdsInterface;
import com.Dornemex.Express.module.ads.impl.OrderDetailBanner;
import com.Dornemex.Express.module.login.quicklogin.QuickLoginHelper;
import com.Dornemex.Express.module.officeorder.view.OfficialOrderDetailView;
import com.Dornemex.Express.module.poststation.view.PostStationOrderStateView;
import com.Dornemex.Express.module.query.result.EventDismissEvaluate;
import com.Dornemex.Express.module.query.result.EvaluateItemView;
import com.Dornemex.Express.module.query.result.OnActionListener;
import com.Dornemex.Express.module.track.TrackConstants;
import com.Dornemex.Express.module.track.EventTracker;
import com.Dornemex.Express.module.web.ValisFeeWeb;
import com.Dornemex.Express.module.web.WebPageActivity;
import com.Dornemex.Express.pojo.Account;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.PostStationCompanyBean;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.eltara.common.base.WeakHandler;
import com.eltara.utils.ClipboardUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.stx.xhb.androidx.OnDoubleClickListener;

import java.util.List;
import java.util.Properties;

import com.eltara.util.screen.DensityUtils;
import customerservice.CustomerServiceHelper;
import com.Dornemex.Express.module.feedback.FeedbackNavigator;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.eltara.text.StringUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 驿站寄件订单详情页
 */
public class PostStationOrderDetailFragment
        extends BaseRefreshLazyFragmentWithRl
        implements PostStationContract.PostStationView {

    /**
     * Message code used to post the delayed reload, to match it in RefreshHandler and to cancel it
     * in onDestroyView.
     */
    private static final int REFRESH_WHAT = 10001;

    /**
     * Read from the "data1" argument (0 when absent) and passed to the presenter together with
     * orderData from "data".
     */
    private long orderId;
    private String orderData;
    private AdsInterface adView;
    /**
     * Assigned only through setPresenter; the presenter built in setupViews is never stored here.
     */
    private PostStationContract.PostStationPresenter presenter;

    private PostStationOrderStateView stateView;     // 订单状态头部自定义控件
    /**
     * Root of the inflated state header, kept so showStatusLayout can hide the whole card.
     */
    private View stateLayout;
    /**
     * Set by showCancelButton and read only when the more-operation button is clicked, so the menu
     * always sees the latest value.
     */
    private boolean cancelAllowed = false;
    private OfficialOrderDetailView officialOrderView;      // 官方渠道订单头部自定义控件
    private RefreshHandler refreshHandler;
    private boolean isFromSubmitOrder = false;
    private boolean isFromComplaint = false;
    private String source = "";
    EvaluateItemView evaluateItemView;  // 添加好评邀请的布局。
    /**
     * Index at which the next header is inserted; the state header, the ad and the review card
     * advance it, and dismissing the review card lowers it.
     */
    int headerCount = 0;  // 列表头部已添加的view数量
    /**
     * Stays null unless a non-empty "source" argument arrived; it is passed to EventTracker either
     * way.
     */
    private Properties trackProperties;
    /**
     * Once the close button is tapped, later resumes keep the notification tip hidden for the life
     * of this fragment instance.
     */
    private boolean tipsDismissed = false;

    @Override
    public Fragment getCurrentFragment() {
        return this;
    }

    @Override
    public void setPresenter(PostStationContract.PostStationPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * 添加广告的view。
     */
    private void addAdHeader() {
        // The ad header is added only when the global cache holds banner ads; adView is built once
        // and reused, but showAds and the header insert run on every call.
        if (GolbalCache.mOrderBannerNativeAds != null) {
            if (this.adView == null) {
                // The recycler view's parent serves as the container for the ad view.
                adView = new OrderDetailBanner(activity, (ViewGroup) recyclerView.getParent(), GolbalCache.mOrderBannerNativeAds);
                adView.createAdsView();
            }
            adView.showAds();
            adapter.addHeaderView(adView.getAdsView(), headerCount);
            headerCount++;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    // 滚动到顶部并自动刷新
    @Override
    public void loadData() {
        // Scrolling first makes the refresh header visible; a failure here is only logged, so the
        // refresh below still starts.
        try {
            recyclerView.scrollToPosition(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the refresh layout's automatic refresh after a delay of 200.
        refreshLayout.autoRefresh(200);
    }

    private View inflateHeaderView(@LayoutRes int layoutId) {
        // attachToRoot is false, so the parent only supplies layout params and the adapter decides
        // where the header is inserted.
        return LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // Without arguments the defaults stay: empty orderData, orderId 0, both flags false and an
        // empty source.
        if (getArguments() != null) {
            orderData = getArguments().getString("data", "");
            orderId = getArguments().getLong("data1", 0);
            isFromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder", false);
            isFromComplaint = getArguments().getBoolean("isFromComplaint", false);
            source = getArguments().getString("source", "");
            if (!TextUtils.isEmpty(source)) {
                trackProperties = new Properties();
                trackProperties.setProperty("source", source);
            }
        }
        showLoading();
        customHeader.setPrimaryColors(AppContext.getColor(R.color.blue_kuaidi100));
        customHeader.setRefreshTextColor(AppContext.getColor(R.color.white));
        // The new presenter gets this fragment and the parsed arguments; later code reaches it
        // only through the presenter field.
        new PostStationOrderDetailPresenter(this, className, orderData, orderId, isFromSubmitOrder, isFromComplaint);
        // Order matters: the state card goes to index 0, the ad (if any) to 1, and the
        // official-order card after them.
        addStateView();
        addAdHeader();
        addOfficialOrderView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The order is reloaded each time the fragment becomes visible again.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 延迟5秒后刷新订单详情
        if (refreshHandler != null && presenter.isWxPaying()) {
            refreshHandler.sendEmptyMessageDelayed(REFRESH_WHAT, 5000);
        }

        // The order is also reloaded at once on every resume, apart from the delayed reload.
        presenter.loadOrderInfo();


        if (stateView != null) {
            // The tip is shown only when system notifications are off and the user has not closed
            // it.
            stateView.dealNotifyTipShow(!NotificationUtil.isNotificationEnabled() && !tipsDismissed);
        }
    }

    @Override
    public void showOrderInfo(com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean order, String arriveDate) {
        // Nothing is filled before the official-order card exists.
        if (officialOrderView == null) {
            return;
        }
        // 拼接地址
        StringBuilder senderAddress = new StringBuilder().append(StringUtils.emptyIfNull(order.getSendxzq()).replaceAll("#", ""))
                .append(order.getSendaddr());
        StringBuilder receiverAddress = new StringBuilder().append(StringUtils.emptyIfNull(order.getRecxzq()).replaceAll("#", ""))
                .append(order.getRecaddr());

        // 物品信息
        String goodsInfo = order.getCargo()
                + (StringUtils.isNotEmpty(order.getCargoDesc()) ? "/" + order.getCargoDesc().replaceAll(",", "/")
                .replaceAll("，", "/") : "")
                + "/" + order.getWeight() + "kg";

        // 运单号显示及复制功能
        SpannableString expIdTxt = SpanUtils.createLinkText(order.getExpid() + " 复制", "复制", AppContext.getColor(R.color.blue_kuaidi100), new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ClipboardUtils.copyToClipboard(activity, String.valueOf(order.getExpid()));
                ToastUtil.show("已复制到剪贴板");
            }
        });

        // The claim button is hidden here; showFinishOrderButton later decides whether it appears.
        officialOrderView.setSendCity(order.getSendcity())
                .setSendName(order.getSendName())
                .setArriveDateVisible(true)
                .setArriveDate(arriveDate)
                .setRecCity(order.getReccity())
                .setRecName(order.getRecName())
                .setSendInfo(order.getSendName(), order.getSendmobile())
                .setRecInfo(order.getRecName(), order.getRecmobile())
                .setSendAddress(senderAddress)
                .setRecAddress(receiverAddress)
                .setGoods(goodsInfo)
                .setType(order.getServicetype())
                .setValin(order.getOfficialOrderValinsPayStr())
                .setValinApplyButton(false, v -> onClaimClicked(v))
                .setPayWay(order.getPaytypezn())
                .setOrderNumber(expIdTxt)
                .setResource(order.getSource())
                .setCreateTime(order.getCreated())
                .setPriceDetailClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.showBillInfoDialog();
                    }
                })
                .setElecClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.openElectronicStub();
                    }
                })
                .setContactClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        onCallCourierClicked(v);
                    }
                });
    }


    private void onClaimClicked(View view) {
        // Opens the claim web page; the clicked view is not used.
        ValisFeeWeb.start(activity, "https://m.express.example/app/frame/claim.jsp");
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void refreshActionButtons() {
        if (stateView == null) return;
        // Hides all order action buttons on the state card; the presenter shows the ones that
        // apply afterwards.
        stateView.resetOrderOperationButtons();
    }

    // 添加订单状态头部自定义控件
    public void addStateView() {
        // Guard so the state header is inflated and inserted at most once.
        if (stateView != null) return;
        View view = inflateHeaderView(R.layout.post_station_order_state_layout);
        stateView = new PostStationOrderStateView(view);
        stateLayout = view;

        // Volume-weight notice whose trailing clause is a link to the pricing-rules web page.
        SpannableString spannable = SpanUtils.createLinkText(
                "快递公司针对体积较大将按照体积重，详见请查看计费规则",
                "请查看计费规则",
                AppContext.getColor(R.color.blue_kuaidi100),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebPageActivity.start(activity,
                                "https://m.express.example/app/templates/priceRule.jsp");
                    }
                });
        stateView.setVolumeTips(spannable);

        // Tracks the click, then opens the system notification settings for this app.
        stateView.setOpenNotifyClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                EventTracker.trackClick("detail_page", "详情页", "打开系统通知", TrackConstants.TrackEvents.OPEN_SYSTEM_NOTIFICATION, trackProperties);
                NotificationUtil.openNotificationSettings(requireActivity());
            }
        });

        // 关闭按钮
        stateView.setNotifyCloseClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // Remembered so onResume does not show the tip again.
                tipsDismissed = true;
                stateView.dealNotifyTipShow(false);
            }
        });

        // Must run after stateView is assigned, because bindStateViewListeners returns early while
        // it is null.
        bindStateViewListeners();

        adapter.addHeaderView(view, headerCount);
        headerCount++;
    }

    // 添加官方渠道订单显示视图
    public void addOfficialOrderView() {
        // Guard so the card is added once; it is inserted at headerCount without advancing it, so
        // a later header inserted at headerCount lands in front of it.
        if (officialOrderView != null) return;
        View view = inflateHeaderView(R.layout.official_order_info_detail_layout);
        officialOrderView = new OfficialOrderDetailView(view);
        adapter.addHeaderView(view, headerCount);
    }

    @Override
    public void setTipsContent(String stateInfo) {
        if (stateView == null) return;
        stateView.setOrderStateTips(stateInfo);
    }

    @Override
    public void showStatusLayout(boolean visible) {
        if (stateLayout == null) return;
        stateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置分享按钮是否显示
     */
    @Override
    public void showShareButton(boolean enabled) {
        // The floating button may be missing; text and listener are set only when sharing is
        // enabled, while visibility is updated in both cases.
        QMUIRoundButton floatingBtn = getFloatingButton();

        // 设置分享内容
        if (enabled && floatingBtn != null) {
            floatingBtn.setText("分享给收件人 避免无人签收");
            floatingBtn.setOnClickListener(new OnDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    EventTracker.trackClick("detail_page", "详情页", "分享好友", TrackConstants.TrackEvents.SHARE_FRIEND, trackProperties);
                    presenter.shareOrder();
                }
            });
        }

        setFloatingButtonVisible(enabled);
    }

    public void setRefreshEnabled(boolean enabled) {
        // Turns pull-to-refresh on or off for the whole list.
        refreshLayout.setEnableRefresh(enabled);
    }

    // 显示官方渠道订单费用等信息
    @Override
    public void showPriceInfo(String priceTitle, String price, double couponPrice, boolean showDetail) {
        if (officialOrderView == null) return;
        // Forwards price title, amount, coupon amount and whether the detail link shows to the
        // official-order card.
        officialOrderView.setPriceInfo(priceTitle, price, couponPrice, showDetail);
    }

    @Override
    public void showExpressNumber(String expId) {
        if (stateView == null) return;
        // The copy handler is replaced on each call, so it always copies the latest number passed
        // in.
        stateView.setOrderComNumber(expId);

        stateView.setComNumberClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                ClipboardUtils.copyToClipboard(activity, expId);
                ToastUtil.show("已复制到剪贴板");
            }
        });
    }

    @Override
    public void showLogisticsInfo(String info, boolean enabled) {
        if (stateView == null) return;
        // The logistics row is always made visible; when enabled is false it gets a null click
        // handler, so tapping it does nothing.
        stateView.showOrderLogistics(true);
        stateView.setOrderLogisticsDetail(info, 2, enabled ? v -> presenter.openExpressDetail() : null);
    }

    private void onCallCourierClicked(View view) {
        presenter.callCourier();
    }

    public void setServiceVisible(boolean visible) {
        if (stateView == null) {
            return;
        }
        stateView.showContactUs(visible);
    }

    @Override
    public void showTipsLayout(boolean visible) {
        if (stateView == null) {
            return;
        }
        stateView.showOrderStateTips(visible);
    }


    public void bindStateViewListeners() {
        // Binds the state card's action buttons; each handler asks the presenter at click time, so
        // they never need re-binding after a reload.
        if (stateView == null) return;

        stateView.setContactUsClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Opens customer-service chat on the detail-page channel.
                CustomerServiceHelper.openChatWithChannel(activity, "app_detailPage");
            }
        });

        stateView.setMoreOperationClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View view) {
                // Passes the current cancelAllowed so the menu offers cancelling only when the
                // presenter allowed it.
                presenter.showCancelMenu(cancelAllowed);
            }
        });

        // 开发票
        stateView.setInvoiceOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // A logged-out user is sent to quick login instead; otherwise the invoice page
                // opens with the account token filled into its query string.
                if (Account.isLoggedOut()) {
                    QuickLoginHelper.login(activity);
                    return;
                }
                WebPageActivity.start(activity, String.format("https://m.express.example/h5activities/invoice/index.html?token=%s&platform=apicenter", Account.getToken()));

            }
        });
        // 分享
        stateView.setShareOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                presenter.shareOrder();
            }
        });

        stateView.setAgainOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Starts a new shipment from this order; true is passed to openDispatch.
                presenter.openDispatch(true);
            }
        });

        stateView.setPayOrderClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                presenter.payWithWechat();
            }
        });

        stateView.setWxCorePayClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // The payment-timeout button makes the same payment call as the pay button.
                presenter.payWithWechat();
            }
        });

        stateView.setLogisticsClick(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {

                presenter.openExpressDetail();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any onResume, so the delayed reload can be posted there.
        refreshHandler = new RefreshHandler(this);
    }

    @Override
    public void onDestroyView() {
        // Runs before super so no queued delayed reload can reach the presenter once the view is
        // gone.
        presenter.onDestroy();
        removeRefreshMessages(REFRESH_WHAT);
        super.onDestroyView();
    }

    /**
     * 移除好评邀请卡
     */
    @Subscribe
    public void onDismissEvaluate(EventDismissEvaluate event) {
        // Removes the review card from the headers and gives back its slot in headerCount;
        // evaluateItemView itself is kept.
        if (evaluateItemView != null && adapter != null) {
            adapter.removeHeaderView(evaluateItemView);
            headerCount--;
        }
    }

    /**
     * 显示物品体积重量信息
     */
    @Override
    public void showBillDetail(OfficeOrderBillBean billBean, String weightVolume,
                               String weightVolumeDetail, String weightPrice, boolean isStartVolumeRule) {
        // Nothing is shown without the state card or without a bill detail.
        if (stateView == null || billBean.getDetail() == null) {
            return;
        }

        OfficeOrderBillBean.DetailBillBean detail = billBean.getDetail();

        stateView.showFeeDetail(billBean);

        // 显示体积重量相关
        if (isStartVolumeRule) {
            showTipToast("您的物品进行体积费计算，有疑问联系快递员！");
            stateView.setOrderVolume(weightVolume).setOrderTotalVolume(weightPrice, weightVolumeDetail);
        }

        // The payment area is always shown here, with the total price from the bill detail.
        stateView.showOrderPayView(true);
        stateView.setTotalPrice(detail.getTotalprice());
    }

    @Override
    public void showCommentView() {
        // Without a context the card cannot be built, so nothing happens.
        if (getContext() == null) {
            return;
        }

        // The card is built once; its feedback action sends users without a user id to quick login
        // before opening feedback.
        if (evaluateItemView == null) {
            evaluateItemView = new EvaluateItemView(getContext());
            evaluateItemView.setOnFeedBackClickedListener(new OnActionListener() {
                @Override
                public void onAction() {
                    // 判断登录状态
                    if (StringUtils.isEmpty(Account.getUserId())) {
                        QuickLoginHelper.login(activity);
                        return;
                    }
                    FeedbackNavigator.openFeedback(activity);
                }
            });
        }

        // Already in the list, so neither the insert nor the headerCount increment runs twice.
        if (evaluateItemView.getParent() != null) {
            return;
        }
        // Inserted at the fixed index 1, right after the state card, not at headerCount.
        adapter.addHeaderView(evaluateItemView, 1);
        // 设置布局参数，修改高度与间距。
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) evaluateItemView.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dp2px(10);
        layoutParams.rightMargin = DensityUtils.dp2px(10);
        layoutParams.topMargin = DensityUtils.dp2px(10);
        layoutParams.height = DensityUtils.dp2px(120);
        evaluateItemView.setLayoutParams(layoutParams);
        headerCount++;
    }


    /**
     * 延迟刷新订单详情的Handler
     */
    private class RefreshHandler extends WeakHandler<PostStationOrderDetailFragment> {
        public RefreshHandler(PostStationOrderDetailFragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The payment state is checked again on delivery, so a payment that finished within
            // the 5 seconds causes no reload.
            if (msg.what == REFRESH_WHAT && this.get().presenter.isWxPaying()) {
                this.get().presenter.loadOrderInfo();
            }
        }
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "订单详情";
    }

    private void removeRefreshMessages(int what) {
        // No-op when the handler was never created.
        if (refreshHandler != null) {
            refreshHandler.removeMessages(what);
        }
    }


    public void setArriveDateVisible(boolean visible) {
        if (officialOrderView == null) return;
        // Shows or hides the arrival date on the official-order card.
        officialOrderView.setArriveDateVisible(visible);
    }


    public void setPriceText(String priceText) {
        if (stateView == null) return;
        // Updates the total price on the state card.
        stateView.setTotalPrice(priceText);
    }

    @Override
    public void showStationInfo(PostStationCompanyBean companyBean) {
        if (stateView == null) return;
        // Fills the post-station info on the state card from the company bean.
        stateView.setNetInfo(companyBean);
    }

    public void showTipToast(String tips) {
        ToastUtil.show(tips);
    }

    @Override
    public void showContentView(boolean visible) {
        // Only true has an effect; false keeps whatever state is on screen.
        if (visible) {
            showContent();
        }
    }

    @Override
    public void showErrorView(int imageRes, String title, String content) {
        // Kept only to expose the base implementation through the view interface.
        super.showErrorView(imageRes, title, content);
    }

    @Override
    public void showOrderProgress(String orderStatus, boolean isPayOrder, boolean isPaySuccess) {
        // A null status leaves the progress display unchanged.
        if (stateView == null || orderStatus == null) return;
        stateView.setOrderStatus(orderStatus, isPayOrder, isPaySuccess);
    }

    @Override
    public void setStatusText(String status) {
        if (stateView == null) return;
        stateView.setOrderStateTitle(status);
    }

    @Override
    public void setTipsTitle(String title) {
        if (stateView == null) return;
        stateView.setOrderStateTipsTitle(title);
    }

    @Override
    public void showCourierLayout(boolean visible) {
        if (stateView == null) return;
        // Only hiding acts; true leaves the station section as it is.
        if (!visible) {
            stateView.hidePostStation();
        }
    }

    @Override
    public void showLogisticsLayout(boolean visible) {
        if (stateView == null) return;
        // Shows or hides the order info card on the state header.
        stateView.showOrderInfoCard(visible);
    }

    @Override
    public void setExpressNumberClickable(boolean clickable) {
        if (stateView == null) return;
        // Shows or hides the express number on the state card.
        stateView.showOrderComNumber(clickable);
    }

    @Override
    public void showPayLayout(boolean visible) {
        if (stateView == null) return;
        stateView.showOrderPayView(visible);
    }

    @Override
    public void hidePriceLayout() {
        if (officialOrderView == null) return;
        officialOrderView.hideOrderInfo();
    }

    @Override
    public void showBottomLayout(boolean visible) {
        if (stateView == null) return;
        // Only hiding acts: all action buttons are reset and the more button is hidden.
        if (!visible) {
            stateView.resetOrderOperationButtons();
            stateView.showMoreOperation(false);
        }
    }

    @Override
    public void showPayButton(boolean visible) {
        if (stateView == null) return;
        stateView.showPayOrder(visible);
    }

    @Override
    public void setPayButtonText(String text) {
        if (stateView == null) return;
        stateView.setPayOrderText(text);
    }

    /**
     * Cancelling is offered in the menu behind the more button.
     */
    @Override
    public void showCancelButton(boolean visible) {
        // Only the flag changes; nothing is redrawn until the more button is clicked.
        cancelAllowed = visible;
    }

    @Override
    public void showReorderButton(boolean visible) {
        if (stateView == null) return;
        stateView.showAgainOrder(visible);
    }

    @Override
    public void showInvoiceButton(boolean visible) {
        if (stateView == null) return;
        stateView.showInvoiceOrder(visible);
    }

    @Override
    public void showMoreButton(boolean visible) {
        if (stateView == null) return;
        stateView.showMoreOperation(visible);
    }

    @Override
    public void showFinishOrderButton(boolean visible) {
        if (officialOrderView == null) return;
        // Shows or hides the claim button; when shown it opens the claim page.
        officialOrderView.setValinApplyButton(visible, v -> onClaimClicked(v));
    }

    @Override
    public void showWxPayTimeoutButton(boolean visible) {
        if (stateView == null) return;
        stateView.showWxCorePay(visible);
    }

    @Override
    public void showCanceledView() {
        if (stateView == null) return;
        // A cancelled order loses its payment area and the notification tip.
        stateView.showOrderPayView(false);
        stateView.dealNotifyTipShow(false);
    }

    @Override
    public void showFrequentQuestions(List<String> questions) {
        if (officialOrderView == null) return;
        // Any question opens the same customer-service chat; the question and position are not
        // used.
        officialOrderView.setQuestions(questions, (question, position) ->
                CustomerServiceHelper.openChatWithChannel(activity, "app_detailPage"));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh reloads the order through the presenter.
        presenter.loadOrderInfo();
    }
}
