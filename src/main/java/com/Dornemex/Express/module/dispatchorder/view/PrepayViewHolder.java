/*
 * Binds the prepayment panel. The constructor looks up its views and writes the fixed fee rule
 * text once. The setters then fill in the state, detail and coupon tip text and attach the pay-now
 * listener.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.utils.ContextUtils;
import com.eltara.utils.span.SpanUtils;

import java.text.MessageFormat;

import app.util.StringUtils;

/**
 * 预付款
 */
public class PrepayViewHolder {
    private View rootView;
    private TextView prepayState;
    private TextView prepayTips;
    private TextView prepayDetail;
    private TextView prepayNow;

    public PrepayViewHolder(View rootView) {
        this.rootView = rootView;
        prepayState = rootView.findViewById(R.id.tv_prepay_state);
        prepayTips = rootView.findViewById(R.id.tv_prepay_tips);
        prepayDetail = rootView.findViewById(R.id.tv_prepay_detail);
        prepayNow = rootView.findViewById(R.id.tv_prepay_now);

        // 运费规则说明
        TextView tvFeedDetailRule = rootView.findViewById(R.id.tv_feed_detail_rule);
        // Clearing the text first makes the appends below build the rule from empty, with each
        // "(如有)" part in the color_bebebe color.
        tvFeedDetailRule.setText(null);
        tvFeedDetailRule.append(SpanUtils.createColoredText("运费=首重费+续重费(如有)", "(如有)", ContextUtils.getColor(R.color.color_bebebe)));
        tvFeedDetailRule.append(SpanUtils.createColoredText("+其它(如有)", "(如有)", ContextUtils.getColor(R.color.color_bebebe)));
        tvFeedDetailRule.append("\n余款=运费-预付费");
    }

    public View getRootView() {
        return rootView;
    }

    public void setPrepayDetail(String name) {
        prepayDetail.setText(name);
    }

    public void setPrepayNowClickListener(View.OnClickListener listener) {
        prepayNow.setOnClickListener(listener);
    }

    public void setPrepayState(SpannableStringBuilder builder) {
        prepayState.setText(builder);
    }

    public void setPrepayTips(String tips) {
        // The tip text is set even when tips is blank, but the view is shown only when
        // StringUtils.notBlank accepts tips. For example, "5" gives the deduction text with 5 in
        // place of {0}.
        prepayTips.setText(MessageFormat.format("优惠券已抵扣{0}元", tips));
        prepayTips.setVisibility(StringUtils.notBlank(tips) ? View.VISIBLE : View.GONE);
    }
}
