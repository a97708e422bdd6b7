/*
 * Shows one dispatch order's detail page as a refreshable list and serves as the view half of a
 * presenter contract: the presenter decides which sections apply and calls the show, update and
 * remove methods here, while every click is handed back to it. Most sections are inflated lazily
 * and inserted into the list adapter as headers or footers, and the holder or view kept in a field
 * tells later calls whether to build the section or just refresh it. A reload clears the adapter's
 * headers and footers and calls resetViews, so the next show calls rebuild everything. Event bus
 * events and visibility changes trigger reloads. A notification bar, a warning strip and a bottom
 * warning sit over the list in the root RelativeLayout, and their layout rules are chained so the
 * refresh layout stays between them and the bottom menu.
 */
package com.Dornemex.Express.module.dispatchorder;

import android.content.Intent;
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
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.base.SmartRefreshListFragment;
import com.Dornemex.Express.callback.Callback;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.Dornemex.Express.channel.DeviceInfo2;
import com.Dornemex.Express.event.LoginEvent;
import com.Dornemex.Express.event.ModifyOrderEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.event.ScoreSuccessEvent;
import com.Dornemex.Express.module.address.add.ReceiverAddressFragment;
import com.Dornemex.Express.module.address.add.SenderAddressFragment;
import com.Dornemex.Express.module.ads.AdViewCallback;
import com.Dornemex.Express.module.ads.provider.NativeImageAd;
import com.Dornemex.Express.module.ads.provider.SendExpressBannerAd;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatchorder.contract.DispatchOrderContract;
import com.Dornemex.Express.module.dispatchorder.presenter.DispatchOrderPresenter;
import com.Dornemex.Express.module.dispatchorder.dialog.AllCompanyDialog;
import com.Dornemex.Express.module.dispatchorder.dialog.ModifyOrderInfoDialog;
import com.Dornemex.Express.module.dispatchorder.view.AuthHolder;
import com.Dornemex.Express.module.dispatchorder.view.BarcodeHolder;
import com.Dornemex.Express.module.dispatchorder.view.DesignateCourierHolder;
import com.Dornemex.Express.module.dispatchorder.view.DispatchOrderHolder;
import com.Dornemex.Express.module.dispatchorder.view.MarketTrackingHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderButtonsHolder;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.dispatchorder.view.PrepayView;
import com.Dornemex.Express.module.order.common.ExpNumberView;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.home.operactionads.BaseOperactionAdsDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.module.notifycation.NotificationUtil;
import com.Dornemex.Express.module.shareorder.ShareOrderForDispatchAndOfficeDialog;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.module.web.ValisFeeWeb;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.AllCompanyBean;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.number.NumberUtils;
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

public class DispatchOrderFragment extends SmartRefreshListFragment implements DispatchOrderContract.DispatchOrderView {
    /**
     * Most nullable view and holder fields below also act as an "already attached" flag. A show
     * method inflates and adds its section only while the field is null, and later calls only
     * rebind data. Remove methods and resetViews set the field back to null so the next show
     * builds a fresh copy.
     */
    private View prepayCountDownView;
    private PrepayView prepayView;
    private TextView prepayCountDown;
    private View prepayFooterView;
    private View prepayDetailView;
    private OrderDetailView orderDetailView;
    private MarketTrackingHolder commonOrderView;

    /**
     * These are three header holders. The two DesignateCourierHolder fields share a class but are
     * inflated from different layouts, one for the designated-courier state and one for the cancel
     * state.
     */
    private DispatchOrderHolder dispatchOrderHolder;
    private DesignateCourierHolder designateCourierHolder;
    private DesignateCourierHolder cancelCourierHolder;

    /**
     * This field is shared by showExpNumber, showExpNumberView and showExpressText; whichever runs
     * first inflates the layout, and removeExpNumber clears it for all of them.
     */
    private View expNumberLayout;
    private View commentView;

    /**
     * The bottom button bar wraps R.id.ll_order_menu from the fragment layout. It is created once
     * in initViews and is never reset, because it is not an adapter header or footer.
     */
    private OrderButtonsHolder orderMenuView;
    private PayFinalView payFinalView;
    private BarcodeHolder barcodeHolder;
    private TextView expNumberText;
    private TextView tvShareOrder;
    private ViewStub orderInfoStub;
    private OrderDetailView orderDetailViewHolder;
    private FragmentSettingItem commentItem;
    private TextView detailToggle;

    /**
     * These values are read from the "data" and "data1" arguments and handed unchanged to the
     * presenter. They stay 0 when the fragment has no arguments.
     */
    private long dataId, dataId1;
    /**
     * The warning strip comes from a ViewStub, and the notification bar is added to rootLayout by
     * hand. Both are kept for the life of the view so their RelativeLayout rules can refer to each
     * other.
     */
    private View warningView;
    private ViewStub warningStub;
    private View openNotificationView;
    private RelativeLayout rootLayout;
    private TextView bottomWarning;
    private AuthHolder idCardAuthView;
    /**
     * setPresenter assigns this field while the DispatchOrderPresenter constructor runs in
     * initViews. Any code that runs before that, such as a click or an event, would find it null.
     */
    DispatchOrderContract.DispatchPresenter presenter;
    private ExpNumberView expNumberView;
    private TextView wechatScoreText;
    /**
     * These dialog references are kept only so dismissDialogs can close them. Each show call
     * replaces the reference with a new instance.
     */
    private ModifyOrderInfoDialog modifyInfoDialog;
    private SenderAddressFragment addressDialog;
    private ReceiverAddressFragment addressEditDialog;


    /**
     * Both ad wrappers are created on first use and then reused. The remove methods detach the ad
     * view but keep the wrapper, so a later show reattaches the same view.
     */
    private AdViewCallback sendBannerAd;
    private AdViewCallback imageAd;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * The bar is checked on every resume, so it hides itself after the user turns notifications on
     * in system settings and comes back. It also stays hidden once AppDataCache reports the prompt
     * is not yet due again.
     */
    @Override
    public void onResume() {
        super.onResume();
        //系统没有开启通知，并且到了弹窗时机弹出系统通知开启提示
        if (!NotificationUtil.isNotificationEnabled() && AppDataCache.getInstance().isSystemNotificationDue()) {
            showOpenNotificationBar();
        } else {
            hideOpenNotificationBar();
        }
    }

    /**
     * The presenter is released before the base class tears the view down, so it can stop its work
     * while the views it would call are still present.
     */
    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * Builds the fragment with the two ids only. In initViews, isFromSubmitOrder then reads as
     * false and totalAvg as null.
     */
    public static DispatchOrderFragment newInstance(long data, long data1) {
        Bundle args = new Bundle();
        args.putLong("data", data);
        args.putLong("data1", data1);
        DispatchOrderFragment fragment = new DispatchOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this variant when opening the page right after an order is submitted; the flag and
     * totalAvg string go to the presenter along with the ids.
     */
    public static DispatchOrderFragment newInstanceWithSubmitInfo(long data, long data1, boolean isFromSubmitOrder, String totalAvg) {
        Bundle args = new Bundle();
        args.putLong("data", data);
        args.putLong("data1", data1);
        args.putBoolean("isFromSubmitOrder", isFromSubmitOrder);
        args.putString("totalAvg", totalAvg);
        DispatchOrderFragment fragment = new DispatchOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framgent_dispach_order;
    }

    /**
     * Reads the arguments, binds the overlay views and the menu holder, creates the presenter
     * (which registers itself), and starts the first order load.
     */
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        LinearLayout flMenu = rootView.findViewById(R.id.ll_order_menu);
        // These defaults apply when the fragment has no arguments: the presenter then receives a
        // false flag and a null totalAvg.
        boolean isFromSubmitOrder = false;
        String totalAvg = null;
        if (getArguments() != null) {
            dataId = getArguments().getLong("data");
            dataId1 = getArguments().getLong("data1");
            isFromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
            totalAvg = getArguments().getString("totalAvg");
        }
        warningStub = rootView.findViewById(R.id.view_stub_warning);
        rootLayout = rootView.findViewById(R.id.rl_root);
        bottomWarning = rootView.findViewById(R.id.tv_bottom_warning);
        tvShareOrder = rootView.findViewById(R.id.tv_share_order);
        orderMenuView = new OrderButtonsHolder(flMenu);
        // the presenter registers itself through setPresenter
        new DispatchOrderPresenter(this, dataId, dataId1, isFromSubmitOrder, totalAvg, requestTag);
        // This must come after the constructor call above, because the presenter field is only
        // assigned inside that constructor through setPresenter.
        presenter.getOrderInfo();
        // The debounced listener drops rapid repeat taps, so one press sends one stat event and
        // one share request. The stat label is chosen from the button's current text.
        tvShareOrder.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.shareBtnStat("".equalsIgnoreCase(tvShareOrder.getText().toString()) ? "share" : "notice");
                presenter.shareOrder();
            }
        });
    }

    /**
     * When the fragment is shown again after being hidden, it reloads so the order state is
     * current. Hiding does not reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public int getRightIconRes() {
        return R.drawable.ico_popu_more;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * The MainActivity host is never finished from here. Any other host activity finishes once its
     * fragment back stack is empty, so the page does not leave a blank activity behind.
     */
    @Override
    public void closePage() {
        super.closePage();
        if (activity instanceof MainActivity) {
            return;
        }
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        }
    }

    /**
     * The title bar's right icon opens the more-actions menu. The presenter gathers the items and
     * replies through showMorePopup.
     */
    @Override
    public void onRightTextClick() {
        presenter.getPopuMoreData();
    }


    @Override
    public void refreshPage() {
        super.refreshPage();
        //重新加载订单详情
        presenter.getOrderInfo();
    }

    /**
     * This handler has no thread mode, so it runs on the posting thread, and the presenter's
     * modifyOrder must cope with that.
     */
    @Subscribe
    public void onEventModifyOrderFromCancelOrderPage(ModifyOrderEvent eventBean) {
        presenter.modifyOrder();
    }

    /**
     * A login can change what the order page may show, so the whole page reloads. The handler is
     * delivered on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent eventBean) {
        loadData();
    }

    @Subscribe
    public void onEventRefresh(EventDispatchOrderRefresh eventBean) {
        loadData();
    }

    /**
     * A score success event reloads the page only while the fragment is visible. A hidden fragment
     * catches up through onHiddenChanged when it is shown.
     */
    @Subscribe
    public void onEventScoreSuccess(ScoreSuccessEvent bean) {
        if (isVisible()) {
            loadData();
        }
    }

    /**
     * Every pay result event is handed to presenter.paySuccess, and the presenter decides what to
     * refresh.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent bean) {
        presenter.paySuccess();
    }

    /**
     * Makes the share button visible with the given text and start icon. The icon is also the
     * reason the left padding changes with the text.
     */
    @Override
    public void showShareButton(String tips, int icon) {
        tvShareOrder.setVisibility(View.VISIBLE);
        tvShareOrder.setText(tips);
        //文案为空时，图标和文案的左padding需要区分
        if ("".equalsIgnoreCase(tips)) {
            tvShareOrder.setPadding(DensityUtils.dp2px(30.0F), 0, DensityUtils.dp2px(10.0F), 0);
        } else {
            tvShareOrder.setPadding(DensityUtils.dp2px(20.0F), 0, DensityUtils.dp2px(10.0F), 0);
        }
        // The relative variant puts the icon at the start edge, which is the left edge in
        // left-to-right layouts. A zero argument leaves the other sides without a drawable.
        tvShareOrder.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
    }

    /**
     * The ad wrapper is created and its show callback fired only on the first call. Each call adds
     * the ad view as the first footer, ahead of the other footers.
     */
    @Override
    public void showBannerAd(NativeAds mNativeAds) {
        if (sendBannerAd == null) {
            sendBannerAd = new SendExpressBannerAd(activity, (ViewGroup) recyclerView.getParent(), mNativeAds);
            sendBannerAd.onAdShow();
        }
        sendBannerAd.onAdClick();
        adapter.addFooterView(sendBannerAd.getAdView(), 0);
    }

    /**
     * Only the footer is removed; the wrapper stays in sendBannerAd, so showBannerAd reuses it
     * without firing onAdShow again.
     */
    @Override
    public void removeBannerAd() {
        if (sendBannerAd != null && sendBannerAd.getAdView() != null) {
            adapter.removeFooterView(sendBannerAd.getAdView());
        }
    }

    /**
     * A 100dp by 100dp image ad floats over the list inside rootLayout. The wrapper is built once
     * from GolbalCache.mFWImgNativeAd rather than from the mNativeAds argument.
     */
    @Override
    public void showImageAd(NativeAds mNativeAds) {
        if (imageAd == null) {
            imageAd = new NativeImageAd(activity, rootLayout,
                    DensityUtils.dp2px(100.0F), DensityUtils.dp2px(100.0F), GolbalCache.mFWImgNativeAd);
            imageAd.onAdShow();
        }
        imageAd.onAdClick();
        // The ad view is added straight to the root layout rather than to the adapter, so it does
        // not scroll with the list. removeImageAd takes it out again.
        rootLayout.addView(imageAd.getAdView());
    }

    @Override
    public void removeImageAd() {
        if (imageAd != null) {
            rootLayout.removeView(imageAd.getAdView());
        }
    }

    /**
     * Shows the share dialog and reports two stats: "orderpage_success_pop" when it opens, and
     * "orderpage_success_pop_notice" each time the user shares to a friend from it.
     */
    @Override
    public void showShareOrderDialog(ShareOrderParams orderParams) {
        ShareOrderForDispatchAndOfficeDialog instance = ShareOrderForDispatchAndOfficeDialog.newInstance(orderParams);
        instance.setListener(new ShareOrderForDispatchAndOfficeDialog.ShareListener() {
            @Override
            public void onShareToFriend() {
                presenter.shareOrder();
                presenter.shareDialogEventStat("orderpage_success_pop_notice");
            }
        });
        instance.show(activity.getSupportFragmentManager(), ShareOrderForDispatchAndOfficeDialog.class.getSimpleName());
        // The open stat is sent after show, so it is reported even if the user dismisses the
        // dialog at once.
        presenter.shareDialogEventStat("orderpage_success_pop");
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    //隐藏 操作菜单
    @Override
    public void hideOrderMenu() {
        orderMenuView.hideContainer();
    }

    /**
     * Adds the prepay header once, then refreshes its state text, tips and detail on every call.
     * The pay-now listener is replaced each time and sends the tap to presenter.prepay.
     */
    @Override
    public void showPrepayView(SpannableStringBuilder spannableStringBuilder, String left, String right) {
        if (prepayView == null) {
            prepayView = new PrepayView(inflateView(R.layout.dispatch_order_pre_pay));
            // Here addHeaderView has no index, so this header is appended after any headers
            // already present.
            adapter.addHeaderView(prepayView.getRootView());
        }

        prepayView.setPrepayState(spannableStringBuilder);
        prepayView.setPrepayTips(left);
        prepayView.setPrepayDetail(right);
        // The debounced listener keeps a double tap from starting two prepay requests.
        prepayView.setPrepayNowListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                presenter.prepay();
            }
        });
    }

    /**
     * Inflates using the RecyclerView's parent for layout params, without attaching, so the view
     * can then be handed to the adapter as a header or footer.
     */
    private View inflateView(int id) {
        return LayoutInflater.from(activity).inflate(id, (ViewGroup) recyclerView.getParent(), false);
    }


    /**
     * The countdown header is built once and kept at header index 0 above the others. Later calls
     * just make it visible and set the remaining-time text.
     */
    @Override
    public void showPrepayCountDown(String time) {
        if (prepayCountDownView == null) {
            prepayCountDownView = inflateView(R.layout.dispatch_order_pre_pay_count_down);
            prepayCountDown = prepayCountDownView.findViewById(R.id.tv_prepay_left_time);

            adapter.addHeaderView(prepayCountDownView, 0);
        }
        prepayCountDownView.setVisibility(View.VISIBLE);
        prepayCountDown.setText(time);
    }

    /**
     * The footer asks the user to tap to see the order details, and a tap asks the presenter for
     * the prepay detail. Calls made while the footer exists change nothing.
     */
    @Override
    public void showPrepayFooter() {
        if (prepayFooterView == null) {
            prepayFooterView = inflateView(R.layout.dispatch_order_prepay_footer);
            TextView textView = prepayFooterView.findViewById(R.id.tv_click_2_show_detail);
            textView.setText("点击查看订单详情");
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);

            adapter.addFooterView(prepayFooterView);
            prepayFooterView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.getPrepayOrderInfoDetail();
                }
            });
        }
    }

    /**
     * Setting the field to null lets a later showPrepayFooter inflate and attach the footer again.
     */
    @Override
    public void removePrepayFooter() {
        if (prepayFooterView != null) {
            adapter.removeFooterView(prepayFooterView);
            prepayFooterView = null;
        }
    }

    /**
     * Builds the order detail footer shown during prepay. The footer is inflated once and refilled
     * from data on every call. The paid amount and pay method rows are always hidden here, unlike
     * in expandOrderInfo.
     */
    @Override
    public void showPrepayDetail(OrderInfoBean data) {
        if (prepayDetailView == null) {
            prepayDetailView = inflateView(R.layout.dispatch_order_prepay_detail);
            orderDetailView = new OrderDetailView(prepayDetailView);
            adapter.addFooterView(prepayDetailView);

            // A ViewStub can be inflated only once, so this stays inside the null check. Tapping
            // the inflated toggle asks the presenter to hide the prepay detail.
            ViewStub viewStub = prepayDetailView.findViewById(R.id.view_stub_order_show_or_hide);
            View inflate = viewStub.inflate();
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.hidePrepayOrderInfo();
                }
            });
        }

        orderDetailView.show();
        orderDetailView.setPayedMoneyVisible(false);
        orderDetailView.setPayWayVisible(false);

        // The district strings use "#" as a separator, which is stripped before the street address
        // is added. For example, "A#B#C" with address "D" shows as "ABCD". nullToEmpty covers only
        // the district part.
        String startAddressXQ = StringUtils.nullToEmpty(data.getSendxzq()).replaceAll("#", "");
        String startAddress = data.getSendaddr();
        String endAddressXQ = StringUtils.nullToEmpty(data.getRecxzq()).replaceAll("#", "");
        endAddressXQ += data.getRecaddr();

        // The chain fills every row in one pass: sender and receiver, payment, valuation, goods
        // (cargo, description and weight joined by "/"), remark, order id with copy, fee detail
        // link (paid orders only), creation time, source, and the address where the order was
        // placed. The creation time is converted from dash-separated "yyyy-MM-dd HH:mm:ss" to
        // slash-separated "yyyy/MM/dd HH:mm:ss".
        orderDetailView
                .setSendPeopleInfo(data.getSendName(), data.getSendmobile(), startAddressXQ + startAddress)
                .setReceivePeopleInfo(data.getRecName(), data.getRecmobile(), endAddressXQ)
                .setPayedMoney(data.getPayedprice() + "").setPayType(data.getPayway())
                .setValinsMoney(data.getValinspay() > 0 ? MessageFormat.format("", data.getValinspay() + "") : "")
                .setGoodsName(data.getCargo() + (StringUtils.isNotEmpty(data.getCargoDesc()) ? "/" + data.getCargoDesc()
                        .replaceAll(",", "/").replaceAll("", "/") : "") + "/" + data.getWeight() + "")
                .setRemarkToCourier(data.getComment())
                .setOrderId(data.getExpid() + "").bindCopyOrder()
                .setGetFeedDetailVisible(data.isPayed())
                .setGetFeedDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.showPayDetail();
                    }
                })
                .setOrderCreateTime(DateTimeUtils.convertDateFormat(data.getCreated()
                        , "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(data.getSource())
                .setPlaceOrderAddress(data.getGotaddr());
    }

    /**
     * Shows the tracking number header. It is created once at header index 0, and a tap on its
     * text opens the tracking query through the presenter. The label is rebuilt with the company
     * name highlighted in grey.
     */
    public void showExpNumber(String expid, String expressComName) {
        if (expNumberLayout == null) {

            expNumberLayout = inflateView(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberLayout.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberLayout, 0);

            expNumberText.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.go2QueryExp();
                }
            });
        }

        String expNumber = MessageFormat.format("", expid, expressComName);
        SpannableStringBuilder spanText = HighlightUtils.highlightText(expNumber, expressComName, AppContext.getColor(R.color.grey_888888));
        expNumberText.setText(spanText);
    }

    /**
     * Removes the prepay detail footer and nulls the field. orderDetailView stays set until
     * resetViews, but the next showPrepayDetail replaces it.
     */
    @Override
    public void removePrepayDetail() {
        if (prepayDetailView != null) {
            adapter.removeFooterView(prepayDetailView);
            prepayDetailView = null;
        }
    }

    /**
     * Builds the main order footer once. It holds the route summary, the WeChat score badge, a
     * ViewStub for the expandable details and the expand toggle. Each call then refreshes the
     * route, tracking text, state label and badge from orderInfoBean.
     */
    @Override
    public void showOrderDetail(OrderInfoBean orderInfoBean) {
        if (commonOrderView == null) {
            final View commonOrderViewHolder = inflateView(R.layout.dispatch_order_detail);
            wechatScoreText = commonOrderViewHolder.findViewById(R.id.tv_wechat_score_order);
            orderInfoStub = commonOrderViewHolder.findViewById(R.id.view_stub_order_info);
            commonOrderView = new MarketTrackingHolder(commonOrderViewHolder.findViewById(R.id.common_order_address));
            adapter.addFooterView(commonOrderViewHolder);

            detailToggle = commonOrderViewHolder.findViewById(R.id.tv_click_2_show_detail);
            // The toggle's tag carries a state string to presenter.expandOrHideOrderDetail. It
            // starts as "hide", and setDetailToggleTag can replace it later.
            detailToggle.setTag("hide");
            detailToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.expandOrHideOrderDetail(String.valueOf(detailToggle.getTag()));
                }
            });
        }

        // The tracking text is picked in priority order: the server's pay status text if it is
        // non-empty, otherwise the refund amount when it is above 0, otherwise the paid price when
        // it is above 0, otherwise null. For example, a back amount of 0 with a paid price of 12
        // highlights "12" in orange.
        SpannableStringBuilder spannableStringBuilder;
        String content = orderInfoBean.getPayStatusText();
        if (StringUtils.isNotEmpty(content)) {
            spannableStringBuilder = new SpannableStringBuilder(content);
        } else if (orderInfoBean.getBackamount() > 0) {
            spannableStringBuilder = HighlightUtils
                    .highlightText("" + orderInfoBean.getBackamount() + "",
                            "" + orderInfoBean.getBackamount(), AppContext.getColor(R.color.orange_ff7f02));
        } else if (orderInfoBean.getPayedprice() > 0) {
            spannableStringBuilder = HighlightUtils.highlightText("" + orderInfoBean.getPayedprice() + "",
                    "" + orderInfoBean.getPayedprice(), AppContext.getColor(R.color.orange_ff7f02));
        } else {
            spannableStringBuilder = null;
        }

        commonOrderView.setSentCity(orderInfoBean.getSendcity()).setAddresser(orderInfoBean.getSendName())
                .setRecCity(orderInfoBean.getReccity()).setReceiver(orderInfoBean.getRecName())
                .setTrackingText(spannableStringBuilder, AppContext.getColor(R.color.grey_878787));
        // Only a paid order gets a clickable state label that opens the pay detail. For an unpaid
        // order the listener is cleared with null, so an earlier listener from a paid state does
        // not survive a refresh.
        if (orderInfoBean.isPayed()) {
            commonOrderView.setOrderStateText("", AppContext.getColor(R.color.blue_kuaidi100));
            commonOrderView.setOrderStateClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.showPayDetail();
                }
            });
        } else {
            commonOrderView.setOrderStateText("", AppContext.getColor(R.color.blue_kuaidi100));
            // The cast picks the View.OnClickListener overload of setOrderStateClickListener for
            // the null argument.
            commonOrderView.setOrderStateClickListener((View.OnClickListener) null);
        }

        // The badge is shown or hidden on every call, so its visibility always follows the latest
        // data.
        if (orderInfoBean.isWechatScores()) {
            wechatScoreText.setVisibility(View.VISIBLE);
        } else {
            wechatScoreText.setVisibility(View.GONE);
        }
    }

    /**
     * This and removeAllFooters clear the adapter. They are meant to be paired with resetViews,
     * otherwise the cached fields would still point at detached views and show calls would only
     * update invisible holders.
     */
    @Override
    public void removeAllHeaders() {
        adapter.removeAllHeaderView();
    }

    @Override
    public void removeAllFooters() {
        adapter.removeAllFooterView();
    }

    /**
     * Clears the cached section holders so the next show calls rebuild them. idCardAuthView,
     * expNumberView and the overlay views are not cleared; showIdCardAuth handles its reuse by
     * removing before re-adding.
     */
    @Override
    public void resetViews() {
        prepayView = null;
        prepayCountDownView = null;
        prepayFooterView = null;
        prepayDetailView = null;
        orderDetailView = null;
        commonOrderView = null;
        orderDetailViewHolder = null;
        designateCourierHolder = null;
        cancelCourierHolder = null;
        commentItem = null;
        dispatchOrderHolder = null;
        commentView = null;
        payFinalView = null;
        barcodeHolder = null;
        expNumberLayout = null;
    }

    /**
     * Fills and shows the expandable details inside the main order footer. It relies on
     * showOrderDetail having run first, since orderInfoStub and detailToggle are only assigned
     * there.
     */
    @Override
    public void expandOrderInfo(OrderInfoBean data) {

        // The stub can be inflated only once. Afterwards the holder is reused, and
        // collapseOrderInfo merely hides it.
        if (orderDetailViewHolder == null) {
            orderDetailViewHolder = new OrderDetailView(orderInfoStub.inflate());
        }
        orderDetailViewHolder.show();

        // The district is stripped of "#" and joined to the street address, as in
        // showPrepayDetail, but here the address is appended inside the same expression.
        String startAddressXQ = StringUtils.nullToEmpty(data.getSendxzq()).replaceAll("#", "")
                + data.getSendaddr();

        String endAddressXQ = StringUtils.nullToEmpty(data.getRecxzq()).replaceAll("#", "")
                + data.getRecaddr();
        // 1、当开启了订阅并已付款时  2、未开启订阅时订单价格大于0时 显示已付款、支付方式
        boolean isWechatScoreWithPaySuccess = (data.isWechatScores() && data.isPayed());
        // For example, a WeChat score order that is not yet paid hides both rows. A normal order
        // with a paid price of 0 also hides them, and a normal order with a paid price of 15 shows
        // them.
        boolean isNormalPaySuccess = !data.isWechatScores() && data.getPayedprice() > 0;
        boolean showPayInfo = isWechatScoreWithPaySuccess || isNormalPaySuccess;
        orderDetailViewHolder.setPayedMoneyVisible(showPayInfo);
        orderDetailViewHolder.setPayWayVisible(showPayInfo);
        // Most rows match the prepay detail. The valuation row uses the bean's own formatted
        // string, and the claim link appears only when canApplyValins is true and the valuation
        // fee is above 0; tapping it opens the claim web page. The placing address row is hidden.
        orderDetailViewHolder
                .setSendPeopleInfo(data.getSendName(), data.getSendmobile(), startAddressXQ)
                .setReceivePeopleInfo(data.getRecName(), data.getRecmobile(), endAddressXQ)
                .setPayedMoney(data.getPayedprice() + "").setPayType(data.getPayway())
                .setGoodsName(data.getCargo() + (StringUtils.isNotEmpty(data.getCargoDesc()) ?
                        "/" + data.getCargoDesc().replaceAll(",", "/").replaceAll("", "/")
                        : "") + "/" + data.getWeight() + "")
                .setRemarkToCourier(data.getComment())
                .setOrderId(data.getExpid() + "").bindCopyOrder().setGetFeedDetailVisible(data.isPayed())
                .setGetFeedDetailListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.showPayDetail();
                    }
                }).setValinsMoney(data.geValinsPayStr())
                .setApply(data.canApplyValins() && data.getValinspay() > 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "https://m.eltara.com/app/frame/claim.jsp";
                        ValisFeeWeb.open(activity, url);
                    }
                })
                .setOrderCreateTime(DateTimeUtils.convertDateFormat(data.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(data.getSource()).hideGotAddress();

        // The coupon tip is shown only when paytype is not "1" and there is a positive cost price.
        // In every other case the tip is cleared so an old value does not linger after a refresh.
        if (!"1".equalsIgnoreCase(data.getPaytype()) && data.getCostprice() > 0) {
            try {
                // The cost price is held in cents. For example, 1250 becomes 12.50 and is
                // highlighted inside the message "12.50元（以实际支付时抵扣金额为准)", which says the actual
                // deduction is decided at payment time.
                String bestStr = NumberUtils.formatWithScale(data.getCostprice() / 100F, 2);
                orderDetailViewHolder.setCouponUseTips(HighlightUtils.highlightText(
                        MessageFormat.format("{0}元（以实际支付时抵扣金额为准)", bestStr),
                        bestStr + "", AppContext.getColor(R.color.orange_ff7f02)));
            } catch (Exception e) {
                // If formatting fails, the tip is cleared rather than left showing a partial or
                // stale amount.
                e.printStackTrace();
                orderDetailViewHolder.setCouponUseTips((SpannableStringBuilder) null);
            }
        } else {
            orderDetailViewHolder.setCouponUseTips((SpannableStringBuilder) null);
        }

        // The toggle now reads "tap to collapse order details" with an up arrow, the opposite of
        // collapseOrderInfo.
        detailToggle.setText("点击收起订单详情");
        detailToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);

        // The scroll is posted so it runs after the list has laid out the newly expanded details.
        // Scrolling to the last item brings the footer that holds them into view.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

    }

    /**
     * Hides the expanded details if they were ever inflated and resets the toggle to "tap to
     * expand" with a down arrow. detailToggle must already exist from showOrderDetail.
     */
    @Override
    public void collapseOrderInfo() {

        if (orderDetailViewHolder != null) {
            orderDetailViewHolder.hide();
        }
        detailToggle.setText("点击展开订单详情");
        detailToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
    }

    @Override
    public void hideShareButton() {
        tvShareOrder.setVisibility(View.GONE);
    }

    /**
     * Shows a two-button bar with the middle button selected. The first button reorders with
     * orderAgain(false), and the middle one sends a "notice" share stat and then opens sharing.
     */
    @Override
    public void showEditAndShareMenu() {
        orderMenuView.showContainer().showFirstTwo().selectMiddleButton()
                .setFirstButton("", new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        presenter.orderAgain(false);
                    }
                })
                .setMiddleButton("", new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        presenter.shareBtnStat("notice");
                        presenter.shareOrder();
                    }
                })
        ;
    }

    /**
     * The tag is only stored; the toggle's listener reads it at tap time. Before showOrderDetail
     * has built the toggle, the call does nothing.
     */
    @Override
    public void setDetailToggleTag(String isOnlyLookOrder) {
        if (detailToggle != null) {
            detailToggle.setTag(isOnlyLookOrder);
        }
    }

    /**
     * The designated-courier header is inserted at header index 0 once and rebound on each call
     * with the courier text, tips and the styled waiting text.
     */
    @Override
    public void showDesignateCourier(String situation, String threeHours, SpannableStringBuilder dispatchNumber) {
        if (designateCourierHolder == null) {
            final View dispatchOrderHolder = inflateView(R.layout.dispatch_order_designate_courier);
            designateCourierHolder = new DesignateCourierHolder(dispatchOrderHolder);
            adapter.addHeaderView(dispatchOrderHolder, 0);
        }

        designateCourierHolder.setCourierText(situation)
                .setTipsText(threeHours)
                .setAlreadyWaitText(dispatchNumber);
    }

    /**
     * This uses the same holder class as showDesignateCourier but its own layout and field, so the
     * cancel header and the designated header can exist side by side.
     */
    @Override
    public void showCancelView(String situation, String threeHours, SpannableStringBuilder cancelCount) {
        if (cancelCourierHolder == null) {
            final View dispatchOrderHolder = inflateView(R.layout.dispatch_cancel_view);
            cancelCourierHolder = new DesignateCourierHolder(dispatchOrderHolder);
            adapter.addHeaderView(dispatchOrderHolder, 0);
        }

        cancelCourierHolder.setCourierText(situation)
                .setTipsText(threeHours)
                .setAlreadyWaitText(cancelCount);
    }

    /**
     * Only the designated-courier header is updated. The cancel header keeps the count it was
     * given in showCancelView.
     */
    @Override
    public void updateWaitText(SpannableStringBuilder cancelCount) {
        if (designateCourierHolder != null) {
            designateCourierHolder.setAlreadyWaitText(cancelCount);
        }
    }

    /**
     * Adds the courier pickup header at index 0 if it is missing. It must run before
     * updateCourierState, updateCourierStateWithTips, updateCourierStateWithLink or
     * showMarketInfo, which do nothing without it.
     */
    @Override
    public void addCourierGetView() {
        if (dispatchOrderHolder == null) {
            // The local variable shadows the field, so the assignment below uses this. to store
            // the holder, while the header is added from the local view.
            final View dispatchOrderHolder = inflateView(R.layout.dispatch_order_courier_get);
            this.dispatchOrderHolder = new DispatchOrderHolder(dispatchOrderHolder);
            adapter.addHeaderView(dispatchOrderHolder, 0);
        }
    }

    /**
     * Sets the state text and the third line. The call is silently skipped when the pickup header
     * has not been added.
     */
    @Override
    public void updateCourierState(String stateText, SpannableStringBuilder tipsContent) {
        if (dispatchOrderHolder != null) {
            dispatchOrderHolder.setStateText(stateText).setThirdLineText(tipsContent);
        }
    }

    @Override
    public void updateCourierStateWithTips(String situation, SpannableStringBuilder tipsContent1, SpannableStringBuilder tipsContent2) {
        if (dispatchOrderHolder != null) {
            dispatchOrderHolder
                    .setStateText(situation)
                    .setTipsAndThirdLine(tipsContent1, tipsContent2);
        }
    }

    /**
     * Fills the pickup header with the outlet's name, notice and logo, and links its call button
     * to presenter.callCourier. The call is skipped when the header is absent.
     */
    @Override
    public void showMarketInfo(MarketInfo courierInfo) {
        if (dispatchOrderHolder != null) {
            dispatchOrderHolder
                    .setCourierName(courierInfo.getMktName())
                    .setCourierTips(courierInfo.getNotice())
                    .setCourierLogo(courierInfo.getLogo())

                    .setCallClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.callCourier();
                        }
                    });
        }
    }

    /**
     * Adds the barcode header once, 48dp tall with 10dp side and top margins and no bottom margin.
     * Each call sets the barcode text and the help listener.
     */
    @Override
    public void showBarcode(String barcode, Bitmap code) {
        if (barcodeHolder == null) {


            View barcodeView = inflateView(R.layout.city_send_barcode_view);
            // LinearLayout params are set by hand, so this height and these margins override
            // whatever the layout file gave the root view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48.0F));
            layoutParams.setMargins(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(10.0F), 0);
            barcodeView.setLayoutParams(layoutParams);
            barcodeHolder = new BarcodeHolder(barcodeView);
            adapter.addHeaderView(barcodeView, 0);
        }
        // The help icon opens a dialog showing the gotcode_warning string with no listener, so it
        // only informs the user.
        barcodeHolder.setBarcode(barcode)
                .setHelpClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showDialog(activity, "", AppContext.getString(R.string.gotcode_warning), "",
                                (String) null, (ConfirmDialog.ConfirmListener) null);
                    }
                });
    }

    /**
     * Shows a single full-width button that calls the courier through the presenter. A plain click
     * listener is used here, so repeat taps are not debounced.
     */
    @Override
    public void showCallCourierMenu() {
        orderMenuView.showContainer().showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.callCourier();
                    }
                });
    }

    /**
     * Builds the tracking number header once with an ExpNumberView, whose query tap opens
     * tracking. Each call then sets the number and time text and rebinds the electronic receipt
     * listener.
     */
    @Override
    public void showExpNumberView(String content, String time) {
        if (expNumberLayout == null) {
            expNumberLayout = inflateView(R.layout.dispatch_order_exp_number);
            expNumberView = new ExpNumberView(expNumberLayout, true);
            adapter.addHeaderView(expNumberLayout, 0);
            expNumberView.setQueryClick(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.go2QueryExp();
                }
            });
        }
        // setExpNumber returns the same view object, so the electronic receipt listener is bound
        // on every call, not only the first.
        expNumberView.setExpNumber(content, time)
                .setElectronicStubClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2ElectronicStub();
                    }
                });
    }

    /**
     * Removes the tracking header and nulls the shared field, so any of the three methods that use
     * it can rebuild it later.
     */
    @Override
    public void removeExpNumber() {
        if (expNumberLayout != null) {
            adapter.removeHeaderView(expNumberLayout);
            expNumberLayout = null;
        }
    }

    /**
     * Reuses the tracking header layout to show a free-form styled message in place of a tracking
     * number. The text view is restyled to fill the row in grey 14sp, left aligned.
     */
    public void showExpressText(SpannableStringBuilder express) {
        if (expNumberLayout == null) {
            expNumberLayout = inflateView(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberLayout.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberLayout, 0);
        }

        // The cast requires the text view's parent in dispatch_order_exp_number to be a
        // RelativeLayout. The params object is changed in place, and the later setPadding and
        // setText calls trigger the layout that applies it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) expNumberText.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberText.setTextSize(14.0F);
        expNumberText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        expNumberText.setPadding(DensityUtils.dp2px(10.0F), DensityUtils.dp2px(6.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(6.0F));
        expNumberText.setText(express);
    }

    /**
     * Adds the final payment footer as the first footer, once. Both the title and the detail area
     * send taps to presenter.payLeftMoney.
     */
    @Override
    public void showPayFinal(SpannableStringBuilder content) {
        if (payFinalView == null) {
            final View orderMenu = inflateView(R.layout.dispatch_order_pay_final);
            payFinalView = new PayFinalView(orderMenu);
            adapter.addFooterView(payFinalView.getItemView(), 0);
        }
        // setPayFinalText and setPayFinalWithIcon further down use payFinalView directly, so this
        // method must have run before either is called.
        payFinalView.setPayFinalTitle(content).setPayFinalListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.payLeftMoney();
            }
        }).setPayFinalDetailListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.payLeftMoney();
            }
        });
    }

    /**
     * Adds the courier rating footer once as the first footer, then sets its texts and stores
     * isFinished in the item's tag for the click handler to read.
     */
    @Override
    public void showComment(SpannableString title, SpannableString content, boolean isFinished) {
        if (commentView == null) {
            commentView = inflateView(R.layout.dispatch_order_comment);
            commentItem = commentView.findViewById(R.id.fst_comment);
            commentItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds a Boolean, which String.valueOf turns into "true" or "false".
                    // A tag that was never set becomes "null", which parses as false.
                    boolean tag = Boolean.parseBoolean(String.valueOf(commentItem.getTag()));
                    if ("".equals(commentItem.getRightText())) {
                        presenter.evalCourier();
                    } else if (tag) {
                        //如果有点评 点击查看点评详情
                        presenter.showCommentDetail();
                    }
                }
            });
            // The footer is added after its click listener is wired, so it is clickable from the
            // moment it appears.
            adapter.addFooterView(commentView, 0);
        }

        commentItem.setLeftText(title);
        commentItem.setRightText(content);
        commentItem.setTag(isFinished);

        // The arrow follows the same two conditions the click handler checks, so it shows only
        // when a tap does something.
        if (isFinished || "".equals(commentItem.getRightText())) {
            commentItem.showRightArrow(R.drawable.right_next_arrow_normal);
        } else {
            commentItem.hideRightArrow();
        }
    }

    /**
     * These two methods give the presenter the host activity and this fragment, for calls that
     * need a context or a fragment manager.
     */
    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * A single full-width button reorders with orderAgain(false), the same call as the first
     * button of the edit-and-share menu.
     */
    @Override
    public void showModifyOnlyMenu() {
        orderMenuView.showContainer().showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.orderAgain(false);
                    }
                });
    }

    //显示 催单 分享
    @Override
    public void showUrgeAndShareMenu() {
        // The first button sends a reminder, and the middle one opens sharing and then sends the
        // "notice" stat. Here the stat is sent after sharing, not before it as in the
        // edit-and-share menu.
        orderMenuView.showContainer().showFirstTwo().selectMiddleButton()
                .setFirstButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.reminder();
                    }
                })
                .setMiddleButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.shareOrder();
                        presenter.shareBtnStat("notice");
                    }
                });
    }

    /**
     * Updates the pickup header's state text and turns its third line into a link shown with a
     * next-arrow icon. The call is skipped without the header.
     */
    @Override
    public void updateCourierStateWithLink(String firstText, SpannableString spannableString) {
        if (dispatchOrderHolder != null) {
            dispatchOrderHolder
                    .setStateText(firstText)
                    .setThirdLineLink(spannableString, R.drawable.ico_batch_recoginze_next);
        }
    }

    //更多菜单
    @Override
    public void showMorePopup(List<PopupItem> items) {
        // Builds a fresh popup on every call, so items from an earlier menu never carry over.
        ActionPopup popup = new ActionPopup(activity);
        for (PopupItem item : items) {
            popup.addItem(item);
        }
        popup.setOnItemSelectListener(new ItemPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemClick(PopupItem item, int index) {
                // Actions are routed by the item's visible text, so a title built elsewhere must
                // match these strings exactly. Both complaint titles go to complaint, the two
                // appeal and fee titles go to feedComplaint, and any other title is ignored.
                String title = item.text.toString();
                switch (title) {
                    case "投诉":
                    case "投诉进度":
                        presenter.complaint();
                        break;
                    case "修改订单":
                        presenter.modifyOrder();
                        break;
                    case "取消订单":
                        //取消订单
                        presenter.cancelOrder();
                        break;
                    case "帮助中心":
                        presenter.helperCenter();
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
        // The popup is anchored to the title bar's right icon, the same icon that onRightTextClick
        // responds to.
        popup.showAt(getTitleBar().getIvRight());
    }

    /**
     * A single full-width button reorders with orderAgain(true), unlike the modify-only menu,
     * which passes false.
     */
    @Override
    public void showEditMenu() {
        orderMenuView.showContainer().showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.orderAgain(true);
                    }
                });
    }

    /**
     * The first button opens the fee complaint flow, and the middle one reorders with
     * orderAgain(true). The flag only chooses the first button's label.
     */
    @Override
    public void showFeeComplaintMenu(boolean showFeeComplaint) {
        orderMenuView.showContainer().showFirstTwo().selectMiddleButton()
                .setFirstButton(showFeeComplaint ? "" : "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.feedComplaint();
                    }
                })
                .setMiddleButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.orderAgain(true);
                    }
                });
    }

    /**
     * This menu has the same layout as the fee complaint menu, but its first button opens the
     * general complaint flow.
     */
    @Override
    public void showComplaintMenu(boolean showIsComplaint) {
        orderMenuView.showContainer().showFirstTwo().selectMiddleButton()
                .setFirstButton(showIsComplaint ? "" : "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.complaint();
                    }
                })
                .setMiddleButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.orderAgain(true);
                    }
                });
    }

    //加载失败 显示错误视图 点击重新加载
    @Override
    public void showError(String error) {
        // The empty view is created only once. The notify call is needed so the adapter shows the
        // newly set empty view straight away.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
            adapter.notifyDataSetChanged();
        }
        setEmptyImage(R.drawable.bg_no_server_error);
        // The highlighted part of the error text is clickable and reloads the page, giving the
        // user a retry.
        setHighlightText(error + "", "", new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                loadData();
            }
        });
    }

    /**
     * Lets the presenter end the loading state through the base class when the order data has
     * arrived.
     */
    public void onLoadSuccess() {
        super.hideLoading();
    }

    /**
     * Inflates the warning strip from its stub once, then sets its text and shows it. If the
     * notification bar already exists, the strip is chained below it.
     */
    @Override
    public void showWarning(String s) {
        if (warningView == null) {
            // A ViewStub throws if inflated twice, so the inflated view is cached and reused on
            // later calls.
            warningView = warningStub.inflate();
        }
        TextView tvContent = warningView.findViewById(R.id.tv_content);
        tvContent.setText(s);
        warningView.setVisibility(View.VISIBLE);
        // With the notification bar present, the chain becomes bar (tag_first), then warning
        // (tag_second), then the refresh layout between the warning and the menu.
        // showOpenNotificationBar sets up the same chain when it runs after this method.
        if (null != openNotificationView) {
            warningView.setId(R.id.tag_second);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) warningView.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, openNotificationView.getId());
            warningView.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            lp1.addRule(RelativeLayout.BELOW, R.id.tag_second);
            refreshLayout.setLayoutParams(lp1);
        }
    }

    /**
     * Only visibility changes here. The refresh layout keeps its rule to sit below tag_second.
     */
    @Override
    public void hideWarning() {
        if (warningView != null && warningView.getVisibility() == View.VISIBLE) {
            warningView.setVisibility(View.GONE);
        }
    }

    /**
     * The check keeps a detached fragment from touching its child fragment manager. The presenter
     * is told when the dialog closes so it can carry on with its own sequence.
     */
    @Override
    public void showAdDialog(NativeAds mNativeAds) {
        // Returns without showing anything when the fragment is not attached to an activity.
        if (!isAdded()) {
            return;
        }
        BaseOperactionAdsDialog adDialogFragment = OrderDetailOperactionAdsDialog.newInstance(mNativeAds);
        adDialogFragment.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                presenter.onOperactionAdsDialogDismiss();
            }
        });
        adDialogFragment.show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    /**
     * Builds and positions the notification prompt bar on first use, then shows it. The button
     * handlers are rebound on every call.
     */
    private void showOpenNotificationBar() {
        if (openNotificationView == null) {
            openNotificationView = LayoutInflater.from(activity).inflate(R.layout.layout_open_system_notification, rootLayout, false);
            // The fixed id lets the warning strip and the refresh layout anchor to this bar with
            // BELOW rules.
            openNotificationView.setId(R.id.tag_first);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48.0F));
            // For a parent-alignment rule like ALIGN_PARENT_TOP, RelativeLayout only checks that
            // the value is non-zero, so the id passed here simply turns the rule on.
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.rl_root);
            openNotificationView.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            View openWarning = warningView;
            // If the warning strip already exists it is re-anchored under the bar, and the list
            // goes under the warning. Otherwise the list goes directly under the bar. In both
            // cases the list stays above the bottom menu.
            if (null != openWarning) {
                warningView.setId(R.id.tag_second);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp2.addRule(RelativeLayout.BELOW, R.id.tag_first);
                warningView.setLayoutParams(lp2);
                lp1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                lp1.addRule(RelativeLayout.BELOW, R.id.tag_second);
            } else {
                lp1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                lp1.addRule(RelativeLayout.BELOW, R.id.tag_first);
            }
            refreshLayout.setLayoutParams(lp1);
            rootLayout.addView(openNotificationView);
        }
        // Listeners are set after the bar is made visible, on every call, so the handlers are
        // always present whether the bar was just built or reused.
        openNotificationView.setVisibility(View.VISIBLE);
        View tvGo2Open = openNotificationView.findViewById(R.id.tv_go2_open_system_notification);
        // Opening settings also counts as dismissing the prompt, so it is marked closed and not
        // shown again until AppDataCache reports it is due.
        tvGo2Open.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                NotificationUtil.openNotificationSettings(activity, DeviceInfo2.getPackageName(activity));
                AppDataCache.getInstance().markSystemNotificationClosed();
                hideOpenNotificationBar();
            }
        });
        // The close icon marks the prompt as closed without opening settings.
        View ivClose = openNotificationView.findViewById(R.id.iv_close_push_notify);
        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                AppDataCache.getInstance().markSystemNotificationClosed();
                hideOpenNotificationBar();
            }
        });
    }

    /**
     * Only hides the bar. Its layout rules stay in place, so the views anchored to it keep their
     * positions.
     */
    private void hideOpenNotificationBar() {
        if (null != openNotificationView) {
            openNotificationView.setVisibility(View.GONE);
        }
    }

    /**
     * The DispatchOrderPresenter constructor calls this method. The cast fails with a
     * ClassCastException if a presenter of a different type is passed in.
     */
    @Override
    public void setPresenter(DispatchOrderContract.Presenter presenter) {
        this.presenter = (DispatchOrderContract.DispatchPresenter) presenter;
    }

    /**
     * This and the next method assume showPayFinal has already created payFinalView.
     */
    @Override
    public void setPayFinalText(String amount) {
        payFinalView.setPayFinalText(amount);
    }

    /**
     * The icon, the payment text and the tag id are all passed through to the final payment view
     * unchanged.
     */
    @Override
    public void setPayFinalWithIcon(int resId, String payment, int tagId) {
        payFinalView.setPayFinalWithIcon(resId, payment, tagId);
    }

    /**
     * Places the bottom warning at call time: 10dp above the screen bottom when the menu bar is
     * gone, or 2dp above the menu bar when it is visible. A later change to the menu's visibility
     * does not move the warning.
     */
    @Override
    public void showBottomWarning(String errorMsg) {
        bottomWarning.setText(errorMsg);
        bottomWarning.setVisibility(View.VISIBLE);
        // This check needs the menu bar's item view to have an id, because the ABOVE rule in the
        // else branch anchors to that id.
        if (orderMenuView.getItemView().getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.bottomMargin = DensityUtils.dp2px(10.0F);
            bottomWarning.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ABOVE, orderMenuView.getItemView().getId());
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp.bottomMargin = DensityUtils.dp2px(2.0F);
            bottomWarning.setLayoutParams(lp);
        }
    }

    @Override
    public void hideBottomWarning() {
        bottomWarning.setVisibility(View.GONE);
    }

    /**
     * Creates the ID card verification header once, with its button sending taps to
     * presenter.go2Auth. Each call then puts it at the top of the headers.
     */
    @Override
    public void showIdCardAuth() {
        if (idCardAuthView == null) {
            View idCardAuthViewHolder = inflateView(R.layout.id_card_auth_view);
            idCardAuthView = new AuthHolder(idCardAuthViewHolder);
            idCardAuthView.setAuthNowClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.go2Auth();
                }
            });
        }
        // Removing before adding keeps the header from being added twice and moves it back to
        // index 0, which matters because resetViews does not clear this holder.
        adapter.removeHeaderView(idCardAuthView.getItemView());
        adapter.addHeaderView(idCardAuthView.getItemView(), 0);
    }

    /**
     * Removes the verification header but keeps the holder, so showIdCardAuth can reuse it.
     */
    @Override
    public void hideIdCardAuth() {
        if (idCardAuthView != null) {
            adapter.removeHeaderView(idCardAuthView.getItemView());
        }
    }

    /**
     * Opens the menu for changing the order, whose three choices (sender, receiver, company) are
     * passed to the matching presenter methods.
     */
    @Override
    public void showModifyOrderDialog() {
        // A new dialog is created on each call, and the field keeps the latest one for
        // dismissDialogs.
        modifyInfoDialog = new ModifyOrderInfoDialog();
        modifyInfoDialog.setModifyOrderListener(new ModifyOrderInfoDialog.ModifyOrderListener() {
            @Override
            public void onModifySendInfo() {
                presenter.modifySendInfo();
            }

            @Override
            public void onModifyRecInfo() {
                presenter.modifyRecInfo();
            }

            @Override
            public void onModifyCompany() {
                presenter.modifyCompany();
            }
        });
        modifyInfoDialog.show(activity.getSupportFragmentManager(), ModifyOrderInfoDialog.class.getSimpleName());
    }

    /**
     * Opens the sender address editor. The address the user picks is passed to
     * presenter.submitModifySendData.
     */
    @Override
    public void showSenderAddressDialog(AddressBook addressBook, String source) {
        addressDialog = SenderAddressFragment.newInstance15(addressBook, source);
        addressDialog.setAddressCallback(new Callback() {
            @Override
            public void callBack(Object o) {
                // The callback casts its argument to AddressBook, so the dialog must deliver
                // exactly that type.
                onAddressSelected((AddressBook) o);
            }

            public void onAddressSelected(AddressBook address) {
                presenter.submitModifySendData(address);
            }
        });
        addressDialog.show(activity.getSupportFragmentManager(), SenderAddressFragment.class.getSimpleName());
    }

    /**
     * Opens the receiver address editor the same way. The chosen address goes to
     * presenter.submitModifyRecData.
     */
    @Override
    public void showReceiverAddressDialog(AddressBook receiverAdd, String tab) {
        addressEditDialog = ReceiverAddressFragment.newInstance16(receiverAdd, tab);
        addressEditDialog.setAddressCallback(new Callback() {
            @Override
            public void callBack(Object o) {
                onAddressSelected((AddressBook) o);
            }

            public void onAddressSelected(AddressBook result) {
                presenter.submitModifyRecData(result);
            }
        });
        addressEditDialog.show(activity.getSupportFragmentManager(), SenderAddressFragment.class.getSimpleName());
    }

    /**
     * Closes any of the three stored edit dialogs. Fields never assigned are skipped.
     */
    @Override
    public void dismissDialogs() {
        if (modifyInfoDialog != null) {
            // dismissAllowingStateLoss does not throw when the host has already saved its state,
            // so this can run after an asynchronous reply.
            modifyInfoDialog.dismissAllowingStateLoss();
        }
        if (addressDialog != null) {
            addressDialog.dismissAllowingStateLoss();
        }
        if (addressEditDialog != null) {
            addressEditDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Explains that the sender address has changed too much and the order must be cancelled and
     * placed again. Confirming passes the new address to presenter.modifyAndReOrder, and
     * cancelling does nothing.
     */
    @Override
    public void showAddressChangedDialog(AddressBook addressBook) {
        DialogUtils.showDialog(activity, "", "您的寄件地址变动较大，请取消当前订单 并重新下单",
                "", "", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.modifyAndReOrder(addressBook);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Opens the company picker for the given id and passes the chosen companies to the presenter.
     */
    @Override
    public void showAllCompanyDialog(long id) {
        AllCompanyDialog dialog = AllCompanyDialog.newInstance(id);
        dialog.setCallback(new Callback() {
            @Override
            public void callBack(Object o) {
                // The callback result is cast to a raw List and treated as a list of
                // AllCompanyBean, so the dialog must deliver elements of that type.
                onCompaniesSelected((List) o);
            }

            public void onCompaniesSelected(List<AllCompanyBean> beans) {
                presenter.submitModifyCompanyData(beans);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), AllCompanyDialog.class.getSimpleName());
    }

    /**
     * Results from activities the presenter started reach it here, after the base class has
     * handled them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }
}
