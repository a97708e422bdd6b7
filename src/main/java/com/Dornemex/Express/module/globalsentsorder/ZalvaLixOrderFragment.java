package com.Dornemex.Express.module.globalsentsorder;

import android.content.Context;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.ads.AdViewCallback;
import com.Dornemex.Express.module.ads.provider.NativeImageAd;
import com.Dornemex.Express.module.ads.provider.SendExpressBannerAd;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dialog.DialogUtils.DialogCallback;
import com.Dornemex.Express.module.dispatchorder.mvp.contract.GlobalOrderView;
import com.Dornemex.Express.module.dispatchorder.mvp.contract.OrderActionView;
import com.Dornemex.Express.module.dispatchorder.view.DesignateCourierHolder;
import com.Dornemex.Express.module.dispatchorder.view.DispatchOrderHolder;
import com.Dornemex.Express.module.dispatchorder.view.MarketTrackingHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderButtonsHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.dispatchorder.view.PrepayView;
import com.Dornemex.Express.module.globalsentsorder.presenter.OrderDetailPresenter;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.wishsent.WishSentCourierViewHolder;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.eltara.util.AppContext;
import com.eltara.util.phone.CallUtils;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.image.BitmapUtils;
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
 * Order detail page for a global send order. Each section is a header or footer view of the list
 * adapter. It is inflated on first use, kept in a field and then refreshed in place. The presenter
 * decides which sections to show.
 */
public class ZalvaLixOrderFragment
        extends SmartRefreshListFragment
        implements GlobalOrderView {

    /**
     * Set only through setPresenter from the presenter's constructor, so it is null until
     * initViews runs.
     */
    OrderDetailPresenter presenter;

    private View countDownView;
    private PrepayView prePayView;
    private TextView countDownText;
    private ViewStub orderInfoStub;
    private View payDetailFooterView;
    private OrderDetailView deliveryView;
    private OrderDetailView orderInfoView;
    private TextView detailToggleText;
    private MarketTrackingHolder addressView;
    private View expNumberView;
    private TextView expNumberText;
    private ImageView expLabelIcon;
    private View commentView;
    private FragmentSettingItem commentItem;
    private View bannerView;
    private PayFinalView payFinalView;
    private OrderButtonsHolder bottomBar;
    private ViewStub warningStub;
    private View warningView;
    private RelativeLayout rootLayout;

    /**
     * 是否来自下单成功提交订单后的页面跳转
     */
    private boolean fromSubmitOrder = false;
    private boolean isBigOrder = false;

    private String orderData;
    private long orderId;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onStatusUpdate(String status,
                               int ordersource) {

    }

    // 地图相关
    private TextureMapView mapView;

    private AMap map;

    /**
     * The map view needs its lifecycle forwarded by hand. The banner is shown only while system
     * notifications are off and a reminder is due, and it is hidden otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
        if (!NotificationUtil.isNotificationEnabled() && AppDataCache.getInstance()
                                                                       .isSystemNotificationDue()) {
            showNotificationBanner();
        } else {
            hideNotificationBanner();
        }
    }

    @Override
    public void onImageLoaded(String url,
                              Bitmap bitmap) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    /**
     * Disposes the presenter before the view is torn down, so its pending work stops while views
     * still exist.
     */
    @Override
    public void onDestroyView() {
        presenter.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    /**
     * The keys "data" and "data1" must match the ones read in initViews.
     */
    public static ZalvaLixOrderFragment newInstance(String orderData,
                                                      long orderId) {
        Bundle args = new Bundle();
        args.putString("data",
                orderData);
        args.putLong("data1",
                orderId);
        ZalvaLixOrderFragment fragment = new ZalvaLixOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, plus the flag saying the page was reached by submitting an order.
     */
    public static ZalvaLixOrderFragment newInstanceFromSubmit(String orderData,
                                                                long orderId,
                                                                boolean fromSubmit) {
        Bundle args = new Bundle();
        args.putString("data",
                orderData);
        args.putLong("data1",
                orderId);
        args.putBoolean("isFromSubmitOrder",
                fromSubmit);
        ZalvaLixOrderFragment fragment = new ZalvaLixOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 支付结果返回
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        presenter.onPaySuccess();
    }

    /**
     * 监听登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextBean textBean) {
        loadData();
    }

    /**
     * 接收订单更新的通知
     */
    @Subscribe
    public void onEventRefresh(EventDispatchOrderRefresh event) {
        loadData();
    }

    /**
     * Arguments must be read before the presenter is built, because its constructor takes them.
     * bottomBar must exist before loadDetail, since presenter callbacks may use it.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        LinearLayout menuLayout = view.findViewById(R.id.ll_order_menu);
        if (getArguments() != null) {
            orderData = getArguments().getString("data");
            orderId = getArguments().getLong("data1");
            fromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
            // getBoolean returns false when the key is absent.
            isBigOrder = getArguments().getBoolean("isBigThen5000");
        }
        warningStub = view.findViewById(R.id.view_stub_warning);
        rootLayout = view.findViewById(R.id.rl_root);
        bottomBar = new OrderButtonsHolder(menuLayout);
        // 构造时通过 setPresenter 绑定到当前页面
        new OrderDetailPresenter(this,
                orderData,
                orderId,
                fromSubmitOrder,
                isBigOrder,
                httpTag);
        // Works only because the presenter constructor called setPresenter, which filled the
        // field.
        presenter.loadData();
    }

    /**
     * Reloads whenever the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Asks for the detail again after the base class hides the ads.
     */
    @Override
    public void refreshPage() {
        super.refreshPage();
        presenter.loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapView) {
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
    public void onPrepare() {
    }

    @Override
    public void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideBottomBar() {
        bottomBar.hideContainer();
    }

    @Override
    public int getRightIconRes() {
        return R.drawable.ico_popu_more;
    }

    /**
     * Inside MainActivity nothing more happens. Elsewhere the host activity finishes when no
     * back-stack entry remains, so no empty activity is left behind.
     */
    @Override
    public void closePage() {
        super.closePage();
        if (activity instanceof MainActivity) {
            return;
        }
        if (activity.getSupportFragmentManager()
                    .getBackStackEntryCount() <= 0) {
            activity.finish();
        }
    }

    @Override
    public void onRightTextClick() {
        presenter.showMoreMenu();
    }

    @Override
    public void showPrePayInfo(SpannableStringBuilder highlightText,
                               String alipayText,
                               String wechatText) {
        if (null == prePayView) {
            prePayView = new PrepayView(inflateLayout(R.layout.dispatch_order_pre_pay));
            adapter.addHeaderView(prePayView.getRootView());
        }
        prePayView.setPrepayState(highlightText);
        prePayView.setPrepayTips(alipayText);
        prePayView.setPrepayDetail(wechatText);
        prePayView.setPrepayNowListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.payOrder();
            }
        });
    }

    /**
     * Inflates against the list's parent with attachToRoot false, so layout params resolve but the
     * adapter decides where the view is attached.
     */
    private View inflateLayout(int resId) {
        return LayoutInflater.from(activity)
                             .inflate(resId,
                                     (ViewGroup) recyclerView.getParent(),
                                     false);
    }

    /**
     * Index 0 puts the countdown above every header already added.
     */
    @Override
    public void showPrePayCountDown(String time) {
        if (null == countDownView) {
            countDownView = inflateLayout(R.layout.dispatch_order_pre_pay_count_down);
            countDownText = countDownView.findViewById(R.id.tv_prepay_left_time);
            adapter.addHeaderView(countDownView,
                    0);
        }
        countDownView.setVisibility(View.VISIBLE);
        countDownText.setText(time);
    }

    @Override
    public void showPayDetailFooter() {
        if (null == payDetailFooterView) {
            payDetailFooterView = inflateLayout(R.layout.dispatch_order_prepay_footer);
            TextView continuePayText = payDetailFooterView.findViewById(R.id.tv_click_2_show_detail);
            continuePayText.setText("点击查看订单详情");
            continuePayText.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    R.drawable.arrow_down,
                    0);
            adapter.addFooterView(payDetailFooterView);
            payDetailFooterView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.toggleMoreInfo("hide");
                }
            });
        }
    }

    /**
     * Clearing the field lets the next show call inflate and add it again.
     */
    @Override
    public void hidePayDetailFooter() {
        if (null != payDetailFooterView) {
            adapter.removeFooterView(payDetailFooterView);
            payDetailFooterView = null;
        }
    }

    /**
     * The address block footer and its toggle are created once. The toggle's tag starts as "hide",
     * and its current tag is passed to presenter.toggleMoreInfo. setDetailToggleState changes that
     * tag.
     */
    @Override
    public void showOrderDetail(GlobalOrderInfoBean orderInfo) {
        if (null == addressView) {
            View orderView = inflateLayout(R.layout.dispatch_order_detail);
            orderInfoStub = orderView.findViewById(R.id.view_stub_order_info);
            addressView = new MarketTrackingHolder(orderView.findViewById(R.id.common_order_address));
            adapter.addFooterView(orderView);
            detailToggleText = orderView.findViewById(R.id.tv_click_2_show_detail);
            detailToggleText.setTag("hide");
            detailToggleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.toggleMoreInfo(String.valueOf(detailToggleText.getTag()));
                }
            });
        }
        // A refund takes precedence over a payment. A back amount of 12.5 gives "已退款12.5元" with
        // "12.5" highlighted. When there is no refund and no positive paid price, trackingText
        // stays null.
        SpannableStringBuilder trackingText = null;
        if (orderInfo.getBackamount() > 0) {
            trackingText = HighlightUtils.highlightText("已退款"
                            + orderInfo.getBackamount()
                            + "元",
                    orderInfo.getBackamount() + "",
                    AppContext.getColor(R.color.orange_ff7f02));
        } else if (orderInfo.isPayed() && orderInfo.getPayedprice() > 0) {
            trackingText = HighlightUtils.highlightText("已支付"
                            + orderInfo.getPayedprice()
                            + "元",
                    orderInfo.getPayedprice() + "",
                    AppContext.getColor(R.color.orange_ff7f02));
        }
        addressView.setSentCity(orderInfo.getSendcity())
                   .setAddresser(orderInfo.getSendName())
                   .setRecCity(orderInfo.getRecprovince())
                   .setReceiver(orderInfo.getRecName())
                   .setTrackingText(trackingText, AppContext.getColor(R.color.grey_878787));
    }

    @Override
    public void clearHeaderViews() {
        adapter.removeAllHeaderView();
    }

    @Override
    public void clearFooterViews() {
        adapter.removeAllFooterView();
    }

    /**
     * Only drops references, and the views stay in the adapter until clearHeaderViews or
     * clearFooterViews removes them. The next show call for each section inflates a fresh view.
     * orderInfoStub, detailToggleText, expNumberText, expLabelIcon, warningView, notificationView
     * and the ad holders are not reset here.
     */
    @Override
    public void resetViews() {
        prePayView = null;
        countDownView = null;
        payDetailFooterView = null;
        deliveryView = null;
        addressView = null;
        orderInfoView = null;
        designateCourierView = null;
        cancelOrderView = null;
        commentItem = null;
        bannerView = null;
        courierGetView = null;
        commentView = null;
        payFinalView = null;
        expNumberView = null;
        declarationView = null;
    }

    /**
     * Requires showOrderDetail to have run first, because it sets orderInfoStub and
     * detailToggleText. The stub can be inflated only once, and the null check prevents a second
     * inflate.
     */
    @Override
    public void fillOrderInfo(GlobalOrderInfoBean orderInfo) {
        if (null == orderInfoView) {
            orderInfoView = new OrderDetailView(orderInfoStub.inflate());
        }
        orderInfoView.show();
        // Sender address is the region with '#' turned into spaces, followed by the street. For
        // example "广东#深圳#南山" + "科技园" gives "广东 深圳 南山科技园". A null region becomes empty.
        StringBuilder address = new StringBuilder();
        address.append(StringUtils.nullToEmpty(orderInfo.getSendxzq())
                                  .replaceAll("#",
                                          " "));
        address.append(orderInfo.getSendaddr());

        // Receiver address runs street, city, province, each followed by a space, and empty parts
        // are skipped. "1 Main St", "London", "" gives "1 Main St London " with the trailing space
        // kept.
        StringBuilder recAddress = new StringBuilder();
        if (StringUtils.isNotEmpty(orderInfo.getRecaddr())) {
            recAddress.append(orderInfo.getRecaddr())
                      .append(" ");
        }
        if (StringUtils.isNotEmpty(orderInfo.getReccity())) {
            recAddress.append(orderInfo.getReccity())
                      .append(" ");
        }
        if (StringUtils.isNotEmpty(orderInfo.getRecprovince())) {
            recAddress.append(orderInfo.getRecprovince())
                      .append(" ");
        }
        orderInfoView.setSendPeopleInfo(orderInfo.getSendName(),
                             orderInfo.getSendmobile(),
                             address.toString())
                     .setReceivePeopleInfo(orderInfo.getRecName(),
                             orderInfo.getRecmobile(),
                             recAddress.toString())
                     .setPayedMoney(orderInfo.getPayedprice() + "元")
                     .setPayedMoneyVisible(orderInfo.isPayed())
                     .setGetFeedDetailListener(new DebouncedClickListener() {
                         @Override
                         protected void onDebouncedClick(View v) {
                             presenter.showFeeDetail();
                         }
                     })
                     .setPayType(orderInfo.getPayway())
                     .setPayWayVisible(orderInfo.isPayed())
                     .hideValins()
                     .hideGotAddress()
                     .setGoodsName(orderInfo.getCargo() + (StringUtils.isNotEmpty(orderInfo.getCargoDesc()) ?
                             "/" + orderInfo.getCargoDesc()
                                            .replaceAll(",",
                                                    "/")
                                            .replaceAll("，",
                                                    "/") :
                             "") + "/" + orderInfo.getWeight() + "公斤")
                     .setRemarkToCourier(orderInfo.getComment())
                     .setOrderId(orderInfo.getExpid() + "")
                     .bindCopyOrder()
                     .setOrderCreateTime(DateTimeUtils.convertDateFormat(orderInfo.getCreated(),
                             "yyyy-MM-dd HH:mm:ss",
                             "yyyy/MM/dd HH:mm:ss"))
                     .setOrderSource(orderInfo.getSource())
                     .setPlaceOrderAddress(orderInfo.getGotaddr());
        // The inner express line is shown only when both tracking numbers pass isExpNumberHave.
        // Only kuaidiNum is printed and highlighted.
        if (orderInfo.isExpNumberHave(orderInfo.getKuaidiNum2()) && orderInfo.isExpNumberHave(orderInfo.getKuaidiNum())) {
            SpannableStringBuilder expNumberText = HighlightUtils.highlightText(orderInfo.getKuaidiComName() + "快递 " + orderInfo.getKuaidiNum(),
                    orderInfo.getKuaidiNum(),
                    AppContext.getColor(R.color.blue_kuaidi100));
            orderInfoView.setInnerExp(expNumberText)
                         .setInnerExpListener(new DebouncedClickListener() {
                             @Override
                             protected void onDebouncedClick(View v) {
                                 presenter.queryFirstTrack();
                             }
                         });
        } else {
            orderInfoView.hideInnerExp();
        }
        // Only a declareInfo of exactly 1 shows the declaration entry, and any other value hides
        // it.
        if (orderInfo.getDeclareInfo() == 1) {
            showOrderActions();
        } else {
            hideOrderActions();
        }
        // Filling the info means the block is expanded, so the toggle shows the collapse text and
        // an up arrow.
        detailToggleText.setText("点击收起订单详情");
        detailToggleText.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                R.drawable.arrow_up,
                0);
    }

    /**
     * Needs detailToggleText, which showOrderDetail creates.
     */
    @Override
    public void collapseOrderInfo() {
        if (null != orderInfoView) {
            orderInfoView.hide();
        }
        detailToggleText.setText("点击展开订单详情");
        detailToggleText.setCompoundDrawablesWithIntrinsicBounds(0,
                0,
                R.drawable.arrow_down,
                0);
    }

    private View declarationView;

    /**
     * Header index 0 places the declaration above the other headers added before it.
     */
    @Override
    public void showDeclaration() {
        if (null == declarationView) {
            declarationView = inflateLayout(R.layout.global_order_declaration);
            adapter.addHeaderView(declarationView,
                    0);
            declarationView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showDeclaration();
                }
            });
        }
    }

    @Override
    public void hideDeclaration() {
        if (null != declarationView) {
            adapter.removeHeaderView(declarationView);
            declarationView = null;
        }
    }

    /**
     * Acts only once showExpNumber has created expLabelIcon, because showExpNumberTips never sets
     * it.
     */
    @Override
    public void showInternationalFlag() {
        if (expLabelIcon != null) {
            expLabelIcon.setVisibility(View.VISIBLE);
            expLabelIcon.setImageResource(R.drawable.target_interna);
        }
    }

    @Override
    public void showDomesticFlag() {
        if (expLabelIcon != null) {
            expLabelIcon.setVisibility(View.VISIBLE);
            expLabelIcon.setImageResource(R.drawable.target_guonei);
        }
    }

    @Override
    public void showOrderActions() {
        if (orderInfoView != null) {
            orderInfoView.showDeclarationInfo();
            orderInfoView.setDeclarationInfoListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showDeclarationInfo();
                }
            });
        }
    }

    @Override
    public void hideOrderActions() {
        if (orderInfoView != null) {
            orderInfoView.hideDeclarationInfo();
        }
    }

    private DesignateCourierHolder cancelOrderView;

    /**
     * The tag is read back when the toggle is clicked and sent to presenter.toggleMoreInfo.
     */
    @Override
    public void setDetailToggleState(String status) {
        if (null != detailToggleText) {
            detailToggleText.setTag(status);
        }
    }

    private WishSentCourierViewHolder designateCourierView;

    /**
     * Shares designateCourierView with showWishSentInfo, and whichever call runs first creates it
     * at header index 0.
     */
    @Override
    public void showDesignateCourier(String title,
                                     String notice,
                                     SpannableStringBuilder waitInfo) {
        if (null == designateCourierView) {
            View designView = inflateLayout(R.layout.wish_sent_order_designate_courier);
            designateCourierView = new WishSentCourierViewHolder(designView);
            designateCourierView.setCallVisible(true);
            designateCourierView.setWishSentVisible(false);
            adapter.addHeaderView(designView,
                    0);
        }
        designateCourierView.setDesignCourier(title)
                            .setDesignateTips(notice)
                            .setAlreadyWait(waitInfo);
    }

    @Override
    public void showCancelView(String title,
                               String notice,
                               SpannableStringBuilder waitInfo) {
        if (null == cancelOrderView) {
            View cancelView = inflateLayout(R.layout.dispatch_cancel_view);
            cancelOrderView = new DesignateCourierHolder(cancelView);
            adapter.addHeaderView(cancelView,
                    0);
        }
        cancelOrderView.setCourierText(title)
                       .setTipsText(notice)
                       .setAlreadyWaitText(waitInfo);
    }

    @Override
    public void setDesignateCourierInfo(SpannableStringBuilder detail) {
        if (null != designateCourierView) {
            designateCourierView.setAlreadyWait(detail);
        }
    }

    private DispatchOrderHolder courierGetView;

    /**
     * setCourierGetInfo, setCourierGetDetail and showMarketInfo do nothing until this has created
     * the header.
     */
    @Override
    public void showCourierGet() {
        if (null == courierGetView) {
            View courierView = inflateLayout(R.layout.dispatch_order_courier_get);
            courierGetView = new DispatchOrderHolder(courierView);
            adapter.addHeaderView(courierView,
                    0);
        }
    }

    @Override
    public void setCourierGetInfo(String courierGetTitle,
                                  SpannableStringBuilder courierGetInfo) {
        if (null != courierGetView) {
            courierGetView.setStateText(courierGetTitle)
                          .setThirdLineText(courierGetInfo);
        }
    }

    @Override
    public void setCourierGetDetail(String courierGetTitle,
                                    SpannableStringBuilder courierGetInfo,
                                    SpannableStringBuilder courierGetDetail) {
        if (null != courierGetView) {
            courierGetView.setStateText(courierGetTitle)
                          .setTipsAndThirdLine(courierGetInfo,
                                  courierGetDetail);
        }
    }

    @Override
    public void showMarketInfo(MarketInfo marketInfo) {
        if (null != courierGetView) {
            courierGetView.setCourierName(marketInfo.getMktName())
                          .setCourierTips(marketInfo.getNotice())
                          .setCourierLogo(marketInfo.getLogo())
                          .setCallClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  presenter.callCourier();
                              }
                          });
        }
    }

    @Override
    public void showContactCourierButton() {
        bottomBar.showContainer()
                 .showFirstOnly()
                 .setFirstButtonFull()
                 .setFirstButton("联系快递员", new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         presenter.callCourier();
                     }
                 });
    }

    /**
     * Shares the header with showExpNumberTips. An empty number gives "comName：暂无单号，取件并支付后显示" with
     * the hint greyed. Otherwise it shows "comName单号：expNumber".
     */
    @Override
    public void showExpNumber(String comName,
                              String expNumber) {
        if (null == expNumberView) {
            expNumberView = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            expLabelIcon = expNumberView.findViewById(R.id.iv_exp_label);
            adapter.addHeaderView(expNumberView,
                    0);
            expNumberText.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.queryTrack();
                }
            });
        }
        if (StringUtils.isEmpty(expNumber)) {
            String noNumberText = MessageFormat.format("{0}：{1}",
                    comName,
                    "暂无单号，取件并支付后显示");
            expNumberText.setText(HighlightUtils.highlightText(noNumberText,
                    "暂无单号，取件并支付后显示",
                    AppContext.getColor(R.color.grey_888888)));
            return;
        }
        expNumberText.setText(MessageFormat.format("{0}单号：{1}",
                comName,
                expNumber));
    }

    @Override
    public void hideExpNumber() {
        if (null != expNumberView) {
            adapter.removeHeaderView(expNumberView);
            expNumberView = null;
        }
    }

    /**
     * Changes text colour, size (14sp) and left gravity on the shared TextView. These stay in
     * effect for later showExpNumber calls because that method does not restore them.
     */
    @Override
    public void showExpNumberTips(SpannableStringBuilder tips) {
        if (null == expNumberView) {
            expNumberView = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberView,
                    0);
        }
        expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberText.setTextSize(14.0F);
        expNumberText.setGravity(Gravity.LEFT);
        expNumberText.setText(tips);
    }

    /**
     * Added at footer index 0 once. The pay button and the whole container both start the final
     * payment.
     */
    @Override
    public void showPayFinal(SpannableStringBuilder payText) {
        if (null == payFinalView) {
            View payView = inflateLayout(R.layout.global_order_pay_final);
            payFinalView = new PayFinalView(payView);
            adapter.addFooterView(payFinalView.getItemView(),
                    0);
        }
        payFinalView.setPayFinalTitle(payText)
                    .setPayFinalDetailListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.payOrder();
                        }
                    })
                    .setPayFinalBackground(R.drawable.dialog_button_2_right)
                    .setPayFinalListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.payOrder();
                        }
                    });
    }

    @Override
    public void showPayFinalWithTips(SpannableStringBuilder payText) {
        if (null == payFinalView) {
            View payView = inflateLayout(R.layout.global_order_pay_final);
            payFinalView = new PayFinalView(payView);
            adapter.addFooterView(payFinalView.getItemView(),
                    0);
        }
        // The help icon opens an explanation dialog, and its right button dials the service
        // number.
        payFinalView.setPayFinalTitleWithIcon(payText,
                        R.drawable.market_order_id_help,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.showDialog(activity,
                                        "提示",
                                        "由于运输、海关等问题产生的需要额外支付的费用，如有疑问请与客服联系",
                                        "联系客服",
                                        "我知道了",
                                        new DialogCallback() {
                                            @Override
                                            public void onRightClick() {
                                                CallUtils.callPhone(activity,
                                                        "000-00000000");
                                            }

                                            @Override
                                            public void onLeftClick() {
                                            }
                                        });
                            }
                        })
                    .setPayFinalDetailListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.payOrder();
                        }
                    })
                    .setPayFinalBackground(R.drawable.dialog_button_2_right)
                    .setPayFinalListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.payOrder();
                        }
                    });
    }

    /**
     * canComment is kept in the item's tag and read back as text on click. A right text of "不满意"
     * always opens dissatisfied feedback, whatever canComment says. The arrow is hidden only when
     * neither applies.
     */
    @Override
    public void showComment(SpannableString leftText,
                            SpannableString rightText,
                            boolean canComment) {
        if (null == commentView) {
            commentView = inflateLayout(R.layout.dispatch_order_comment);
            commentItem = commentView.findViewById(R.id.fst_comment);
            commentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean commentable = Boolean.parseBoolean(String.valueOf(commentItem.getTag()));
                    if ("不满意".equals(commentItem.getRightText())) {
                        presenter.complain();
                        return;
                    }
                    if (commentable) {
                        presenter.commentCourier();
                    }
                }
            });
            adapter.addFooterView(commentView,
                    0);
        }
        commentItem.setLeftText(leftText);
        commentItem.setRightText(rightText);
        commentItem.setTag(Boolean.valueOf(canComment));
        if (!canComment && !"不满意".equals(commentItem.getRightText())) {
            commentItem.hideRightArrow();
        } else {
            commentItem.setRightArrow(R.drawable.right_next_arrow_normal);
        }
    }

    /**
     * Static, so it uses no fragment state. It renders the marker layout to a bitmap, so distance
     * "350" produces "距取件地350米".
     */
    public static MarkerOptions getCourierMarker(Context context,
                                                 LatLng latLng,
                                                 String distance) {
        View markerView = View.inflate(context,
                R.layout.dispatch_order_courier_marker,
                null);
        ((TextView) markerView.findViewById(R.id.tv_courier_marker))
                .setText(MessageFormat.format("距取件地{0}米", distance));
        Bitmap bitmap = BitmapUtils.createBitmapFromView(markerView);
        return new MarkerOptions().position(latLng)
                                  .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showAgainOrderButton() {
        bottomBar.showContainer()
                 .showFirstOnly()
                 .setFirstButtonFull()
                 .setFirstButton("再下一单", new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         presenter.sendAgain(false);
                     }
                 });
    }

    @Override
    public void showReorderButton() {
        bottomBar.showContainer()
                 .showFirstOnly()
                 .setFirstButtonFull()
                 .setFirstButton("重新下单", new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         presenter.sendAgain(true);
                     }
                 });
    }

    /**
     * Dispatches on the exact item text. Labels not listed here do nothing. The popup is anchored
     * to the title bar's right icon.
     */
    @Override
    public void showMorePopup(List<PopupItem> popupList) {
        ActionPopup actionPopup = new ActionPopup(activity);
        for (PopupItem text : popupList) {
            actionPopup.addItem(text);
        }
        actionPopup.setOnItemSelectListener(new ItemPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemClick(PopupItem item,
                                    int position) {
                String res = item.text.toString();
                switch (res) {
                    case "投诉":
                    case "投诉进度":
                        presenter.complain();
                        break;
                    case "费用投诉":
                    case "申诉进度":
                        presenter.appealFee();
                        break;
                    case "取消订单":
                        presenter.cancelOrder();
                        break;
                    case "帮助中心":
                        presenter.openHelpCenter();
                        break;
                }
            }
        });
        actionPopup.showAt(getTitleBar().getIvRight());
    }

    /**
     * Both labels open the fee complaint, and only the wording reflects whether one already
     * exists.
     */
    @Override
    public void showComplaintButtons(boolean hasComplaint) {
        bottomBar.showContainer()
                 .showFirstTwo()
                 .selectMiddleButton()
                 .setFirstButton(hasComplaint ? "申诉进度" : "费用申诉",
                         new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 presenter.appealFee();
                             }
                         })
                 .setMiddleButton("重新下单", new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         presenter.sendAgain(true);
                     }
                 });
    }

    /**
     * Both labels open the complaint flow, and the middle button always reorders.
     */
    @Override
    public void showInquiryButtons(boolean hasInquired) {
        bottomBar.showContainer()
                 .showFirstTwo()
                 .selectMiddleButton()
                 .setFirstButton(hasInquired ? "投诉进度" : "投诉", new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         presenter.complain();
                     }
                 })
                 .setMiddleButton("重新下单", new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         presenter.sendAgain(true);
                     }
                 });
    }

    /**
     * The empty view is created once. Only "请稍后重试" is clickable, and it reloads the data.
     */
    @Override
    public void showErrorView(String errorInfo) {
        if (null == adapter.getEmptyView()) {
            adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
            adapter.notifyDataSetChanged();
        }
        setEmptyImage(R.drawable.bg_no_server_error);
        setHighlightText(errorInfo + "\n请稍后重试",
                "请稍后重试",
                new ClickableSpan() {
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


    private View notificationView;

    /**
     * Inflates the warning stub on first use only, since a ViewStub can be inflated once. When the
     * notification banner exists, the layout is chained as banner (tag_first), then warning
     * (tag_second), then the refresh layout between the warning and the bottom menu.
     */
    @Override
    public void showWarningView(String warning) {
        if (null == warningView) {
            warningView = warningStub.inflate();
        }
        ((TextView) warningView.findViewById(R.id.tv_content)).setText(warning);
        warningView.setVisibility(View.VISIBLE);
        if (null != notificationView) {
            warningView.setId(R.id.tag_second);
            // These are the warning view's existing params, so the BELOW rule is added to whatever
            // rules it already carries.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) warningView.getLayoutParams();
            params.addRule(RelativeLayout.BELOW,
                    notificationView.getId());
            warningView.setLayoutParams(params);
            RelativeLayout.LayoutParams refreshParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            refreshParam.addRule(RelativeLayout.ABOVE,
                    R.id.ll_order_menu);
            refreshParam.addRule(RelativeLayout.BELOW,
                    R.id.tag_second);
            refreshLayout.setLayoutParams(refreshParam);
        }
    }

    @Override
    public void hideWarning() {
        if (null != warningView && warningView.getVisibility() == View.VISIBLE) {
            warningView.setVisibility(View.GONE);
        }
    }

    /**
     * The child fragment manager needs an attached fragment, so the dialog is skipped after
     * detach.
     */
    @Override
    public void showAdDialog(NativeAds ads) {
        if (!this.isAdded()) {
            return;
        }
        OrderDetailOperactionAdsDialog
                .newInstance(ads)
                .show(getChildFragmentManager(),
                        OrderDetailOperactionAdsDialog.class.getSimpleName());

    }

    private AdViewCallback footerAd;

    /**
     * The ad holder is created once, but each call loads it again and adds its view as footer 0.
     */
    @Override
    public void showFooterAd(NativeAds ads) {
        if (null == footerAd) {
            footerAd = new SendExpressBannerAd(activity,
                    (ViewGroup) recyclerView.getParent(),
                    ads);
            footerAd.onAdShow();
        }
        footerAd.onAdClick();
        adapter.addFooterView(footerAd.getAdView(),
                0);
    }

    @Override
    public void hideFooterAd() {
        if (null != footerAd && null != footerAd.getAdView()) {
            adapter.removeFooterView(footerAd.getAdView());
        }
    }


    private AdViewCallback bannerAd;

    /**
     * A 100dp by 100dp image ad placed directly in rootLayout rather than in the list.
     */
    @Override
    public void showBannerAd(NativeAds ads) {
        if (null == bannerAd) {
            bannerAd = new NativeImageAd(activity,
                    rootLayout,
                    DensityUtils.dp2px(100.0F),
                    DensityUtils.dp2px(100.0F),
                    GolbalCache.mFWImgNativeAd);
            bannerAd.onAdShow();
        }
        bannerAd.onAdClick();
        rootLayout.addView(bannerAd.getAdView());
    }

    @Override
    public void hideBannerAd() {
        if (null != bannerAd) {
            rootLayout.removeView(bannerAd.getAdView());
        }
    }

    /**
     * The banner is built and added to rootLayout only once, 48dp high at the top with id
     * tag_first. Click listeners are set again on every call.
     */
    private void showNotificationBanner() {
        if (null == notificationView) {
            notificationView = LayoutInflater.from(activity)
                                             .inflate(R.layout.layout_open_system_notification,
                                                     rootLayout,
                                                     false);
            notificationView.setId(R.id.tag_first);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(48.0F));
            // For ALIGN_PARENT_TOP any non-zero subject counts as true, so passing the root id has
            // the same effect as RelativeLayout.TRUE.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                    R.id.rl_root);
            notificationView.setLayoutParams(params);
            RelativeLayout.LayoutParams refreshParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // If the warning is already inflated, it is moved below the banner and the refresh
            // layout below the warning. Otherwise the refresh layout goes directly below the
            // banner. In both cases it stays above the bottom menu.
            if (null != warningView) {

                warningView.setId(R.id.tag_second);
                RelativeLayout.LayoutParams warningParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                warningParams.addRule(RelativeLayout.BELOW,
                        R.id.tag_first);
                warningView.setLayoutParams(warningParams);
                refreshParam.addRule(RelativeLayout.ABOVE,
                        R.id.ll_order_menu);
                refreshParam.addRule(RelativeLayout.BELOW,
                        R.id.tag_second);
            } else {
                refreshParam.addRule(RelativeLayout.ABOVE,
                        R.id.ll_order_menu);
                refreshParam.addRule(RelativeLayout.BELOW,
                        R.id.tag_first);
            }
            refreshLayout.setLayoutParams(refreshParam);
            rootLayout.addView(notificationView);
        }
        notificationView.setVisibility(View.VISIBLE);
        notificationView.findViewById(R.id.tv_go2_open_system_notification)
                        .setOnClickListener(new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View v) {
                                NotificationUtil.openNotificationSetting(activity,
                                        DeviceInfo2.getPackageName(activity));
                                // Both the open-settings and close buttons record the close, and
                                // onResume checks isSystemNotificationDue before showing the
                                // banner again.
                                AppDataCache.getInstance()
                                            .markSystemNotificationClosed();
                                hideNotificationBanner();
                            }
                        });
        notificationView.findViewById(R.id.iv_close_push_notify)
                        .setOnClickListener(new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View v) {
                                AppDataCache.getInstance()
                                            .markSystemNotificationClosed();
                                hideNotificationBanner();
                            }
                        });
    }

    /**
     * Only hides the banner. The view stays in rootLayout and keeps its id, so later layout rules
     * that refer to tag_first still resolve.
     */
    private void hideNotificationBanner() {
        if (null != notificationView) {
            notificationView.setVisibility(View.GONE);
        }
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    /**
     * The cast requires an OrderDetailPresenter, and any other implementation throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(OrderActionView presenter) {
        this.presenter = (OrderDetailPresenter) presenter;
    }

    /**
     * Reuses or creates the shared designate courier header, then fills in logo, name and call
     * action.
     */
    @Override
    public void showWishSentInfo(String title,
                                 String additionalTips,
                                 SpannableStringBuilder hot,
                                 String courierLogo,
                                 SpannableStringBuilder courierName) {
        if (null == designateCourierView) {
            View designView = inflateLayout(R.layout.wish_sent_order_designate_courier);
            designateCourierView = new WishSentCourierViewHolder(designView);
            designateCourierView.setCallVisible(true);
            designateCourierView.setWishSentVisible(false);
            adapter.addHeaderView(designView,
                    0);
        }
        designateCourierView.setDesignCourier(title)
                            .setDesignateTips(additionalTips)
                            .setAlreadyWait(hot)
                            .loadLogo(courierLogo)
                            .setCourierName(courierName)
                            .setCallClickListener(new DebouncedClickListener() {
                                @Override
                                protected void onDebouncedClick(View v) {
                                    presenter.callCourier();
                                }
                            });
    }

    @Override
    public void setWishSentRemark(String remark) {
        if (null != designateCourierView) {
            designateCourierView.setDesignateTips(remark);
        }
    }

    /**
     * Expects designateCourierView to exist, as created by showDesignateCourier or
     * showWishSentInfo.
     */
    @Override
    public void showCallButton() {
        designateCourierView.setCallVisible(true);
    }

    /**
     * Same precondition as showCallButton: the designate courier view must already exist.
     */
    @Override
    public void hideCallButton() {
        designateCourierView.setCallVisible(false);
    }

}
