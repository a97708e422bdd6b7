/*
 * Shows a single dispatch order on a detail screen and lets the user act on it. The fragment reads
 * its arguments and builds a FreshOrderPresenter, which registers itself back through setPresenter
 * and then calls the show/remove/update methods here. Those methods lazily inflate header and
 * footer cards into the adapter, cache them in fields, and update them in place on later calls.
 * clearViews drops the cached cards so the next show call builds fresh ones. User taps, EventBus
 * events, refresh and visibility changes are all routed back to the presenter or to loadData.
 */
package com.Dornemex.Express.module.jalviBex.view;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.event.ScoreSuccessEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.ads.AdsInterface;
import com.Dornemex.Express.module.ads.impl.FWImageAds;
import com.Dornemex.Express.module.ads.impl.OrderDetailBanner;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dispatchorder.view.OrderMenuBar;
import com.Dornemex.Express.module.dispatchorder.view.MarketTrackingHolder;
import com.Dornemex.Express.module.dispatchorder.view.CourierGetView;
import com.Dornemex.Express.module.dispatchorder.view.CancelView;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.dispatchorder.view.PrepayStateView;
import com.Dornemex.Express.module.jalviBex.presenter.FreshOrderPresenter;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.order.common.ExpNumberView;
import com.Dornemex.Express.module.shareorder.ShareOrderDialog;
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
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.dispatchorder.contract.DispatchOrderContract;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passive view for the dispatch order screen: each card field starts null, is created on the first
 * matching show call and is reused afterwards, while every decision about what to show comes from
 * the presenter.
 */
public class FreshOrderFragment extends BaseRefreshLazyFragment implements DispatchOrderContract.FreshView {

    /**
     * Stub inflated at most once into warningView by showWarning or showClickableWarning.
     */
    private ViewStub warningViewStub;
    private TextView bottomWarningView;

    private RelativeLayout rootLayout;

    /**
     * Lazily created order-state cards; clearViews nulls most of them so the presenter can rebuild
     * the list from scratch.
     */
    private PrepayStateView prePayView;
    private View countDownView;
    private TextView countDownText;
    private View specialTipsView;
    private TextView specialTipsText;
    private View warningView;
    private View prepayFooterView;
    private View expNumberView;
    private View prepayDetailView;

    /**
     * Order key read from the fragment arguments in setupViews and handed to the presenter
     * constructor.
     */
    private String sign;
    /**
     * Parsed from the "expid" string argument that newInstance stores.
     */
    private long expId;

    private TextView expNumberText;
    private OrderMenuBar orderMenuBar;

    /**
     * Assigned only through setPresenter, which the FreshOrderPresenter constructor triggers; it
     * stays null until setupViews has run.
     */
    DispatchOrderContract.FreshPresenter presenter;

    private OrderDetailView prepayDetailHolder;
    private MarketTrackingHolder orderDetailHolder;

    /**
     * Set only in showOrderAddress, so expandOrderInfo depends on that method having inflated the
     * order detail footer first.
     */
    private ViewStub orderInfoViewStub;
    private OrderDetailView orderInfoHolder;

    private CancelView designateCourierView;
    private CancelView cancelView;
    private FragmentSettingItem commentItem;

    private CourierGetView courierGetView;

    private View commentView;
    private PayFinalView payFinalView;
    private ExpNumberView expNumberOperationView;

    /**
     * Its tag holds the expand/hide state string that is passed to
     * presenter.expandOrHideOrderDetail on every tap.
     */
    private TextView detailToggleText;

    private AdsInterface adsView;

    private AdsInterface nativeAdView;
    private TextView shareOrderView;
    /**
     * Non-null once the notification prompt bar has been added to rootLayout; the warning
     * placement code checks it to stack the warning bar beneath it.
     */
    private View openNotificationView;
    /**
     * Taken from the arguments and passed to the presenter; the fragment itself never reads it
     * again.
     */
    private boolean isFromSubmitOrder;

    @Override
    public int getLayoutId() {
        return R.layout.framgent_dispach_order;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    public void showDesignateCourier(String expNumber, String content1, SpannableStringBuilder content2) {
        if (designateCourierView == null) {
            View view = inflateLayout(R.layout.dispatch_order_designate_courier);
            designateCourierView = new CancelView(view);
            adapter.addHeaderView(view,0);
        }
        designateCourierView.setTitle(expNumber).setSubtitle(content1).setContent(content2);
    }

    @Override
    public void showCourierStatusDetail(String expNumber, SpannableStringBuilder content1, SpannableStringBuilder content2) {
        if (courierGetView != null){
            courierGetView.setOrderState(expNumber).showThirdLine(content1,content2);
        }
    }

    @Override
    public void showCourierStatus(String expNumber, SpannableStringBuilder content1) {
        if (courierGetView != null){
            courierGetView.setOrderState(expNumber).showSecondLine(content1);
        }
    }

    @Override
    public void setCourierInfo(SpannableStringBuilder content) {
        if (courierGetView != null){
            courierGetView.setCourierTips(content);
        }
    }

    @Override
    public void showComment(SpannableString content, SpannableString content1, boolean canComment) {
        if (commentView == null){
            View view = inflateLayout(R.layout.dispatch_order_comment);
            commentItem = view.findViewById(R.id.fst_comment);
            commentView = view;
            commentItem.setOnClickListener(view1 -> {
                // The tag holds a Boolean; String.valueOf turns it into "true" or "false" for
                // parseBoolean, and a missing tag becomes "null", which parses as false.
                boolean canComment1 = Boolean.parseBoolean(String.valueOf(commentItem.getTag()));
                if ("不满意".equals(commentItem.getRightText())) {
                    presenter.showCommentDetail();
                } else if (canComment1) {
                    presenter.evalCourier();
                }
            });
            adapter.addFooterView(commentView,0);
        }
        commentItem.setLeftText(content);
        commentItem.setRightText(content1);
        // Stored on the view so the click handler above sees the latest value, not the value from
        // the first call.
        commentItem.setTag(canComment);
        // The arrow shows only when a tap will do something, matching the two branches of the
        // click handler.
        if (canComment || ("不满意".equals(commentItem.getRightText()))) {
            commentItem.showRightIcon(R.drawable.right_next_arrow_normal);
        } else {
            commentItem.hideRightIcon();
        }
    }

    @Override
    public void updateDesignateCourier(SpannableStringBuilder content) {
        if (designateCourierView != null){
            designateCourierView.setContent(content);
        }
    }

    @Override
    public void showExpNumber(String expNumber, String expNumberDetail) {
        if (expNumberView == null) {
            View view = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberView = view;
            expNumberOperationView = new ExpNumberView(view);
            adapter.addHeaderView(expNumberView, 0);
            expNumberOperationView.setQueryClick(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.go2QueryExp();
                }
            });
        }
        expNumberOperationView.setExpNumber(expNumber,expNumberDetail);
    }

    @Override
    public void showExpNumberText(SpannableStringBuilder expNumber) {
        if (expNumberView == null) {
            View view = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberView = view;
            expNumberText = view.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberView, 0);
        }
        expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberText.setTextSize(14);
        expNumberText.setGravity(Gravity.LEFT);
        expNumberText.setText(expNumber);
    }

    @Override
    public void showQrCode(String expNumber, Bitmap qrImg) {
    }

    @Override
    public void showCancelInfo(String content1, String content2, SpannableStringBuilder num) {
        if (cancelView == null){
            View view = inflateLayout(R.layout.dispatch_cancel_view);
            cancelView = new CancelView(view);
            adapter.addHeaderView(view,0);
        }

        cancelView.setTitle(content1).setSubtitle(content2).setContent(num);

    }

    @Override
    public void showShareButton(String text, int drawableLeftResId) {
        shareOrderView.setVisibility(View.VISIBLE);
        shareOrderView.setText(text);

        if ("分享单号".equalsIgnoreCase(text)) {
            shareOrderView.setPadding(DensityUtils.dp2px(30),0,DensityUtils.dp2px(10),0);
        } else {
            shareOrderView.setPadding(DensityUtils.dp2px(20),0,DensityUtils.dp2px(10),0);
        }
        shareOrderView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeftResId,0,0,0);
    }

    @Override
    public void showSpecialTips(SpannableString content) {

        if (specialTipsView == null) {
            specialTipsView = LayoutInflater.from(activity).inflate(R.layout.item_label_tips_office, (ViewGroup) recyclerView.getParent(), false);
            specialTipsText = specialTipsView.findViewById(R.id.tv_special_tips);
            // LinkClickMovement lets ClickableSpans in the tip text receive taps.
            specialTipsText.setMovementMethod(LinkClickMovement.getInstance());
            specialTipsView.findViewById(R.id.iv_special_close).setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    removeSpecialTips();
                }
            });
        }

        specialTipsText.setText(content);
        adapter.addHeaderView(specialTipsView, 0);
    }

    @Override
    public void setToggleTag(String text) {
        if (detailToggleText != null) {
            detailToggleText.setTag(text);
        }
    }

    @Override
    public void expandOrderInfo(OrderInfoBean orderInfoBean) {
        if (orderInfoHolder == null){
            ViewStub viewStub = orderInfoViewStub;
            View view = viewStub.inflate();
            orderInfoHolder = new OrderDetailView(view);
        }

        OrderDetailView holder = orderInfoHolder;
        // The optional rows below are switched off when their value is empty, so rows from an
        // earlier order do not stay visible.
        holder.show();
        SpannableStringBuilder spannableStringBuilder;

        // The region string has every '#' removed and is prefixed to the street address; for
        // example "A#B#" and "Street 1" give "AB" + "Street 1" = "ABStreet 1".
        String sendAddrDetail = StringUtils.nullToEmpty(orderInfoBean.getSendxzq()).replaceAll("#","") + orderInfoBean.getSendaddr();
        String recAddrDetail = StringUtils.nullToEmpty(orderInfoBean.getRecxzq()).replaceAll("#","") + orderInfoBean.getRecaddr();

        // Payment state controls both the paid-amount row and the fee-detail link below.
        boolean isPayed = orderInfoBean.isPayed();

        holder.setPayedMoneyVisible(isPayed);

        if (StringUtils.isNotEmpty(orderInfoBean.getServicetype())){
            holder.setServiceTypeVisible(true);
            holder.setServiceType(orderInfoBean.getServicetype());
        } else {
            holder.setServiceTypeVisible(false);
        }

        if (StringUtils.isNotEmpty(orderInfoBean.getDoorTime())) {
            holder.setGotTimeVisible(true);
            holder.setGotTime(orderInfoBean.getDoorTime());
        } else {
            holder.setGotTimeVisible(false);
        }

        if (StringUtils.isNotEmpty(orderInfoBean.getValueAddedServiceDesc())) {
            holder.setAddServiceValue(orderInfoBean.getValueAddedServiceDesc()).setAddServiceVisible(true);
        } else {
            holder.setAddServiceVisible(false);
        }

        holder.
                setSendPeopleInfo(orderInfoBean.getSendName(),orderInfoBean.getSendmobile(),sendAddrDetail)
                .setReceivePeopleInfo(orderInfoBean.getRecName(),orderInfoBean.getRecmobile(),recAddrDetail)
                .setPayedMoney(orderInfoBean.getPrice()+"元")
                .setPayType(orderInfoBean.getPayway())
                .setGoodsName(orderInfoBean.getCargo()
                        + (StringUtils.isNotEmpty(orderInfoBean.getCargoDesc())
                        ? "/" + orderInfoBean.getCargoDesc().replaceAll(",", "/").replaceAll("，", "/") : "")
                        + "/" + orderInfoBean.getWeight() + "kg")
                .setRemarkToCourier(orderInfoBean.getComment())
                .setOrderId("" + orderInfoBean.getExpid())
                .bindCopyOrder().setGetFeedDetailVisible(orderInfoBean.isPayed())
                .setGetFeedDetailListener(v -> presenter.showPayDetail())
                .setValinsMoney(orderInfoBean.getValinsPayStr())
                .setApply(orderInfoBean.canApplyValins() && orderInfoBean.getValinspay() > 0, v -> ValisFeeWeb.start(activity, "https://m.courier.example/app/frame/claim.jsp"))
                .setOrderCreateTime(DateUtils.convertDateFormat(orderInfoBean.getCreated(),"yyyy-MM-dd HH:mm:ss","yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(orderInfoBean.getSource())
                .hideGotAddress()
                .setPlaceOrderAddress(orderInfoBean.getGotaddr())
        ;

        // The coupon row is shown only for a positive cost price; zero or negative values clear it
        // by passing null.
        float cpay = orderInfoBean.getCostprice();

        if (cpay > 0) {
            try {
                // The value is divided by 100 before being formatted with two decimals, so 250
                // becomes 2.5 and is shown as "2.50"; only the amount plus "元" is coloured orange
                // inside the sentence.
                final String costStr = NumberUtils.formatDecimal(cpay / 100, 2);
                spannableStringBuilder = SpanUtils.createColoredText(MessageFormat.format("{0}元（以实际支付时抵扣金额为准)", costStr), costStr + "元", AppContext.getColor(R.color.orange_ff7f02));
                holder.setCouponUseTips(spannableStringBuilder);
            } catch (Exception e) {
                e.printStackTrace();
                holder.setCouponUseTips((SpannableStringBuilder) null);
            }
        } else {
            holder.setCouponUseTips((SpannableStringBuilder) null);
        }

        detailToggleText.setText("点击收起订单详情");
        detailToggleText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.arrow_up,0);

    }

    @Override
    public void showPrepayDetail(OrderInfoBean orderInfoBean) {
        if (prepayDetailView == null){
            View view = inflateLayout(R.layout.dispatch_order_prepay_detail);
            prepayDetailView = view;
            prepayDetailHolder = new OrderDetailView(view);
            adapter.addFooterView(prepayDetailView);

            ViewStub viewStub = prepayDetailView.findViewById(R.id.view_stub_order_show_or_hide);
            View showOrHide = viewStub.inflate();
            showOrHide.setOnClickListener(v -> presenter.hidePrepayOrderInfo());

        }
        OrderDetailView holder = prepayDetailHolder;
        holder.show();
        holder.setPayedMoneyVisible(false);
        holder.setPayWayVisible(false);

        String sendAddrDetail = StringUtils.nullToEmpty(orderInfoBean.getSendxzq()).replaceAll("#","");
        String sendAddr = orderInfoBean.getSendaddr();

        String recAddrDetail = StringUtils.nullToEmpty(orderInfoBean.getRecxzq()).replaceAll("#","") + orderInfoBean.getRecaddr();

        holder.setSendPeopleInfo(orderInfoBean.getSendName(),orderInfoBean.getSendmobile(),sendAddrDetail + sendAddr)
                .setReceivePeopleInfo(orderInfoBean.getRecName(),orderInfoBean.getRecmobile(),recAddrDetail)
                .setPayedMoney(orderInfoBean.getPrice()+"元")
                .setPayType(orderInfoBean.getPayway())
                .setValinsMoney(orderInfoBean.getValinspay() > 0 ? MessageFormat.format("{0}元",orderInfoBean.getValinspay() + "") : "不保价")
                .setGoodsName(orderInfoBean.getCargo() + (StringUtils.isNotEmpty(orderInfoBean.getCargoDesc())
                        ? "/" + orderInfoBean.getCargoDesc().replaceAll(",", "/").replaceAll("，", "/") : "")
                        + "/" + orderInfoBean.getWeight() + "kg")
                .setRemarkToCourier(orderInfoBean.getComment())
                .setOrderId("" + orderInfoBean.getExpid())
                .bindCopyOrder().setGetFeedDetailVisible(false)
                .setGetFeedDetailListener(v -> presenter.showPayDetail())
                .setOrderCreateTime(DateUtils.convertDateFormat(orderInfoBean.getCreated(),"yyyy-MM-dd HH:mm:ss","yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(orderInfoBean.getSource())
                .setPlaceOrderAddress(orderInfoBean.getGotaddr());
    }

    @Override
    public void removePrepayDetail() {
        if (prepayDetailView != null){
            adapter.removeFooterView(prepayDetailView);
            prepayDetailView = null;
        }
    }

    @Override
    public void removeExpNumberHeader() {
        if (expNumberView != null){
            adapter.removeHeaderView(expNumberView);
            expNumberView = null;
        }
    }

    @Override
    public void showOperationAdsDialog(NativeAds nativeAds) {
        if (!isAdded()) {
            return;
        }

        OrderDetailOperactionAdsDialog.newInstance(nativeAds)
                .show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    @Override
    public void showPayFinal(SpannableStringBuilder pay) {
        if (payFinalView == null){
            View view = inflateLayout(R.layout.dispatch_order_pay_final);
            payFinalView = new PayFinalView(view);
            adapter.addFooterView(payFinalView.getItemView(),0);
        }

        payFinalView.setPayFinalTitle(pay)
                .setPayFinalDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.checkFeedDetail();
                    }
                })
                .setPayFinalListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.payLeftMoney();
                    }
                });
    }

    @Override
    public void removePrepayFooter() {
        if (prepayFooterView != null){
            adapter.removeFooterView(prepayFooterView);
            prepayFooterView = null;
        }
    }

    @Override
    public void addPrepayFooter() {
        if (prepayFooterView == null) {
            View view = inflateLayout(R.layout.dispatch_order_prepay_footer);
            TextView clickTipsText = view.findViewById(R.id.tv_click_2_show_detail);
            clickTipsText.setText("点击查看订单详情");
            clickTipsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            prepayFooterView = view;
            adapter.addFooterView(prepayFooterView);
            prepayFooterView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.getPrepayOrderInfoDetail();
                }
            });
        }
    }

    @Override
    public void showComplainMenu(boolean needProgress) {
        orderMenuBar.show().showSecondButton().showDivider().setFirstButton(needProgress ? "投诉进度" : "投诉", v -> {
                    presenter.complaint();
                }
        ).setSecondButton("重新下单", v -> {
            presenter.orderAgain(true);
        });
    }

    @Override
    public void showFeeAppealMenu(boolean needProgress) {
        orderMenuBar.show().showSecondButton().showDivider().setFirstButton(needProgress ? "申诉进度" : "费用申诉", v -> {
                    presenter.feedComplaint();
                }
        ).setSecondButton("重新下单", v -> {
            presenter.orderAgain(true);
        });
    }

    @Override
    public void hideShareButton() {
        shareOrderView.setVisibility(View.GONE);
    }


    @Override
    protected void setupViews(final View view) {
        super.setupViews(view);

        LinearLayout orderMenu = view.findViewById(R.id.ll_order_menu);

        if (getArguments() != null){
            sign = getArguments().getString("sign");
            // expId is stored as a string by newInstance, so it is parsed back here.
            expId = NumberUtils.parseLong(getArguments().getString("expid"));
            isFromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
        }

        warningViewStub = view.findViewById(R.id.view_stub_warning);
        rootLayout = view.findViewById(R.id.rl_root);
        bottomWarningView = view.findViewById(R.id.tv_bottom_warning);

        orderMenuBar = new OrderMenuBar(orderMenu);

        // the presenter hands itself to this view through setPresenter()
        new FreshOrderPresenter(this,sign,expId,isFromSubmitOrder,className);

        presenter.getOrderInfo();

        shareOrderView = view.findViewById(R.id.tv_share_order);
        shareOrderView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The statistic key depends on the button's current label: "share" for the "分享单号"
                // label and "notice" for anything else.
                presenter.shareBtnStat("分享单号".equalsIgnoreCase(shareOrderView.getText().toString()) ? "share" : "notice");
                presenter.shareOrder();
            }
        });
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void setPresenter(DispatchOrderContract.Presenter presenter) {
        this.presenter = (DispatchOrderContract.FreshPresenter) presenter;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public void showShareOrderDialog(String no, final String content, int claredNum) {

        final ShareOrderDialog shareOrderDialog = ShareOrderDialog.newInstanceWithColor(no, content, claredNum);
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
    public void showBottomWarning(String content) {
        bottomWarningView.setText(content);
        bottomWarningView.setVisibility(View.VISIBLE);

        if (orderMenuBar.getView().getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = DensityUtils.dp2px(10);
            bottomWarningView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ABOVE, orderMenuBar.getView().getId());
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = DensityUtils.dp2px(2);
            bottomWarningView.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void removeSpecialTips() {
        if (specialTipsView != null ){
            adapter.removeHeaderView(specialTipsView);
        }
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeFooterAd() {
        if (adsView !=null && adsView.getAdsView() != null) {
            adapter.removeFooterView(adsView.getAdsView());
        }
    }

    @Override
    public void removeAllHeaders() {
        adapter.removeAllHeaderView();
    }

    @Override
    public void removeAllFooters() {
        adapter.removeAllFooterView();
    }

    @Override
    public void showError(String msg) {
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
            adapter.notifyDataSetChanged();
        }

        setEmptyImage(R.drawable.bg_no_server_error);
        setClickableSpanTextDefaultColor(msg + "\n请稍后重试", "请稍后重试", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                loadData();
            }
        });

    }

    @Override
    public void showOrderSuccessDialog() {
        final ShareOrderDialog shareOrderDialog = ShareOrderDialog.newInstance("下单成功，等待接单", "");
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
    public void hideWarning() {
        if (warningView != null && warningView.getVisibility() == View.VISIBLE) {
            warningView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCourierCancel() {
        if (courierGetView != null){
            courierGetView.setCancelVisible(true).setContactVisible(false)
                    .setCancelClickListener(v -> presenter.cancelOrder());
        }

    }

    @Override
    public void hideCourierCancel() {
        if (courierGetView != null){
            courierGetView.setCancelVisible(false).setContactVisible(false);
        }
    }

    @Override
    public void addCourierGetView() {
        if (courierGetView == null) {
            View view = inflateLayout(R.layout.dispatch_order_courier_get);
            courierGetView = new CourierGetView(view);
            adapter.addHeaderView(view, 0);
        }
    }

    @Override
    public void showMarketInfo(MarketInfo marketInfo) {

        if (marketInfo == null) {
            return;
        }

        if (courierGetView != null){
            courierGetView.setCourierName(marketInfo.getMktName())
                    .setCourierTips(marketInfo.getNotice())
                    .showCourierLogo(marketInfo.getLogo())
                    .setMobileCall(v -> {
                        presenter.callCourier();
                    });
        }
    }

    @Override
    public void removeFloatAd() {
        if (nativeAdView != null) {
            rootLayout.removeView(nativeAdView.getAdsView());
        }
    }

    @Override
    public void showCashOutHelp() {
        new CashOutLookHelp().show(activity.getSupportFragmentManager(), CashOutLookHelp.class.getSimpleName());
    }

    @Override
    public void setPayFinalStatus(int staus, String content, int colorResId) {
        payFinalView.setPayFinalWithIcon(staus,content,colorResId);
    }

    @Override
    public void setPayFinalAmount(String amount) {
        payFinalView.setPayFinalText(amount);
    }

    @Override
    public void hideMenu() {
        orderMenuBar.hide();
    }

    @Override
    public void showOrderAgainMenu() {
        orderMenuBar.show().hideSecondButton().hideDivider().setFirstButton("再下一单", v -> {
            presenter.orderAgain(false);
        });
    }

    @Override
    public void showReorderMenu() {
        orderMenuBar.show().hideSecondButton().hideDivider().setFirstButton("重新下单", v -> {
            presenter.orderAgain(true);
        });
    }

    @Override
    public void showCancelMenu() {
        orderMenuBar.show().hideSecondButton().hideDivider().setFirstButton("取消订单", v -> {
            presenter.cancelOrder();
        });
    }

    @Override
    public void showWaitingMenu() {
        orderMenuBar.show().showSecondButton().showDivider().setFirstButton("取消订单", new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                presenter.cancelOrder();
            }
        }).setSecondButton("联系快递员", v -> {
            presenter.callCourier();
        });
    }

    @Override
    public void showFinishedMenu() {
        orderMenuBar.show().showSecondButton().showDivider().setFirstButton("电子存根", v -> {
            presenter.go2ElectronicStub();
        }).setSecondButton("再下一单", v -> {
            presenter.orderAgain(false);
        });
    }

    @Override
    public void showCourierContact(boolean contactShow) {
        if (courierGetView != null){
            courierGetView.setCancelVisible(false).setCallVisible(contactShow).setContactVisible(true)
                    .setMobileCall(v -> presenter.callCourier());
        }
    }

    /**
     * Inflates against the list's parent for layout params but does not attach (false), because
     * the adapter adds the view as a header or footer.
     */
    private View inflateLayout(@LayoutRes int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    public int getRightImageRes() {
        return R.drawable.ico_contact_service;
    }

    @Override
    public void clearViews() {
        prePayView = null;
        countDownView = null;
        prepayFooterView = null;
        prepayDetailView= null;
        prepayDetailHolder = null;
        orderDetailHolder = null;
        orderInfoHolder = null;
        designateCourierView = null;
        cancelView = null;
        commentItem = null;
        courierGetView = null;
        commentView = null;
        payFinalView = null;
        expNumberView = null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * Login completion reloads the order on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent loginEvent) {
        this.loadData();
    }

    @Override
    public void showLoginExpiredDialog() {
        super.showLoginExpiredDialog();
    }

    /**
     * No thread mode is given, so EventBus uses its default and delivers on the posting thread.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent payResultEvent) {
        this.presenter.paySuccess();
    }

    @Subscribe
    public void onEventRefresh(EventDispatchOrderRefresh refreshEvent) {
        loadData();
    }

    /**
     * A score result refreshes only while this fragment is visible.
     */
    @Subscribe
    public void onEventScoreSuccess(ScoreSuccessEvent scoreSuccessEvent) {
        if (isVisible()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            this.loadData();
        }
    }

    @Override
    public void hideBottomWarning() {
        bottomWarningView.setVisibility(View.GONE);
    }

    @Override
    public void showOrderAddress(OrderInfoBean orderInfoBean) {
        if (orderDetailHolder == null){
            View view = inflateLayout(R.layout.dispatch_order_detail);
            orderInfoViewStub = view.findViewById(R.id.view_stub_order_info);
            orderDetailHolder = new MarketTrackingHolder(view.findViewById(R.id.common_order_address));
            adapter.addFooterView(view);

            detailToggleText = view.findViewById(R.id.tv_click_2_show_detail);
            detailToggleText.setTag("hide");
            detailToggleText.setOnClickListener(v -> {
                presenter.expandOrHideOrderDetail(detailToggleText.getTag() + "");
            });
        }


        SpannableStringBuilder spannableStringBuilder;
        String status = orderInfoBean.getPayStatusText();

        if (orderInfoBean.getBackamount() > 0) {
            // Only the number is coloured; for example a backamount of 5 gives "已退款5元", with "5"
            // in orange.
            spannableStringBuilder = SpanUtils.createColoredText("已退款" + orderInfoBean.getBackamount() + "元", orderInfoBean.getBackamount() + "", AppContext.getColor(R.color.orange_ff7f02));
        } else if (orderInfoBean.isPayed() && orderInfoBean.getPrice() > 0) {
            spannableStringBuilder = SpanUtils.createColoredText("已支付" + orderInfoBean.getPrice() + "元", orderInfoBean.getPrice() + "", AppContext.getColor(R.color.orange_ff7f02));
        } else {
            spannableStringBuilder = StringUtils.isNotEmpty(status) ? new SpannableStringBuilder(status) : null;
        }

        MarketTrackingHolder holder = orderDetailHolder.setSentCity(orderInfoBean.getSendcity())
                .setAddresser(orderInfoBean.getSendName())
                .setRecCity(orderInfoBean.getReccity())
                .setReceiver(orderInfoBean.getRecName());

        holder.setTrackingText(spannableStringBuilder, AppContext.getColor(R.color.grey_878787));

        // Uses the same paid-and-priced test as the tracking text, so a paid order with price 0
        // shows price/time info instead of the detail link.
        if (orderInfoBean.isPayed() && orderInfoBean.getPrice() > 0) {
            orderDetailHolder.setOrderStateOnly("查看明细")
                    .setOrderStateClickListener(v -> presenter.showPayDetail());
        } else {
            orderDetailHolder.setOrderStateText(orderInfoBean.getPriceTimeInfo(), AppContext.getColor(R.color.grey_878787));
        }

    }

    @Override
    public void showFooterAd(NativeAds nativeAds) {
        if (adsView == null) {
            adsView = new OrderDetailBanner(activity, ((ViewGroup) recyclerView.getParent()), nativeAds);
            adsView.createAdsView();
        }
        adsView.showAds();
        adapter.addFooterView(adsView.getAdsView(), 0);
    }

    @Override
    public void showFloatAd(NativeAds nativeAds) {
        if (nativeAdView == null) {
            nativeAdView = new FWImageAds(activity, rootLayout, DensityUtils.dp2px(100), DensityUtils.dp2px(100), GolbalCache.mFWImgNativeAd);
            nativeAdView.createAdsView();
        }
        nativeAdView.showAds();

        rootLayout.addView(nativeAdView.getAdsView());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.getOrderInfo();
    }

    @Override
    public void showPrepayCountDown(String timeStr) {
        if (countDownView == null) {
            View view = inflateLayout(R.layout.dispatch_order_pre_pay_count_down);
            countDownView = view;
            countDownText = view.findViewById(R.id.tv_prepay_left_time);
            adapter.addHeaderView(countDownView, 0);
        }
        countDownView.setVisibility(View.VISIBLE);
        countDownText.setText(timeStr);
    }

    @Override
    public void showPrepay(final SpannableStringBuilder left, String center, String right) {

        if (prePayView == null) {
            prePayView = new PrepayStateView(inflateLayout(R.layout.dispatch_order_pre_pay));
            adapter.addHeaderView(prePayView.getView());
        }

        prePayView.setPrepayState(left);
        prePayView.setPrepayTips(center);
        prePayView.setFeedDetailTips(right);

        prePayView.setOnPrepayClick(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.prepay();
            }
        });

    }

    @Override
    public void collapseOrderInfo() {
        if (orderInfoHolder != null) {
            orderInfoHolder.hide();
        }

        detailToggleText.setText("点击展开订单详情");
        detailToggleText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.arrow_down,0);
    }

    @Override
    public void goBack() {
        super.goBack();
        if(!(activity instanceof MainActivity)){
            if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0){
                activity.finish();
            }
        }
    }

    @Override
    public void showWarning(String msg) {
        if (warningView == null) {
            warningView = warningViewStub.inflate();
        }
        TextView textView = warningView.findViewById(R.id.tv_content);
        textView.setText(msg);
        warningView.setVisibility(View.VISIBLE);
        if (openNotificationView != null) {
            warningView.setId(R.id.tag_second);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) warningView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, openNotificationView.getId());
            warningView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            params.addRule(RelativeLayout.BELOW, R.id.tag_second);
            refreshLayout.setLayoutParams(params);
        }
    }

    @Override
    public void showClickableWarning(SpannableString content) {
        if (warningView == null) {
            warningView = warningViewStub.inflate();
        }
        TextView textView = warningView.findViewById(R.id.tv_content);
        textView.setText(content);
        textView.setHighlightColor(AppContext.getColor(R.color.transparent));
        textView.setMovementMethod(LinkClickMovement.getInstance());
        warningView.setVisibility(View.VISIBLE);
        if (openNotificationView != null) {
            warningView.setId(R.id.tag_second);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) warningView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, openNotificationView.getId());
            warningView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            params.addRule(RelativeLayout.BELOW, R.id.tag_second);
            refreshLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NotificationUtil.isNotificationEnabled() && DataCacheManager.getInstance().shouldShowNotificationTip()) {
            showOpenNotificationBar();
        } else {
            hideOpenNotificationBar();
        }

    }

    /**
     * On first use, creates a 48dp bar at the top of the root with id tag_first and restacks the
     * warning and the refresh layout below it. Both buttons persist the dismissal through
     * closeNotificationTip before hiding the bar. The settings button also opens the system
     * notification settings for this package.
     */
    private void showOpenNotificationBar() {
        if (openNotificationView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            openNotificationView = inflater.inflate(R.layout.layout_open_system_notification, rootLayout, false);
            openNotificationView.setId(R.id.tag_first);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(48));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.rl_root);
            openNotificationView.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // An existing warning is moved to sit directly under the bar, and the list goes under
            // the warning; without a warning, the list goes directly under the bar.
            if (warningView != null) {
                warningView.setId(R.id.tag_second);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.tag_first);
                warningView.setLayoutParams(layoutParams);
                params2.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                params2.addRule(RelativeLayout.BELOW, R.id.tag_second);
            } else {
                params2.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                params2.addRule(RelativeLayout.BELOW, R.id.tag_first);
            }
            refreshLayout.setLayoutParams(params2);
            rootLayout.addView(openNotificationView);
        }
        openNotificationView.setVisibility(View.VISIBLE);
        openNotificationView.findViewById(R.id.tv_go2_open_system_notification).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                NotificationUtil.openNotificationSettings(activity, AppUtils.getPackageName(activity));
                DataCacheManager.getInstance().closeNotificationTip();
                hideOpenNotificationBar();
            }
        });

        openNotificationView.findViewById(R.id.iv_close_push_notify).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DataCacheManager.getInstance().closeNotificationTip();
                hideOpenNotificationBar();
            }
        });
    }

    private void hideOpenNotificationBar() {
        if (openNotificationView != null) {
            openNotificationView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores expId as a string, which setupViews converts back with parseLong.
     */
    public static FreshOrderFragment newInstance(String sign, long expId, boolean isFromSubmitOrder) {
        final Bundle args = new Bundle();
        args.putString("sign", sign);
        args.putString("expid", String.valueOf(expId));
        args.putBoolean("isFromSubmitOrder", isFromSubmitOrder);
        final FreshOrderFragment fragment = new FreshOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showPopupMenu(List<PopupItem> items) {
        final PopupMenu popMenu = new PopupMenuImpl(activity);
        for (PopupItem item : items){
            popMenu.addItem(item);
        }

        popMenu.setOnItemClickListener(new PopupMenu.OnPopupItemClickListener() {
            @Override
            public void onItemClick(PopupItem item, int position) {
                switch (item.text.toString()){
                    case "帮助中心":
                        presenter.helperCenter();
                        break;
                    case "取消订单":
                        presenter.cancelOrder();
                        break;
                    case "投诉":
                    case "投诉进度":
                        presenter.complaint();
                        break;
                    case "申诉进度":
                    case "费用投诉":
                        presenter.feedComplaint();
                        break;
                    default:
                        break;
                }
            }
        });
        popMenu.show(getTitleBar().getIvRight());
    }

    @Override
    public void openHelpCenter() {
        presenter.helperCenter();
    }

}
