/*
 * Wraps an already-inflated prepay-status layout: the constructor looks up its text views once,
 * and the setters let a caller fill in the state text, the coupon discount, the fee detail and the
 * pay-now click handler. The constructor also writes a fixed fee formula into a rule view.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;
import com.eltara.utils.span.SpanTextUtils;
import com.eltara.utils.string.StringUtils;

import java.text.MessageFormat;

public class PrepayStateView {

    private View view;
    private TextView tvPrepayState;
    private TextView tvPrepayTips;
    private TextView tvPrepayDetail;
    private TextView tvPrepayNow;

    public View getView() {
        return view;
    }

    public PrepayStateView(View view) {
        this.view = view;
        tvPrepayState = view.findViewById(R.id.tv_prepay_state);
        tvPrepayTips = view.findViewById(R.id.tv_prepay_tips);
        tvPrepayDetail = view.findViewById(R.id.tv_prepay_detail);
        tvPrepayNow = view.findViewById(R.id.tv_prepay_now);
        // Kept local because its text is set only here and never changes afterwards.
        TextView tvFeedDetailRule = view.findViewById(R.id.tv_feed_detail_rule);

        // Clears the view first so the appends below build the formula from empty instead of
        // adding to any text from the layout.
        tvFeedDetailRule.setText(null);
        // The "(如有)" part of each segment is drawn in the grey colour.
        tvFeedDetailRule.append(SpanTextUtils.spanColorBuilder("运费=首重费+续重费(如有)",
                "(如有)", AppContext.getColor(R.color.color_bebebe)));
        tvFeedDetailRule.append(SpanTextUtils.spanColorBuilder("+其它(如有)",
                "(如有)", AppContext.getColor(R.color.color_bebebe)));
        tvFeedDetailRule.append("\n余款=运费-预付费");
    }

    public void setPrepayState(SpannableStringBuilder ssbPrepayState) {
        tvPrepayState.setText(ssbPrepayState);
    }

    public void setPrepayTips(String couponPrice) {
        // MessageFormat puts couponPrice in place of {0}, so "5" yields the deducted-5-yuan
        // message.
        tvPrepayTips.setText(MessageFormat.format("优惠券已抵扣{0}元", couponPrice));
        // 有优惠券才展示优惠券的提示
        tvPrepayTips.setVisibility(StringUtils.isNotEmpty(couponPrice) ? View.VISIBLE : View.GONE);
    }

    public void setFeedDetailTips(String tips) {
        tvPrepayDetail.setText(tips);
    }

    /**
     * The pay-now view holds one click listener, so each call replaces the previous one.
     */
    public void setOnPrepayClick(View.OnClickListener listener){
        tvPrepayNow.setOnClickListener(listener);
    }

}
