/*
 * Drives the detail screen for an international shipment order as the passive view of a
 * GlobalOrderDetailPresenter. setupViews reads the fragment arguments and builds the presenter,
 * whose constructor hands itself back through setPresenter, and then starts loading. After that,
 * the presenter pushes state into the show*, update*, hide* and remove* methods. Most of these
 * lazily inflate a card, cache it in a field, and insert it into the list adapter as a header or
 * footer. clearViews only forgets those cached cards, while the remove* methods detach them.
 * Login, refresh and pay-result events arrive through the event bus and trigger a reload.
 */
package com.Dornemex.Express.module.globalsentsorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.DynamicLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import com.Dornemex.Express.module.ads.AdsInterface;
import com.Dornemex.Express.module.ads.impl.FWImageAds;
import com.Dornemex.Express.module.ads.impl.OrderDetailBanner;
import com.Dornemex.Express.module.datacache.DataCacheManager;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatchorder.view.CancelView;
import com.Dornemex.Express.module.dispatchorder.view.CourierGetView;
import com.Dornemex.Express.module.dispatchorder.view.MarketTrackingHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.OrderMenuBar;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.dispatchorder.view.PrepayView;
import com.Dornemex.Express.module.globalsentsorder.presenter.GlobalOrderDetailPresenter;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.wishsent.WishSentCourierViewHolder;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.zalvalix.GlobalOrderInfoBean;
import com.Dornemex.Express.util.AppUtils;
import com.eltara.utils.span.SpanTextUtils;
import com.Dornemex.Express.util.TextLayoutUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.eltara.utils.ClipboardUtils;
import com.eltara.util.AppContext;
import com.eltara.utils.date.DateUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.popup.PopupMenu;
import com.eltara.widgets.popup.PopupMenuImpl;
import com.eltara.widgets.toast.ToastUtil;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.eltara.util.phone.CallUtils;
import contract.DispatchContract;
import com.eltara.util.screen.DensityUtils;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.eltara.text.StringUtils;
import com.eltara.image.BitmapUtils;

/**
 * @description 全球寄订单详情
 */
public class YTZalvaLixOrderFragment extends BaseRefreshLazyFragment
        implements DispatchContract.GlobalOrderView {

    /**
     * Argument keys shared by the two factories and setupViews. BOOL_ARG is written with putLong
     * and read with getLong into orderId, so its type must stay long on both sides.
     */
    private static final String ORDER_INFO = "data";
    private static final String BOOL_ARG = "data1";
    /**
     * Only newInstanceFromSubmit writes this key; a fragment built with newInstance reads the
     * Bundle default of false here.
     */
    private static final String FROM_SUBMIT_ORDER = "isFromSubmitOrder";
    /**
     * These four values are copied from the arguments in setupViews and passed once to the
     * presenter constructor, so changing them later has no effect on the presenter.
     */
    private String orderData;
    private long orderId;
    private boolean fromSubmitOrder;
    private boolean boolArg;

    /**
     * Set by setPresenter during the presenter's construction in setupViews; every click handler
     * below dereferences it and assumes that has happened.
     */
    GlobalOrderDetailPresenter presenter;
    private OrderMenuBar bottomMenuView;
    private TextureMapView mapView;
    private AMap aMap;
    private MarketTrackingHolder addressView;
    /**
     * Assigned when showGlobalOrderInfo inflates the detail footer and inflated lazily by
     * showOrderDetail; a ViewStub can only be inflated once, which is why the result is kept in
     * orderInfoView.
     */
    private ViewStub orderInfoStub;
    private OrderDetailView orderInfoView;
    private View detailFooterView;
    private PrepayView prePayView;
    private TextView prePayLeftTimeText;
    /**
     * Parent that the notice bar, the floating ad and the re-anchored refresh layout are
     * positioned in with RelativeLayout rules.
     */
    private RelativeLayout rootLayout;
    private ViewStub warningStub;
    private View warningView;
    private View notificationView;
    private View declarationView;
    private View extraView;
    private OrderDetailView orderInfoCard;

    /**
     * Created by showGlobalOrderInfo. Its tag holds a state string that starts as "hide", is
     * replaced through setExpandTag, and is handed to presenter.onExpandClick on each tap.
     */
    private TextView expandDetailText;
    private View prePayCountDownView;
    private View expNumberView;
    private TextView expNumberText;
    private TextView copyText;
    private TextView logisticsText;
    private WishSentCourierViewHolder designateCourierView;
    private CancelView cancelView;
    private FragmentSettingItem commentItem;
    private CourierGetView courierGetView;
    private View commentView;
    private PayFinalView payFinalView;
    private AdsInterface footerAdsView;
    private AdsInterface floatingAdView;

    /**
     * Builds a map marker whose icon is a snapshot of an inflated label view positioned at latLng.
     * The view is never attached to a window, so it is rendered straight to a Bitmap.
     */
    public static MarkerOptions createCourierMarker(Context context, LatLng latLng, String text) {
        View view = View.inflate(context, R.layout.dispatch_order_courier_marker, null);
        ((TextView) view.findViewById(R.id.tv_courier_marker)).setText(MessageFormat.format("", text));
        Bitmap bitmap = BitmapUtils.createBitmapFromView(view);
        // Map markers take a BitmapDescriptor, not a live View, so later changes to the inflated
        // view would not reach the marker.
        return new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * The first call inflates the bar and rewires the layout so that the notice sits at the top,
     * the optional warning below it and the refresh list below that. Later calls only make the bar
     * visible again. The two click listeners are replaced on every call, so each button keeps a
     * single listener.
     */
    private void showSystemNoticeBar() {
        if (notificationView == null) {
            notificationView = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_open_system_notification, rootLayout, false);
            // This id is the anchor that the BELOW rules here and in showWarningMessage point at;
            // changing it breaks both chains.
            notificationView.setId(R.id.tag_first);
            RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48.0f));
            // A parent-alignment rule only checks for a non-zero subject, so passing the root id
            // simply switches ALIGN_PARENT_TOP on.
            noticeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.rl_root);
            notificationView.setLayoutParams(noticeParams);
            // 通知栏在顶部，警告栏（如有）和列表依次排在其下方
            RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // When a warning is already showing, it is slotted between notice and list. The list
            // then hangs below the warning, with the chain notice, warning, list. Otherwise the
            // list hangs directly below the notice.
            View warning = warningView;
            if (warning != null) {
                warning.setId(R.id.tag_second);
                RelativeLayout.LayoutParams warningParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                warningParams.addRule(RelativeLayout.BELOW, R.id.tag_first);
                warningView.setLayoutParams(warningParams);
                // Keeping the list above the bottom menu stops its last rows from being drawn
                // under the menu bar.
                refreshParams.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                refreshParams.addRule(RelativeLayout.BELOW, R.id.tag_second);
            } else {
                refreshParams.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                refreshParams.addRule(RelativeLayout.BELOW, R.id.tag_first);
            }
            // The refresh layout gets fresh params, so any rules it had before are replaced, not
            // merged.
            refreshLayout.setLayoutParams(refreshParams);
            rootLayout.addView(notificationView);
        }
        notificationView.setVisibility(View.VISIBLE);
        notificationView.findViewById(R.id.tv_go2_open_system_notification).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Opening the system settings also dismisses the bar through closeNotice, the same
                // as the close icon. When the user returns, onResume checks the real notification
                // state again.
                NotificationUtil.openNotificationSettings(activity, AppUtils.getPackageName(activity));
                DataCacheManager.getInstance().closeNotice();
                hideNoticeBar();
            }
        });
        notificationView.findViewById(R.id.iv_close_push_notify).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                DataCacheManager.getInstance().closeNotice();
                hideNoticeBar();
            }
        });
    }

    /**
     * Passing the list's parent as root with attachToRoot false gives the view LayoutParams of the
     * right type. The adapter attaches it later as a header or footer.
     */
    private View inflateLayout(@LayoutRes int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * The bar is only set to GONE, not removed, so showSystemNoticeBar can reuse the same view and
     * its layout rules.
     */
    private void hideNoticeBar() {
        View noticeView = this.notificationView;
        if (noticeView != null) {
            noticeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Delivered on the main thread, so loadData can touch views directly after a login finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent loginEvent) {
        loadData();
    }

    @Override
    public void reloadPresenter() {
        this.presenter.reloadData();
    }

    /**
     * No threadMode is given, so the event bus uses POSTING and delivers on whatever thread posted
     * the refresh event.
     */
    @Subscribe
    public void onEventRefresh(EventDispatchOrderRefresh refreshEvent) {
        loadData();
    }

    /**
     * The pay outcome is left entirely to the presenter, which decides what to reload or show.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent payResultEvent) {
        this.presenter.onPayResult();
    }

    /**
     * Builds the fragment without FROM_SUBMIT_ORDER, so fromSubmitOrder ends up false.
     */
    public static YTZalvaLixOrderFragment newInstance(String orderInfo, long flag) {
        Bundle args = new Bundle();
        args.putString(ORDER_INFO, orderInfo);
        args.putLong(BOOL_ARG, flag);
        YTZalvaLixOrderFragment fragment = new YTZalvaLixOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance plus the flag the presenter receives as fromSubmitOrder.
     */
    public static YTZalvaLixOrderFragment newInstanceFromSubmit(String orderInfo, long flag,
                                                                  boolean fromSubmitOrder) {
        Bundle args = new Bundle();
        args.putString(ORDER_INFO, orderInfo);
        args.putLong(BOOL_ARG, flag);
        args.putBoolean(FROM_SUBMIT_ORDER, fromSubmitOrder);
        YTZalvaLixOrderFragment fragment = new YTZalvaLixOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The order of steps matters. Arguments are read first because the presenter constructor
     * consumes them. The menu bar must exist before loading can trigger a bar method. When
     * getArguments() is null, the fields keep their defaults of null, 0 and false.
     */
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        LinearLayout layoutChat = view.findViewById(R.id.ll_order_menu);
        if (getArguments() != null) {
            orderData = getArguments().getString(ORDER_INFO);
            orderId = getArguments().getLong(BOOL_ARG);
            fromSubmitOrder = getArguments().getBoolean(FROM_SUBMIT_ORDER);
            boolArg = getArguments().getBoolean("");
        }
        warningStub = view.findViewById(R.id.view_stub_warning);
        rootLayout = view.findViewById(R.id.rl_root);
        bottomMenuView = new OrderMenuBar(layoutChat);
        // presenter 在构造时通过 setPresenter 回传
        new GlobalOrderDetailPresenter(this, orderData, orderId, fromSubmitOrder, boolArg, className);
        // This dereference only works because the constructor on the line above called
        // setPresenter; if that call is removed, presenter is still null here.
        presenter.loadOrderInfo();
    }

    /**
     * The cast throws ClassCastException for any presenter that is not a
     * GlobalOrderDetailPresenter.
     */
    @Override
    public void setPresenter(DispatchContract.Presenter presenter) {
        this.presenter = (GlobalOrderDetailPresenter) presenter;
    }

    /**
     * Only references are dropped; the views themselves stay in the adapter until removeAllHeaders
     * or removeAllFooters runs. Without that removal, the next show* call would insert a second
     * copy. The notice bar, warning, ad views, menu bar and expand control are not cleared here
     * and survive a re-render.
     */
    @Override
    public void clearViews() {
        prePayView = null;
        prePayCountDownView = null;
        detailFooterView = null;
        orderInfoCard = null;
        addressView = null;
        orderInfoView = null;
        designateCourierView = null;
        cancelView = null;
        commentItem = null;
        extraView = null;
        courierGetView = null;
        commentView = null;
        payFinalView = null;
        expNumberView = null;
        declarationView = null;
    }


    @Override
    public void showDeclaration() {
        // Idempotent: the card is inserted at header position 0 only on the first call, and later
        // calls do nothing until removeDeclaration nulls it.
        if (declarationView == null) {
            declarationView = inflateLayout(R.layout.global_order_declaration);
            adapter.addHeaderView(declarationView, 0);
            declarationView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.onDeclarationClick();
                }
            });
        }
    }


    @Override
    public void onNoticeClick(String s, int i) {

    }

    /**
     * The empty view is created once and then reused. Each call only swaps the error image and the
     * retry link, whose click calls loadData. Because errMsg is concatenated with a string, a null
     * message shows as the text null.
     */
    @Override
    public void showLoadError(String errMsg) {
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
            adapter.notifyDataSetChanged();
        }
        setEmptyImage(R.drawable.bg_no_server_error);
        setClickableSpanTextDefaultColor(errMsg + "", "", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                loadData();
            }
        });
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showDesignateCourierView() {
        // Requires showDesignateCourier or showDesignateCourierInfo to have created the holder
        // first.
        designateCourierView.setCallVisible(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgent_dispach_order;
    }

    @Override
    public int getTitleBarRightIcon() {
        return R.drawable.ico_popu_more;
    }

    @Override
    @NonNull
    public String getTitleText() {
        return "";
    }

    /**
     * Requires showGlobalOrderInfo to have run, since orderInfoStub and expandDetailText come from
     * the footer it inflates.
     */
    @Override
    public void showOrderDetail(GlobalOrderInfoBean bean) {
        if (orderInfoView == null) {
            orderInfoView = new OrderDetailView(orderInfoStub.inflate());
        }
        orderInfoView.show();
        // trimToEmpty tolerates a null region. The '#' separators become spaces and the street is
        // appended with no separator, so "A#B" plus "Rd 1" gives "A BRd 1".
        StringBuilder senderAddr = new StringBuilder();
        senderAddr.append(StringUtils
                        .trimToEmpty(bean.getSendxzq()).replaceAll("#", " "))
                .append(bean.getSendaddr());
        // Receiver address is built as address, city, province, each followed by a space and each
        // skipped when empty. For example, "1 Main St", "Lyon" and an empty province give "1 Main
        // St Lyon ".
        StringBuilder recAddr = new StringBuilder();
        if (StringUtils.isNotEmpty(bean.getRecaddr())) {
            recAddr.append(bean.getRecaddr()).append(" ");
        }
        if (StringUtils.isNotEmpty(bean.getReccity())) {
            recAddr.append(bean.getReccity()).append(" ");
        }
        if (StringUtils.isNotEmpty(bean.getRecprovince())) {
            recAddr.append(bean.getRecprovince()).append(" ");
        }

        orderInfoView.setSendPeopleInfo(bean.getSendName(), bean.getSendmobile(), senderAddr.toString())
                .setReceivePeopleInfo(bean.getRecName(), bean.getRecmobile(), recAddr.toString())
                .setPayedMoney(bean.getPayedprice() + "")
                .setPayedMoneyVisible(bean.isPayed())
                .setGetFeedDetailListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.onSendInfoClick();
                    }
                })
                .setPayType(bean.getPayway())
                .setPayWayVisible(bean.isPayed())
                .hideValins()
                .hideGotAddress()
                .setGoodsName(bean.getCargo() + (StringUtils.isNotEmpty(bean.getCargoDesc())
                        ? "/" + bean.getCargoDesc().replaceAll(",", "/").replaceAll("", "/")
                        : "") + "/" + bean.getWeight() + "")
                .setRemarkToCourier(bean.getComment())
                .setOrderId("" + bean.getExpid())
                .bindCopyOrder()
                .setOrderCreateTime(DateUtils.convertDateFormat(bean.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(bean.getSource())
                .setPlaceOrderAddress(bean.getGotaddr());


        // The inner tracking row appears only when the bean reports both numbers present. The
        // company name is followed by the number, which is coloured blue, and a tap goes to
        // presenter.onExpNumberClick.
        if (bean.isExpNumberHave(bean.getKuaidiNum2()) &&
                bean.isExpNumberHave(bean.getKuaidiNum())) {
            SpannableStringBuilder span = SpanUtils.createColoredText(bean.getKuaidiComName() +
                            "" + bean.getKuaidiNum(), bean.getKuaidiNum(),
                    AppContext.getColor(R.color.blue_kuaidi100));
            orderInfoView.setInnerExp(span)
                    .setInnerExpListener(new SingleClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            presenter.onExpNumberClick();
                        }
                    });
        } else {
            orderInfoView.hideInnerExp();
        }
        // Declaration info is shown for declareInfo 1, or for 2 when the second carrier code
        // equals one specific value. Every other case hides it.
        if (bean.getDeclareInfo() == 1 ||
                (bean.getDeclareInfo() == 2 && TextUtils.equals(bean.getKuaidiCom2(), "yuantongguoji"))) {
            bindOrderInfoAction();
        } else {
            hideOrderInfoSection();
        }
        // Showing the detail puts the control into its collapse prompt with an up arrow;
        // collapseOrderDetail restores the expand prompt. The tag is not touched here and changes
        // only through setExpandTag.
        expandDetailText.setText("点击收起订单详情");
        expandDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
    }

    @Override
    public void updateMarketInfo(MarketInfo marketInfo) {
        // Does nothing until showCourierGet has created the card, so market info that arrives
        // earlier is dropped.
        if (courierGetView != null) {
            courierGetView.setCourierName(marketInfo.getMktName())
                    .setCourierTips(marketInfo.getNotice())
                    .showCourierLogo(marketInfo.getLogo())
                    .setMobileCall(view -> {
                        presenter.onDesignateClick();
                    });
        }
    }


    @Override
    public void addDetailFooter() {
        // The footer is created once, with the "view order details" prompt and a down arrow.
        // removeDetailFooter detaches and nulls it, so the next call builds a fresh one.
        if (detailFooterView == null) {
            detailFooterView = inflateLayout(R.layout.dispatch_order_prepay_footer);
            TextView textView = detailFooterView.findViewById(R.id.tv_click_2_show_detail);
            textView.setText("点击查看订单详情");
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            adapter.addFooterView(detailFooterView);
            detailFooterView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.onDetailFooterClick();
                }
            });
        }
    }


    @Override
    public void removeDetailFooter() {
        if (detailFooterView != null) {
            adapter.removeFooterView(detailFooterView);
            detailFooterView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time a show/hide transaction makes the fragment visible again, so an order
        // changed elsewhere is re-fetched.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void showContactBar() {
        // Each bar method rebuilds the same OrderMenuBar starting from reset(), picks the visible
        // buttons and wires the first button. In this case the first button goes to
        // onDesignateClick.
        bottomMenuView.reset()
                .showOne().showTwo().setFirstButton("", v -> presenter.onDesignateClick());
    }

    @Override
    public void showPrePayView(SpannableStringBuilder prepay, String title, String subTitle) {
        if (prePayView == null) {
            prePayView = new PrepayView(inflateLayout(R.layout.dispatch_order_pre_pay));
            // This call has no index, so it appends after existing headers, unlike most cards
            // here. Cards that use index 0 stack with the most recently created one on top.
            adapter.addHeaderView(prePayView.getRootView());
        }
        prePayView.setPrepayState(prepay);
        prePayView.setPrepayTips(title);
        prePayView.setPrepayDetail(subTitle);
        // The pay listener is re-set on every call, so repeated refreshes never stack listeners.
        prePayView.setPrepayNowListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //点击去支付
                presenter.onPrePayClick();
            }
        });
    }

    @Override
    public void showCommentItem(SpannableString text, SpannableString text2, boolean canClick) {
        if (commentView == null) {
            commentView = inflateLayout(R.layout.dispatch_order_comment);
            commentItem = commentView.findViewById(R.id.fst_comment);
            commentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read at click time, not captured. A later call with a different
                    // canClick therefore changes behaviour without rewiring the listener, and a
                    // missing tag parses as false.
                    boolean canClick = Boolean.parseBoolean(String.valueOf(commentItem.getTag()));
                    // When the right-hand text equals this fixed literal, a tap adds a comment;
                    // otherwise it edits only if the tag allows it.
                    if ("".equals(commentItem.getRightText())) {
                        presenter.onCommentAdd();
                    } else if (canClick) {
                        presenter.onCommentEdit();
                    }
                }
            });
            adapter.addFooterView(commentView, 0);
        }
        commentItem.setLeftText(text);
        commentItem.setRightText(text2);
        commentItem.setTag(canClick);
        // The arrow is hidden only for a non-clickable item whose right text differs from the
        // literal above; in every other case it is shown.
        if (!canClick && !"".equals(commentItem.getRightText())) {
            commentItem.hideRightIcon();
        } else {
            commentItem.showRightIcon(R.drawable.right_next_arrow_normal);
        }
    }

    @Override
    public void showExpNumber(SpannableStringBuilder expNumber) {
        // showExpNumber and showExpNumberAndCopy share expNumberView, and the cached view keeps
        // the layout of whichever method created it. Call removeExpNumberHeader before switching
        // between them, because only the second layout carries the copy and logistics views.
        if (expNumberView == null) {
            expNumberView = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberView, 0);
        }
        expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberText.setTextSize(14);
        expNumberText.setGravity(Gravity.LEFT);
        expNumberText.setText(expNumber);
    }

    @Override
    public void showExpNumberAndCopy(String expNumberText, String copyText) {
        if (expNumberView == null) {
            expNumberView = inflateLayout(R.layout.dispatch_order_exp_number_new);
            this.expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            this.copyText = expNumberView.findViewById(R.id.tv_copy);
            this.logisticsText = expNumberView.findViewById(R.id.tv_logistics);
            adapter.addHeaderView(expNumberView, 0);
            // Placeholder content; showLogisticsInfo replaces it with the real info followed by a
            // clickable link.
            logisticsText.setText(new SpannableStringBuilder()
                    .append("")
                    .append(SpanTextUtils.spanColorBuilder("", "", Color.parseColor(""))));
            this.copyText.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Copies whatever the number text holds at click time, so later updates to the
                    // number are picked up without rewiring.
                    ClipboardUtils.copyToClipboard(AppContext.getContext(), YTZalvaLixOrderFragment.this.expNumberText.getText().toString());
                    ToastUtil.show("已复制到剪贴板");
                }
            });
        }
        // The shown number comes from the copyText argument. When it is empty, the copy button is
        // hidden and the text is cleared, so there is nothing to copy.
        if (StringUtils.isEmpty(copyText)) {
            this.copyText.setVisibility(View.GONE);
            this.expNumberText.setText("");
        } else {
            this.copyText.setVisibility(View.VISIBLE);
            this.expNumberText.setText(copyText);
        }

        expNumberView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogisticsInfo(String info) {
        // No-op until showExpNumberAndCopy has created logisticsText.
        if (logisticsText != null) {
            CharSequence linkText = SpanTextUtils.spanColorBuilder("", "", Color.parseColor(""), new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.onLogisticsClick();
                }
            });
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            logisticsText.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder fullText = new SpannableStringBuilder().append(info).append(" ").append(linkText);
            TextLayoutUtil helper = TextLayoutUtil.INSTANCE;
            // Measures info plus the link at screen width minus 30dp to count lines. For example,
            // 1080px at density 3 gives 1080 - 90 = 990px of width.
            DynamicLayout layout = helper.createDynamicLayout(fullText, logisticsText.getPaint(),
                    DensityUtils.getScreenWidth(logisticsText.getContext()) - DensityUtils.dp2px(30.0f),
                    DensityUtils.dp2px(30.0f), 13.0f);
            if (layout.getLineCount() <= 1) {
                logisticsText.setText(fullText);
            } else {
                // 超过一行时截断文字，并把链接拼在末尾
                CharSequence suffix = new SpannableStringBuilder().append("").append(linkText);
                // When the text wraps, info is ellipsized to a single line that still leaves room
                // for the suffix, and the link is appended after it so it stays visible and
                // tappable.
                CharSequence truncated = helper.ellipsizeText(suffix.toString(), info, 1, layout, logisticsText.getPaint());
                logisticsText.setText(new SpannableStringBuilder().append(truncated).append(suffix));
            }
        }
    }

    /**
     * Number source 2: the shown number is the international leg's; marks it with the
     * international label.
     */
    @Override
    public void showSecondNumberEntry() {
        if (expNumberText != null) {
            // Puts the label in the start slot and replaces whatever label the other method set.
            expNumberText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.target_interna, 0, 0, 0);
        }
    }

    /**
     * Number source 1: the shown number is the domestic leg's; marks it with the domestic label.
     */
    @Override
    public void hideGlobalLoading() {
        if (expNumberText != null) {
            expNumberText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.target_guonei, 0, 0, 0);
        }
    }

    @Override
    public void hideExpNumberView() {
        // Only hides the view and keeps it cached. removeExpNumberHeader, by contrast, detaches it
        // and forces a re-inflate.
        if (expNumberView != null) {
            expNumberView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDesignateCourier(String title, String content, SpannableStringBuilder distance,
                                     String tag, SpannableStringBuilder tag_distance) {
        // Both designate methods create the same holder lazily at header position 0 with the call
        // button visible. Only this variant fills in the logo and name and wires the call button
        // to onDesignateClick.
        if (designateCourierView == null) {
            View view = inflateLayout(R.layout.wish_sent_order_designate_courier);
            designateCourierView = new WishSentCourierViewHolder(view);
            designateCourierView.setCallVisible(true);
            designateCourierView.setWishSentVisible(false);
            adapter.addHeaderView(view, 0);
        }
        designateCourierView.setDesignCourier(title)
                .setDesignateTips(content)
                .setAlreadyWait(distance)
                .loadLogo(tag)
                .setCourierName(tag_distance)
                .setCallClickListener(new SingleClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        presenter.onDesignateClick();
                    }
                });
    }

    @Override
    public void showDesignateCourierInfo(String name, String phone, SpannableStringBuilder distance) {
        if (designateCourierView == null) {
            View view = inflateLayout(R.layout.wish_sent_order_designate_courier);
            designateCourierView = new WishSentCourierViewHolder(view);
            designateCourierView.setCallVisible(true);
            designateCourierView.setWishSentVisible(false);
            adapter.addHeaderView(view, 0);
        }
        designateCourierView.setDesignCourier(name)
                .setDesignateTips(phone)
                .setAlreadyWait(distance);
    }

    @Override
    public void updateDesignateCourier(String title) {
        // Both update methods are silent no-ops until one of the designate methods has created the
        // holder.
        if (designateCourierView != null) {
            designateCourierView.setDesignateTips(title);
        }
    }

    @Override
    public void updateDesignateCourierDetail(SpannableStringBuilder distance) {
        if (designateCourierView != null) {
            designateCourierView.setAlreadyWait(distance);
        }
    }

    @Override
    public void hideDesignateCourier() {
        // Requires the holder to exist, like showDesignateCourierView.
        designateCourierView.setCallVisible(false);
    }

    @Override
    public void showCourierGet() {
        // Creates the pickup card once; updateMarketInfo and the two updateCourierGet* methods
        // only fill it in after this has run.
        if (courierGetView == null) {
            View view = inflateLayout(R.layout.dispatch_order_courier_get);
            courierGetView = new CourierGetView(view);
            adapter.addHeaderView(view, 0);
        }
    }

    @Override
    public void updateCourierGetInfo(String info, SpannableStringBuilder phone) {
        if (courierGetView != null) {
            courierGetView.setCourierName(info)
                    .showSecondLine(phone);
        }
    }

    @Override
    public void updateCourierGetDetail(String info, SpannableStringBuilder phone, SpannableStringBuilder msg) {
        if (courierGetView != null) {
            courierGetView.setCourierName(info)
                    .showThirdLine(phone, msg);
        }
    }

    @Override
    public void showPayFinal(SpannableStringBuilder btn) {
        // The card is created once as the first footer. Both the detail area and the main button
        // call presenter.onPayClick.
        if (payFinalView == null) {
            View view = inflateLayout(R.layout.global_order_pay_final);
            payFinalView = new PayFinalView(view);
            adapter.addFooterView(payFinalView.getItemView(), 0);
        }
        payFinalView.setPayFinalTitle(btn)
                .setPayFinalDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onPayClick();
                    }
                })
                .setPayFinalBackground(R.drawable.dialog_button_2_right)
                .setPayFinalListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onPayClick();
                    }
                });

    }

    @Override
    public void showPayFinalWithHelp(SpannableStringBuilder btn) {
        if (payFinalView == null) {
            View view = inflateLayout(R.layout.global_order_pay_final);
            payFinalView = new PayFinalView(view);
            adapter.addFooterView(payFinalView.getItemView(), 0);
        }
        // The help icon opens a confirm dialog explaining extra transport or customs charges;
        // confirming dials a number through CallUtils. Paying works the same as in showPayFinal.
        payFinalView.setPayFinalTitleWithIcon(btn, R.drawable.market_order_id_help, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showConfirmDialog(activity, "",
                        "由于运输、海关等问题产生的需要额外支付的费用，如有疑问请与客服联系",
                        "", "", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onConfirm() {
                                CallUtils.callPhone(activity, "");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }).setPayFinalDetailListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPayClick();
            }
        })
                .setPayFinalBackground(R.drawable.dialog_button_2_right)
                .setPayFinalListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onPayClick();
                    }
                });

    }

    @Override
    public void showCourierMessage() {
    }

    @Override
    public void hideCourierGetView() {
    }

    @Override
    public void showCancelOrderBar() {
        // Same bar rebuild as showContactBar, with the first button bound to cancelling the order.
        bottomMenuView.reset()
                .showOne()
                .showTwo()
                .setFirstButton("", v -> presenter.onCancelOrderClick());

    }

    @Override
    public void showPrePayCountDown(String countDown) {
        // Created once at header position 0 and made visible again on every tick, so only the text
        // changes between countdown updates.
        if (prePayCountDownView == null) {
            prePayCountDownView = inflateLayout(R.layout.dispatch_order_pre_pay_count_down);
            prePayLeftTimeText = prePayCountDownView.findViewById(R.id.tv_prepay_left_time);
            adapter.addHeaderView(prePayCountDownView, 0);
        }
        prePayCountDownView.setVisibility(View.VISIBLE);
        prePayLeftTimeText.setText(countDown);
    }


    @Override
    public void showPayActions(boolean isMarketOrder) {
        // Two-button layout. The first button's label depends on isMarketOrder and calls
        // onComplainClick; the second reloads with true. showRetryPayBar has the same shape but
        // calls onComplaintClick, a separate presenter method.
        bottomMenuView.reset()
                .showDoubleLayout()
                .showSecondButton()
                .setFirstButton(isMarketOrder ? "" : "", v -> presenter.onComplainClick())
                .setSecondButton("", v -> presenter.reloadOrder(true));

    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void showCancelView(String title, String more, SpannableStringBuilder content) {
        if (cancelView == null) {
            View view = inflateLayout(R.layout.dispatch_cancel_view);
            cancelView = new CancelView(view);
            adapter.addHeaderView(view, 0);
        }
        cancelView.setTitle(title)
                .setSubtitle(more)
                .setContent(content);
    }

    @Override
    public void showRefreshBar() {
        // One-button bar that reloads with true; showNotLoginBar differs only in passing false.
        bottomMenuView.reset()
                .showOne()
                .showTwo()
                .setFirstButton("", v -> presenter.reloadOrder(true));
    }

    @Override
    public void showRetryPayBar(boolean isMarketOrder) {
        bottomMenuView.reset()
                .showDoubleLayout()
                .showSecondButton()
                .setFirstButton(isMarketOrder ? "" : "", v -> presenter.onComplaintClick())
                .setSecondButton("", v -> presenter.reloadOrder(true));

    }

    @Override
    public void showNotLoginBar() {
        bottomMenuView.reset()
                .showOne()
                .showTwo()
                .setFirstButton("", v -> presenter.reloadOrder(false));

    }

    @Override
    public void hideMenuBar() {
        bottomMenuView.hide();
    }

    /**
     * Menu taps are dispatched by comparing the visible label text. Renaming a label in the
     * presenter's items silently stops it from doing anything, and labels not listed fall through
     * with no action.
     */
    @Override
    public void showPopupMenu(List<PopupItem> items) {
        PopupMenu popupMenu = new PopupMenuImpl(activity);
        for (PopupItem item : items) {
            popupMenu.addItem(item);
        }
        popupMenu.setOnItemClickListener(new PopupMenu.OnPopupItemClickListener() {
            @Override
            public void onItemClick(PopupItem item, int position) {
                switch (item.text.toString()) {
                    case "帮助中心": {
                        presenter.onHelpClick();
                        break;
                    }
                    // Complaint and complaint progress both go to onComplaintClick, while the
                    // appeal and fee-complaint labels below go to onComplainClick.
                    case "投诉进度":
                    case "投诉": {
                        presenter.onComplaintClick();
                        break;
                    }
                    case "取消订单": {
                        presenter.onCancelOrderClick();
                        break;
                    }
                    case "申诉进度":
                    case "费用投诉": {
                        presenter.onComplainClick();
                        break;
                    }
                }

            }
        });
        // The popup is anchored to the title bar's right-hand icon, the one returned by
        // getTitleBarRightIcon.
        popupMenu.showAt(getTitleBar().getIvRight());
    }


    @Override
    public void onRetryClicked() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Map views need the host lifecycle forwarded by hand; the same pattern appears in
        // onResume, onPause and onSaveInstanceState.
        if (mapView != null)
            mapView.onDestroy();
    }

    /**
     * After the base handling, a fragment hosted by MainActivity or sitting above back-stack
     * entries leaves navigation to the host. Otherwise the host activity is finished so the screen
     * closes.
     */
    @Override
    public void goBack() {
        super.goBack();
        if (activity instanceof MainActivity) {
            return;
        }
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            return;
        } else {
            activity.finish();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroyView() {
        // The presenter is told first, while the views it may touch still exist, and only then are
        // the views torn down.
        presenter.onDestroy();
        super.onDestroyView();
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
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeExpNumberHeader() {
        // Detaches and nulls the view, so the next showExpNumber or showExpNumberAndCopy inflates
        // a fresh one with its own layout.
        if (expNumberView != null) {
            adapter.removeHeaderView(expNumberView);
            expNumberView = null;
        }
    }

    @Override
    public void removeDeclaration() {
        if (declarationView != null) {
            adapter.removeHeaderView(declarationView);
            declarationView = null;
        }
    }

    @Override
    public void removeFloatingAd() {
        // The ad object is kept, so a later showFloatingAd re-adds the same view. Pair each
        // showFloatingAd with this call, because addView rejects a view that already has a parent.
        if(floatingAdView!=null)
            rootLayout.removeView(floatingAdView.getAdsView());
    }

    @Override
    public void showWarningMessage(String msg) {
        // The stub is inflated once. When no notice bar exists, the warning keeps the layout
        // params from the stub.
        if (warningView == null) {
            warningView = warningStub.inflate();
        }
        TextView warningText = warningView.findViewById(R.id.tv_content);
        warningText.setText(msg);
        warningView.setVisibility(View.VISIBLE);
        // With a notice bar present, the warning is re-anchored below it and the list below the
        // warning, matching the chain that showSystemNoticeBar builds.
        if (notificationView != null) {
            warningView.setId(R.id.tag_second);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) warningView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, notificationView.getId());
            warningView.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            params.addRule(RelativeLayout.BELOW, R.id.tag_second);
            refreshLayout.setLayoutParams(params);
        }
    }


    @Override
    public void hideWarning() {
        // The view is only hidden; its layout rules stay in place for the next showWarningMessage.
        if (warningView != null && warningView.getVisibility() == View.VISIBLE) {
            warningView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
        // The bar shows only while system notifications are off and the cache still asks for the
        // notice. Returning from settings with notifications enabled hides it on the next resume.
        if (!NotificationUtil.isEnabled() && DataCacheManager.getInstance().needShowNotice()) {
            showSystemNoticeBar();
        } else {
            hideNoticeBar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    @Override
    public void showFooterAds(NativeAds ads) {
        // The banner is built from the first ads object and reused afterwards. Each call adds it
        // as footer 0 again, so removeFooterAds must run in between.
        if (footerAdsView == null) {
            footerAdsView = new OrderDetailBanner(activity, (ViewGroup) recyclerView.getParent(), ads);
            footerAdsView.createAdsView();
        }
        footerAdsView.showAds();
        adapter.addFooterView(footerAdsView.getAdsView(), 0);
    }

    @Override
    public void showFloatingAd(NativeAds ads) {
        if (floatingAdView == null) {
            // The floating ad is a 100dp square built from the globally cached native ad.
            floatingAdView = new FWImageAds(activity, rootLayout,
                    DensityUtils.dp2px(100.0f), DensityUtils.dp2px(100.0f), GolbalCache.mFWImgNativeAd);
            floatingAdView.createAdsView();
        }
        floatingAdView.showAds();
        rootLayout.addView(floatingAdView.getAdsView());
    }

    @Override
    public void removeFooterAds() {
        if (footerAdsView != null && footerAdsView.getAdsView() != null) {
            adapter.removeFooterView(footerAdsView.getAdsView());
        }
    }

    @Override
    public void showOperationAdsDialog(NativeAds ads) {
        // getChildFragmentManager cannot be used once the fragment is detached, so a late callback
        // is ignored instead.
        if (!isAdded()) {
            return;
        }
        OrderDetailOperactionAdsDialog.newInstance(ads)
                .show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh goes through the same presenter entry point as the first load in
        // setupViews.
        presenter.loadOrderInfo();
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
    }


    @Override
    public void hideOrderInfoSection() {
        // Both this method and bindOrderInfoAction are no-ops until showOrderDetail has created
        // orderInfoView; showOrderDetail calls one of them right after creating it.
        if (orderInfoView != null) {
            orderInfoView.hideDeclarationInfo();
        }
    }

    @Override
    public void collapseOrderDetail() {
        // Needs expandDetailText from showGlobalOrderInfo, which is dereferenced without a null
        // check.
        if (orderInfoView != null) {
            orderInfoView.hide();
        }
        expandDetailText.setText("点击展开订单详情");
        expandDetailText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }

    @Override
    public void setExpandTag(String tag) {
        // The presenter keeps its expand/collapse state in this tag and gets it back through
        // onExpandClick on the next tap.
        View expandView = expandDetailText;
        if (expandView != null) {
            expandView.setTag(tag);
        }
    }

    @Override
    public void bindOrderInfoAction() {
        // Shows the declaration row and routes taps to presenter.onOrderInfoClick; the listener is
        // replaced on each call.
        if (orderInfoView != null) {
            orderInfoView.showDeclarationInfo();
            orderInfoView.setDeclarationInfoListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.onOrderInfoClick();
                }
            });
        }

    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }


    @Override
    public void showGlobalOrderInfo(GlobalOrderInfoBean bean) {
        // The first call inflates the detail footer holding the address card, the order-info stub
        // and the expand control. Later calls only refresh the address card.
        if (addressView == null) {
            View view = inflateLayout(R.layout.dispatch_order_detail);
            orderInfoStub = view.findViewById(R.id.view_stub_order_info);
            addressView = new MarketTrackingHolder(view.findViewById(R.id.common_order_address));
            adapter.addFooterView(view);
            expandDetailText = view.findViewById(R.id.tv_click_2_show_detail);
            expandDetailText.setTag("hide");
            expandDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.onExpandClick(String.valueOf(expandDetailText.getTag()));
                }
            });
        }
        // A refund amount above zero takes priority. Otherwise a paid order with a price above
        // zero shows that price, and anything else leaves the price line null. For example,
        // backamount 12.5 shows "12.5" in orange, while backamount 0 with a paid price of 30.0
        // shows "30.0".
        SpannableStringBuilder priceInfo = null;
        if (bean.getBackamount() > 0.00) {
            priceInfo = SpanUtils.createColoredText(bean.getBackamount() + "", "" +
                    bean.getBackamount(), AppContext.getColor(R.color.orange_ff7f02));
        } else if (bean.isPayed() && bean.getPayedprice() > 0.0) {
            priceInfo = SpanUtils.createColoredText(bean.getPayedprice() + "", "" +
                    bean.getPayedprice(), AppContext.getColor(R.color.orange_ff7f02));

        }
        addressView.setSentCity(bean.getSendcity())
                .setAddresser(bean.getSendName())
                .setRecCity(bean.getRecprovince())
                .setReceiver(bean.getRecName())
                .setTrackingText(priceInfo, AppContext.getColor(R.color.grey_878787));
    }
}
