/*
 * Customizes the shared pay-detail screen for dispatch orders. When payWay equals 3 the pay button
 * shows a two-line manual-pay label; otherwise it shows a plain pay label. The red tip about the
 * password-free limit appears only when OrderType.isWechatScore accepts the pay type and payWay is
 * not 3.
 */
package com.Dornemex.Express.module.pay.dispatch;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.pay.basepay.FeedDetailPayFragment;
import com.eltara.util.AppContext;

import com.Dornemex.Express.module.ordertype.OrderType;

public class DispatchOrderPayFragment extends FeedDetailPayFragment {

    public static DispatchOrderPayFragment newInstance(Bundle bundle) {
        DispatchOrderPayFragment fragment = new DispatchOrderPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both getTipsText and getTipsColor call this, so the longer tip text and its red colour
     * always switch together.
     */
    private boolean showManualPayTips() {
        return OrderType.isWechatScore(getPayType()) && payWay != 3;
    }

    @Override
    public SpannableStringBuilder createPayButtonText() {
        return payWay == 3 ? createManualPayText() : new SpannableStringBuilder("支付");
    }

    @Override
    public String getTipsText() {
        return showManualPayTips()
                ? "若对价格有疑问，请先联系快递员再支付\n费用超过微信支付分免密支付最大限额，需手动支付"
                : "若对价格有疑问，请先联系快递员再支付";
    }

    @Override
    public int getTipsColor() {
        return showManualPayTips() ? AppContext.getColor(R.color.red_ff0000) : AppContext.getColor(R.color.grey_888888);
    }

    @Override
    public void onTipsClick() {

    }

    protected SpannableStringBuilder createManualPayText() {
        SpannableStringBuilder sb = new SpannableStringBuilder("确认并支付\n（微信支付分免密支付）");
        // 第二行使用较小字号
        sb.setSpan(new AbsoluteSizeSpan(13, true), 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
