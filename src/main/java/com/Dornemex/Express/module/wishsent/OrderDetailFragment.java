/*
 * Shows one order's details as a refreshable list whose header and footer rows are created lazily
 * and driven entirely by a presenter. initViews reads the order id and time from the arguments,
 * builds the presenter and asks it to load the order status. The presenter then calls the show,
 * hide and set methods to add, update or remove rows. Each lazily built row is cached in a field,
 * so repeated calls only refresh its content, and clearHeaderViews, clearFooterViews and
 * resetViews together allow a full rebuild. EventBus events, un-hiding and pull-to-refresh trigger
 * reloads. A notification banner and a warning strip can be stacked above the list inside the root
 * layout.
 */
package com.Dornemex.Express.module.wishsent;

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
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.wishsent.contract.OrderDetailContract;
import com.Dornemex.Express.module.dispatchorder.view.BarcodeHolder;
import com.Dornemex.Express.module.dispatchorder.view.DesignateCourierHolder;
import com.Dornemex.Express.module.dispatchorder.view.DispatchOrderHolder;
import com.Dornemex.Express.module.dispatchorder.view.MarketTrackingHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderButtonsHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.dispatchorder.view.PrepayView;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.web.ValisFeeWeb;
import com.Dornemex.Express.module.wishsent.presenter.OrderDetailPresenterImpl;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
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
 * 许愿栈订单详情视图
 */

public class OrderDetailFragment extends SmartRefreshListFragment implements OrderDetailContract.View {

    /**
     * Text inside the order-number header row. It is assigned whenever showOrderNumber or
     * showExpNumberText inflates that row, and it keeps any styling applied to it until the row is
     * re-inflated.
     */
    private TextView expNumberText;

    /**
     * A null field means the row has not been built yet. resetViews nulls these fields after the
     * adapter is cleared, so the next show call inflates a fresh row instead of updating a
     * detached one.
     */
    private WishSentCourierViewHolder      designateCourierView;
    private DesignateCourierHolder         cancelView;
    private MarketTrackingHolder           addressView;
    private OrderDetailView                orderDetailHolder;
    private RelativeLayout                 rootLayout;
    private TextureMapView                 mapView;
    private AMap                           aMap;
    private FragmentSettingItem            commentItem;

    /**
     * Views for the prepay state. Each is created on its first show call and then only updated.
     */
    private TextView                        prepayLeftTimeText;
    private PrepayView                       prepayHeaderHolder;
    private OrderDetailView                 prepayDetailHolder;

    private DispatchOrderHolder            courierGetView;
    private PayFinalView                   payFinalView;
    private BarcodeHolder                  barcodeView;
    private OrderButtonsHolder             bottomMenu;
    /**
     * Placeholder for the warning strip. A ViewStub can be inflated only once, so the result is
     * kept in warningView and reused.
     */
    private ViewStub                       warningStub;

    /**
     * Presence markers for optional rows. The matching hide methods remove the row from the
     * adapter and null the field so a later show re-inflates it.
     */
    private View                            prepayCountDownView;
    private View                            prepayFooterView;
    private View                            prepayDetailView;
    private View                            expNumberView;
    private View                            commentView;
    private View                            remarkView;
    private View                            openNotifyView;
    /**
     * Placeholder inside the order-detail footer. It is reassigned every time showOrderDetail
     * rebuilds that footer and is inflated by expandOrderDetail.
     */
    private ViewStub                        orderInfoStub;
    /**
     * Its tag holds the expand/collapse state string. It starts as "hide", is changed through
     * setDetailToggleTag, and is handed to the presenter on each tap.
     */
    private TextView detailToggleText;
    /**
     * Inflated warning strip. It stays null until the first showWarning, and its id and position
     * change when the notification banner is also present.
     */
    private View     warningView;
    OrderDetailPresenterImpl presenter;

    /**
     * Read from the "data" and "data1" arguments. They stay null and 0 when the fragment has no
     * arguments.
     */
    private String orderId;
    private long   orderTime;

    @Override
    public void onResume() {
        super.onResume();
        // Map lifecycle calls are forwarded only when a map view exists.
        if (mapView != null) {
            mapView.onResume();
        }
        //展示打开系统通知开关
        if (!NotificationUtil.isNotificationEnabled() && AppDataCache.getInstance().isSystemNotificationDue()) {
            showOpenNotifyBanner();
        } else {
            hideOpenNotifyBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Lets the presenter release its work before the base class tears down the view it
        // updates.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Stores the id under "data" and the time under "data1". initViews reads the same keys, so any
     * change to the keys must be made in both places.
     */
    public static OrderDetailFragment newInstance(String orderid, long oredrTime) {
        Bundle bundle = new Bundle();
        bundle.putString("data", orderid);
        bundle.putLong("data1", oredrTime);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the default thread mode, so showPaySuccess runs on whichever thread posted the event,
     * unlike the login handler below, which is forced onto the main thread.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        presenter.showPaySuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextBean event) {
        loadData();
    }

    @Subscribe
    public void onEventRefresh(EventDispatchOrderRefresh event) {
        loadData();
    }

    /**
     * Inside MainActivity only the base close runs. In any other host, the activity finishes once
     * no fragment is left on its back stack, so closing the last page leaves no empty screen.
     */
    @Override
    public void closePage() {
        super.closePage();
        if (activity instanceof MainActivity) {
            return;
        }
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            //没有fragment则结束
            activity.finish();
        }
    }

    @Override
    public void onRightTextClick() {
        presenter.showMenu();
    }

    @Override
    protected boolean useEventBus() {
        // Makes the base class register this fragment so the @Subscribe methods receive events.
        return true;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBarColor(AppContext.getColor(R.color.wish_sent_color));

        LinearLayout ll_order_menu = view.findViewById(R.id.ll_order_menu);
        if (getArguments() != null) {
            orderId = getArguments().getString("data");
            orderTime = getArguments().getLong("data1");
        }
        warningStub = view.findViewById(R.id.view_stub_warning);
        rootLayout = view.findViewById(R.id.rl_root);
        bottomMenu = new OrderButtonsHolder(ll_order_menu);

        // 构造时通过 setPresenter 回传给本页面
        new OrderDetailPresenterImpl(this,orderId,orderTime,requestTag);
        // The presenter field is already set at this point, because it is assigned during the
        // constructor call on the line above.
        presenter.loadOrderStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the page becomes visible again, not when it is hidden.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        // A pull-to-refresh re-queries the order status, which in turn drives the row updates.
        presenter.loadOrderStatus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves map state only when a map view exists.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framgent_dispach_order;
    }

    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    public int getRightIconRes() {
        return R.drawable.ico_popu_more;
    }

    @Override
    public void refreshList() {
        // Redraws every list item without changing the header and footer set.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideBottomMenu() {
        bottomMenu.hideContainer();
    }

    @Override
    public void showPrepayInfo(SpannableStringBuilder prepayState, String prepayTips, String prepayDetail) {
        if (prepayHeaderHolder == null) {
            prepayHeaderHolder = new PrepayView(inflateLayout(R.layout.dispatch_order_pre_pay));
            adapter.addHeaderView(prepayHeaderHolder.getRootView());
        }
        prepayHeaderHolder.setPrepayState(prepayState);
        prepayHeaderHolder.setPrepayTips(prepayTips);
        prepayHeaderHolder.setPrepayDetail(prepayDetail);
        prepayHeaderHolder.setPrepayNowListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.pay();
            }
        });
    }

    private View inflateLayout(int layoutRes) {
        // Inflates against the list's parent so layout params resolve, but leaves the view
        // unattached, because the adapter adds it itself and a view can have only one parent.
        return LayoutInflater.from(activity).inflate(layoutRes, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    public void showPrepayCountDown(String text) {
        if (prepayCountDownView == null) {
            prepayCountDownView = inflateLayout(R.layout.dispatch_order_pre_pay_count_down);
            prepayLeftTimeText = prepayCountDownView.findViewById(R.id.tv_prepay_left_time);
            adapter.addHeaderView(prepayCountDownView, 0);
        }
        prepayCountDownView.setVisibility(View.VISIBLE);
        prepayLeftTimeText.setText(text);

    }

    @Override
    public void showDetailFooter() {
        if (prepayFooterView == null) {
            prepayFooterView = inflateLayout(R.layout.dispatch_order_prepay_footer);
            TextView pre2DetailToggle = prepayFooterView.findViewById(R.id.tv_click_2_show_detail);
            pre2DetailToggle.setText("点击查看订单详情");
            pre2DetailToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            adapter.addFooterView(prepayFooterView);
            prepayFooterView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View view) {
                    presenter.showDetail();
                }
            });
        }
    }

    @Override
    public void hideDetailFooter() {
        if (prepayFooterView != null) {
            adapter.removeFooterView(prepayFooterView);
            prepayFooterView = null;
        }
    }

    @Override
    public void showPrepayDetail(OrderInfoBean orderInfo) {
        if (prepayDetailView == null) {
            prepayDetailView = inflateLayout(R.layout.dispatch_order_prepay_detail);
            prepayDetailHolder = new OrderDetailView(prepayDetailView);
            adapter.addFooterView(prepayDetailView);
            //点击隐藏
            ViewStub viewStub = prepayDetailView.findViewById(R.id.view_stub_order_show_or_hide);
            viewStub.inflate()
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.refreshView();
                        }
                    });
        }
        // The paid amount and pay method rows are hidden in this prepay view even though their
        // values are still filled in below.
        prepayDetailHolder.show();
        prepayDetailHolder.setPayedMoneyVisible(false);
        prepayDetailHolder.setPayWayVisible(false);
        // District text loses every "#" and a null district counts as empty. For example, "A#B#C"
        // and "Road 1" give "ABCRoad 1".
        String sendAreaAddress = StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", "") + orderInfo.getSendaddr();
        String recAreaAddress = StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#", "") + orderInfo.getRecaddr();
        prepayDetailHolder.setSendPeopleInfo(orderInfo.getSendName(), orderInfo.getSendmobile(), sendAreaAddress)
                .setReceivePeopleInfo(orderInfo.getRecName(), orderInfo.getRecmobile(), recAreaAddress)
                .setPayedMoney(orderInfo.getPayedprice() + "元")
                .setPayType(orderInfo.getPayway())
                .setValinsMoney(orderInfo.getValinspay() > 0 ? MessageFormat.format("{0}元", orderInfo.getValinspay() + "") : "顺心寄丢损必赔，最高1000元")
                .setGoodsName(orderInfo.getCargo() + (StringUtils.isNotEmpty(orderInfo.getCargoDesc()) ? "/" + orderInfo.getCargoDesc().replaceAll(",", "/").replaceAll("，", "/") : "") + "/" + orderInfo.getWeight() + "公斤")
                .setRemarkToCourier(orderInfo.getComment())
                .setOrderId(orderInfo.getExpid() + "")
                .bindCopyOrder()
                .setGetFeedDetailVisible(orderInfo.isPayed())//未支付隐藏入口
                .setGetFeedDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openBillingDetails();
                    }
                }).setOrderCreateTime(DateTimeUtils.convertDateFormat(orderInfo.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(orderInfo.getSource())
                .setPlaceOrderAddress(orderInfo.getGotaddr());
    }

    @Override
    public void hidePrepayDetail() {
        if (prepayDetailView != null) {
            adapter.removeFooterView(prepayDetailView);
            prepayDetailView = null;
        }
    }

    @Override
    public void showOrderDetail(OrderInfoBean orderInfo) {
        if (addressView == null) {
            View header_view = inflateLayout(R.layout.dispatch_order_detail);
            orderInfoStub = header_view.findViewById(R.id.view_stub_order_info);
            addressView = new MarketTrackingHolder(header_view.findViewById(R.id.common_order_address));
            adapter.addFooterView(header_view);

            detailToggleText = header_view.findViewById(R.id.tv_click_2_show_detail);
            detailToggleText.setTag("hide");
            detailToggleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.toggleDetail(String.valueOf(detailToggleText.getTag()));
                }
            });
        }
        SpannableStringBuilder trackingText = null;
        // A refund takes precedence over a payment. For example, a refund of 5 with a payment of
        // 20 gives "已退款5元" with "5" highlighted in orange. When neither amount is above zero the
        // text stays null.
        if (orderInfo.getBackamount() > 0) {
            trackingText = HighlightUtils.highlightText("已退款" + orderInfo.getBackamount() + "元", orderInfo.getBackamount() + "", AppContext.getColor(R.color.orange_ff7f02));
        } else if (orderInfo.getPayedprice() > 0) {
            trackingText = HighlightUtils.highlightText("已支付" + orderInfo.getPayedprice() + "元", orderInfo.getPayedprice() + "", AppContext.getColor(R.color.orange_ff7f02));
        }
        addressView.setSentCity(orderInfo.getSendcity())
                .setAddresser(orderInfo.getSendName())
                .setRecCity(orderInfo.getReccity())
                .setReceiver(orderInfo.getRecName())
                .setTrackingText(trackingText, AppContext.getColor(R.color.grey_878787))
                .setOrderStateText(orderInfo.getPriceTimeInfo(), AppContext.getColor(R.color.grey_878787));
    }

    @Override
    public void clearHeaderViews() {
        adapter.removeAllHeaderView();
    }

    @Override
    public void clearFooterViews() {
        adapter.removeAllFooterView();
    }

    @Override
    public void resetViews() {
        prepayHeaderHolder = null;
        prepayCountDownView = null;
        prepayFooterView = null;
        prepayDetailView = null;
        prepayDetailHolder = null;
        addressView = null;
        orderDetailHolder = null;
        designateCourierView = null;
        cancelView = null;
        commentItem = null;
        remarkView = null;
        courierGetView = null;
        commentView = null;
        payFinalView = null;
        barcodeView = null;
        expNumberView = null;
    }

    //下拉查看订单的详情
    @Override
    public void expandOrderDetail(OrderInfoBean orderInfo) {
        // Depends on showOrderDetail having run first, because orderInfoStub and detailToggleText
        // come from that footer. After resetViews, showOrderDetail rebuilds the footer and a fresh
        // stub, matching the now-null holder.
        if (orderDetailHolder == null) {
            orderDetailHolder = new OrderDetailView(orderInfoStub.inflate());
        }
        orderDetailHolder.show();
        String sendAreaAddress = StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", "") + orderInfo.getSendaddr();
        String recAreaAddress = StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#", "") + orderInfo.getRecaddr();
        orderDetailHolder.setSendPeopleInfo(orderInfo.getSendName(), orderInfo.getSendmobile(), sendAreaAddress)
                .setReceivePeopleInfo(orderInfo.getRecName(), orderInfo.getRecmobile(), recAreaAddress)
                .setPayedMoney(orderInfo.getPayedprice() + "元")
                .setPayType(orderInfo.getPayway())
                .setValinsMoney(orderInfo.getValinspay() > 0 ? MessageFormat.format("{0}元", orderInfo.getValinspay() + "") : "顺心寄丢损必赔，最高1000元")
                .setGoodsName(orderInfo.getCargo() + (StringUtils.isNotEmpty(orderInfo.getCargoDesc()) ? "/" + orderInfo.getCargoDesc().replaceAll(",", "/").replaceAll("，", "/") : "") + "/" + orderInfo.getWeight() + "公斤")
                .setRemarkToCourier(orderInfo.getComment())
                .setOrderId(orderInfo.getExpid() + "")
                .bindCopyOrder()
                .setGetFeedDetailVisible(orderInfo.isPayed())//未支付隐藏入口
                .setGetFeedDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openBillingDetails();
                    }
                })
                .setApply(orderInfo.canApplyValins() && orderInfo.getValinspay() > 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ValisFeeWeb.open(activity, "https://m.parcel.example/app/frame/claim.jsp");
                    }
                })
                .setOrderCreateTime(DateTimeUtils.convertDateFormat(orderInfo.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(orderInfo.getSource())
                .setPlaceOrderAddress(orderInfo.getGotaddr());
        // The toggle text and arrow are switched to the collapse state after the detail is filled.
        detailToggleText.setText("点击收起订单详情");
        detailToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
    }

    @Override
    public void collapseOrderDetail() {
        if (orderDetailHolder != null) {
            orderDetailHolder.hide();
        }
        detailToggleText.setText("点击展开订单详情");
        detailToggleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }

    @Override
    public void setDetailToggleTag(String state) {
        // Has no effect before the detail footer exists.
        if (detailToggleText != null) detailToggleText.setTag(state);
    }

    @Override
    public void showDesignateCourier(String courierText, String tipsText, SpannableStringBuilder spannableStringBuilder) {
        if (designateCourierView == null) {
            View defaultView = inflateLayout(R.layout.wish_sent_order_designate_courier);
            designateCourierView = new WishSentCourierViewHolder(defaultView);
            adapter.addHeaderView(defaultView, 0);
        }
        designateCourierView.setDesignCourier(courierText)
                .setDesignateTips(tipsText)
                .setAlreadyWait(spannableStringBuilder);
    }

    @Override
    public void setDesignateWaitText(SpannableStringBuilder spannableStringBuilder) {
        // Has no effect until showDesignateCourier or showDesignateCourierFull has created the
        // header. This lets the waiting text be refreshed without rebuilding the row.
        if (designateCourierView != null) {
            designateCourierView.setAlreadyWait(spannableStringBuilder);
        }
    }

    @Override
    public void showCancelView(String courierText, String tipsText, SpannableStringBuilder waitText) {
        if (cancelView == null) {
            View defaultView = inflateLayout(R.layout.dispatch_cancel_view);
            cancelView = new DesignateCourierHolder(defaultView);
            adapter.addHeaderView(defaultView, 0);
        }
        cancelView.setCourierText(courierText)
                .setTipsText(tipsText)
                .setAlreadyWaitText(waitText);
    }

    @Override
    public void hideCancelView() {

    }

    @Override
    public void showCourierGet() {
        if (courierGetView == null) {
            View defaultView = inflateLayout(R.layout.dispatch_order_courier_get);
            courierGetView = new DispatchOrderHolder(defaultView);
            adapter.addHeaderView(defaultView, 0);
        }
    }

    @Override
    public void hideCourierGet() {

    }

    @Override
    public void setCourierState(String state, SpannableStringBuilder tips) {
        if (courierGetView != null) {
            courierGetView.setStateText(state).setThirdLineText(tips);
        }
    }

    @Override
    public void setCourierStateWithTips(String state, SpannableStringBuilder tips, SpannableStringBuilder stateWithTips) {
        if (courierGetView != null) {
            courierGetView.setStateText(state).setTipsAndThirdLine(tips, stateWithTips);
        }
    }

    @Override
    public void setMarketInfo(MarketInfo marketInfo) {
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
    public void showBarcode(String barcode, Bitmap bitmap) {
        if (barcodeView == null) {
            View defaultView = inflateLayout(R.layout.city_send_barcode_view);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48f));
            layoutParams.setMargins(DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), DensityUtils.dp2px(10f), 0);
            defaultView.setLayoutParams(layoutParams);
            barcodeView = new BarcodeHolder(defaultView);
            adapter.addHeaderView(defaultView, 0);
        }
        barcodeView.setBarcode(barcode)
                .setHelpClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.showConfirmDialog(activity, "提示", AppContext.getString(R.string.gotcode_warning), "我知道了", null, null);
                    }
                });
    }

    @Override
    public void hideBarcode() {

    }

    @Override
    public void hideMarketing() {

    }

    @Override
    public void showContactCourierButton() {
        bottomMenu.showContainer()
                .showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("联系快递员", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.callCourier();
                    }
                });
    }

    @Override
    public void showOrderNumber(String bottomMenuTipText, String marketNum) {
        if (StringUtils.isNullOrEmpty(bottomMenuTipText)) {
            return;
        }
        if (expNumberView == null) {
            expNumberView = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberView, 0);
            expNumberText.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.queryExpress();
                }
            });
        }
        // Without a tracking number, a grey placeholder follows the tip. With one, for example tip
        // "T" and number "123", the text becomes "T单号：123".
        if (StringUtils.isNullOrEmpty(marketNum)) {
            String text = MessageFormat.format("{0}：{1}",
                    bottomMenuTipText,
                    "暂无单号，取件并支付后显示");
            expNumberText.setText(HighlightUtils.highlightText(text,
                    "暂无单号，取件并支付后显示",
                    AppContext.getColor(R.color.grey_888888)));
        } else {
            expNumberText.setText(MessageFormat.format("{0}单号：{1}", bottomMenuTipText, marketNum));
        }
    }

    @Override
    public void hideExpNumber() {
        if (expNumberView != null) {
            adapter.removeHeaderView(expNumberView);
            expNumberView = null;
        }
    }

    @Override
    public void showExpNumberText(SpannableStringBuilder spannableStringBuilder) {
        if (expNumberView == null) {
            expNumberView = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberView, 0);
        }
        expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberText.setTextSize(14);
        expNumberText.setGravity(Gravity.LEFT);
        expNumberText.setText(spannableStringBuilder);
    }

    @Override
    public void showPayFinal(SpannableStringBuilder spannableStringBuilder) {
        if (payFinalView == null) {
            View payFinal = inflateLayout(R.layout.dispatch_order_pay_final);
            payFinalView = new PayFinalView(payFinal);
            adapter.addFooterView(payFinalView.getItemView(), 0);
        }
        payFinalView.setPayFinalTitle(spannableStringBuilder)
                .setPayFinalListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openBillingActivity();
                    }
                })
                .setPayFinalBackground(R.drawable.wisht_sent_pay_bg)
                .setPayFinalDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.openBillingActivity();
                    }
                });
    }

    @Override
    public void showComment(SpannableString commentTitle, SpannableString commentRightText, boolean enableComment) {
        if (commentView == null) {
            commentView = inflateLayout(R.layout.dispatch_order_comment);
            commentItem = commentView.findViewById(R.id.fst_comment);
            commentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isEnableComment = Boolean.parseBoolean(String.valueOf(commentItem.getTag()));
                    if ("不满意".equals(commentItem.getRightText())) {
                        presenter.showEvaluate();
                    } else if (isEnableComment) {
                        presenter.showFeeDialog();
                    }
                }
            });
            adapter.addFooterView(commentView, 0);
        }
        commentItem.setLeftText(commentTitle);
        commentItem.setRightText(commentRightText);
        commentItem.setTag(enableComment);
        if (enableComment || "不满意".equals(commentItem.getRightText())) {
            commentItem.setRightIcon(R.drawable.right_next_arrow_normal);
        } else {
            commentItem.hideRightIcon();
        }

    }

    @Override
    public void showTips(String tips, int type) {

    }

    @Override
    public void showBannerAd(NativeAds nativeAds) {

    }

    @Override
    public void showNativeAd(NativeAds nativeAds) {

    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showNextOrderButton() {
        bottomMenu.showContainer()
                .showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("再下一单", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.showRedispatch(false);
                    }
                });
    }

    @Override
    public void showPopupMenu(List<PopupItem> list) {
        ActionPopup popu = new ActionPopup(activity);
        for (PopupItem item : list) {
            popu.addItem(item);
        }
        popu.setOnItemSelectListener(new ItemPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemClick(PopupItem item, int position) {
                switch (item.text.toString()) {
                    case "投诉":
                    case "投诉进度":
                        presenter.openComplaint();
                        break;
                    case "帮助中心":
                        presenter.openHelp();
                        break;
                    case "申诉进度":
                    case "费用投诉":
                        presenter.feeComplaint();
                        break;

                    case "取消订单":
                        presenter.openTrack();
                        break;
                }
            }
        });
        popu.showAt(getTitleBar().getIvRight());
    }

    @Override
    public void showReorderButton() {
        bottomMenu.showContainer()
                .showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.showRedispatch(true);
                    }
                });
    }

    @Override
    public void showComplaintButtons(boolean hasComplaintRecord) {
        bottomMenu.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton(hasComplaintRecord ? "申诉进度" : "费用申诉", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.feeComplaint();
                    }
                })
                .setMiddleButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.showRedispatch(true);
                    }
                });
    }

    @Override
    public void showTicketButtons(boolean hasComplaintRecord) {
        bottomMenu.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton(hasComplaintRecord ? "投诉进度" : "投诉", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openComplaint();
                    }
                })
                .setMiddleButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.showRedispatch(true);
                    }
                });
    }


    @Override
    public void showLoadError(String message) {
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
            adapter.notifyDataSetChanged();
        }
        setEmptyImage(R.drawable.bg_no_server_error);
        setHighlightText(message + "\n请稍后重试", "请稍后重试", new ClickableSpan() {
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
    public void showWarning(String content) {
        if (warningView == null) {
            warningView = warningStub.inflate();
        }
        TextView contentText = warningView.findViewById(R.id.tv_content);
        contentText.setText(content);
        warningView.setVisibility(View.VISIBLE);
        if (openNotifyView != null) {
            warningView.setId(R.id.tag_second);
            RelativeLayout.LayoutParams warningViewLayoutParams = (RelativeLayout.LayoutParams) warningView.getLayoutParams();
            warningViewLayoutParams.addRule(RelativeLayout.BELOW, openNotifyView.getId());
            warningView.setLayoutParams(warningViewLayoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            params.addRule(RelativeLayout.BELOW, R.id.tag_second);
            refreshLayout.setLayoutParams(params);
        }
    }

    @Override
    public void hideWarning() {
        if (warningView != null && warningView.getVisibility() == View.VISIBLE) {
            warningView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAdDialog(NativeAds nativeAds) {
        // Skips the dialog when the fragment is not attached, because getChildFragmentManager
        // needs an attached fragment.
        if (!isAdded()) {
            return;
        }
        OrderDetailOperactionAdsDialog.newInstance(nativeAds).show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    private void showOpenNotifyBanner() {
        // On the first call the banner is built 48dp high at the top of the root layout. The
        // refresh layout is repositioned to sit below the banner, or below the warning, which
        // itself is moved under the banner, and above the bottom menu.
        if (openNotifyView == null) {
            openNotifyView = LayoutInflater.from(activity).inflate(R.layout.layout_open_system_notification, rootLayout, false);
            openNotifyView.setId(R.id.tag_first);
            RelativeLayout.LayoutParams noticeViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48f));
            // For a boolean rule such as ALIGN_PARENT_TOP, RelativeLayout treats any non-zero
            // subject as true, so passing the root id here simply turns the rule on.
            noticeViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.rl_root);
            openNotifyView.setLayoutParams(noticeViewLayoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (warningView != null) {
                warningView.setId(R.id.tag_second);
                RelativeLayout.LayoutParams warningViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                warningViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.tag_first);
                warningView.setLayoutParams(warningViewLayoutParams);
                params.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                params.addRule(RelativeLayout.BELOW, R.id.tag_second);
            } else {
                params.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                params.addRule(RelativeLayout.BELOW, R.id.tag_first);
            }
            refreshLayout.setLayoutParams(params);
            rootLayout.addView(openNotifyView);
        }
        openNotifyView.setVisibility(View.VISIBLE);
        // Both listeners are rebound on every call. Either action records the dismissal in
        // AppDataCache and hides the banner, and the open action also opens the app's system
        // notification settings.
        openNotifyView.findViewById(R.id.tv_go2_open_system_notification).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                NotificationUtil.openNotificationSettings(activity, DeviceInfo2.getPackageName(activity));
                AppDataCache.getInstance().markSystemNotificationClosed();
                hideOpenNotifyBanner();
            }
        });
        openNotifyView.findViewById(R.id.iv_close_push_notify).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                AppDataCache.getInstance().markSystemNotificationClosed();
                hideOpenNotifyBanner();
            }
        });
    }

    private void hideOpenNotifyBanner() {
        // Only changes visibility. The views positioned relative to the banner keep their rules.
        if (openNotifyView != null) {
            openNotifyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(OrderDetailContract.Presenter baseOrderPresenter) {
        // The cast limits this page to OrderDetailPresenterImpl. Any other OrderDetailContract
        // implementation passed in throws ClassCastException here.
        presenter = (OrderDetailPresenterImpl) baseOrderPresenter;
    }

    @Override
    public void showDesignateCourierFull(String courierText, String tipsText, SpannableStringBuilder waitText, String logoUrl, SpannableStringBuilder couriername) {
        if (designateCourierView == null) {
            View defaultView = inflateLayout(R.layout.wish_sent_order_designate_courier);
            designateCourierView = new WishSentCourierViewHolder(defaultView);
            adapter.addHeaderView(defaultView, 0);
        }

        designateCourierView
                .setDesignCourier(courierText)
                .setDesignateTips(tipsText)
                .setAlreadyWait(waitText)
                .loadLogo(logoUrl)
                .setCourierName(couriername)
                .setCallClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        presenter.callCourier();
                    }
                });
    }

}
