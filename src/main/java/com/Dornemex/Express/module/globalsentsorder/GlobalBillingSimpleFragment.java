/*
 * Shows the same price breakdown as its parent but for display only: the pay button is hidden, no
 * coupons are fetched, and the coupon row shows the cost price as a discount.
 */
package com.Dornemex.Express.module.globalsentsorder;

import android.os.Bundle;
import android.view.View;

import java.text.MessageFormat;

public class GlobalBillingSimpleFragment extends GlobalBillingDetailFragment{

    public static GlobalBillingSimpleFragment newInstance8(String sign, long expId) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putLong("expId", expId);
        GlobalBillingSimpleFragment fragment = new GlobalBillingSimpleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // Runs after super so the button is already bound.
        wechatPayButton.setVisibility(View.GONE);
    }

    @Override
    protected void setTotalText(String text) {
        // The parent passes the raw total string, so the unit is added here.
        totalMoneyText.setText(MessageFormat.format("{0}元", text));
    }

    @Override
    protected void showCoupons() {

    }

    @Override
    protected void onCouponLimitChanged(double limit) {
        // A limit of 0 or less hides the coupon row.
        if (limit > 0){
            couponLayout.setVisibility(View.VISIBLE);
            couponText.setText(MessageFormat.format("-{0}元", limit));
        }else{
            couponLayout.setVisibility(View.GONE);
        }
    }
}
