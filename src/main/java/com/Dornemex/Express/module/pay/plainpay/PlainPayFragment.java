/*
 * Plain payment page: a BasePayFragment that supplies no tip and a fixed pay label for its button,
 * and leaves submission to the base class.
 */
package com.Dornemex.Express.module.pay.plainpay;

import android.os.Bundle;
import android.text.SpannableStringBuilder;

import com.Dornemex.Express.module.pay.basepay.BasePayFragment;
import com.Dornemex.Express.module.pay.basepay.FeedPageRouteBean;

/**
 * 普通支付页面
 */
public class PlainPayFragment extends BasePayFragment {

    /**
     * Stores the route bean under "data", the same argument key that ConfirmPayFragment uses.
     */
    public static PlainPayFragment newInstance(FeedPageRouteBean feedPageRouteBean) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("data", feedPageRouteBean);
        PlainPayFragment birdFragment = new PlainPayFragment();
        birdFragment.setArguments(arguments);
        return birdFragment;
    }

    @Override
    public String getTipText() {
        // A null tip text together with a zero color is how this page says it has no tip.
        return null;
    }

    @Override
    public int getTipColor() {
        return 0;
    }

    @Override
    public SpannableStringBuilder buildPriceText() {
        return new SpannableStringBuilder("支付");
    }

    /**
     * The tip is not clickable on this page.
     */
    @Override
    public void onTipClick() {

    }


}
