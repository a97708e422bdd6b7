/*
 * Lets the user buy SMS credits by typing a message count. After each edit the text watcher caps
 * the count at 100000, shows how many days the count would last at avgCount per day, and refreshes
 * the unit and total price text and the pay button label. The pay button accepts only positive
 * multiples of 100 before calling startPay. An EventBus subscription treats a PayResultEvent as
 * success, shows a toast and closes the host activity.
 */
package com.Dornemex.Express.module.sms;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.interfaces.SingleClickListener;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import com.eltara.text.StringUtils;

public class FragmentSMSCharge extends TitleBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sms_charge;
    }

    private TextView predictView;
    private TextView priceView;
    private TextView payButton;
    private EditText countInput;
    /**
     * Multiplied by the message count in formatPrice and shown as the unit price in
     * buildPriceSpan.
     */
    double pricePerMessage;//单个短信的价格
    /**
     * Read from the "avgcount" argument and used as the divisor for the days estimate; zero or a
     * negative value hides the estimate.
     */
    int avgCount;

    /**
     * The "avgcount" key must match the one read in setupViews.
     */
    public static FragmentSMSCharge newInstance(int avgcount) {
        FragmentSMSCharge fragment = new FragmentSMSCharge();
        Bundle args = new Bundle();
        args.putInt("avgcount", avgcount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void setupViews(View content) {

        // Without arguments, avgCount stays 0 and the days estimate never shows.
        if (getArguments() != null) {
            avgCount = getArguments().getInt("avgcount");
        }
        prepareData();
        predictView = content.findViewById(R.id.tv_sms_predict);
        priceView = content.findViewById(R.id.tv_charge_price);
        payButton = content.findViewById(R.id.tv_wechat_pay);
        countInput = content.findViewById(R.id.et_charge_count);

        payButton.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Empty, non-numeric or out-of-range input is caught and leaves charge at 0, which
                // fails the check below and shows the toast.
                long charge = 0;
                try {
                    charge = Long.parseLong(countInput.getText().toString());
                } catch (Exception e) {
                }

                // For example, 300 passes, while 250 and 50 are rejected.
                if (charge >= 100 && charge % 100 == 0) {
                    //只有输入的是100的倍数才可以进行充值
                    startPay(String.valueOf(charge));
                } else {
                    ToastUtil.showShort("每次至少充值100且为100的整数倍");
                }
            }
        });
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && StringUtils.isNotEmpty(s.toString())) {
                    int smsCount = 0;

                    try {
                        long parsed = Long.parseLong(s.toString());
                        // Clamps the long into int range, so "99999999999" becomes
                        // Integer.MAX_VALUE and is then capped by the next check. Input too large
                        // even for a long throws and leaves smsCount at 0.
                        smsCount = (int) Math.max(Integer.MIN_VALUE, Math.min(parsed, Integer.MAX_VALUE));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // setText fires this watcher again with "100000", which passes the cap and
                    // updates the views. The return skips work on the rejected value, and
                    // setSelection keeps the cursor at the end.
                    if (smsCount > 100000) {
                        String MAX_CHARGE = String.valueOf(100000);
                        countInput.setText(MAX_CHARGE);
                        countInput.setSelection(MAX_CHARGE.length());
                        ToastUtil.showLong("每次最多可充值10w条");
                        return;
                    }
                    // Integer division truncates: 3050 messages at avgCount 100 shows 30 days. The
                    // estimate appears only when the count exceeds one day's usage.
                    if (avgCount > 0 && smsCount > avgCount) {
                        int predictTime = smsCount / avgCount;
                        predictView.setText(buildPredictSpan(predictTime));
                        predictView.setVisibility(View.VISIBLE);
                    } else {
                        predictView.setVisibility(View.INVISIBLE);
                    }

                    if (smsCount > 0) {
                        priceView.setText(buildPriceSpan(smsCount));
                    } else {
                        priceView.setText(buildPriceSpan(smsCount));
                    }
                    // The label carries the same two-decimal total that buildPriceSpan shows.
                    payButton.setText("微信支付（共计" + formatPrice(smsCount) + "）");

                } else {
                    // Empty input resets the views to their zero-count state.
                    predictView.setVisibility(View.INVISIBLE);
                    priceView.setText(buildPriceSpan(0));
                    payButton.setText("微信支付");
                }
            }
        });
    }

    private String formatPrice(int smsCount) {
        // "#0.00" always gives two decimals and at least one integer digit, so 0.05 × 300 formats
        // as "15.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        String price = df.format(pricePerMessage * smsCount);
        return price;
    }

    @Override
    public void goBack() {
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Delivered on the main thread, where the toast and finish run. Any PayResultEvent counts as
     * success, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(final PayResultEvent event) {
        ToastUtil.showLong("短信已成功充值到您的账户");
        activity.finish();
    }


    private void prepareData() {

    }

    private void startPay(String count) {
    }

    @Override
    public @NonNull
    String getTitleText() {
        return "短信充值";
    }

    /**
     * 构建充值时的明细
     */
    @NonNull
    private SpannableStringBuilder buildPredictSpan(int predictCount) {
        // For 30 the text is "*预计可满足30天的使用量". The prefix has no digits, so indexOf finds the
        // number itself and only "30" is coloured.
        String text = "*预计可满足" + predictCount + "天的使用量";

        String orangeStr = String.valueOf(predictCount);

        SpannableStringBuilder colorSpannableString = new SpannableStringBuilder(text);
        int start = text.indexOf(orangeStr);
        int end = start + orangeStr.length();
        colorSpannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colorSpannableString;
    }

    @NonNull
    private SpannableStringBuilder buildPriceSpan(int smsCount) {
        String text;
        // A positive count colours both the unit price and the total. With a unit price of 0.05
        // and 200 messages, the text is "每条短信0.05元，共计10.00元". Each span starts at the first
        // occurrence of its substring.
        if (smsCount > 0) {
            String totalPrice = formatPrice(smsCount);
            text = "每条短信" + pricePerMessage + "元，共计" + totalPrice + "元";
            String orangeStr = String.valueOf(pricePerMessage);

            SpannableStringBuilder colorSpannableString = new SpannableStringBuilder(text);
            int start = text.indexOf(orangeStr);
            int end = start + orangeStr.length();
            colorSpannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int priceStart = text.indexOf(totalPrice);
            int priceEnd = priceStart + totalPrice.length();
            colorSpannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), priceStart,
                    priceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return colorSpannableString;
        } else {
            // Zero or negative counts show only the unit price, still coloured.
            text = "每条短信" + pricePerMessage + "元";
            String orangeStr = String.valueOf(pricePerMessage);

            SpannableStringBuilder colorSpannableString = new SpannableStringBuilder(text);
            int start = text.indexOf(orangeStr);
            int end = start + orangeStr.length();
            colorSpannableString.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return colorSpannableString;
        }
    }
}
