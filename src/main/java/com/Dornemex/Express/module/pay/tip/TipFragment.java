/*
 * Pay screen variant whose price text and tip depend on payWay: payWay 3 gets a price text with a
 * smaller-size span, and a pay type for which OrderType.isWechatScore holds, combined with any
 * other payWay, counts as pending and turns the tip red instead of grey.
 */
package com.Dornemex.Express.module.pay.tip;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.ordertype.OrderType;
import com.Dornemex.Express.module.pay.basepay.BasePayFragment;
import com.eltara.util.AppContext;

public class TipFragment extends BasePayFragment {

    @Override
    public SpannableStringBuilder buildPriceText() {
        return payWay == 3 ? buildOnlinePayText() : new SpannableStringBuilder("");
    }

    protected SpannableStringBuilder buildOnlinePayText() {
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // The true flag makes 13 a dip size rather than pixels, and the span covers offsets 6
        // through 16.
        builder.setSpan(new AbsoluteSizeSpan(13, true), 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static TipFragment parseArguments(Bundle arguments) {
        TipFragment fragment = new TipFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getTipText() {
        return isPayPending() ? "" : "";
    }

    @Override
    public int getTipColor() {
        return isPayPending() ? AppContext.getColor(R.color.red_ff0000) : AppContext.getColor(R.color.grey_888888);
    }

    private boolean isPayPending() {
        return OrderType.isWechatScore(getPayType()) && payWay != 3;
    }

    /**
     * Taps on the tip line do nothing in this variant.
     */
    @Override
    public void onTipClick() {

    }

}
