/*
 * Shows the detail screen of one wish-sent order as a refreshable list whose header and footer
 * rows are inflated on demand. setupViews reads the order key and id from the arguments, builds a
 * WishSentPresenter and asks it to load the order. The presenter then drives the screen through
 * the DispatchContract.OrderView callbacks: it adds, updates or removes the rows and picks the
 * bottom menu buttons. Each row's view holder is cached in a field so repeat calls only rebind it.
 * EventBus events, the hidden state and pull-to-refresh all trigger a reload. onResume decides
 * whether a notification prompt bar is laid out above the list.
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

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseRefreshLazyFragment;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatchorder.view.BarcodeView;
import com.Dornemex.Express.module.dispatchorder.view.CancelView;
import com.Dornemex.Express.module.dispatchorder.view.CourierGetView;
import com.Dornemex.Express.module.dispatchorder.view.OrderAddressView;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.OrderMenuBar;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.dispatchorder.view.PrePayView;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.web.ValisFeeWeb;
import com.Dornemex.Express.module.wishsent.presenter.WishSentPresenter;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.Dornemex.Express.util.AppUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.eltara.util.AppContext;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.popup.PopupMenu;
import com.eltara.widgets.popup.PopupMenuImpl;

import com.eltara.util.screen.DensityUtils;

import com.Dornemex.Express.module.notifycation.NotificationUtil;

import contract.DispatchContract;

import com.eltara.text.StringUtils;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：许愿单订单详情
 */
public class WishSentOrderFragment extends BaseRefreshLazyFragment implements DispatchContract.OrderView {

    /**
     * 订单信息
     */
    private OrderAddressView addressView;

    /**
     * 订单menu
     */
    private OrderMenuBar orderMenu;

    /**
     * 取消view
     */
    private CancelView cancelView;

    /**
     * 订单详情底部View
     */
    private View detailFooterView;

    /**
     * 订单详情View
     */
    private OrderDetailView orderDetailView;

    /**
     * 预支付倒计时View
     */
    private View prepayCountDownView;

    /**
     * 快递单号
     */
    private TextView expNumberText;
    private View expNumberView;

    /**
     * 预支付
     */
    private PrePayView prePayView;

    /**
     * 查看订单详情
     */
    private TextView showDetailText;

    /**
     * 预支付订单详情footer
     */
    private View prepayDetailFooterView;

    /**
     * 预支付倒计时剩余时间
     */
    private TextView prepayLeftTimeText;

    /**
     * 预支付订单详情View
     */
    private OrderDetailView prepayDetailView;

    /**
     * 支付尾款View
     */
    private PayFinalView payFinalView;


    private ViewStub orderInfoStub;

    private long orderId;

    private String orderKey;

    /**
     * Set only through setPresenter; every click handler and reload path calls it without a null
     * check.
     */
    WishSentPresenter presenter;

    /**
     * 快递员信息
     */
    private DesignateCourierView designateCourierView;

    /**
     * 运力市场
     */
    private CourierGetView marketView;

    private View commentView;
    private FragmentSettingItem commentItem;

    private View pendingView;

    /**
     * 手机端揽件条形码
     */
    private BarcodeView barcodeView;

    private RelativeLayout rootLayout;

    /**
     * Use newInstance so the order key and id reach setupViews through the arguments.
     */
    public WishSentOrderFragment() {
    }

    @Override
    public void setPresenter(DispatchContract.DispatchPresenter presenter) {
        // The cast means the presenter handed in must be a WishSentPresenter, or a
        // ClassCastException is thrown here.
        this.presenter = (WishSentPresenter) presenter;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "订单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgent_dispach_order;
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        setTitleBarBackground(AppContext.getColor(R.color.wish_sent_color));

        // The bottom menu container; the refresh layout is placed above it by id
        // (R.id.ll_order_menu) in the notification and warning layout code.
        LinearLayout bottomLayout = rootView.findViewById(R.id.ll_order_menu);
        if (getArguments() != null) {
            // Keys "data" and "data1" must match those written by newInstance; missing arguments
            // leave the key as null and the id as 0.
            orderKey = getArguments().getString("data", "");
            orderId = getArguments().getLong("data1", 0);
        }

        // Kept so showWarning can inflate the warning bar lazily on first use.
        warningStub = rootView.findViewById(R.id.view_stub_warning);
        rootLayout = rootView.findViewById(R.id.rl_root);

        orderMenu = new OrderMenuBar(bottomLayout);
        // The result is not stored here, yet the next line calls presenter; the presenter field
        // must already have been filled through setPresenter by the time this constructor returns.
        new WishSentPresenter(this, orderKey, orderId, className);
        presenter.loadOrderDetail();
    }

    @Override
    public void clearViews() {
        barcodeView = null;
        pendingView = null;
        commentView = null;
        expNumberView = null;
        prepayCountDownView = null;
        prepayDetailFooterView = null;
        prepayDetailView = null;
        detailFooterView = null;
        addressView = null;
        orderDetailView = null;
        commentItem = null;
        cancelView = null;
        marketView = null;
        payFinalView = null;
        prePayView = null;
        designateCourierView = null;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on delivery of the @Subscribe handlers at the end of this class.
        return true;
    }

    @Override
    public void onEmptyAction() {

    }

    /**
     * Inserts the notification prompt at the top of rootLayout the first time, then only makes it
     * visible again. Relative rules chain by id: notification (tag_first), then the warning bar
     * (tag_second) if one exists, then the refresh layout, which stops above the bottom menu.
     */
    private void showNotificationBar() {
        if (null == notificationView) {
            notificationView = LayoutInflater.from(activity).inflate(R.layout.layout_open_system_notification, rootLayout, false);
            // The id lets the warning bar and refresh layout be positioned BELOW this view;
            // without it the rules would have no anchor.
            notificationView.setId(R.id.tag_first);

            // Fixed 48dp bar spanning the full width.
            RelativeLayout.LayoutParams notificationParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48));
            notificationParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.rl_root);
            notificationView.setLayoutParams(notificationParams);

            //通知栏未打开，去打开通知栏
            RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A warning inflated earlier must be moved under the notification, and the list under
            // the warning, or the bars would overlap.
            if (warningView != null) {
                warningView.setId(R.id.tag_second);
                RelativeLayout.LayoutParams warningParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                warningParams.addRule(RelativeLayout.BELOW, R.id.tag_first);
                warningView.setLayoutParams(warningParams);
                refreshParams.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                refreshParams.addRule(RelativeLayout.BELOW, R.id.tag_second);
            } else {
                refreshParams.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                refreshParams.addRule(RelativeLayout.BELOW, R.id.tag_first);
            }
            // The refresh layout is given fresh params so rules from an earlier layout pass do not
            // linger.
            refreshLayout.setLayoutParams(refreshParams);

            rootLayout.addView(notificationView);

        }
        notificationView.setVisibility(View.VISIBLE);

        // Listeners are set again on every call; each replaces the previous one, so repeat calls
        // do not stack handlers.
        notificationView.findViewById(R.id.tv_go2_open_system_notification).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                NotificationUtil.openSettings(activity, AppUtils.getPackageName(activity));
                // Records the dismissal, so onResume's isNotificationTipEnabled check can keep the
                // bar hidden later.
                DataCacheManager.getInstance().closeNotificationTip();
                hideNotificationBar();
            }
        });

        notificationView.findViewById(R.id.iv_close_push_notify).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                DataCacheManager.getInstance().closeNotificationTip();
                hideNotificationBar();
            }
        });
    }


    /**
     * Declared here but used from setupViews and the layout methods around them.
     */
    private ViewStub warningStub;
    private View warningView;
    private View notificationView;

    @Override
    public void showWarning(String warningContent) {
        // The stub can inflate only once, so the inflated view is cached and reused on later
        // calls.
        if (warningView == null)
            warningView = warningStub.inflate();
        ((TextView) warningView.findViewById(R.id.tv_content)).setText(warningContent);
        warningView.setVisibility(View.VISIBLE);

        // Without a notification bar the warning keeps the position from its own layout. With one,
        // the warning is chained under it and the list under the warning, mirroring
        // showNotificationBar.
        if (notificationView != null) {
            warningView.setId(R.id.tag_second);
            // Reuses the params the stub inflation produced and adds the BELOW rule, rather than
            // replacing them.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) warningView.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, notificationView.getId());
            warningView.setLayoutParams(params);

            //通知栏未打开，去打开通知栏
            RelativeLayout.LayoutParams refreshParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            refreshParams1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            refreshParams1.addRule(RelativeLayout.BELOW, R.id.tag_second);
            refreshLayout.setLayoutParams(refreshParams1);
        }
    }

    @Override
    public void hideWarning() {
        // Uses GONE rather than INVISIBLE so the space collapses and the list moves up.
        if (warningView != null && warningView.getVisibility() == View.VISIBLE)
            warningView.setVisibility(View.GONE);
    }

    private View inflateView(@LayoutRes int layoutId) {
        // Inflating against the list's parent gives the row proper layout params, while
        // attachToRoot false leaves placement to the adapter's header or footer calls.
        return LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * Creates the courier card once as the first header, then rebinds name, phone and description
     * on each call.
     */
    @Override
    public void showCourierInfo(String courierName, String courierPhone, SpannableStringBuilder titleAppendDesc) {
        if (designateCourierView == null) {
            View view = inflateView(R.layout.wish_sent_order_designate_courier);
            designateCourierView = new DesignateCourierView(view);
            // Index 0 puts this header at the top; a later header added at index 0 pushes it down.
            adapter.addHeaderView(view, 0);
        }
        designateCourierView.setCourierName(courierName).setCourierPhone(courierPhone).setDesc(titleAppendDesc);
    }

    /**
     * Shares the courier card with showCourierInfo, so whichever runs first inflates it; this
     * variant also binds the rating, sales and title text and a call button.
     */
    @Override
    public void showDesignateCourier(String courierName, String courierPhone,
                                     SpannableStringBuilder ratingAppendDesc, String courierSales, SpannableStringBuilder titleAppendDesc) {
        if (designateCourierView == null) {
            View view = inflateView(R.layout.wish_sent_order_designate_courier);
            designateCourierView = new DesignateCourierView(view);
            adapter.addHeaderView(view, 0);
        }

        designateCourierView.setCourierName(courierName)
                .setCourierPhone(courierPhone)
                .setDesc(ratingAppendDesc)
                .setSales(courierSales)
                .setTitleDesc(titleAppendDesc)
                .setOnCallClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.contactCourier();
                    }
                });
    }

    @Override
    public void updateDesignateCourier(SpannableStringBuilder titleAppendDesc) {
        // Updates are skipped until showDesignateCourier or showCourierInfo has created the card.
        if (designateCourierView != null) {
            designateCourierView.setDesc(titleAppendDesc);
        }
    }

    @Override
    public void updateMarket(String status, SpannableStringBuilder msg) {
        // A no-op until showCourierGet has created the market row.
        if (marketView != null) {
            marketView.setStatus(status).setMessage(msg);
        }
    }

    @Override
    public void updateMarketPrice(String status, SpannableStringBuilder msg, SpannableStringBuilder price) {
        if (marketView != null) {
            marketView.setStatus(status).setMessageAndPrice(msg, price);
        }
    }

    /**
     * Expands the full order detail inside the footer that showOrderInfo inflated; the stub taken
     * from that footer must exist first, so showOrderInfo has to run before this.
     */
    @Override
    public void showOrderDetail(OrderInfoBean orderInfoBean) {
        if (orderDetailView == null)
            orderDetailView = new OrderDetailView(orderInfoStub.inflate());
        orderDetailView.expand();
        // Area strings are cleaned of '#' and joined with the street address; a null area becomes
        // empty through emptyIfNull.
        String sendArea = StringUtils.emptyIfNull(orderInfoBean.getSendxzq()).replaceAll("#", "");
        String sendDetail = orderInfoBean.getSendaddr();
        String recArea = StringUtils.emptyIfNull(orderInfoBean.getRecxzq()).replaceAll("#", "");
        String recDetail = orderInfoBean.getRecaddr();
        orderDetailView.setSender(orderInfoBean.getSendName(), orderInfoBean.getSendmobile(), sendArea + sendDetail)
                .setReceiver(orderInfoBean.getRecName(), orderInfoBean.getRecmobile(), recArea + recDetail)
                .setPayedPrice(orderInfoBean.getPayedprice() + "元")
                .setPayWay(orderInfoBean.getPayway())
                .setValins(orderInfoBean.getValinspay() > 0 ?
                        MessageFormat.format("{0}元", orderInfoBean.getValinspay() + "")
                        : "顺心寄丢损必赔，最高1000元")//保价
                .setCargo(orderInfoBean.getCargo()
                        + (StringUtils.isNotEmpty(orderInfoBean.getCargoDesc()) ? "/" + orderInfoBean.getCargoDesc().replaceAll(",", "/").replaceAll("，", "/") : "") + "/"
                        + orderInfoBean.getWeight() + "公斤")
                .setComment(orderInfoBean.getComment())//备注
                .setExpId(orderInfoBean.getExpid() + "")//订单id
                .updateVisibility()
                .setPayStatus(orderInfoBean.isPayed())//支付状态
                .setCopyListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.copyOrderNumber();
                    }
                })
                .setValinsClaim(orderInfoBean.canApplyValins() && orderInfoBean.getValinspay() > 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //官方理赔页面链接
                        String url = "https://m.claims.example/app/frame/claim.jsp";
                        ValisFeeWeb.open(activity, url);
                    }
                })//保价赔付
                .setCreateTime(DateUtils.convertDateFormat(orderInfoBean.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setSource(orderInfoBean.getSource())//下单方式
                .setGotAddress(orderInfoBean.getGotaddr());

        // After expanding, the toggle shows the collapse text and an up arrow; collapseOrderDetail
        // reverses both.
        showDetailText.setText("点击收起订单详情");
        showDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
    }

    @Override
    public void collapseOrderDetail() {
        // The collapse is skipped if the detail was never inflated, but the toggle text and arrow
        // are still reset.
        if (orderDetailView != null)
            orderDetailView.collapse();
        showDetailText.setText("点击展开订单详情");
        showDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }

    @Override
    public void setDetailTag(String tag) {
        // The tag carries the expanded or hidden state that the toggle click passes back to
        // presenter.toggleOrderDetail.
        if (showDetailText != null)
            showDetailText.setTag(tag);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again after being hidden.
        if (!hidden)
            loadData();
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void goBack() {
        super.goBack();
        // Inside MainActivity nothing more is done; in any other host the activity is closed once
        // its fragment back stack is empty.
        if (activity instanceof MainActivity) {

        } else if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        }
    }

    private void hideNotificationBar() {
        if (notificationView != null)
            notificationView.setVisibility(View.GONE);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
    }

    @Override
    public void showReorderButton() {
        // Each menu setup calls show() first and then sets all three button slots, so a later call
        // fully replaces the previous layout.
        orderMenu.show()
                .hideSecondaryButton()
                .hideTertiaryButton()
                .setPrimaryButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The boolean distinguishes placing the same order again (true here) from
                        // starting a new one (false in showNextOrderButton).
                        presenter.placeOrderAgain(true);
                    }
                });
    }

    @Override
    public void showNextOrderButton() {
        orderMenu.show()
                .hideSecondaryButton()
                .hideTertiaryButton()
                .setPrimaryButton("再下一单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.placeOrderAgain(false);
                    }
                });
    }

    @Override
    public void showContactCourier() {
        orderMenu.show()
                .hideSecondaryButton()
                .hideTertiaryButton()
                .setPrimaryButton("联系快递员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.contactCourier();
                    }
                });
    }

    @Override
    public void showComplaintButtons(boolean isComplaining) {
        orderMenu.show()
                .showSecondaryButton()
                .showTertiaryButton()
                .setPrimaryButton(isComplaining ? "申诉进度" : "费用申诉", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.feeAppeal();
                    }
                })
                .setSecondaryButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.placeOrderAgain(true);
                    }
                });
    }

    @Override
    public void showComplaintProgressButtons(boolean isCancel) {
        orderMenu.show()
                .showSecondaryButton()
                .showTertiaryButton()
                .setPrimaryButton(isCancel ? "投诉进度" : "投诉", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.complain();
                    }
                })
                .setSecondaryButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.placeOrderAgain(true);
                    }
                });
    }

    @Override
    public void resetOrderMenu() {
        orderMenu.reset();
    }

    @Override
    public void showCourierGet() {
        // Only creates the empty market row; its content is bound later by showMarket,
        // updateMarket and updateMarketPrice.
        if (marketView == null) {
            View view = inflateView(R.layout.dispatch_order_courier_get);
            marketView = new CourierGetView(view);
            adapter.addHeaderView(view, 0);
        }
    }

    @Override
    public void showCancelView(String title, String reason, SpannableStringBuilder desc) {
        // Created once as the top header, then title, reason and description are rebound on every
        // call.
        if (cancelView == null) {
            View view = inflateView(R.layout.dispatch_cancel_view);
            cancelView = new CancelView(view);
            adapter.addHeaderView(view, 0);
        }
        cancelView.setTitle(title).setReason(reason).setDesc(desc);
    }

    /**
     * Any non-null map view is forwarded the fragment's lifecycle calls below.
     */
    private TextureMapView mapView;
    private AMap aMap;

    /**
     * On first call inflates the address footer, which also holds the detail stub and the expand
     * toggle used by showOrderDetail and collapseOrderDetail.
     */
    @Override
    public void showOrderInfo(OrderInfoBean orderInfoBean) {
        if (addressView == null) {
            View view = inflateView(R.layout.dispatch_order_detail);
            orderInfoStub = view.findViewById(R.id.view_stub_order_info);
            addressView = new OrderAddressView(view.findViewById(R.id.common_order_address));
            adapter.addFooterView(view);
            showDetailText = view.findViewById(R.id.tv_click_2_show_detail);
            // Starts in the hidden state; the click sends the current tag text to the presenter,
            // which decides whether to expand or collapse.
            showDetailText.setTag("hide");
            showDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.toggleOrderDetail(showDetailText.getTag() + "");
                }
            });
        }

        // The title suffix prefers the refunded amount over the paid amount and stays null when
        // both are zero or less. Example: refund 0, paid 12.5 gives "已支付12.5元" with "12.5" colored
        // orange.
        SpannableStringBuilder titleAppend = null;
        if (orderInfoBean.getBackamount() > 0) {
            String text = "已退款" + orderInfoBean.getBackamount() + "元";
            String priceText = orderInfoBean.getBackamount() + "";
            titleAppend = SpanUtils.createColoredText(text, priceText, AppContext.getColor(R.color.orange_ff7f02));
        } else if (orderInfoBean.getPayedprice() > 0) {
            String text = "已支付" + orderInfoBean.getPayedprice() + "元";
            String priceText = orderInfoBean.getPayedprice() + "";
            titleAppend = SpanUtils.createColoredText(text, priceText, AppContext.getColor(R.color.orange_ff7f02));
        }
        addressView.setSendCity(orderInfoBean.getSendcity())
                .setSendName(orderInfoBean.getSendName())
                .setRecCity(orderInfoBean.getReccity())
                .setRecName(orderInfoBean.getRecName())
                .setTitleAppend(titleAppend, AppContext.getColor(R.color.grey_878787))
                .setPriceTimeInfo(orderInfoBean.getPriceTimeInfo(), AppContext.getColor(R.color.grey_878787));
    }

    @Override
    public void showMarket(MarketInfo marketInfo) {
        // Skipped unless showCourierGet has already inflated the market row.
        if (marketView != null)
            marketView.setMarketName(marketInfo.getMktName())
                    .setNotice(marketInfo.getNotice())
                    .setLogo(marketInfo.getLogo())
                    .setOnContactListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.contactCourier();
                        }
                    });
    }

    /**
     * Adds the rating row as the first footer on first call, then rebinds its two texts and stores
     * enable as the view tag for the click handler.
     */
    @Override
    public void showCommentItem(SpannableString commentLeft, SpannableString commentRight, boolean enable) {
        if (commentView == null) {
            commentView = inflateView(R.layout.dispatch_order_comment);
            commentItem = commentView.findViewById(R.id.fst_comment);
            commentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the flag back from the tag by string: a tag of true gives "true" and
                    // parses as true; an unset tag gives "null", which parses as false.
                    boolean enable = Boolean.parseBoolean(commentItem.getTag() + "");
                    // A right-hand text equal to the dissatisfied label takes priority and is
                    // clickable even when enable is false.
                    if ("不满意".equals(commentItem.getRightText())) {
                        presenter.onDissatisfiedClick();
                    } else if (enable) {
                        presenter.goComment();
                    }
                }
            });
            adapter.addFooterView(commentView, 0);
        }
        commentItem.setLeftText(commentLeft);
        commentItem.setRightText(commentRight);
        commentItem.setTag(enable);
        // The arrow is shown exactly when a click does something, matching the two branches of the
        // click handler.
        if (enable || "不满意".equals(commentItem.getRightText())) {
            commentItem.showRightIcon(R.drawable.right_next_arrow_normal);
        } else {
            commentItem.hideRightIcon();
        }
    }

    @Override
    public void showBarcode(String code, Bitmap bitmap) {
        if (barcodeView == null) {
            View v = inflateView(R.layout.city_send_barcode_view);
            // Fixed 48dp height with 10dp margins on the left, top and right.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48));
            lp.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            v.setLayoutParams(lp);
            barcodeView = new BarcodeView(v);
            adapter.addHeaderView(v, 0);
        }
        // The tip listener is rebound on every call; it opens a dialog with the pickup code
        // warning and one confirm button.
        barcodeView.setCode(code).setOnTipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showTips(activity, "提示",
                        AppContext.getString(R.string.gotcode_warning), "我知道了", null, null);
            }
        });
    }

    /**
     * Fills a separate detail footer used for pre-paid orders; unlike showOrderDetail it hides the
     * header and tip and sets no claim link.
     */
    @Override
    public void showPrepayDetail(OrderInfoBean orderInfoBean) {
        if (prepayDetailFooterView == null) {
            prepayDetailFooterView = inflateView(R.layout.dispatch_order_prepay_detail);
            prepayDetailView = new OrderDetailView(prepayDetailFooterView);
            adapter.addFooterView(prepayDetailFooterView);

            // The show-or-hide stub inside this footer is inflated only when the footer is
            // created, and its click goes to presenter.togglePrepayDetail.
            ViewStub stub = prepayDetailFooterView.findViewById(R.id.view_stub_order_show_or_hide);
            View v = stub.inflate();
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.togglePrepayDetail();
                }
            });
        }

        prepayDetailView.expand();
        prepayDetailView.setHeaderVisible(false);
        prepayDetailView.setTipVisible(false);

        String sendArea = StringUtils.emptyIfNull(orderInfoBean.getSendxzq()).replaceAll("#", "");
        String sendDetail = orderInfoBean.getSendaddr();
        String recArea = StringUtils.emptyIfNull(orderInfoBean.getRecxzq()).replaceAll("#", "");
        String recDetail = orderInfoBean.getRecaddr();
        prepayDetailView.setSender(orderInfoBean.getSendName(), orderInfoBean.getSendmobile(), sendArea + sendDetail)
                .setReceiver(orderInfoBean.getRecName(), orderInfoBean.getRecmobile(), recArea + recDetail)
                .setPayedPrice(orderInfoBean.getPayedprice() + "元")
                .setPayWay(orderInfoBean.getPayway())
                .setValins(orderInfoBean.getValinspay() > 0 ?
                        MessageFormat.format("{0}元", orderInfoBean.getValinspay() + "")
                        : "顺心寄丢损必赔，最高1000元")//保价
                .setCargo(orderInfoBean.getCargo()
                        + (StringUtils.isNotEmpty(orderInfoBean.getCargoDesc()) ? "/" + orderInfoBean.getCargoDesc().replaceAll(",", "/").replaceAll("，", "/") : "") + "/"
                        + orderInfoBean.getWeight() + "公斤")
                .setComment(orderInfoBean.getComment())//备注
                .setExpId(orderInfoBean.getExpid() + "")//订单id
                .updateVisibility()
                .setPayStatus(orderInfoBean.isPayed())//支付状态
                .setCopyListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.copyOrderNumber();
                    }
                })
                .setCreateTime(DateUtils.convertDateFormat(orderInfoBean.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setSource(orderInfoBean.getSource())//下单方式
                .setGotAddress(orderInfoBean.getGotaddr());
    }

    @Override
    public void showPayFinal(SpannableStringBuilder titleAppend) {
        if (payFinalView == null) {
            View view = inflateView(R.layout.dispatch_order_pay_final);
            payFinalView = new PayFinalView(view);
            // Added as the first footer so the payment prompt sits directly below the list
            // content.
            adapter.addFooterView(payFinalView.getView(), 0);
        }
        // Both the button and the content area call presenter.payFinal, so a tap anywhere on the
        // row starts payment.
        payFinalView.setTitle(titleAppend)
                .setOnButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.payFinal();
                    }
                })
                .setButtonBackground(R.drawable.wisht_sent_pay_bg)
                .setOnContentClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.payFinal();
                    }
                });
    }

    @Override
    public void showPrePay(SpannableStringBuilder titleAppend, String message, String buttonText) {
        if (prePayView == null) {
            prePayView = new PrePayView(inflateView(R.layout.dispatch_order_pre_pay));
            // Added without an index, so it lands after any existing headers, unlike the index-0
            // rows elsewhere.
            adapter.addHeaderView(prePayView.getView());
        }
        prePayView.setTitle(titleAppend);
        prePayView.setMessage(message);
        prePayView.setButtonText(buttonText);
        // A SingleClickListener, so the pay button goes through its single-click handling before
        // presenter.prePay.
        prePayView.setOnPayClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                presenter.prePay();
            }
        });
    }

    @Override
    public void showPrepayCountDown(String countDown) {
        if (prepayCountDownView == null) {
            prepayCountDownView = inflateView(R.layout.dispatch_order_pre_pay_count_down);
            prepayLeftTimeText = prepayCountDownView.findViewById(R.id.tv_prepay_left_time);
            adapter.addHeaderView(prepayCountDownView, 0);
        }
        // Visibility is reset on each call in case the row was hidden since it was created.
        prepayCountDownView.setVisibility(View.VISIBLE);
        prepayLeftTimeText.setText(countDown);
    }

    @Override
    public void showDetailFooter() {
        // The footer is created once; removeDetailFooter clears the field so a later call builds a
        // new one.
        if (detailFooterView == null) {
            detailFooterView = inflateView(R.layout.dispatch_order_prepay_footer);
            // A local text view, separate from the showDetailText field that the order-detail
            // footer uses.
            TextView showDetailText = detailFooterView.findViewById(R.id.tv_click_2_show_detail);
            showDetailText.setText("点击查看订单详情");
            showDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            adapter.addFooterView(detailFooterView);
            detailFooterView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.expandDetail();
                }
            });
        }
    }

    /**
     * Shares the tracking-number header with showExpNumber; if this method creates it, no click
     * listener is attached to the text.
     */
    @Override
    public void showExpNumberHint(SpannableStringBuilder hint) {
        if (expNumberView == null) {
            expNumberView = inflateView(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberView, 0);
        }

        // Style is set on every call because showExpNumber may have written different text into
        // the same view.
        expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberText.setTextSize(14);
        expNumberText.setGravity(Gravity.LEFT);
        expNumberText.setText(hint);
    }

    @Override
    public void showExpNumber(String expName, String expNumber) {
        // Without a carrier name nothing is shown and no view is created.
        if (StringUtils.isEmpty(expName)) return;

        if (expNumberView == null) {
            expNumberView = inflateView(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberView, 0);

            // The click listener is attached only when this method is the one that inflates the
            // header.
            expNumberText.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.onExpNumberClick();
                }
            });
        }
        // An empty tracking number shows the carrier name followed by a placeholder, with the
        // placeholder part colored grey.
        if (StringUtils.isEmpty(expNumber)) {
            String hint = MessageFormat.format("{0}：{1}", expName, "暂无单号，取件并支付后显示");
            expNumberText.setText(SpanUtils.createColoredText(hint, "暂无单号，取件并支付后显示", AppContext.getColor(R.color.grey_888888)));
        } else {
            expNumberText.setText(MessageFormat.format("{0}单号：{1}", expName, expNumber));
        }
    }

    @Override
    public void showOperationAds(NativeAds nativeAds) {
        // The dialog uses the child fragment manager, which needs the fragment attached, so the
        // call is dropped once it is detached.
        if (!isAdded()) return;

        OrderDetailOperactionAdsDialog.newInstance(nativeAds).show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    @Override
    public void showError(String errorInfo) {
        // The empty view is created and attached once; later errors only change its image and
        // text.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
            adapter.notifyDataSetChanged();
        }
        setEmptyImage(R.drawable.bg_no_server_error);
        // Only the retry part of the message is a clickable span, and tapping it calls loadData.
        setClickableSpanTextDefaultColor(errorInfo + "\n请稍后重试", "请稍后重试", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                loadData();
            }
        });
    }

    @Override
    public void removeAllHeaders() {
        adapter.removeAllHeaderView();
    }

    @Override
    public void removeDetailFooter() {
        // Clearing the field lets showDetailFooter create a new footer next time instead of
        // reusing one that was detached.
        if (detailFooterView != null) {
            adapter.removeFooterView(detailFooterView);
            detailFooterView = null;
        }
    }

    @Override
    public void removeExpNumber() {
        if (expNumberView != null) {
            adapter.removeHeaderView(expNumberView);
            expNumberView = null;
        }
    }

    @Override
    public void removePrepayDetailFooter() {
        if (prepayDetailFooterView != null) {
            adapter.removeFooterView(prepayDetailFooterView);
            prepayDetailFooterView = null;
        }
    }

    @Override
    public void removeAllFooters() {
        // The cached footer fields are not cleared here, so later show calls rebind views that are
        // no longer attached.
        adapter.removeAllFooterView();
    }

    @Override
    public void onRetryClick() {
        presenter.reload();
    }

    /**
     * Pull-to-refresh reloads the order through the presenter after the base class handles the
     * gesture.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadOrderDetail();
    }

    @Override
    public int getRightImageRes() {
        return R.drawable.ico_popu_more;
    }

    @Override
    public void showMenu(List<PopupItem> data) {
        // A new popup is built on every call from the items the presenter supplies.
        PopupMenu menu = new PopupMenuImpl(activity);
        for (PopupItem item : data)
            menu.addItem(item);
        menu.setOnItemClickListener(new PopupMenu.OnPopupItemClickListener() {
            @Override
            public void onItemClick(PopupItem item, int pos) {
                // Items are dispatched by title text; each label must match a case here exactly,
                // and any title not listed does nothing.
                switch (item.title.toString()) {
                    case "取消订单":
                        presenter.cancelOrder();
                        break;
                    case "帮助中心":
                        presenter.openHelpCenter();
                        break;
                    case "投诉进度":
                    case "投诉":
                        presenter.complain();
                        break;
                    case "申诉进度":
                    case "费用投诉":
                        presenter.feeAppeal();
                        break;
                }
            }
        });
        // The popup is anchored to the title bar's right icon, set by getRightImageRes.
        menu.show(getTitleBar().getRightImageView());
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onTabSelected(String tabId, int index) {

    }

    @Override
    public void showCourierMap() {

    }

    @Override
    public void hideCourierMap() {

    }

    @Override
    public void showBannerAds(NativeAds ads) {

    }

    @Override
    public void showPayTips() {

    }

    @Override
    public void showFloatAds(NativeAds ads) {

    }

    /**
     * No threadMode is given, so EventBus uses its default and runs this on the posting thread.
     */
    @Subscribe
    public void onEventRefresh(EventDispatchOrderRefresh event) {
        loadData();
    }

    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        // Lets the presenter react to the payment result; like the refresh handler it runs on the
        // posting thread.
        presenter.onPayResult();
    }

    /**
     * Forced to the main thread because loadData touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        loadData();
    }

    /**
     * Packs the key and id under the argument names that setupViews reads back.
     */
    public static WishSentOrderFragment newInstance(String orderKey, long orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("data", orderKey);
        bundle.putLong("data1", orderId);
        WishSentOrderFragment fragment = new WishSentOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) mapView.onResume();

        // The prompt bar appears only when system notifications are off and the user has not
        // dismissed the tip; otherwise any bar already shown is hidden.
        if (!NotificationUtil.isEnabled() && DataCacheManager.getInstance().isNotificationTipEnabled()) {
            showNotificationBar();
        } else {
            hideNotificationBar();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the base class tears down the views, so it stops
        // calling into them first.
        presenter.onDestroy();
        super.onDestroyView();
    }
}
