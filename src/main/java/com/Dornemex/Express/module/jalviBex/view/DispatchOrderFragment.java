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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.event.ScoreSuccessEvent;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.ads.AdViewCallback;
import com.Dornemex.Express.module.ads.provider.NativeImageAd;
import com.Dornemex.Express.module.ads.provider.SendExpressBannerAd;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dispatchorder.view.DesignateCourierHolder;
import com.Dornemex.Express.module.dispatchorder.view.DispatchOrderHolder;
import com.Dornemex.Express.module.dispatchorder.view.MarketTrackingHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderButtonsHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.dispatchorder.view.PrepayView;
import com.Dornemex.Express.module.jalviBex.contract.FreshOrderDetailContract;
import com.Dornemex.Express.module.order.common.ExpNumberView;
import com.Dornemex.Express.module.jalviBex.order.OrderDetailPresenter;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.shareorder.ShareOrderDialog;
import com.Dornemex.Express.module.wallet.CashOutHelpDialog;
import com.Dornemex.Express.module.web.ValisFeeWeb;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.number.NumberUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.d.span.DebouncedLinkMovementMethod;
import com.eltara.d.span.HighlightUtils;
import com.eltara.text.StringUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.popup.ActionPopup;
import com.eltara.widgets.popup.ItemPopupWindow;
import com.eltara.widgets.popup.PopupItem;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 派单订单详情页面
 */
public class DispatchOrderFragment extends SmartRefreshListFragment implements FreshOrderDetailContract.View {
    FreshOrderDetailContract.Presenter presenter;

    private View orderDetailLayout;//预支付订单详情
    private View countDownView;//预支付倒计时
    private View prepayFooterView;//预支付底部布局：点击查看订单详情
    private View commentLayout;//点评

    private String orderSign;
    private long expId;

    private boolean fromSubmitOrder;//是否从提交订单页面进入
    private FragmentSettingItem commentItem;
    private RelativeLayout rootLayout;
    private TextView shareOrderText;
    private AdViewCallback headerAdView;

    //订单号
    private ExpNumberView expNumberPanel;

    private View expNumberLayout;

    private OrderButtonsHolder orderMenuView;

    /**
     * 警告提示
     */
    private ViewStub warningStub;
    private View warningView;
    private TextView bottomWarningText;

    //预支付
    private PrepayView prePayView;

    private OrderDetailView orderDetailView;

    //地址信息
    private MarketTrackingHolder orderAddressView;

    //指定快递员
    private DesignateCourierHolder designateCourierView;

    private DesignateCourierHolder cancelCourierView;
    //快递员取件
    private DispatchOrderHolder courierGetView;

    private TextView countDownText;

    private TextView detailToggleText;
    private ViewStub orderInfoStub;
    private OrderDetailView orderInfoView;

    private PayFinalView payFinalView;

    //专属提示
    private TextView specialTipsText;
    private View specialTipsLayout;

    private View notificationView;

    public static DispatchOrderFragment newInstance(String orderId
            , long expId
            , boolean isFromSubmitOrder) {
        Bundle arguments = new Bundle();
        arguments.putString("sign", orderId);
        arguments.putString("expid", String.valueOf(expId));
        arguments.putBoolean("isFromSubmitOrder", isFromSubmitOrder);
        DispatchOrderFragment fragment = new DispatchOrderFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!NotificationUtil.isNotificationEnabled()
                && AppDataCache.getInstance().isSystemNotificationDue()) {
            showNotificationBanner();
        } else {
            hideNotificationBanner();
        }
    }


    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        presenter.showPaySuccess();
    }

    @Subscribe
    public void onEventScoreSuccess(ScoreSuccessEvent event) {
        if (isVisible()) {
            loadData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextBean event) {
        loadData();
    }

    @Subscribe
    public void onEventRefresh(EventDispatchOrderRefresh event) {
        loadData();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void closePage() {
        super.closePage();
        if (activity instanceof MainActivity) {
            //Acitvity为主页，不需要关闭页面
            return;
        }
        //Activity返回栈里是否有多个fragment
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            //back stack有fragment，需要返回上一个页面
            return;
        } else {
            activity.finish();
        }
    }

    @Override
    public void onRightTextClick() {
        presenter.contactService();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framgent_dispach_order;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getRightIconRes() {
        return R.drawable.ico_contact_service;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        LinearLayout ll_order_menu = view.findViewById(R.id.ll_order_menu);

        if (getArguments() != null) {
            orderSign = getArguments().getString("sign");
            expId = NumberUtils.parseLongSafe(getArguments().getString("expid"));
            fromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
        }
        warningStub = view.findViewById(R.id.view_stub_warning);

        rootLayout = view.findViewById(R.id.rl_root);
        bottomWarningText = view.findViewById(R.id.tv_bottom_warning);

        orderMenuView = new OrderButtonsHolder(ll_order_menu);

        new OrderDetailPresenter(this, orderSign, expId, fromSubmitOrder, requestTag);
        presenter.loadOrderDetail();

        shareOrderText = view.findViewById(R.id.tv_share_order);
        shareOrderText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.trackShareClick("".equalsIgnoreCase(shareOrderText.getText().toString()) ? "share" : "notice");
                presenter.shareOrder();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        presenter.loadOrderDetail();
    }

    @Override
    public void refreshOrderList() {
        //刷新列表中的条目
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideOrderMenu() {
        orderMenuView.hideContainer();
    }

    public void showPrePay(SpannableStringBuilder builder,
                           String prepayTips, String detail) {
        //预支付布局
        if (prePayView == null) {
            prePayView = new PrepayView(inflateLayout(R.layout.dispatch_order_pre_pay));
            adapter.addHeaderView(prePayView.getRootView());
        }
        //预支付
        prePayView.setPrepayState(builder);
        prePayView.setPrepayTips(prepayTips);
        prePayView.setPrepayDetail(detail);
        prePayView.setPrepayNowListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.goPay();
            }
        });
    }

    private View inflateLayout(int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
    }

    public void showCountDown(String time) {
        if (countDownView == null) {
            countDownView = inflateLayout(R.layout.dispatch_order_pre_pay_count_down);
            countDownText = countDownView.findViewById(R.id.tv_prepay_left_time);
            adapter.addHeaderView(countDownView, 0);
        }

        countDownView.setVisibility(View.VISIBLE);
        countDownText.setText(time);
    }

    @Override
    public void showPrepayFooter() {
        //预支付底部布局：点击查看订单详情
        if (prepayFooterView == null) {
            prepayFooterView = inflateLayout(R.layout.dispatch_order_prepay_footer);
            TextView detailText = prepayFooterView.findViewById(R.id.tv_click_2_show_detail);
            detailText.setText("点击查看订单详情");
            detailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            adapter.addFooterView(prepayFooterView);
            prepayFooterView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showHurryItem();
                }
            });
        }
    }

    @Override
    public void hidePrepayFooter() {
        if (prepayFooterView != null) {
            adapter.removeFooterView(prepayFooterView);
            prepayFooterView = null;
        }
    }

    @Override
    public void showOrderDetail(OrderInfoBean bean) {
        if (orderDetailLayout == null) {
            orderDetailLayout = inflateLayout(R.layout.dispatch_order_prepay_detail);
            orderDetailView = new OrderDetailView(orderDetailLayout);
            adapter.addFooterView(orderDetailLayout);
            ViewStub orderNo = orderDetailLayout.findViewById(R.id.view_stub_order_show_or_hide);
            View view = orderNo.inflate();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.hideHurryItem();
                }
            });
        }
        orderDetailView.show();
        orderDetailView.setPayedMoneyVisible(false);
        orderDetailView.setPayWayVisible(false);
        String sendXZQ = StringUtils.nullToEmpty(bean.getSendxzq()).replaceAll("#", "");
        String sendDetailAddr = bean.getSendaddr();
        String fullSenderAddr = sendXZQ + sendDetailAddr;

        String sendRXZ = StringUtils.nullToEmpty(bean.getRecxzq()).replaceAll("#", "");
        String recDetailAddr = bean.getRecaddr();
        String fullRecAddr = sendRXZ + recDetailAddr;

        orderDetailView.setSendPeopleInfo(bean.getSendName(), bean.getSendmobile(), fullSenderAddr)
                .setReceivePeopleInfo(bean.getRecName(), bean.getRecmobile(), fullRecAddr)
                .setPayedMoney(bean.getPrice() + "")
                .setPayType(bean.getPayway())
                .setValinsMoney(bean.getValinspay() > 0 ?
                        MessageFormat.format("", bean.getValinspay() + "")
                        : "")
                .setGoodsName(bean.getCargo() +
                        (StringUtils.isNotEmpty(bean.getCargoDesc()) ?
                                "/" + bean.getCargoDesc()
                                        .replaceAll(",", "/")
                                        .replaceAll("", "/")
                                : "") +
                        "/" + bean.getWeight() + "")
                .setRemarkToCourier(bean.getComment())
                .setOrderId("" + bean.getExpid())
                .bindCopyOrder()
                .setGetFeedDetailVisible(false)
                .setGetFeedDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openPriceDetail();
                    }
                })
                .setOrderCreateTime(DateTimeUtils.convertDateFormat(bean.getCreated(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(bean.getSource())
                .setPlaceOrderAddress(bean.getGotaddr());

    }

    @Override
    public void hideOrderDetail() {
        if (orderDetailLayout != null) {
            adapter.removeFooterView(orderDetailLayout);
            orderDetailLayout = null;
        }
    }

    @Override
    public void showOrderAddress(OrderInfoBean bean) {
        if (orderAddressView == null) {
            View addressView = inflateLayout(R.layout.dispatch_order_detail);
            orderInfoStub = addressView.findViewById(R.id.view_stub_order_info);
            orderAddressView = new MarketTrackingHolder(addressView.findViewById(R.id.common_order_address));
            adapter.addFooterView(addressView);

            //点击查看详情布局
            detailToggleText = addressView.findViewById(R.id.tv_click_2_show_detail);
            detailToggleText.setTag("hide");
            detailToggleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.toggleMoreInfo(String.valueOf(detailToggleText.getTag()));
                }
            });
        }
        SpannableStringBuilder state = null;
        String payStatusText = bean.getPayStatusText();
        if (bean.getBackamount() > 0) {
            state = HighlightUtils.highlightText("" + bean.getBackamount() + "",
                    bean.getBackamount() + "",
                    AppContext.getColor(R.color.orange_ff7f02));
        } else if (bean.isPayed() && bean.getPrice() > 0) {
            state = HighlightUtils.highlightText("" + bean.getPrice() + "",
                    bean.getPrice() + "",
                    AppContext.getColor(R.color.orange_ff7f02));
        } else {
            if (StringUtils.isNotEmpty(payStatusText)) {
                state = new SpannableStringBuilder(payStatusText);
            }
        }

        orderAddressView
                .setSentCity(bean.getSendcity())
                .setAddresser(bean.getSendName())
                .setRecCity(bean.getReccity())
                .setReceiver(bean.getRecName())
                .setTrackingText(state, AppContext.getColor(R.color.grey_878787));

        if (bean.isPayed() && bean.getPrice() > 0) {
            orderAddressView.setOrderStateOnly("")
                    .setOrderStateClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.openPriceDetail();
                        }
                    });
        } else {
            orderAddressView.setOrderStateText(bean.getPriceTimeInfo(), AppContext.getColor(R.color.grey_878787));
        }
    }

    public void clearHeaders() {
        adapter.removeAllHeaderView();
    }

    public void clearFooters() {
        adapter.removeAllFooterView();
    }

    public void resetViews() {
        //清空所有的viewholder
        prePayView = null;
        countDownView = null;
        prepayFooterView = null;
        orderDetailLayout = null;
        orderDetailView = null;
        orderAddressView = null;
        orderInfoView = null;
        designateCourierView = null;
        cancelCourierView = null;
        commentItem = null;
        courierGetView = null;
        commentLayout = null;
        payFinalView = null;
        expNumberLayout = null;
    }

    @Override
    public void showOrderInfo(OrderInfoBean bean) {
        if (orderInfoView == null) {
            orderInfoView = new OrderDetailView(orderInfoStub.inflate());
        }
        orderInfoView.show();
        String sentProvice = StringUtils.nullToEmpty(bean.getSendxzq()).replaceAll("#", "");
        String sendAddress = bean.getSendaddr();
        String fullSentAddress = sentProvice + sendAddress;
        String recipientProvince = StringUtils.nullToEmpty(bean.getRecxzq()).replaceAll("#", "");
        String recAddress = bean.getRecaddr();
        String fullRecAddress = recipientProvince + recAddress;
        boolean isPayed = bean.isPayed();

        orderInfoView.setPayedMoneyVisible(isPayed);

        if (StringUtils.isNotEmpty(bean.getServicetype())) {
            orderInfoView.setServiceTypeVisible(true);
            orderInfoView.setServiceType(bean.getServicetype());
        } else {
            orderInfoView.setServiceTypeVisible(false);
        }

        if (StringUtils.isNotEmpty(bean.getDoorTime())) {
            orderInfoView.setGotTimeVisible(true);
            orderInfoView.setGotTime(bean.getDoorTime());
        } else {
            orderInfoView.setGotTimeVisible(false);
        }

        if (StringUtils.isNotEmpty(bean.getValueAddedServiceDesc())) {
            orderInfoView.setAddServiceValue(bean.getValueAddedServiceDesc()).setAddServiceVisible(true);
        } else {
            orderInfoView.setAddServiceVisible(false);
        }

        orderInfoView.setSendPeopleInfo(bean.getSendName(), bean.getSendmobile(), fullSentAddress)
                .setReceivePeopleInfo(bean.getRecName(), bean.getRecmobile(), fullRecAddress)
                .setPayedMoney(bean.getPrice() + "")
                .setPayType(bean.getPayway())
                .setGoodsName(bean.getCargo()
                        + (StringUtils.isNotEmpty(bean.getCargoDesc()) ? "/" + bean.getCargoDesc()
                        .replaceAll(",", "/")
                        .replaceAll("", "/")
                        : "")
                        + "/" + bean.getWeight() + "")
                .setRemarkToCourier(bean.getComment())
                .setOrderId("" + bean.getExpid())
                .bindCopyOrder()
                .setGetFeedDetailVisible(bean.isPayed())
                .setGetFeedDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openPriceDetail();
                    }
                })
                .setValinsMoney(bean.geValinsPayStr())
                .setApply(bean.canApplyValins() && bean.getValinspay() > 0,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ValisFeeWeb.open(activity, "https://m.courier.example/app/frame/claim.jsp");
                            }
                        })
                .showValins()
                .setOrderCreateTime(DateTimeUtils.convertDateFormat(bean.getCreated(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(bean.getSource())
                .hideGotAddress()
                .setPlaceOrderAddress(bean.getGotaddr());
        if (!"1".equalsIgnoreCase(bean.getPaytype())
                && bean.getCostprice() > 0) {
            try {
                String costPrice = NumberUtils.formatWithScale(bean.getCostprice() / 100f, 2);
                orderInfoView.setCouponUseTips(HighlightUtils.highlightText(
                        MessageFormat.format("{0}元（以实际支付时抵扣金额为准)", costPrice),
                        costPrice + "", AppContext.getColor(R.color.orange_ff7f02)));
            } catch (Exception e) {
                e.printStackTrace();
                orderInfoView.setCouponUseTips((SpannableStringBuilder) null);
            }
        } else {
            orderInfoView.setCouponUseTips((SpannableStringBuilder) null);
        }

        detailToggleText.setText("点击收起订单详情");
        detailToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
    }

    @Override
    public void hideOrderInfo() {
        if (orderInfoView != null) {
            orderInfoView.hide();
        }
        detailToggleText.setText("点击展开订单详情");
        detailToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }

    @Override
    public void hideShareOrder() {
        shareOrderText.setVisibility(View.GONE);
    }

    @Override
    public void setDetailTag(String detail) {
        if (detailToggleText != null) {
            detailToggleText.setTag(detail);
        }
    }

    public void showDesignateCourier(String title, String remark, SpannableStringBuilder stringBuilder) {
        if (designateCourierView == null) {
            View view = inflateLayout(R.layout.dispatch_order_designate_courier);
            designateCourierView = new DesignateCourierHolder(view);
            adapter.addHeaderView(view, 0);
        }
        designateCourierView.setCourierText(title)
                .setTipsText(remark)
                .setAlreadyWaitText(stringBuilder);
    }

    public void showCancelCourier(String title, String remark, SpannableStringBuilder stringBuilder) {
        if (cancelCourierView == null) {
            View view = inflateLayout(R.layout.dispatch_cancel_view);
            cancelCourierView = new DesignateCourierHolder(view);
            adapter.addHeaderView(view, 0);
        }
        cancelCourierView.setCourierText(title)
                .setTipsText(remark)
                .setAlreadyWaitText(stringBuilder);
    }

    public void updateDesignateInfo(SpannableStringBuilder stringBuilder) {
        if (designateCourierView != null) {
            designateCourierView.setAlreadyWaitText(stringBuilder);
        }
    }

    @Override
    public void showCourierGet() {
        if (courierGetView == null) {
            View view = inflateLayout(R.layout.dispatch_order_courier_get);
            courierGetView = new DispatchOrderHolder(view);
            adapter.addHeaderView(view, 0);
        }

    }

    @Override
    public void updateCourierGet(String title, SpannableStringBuilder stringBuilder) {
        if (courierGetView != null) {
            courierGetView.setStateText(title).setThirdLineText(stringBuilder);
        }
    }

    @Override
    public void updateCourierGetDetail(String title, SpannableStringBuilder tip, SpannableStringBuilder thirdLine) {
        if (courierGetView != null) {
            courierGetView.setStateText(title).setTipsAndThirdLine(tip, thirdLine);
        }
    }

    @Override
    public void showMarketInfo(MarketInfo marketInfo) {
        if (marketInfo == null) {
            return;
        }
        if (courierGetView != null) {
            courierGetView.setCourierName(marketInfo.getMktName())
                    .setCourierTips(marketInfo.getNotice())
                    .setCourierLogo(marketInfo.getLogo())
                    .setCallClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.callCourier();
                        }
                    });
        }
    }

    @Override
    public void showCancelOrderButtons() {
        orderMenuView.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton("",
                        new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View v) {
                                presenter.cancelOrder();
                            }
                        })
                .setMiddleButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.callCourier();
                    }
                });
    }

    @Override
    public void showExpNumber(String title, String value) {
        if (expNumberLayout == null) {
            expNumberLayout = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberPanel = new ExpNumberView(expNumberLayout);
            adapter.addHeaderView(expNumberLayout, 0);
            expNumberPanel.setQueryClick(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.queryExpress();
                }
            });
        }
        expNumberPanel.setExpNumber(title, value);
    }

    public void hideExpNumber() {
        if (expNumberLayout != null) {
            adapter.removeHeaderView(expNumberLayout);
            expNumberLayout = null;
        }
    }

    private TextView expNumberText;

    public void setExpNumberText(SpannableStringBuilder span) {
        if (expNumberLayout == null) {
            expNumberLayout = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberLayout.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberLayout, 0);
        }
        expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberText.setTextSize(14);
        expNumberText.setGravity(Gravity.LEFT);
        expNumberText.setText(span);
    }

    @Override
    public void showPayFinal(SpannableStringBuilder span) {
        if (payFinalView == null) {
            View view = inflateLayout(R.layout.dispatch_order_pay_final);
            payFinalView = new PayFinalView(view);
            adapter.addFooterView(payFinalView.getItemView(), 0);
        }
        payFinalView.setPayFinalTitle(span)
                .setPayFinalListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onPayHelpClick();
                    }
                })
                .setPayFinalDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onPayClick();
                    }
                });

    }

    public void showComment(SpannableString leftText, SpannableString rightText
            , boolean isEvaluate) {
        if (commentLayout == null) {
            commentLayout = inflateLayout(R.layout.dispatch_order_comment);
            commentItem = commentLayout.findViewById(R.id.fst_comment);
            commentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isCommented = Boolean.parseBoolean(String.valueOf(commentItem.getTag()));
                    //未点评
                    if ("".equals(commentItem.getRightText())) {
                        presenter.commentCourier();
                    } else if (isCommented) {//已点评
                        presenter.showComment();
                    }

                }
            });
            adapter.addFooterView(commentLayout, 0);
        }
        commentItem.setLeftText(leftText);
        commentItem.setRightText(rightText);
        commentItem.setTag(isEvaluate);
        if (isEvaluate || "".equals(commentItem.getRightText())) {
            commentItem.setRightIcon(R.drawable.right_next_arrow_normal);
        } else {
            commentItem.hideRightIcon();
        }

    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showPayButtons() {
        orderMenuView.showContainer()
                .showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.sendAgain(false);
                    }
                });
    }

    public void showMoreMenu(List<PopupItem> items) {
        final ActionPopup actionPopup = new ActionPopup(activity);
        for (PopupItem item : items) {
            actionPopup.addItem(item);
        }
        actionPopup.setOnItemSelectListener(new ItemPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemClick(PopupItem item, int position) {
                String itemId = item.text.toString();
                switch (itemId) {
                    case "取消订单":
                        presenter.cancelOrder();
                        break;
                    case "申诉进度":
                    case "费用投诉":
                        presenter.onDetach();
                        break;
                    case "帮助中心":
                        presenter.contactService();
                        break;
                    case "投诉":
                    case "投诉进度":
                        presenter.complain();
                        break;
                }
            }
        });
        actionPopup.showAt(getTitleBar().getIvRight());
    }

    public void showPayNow() {
        orderMenuView.showContainer()
                .showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.sendAgain(true);
                    }
                });

    }

    public void showComplaintButtons(boolean showReplay) {
        orderMenuView.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton(showReplay ? "" : "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.complain();
                    }
                }).setMiddleButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendAgain(true);
            }
        });
    }

    public void showComplaintProgressButtons(boolean showReplay) {
        orderMenuView.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton(showReplay ? "" : "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.complain();
                    }
                }).setMiddleButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendAgain(true);
            }
        });
    }

    @Override
    public void showEmptyState(String reason) {
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
            adapter.notifyDataSetChanged();
        }
        setEmptyImage(R.drawable.bg_no_server_error);
        setHighlightText(reason + "", "", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                loadData();
            }
        });
    }

    @Override
    public void showLoginDialog() {
        super.showLoginDialog();
    }


    @Override
    public void showNoticeWarning(String content) {
        if (warningView == null) {
            warningView = warningStub.inflate();
        }
        TextView tvContent = warningView.findViewById(R.id.tv_content);
        tvContent.setText(content);
        warningView.setVisibility(View.VISIBLE);
        if (notificationView != null) {
            //结构调整成下面这样
            warningView.setId(R.id.tag_second);
            RelativeLayout.LayoutParams warningLayoutParams = (RelativeLayout.LayoutParams) warningView.getLayoutParams();
            warningLayoutParams.addRule(RelativeLayout.BELOW, notificationView.getId());
            warningView.setLayoutParams(warningLayoutParams);

            RelativeLayout.LayoutParams refreshLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            refreshLp.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            refreshLp.addRule(RelativeLayout.BELOW, R.id.tag_second);
            refreshLayout.setLayoutParams(refreshLp);
        }
    }

    @Override
    public void hideWarning() {
        if (warningView != null && warningView.getVisibility() == View.VISIBLE) {
            warningView.setVisibility(View.GONE);
        }
    }

    public void showSpecialTips(SpannableString span) {
        if (specialTipsLayout == null) {
            specialTipsLayout = LayoutInflater.from(activity)
                    .inflate(R.layout.item_label_tips_office, (ViewGroup) recyclerView.getParent(), false);
            specialTipsText = specialTipsLayout.findViewById(R.id.tv_special_tips);
            specialTipsText.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
            specialTipsLayout.findViewById(R.id.iv_special_close).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    hideSpecialTips();
                }
            });
        }
        specialTipsText.setText(span);
        adapter.addHeaderView(specialTipsLayout, 0);
    }

    public void hideSpecialTips() {
        if (specialTipsLayout != null) {
            adapter.removeHeaderView(specialTipsLayout);
        }
    }

    public void showCourierActions() {
        if (courierGetView != null) {
            courierGetView.setCallVisible(true)
                    .setCashOutHelpVisible(false)
                    .setCashOutHelpClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showWalletDialog();
                        }
                    });
        }

    }

    @Override
    public void showCourierActionsWith(boolean showWallet) {
        if (courierGetView != null) {
            courierGetView.setCallVisible(false)
                    .setCashOutMoneyVisible(showWallet)
                    .setCashOutHelpVisible(true)
                    .setCashOutMoneyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.cashOut();
                        }
                    });
        }
    }

    @Override
    public void hideCourierActions() {
        if (courierGetView != null) {
            courierGetView.setCallVisible(false)
                    .setCashOutHelpVisible(false);
        }
    }

    @Override
    public void updateCourierInfo(SpannableStringBuilder span) {
        if (courierGetView != null) {
            courierGetView.setCourierTipsText(span);
        }
    }

    public void showWalletDialog() {
        new CashOutHelpDialog().show(activity.getSupportFragmentManager(), CashOutHelpDialog.class.getSimpleName());
    }

    @Override
    public void setPayFinalText(String payStatusText) {
        payFinalView.setPayFinalText(payStatusText);
    }

    @Override
    public void setPayFinalInfo(int drawableId, String infoText, int textColor) {
        payFinalView.setPayFinalWithIcon(drawableId, infoText, textColor);
    }

    @Override
    public void setBottomWarning(String warning) {
        bottomWarningText.setText(warning);
        bottomWarningText.setVisibility(View.VISIBLE);
        if (orderMenuView.getItemView().getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            textParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            textParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textParam.bottomMargin = DensityUtils.dpToPx(10);
            bottomWarningText.setLayoutParams(textParam);

        } else {
            RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            textParam.addRule(RelativeLayout.ABOVE, orderMenuView.getItemView().getId());
            textParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textParam.bottomMargin = DensityUtils.dpToPx(2);
            bottomWarningText.setLayoutParams(textParam);
        }

    }

    public void hideBottomWarning() {
        bottomWarningText.setVisibility(View.GONE);
    }

    @Override
    public void showCancelButtonOnly() {
        orderMenuView.showContainer()
                .showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.cancelOrder();
                    }
                });
    }

    @Override
    public void showPayActionButtons() {
        orderMenuView.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openElectronicStub();
                    }
                }).setMiddleButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendAgain(false);
            }
        });
    }

    @Override
    public void showShareOrderPop(String title, String content, int level) {
        ShareOrderDialog dialog = ShareOrderDialog.newInstanceWithColor(title, content, level);
        dialog.setDismissListener(new ShareOrderDialog.Listener() {
            @Override
            public void onFirstButtonClick() {
                presenter.trackEvent("orderpage_success_pop_again");
                presenter.sendAgain(false);
            }

            @Override
            public void onSecondButtonClick() {
                presenter.shareOrder();
                presenter.trackEvent("orderpage_success_pop_notice");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), ShareOrderDialog.class.getSimpleName());
        presenter.trackEvent("orderpage_success_pop");
    }

    @Override
    public void showWarningText(SpannableString text) {
        if (warningView == null) {
            warningView = warningStub.inflate();
        }
        TextView tvContent = warningView.findViewById(R.id.tv_content);
        tvContent.setText(text);
        tvContent.setHighlightColor(AppContext.getColor(R.color.transparent));
        tvContent.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
        warningView.setVisibility(View.VISIBLE);
        if (notificationView != null) {
            //结构调整成下面这样
            warningView.setId(R.id.tag_second);
            RelativeLayout.LayoutParams warningLayoutParams = (RelativeLayout.LayoutParams) warningView.getLayoutParams();
            warningLayoutParams.addRule(RelativeLayout.BELOW, notificationView.getId());
            warningView.setLayoutParams(warningLayoutParams);

            RelativeLayout.LayoutParams refreshLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            refreshLp.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            refreshLp.addRule(RelativeLayout.BELOW, R.id.tag_second);
            refreshLayout.setLayoutParams(refreshLp);
        }
    }

    private AdViewCallback footerAdView;

    @Override
    public void showFooterAd(NativeAds ad) {
        if (footerAdView == null) {
            footerAdView = new SendExpressBannerAd(activity, ((ViewGroup) recyclerView.getParent()), ad);
            footerAdView.onAdShow();
        }
        footerAdView.onAdClick();
        adapter.addFooterView(footerAdView.getAdView(), 0);
    }

    @Override
    public void hideFooterAd() {
        if (footerAdView != null && footerAdView.getAdView() != null) {
            adapter.removeFooterView(footerAdView.getAdView());
        }
    }

    @Override
    public void showHeaderAd(NativeAds ad) {
        if (headerAdView == null) {
            headerAdView = new NativeImageAd(activity,
                    rootLayout,
                    DensityUtils.dpToPx(100),
                    DensityUtils.dpToPx(100),
                    GolbalCache.mFWImgNativeAd);
            headerAdView.onAdShow();
        }
        headerAdView.onAdClick();
        rootLayout.addView(headerAdView.getAdView());
    }

    @Override
    public void hideHeaderAd() {
        if (headerAdView != null) {
            rootLayout.removeView(headerAdView.getAdView());
        }
    }

    @Override
    public void showOrderSuccessPop() {
        ShareOrderDialog dialog = ShareOrderDialog.newInstance("下单成功，等待接单", "");
        dialog.setDismissListener(new ShareOrderDialog.Listener() {
            @Override
            public void onFirstButtonClick() {
                presenter.trackEvent("orderpage_success_pop_again");
                presenter.sendAgain(false);
            }

            @Override
            public void onSecondButtonClick() {
                presenter.shareOrder();

                presenter.trackEvent("orderpage_success_pop_notice");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), ShareOrderDialog.class.getSimpleName());
        presenter.trackEvent("orderpage_success_pop");
    }

    public void setShareImage(String suggest, Bitmap bitmap) {

    }

    @Override
    public void setShareOrderText(String text, int startDrawable) {
        shareOrderText.setVisibility(View.VISIBLE);
        shareOrderText.setText(text);
        if ("".equalsIgnoreCase(text)) {
            shareOrderText.setPadding(DensityUtils.dpToPx(30), 0, DensityUtils.dpToPx(10), 0);
        } else {
            shareOrderText.setPadding(DensityUtils.dpToPx(20), 0, DensityUtils.dpToPx(10), 0);
        }
        shareOrderText.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, 0, 0, 0);
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void setPresenter(FreshOrderDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 显示通知栏打开提示
     */
    private void showNotificationBanner() {
        if (notificationView == null) {
            notificationView = LayoutInflater.from(activity).inflate(R.layout.layout_open_system_notification, rootLayout, false);
            notificationView.setId(R.id.tag_first);
            RelativeLayout.LayoutParams notiLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(48)
            );
            notiLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.rl_root);
            notificationView.setLayoutParams(notiLp);

            RelativeLayout.LayoutParams refreshLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            if (warningView != null) {
                //结构调整成下面这样
                warningView.setId(R.id.tag_second);
                RelativeLayout.LayoutParams warningLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                warningLayoutParams.addRule(RelativeLayout.BELOW, R.id.tag_first);
                warningView.setLayoutParams(warningLayoutParams);

                refreshLp.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                refreshLp.addRule(RelativeLayout.BELOW, R.id.tag_second);
            } else {
                refreshLp.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                refreshLp.addRule(RelativeLayout.BELOW, R.id.tag_first);
            }
            refreshLayout.setLayoutParams(refreshLp);

            rootLayout.addView(notificationView);

        }
        notificationView.setVisibility(View.VISIBLE);


        //前往打开系统通知
        notificationView.findViewById(R.id.tv_go2_open_system_notification)
                .setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        NotificationUtil.openNotificationSettings(activity,
                                DeviceInfo2.getPackageName(activity));
                        //标注系统通知
                        AppDataCache.getInstance().markSystemNotificationClosed();
                        hideNotificationBanner();
                    }
                });

        //关闭提示
        notificationView.findViewById(R.id.iv_close_push_notify)
                .setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        AppDataCache.getInstance().markSystemNotificationClosed();
                        hideNotificationBanner();
                    }
                });

    }

    /**
     * 隐藏通知栏打开提示
     */
    private void hideNotificationBanner() {
        if (notificationView != null) {
            notificationView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAdDialog(NativeAds ads) {
        if (!isAdded()) {
            return;
        }
        OrderDetailOperactionAdsDialog.newInstance(ads).show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }
}
