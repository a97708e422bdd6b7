/*
 * WeChat payment page: a BasePayFragment with a red tip that reminds the user to hand the parcel
 * to the courier before paying, and a fixed button label. Payment itself is left to the base
 * class.
 */
package com.Dornemex.Express.module.pay.wechatpay;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.Dornemex.Express.R;
import com.Dornemex.Express.module.pay.basepay.BasePayFragment;
import com.eltara.util.AppContext;

public class WechatPayFragment extends BasePayFragment {

    /**
     * Unlike the other pay fragments' factories, this one attaches a ready Bundle as it is, so the
     * caller chooses the argument keys.
     */
    public static WechatPayFragment parseArguments(Bundle arguments) {
        WechatPayFragment birdFragment = new WechatPayFragment();
        birdFragment.setArguments(arguments);
        return birdFragment;
    }

    @Override
    public String getTipText() {
        return "提示：请在支付前确认包裹已经交给快递员";
    }

    @Override
    public int getTipColor() {
        return AppContext.getColor(R.color.red_ff0000);
    }

    @Override
    public SpannableStringBuilder buildPriceText() {
        return new SpannableStringBuilder("使用微信支付");
    }

    @Override
    public void onTipClick() {

    }
}
