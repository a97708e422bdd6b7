/*
 * Shows the detail page of a same-city delivery order as a list made only of header and footer
 * views on the base class adapter, while CitySendOrderPresenter decides which sections and
 * bottom-menu buttons appear by calling this class through PrepayContract.View. Each section is
 * inflated the first time its show method runs and is cached in a field, so later calls only
 * refresh its content. The hide methods remove the view and null its field so the next show call
 * rebuilds it. Button, menu and tip clicks call back into the presenter. Pull-to-refresh, the
 * event bus, login and becoming visible again all reload the order.
 */
package com.Dornemex.Express.module.citysendorder.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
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
import com.Dornemex.Express.module.citysendorder.presenter.CitySendOrderPresenter;
import com.Dornemex.Express.module.dialog.DialogUtils;
import com.Dornemex.Express.module.dispatchorder.view.BarcodeView;
import com.Dornemex.Express.module.dispatchorder.view.CancelView;
import com.Dornemex.Express.module.dispatchorder.view.CourierGetView;
import com.Dornemex.Express.module.dispatchorder.view.OrderDetailView;
import com.Dornemex.Express.module.dispatchorder.view.OrderMenuBar;
import com.Dornemex.Express.module.dispatchorder.view.PayFinalView;
import com.Dornemex.Express.module.home.operactionads.OrderDetailOperactionAdsDialog;
import com.Dornemex.Express.module.main.MainActivity;
import com.Dornemex.Express.pojo.GolbalCache;
import com.Dornemex.Express.pojo.NativeAds;
import com.Dornemex.Express.pojo.resp.order.citysend.CitySendOrderInfoBean;
import com.eltara.util.AppContext;
import com.eltara.utils.date.DateUtils;
import com.eltara.widgets.custom.FragmentSettingItem;
import com.eltara.widgets.popup.PopupItem;
import com.eltara.widgets.popup.PopupMenu;
import com.eltara.widgets.popup.PopupMenuImpl;

import com.eltara.util.screen.DensityUtils;
import contract.PrepayContract;

import java.text.MessageFormat;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

/**
 * @Desc 同城配送订单详情页面
 */
public class CitySendOrderFragment extends BaseRefreshLazyFragment implements PrepayContract.View {

    /**
     * Bundle keys shared by both factory methods and read back in initViewAndData.
     */
    public static final String SIGN_KEY = "sign";
    public static final String EXPID_KEY = "expid";

    /**
     * Assigned only through bindPresenter; every click handler and lifecycle hook below
     * dereferences it, so it must be set before the first load.
     */
    private CitySendOrderPresenter presenter;
    private OrderMenuBar orderMenuBar;

    private PrepayInfoView prepayInfoView;
    private View countDownView;
    private TextView countDownText;
    private View expNumberView;
    private TextView expNumberText;
    private View detailHintView; //点击查看详情
    private View prepayDetailView;
    private OrderDetailView orderDetailCard; //订单详情卡片
    private OrderDetailView prepayDetailCard; //待支付订单详情卡片
    private CancelView cancelView;
    private FragmentSettingItem settingItem;
    private CourierGetView courierGetView;
    private View pendingView;
    private PayFinalView payFinalView;
    private BarcodeView barcodeView;

    /**
     * Copied from the arguments in initViewAndData; when there are no arguments they stay null and
     * 0.
     */
    private String signCode;
    private long expId;
    /**
     * Read from the "isFromSubmitOrder" key, which only newInstanceFromSubmitOrder writes; with
     * newInstance the missing key makes getBoolean return false.
     */
    private boolean fromSubmitOrder = false; //是否来自下单成功跳转

    /**
     * Passing the list's parent lets the root LayoutParams in the layout XML be resolved, and
     * attachToRoot is false because the caller adds the view to the adapter as a header or footer
     * itself.
     */
    private View inflateLayout(@LayoutRes int layoutRes) {
        return LayoutInflater.from(activity)
                .inflate(layoutRes, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * Leaves out the submit-order flag, so the page behaves as if it was opened from anywhere
     * other than a successful order submission.
     */
    public static CitySendOrderFragment newInstance(String sign, long expId) {
        Bundle bundle = new Bundle();
        bundle.putString(SIGN_KEY, sign);
        bundle.putLong(EXPID_KEY, expId);
        CitySendOrderFragment fragment = new CitySendOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 带上是否来自下单成功跳转的标记
     */
    public static CitySendOrderFragment newInstanceFromSubmitOrder(String sign, long expId, boolean fromSubmitOrder) {
        Bundle bundle = new Bundle();
        bundle.putString(SIGN_KEY, sign);
        bundle.putLong(EXPID_KEY, expId);
        bundle.putBoolean("isFromSubmitOrder",fromSubmitOrder);
        CitySendOrderFragment fragment = new CitySendOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.framgent_dispach_order;
    }

    @Override
    @NonNull
    public String getPageTitle() {
        return "订单详情";
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initViewAndData(View contentView) {
        // The base class must set up the list and adapter first, because the presenter's load ends
        // in show calls that add headers and footers to that adapter.
        super.initViewAndData(contentView);
        LinearLayout llOrderMenu = contentView.findViewById(R.id.ll_order_menu);
        // With no arguments the page still loads, but with a null sign and an id of 0.
        if (getArguments() != null) {
            signCode = getArguments().getString(SIGN_KEY);
            expId = getArguments().getLong(EXPID_KEY);
            fromSubmitOrder = getArguments().getBoolean("isFromSubmitOrder");
        }
        orderMenuBar = new OrderMenuBar(llOrderMenu);
        // presenter 在构造时通过 bindPresenter 绑定到本页面
        new CitySendOrderPresenter(this, signCode, expId,fromSubmitOrder, requestTag);
        // The presenter field is written only by bindPresenter, so this call depends on the
        // constructor above having bound itself already; otherwise it throws a
        // NullPointerException.
        presenter.loadOrderDetail();
    }

    @Override
    public void showPayNowMenu() {
        // Each menu method starts from reset() on the bar and then picks a one-, two- or
        // three-button layout and style, so the last method called decides what the bottom bar
        // shows.
        orderMenuBar.reset().showOneButton()
                .oneButtonStyle().firstButton("立即支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.pay();
                    }
                });
    }

    @Override
    public void showReorderNextMenu() {
        orderMenuBar.reset().showOneButton()
                .oneButtonStyle().firstButton("再下一单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two re-order menus differ only in the flag passed to
                        // placeOrderAgain: false here, true in showReorderMenu and
                        // showComplaintMenu.
                        presenter.placeOrderAgain(false);
                    }
                });
    }

    @Override
    public void showContactServiceMenu() {
        orderMenuBar.reset().showOneButton()
                .oneButtonStyle().firstButton("联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.contactCustomerService();
                    }
                });
    }

    @Override
    public void showReorderMenu() {
        orderMenuBar.reset().showOneButton()
                .oneButtonStyle().firstButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.placeOrderAgain(true);
                    }
                });
    }

    @Override
    public void showCancelAndServiceMenu() {
        orderMenuBar.reset().showTwoButtons()
                .twoButtonsCancelStyle().firstButton("取消订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.cancelOrder();
                    }
                }).secondButton("联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.contactCustomerService();
                    }
                });
    }

    @Override
    public void showComplaintMenu(boolean isProgress) {
        orderMenuBar.reset().showTwoButtons()
                .twoButtonsNormalStyle().firstButton(isProgress ? "申诉进度" : "费用申诉", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.feeAppeal();
                    }
                }).secondButton("重新下单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.placeOrderAgain(true);
                    }
                });
    }

    @Override
    public void showContactCourierMenu() {
        orderMenuBar.reset().showTwoButtons()
                .twoButtonsNormalStyle().firstButton("联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.contactCustomerService();
                    }
                }).secondButton("联系配送员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.contactCourier();
                    }
                });
    }

    @Override
    public void showContactCourierMenuAlt() {
        // Builds the same two buttons, with the same actions, as showContactCourierMenu.
        orderMenuBar.reset().showTwoButtons()
                .twoButtonsNormalStyle().firstButton("联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.contactCustomerService();
                    }
                }).secondButton("联系配送员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.contactCourier();
                    }
                });
    }

    @Override
    public void showCancelServiceCourierMenu() {
        orderMenuBar.reset().showThreeButtons().threeButtonsStyle()
                .firstButton("取消订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.cancelOrder();
                    }
                }).secondButton("联系客服", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.contactCustomerService();
                    }
                }).thirdButton("联系配送员", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.contactCourier();
                    }
                });
    }

    @Override
    public void resetMenu() {
        // Hides the bar instead of resetting it, so the next show method must bring it back.
        orderMenuBar.hide();
    }

    @Override
    public void showExpNumber(SpannableStringBuilder builder) {
        // Shares expNumberView with showExpNumberText, so whichever runs first creates the single
        // header, inserted at position 0.
        if (expNumberView == null) {
            expNumberView = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberView, 0);
        }
        // Style is set on every call, so this grey, 14-unit, left-aligned look is reapplied even
        // if showExpNumberText created the view.
        expNumberText.setTextColor(AppContext.getColor(R.color.grey_878787));
        expNumberText.setTextSize(14);
        expNumberText.setGravity(Gravity.LEFT);
        expNumberText.setText(builder);
    }


    @Override
    public void showExpNumberText(String expCode, String number) {
        if (expNumberView == null) {
            expNumberView = inflateLayout(R.layout.dispatch_order_exp_number);
            expNumberText = expNumberView.findViewById(R.id.tv_exp_number);
            adapter.addHeaderView(expNumberView, 0);
            // The click listener is attached only when this method creates the header; if
            // showExpNumber created it earlier, this text has no click handler.
            expNumberText.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.onExpNumberClick();
                }
            });
        }
        // For example, the arguments "顺丰" and "123" give "顺丰单号：123".
        expNumberText.setText(MessageFormat.format("{0}单号：{1}", expCode, number));
    }

    @Override
    public void showPrepayInfo(SpannableStringBuilder builder) {
        // The layout params give the root 10dp of margin on the top, left and right. Unlike most
        // headers it is appended without an index, so it sits below headers inserted at 0.
        if (prepayInfoView == null) {
            View prepayInfo = inflateLayout(R.layout.city_send_order_prepay);
            LinearLayout rootLayout = prepayInfo.findViewById(R.id.ll_root_layout);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtils.dp2px(10);
            layoutParams.leftMargin = DensityUtils.dp2px(10);
            layoutParams.rightMargin = DensityUtils.dp2px(10);
            rootLayout.setLayoutParams(layoutParams);
            prepayInfoView = new PrepayInfoView(prepayInfo);
            adapter.addHeaderView(prepayInfoView.getView());
        }
        prepayInfoView.setPrepayText(builder);
        // The pay listener is replaced on every call, so repeated calls leave only one handler on
        // the button.
        prepayInfoView.setOnPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pay();
            }
        });
    }

    @Override
    public void showDetailHint() {
        // Added only once; hideDetailHint nulls the field, which lets a later call here add a new
        // footer.
        if (detailHintView == null) {
            detailHintView = inflateLayout(R.layout.dispatch_order_prepay_footer);
            TextView textView = detailHintView.findViewById(R.id.tv_click_2_show_detail);
            textView.setText("点击查看订单详情");
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
            adapter.addFooterView(detailHintView);
            detailHintView.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    presenter.expandOrderDetail();
                }
            });
        }
    }

    @Override
    public void hideDetailHint() {
        if (detailHintView != null) {
            adapter.removeFooterView(detailHintView);
            detailHintView = null;
        }
    }

    @Override
    public void showOrderDetail(CitySendOrderInfoBean orderInfo) {
        // Built and added as a footer on the first call. Later calls reuse the card, and reset()
        // then init() clear the previous content before the fields are filled again.
        if (orderDetailCard == null) {
            View view = inflateLayout(R.layout.common_layout_order_detail);
            LinearLayout llDetail = view.findViewById(R.id.ll_detail);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(4);
            layoutParams.rightMargin = DensityUtils.dp2px(4);
            layoutParams.topMargin = DensityUtils.dp2px(4);
            layoutParams.bottomMargin = DensityUtils.dp2px(10);
            llDetail.setLayoutParams(layoutParams);

            orderDetailCard = new OrderDetailView(view);
            adapter.addFooterView(view);
        }
        orderDetailCard.reset();
        orderDetailCard.init();

        // Only the '#' separators are removed from the region, and the street address is appended.
        // For example, "A#B#C" plus "D 1" gives "ABCD 1". A null region counts as empty.
        String sendXzq = StringUtils.nullToEmpty(orderInfo.getSendxzq()).replaceAll("#", "");
        String sendAddr = orderInfo.getSendaddr();
        String sendAddress = sendXzq + sendAddr;
        String recXzq = StringUtils.nullToEmpty(orderInfo.getRecxzq()).replaceAll("#", "");

        String recAddress = recXzq + orderInfo.getRecaddr();

        // The price is shown as text with "元" appended; for example, 12.5 becomes "12.5元".
        SpannableStringBuilder priceBuilder = SpannableStringBuilder.valueOf(orderInfo.getPrice() + "元");

        //详情卡片
        orderDetailCard.setSender(orderInfo.getSendName(), orderInfo.getSendmobile(), sendAddress)
                .setReceiver(orderInfo.getRecName(), orderInfo.getRecmobile(), recAddress)
                .setPriceLabel("运费金额:")
                .setPrice(priceBuilder)
                .setPayWay(orderInfo.getPayway())
                .setValinsPay(orderInfo.getValinspay() > 0 ? MessageFormat.format("{0}元", orderInfo.getValinspay()) : "不保价")
                .showCargoSection()
                .setCargo(orderInfo.getCargo() + (StringUtils.isNotEmpty(orderInfo.getCargoDesc()) ? "/" + orderInfo.getCargoDesc().replaceAll(",", "/").replaceAll("，", "/") : "") + "/" + orderInfo.getWeight() + "kg")
                .setComment(orderInfo.getComment())
                .setOrderNumber("" + orderInfo.getExpid())
                .showPaySection()
                .setPayed(orderInfo.isPayed())
                .setOnPayDetailClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.showPayDetail();
                    }
                })
                .setCreateTime(DateUtils.convertDateFormat(orderInfo.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setSource(orderInfo.getSource()).setGotAddress(orderInfo.getGotaddr());
    }

    @Override
    public void showPrepayDetail(CitySendOrderInfoBean prePayOrderBean) {
        // The ViewStub is inflated inside this block because a stub can be inflated only once. Its
        // inflated view is the toggle that asks the presenter to show or hide the details.
        if (prepayDetailView == null) {
            prepayDetailView = inflateLayout(R.layout.dispatch_order_prepay_detail);
            prepayDetailCard = new OrderDetailView(prepayDetailView);
            adapter.addFooterView(prepayDetailView);
            View view = prepayDetailView.findViewById(R.id.view_stub_order_show_or_hide);
            ViewStub viewStub = (ViewStub) view;
            View inflatedView = viewStub.inflate();
            inflatedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.toggleOrderDetail();
                }
            });
        }

        // Unlike showOrderDetail, this card hides its header and divider and sets no price label.
        // The field formatting below follows the same rules as showOrderDetail.
        prepayDetailCard.reset();
        prepayDetailCard.showHeader(false);
        prepayDetailCard.showDivider(false);
        prepayDetailCard.init();

        //待支付详情
        String sendXzq = StringUtils.nullToEmpty(prePayOrderBean.getSendxzq()).replaceAll("#", "");
        String sendAddr = prePayOrderBean.getSendaddr();
        String sendAddress = sendXzq + sendAddr;

        String recXzq = StringUtils.nullToEmpty(prePayOrderBean.getRecxzq()).replaceAll("#", "");
        String recAddress = recXzq + prePayOrderBean.getRecaddr();

        SpannableStringBuilder priceBuilder = SpannableStringBuilder.valueOf(prePayOrderBean.getPrice() + "元");

        prepayDetailCard.setSender(prePayOrderBean.getSendName(), prePayOrderBean.getSendmobile(), sendAddress)
                .setReceiver(prePayOrderBean.getRecName(), prePayOrderBean.getRecmobile(), recAddress)
                .setPrice(priceBuilder)
                .setPayWay(prePayOrderBean.getPayway())
                .setValinsPay(prePayOrderBean.getValinspay() > 0 ? MessageFormat.format("{0}元", prePayOrderBean.getValinspay()) : "不保价")
                .showCargoSection()
                .setCargo(prePayOrderBean.getCargo() + (StringUtils.isNotEmpty(prePayOrderBean.getCargoDesc()) ? "/" + prePayOrderBean.getCargoDesc().replaceAll(",", "/").replaceAll("，", "/") : "") + "/" + prePayOrderBean.getWeight() + "kg")
                .setComment(prePayOrderBean.getComment())
                .setOrderNumber("" + prePayOrderBean.getExpid())
                .showPaySection()
                .setPayed(prePayOrderBean.isPayed())
                .setOnPayDetailClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.showPayDetail();
                    }
                })
                .setCreateTime(DateUtils.convertDateFormat(prePayOrderBean.getCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss"))
                .setSource(prePayOrderBean.getSource()).setGotAddress(prePayOrderBean.getGotaddr());
    }

    @Override
    public void hidePrepayDetail() {
        if (prepayDetailView != null) {
            adapter.removeFooterView(prepayDetailView);
            // Only the view reference is cleared; the next showPrepayDetail therefore builds a new
            // view and a new prepayDetailCard.
            prepayDetailView = null;
        }
    }

    @Override
    public void clearHeaders() {
        // Removes the header views from the adapter but leaves their cached fields set; resetViews
        // is what drops those references.
        adapter.removeAllHeaderView();
    }

    @Override
    public void clearFooters() {
        adapter.removeAllFooterView();
    }

    @Override
    public void bindPresenter(PrepayContract.Presenter presenter) {
        // The cast throws ClassCastException if any presenter other than CitySendOrderPresenter is
        // bound.
        this.presenter = (CitySendOrderPresenter) presenter;
    }

    @Override
    public void showCountDown(String countTimeText) {
        // Inserted at index 0, so it appears above any header that was added earlier at position
        // 0.
        if (countDownView == null) {
            countDownView = inflateLayout(R.layout.dispatch_order_pre_pay_count_down);
            countDownText = countDownView.findViewById(R.id.tv_prepay_left_time);
            adapter.addHeaderView(countDownView, 0);
        }
        // Visibility is forced back to VISIBLE on every update, so a view that was hidden
        // elsewhere reappears.
        countDownView.setVisibility(View.VISIBLE);
        countDownText.setText(countTimeText);
    }

    @Override
    public void hideCountDown() {
        if (countDownView != null) {
            adapter.removeHeaderView(countDownView);
            countDownView = null;
        }
    }

    @Override
    public void showCancelView(String orderType, String cancelType, SpannableStringBuilder text) {
        if (cancelView == null) {
            View view = inflateLayout(R.layout.dispatch_cancel_view);
            cancelView = new CancelView(view);
            adapter.addHeaderView(view, 0);
        }
        // Reused on later calls, which only update the order type, cancel type and text.
        cancelView.setOrderType(orderType).setCancelType(cancelType).setCancelText(text);
    }

    @Override
    public void updateCancelReason(SpannableStringBuilder builder) {
        // Silently does nothing until showCancelView has created the view.
        if (cancelView != null) {
            cancelView.setCancelText(builder);
        }
    }

    @Override
    public void showFinalPay(SpannableStringBuilder builder) {
        if (payFinalView == null) {
            View view = inflateLayout(R.layout.dispatch_order_pay_final);
            payFinalView = new PayFinalView(view);
            // Inserted at footer index 0, so it sits above the detail hint and detail cards.
            adapter.addFooterView(payFinalView.getView(), 0);
        }
        payFinalView.setPriceText(builder).setOnPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pay();
            }
        }).setOnPriceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.pay();
            }
        });
    }

    @Override
    public void showBarcode(String code, Bitmap bitmap) {
        if (barcodeView == null) {
            View view = inflateLayout(R.layout.city_send_barcode_view);
            // The header has a fixed 48dp height and 10dp margins on the left, top and right, with
            // none below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(48));
            layoutParams.setMargins(DensityUtils.dp2px(10), DensityUtils.dp2px(10), DensityUtils.dp2px(10), 0);
            view.setLayoutParams(layoutParams);
            barcodeView = new BarcodeView(view);
            adapter.addHeaderView(view, 0);
        }
        barcodeView.setCode(code).setOnTipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a static warning dialog; it does not go through the presenter.
                DialogUtils.showTipDialog(
                        activity,
                        "提示",
                        AppContext.getString(R.string.gotcode_warning),
                        "我知道了",
                        null,
                        null);
            }
        });
    }

    @Override
    public void showCourierGet() {
        // Must run before showCourierInfo, updateCancelInfo and updateCourierStatus, each of which
        // does nothing while this view is null.
        if (courierGetView == null) {
            View view = inflateLayout(R.layout.dispatch_order_courier_get);
            courierGetView = new CourierGetView(view);
            adapter.addHeaderView(view, 0);
        }
    }

    @Override
    public void showCourierInfo(String courierName, String courierPhone, String courierInfo) {
        if (courierGetView != null) {
            courierGetView.setCourierName(courierName).setCourierPhone(courierPhone).setCourierInfo(courierInfo)
                    .setOnCourierClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.onCourierClick();
                        }
                    });
        }
    }

    @Override
    public void updateCancelInfo
            (String price, SpannableStringBuilder cancelPrice, SpannableStringBuilder
                    cancelPriceHint) {
        if (courierGetView != null) {
            // The price string goes into the status line, and the cancel price and its hint go
            // into their own fields.
            courierGetView.setStatus(price).setCancelPrice(cancelPrice, cancelPriceHint);
        }
    }

    @Override
    public void updateCourierStatus(String statusText, SpannableStringBuilder builder) {
        if (courierGetView != null) {
            courierGetView.setStatus(statusText).setStatusDesc(builder);
        }
    }

    @Override
    public void resetViews() {
        // Only drops the cached references. The views stay in the adapter until clearHeaders or
        // clearFooters removes them, so calling this alone would make the next show calls add
        // second copies. The cached text views are not cleared, but they are reassigned whenever
        // their parent view is rebuilt.
        prepayInfoView = null;
        countDownView = null;
        detailHintView = null;
        prepayDetailView = null;
        prepayDetailCard = null;
        orderDetailCard = null;
        cancelView = null;
        settingItem = null;
        courierGetView = null;
        pendingView = null;
        payFinalView = null;
        barcodeView = null;
        expNumberView = null;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void showError(String error) {
        // The empty view is created and set only once. notifyDataSetChanged makes the list display
        // it, and later errors only change its image and text.
        if(adapter.getEmptyView() == null){
            adapter.setEmptyView(createEmptyView((ViewGroup) recyclerView.getParent()));
            adapter.notifyDataSetChanged();
        }
        setEmptyImage(R.drawable.bg_no_server_error);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                loadData();
            }
        };
        // For example, the error "网络异常" gives the tip "网络异常\n请稍后重试", with the "请稍后重试" span wired
        // to call loadData again.
        setEmptyTips(error + "\n请稍后重试","请稍后重试",clickableSpan);
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the base class destroys the view, while its views
        // still exist.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh goes straight to the presenter after the base class handles its own
        // refresh state.
        presenter.loadOrderDetail();
    }

    @Override
    public void notifyListChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
    }

    @Override
    public void showAdsDialog(NativeAds nativeAds) {
        // getChildFragmentManager throws IllegalStateException when the fragment is not attached,
        // so the dialog is skipped in that case. Its content comes from
        // GolbalCache.adsOrderDetailPop.
        if (!isAdded()) {
            return;
        }
        OrderDetailOperactionAdsDialog orderDetailOperactionAdsDialog = OrderDetailOperactionAdsDialog.newInstance(GolbalCache.adsOrderDetailPop);
        orderDetailOperactionAdsDialog.show(getChildFragmentManager(), OrderDetailOperactionAdsDialog.class.getSimpleName());
    }

    /**
     * Without a threadMode, EventBus delivers this on the thread that posted the event, unlike
     * onEventLogin, which is always delivered on the main thread.
     */
    @Subscribe
    public void onEventRefresh(EventDispatchOrderRefresh event) {
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment is shown again, so the order state is fetched fresh
        // after another page has been on top.
        if (!hidden) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(LoginEvent event) {
        loadData();
    }

    @Override
    public void handleBack() {
        // The base class handles the back press first. Inside MainActivity nothing more happens;
        // in any other host, an empty back stack closes the activity.
        super.handleBack();
        if (activity instanceof MainActivity) return;
        //栈内无fragment，则关闭activity
        if (activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            activity.finish();
        }
    }

    @Override
    public void showPopupMenu(List<PopupItem> items) {
        PopupMenu popup = new PopupMenuImpl(activity);

        for (PopupItem popupItem : items) {
            popup.addItem(popupItem);
        }

        popup.setOnItemClickListener(new PopupMenu.OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(PopupItem item, int position) {
                // Dispatches on the displayed title, so a menu item must carry exactly one of
                // these strings to do anything; any other title falls to the default branch and is
                // ignored.
                switch (item.title.toString()) {
                    case "取消订单": {
                        presenter.cancelOrder();
                        break;
                    }
                    case "申诉进度":
                    case "费用投诉": {
                        presenter.feeAppeal();
                        break;
                    }
                    case "投诉": {
                        presenter.complain();
                        break;
                    }
                    // The progress entry opens the same complaint flow as "投诉".
                    case "投诉进度": {
                        presenter.complain();
                        break;
                    }
                    case "帮助中心": {
                        presenter.openHelpCenter();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // The popup is anchored to the title bar's right-hand image, so the title bar must exist
        // when the presenter requests the menu.
        popup.show(getTitleBar().getRightImageView());
    }

    @Subscribe
    public void onEventPayResult(PayResultEvent event) {
    }

}
