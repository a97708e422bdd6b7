/*
 * Shows one dispatch order as a scrolling list whose header and footer sections are built only
 * when first needed, with a bottom button bar and banners placed around that list. The presenter
 * is created in initViews from the fragment arguments. It decides what appears and calls the show,
 * hide and set methods here, and user taps are passed back to it. Each section is inflated once,
 * kept in a field and added to the adapter; a null field means that section is not in the list,
 * and resetViews with clearHeaders and clearFooters starts over. Many setters only write into a
 * section an earlier show call created, so call order matters, and event bus messages and becoming
 * visible again trigger a fresh load.
 */
package com.Dornemex.Express.module.dispatchorder.detail2;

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
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.event.EventDispatchOrderRefresh;
import com.Dornemex.Express.event.ScoreSuccessEvent;
import com.Dornemex.Express.model.TextBean;
import com.Dornemex.Express.module.ads.AdViewCallback;
import com.Dornemex.Express.module.ads.provider.NativeImageAd;
import com.Dornemex.Express.module.ads.provider.SendExpressBannerAd;
import com.Dornemex.Express.module.datacache.AppDataCache;
import com.Dornemex.Express.module.dispatchorder.contract.OrderDetailContract;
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
import com.Dornemex.Express.module.orderdetail.presenter.OrderDetailPresenter;
import com.Dornemex.Express.module.order.common.ExpNumberView;
import com.Dornemex.Express.module.shareorder.ShareOrderDialog;
import com.Dornemex.Express.module.shareorder.ShareOrderForDispatchAndOfficeDialog;
import com.Dornemex.Express.module.shareorder.model.ShareOrderParams;
import com.Dornemex.Express.module.wallet.CashOutHelpDialog;
import com.Dornemex.Express.module.web.ValisFeeWeb;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.market.MarketInfo;
import com.Dornemex.Express.pojo.resp.order.dispatch.OrderInfoBean;
import com.eltara.util.AppContext;
import com.eltara.dateformat.DateTimeUtils;
import com.eltara.util.screen.DensityUtils;
import com.eltara.util.number.NumberUtils;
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
 * @Description 订单详情界面
 */
public class OrderDetailFragment extends SmartRefreshListFragment implements OrderDetailContract.View {

    // 参数
    private long     dataId;
    /**
     * Together with dataId above, these hold the launch arguments copied in initViews and passed
     * unchanged to the presenter; without arguments they keep their defaults of 0, null and false.
     */
    private String   dataText;
    private boolean  fromSubmitOrder;
    private String   totalAvg;

    /**底部按钮容器*/
    private OrderButtonsHolder                                                   menuBarHolder;
    /**底部警告文字*/
    private TextView                                                             bottomWarningText;
    /**presenter*/
    OrderDetailContract.Presenter                                                presenter;

    // 头部视图
    /** 待支付 */
    private PrepayView                                                           prePayView;
    /**待支付倒计时*/
    private View prePayCountDownView;
    /**待支付倒计时TV*/
    private TextView prePayCountDownText;

    /**点击查看订单详情的底部视图*/
    private View prePayFooterView;
    /**待支付详情容器*/
    private View                                                                 detailFooterView;
    /** 预待支付详情ViewHolder */
    private OrderDetailView detailHolder;


    /** 订单详情 */
    private MarketTrackingHolder orderDetailHolder;// 订单详情视图
    /**
     * Built in showOrderInfo from orderInfoStub, which showOrderDetail must have located first;
     * separate from detailHolder, which lives in the prepay footer.
     */
    private OrderDetailView                                                      detailMenuHolder;// 订单信息

    /** 指定快递员 */
    private DesignateCourierHolder designateCourierView;
    /** 订单取消 view */
    private DesignateCourierHolder                                               cancelView;
    /** 订单下发后快递员接单 */
    private DispatchOrderHolder courierGetView;

    // 底部视图
    private PayFinalView                                                         payFinalView;

    // 快递单号相关视图
    private ExpNumberView                                                        expNumberHolder;

    /** 评论视图 */
    private FragmentSettingItem commentItem;
    /**
     * Label in the title area: setShareOrderText and hideShareOrder set its visibility, text,
     * padding and icon, and a tap sends a tracking tag before opening sharing.
     */
    private TextView                                                             shareOrderText;

    /**
     * Stub inside the order detail footer; a ViewStub can be inflated only once, so showOrderInfo
     * inflates it only while detailMenuHolder is null.
     */
    private ViewStub                                                             orderInfoStub;
    /**
     * Expand and collapse toggle whose tag carries the state string handed to
     * presenter.toggleMore; the presenter changes it through setShowDetailTag.
     */
    private TextView                                                             showDetailText;
    /**
     * Tip text view inside specialTipsView, given a link movement method so spans in the tip can
     * be tapped.
     */
    private TextView                                                             tvSpecialTips;
    /**
     * 描述：快递单号
     */
    private TextView                                                             expNumberText;
    /**
     * Shared by showExpNumber and setExpNumberText; null means no express number header is in the
     * list.
     */
    private View                                                                 expNumberLayout;
    /**
     * Footer root of the comment row; commentItem is the clickable item inside it.
     */
    private View                                                                 commentView;
    /**
     * Kept after hideSpecialTips removes it from the adapter, and resetViews does not clear it, so
     * the next showSpecialTips reuses the same view.
     */
    private View                                                                 specialTipsView;

    /**
     * Only drops references so the next show call inflates fresh sections; the adapter is
     * untouched, so views already added stay until clearHeaders or clearFooters run.
     * showDetailText, orderInfoStub, expNumberHolder, specialTipsView, notificationView and the ad
     * holders are kept.
     */
    @Override
    public void resetViews() {
        prePayView = null;
        prePayCountDownView = null;
        prePayFooterView = null;
        detailFooterView = null;
        detailHolder = null;
        orderDetailHolder = null;
        detailMenuHolder = null;
        designateCourierView = null;
        cancelView = null;
        commentItem = null;
        courierGetView = null;
        commentView = null;
        payFinalView = null;
        expNumberLayout = null;
    }

    /**
     * Removes every header at once, including count down, courier, express number and special tips
     * sections; their fields still point at the detached views unless resetViews also runs.
     */
    @Override
    public void clearHeaders() {
        adapter.removeAllHeaderView();
    }

    @Override
    public void clearFooters() {
        adapter.removeAllFooterView();
    }

    /**
     * The Bundle keys here must match the ones read in initViews; data1 carries the numeric id,
     * data the text value, and both go to the presenter unchanged.
     */
    public static OrderDetailFragment newInstance(
        String data,
        long data1,
        boolean isSumbit,
        String totalAvg) {
        Bundle args = new Bundle();
        args.putString("data", data);
        args.putLong("data1", data1);
        args.putBoolean("isFromSubmitOrder", isSumbit);
        args.putString("totalAvg", totalAvg);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * The only place the presenter field is assigned; every presenter call in this class needs it
     * to have run first.
     */
    @Override
    public void setPresenter(OrderDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.framgent_dispach_order;
    }

    /**
     * Icon for the title bar's right button; onRightTextClick opens the more menu and showMoreMenu
     * anchors its popup to this icon.
     */
    @Override
    public int getRightIconRes() {
        return R.drawable.ico_popu_more;
    }

    /**
     * Opting in lets the Subscribe methods below receive PayResultEvent, ScoreSuccessEvent,
     * TextBean and EventDispatchOrderRefresh events.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Stub for the notification strip; inflated by the first call to either showNotificationText
     * overload and then kept in notificationView.
     */
    private ViewStub warningStub;

    /**
     * Default ThreadMode.POSTING runs this on whichever thread posted the event; pay-success
     * handling is left to the presenter.
     */
    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
        presenter.showPaySuccess();
    }

    /**
     * RelativeLayout that hosts the open-notification banner and the bottom ad, both added with
     * addView at run time, and against which the refresh layout is re-anchored.
     */
    private RelativeLayout rootLayout;

    /**
     * Reloads only while the fragment is visible; a hidden fragment picks up the change later
     * through onHiddenChanged.
     */
    @Subscribe
    public void onEventScoreSuccess(ScoreSuccessEvent loadSuccessEvent) {
        if (isVisible()) {
            loadData();
        }
    }

    /**
     * Delivered on the main thread and reloads whether or not the fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(TextBean loadSuccessEvent) {
        loadData();
    }

    /**
     * Reloads on every refresh event, on the thread that posted it.
     */
    @Subscribe
    public void onEventRefresh(EventDispatchOrderRefresh refreshEvent) {
        loadData();
    }

    /**
     * Inside MainActivity only the base close runs; elsewhere the host activity finishes once its
     * back stack count is 0, so closing the last fragment does not leave an empty activity behind.
     */
    @Override
    public void closePage() {
        super.closePage();
        if (activity instanceof MainActivity) {
            return;
        }
        int size = activity.getSupportFragmentManager().getBackStackEntryCount();
        if (size <= 0) {
            activity.finish();
        }
    }

    /**
     * The right title button opens the menu the presenter builds, which comes back through
     * showMoreMenu.
     */
    @Override
    public void onRightTextClick() {
        presenter.showMoreMenu();
    }

    /**
     * Arguments must be read before the presenter is built, since they are passed to its
     * constructor, and menuBarHolder must exist before the presenter can show buttons.
     */
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        LinearLayout menuBar = (LinearLayout) rootView.findViewById(R.id.ll_order_menu);
        if (getArguments() != null) {
            dataText = getArguments().getString("data");
            dataId = getArguments().getLong("data1");
            fromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
            totalAvg = getArguments().getString("totalAvg");
        }
        warningStub = (ViewStub) rootView.findViewById(R.id.view_stub_warning);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        bottomWarningText = (TextView) rootView.findViewById(R.id.tv_bottom_warning);
        menuBarHolder = new OrderButtonsHolder(menuBar);
        // The new presenter is not kept from this expression; the presenter field is filled only
        // by setPresenter, so the loadDetail call below needs the constructor to have called it.
        new OrderDetailPresenter(this, dataText, dataId, fromSubmitOrder, totalAvg,
                requestTag);
        presenter.loadDetail();
        shareOrderText = (TextView) rootView.findViewById(R.id.tv_share_order);
        shareOrderText.setOnClickListener(new DebouncedClickListener() {

            @Override
            protected void onDebouncedClick(View v) {
                // The tracking tag depends on the label's current text, which setShareOrderText
                // sets; sharing opens in either case.
                String tag = "notice";
                if ("".equalsIgnoreCase(shareOrderText.getText().toString())) {
                    tag = "share";
                }
                presenter.trackShareButton(tag);
                presenter.openShareOrder();
            }
        });
    }

    /**
     * Each time the fragment is shown again it reloads, so changes made while it was hidden
     * appear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Pull to refresh reloads the detail through the presenter after the base class handling.
     */
    @Override
    public void refreshPage() {
        super.refreshPage();
        presenter.loadDetail();
    }

    /**
     * Repaints the whole list without changing its sections.
     */
    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the bar only; showBottomWarning reads its visibility to position the warning text.
     */
    @Override
    public void hideButtons() {
        menuBarHolder.hideContainer();
    }

    /**
     * Adds the prepay header once, after any headers already present; later calls refresh its
     * texts and replace the pay-now listener, so repeated calls do not stack headers.
     */
    public void showPrepay(SpannableStringBuilder text, String tips, final String contactPhone) {
        if (prePayView == null) {
            prePayView = new PrepayView(inflateItem(R.layout.dispatch_order_pre_pay));
            adapter.addHeaderView(prePayView.getRootView());
        }
        prePayView.setPrepayState(text);
        prePayView.setPrepayTips(tips);
        prePayView.setPrepayDetail(contactPhone);
        prePayView.setPrepayNowListener(new DebouncedClickListener() {

            @Override
            protected void onDebouncedClick(View v) {
                presenter.pay();
            }
        });
    }

    /**
     * 描述：膨胀 item view
     */
    private View inflateItem(int resId) {
        // Inflating against the recycler's parent with attachToRoot false gives the item
        // LayoutParams from that parent without attaching it, leaving the adapter to place it as a
        // header or footer.
        return LayoutInflater.from(activity).inflate(
            resId,
            (ViewGroup) recyclerView.getParent(),
            false);
    }

    /**
     * Inserted at header index 0, so it comes first when created; sections later inserted at 0
     * push it down. Each call makes it visible again and writes the new duration, so it can be
     * called repeatedly.
     */
    public void showCountDown(String duration) {
        if (prePayCountDownView == null) {
            prePayCountDownView = inflateItem(R.layout.dispatch_order_pre_pay_count_down);
            prePayCountDownText = (TextView) prePayCountDownView.findViewById(
                R.id.tv_prepay_left_time);
            adapter.addHeaderView(prePayCountDownView, 0);
        }
        prePayCountDownView.setVisibility(View.VISIBLE);
        prePayCountDownText.setText(duration);
    }

    /**
     * Created once, with its label and down arrow set only at creation; a tap asks the presenter
     * to refreshContent.
     */
    @Override
    public void showPrePayFooter() {
        if (prePayFooterView == null) {
            prePayFooterView = inflateItem(R.layout.dispatch_order_prepay_footer);
            TextView tips = (TextView) prePayFooterView.findViewById(R.id.tv_click_2_show_detail);
            tips.setText("点击查看订单详情");
            tips.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.arrow_down,
                0);
            adapter.addFooterView(prePayFooterView);
            prePayFooterView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    presenter.refreshContent();
                }
            });
        }
    }

    /**
     * Removing and nulling lets the next showPrePayFooter inflate a fresh footer; when no footer
     * exists this does nothing.
     */
    @Override
    public void hidePrePayFooter() {
        if (prePayFooterView != null) {
            adapter.removeFooterView(prePayFooterView);
            prePayFooterView = null;
        }
    }

    /**
     * Adds the prepay detail footer once and fills it from orderBean on every call.
     */
    @Override
    public void showPrepayDetail(OrderInfoBean orderBean) {
        if (detailFooterView == null) {
            detailFooterView = inflateItem(R.layout.dispatch_order_prepay_detail);
            detailHolder = new OrderDetailView(detailFooterView);
            adapter.addFooterView(detailFooterView);

            // The show or hide stub is inflated only inside this creation branch because a second
            // inflate of a ViewStub throws IllegalStateException; tapping it asks the presenter
            // for showErrorState.
            ViewStub stub = (ViewStub) detailFooterView.findViewById(
                R.id.view_stub_order_show_or_hide);
            View stubInflate = stub.inflate();
            stubInflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.showErrorState();
                }
            });
        }
        // Paid amount and pay way rows are hidden here even though setPayedMoney and setPayType
        // below still fill them.
        detailHolder.show();
        detailHolder.setPayedMoneyVisible(false);
        detailHolder.setPayWayVisible(false);

        // Every # is removed from the region text before the street address is appended, e.g.
        // region A#B#C and address D give ABCD; a null region becomes empty, while a null address
        // is appended as the text null by string concatenation.
        String sendAdd = StringUtils.nullToEmpty(orderBean.getSendxzq()).replaceAll(
            "#",
            "") + orderBean.getSendaddr();
        String recAdd = StringUtils.nullToEmpty(orderBean.getRecxzq()).replaceAll(
            "#",
            "") + orderBean.getRecaddr();

        // Fee detail link stays hidden in this prepay view, and valuation text is produced only
        // when valinspay is above 0. Goods text is the cargo, then a slash and the description
        // when one exists, then a slash and the weight. Creation time is reformatted from the dash
        // date pattern to the slash pattern.
        detailHolder
                .setSendPeopleInfo(orderBean.getSendName(), orderBean.getSendmobile(), sendAdd)
                .setReceivePeopleInfo(orderBean.getRecName(), orderBean.getRecmobile(), recAdd)
                .setPayedMoney(orderBean.getPrice() + "")
                .setPayType(orderBean.getPayway())
                .setValinsMoney(
                    orderBean.getValinspay() > 0 ? MessageFormat.format(
                        "",
                        "" + orderBean.getValinspay()) : "")
                .setGoodsName(orderBean.getCargo() + (StringUtils.isNotEmpty(
                    orderBean.getCargoDesc()) ? "/" + orderBean.getCargoDesc()
                        .replaceAll(",", "/")
                        .replaceAll("", "/") : "") + "/"
                    + orderBean.getWeight() + "")
                .setRemarkToCourier(orderBean.getComment())
                .setOrderId(orderBean.getExpid() + "")
                .bindCopyOrder()
                .setGetFeedDetailVisible(false)
                .setGetFeedDetailListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.openPriceDetail();
                    }
                })
                .setOrderCreateTime(
                    DateTimeUtils.convertDateFormat(
                        orderBean.getCreated(),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(orderBean.getSource())
                .setPlaceOrderAddress(orderBean.getGotaddr());
    }

    /**
     * Removing and nulling the footer lets the next showPrepayDetail inflate it again;
     * detailHolder is replaced when that happens.
     */
    @Override
    public void hidePrepayDetail() {
        if (detailFooterView != null) {
            adapter.removeFooterView(detailFooterView);
            detailFooterView = null;
        }
    }

    /**
     * 显示订单详情
     *
     * @param orderBean 订单信息
     */
    @Override
    public void showOrderDetail(OrderInfoBean orderBean) {
        // Created once: it locates the info stub for showOrderInfo, wraps the address block in
        // MarketTrackingHolder and sets the toggle tag to hide, the string presenter.toggleMore
        // receives on the first tap.
        if (orderDetailHolder == null) {
            View root = inflateItem(R.layout.dispatch_order_detail);
            orderInfoStub = (ViewStub) root.findViewById(R.id.view_stub_order_info);
            orderDetailHolder = new MarketTrackingHolder(root.findViewById(R.id.common_order_address));
            adapter.addFooterView(root);
            showDetailText = (TextView) root.findViewById(R.id.tv_click_2_show_detail);
            showDetailText.setTag("hide");
            showDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.toggleMore(String.valueOf(showDetailText.getTag()));
                }
            });
        }
        // Tracking text follows a priority: the server pay status text when non-empty; otherwise a
        // refund line with backamount highlighted orange when backamount is above 0; otherwise the
        // price highlighted when the order is paid and priced above 0; otherwise null is passed
        // on. E.g. empty status, backamount 0, paid, price 15 takes the price branch.
        SpannableStringBuilder stateSpan = null;
        String stateText = orderBean.getPayStatusText();
        if (StringUtils.isNotEmpty(stateText)) {
            stateSpan = new SpannableStringBuilder(stateText);
        } else {
            if (orderBean.getBackamount() > 0) {
                stateText = "" + orderBean.getBackamount() + "";
                stateSpan = HighlightUtils.highlightText(
                    stateText,
                    "" + orderBean.getBackamount(),
                    AppContext.getColor(R.color.orange_ff7f02));
            } else if (orderBean.isPayed()
                    && orderBean.getPrice() > 0) {
                stateText = "" + orderBean.getPrice() + "";
                stateSpan = HighlightUtils.highlightText(
                    stateText,
                    "" + orderBean.getPrice(),
                    AppContext.getColor(R.color.orange_ff7f02));
            }
        }

        // Cities and names come straight from the order, while the tracking span and price and
        // time info are drawn in grey.
        orderDetailHolder.setSentCity(orderBean.getSendcity())
                .setAddresser(orderBean.getSendName())
                .setRecCity(orderBean.getReccity())
                .setReceiver(orderBean.getRecName())
                .setTrackingText(stateSpan, AppContext.getColor(R.color.grey_878787))
                .setOrderStateText(
                    orderBean.getPriceTimeInfo(),
                    AppContext.getColor(R.color.grey_878787));
    }

    /**
     * Relies on showOrderDetail having created showDetailText; detailMenuHolder is only hidden,
     * not removed, so showOrderInfo can show it again without inflating.
     */
    @Override
    public void hideOrderInfo() {
        if (null != detailMenuHolder) detailMenuHolder.hide();
        showDetailText.setText("点击展开订单详情");
        showDetailText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.arrow_down,
            0);
    }

    /**
     * 描述：展示订单信息界面
     */
    @Override
    public void showOrderInfo(OrderInfoBean orderBean) {
        // orderInfoStub comes from showOrderDetail, which must have run first; the stub is
        // inflated once and later calls reuse the holder.
        if (detailMenuHolder == null) {
            detailMenuHolder = new OrderDetailView(orderInfoStub.inflate());
        }
        detailMenuHolder.show();
        String sendAdd = StringUtils.nullToEmpty(orderBean.getSendxzq()).replaceAll(
            "#",
            "") + orderBean.getSendaddr();
        String recAdd = StringUtils.nullToEmpty(orderBean.getRecxzq()).replaceAll(
            "#",
            "") + orderBean.getRecaddr();
        // The paid amount row and the fee detail link both follow isPayed, while the service type
        // and door time rows appear only when their text is non-empty.
        boolean isPayed = orderBean.isPayed();
        detailMenuHolder.setPayedMoneyVisible(isPayed);
        if (StringUtils.isNotEmpty(orderBean.getServicetype())) {
            detailMenuHolder.setServiceTypeVisible(true);
            detailMenuHolder.setServiceType(orderBean.getServicetype());
        } else {
            detailMenuHolder.setServiceTypeVisible(false);
        }
        if (StringUtils.isNotEmpty(orderBean.getDoorTime())) {
            detailMenuHolder.setGotTimeVisible(true);
            detailMenuHolder.setGotTime(orderBean.getDoorTime());
        } else {
            detailMenuHolder.setGotTimeVisible(false);
        }
        detailMenuHolder
                .setSendPeopleInfo(orderBean.getSendName(), orderBean.getSendmobile(), sendAdd)
                .setReceivePeopleInfo(orderBean.getRecName(), orderBean.getRecmobile(), recAdd)
                .setPayedMoney(orderBean.getPrice() + "")
                .setPayType(orderBean.getPayway())
                .setGoodsName(orderBean.getCargo() + (StringUtils.isNotEmpty(
                    orderBean.getCargoDesc()) ? "/" + orderBean.getCargoDesc()
                        .replaceAll(",", "/")
                        .replaceAll("", "/") : "") + "/"
                    + orderBean.getWeight() + "")
                .setRemarkToCourier(orderBean.getComment())
                .setOrderId(orderBean.getExpid() + "")
                .bindCopyOrder()
                .setGetFeedDetailVisible(orderBean.isPayed())
                .setGetFeedDetailListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.openPriceDetail();
                    }
                })
                .setValinsMoney(orderBean.geValinsPayStr())
                .setApply(
                    orderBean.canApplyValins() && orderBean.getValinspay() > 0,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String url = "https://m.courier.example/app/frame/claim.jsp";
                            ValisFeeWeb.start(activity, url);
                        }
                    })
                .showValins()
                .setOrderCreateTime(
                    DateTimeUtils.convertDateFormat(
                        orderBean.getCreated(),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy/MM/dd HH:mm:ss"))
                .setOrderSource(orderBean.getSource())
                .hideGotAddress();
        // 单独展示优惠券原金额
        if (orderBean.getCostprice() > 0
                && !"1".equalsIgnoreCase(orderBean.getPaytype())) {
            // The hint appears only for costprice above 0 and a paytype other than 1. costprice is
            // divided by 100 and formatted to two decimals, e.g. 1250 becomes 12.50, and that
            // figure is highlighted orange in the hint; any failure while building it clears the
            // hint instead of breaking the page.
            try {
                String couponOrigin = NumberUtils.formatWithScale(
                    orderBean.getCostprice() / 100.0f,
                    2);
                String tips = MessageFormat.format(
                    "{0}元（以实际支付时抵扣金额为准)",
                    couponOrigin);
                SpannableStringBuilder spannableStringBuilder = HighlightUtils.highlightText(
                    tips,
                    couponOrigin + "",
                    AppContext.getColor(R.color.orange_ff7f02));
                detailMenuHolder.setCouponUseTips(spannableStringBuilder);
            } catch (Exception e) {
                e.printStackTrace();
                detailMenuHolder.setCouponUseTips((SpannableStringBuilder) null);
            }
        } else {
            detailMenuHolder.setCouponUseTips((SpannableStringBuilder) null);
        }
        // Switches the toggle to its collapse text with an up arrow, the reverse of hideOrderInfo.
        showDetailText.setText("点击收起订单详情");
        showDetailText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.arrow_up,
            0);

        // 展开详情之后尝试滚动到底部
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after the new rows are laid out; the last index is
                // getItemCount() minus 1, which is at least 0 here because the detail footer is
                // already in the adapter.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

    }

    /**
     * Hidden until setShareOrderText makes the label visible again.
     */
    @Override
    public void hideShareOrder() {
        shareOrderText.setVisibility(View.GONE);
    }

    /**
     * Does nothing before showOrderDetail has created the toggle.
     */
    @Override
    public void setShowDetailTag(String show) {
        if (showDetailText != null) {
            showDetailText.setTag(show);
        }
    }

    /**
     * 展示指派快递员视图
     */
    public void showDesignateCourier(
        String orderInfoTips,
        String alreadyWaitTips,
        SpannableStringBuilder alreadyWait) {
        // Header inserted once at index 0 so it leads the list when created; later calls refresh
        // its three texts.
        if (designateCourierView == null) {
            View view = inflateItem(R.layout.dispatch_order_designate_courier);
            designateCourierView = new DesignateCourierHolder(view);
            adapter.addHeaderView(view, 0);
        }
        designateCourierView.setCourierText(orderInfoTips)
                .setTipsText(alreadyWaitTips)
                .setAlreadyWaitText(alreadyWait);

    }

    /**
     * Uses the same holder type as the designate section with another layout; both insert at index
     * 0, so whichever is created later sits above the other.
     */
    public void showCancelView(
            String orderInfoTips,
            String alreadyWaitTips,
            SpannableStringBuilder alreadyWait) {
        if (cancelView == null) {
            View view = inflateItem(R.layout.dispatch_cancel_view);
            cancelView = new DesignateCourierHolder(view);
            adapter.addHeaderView(view, 0);
        }
        cancelView.setCourierText(orderInfoTips)
                .setTipsText(alreadyWaitTips)
                .setAlreadyWaitText(alreadyWait);

    }

    /**
     * Updates only the waiting text and does nothing until showDesignateCourier has created the
     * section, so it can be called repeatedly with a new span.
     */
    public void setDesignateAlreadyWait(SpannableStringBuilder alreadyWaitSpan) {
        if (designateCourierView != null) designateCourierView.setAlreadyWaitText(
            alreadyWaitSpan);
    }

    /**
     * 描述：快递员已接单
     */
    @Override
    public void showCourierGet() {
        // Only creates and inserts the section; its content comes from setCourierGetText,
        // setCourierGetTips, setCourierGetLink, setCourierTipsText, showMarketInfo and the
        // cash-out methods, which all do nothing until this has run.
        if (courierGetView == null) {
            View courierGetRoot = inflateItem(R.layout.dispatch_order_courier_get);
            courierGetView = new DispatchOrderHolder(courierGetRoot);
            adapter.addHeaderView(courierGetRoot, 0);
        }
    }

    @Override
    public void setCourierGetText(
        String state,
        SpannableStringBuilder thirdLineText) {
        // Writes the state line and third line; ignored before showCourierGet.
        if (courierGetView != null) {
            courierGetView.setStateText(state)
                    .setThirdLineText(thirdLineText);
        }
    }

    @Override
    public void setCourierGetTips(String stateTips, SpannableStringBuilder timeTips, SpannableStringBuilder retry) {
        // Same state line, but the time tips and retry spans fill the tips and third line
        // together.
        if (courierGetView != null) {
            courierGetView.setStateText(stateTips).setTipsAndThirdLine(timeTips, retry);
        }
    }


    @Override
    public void showMarketInfo(MarketInfo marketInfo) {
        // Null market info is ignored, and so is any call before the courier section exists; the
        // call button hands off to presenter.callCourier.
        if (marketInfo == null) {
            return;
        }
        if (courierGetView != null) {
            String courierName = marketInfo.getMktName();
            String cdKm = marketInfo.getNotice();
            String courierLogo = marketInfo.getLogo();
            courierGetView.setCourierName(courierName)
                    .setCourierTips(cdKm)
                    .setCourierLogo(courierLogo)
                    .setCallClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.callCourier();
                        }
                    });
        }
    }

    /**
     * 下单时可以呼叫快递员
     */
    @Override
    public void showEditAndCallButtons() {
        // Menu bar calls replace whatever buttons an earlier call set; here the first two buttons
        // show with the middle one selected, edit through a debounced listener and calling the
        // courier through a plain one.
        menuBarHolder.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton("", new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        presenter.openOrderEdit();
                    }
                })
                .setMiddleButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.callCourier();
                    }
                });
    }

    /**
     * <p>
     * 描述：展示快递单号信息
     */
    @Override
    public void showExpNumber(String expressNumber, String needCopyWords) {
        // Header inserted at index 0 once, with its query tap bound at creation; every call
        // rewrites the number and rebinds the electronic stub tap to the rebate list.
        if (expNumberLayout == null) {
            expNumberLayout = inflateItem(R.layout.dispatch_order_exp_number);
            expNumberHolder = new ExpNumberView(expNumberLayout, true);
            adapter.addHeaderView(expNumberLayout, 0);
            expNumberHolder.setQueryClick(new DebouncedClickListener() {

                @Override
                protected void onDebouncedClick(View v) {
                    presenter.openExpressInfo();
                }
            });
        }

        expNumberHolder.setExpNumber(expressNumber, needCopyWords)
                .setElectronicStubClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.openRebateList();
                    }
                });
    }

    @Override
    public void hideExpNumber() {
        // Removing and nulling lets the next showExpNumber or setExpNumberText inflate a new
        // header; expNumberHolder is kept until then.
        if (expNumberLayout != null) {
            adapter.removeHeaderView(expNumberLayout);
            expNumberLayout = null;
        }
    }

    public void setExpNumberText(SpannableStringBuilder expNumber) {
        // expNumberText is assigned only in this creation branch, so this method expects to have
        // created expNumberLayout itself rather than reuse one made by showExpNumber.
        if (expNumberLayout == null) {
            expNumberLayout = inflateItem(R.layout.dispatch_order_exp_number);
            expNumberText = (TextView) expNumberLayout.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberLayout, 0);
        }
        // The size 14 is in scaled sp units, the default of TextView.setTextSize(float).
        expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberText.setTextSize(14);
        expNumberText.setGravity(Gravity.LEFT);
        expNumberText.setText(expNumber);
    }

    @Override
    public void showPayFinal(SpannableStringBuilder payFinalTitle) {
        // Footer inserted at index 0, ahead of footers appended later; both the title tap and the
        // detail tap open the presenter's pay help.
        if (payFinalView == null) {
            View payFinalRoot = inflateItem(R.layout.dispatch_order_pay_final);
            payFinalView = new PayFinalView(payFinalRoot);
            adapter.addFooterView(payFinalView.getItemView(), 0);
        }
        payFinalView.setPayFinalTitle(payFinalTitle)
                .setPayFinalListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.showPayHelp();
                    }
                })
                .setPayFinalDetailListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.showPayHelp();
                    }
                });
    }

    public void showCommentItem(SpannableString leftText, SpannableString rightText, boolean showCommentAction) {
        // Footer inserted at index 0 once; the click listener reads the item's tag, which every
        // call sets to showCommentAction, so a later call changes tap behaviour without rebinding.
        if (commentView == null) {
            commentView = inflateItem(R.layout.dispatch_order_comment);
            commentItem = (FragmentSettingItem) commentView.findViewById(R.id.fst_comment);
            commentItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The tag is stored as a Boolean and read back through its string form; a null
                    // tag parses as false.
                    boolean show = Boolean.parseBoolean(String.valueOf(commentItem.getTag()));
                    if ("".equals(commentItem.getRightText())) {
                        presenter.showEvaluate();
                        return;
                    }
                    if (show) {
                        presenter.showCourierDialog();
                    }
                }
            });
            adapter.addFooterView(commentView, 0);
        }
        commentItem.setLeftText(leftText);
        commentItem.setRightText(rightText);
        commentItem.setTag(showCommentAction);
        // The right arrow is cleared when actions are off, except for the right-text case that
        // opens the evaluation on tap; otherwise the arrow is shown.
        if (!showCommentAction && !"".equals(commentItem.getRightText())) {
            commentItem.clearRightIcon();
        } else {
            commentItem.setRightIcon(R.drawable.right_next_arrow_normal);
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    /**
     * A single full-width button that opens a new send order with false; showSingleSendButtonAlt
     * is the same with true.
     */
    public void showSingleSendButton() {
        menuBarHolder.showContainer()
                .showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.openSendOrder(false);
                    }
                });
    }

    @Override
    public void showMoreMenu(List<PopupItem> items) {
        // A new popup is built on every call from the presenter's items and anchored to the title
        // bar's right icon.
        ActionPopup popup = new ActionPopup(activity);
        for (PopupItem item : items) {
            popup.addItem(item);
        }
        popup.setOnItemSelectListener(new ItemPopupWindow.OnItemSelectListener() {
            @Override
            public void onItemClick(PopupItem popupItem, int position) {
                // Taps dispatch on the item's label text, so an item whose label matches no case
                // does nothing; the complaint and complaint progress labels share one action.
                switch (popupItem.text.toString()) {
                    case "投诉":
                    case "投诉进度":
                        presenter.openComplaint();
                        break;
                    case "取消订单":
                        presenter.openOrderEdit();
                        break;
                    case "帮助中心":
                        presenter.openHelpCenter();
                        break;
                }
            }
        });
        popup.showAt(getTitleBar().getIvRight());
    }

    @Override
    public void showSingleSendButtonAlt() {
        menuBarHolder.showContainer()
                .showFirstOnly()
                .setFirstButtonFull()
                .setFirstButton("", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.openSendOrder(true);
                    }
                });
    }

    /**
     * fromSearch only selects the first button's label; the middle button opens a send order with
     * true.
     */
    public void showTwoSendButtons(boolean fromSearch) {
        menuBarHolder.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton(fromSearch ? "" : "", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.onPause();
                    }
                })
                .setMiddleButton("", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.openSendOrder(true);
                    }
                });
    }

    /**
     * complaintSuccess only selects the first button's label; the first button opens the complaint
     * flow and the middle one a send order with true.
     */
    public void showComplaintButtons(boolean complaintSuccess) {
        menuBarHolder.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton(complaintSuccess ? "" : "", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.openComplaint();
                    }
                })
                .setMiddleButton("", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.openSendOrder(true);
                    }
                });
    }

    @Override
    public void showLoadError(String message) {
        // The empty view is created and set once; later calls only swap the image and message. The
        // clickable span retries through loadData.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(initEmptyView((ViewGroup) recyclerView.getParent()));
            adapter.notifyDataSetChanged();
        }
        setEmptyImage(R.drawable.bg_no_server_error);
        setHighlightText(message + "", "", new ClickableSpan() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    /**
     * Re-declared so the contract's call reaches the base class login dialog.
     */
    @Override
    public void showLoginDialog() {
        super.showLoginDialog();
    }

    /**
     * Inflated from warningStub on first use and afterwards only shown, hidden and repositioned.
     */
    private View notificationView;

    @Override
    public void showNotificationText(String tipsText) {
        // When the open-notification banner exists, the strip takes id tag_second and goes below
        // it, and the refresh layout is re-anchored between the strip and the menu bar; without
        // the banner the stub's own layout stays.
        if (notificationView == null) {
            notificationView = warningStub.inflate();
        }
        TextView text = (TextView) notificationView.findViewById(R.id.tv_content);
        text.setText(tipsText);
        notificationView.setVisibility(View.VISIBLE);
        if (openNotifyView != null) {
            notificationView.setId(R.id.tag_second);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) notificationView.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, openNotifyView.getId());
            notificationView.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            lp1.addRule(RelativeLayout.BELOW, R.id.tag_second);
            refreshLayout.setLayoutParams(lp1);
        }
    }

    @Override
    public void hideNotificationText() {
        // Only hides the strip; positioning rules set earlier are left in place.
        if (null != notificationView && notificationView.getVisibility() == View.VISIBLE) {
            notificationView.setVisibility(View.GONE);
        }
    }

    public void showSpecialTips(SpannableString tipsText) {
        // Inflated once; on every call the text is set and the view is added as header at index 0,
        // while hideSpecialTips, also bound to the close icon, removes it.
        if (specialTipsView == null) {
            specialTipsView = LayoutInflater.from(activity)
                    .inflate(
                            R.layout.item_label_tips_office,
                            (ViewGroup) recyclerView.getParent(),
                            false);
            tvSpecialTips = (TextView) specialTipsView.findViewById(
                    R.id.tv_special_tips);
            tvSpecialTips.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
            ImageView ivClose = (ImageView) specialTipsView.findViewById(
                    R.id.iv_special_close);
            ivClose.setOnClickListener(new DebouncedClickListener() {

                @Override
                protected void onDebouncedClick(View v) {
                    hideSpecialTips();
                }
            });
        }
        tvSpecialTips.setText(tipsText);
        adapter.addHeaderView(specialTipsView, 0);
    }

    /**
     * Does nothing before the tips view exists; the view is kept for reuse.
     */
    @Override
    public void hideSpecialTips() {
        if (specialTipsView != null) adapter.removeHeaderView(specialTipsView);
    }

    /**
     * Cash-out help and cash-out money exclude each other: each method turns one on and the other
     * off, and hideCashOut clears both. All of them need the courier section.
     */
    public void showCashOutHelp() {
        if (courierGetView != null) {
            courierGetView.setCashOutHelpVisible(true)
                    .setCashOutMoneyVisible(false)
                    .setCashOutHelpClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCashOutHelpDialog();
                        }
                    });
        }
    }

    @Override
    public void showCashOutMoney(boolean cashable) {
        if (courierGetView != null) {
            courierGetView.setCashOutHelpVisible(false)
                    .setCashOutMoneyEnabled(cashable)
                    .setCashOutMoneyVisible(true)
                    .setCashOutMoneyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.openCashOut();
                        }
                    });
        }
    }

    @Override
    public void hideCashOut() {
        if (courierGetView != null) {
            courierGetView.setCashOutHelpVisible(false).setCashOutMoneyVisible(false);
        }
    }

    /**
     * Ignored before showCourierGet has created the section.
     */
    @Override
    public void setCourierTipsText(SpannableStringBuilder trackNumberText) {
        if (courierGetView != null) {
            courierGetView.setCourierTipsText(trackNumberText);
        }
    }

    /**
     * Uses the dialog's simple class name as the fragment tag.
     */
    public void showCashOutHelpDialog() {
        new CashOutHelpDialog().show(activity.getSupportFragmentManager(), CashOutHelpDialog.class
                .getSimpleName());
    }

    @Override
    public void showAdDialog(NativeAds adinfo) {
        // Returns when not added because getChildFragmentManager throws IllegalStateException for
        // a fragment that is not attached.
        if (!isAdded()) {
            return;
        }
        OrderDetailOperactionAdsDialog
                .newInstance(adinfo)
                .show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    /**
     * Banner added to rootLayout by showOpenNotification; once non-null, showNotificationText
     * stacks its strip below it.
     */
    private View openNotifyView;

    /**
     * 描述：显示打开系统通知的提示条
     */
    private void showOpenNotification() {
        // Built only once: 48dp tall and pinned to the top, since RelativeLayout treats any
        // non-zero subject of a boolean rule such as ALIGN_PARENT_TOP as true. The refresh layout
        // is re-anchored between the menu bar and either the notification strip, moved below the
        // banner when present, or the banner itself.
        if (openNotifyView == null) {
            openNotifyView = LayoutInflater.from(activity).inflate(R.layout.layout_open_system_notification, rootLayout, false);
            openNotifyView.setId(R.id.tag_first);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(48f));
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.rl_root);
            openNotifyView.setLayoutParams(lp);

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (null != notificationView) {
                notificationView.setId(R.id.tag_second);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp2.addRule(RelativeLayout.BELOW, R.id.tag_first);
                notificationView.setLayoutParams(lp2);
                lp1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                lp1.addRule(RelativeLayout.BELOW, R.id.tag_second);
            } else {
                lp1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
                lp1.addRule(RelativeLayout.BELOW, R.id.tag_first);
            }
            refreshLayout.setLayoutParams(lp1);
            rootLayout.addView(openNotifyView);
        }
        // Listeners are rebound on every call; both taps record the dismissal in AppDataCache and
        // hide the banner, the settings tap first opening the system notification settings for
        // this package.
        openNotifyView.setVisibility(View.VISIBLE);

        openNotifyView
                .findViewById(R.id.tv_go2_open_system_notification)
                .setOnClickListener(new DebouncedClickListener() {

                    @Override
                    protected void onDebouncedClick(View v) {
                        NotificationUtil.openNotificationSettings(
                                activity,
                                DeviceInfo2.getPackageName(activity));
                        AppDataCache.getInstance().markSystemNotificationClosed();
                        hideOpenNotification();
                    }
                });

        openNotifyView.findViewById(R.id.iv_close_push_notify)
                .setOnClickListener(new DebouncedClickListener() {

                    @Override
                    protected void onDebouncedClick(View v) {
                        AppDataCache.getInstance().markSystemNotificationClosed();
                        hideOpenNotification();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so returning from system settings with notifications enabled
        // hides the banner.
        if (!NotificationUtil.areNotificationsEnabled()
                && AppDataCache.getInstance().isSystemNotificationDue()) {
            showOpenNotification();
        } else {
            hideOpenNotification();
        }
    }

    @Override
    public void onDestroyView() {
        // 释放对象
        presenter.onResume();
        super.onDestroyView();
    }

    /**
     * 描述：隐藏打开系统通知的提示条
     */
    private void hideOpenNotification() {
        // Only hides the banner; the anchors set when it was built stay as they are.
        if (openNotifyView != null) {
            openNotifyView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs showPayFinal first; payFinalView is null before that and after resetViews.
     */
    @Override
    public void setPayFinalText(String showText) {
        payFinalView.setPayFinalText(showText);
    }

    /**
     * Same requirement as setPayFinalText: showPayFinal must have created the footer.
     */
    @Override
    public void setPayFinalWithIcon(int resId, String text, int color) {
        payFinalView.setPayFinalWithIcon(resId, text, color);
    }

    /**
     * Position depends on the menu bar visibility at call time: with the bar GONE the text sits
     * 10dp above the bottom edge, otherwise 2dp above the bar. Showing or hiding buttons later
     * does not move it, so call this after the buttons are set.
     */
    @Override
    public void showBottomWarning(String warning) {
        bottomWarningText.setText(warning);
        bottomWarningText.setVisibility(View.VISIBLE);
        if (menuBarHolder.getItemView().getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp1.bottomMargin = DensityUtils.dpToPx(10f);
            bottomWarningText.setLayoutParams(lp1);
        } else {
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp2.addRule(RelativeLayout.ABOVE, menuBarHolder.getItemView().getId());
            lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lp2.bottomMargin = DensityUtils.dpToPx(2f);
            bottomWarningText.setLayoutParams(lp2);
        }
    }

    /**
     * Hides the text but keeps its last layout params.
     */
    @Override
    public void hideBottomWarning() {
        bottomWarningText.setVisibility(View.GONE);
    }

    public void showNoticeButtons() {
        // The middle button tracks the notice tag before opening sharing, as the title share label
        // does.
        menuBarHolder.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton("", new DebouncedClickListener() {

                    @Override
                    protected void onDebouncedClick(View v) {
                        presenter.openSendOrder(false);
                    }
                })
                .setMiddleButton("", new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        presenter.trackShareButton("notice");
                        presenter.openShareOrder();
                    }
                });
    }

    /**
     * The first button opens the rebate list and the middle one a send order with false.
     */
    @Override
    public void showPayButtons() {
        menuBarHolder.showContainer()
                .showFirstTwo()
                .selectMiddleButton()
                .setFirstButton("", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.openRebateList();
                    }
                })
                .setMiddleButton("", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        presenter.openSendOrder(false);
                    }
                });
    }

    /**
     * The pop event is tracked right after showing; the second button tracks notice and opens
     * sharing, the first tracks again and opens a new send order.
     */
    public void showShareDialog(String expressCompanyName, String expressNumber, int defaultDrawRes) {
        ShareOrderDialog dialog = ShareOrderDialog.newInstanceWithColor(
                expressCompanyName,
                expressNumber,
                defaultDrawRes);
        dialog.setDismissListener(new ShareOrderDialog.Listener() {
            @Override
            public void onSecondButtonClick() {
                presenter.openShareOrder();
                presenter.trackEvent("orderpage_success_pop_notice");
            }

            @Override
            public void onFirstButtonClick() {
                presenter.trackEvent("orderpage_success_pop_again");
                presenter.openSendOrder(false);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), ShareOrderDialog.class.getSimpleName());
        presenter.trackEvent("orderpage_success_pop");
    }

    /**
     * Same as the String overload, plus a link movement method so spans can be tapped and a
     * transparent highlight so a tap leaves no coloured flash.
     */
    @Override
    public void showNotificationText(SpannableString tipsText) {
        if (notificationView == null) {
            notificationView = warningStub.inflate();
        }
        TextView text = (TextView) notificationView.findViewById(R.id.tv_content);
        text.setText(tipsText);
        text.setHighlightColor(AppContext.getColor(R.color.transparent));
        text.setMovementMethod(DebouncedLinkMovementMethod.getInstance());
        notificationView.setVisibility(View.VISIBLE);
        if (openNotifyView != null) {
            notificationView.setId(R.id.tag_second);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) notificationView.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, openNotifyView.getId());
            notificationView.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp1.addRule(RelativeLayout.ABOVE, R.id.ll_order_menu);
            lp1.addRule(RelativeLayout.BELOW, R.id.tag_second);
            refreshLayout.setLayoutParams(lp1);
        }
    }

    /**
     * Holder for the ad shown as a list footer; created once by showPreAd and kept across hides.
     */
    private AdViewCallback preAds;

    public void setBitmapAd(String adId, Bitmap bitmap) {
    }

    @Override
    public void showPreAd(NativeAds ads) {
        // onAdShow runs only when the holder is created; the ad view is added as the first footer
        // on every call, so hidePreAd is expected between calls.
        if (preAds == null) {
            preAds = new SendExpressBannerAd(activity, (ViewGroup) recyclerView.getParent(), ads);
            preAds.onAdShow();
        }
        preAds.onAdClick();
        adapter.addFooterView(preAds.getAdView(), 0);
    }

    @Override
    public void hidePreAd() {
        if (preAds != null && preAds.getAdView() != null) {
            adapter.removeFooterView(preAds.getAdView());
        }
    }

    /**
     * Holder for the ad placed directly in rootLayout; created once by showBottomAd and kept
     * across hides.
     */
    private AdViewCallback bottomAds;

    @Override
    public void showBottomAd(NativeAds ads) {
        // Built once at 100dp by 100dp in rootLayout from the ad cached in GolbalCache. The view
        // is added with addView on every call, and ViewGroup.addView rejects a child that still
        // has a parent, so hideBottomAd must run between calls.
        if (bottomAds == null) {
            bottomAds = new NativeImageAd(activity,
                    rootLayout,
                    DensityUtils.dpToPx(100f),
                    DensityUtils.dpToPx(100f),
                    GolbalCache.mFWImgNativeAd);
            bottomAds.onAdShow();
        }
        bottomAds.onAdClick();
        rootLayout.addView(bottomAds.getAdView());
    }

    @Override
    public void hideBottomAd() {
        // Removes the view but keeps the holder, so the next showBottomAd reuses it without
        // calling onAdShow again.
        if (bottomAds != null) {
            rootLayout.removeView(bottomAds.getAdView());
        }
    }

    @Override
    public void showShareCard(ShareOrderParams shareOrderParams) {
        // Only the share-to-friend action is handled, which tracks notice and opens sharing; the
        // pop event is tracked after showing.
        ShareOrderForDispatchAndOfficeDialog dialog = ShareOrderForDispatchAndOfficeDialog.newInstance(shareOrderParams);
        dialog.setListener(new ShareOrderForDispatchAndOfficeDialog.ShareListener() {
            @Override
            public void onShareToFriend() {
                presenter.openShareOrder();
                presenter.trackEvent("orderpage_success_pop_notice");
            }
        });
        dialog.show(activity.getSupportFragmentManager(), ShareOrderForDispatchAndOfficeDialog.class.getSimpleName());
        presenter.trackEvent("orderpage_success_pop");
    }

    @Override
    public void setCourierGetLink(String state, SpannableString spannableString) {
        // Writes the state line and a link third line with a next arrow icon; ignored before
        // showCourierGet.
        if (courierGetView != null) {
            courierGetView.setStateText(state).setThirdLineLink(spannableString, R.drawable.ico_batch_recoginze_next);
        }
    }

    public void setShareOrderText(String text, int resId) {
        // Makes the label visible again after hideShareOrder. Start padding is 30dp or 20dp
        // depending on the text, end padding 10dp either way, and resId is drawn on the start
        // side, which moves to the right in right-to-left layouts.
        shareOrderText.setVisibility(View.VISIBLE);
        shareOrderText.setText(text);
        if ("".equalsIgnoreCase(text)) {
            shareOrderText.setPadding(DensityUtils.dpToPx(30f), 0, DensityUtils.dpToPx(10f), 0);
        } else {
            shareOrderText.setPadding(DensityUtils.dpToPx(20f), 0, DensityUtils.dpToPx(10f), 0);
        }
        shareOrderText.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
