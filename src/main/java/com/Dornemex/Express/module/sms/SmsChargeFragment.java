/*
 * Recharge screen for SMS credit: as the user types a count, the text watcher caps it at 100000
 * and updates a projected-days line and the price texts, and the pay button accepts only positive
 * multiples of 100 before passing the count to submitPay. newInstance stores the daily average
 * under "avgcount", which initViews reads back before wiring the views. A PayResultEvent delivered
 * on the main thread shows a success toast and finishes the host activity.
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

import com.Dornemex.Express.R;
import com.Dornemex.Express.event.PayResultEvent;
import com.Dornemex.Express.base.BaseTitleFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.eltara.text.StringUtils;
import com.eltara.util.AppContext;
import com.eltara.widgets.toast.ToastUtil;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值短信fragment
 */
public class SmsChargeFragment extends BaseTitleFragment {
    /**
     * Daily average usage from the arguments; 0 when absent, which keeps the projection hidden.
     */
    int avgCount;//平均每日消耗量
    /**
     * Per-message price; every displayed total is count times this.
     */
    double unitPrice;//单价


    private TextView predictView;
    private TextView chargePriceView;
    private TextView wechatPayButton;
    private EditText countInput;

    public static SmsChargeFragment newInstance( int avgCount) {
        SmsChargeFragment fragment=new SmsChargeFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("avgcount",avgCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {

        if(getArguments()!=null){
            avgCount=getArguments().getInt("avgcount");
        }

        initData();
        predictView = view.findViewById(R.id.tv_sms_predict);
        chargePriceView = view.findViewById(R.id.tv_charge_price);
        wechatPayButton = view.findViewById(R.id.tv_wechat_pay);
        countInput=view.findViewById(R.id.et_charge_count);
        wechatPayButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                long inputCount=0;
                try {
                  // Empty or non-numeric text leaves inputCount at 0, which the check below
                  // rejects.
                  inputCount=Long.parseLong(countInput.getText().toString());
                }catch (Exception e){
                }
                // Accepts only 100, 200, 300 and so on, e.g. 250 is rejected and 300 passes; no
                // upper limit is checked here beyond the cap the text watcher applies.
                if (inputCount<100||inputCount%100!=0){
                    ToastUtil.show("每次至少充值100且为100的整数倍");
                }else {
                    submitPay(String.valueOf(inputCount));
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
                if (s!=null&&StringUtils.isNotEmpty(s.toString())){
                    int intCount=0;
                    try {
                        // Text that is not a valid long leaves intCount at 0, so it is priced as
                        // zero rather than capped. Values beyond the int range are clamped to it.
                        long longCount=Long.parseLong(s.toString());
                        intCount=(int)Math.max(Integer.MIN_VALUE,Math.min(longCount,Integer.MAX_VALUE));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Replacing the text re-enters afterTextChanged with "100000", which renders
                    // the capped count; the return stops this pass from rendering the larger
                    // value. E.g. typing 150000 leaves 100000 with the cursor at the end.
                    if (intCount>100000){
                        String max=String.valueOf(100000);
                        countInput.setText(max);
                        countInput.setSelection(max.length());
                        ToastUtil.showLong("每次最多可充值10w条");
                        return;
                    }
                    // Days use whole-number division, e.g. 1000 messages at 30 per day shows 33;
                    // requiring intCount above avgCount keeps the figure at least 1.
                    if (avgCount>0&&intCount>avgCount){
                        predictView.setText(buildPredictText(intCount/avgCount));
                        predictView.setVisibility(View.VISIBLE);
                    }else {
                        predictView.setVisibility(View.INVISIBLE);
                    }
                    // buildPriceText itself omits the total for counts of zero or less.
                    if (intCount>0){
                        chargePriceView.setText(buildPriceText(intCount));
                    }else {
                        chargePriceView.setText(buildPriceText(intCount));
                    }
                    wechatPayButton.setText("微信支付（共计"+formatPrice(intCount)+"）");
                }else {
                    // Empty text resets to the unit-price-only line and a plain button label.
                    predictView.setVisibility(View.INVISIBLE);
                    chargePriceView.setText(buildPriceText(0));
                    wechatPayButton.setText("微信支付");
                }
            }
        });
    }

    private SpannableStringBuilder buildPredictText(int days){
        StringBuilder predictBuilder=new StringBuilder("*预计可满足");
        predictBuilder.append(days);
        predictBuilder.append("天的使用量");
        String needSetColorStr=String.valueOf(days);
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(predictBuilder);
        // The prefix holds no digits, so the first match of the number is the day count itself and
        // that span gets the orange color.
        int keyWordIndexStart= predictBuilder.indexOf(needSetColorStr);
        int keyWordIndexEnd= keyWordIndexStart+needSetColorStr.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),keyWordIndexStart,keyWordIndexEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private SpannableStringBuilder buildPriceText(int count){

        // E.g. a unit price of 0.05 and a count of 300 give the per-message text with 0.05 and the
        // total with 15.00, both colored orange.
        if (count>0){
            String totalPriceStr=formatPrice(count);
            StringBuilder priceBuilder=new StringBuilder("每条短信");
            priceBuilder.append(unitPrice);
            priceBuilder.append("元，");
            priceBuilder.append("共计");
            priceBuilder.append(totalPriceStr);
            priceBuilder.append("元");
            String needSetColorStr=String.valueOf(unitPrice);
            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(priceBuilder);
            // Spans are located with indexOf, which returns the first occurrence;
            // StringBuilder.append(double) and String.valueOf(double) give the same digits, so the
            // unit price is found where it was appended.
            int keyWordIndexStart= priceBuilder.indexOf(needSetColorStr);
            int keyWordIndexEnd= keyWordIndexStart+needSetColorStr.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),keyWordIndexStart,keyWordIndexEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String keyStr=totalPriceStr;
            int keyNumIndexStart=priceBuilder.indexOf(keyStr);
            int keyNumindexEnd=keyNumIndexStart+keyStr.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),keyNumIndexStart,keyNumindexEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }else {
            StringBuilder priceBuilder=new StringBuilder("每条短信");
            priceBuilder.append(unitPrice);
            priceBuilder.append("元");
            String needSetColorStr=String.valueOf(unitPrice);
            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(priceBuilder);
            int keyWordIndexStart= priceBuilder.indexOf(needSetColorStr);
            int keyWordIndexEnd= keyWordIndexStart+needSetColorStr.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.orange_ff7f02)),keyWordIndexStart,keyWordIndexEnd,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        }
    }

    /**
     * 格式化小数点后两位
     */
    private String formatPrice(int count){
        // Two fixed decimals with at least one integer digit, e.g. 300 × 0.05 gives "15.00" and 10
        // × 0.05 gives "0.50"; the double product is rounded in DecimalFormat's default half-even
        // mode.
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        return decimalFormat.format(count*unitPrice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(PayResultEvent resultEvent){
        ToastUtil.showLong("短信已成功充值到您的账户");
        activity.finish();
    }


    /**
     * 获取布局文件ID
     *
     * @return R.layout.xxx
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_sms_charge;
    }

    /**
     * 标题栏标题
     */
    @Override
    public String getTitleText() {
        return "短信充值";
    }

    /**
     * 是否激活EventBus
     */
    @Override
    protected boolean useEventBus() {
        // Opts this fragment into EventBus so onEventPayResult can be delivered.
        return true;
    }

    @Override
    public void closePage() {
        // Pops the back stack synchronously instead of finishing the activity.
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    private void submitPay(String count) {
    }

    private void initData() {
    }

}
