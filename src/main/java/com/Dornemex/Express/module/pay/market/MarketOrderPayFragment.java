/*
 * Market order pay screen that only customizes the shared pay fragment. The pay button reads pay
 * with WeChat, and a red tip asks the user to confirm the parcel was handed to the courier.
 * Tapping the tip does nothing.
 */
package com.Dornemex.Express.module.pay.market;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.pay.basepay.FeedDetailPayFragment;
import com.eltara.util.AppContext;

public class MarketOrderPayFragment extends FeedDetailPayFragment {

    /**
     * The caller's bundle is used as the arguments unchanged.
     */
    public static MarketOrderPayFragment newInstance(Bundle bundle) {
        MarketOrderPayFragment fragment = new MarketOrderPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SpannableStringBuilder createPayButtonText() {
        return new SpannableStringBuilder("使用微信支付");
    }

    @Override
    public String getTipsText() {
        return "提示：请在支付前确认包裹已经交给快递员";
    }

    @Override
    public int getTipsColor() {
        return AppContext.getColor(R.color.red_ff0000);
    }

    @Override
    public void onTipsClick() {

    }
}
