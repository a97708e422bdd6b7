/*
 * Shows the fee breakdown of an office order and handles its payment and appeal buttons.
 * setupViews reads the order arguments, creates the presenter and, 300 ms later, calls
 * presenter.deleteBill(expId). Each show* view method then fills one fee row, the bill list, the
 * total, the status views or the pay button text. The pay button's current text decides what a tap
 * does, so every method that sets that text also picks the next action. EventBus payment results,
 * handled at priorities 2 and 0, update the same views and stop further delivery, and payStatus
 * from showPayTitle controls the appeal button.
 */
package com.Dornemex.Express.module.pay.office;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.PayConfirmEvent;
import com.Dornemex.Express.event.PayCancelEvent;
import com.Dornemex.Express.event.PayFailEvent;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.Dornemex.Express.interfaces.SuccessCallback;
import com.Dornemex.Express.interfaces.ResultCallback2;
import com.Dornemex.Express.module.dialog.CommonDialogs;
import com.Dornemex.Express.module.dialog.ConfirmDialog;
import com.Dornemex.Express.module.pay.WeChatPayHelper;
import com.Dornemex.Express.module.pay.office.adapter.OfficeOrdFeeAdapter;
import com.Dornemex.Express.module.pay.office.presenter.OfficeOrderPresenter;
import com.Dornemex.Express.module.track.StatManager;
import com.Dornemex.Express.module.track.TrackEvents;
import com.Dornemex.Express.pojo.resp.pay.OfficeOrderBillBean;
import com.eltara.common.database.table.AddressBook;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;
import com.eltara.widgets.toast.ToastUtil;
import com.eltara.widgets.tv.countdown.CountDownTimerView;
import com.jalravex.httplib.utils.RxHttpManager;
import com.jalravex.httplib.utils.Transformer;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import jaldatec.BillContract;

import io.reactivex.functions.Consumer;

import app.util.StringUtils;

public class OfficeOrderFeeDetailFragment extends TitleBaseFragment implements BillContract.BillView {

    /**
     * The text shown here is the state that the click handler dispatches on: '确认支付', '确认账单', or
     * any other text such as '再下一单'.
     */
    private TextView payButton;
    private TextView appealButton;
    private RecyclerView billRecyclerView;
    private OfficeOrdFeeAdapter billAdapter;
    /**
     * This is the same list instance that setupViews gives to the adapter, and showBills changes
     * it in place, so assigning a new list here would leave the adapter showing the old one.
     */
    private List<OfficeOrderBillBean.BaseBillBean> billList;
    private TextView stopCountDownTxt;
    private CountDownTimerView autoPayCountDown;
    /**
     * Set only in onResult; the delayed timer, both click handlers and the dialog callbacks all
     * use it without a null check.
     */
    private BillContract.BillPresenter presenter;
    private TextView totalMoneyText;
    private RelativeLayout baseBillLayout;
    private RelativeLayout valinsLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout baggingLayout;
    private RelativeLayout otherFeeLayout;
    private TextView baseBillText;
    private TextView valinsText;
    private TextView couponText;
    private TextView baggingText;
    private TextView otherFeeText;
    private ImageView billStatusIcon;
    private TextView billStatusText;
    /**
     * Read from the arguments, with -1 if absent; 3 gives the initial '确认账单' button and allows the
     * paused-deduction notice in showPayTitle.
     */
    private int payWay;
    private long expId;
    private long dispatchId;
    /**
     * Read from the 'hasPay' argument. When true, setupViews shows the status views and sets the
     * button to '再下一单', and showPayTitle's 'complete' case shows '交易成功' instead of '申诉已完结'.
     */
    private boolean hasPaid;
    /**
     * Holds the last value passed to showPayTitle. The appeal button opens the appeal dialog when
     * this is blank or 'uncomplaint', shows a notice for 'inhand', and does nothing for any other
     * value.
     */
    private String payStatus;
    private String sign;
    private long couponId;
    /**
     * Shown in the success dialog of onConfirmResult; it is 0 when the argument is missing.
     */
    private double price;
    private AddressBook sendAddress;
    private RelativeLayout discountLayout;
    private TextView discountText;

    /**
     * Puts every parameter into the argument Bundle under fixed keys that setupViews reads back,
     * including 'hasPay' for the paid flag and 'send' for the address. A key changed here must
     * also change there, or setupViews quietly uses its defaults.
     */
    public static OfficeOrderFeeDetailFragment newInstance(int payWay, long dispatchId,
                                                           boolean hasPay, long expId,
                                                           String sign, long couponId,
                                                           double price,
                                                           AddressBook addressBook
    ) {
        OfficeOrderFeeDetailFragment fragment = new OfficeOrderFeeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("dispatchId", dispatchId);
        bundle.putInt("payWay", payWay);
        bundle.putBoolean("hasPay", hasPay);
        bundle.putLong("expId", expId);
        bundle.putString("sign", sign);
        bundle.putLong("couponId", couponId);
        bundle.putDouble("price", price);
        bundle.putSerializable("send", addressBook);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes the coupon row visible and writes the value as a red deduction: for "5" the text is
     * "-5元" with "-5" colored red. Nothing in this class hides the row again.
     */
    @Override
    public void showTrackingNo(String trackingNo) {
        couponLayout.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableStringBuilder = SpanUtils.createColoredText("-" + trackingNo + "元", "-" + trackingNo, ContextUtils.getColor(R.color.red_ff0000));
        couponText.setText(spannableStringBuilder);


    }

    /**
     * A value of zero or less hides and stops the auto-confirm countdown. A positive value shows
     * the countdown with its prefix and suffix and starts it from that value.
     */
    @Override
    public void showBillAmount(long count) {
        if (count <= 0) {
            //倒计时小于等于0 ，不显示倒计时
            autoPayCountDown.setVisibility(View.GONE);
            autoPayCountDown.stopCountDown();
        } else {
            autoPayCountDown.setVisibility(View.VISIBLE);
            autoPayCountDown.setPrefixText("还剩");
            autoPayCountDown.setSuffixText("自动确认账单进行扣款");
            autoPayCountDown.setTime(count);
            autoPayCountDown.startCountDown();
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    /**
     * Saves the status for the appeal handler, then styles the status text and appeal button.
     * Blank or 'uncomplaint' gives the success text and a white-background appeal button. 'inhand'
     * hides the countdown and shows the paused-deduction notice, but only when payWay is 3 and
     * hasPaid is false. 'complete' picks its status text from hasPaid. Any other value is saved
     * but changes no view.
     */
    @Override
    public void showPayTitle(String title) {
        payStatus = title;
        if (StringUtils.isBlank(title) || "uncomplaint".equals(title)) {
            billStatusText.setText("交易成功");
            appealButton.setText("费用申诉");
            stopCountDownTxt.setVisibility(View.GONE);
            appealButton.setTextColor(ContextUtils.getColor(R.color.black_333));
            appealButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_white_2));
        } else if ("inhand".equals(title)) {
            billStatusText.setText("申诉进行中");
            appealButton.setText("申诉中");
            autoPayCountDown.setVisibility(View.GONE);
            if (payWay == 3 && !hasPaid) {
                stopCountDownTxt.setText("申诉中，订单将暂停自动扣费");
                stopCountDownTxt.setVisibility(View.VISIBLE);
            }
            appealButton.setTextColor(ContextUtils.getColor(R.color.white));
            appealButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_grey_full_2dp));
            billStatusText.setVisibility(View.VISIBLE);
        } else if ("complete".equals(title)) {
            if (hasPaid) {
                billStatusText.setText("交易成功");
            } else {
                billStatusText.setText("申诉已完结");
            }
            appealButton.setText("申诉已完结");
            stopCountDownTxt.setVisibility(View.GONE);
            appealButton.setTextColor(ContextUtils.getColor(R.color.white));
            appealButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_grey_full_2dp));
            billStatusText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the discount row as an orange deduction; for example "3" becomes "-3元" with "-3"
     * colored.
     */
    @Override
    public void showPayStatus(String money) {
        discountLayout.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = SpanUtils.createColoredText("-" + money + "元", "-" + money, ContextUtils.getColor(R.color.orange_ff7f02));
        discountText.setText(builder);
    }

    /**
     * Shows the other-fee row with the value plus '元', with no sign or color added.
     */
    @Override
    public void showBillNo(String data) {
        otherFeeLayout.setVisibility(View.VISIBLE);
        otherFeeText.setText(data + "元");
    }

    /**
     * A null or empty list returns early and leaves the old items and the RecyclerView's
     * visibility as they were. Otherwise the shared billList is refilled in place and the adapter
     * is told that the whole data set changed.
     */
    @Override
    public void showBills(List<OfficeOrderBillBean.BaseBillBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        billRecyclerView.setVisibility(View.VISIBLE);
        billList.clear();
        billList.addAll(data);
        billAdapter.notifyDataSetChanged();
    }

    /**
     * Picks the status icon from the same status strings as showPayTitle. The blank or
     * 'uncomplaint' case changes only the image and leaves the visibility as it was. 'inhand' and
     * 'complete' also make the icon visible, and any other value changes nothing.
     */
    @Override
    public void showPrice(String title) {
        if (StringUtils.isBlank(title) || "uncomplaint".equals(title)) {
            billStatusIcon.setImageResource(R.drawable.ico_exchange_good_success);
        } else if ("inhand".equals(title)) {
            billStatusIcon.setImageResource(R.drawable.ico_bill_appeal);
            billStatusIcon.setVisibility(View.VISIBLE);
        } else if ("complete".equals(title)) {
            billStatusIcon.setImageResource(R.drawable.ico_exchange_good_success);
            billStatusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the bagging row with the value plus '元'.
     */
    @Override
    public void showDate(String data) {
        baggingLayout.setVisibility(View.VISIBLE);
        baggingText.setText(data + "元");
    }

    /**
     * Writes the total, for example "12" as "12元" with "12" colored orange.
     */
    @Override
    public void showReceiver(String data) {
        SpannableStringBuilder builder = SpanUtils.createColoredText(data + "元", data, ContextUtils.getColor(R.color.orange_ff7f02));
        totalMoneyText.setText(builder);
    }

    /**
     * Replaces the pay button text, which also changes the next tap. Only '确认支付' and '确认账单' have
     * their own branches; any other text leads to saveAddress.
     */
    @Override
    public void showSender(String data) {
        payButton.setText(data);
    }

    /**
     * The only place the presenter field is set. It must run before the 300 ms timer in setupViews
     * fires and before any button tap.
     */
    @Override
    public void onResult(BillContract.BillPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.offical_billing_detail_for_wechat;
    }

    @NonNull
    @Override
    public String getTitleText() {
        return "账单详情";
    }

    /**
     * Has the same effect as showSender: it sets the pay button text and so picks the click
     * branch.
     */
    @Override
    public void showRemark(String data) {
        payButton.setText(data);
    }

    /**
     * Runs at priority 2, ahead of the priority-0 subscribers, and cancels delivery first so
     * lower-priority subscribers never get this event. EventBus allows that cancel only in the
     * default posting thread mode used here. A pay score that is not normal offers manual payment
     * instead: confirming calls loadBills just as a '确认支付' tap does, and closing resets the button
     * to '确认支付' so the next tap takes that path. In any other failure case, a non-blank message is
     * shown as a toast.
     */
    @Subscribe(priority = 2)
    public void onConfirmResult(PayConfirmEvent pop) {
        EventBus.getDefault().cancelEventDelivery(pop);
        if (pop.isSuccess()) {
            // Switching the text to '再下一单' sends the next tap to the saveAddress branch.
            payButton.setText("再下一单");
            billStatusIcon.setImageResource(R.drawable.ico_exchange_good_success);
            billStatusText.setText("交易成功");
            billStatusIcon.setVisibility(View.VISIBLE);
            billStatusText.setVisibility(View.VISIBLE);
            autoPayCountDown.stopCountDown();
            autoPayCountDown.setVisibility(View.GONE);
            stopCountDownTxt.setVisibility(View.GONE);
            // Both listener methods are empty, so closing this dialog triggers nothing else in
            // this class.
            CommonDialogs.showStyledDialog(activity, "交易成功", "微信将自动扣款" + price + "元", "确定", null, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }
            }, Gravity.CENTER);
        } else if (!pop.isPayScoreNormal()) {
            //微信支付分异常，无法自动扣款，提示手动支付
            CommonDialogs.showDialogWithStyle(activity, "   您的微信支付分异常   \n无法自动扣款", "关闭", "立即支付", new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    presenter.loadBills(expId, couponId, sign, payWay);
                }

                @Override
                public void onCancel() {
                    payButton.setText("确认支付");
                }
            }, Gravity.CENTER);
        } else {
            if (StringUtils.notBlank(pop.getMessage())) {
                ToastUtil.show(pop.getMessage());
            }
        }
    }

    /**
     * Stops the countdown before the fragment is torn down; the null check covers a destroy that
     * happens before setupViews has bound the view.
     */
    @Override
    public void onDestroy() {
        if (autoPayCountDown != null) {
            autoPayCountDown.stopCountDown();
        }
        super.onDestroy();
    }


    /**
     * Runs at priority 0, after the priority-2 handlers. It resets the button to '确认支付' so the
     * next tap starts payment again, hides the countdown, and then stops further delivery.
     */
    @Subscribe(priority = 0)
    public void onEventPayCancel(PayCancelEvent event) {
        payButton.setText("确认支付");
        autoPayCountDown.stopCountDown();
        autoPayCountDown.setVisibility(View.GONE);
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Treats a failed payment exactly like a cancelled one.
     */
    @Subscribe(priority = 0)
    public void onEventPayFail(PayFailEvent event) {
        payButton.setText("确认支付");
        autoPayCountDown.stopCountDown();
        autoPayCountDown.setVisibility(View.GONE);
        EventBus.getDefault().cancelEventDelivery(event);
    }


    //支付结果
    @Subscribe(priority = 2)
    public void onPayResult(PayResultEvent event) {
        // Sets the same paid state as a successful confirmation but shows no dialog: '再下一单' on the
        // button, the success icon and text, the countdown stopped, and both countdown views
        // hidden.
        payButton.setText("再下一单");
        billStatusIcon.setImageResource(R.drawable.ico_exchange_good_success);
        billStatusText.setText("交易成功");
        billStatusIcon.setVisibility(View.VISIBLE);
        billStatusText.setVisibility(View.VISIBLE);
        autoPayCountDown.stopCountDown();
        autoPayCountDown.setVisibility(View.GONE);
        stopCountDownTxt.setVisibility(View.GONE);
        //拦截该事件，不再向低优先级的订阅者传递
        EventBus.getDefault().cancelEventDelivery(event);
    }

    /**
     * Shows the base-fee row with the value plus '元'.
     */
    @Override
    public void showBillStatus(String newWeight) {
        baseBillLayout.setVisibility(View.VISIBLE);
        baseBillText.setText(newWeight + "元");

    }

    /**
     * Shows the valins row with the value plus '元'.
     */
    @Override
    public void showMessage(String voinsFee) {
        valinsLayout.setVisibility(View.VISIBLE);
        valinsText.setText(voinsFee + "元");
    }

    @Override
    protected void setupViews(View view) {
        // showLoading uses loadingLayout, so loadingLayout is bound first.
        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading);
        showLoading();
        // Defaults for missing arguments are -1 for expId, payWay and dispatchId, false for
        // hasPay, null for sign and the address, and 0 for couponId and price.
        expId = getArguments().getLong("expId", -1);
        payWay = getArguments().getInt("payWay", -1);
        dispatchId = getArguments().getLong("dispatchId", -1);
        hasPaid = getArguments().getBoolean("hasPay", false);
        expId = getArguments().getLong("expId", -1);
        sign = getArguments().getString("sign", null);
        couponId = getArguments().getLong("couponId", 0);
        price = getArguments().getDouble("price", 0);
        sendAddress = (AddressBook) getArguments().getSerializable("send");
        // The new presenter is not kept here; the presenter field is filled only through onResult.
        new OfficeOrderPresenter(this, className);
        // The adapter is built over this list instance, which showBills later refills in place.
        billList = new ArrayList<>();
        billAdapter = new OfficeOrdFeeAdapter(billList, activity);
        billRecyclerView = (RecyclerView) view.findViewById(R.id.rv_base_bill);
        stopCountDownTxt = (TextView) view.findViewById(R.id.tv_stop_count_down_time);
        autoPayCountDown = (CountDownTimerView) view.findViewById(R.id.tv_auto_pay_down_time);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        billRecyclerView.setLayoutManager(layoutManager);
        billRecyclerView.setAdapter(billAdapter);
        payButton = (TextView) view.findViewById(R.id.tv_pay_bill);
        appealButton = (TextView) view.findViewById(R.id.tv_bill_appeal);
        baseBillText = (TextView) view.findViewById(R.id.tv_base_bill);
        valinsText = (TextView) view.findViewById(R.id.tv_valins);
        baggingText = (TextView) view.findViewById(R.id.tv_bagging);
        otherFeeText = (TextView) view.findViewById(R.id.tv_other_fee);
        couponText = (TextView) view.findViewById(R.id.tv_coupon);
        totalMoneyText = (TextView) view.findViewById(R.id.tv_total_money);
        baseBillLayout = (RelativeLayout) view.findViewById(R.id.rl_base_bill);
        valinsLayout = (RelativeLayout) view.findViewById(R.id.rl_valins);
        baggingLayout = (RelativeLayout) view.findViewById(R.id.rl_bagging);
        otherFeeLayout = (RelativeLayout) view.findViewById(R.id.rl_other_fee);
        couponLayout = (RelativeLayout) view.findViewById(R.id.rl_coupon);
        couponLayout = (RelativeLayout) view.findViewById(R.id.rl_coupon);
        billStatusIcon = (ImageView) view.findViewById(R.id.iv_bill_status);
        billStatusText = (TextView) view.findViewById(R.id.tv_bill_status);
        discountLayout = (RelativeLayout) view.findViewById(R.id.rl_discount_amount_bill);
        discountText = (TextView) view.findViewById(R.id.tv_discount_amount_bill);
        // Delays the first presenter.deleteBill(expId) call by 300 ms, using the schedulers that
        // Transformer supplies. The disposable is added to RxHttpManager under className, the same
        // key passed to the presenter.
        Disposable disposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(Transformer.switchObservableSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        presenter.deleteBill(expId);
                    }
                });
        RxHttpManager.getInstance().add(className, disposable);
        //倒计时到0后，需要将倒计时隐藏，所以这里需要添加完成监听
        autoPayCountDown.setOnTimerListener(new CountDownTimerView.OnTimerListener() {
            @Override
            public void onTick(long time) {
            }

            @Override
            public void onFinish() {
                autoPayCountDown.setVisibility(View.GONE);
            }
        });
        // Sets the first button text, and so the first tap action, from payWay: 3 gives '确认账单',
        // and any other value, including the -1 default, gives '确认支付'.
        if (payWay == 3) {
            payButton.setText("确认账单");
        } else {
            payButton.setText("确认支付");
        }

        // Runs after the payWay choice so a paid order always ends on '再下一单'. For example, payWay
        // 3 with hasPaid true shows '再下一单', not '确认账单'.
        if (hasPaid) {
            billStatusText.setVisibility(View.VISIBLE);
            billStatusIcon.setVisibility(View.VISIBLE);
            payButton.setText("再下一单");
        }
        /**
         * 确认支付
         */
        payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Dispatches on the displayed text. '确认支付' starts payment through loadBills, and
                // '确认账单' logs the track event and confirms through WeChatPayHelper. Any other
                // text, such as '再下一单', calls saveAddress with the sender address.
                if ("确认支付".equals(payButton.getText())) {
                    presenter.loadBills(expId, couponId, sign, payWay);
                } else if ("确认账单".equals(payButton.getText())) {
                    StatManager.onEvent(TrackEvents.AppActionEvents.confirmBillCostPageClick);
                    WeChatPayHelper.confirmPay(activity, expId, sign, requestTag);
                } else {
                    presenter.saveAddress(sendAddress);
                }
            }
        });
        /**
         * 费用申诉
         */
        appealButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // When no appeal exists yet, it opens the appeal dialog; when the dialog calls
                // back, the same deleteBill(expId) call made at startup runs again. 'inhand' shows
                // a notice not to submit twice, and 'complete' or any other value does nothing.
                if (StringUtils.isBlank(payStatus) || "uncomplaint".equals(payStatus)) {
                    StatManager.onEvent(TrackEvents.AppActionEvents.clickBillAppeal);
                    OfficeOrderAppealDialog dialog = OfficeOrderAppealDialog.newInstance(expId, 20.0);
                    dialog.setCallback(new ResultCallback2<Integer>() {
                        @Override
                        public void callBack(Integer integer) {
                            presenter.deleteBill(expId);
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), OfficeOrderAppealDialog.class.getSimpleName());

                } else if ("inhand".equals(payStatus)) {
                    CommonDialogs.showStyledDialog(activity, "核实中", "您已经发起费用申诉\n请勿重复提交", "确定", null, null, Gravity.CENTER);
                }
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

}
