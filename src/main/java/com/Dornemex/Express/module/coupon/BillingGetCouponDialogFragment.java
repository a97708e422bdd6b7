/*
 * Variant of the coupon-claim dialog whose close action finishes the host when it is a
 * BillingDetailsActivity, and otherwise only dismisses itself, without popping the billing-detail
 * back stack entry as the parent does.
 */
package com.Dornemex.Express.module.coupon;

import android.os.Bundle;

import com.Dornemex.Express.module.market.BillingDetailsActivity;

public class BillingGetCouponDialogFragment extends GetCouponDialogFragment{

    public static BillingGetCouponDialogFragment newInstance4(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        BillingGetCouponDialogFragment fragment = new BillingGetCouponDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void closeDialog() {
        if (activity instanceof BillingDetailsActivity) {
            activity.finish();
        } else {
            dismissAllowingStateLoss();
        }
    }
}
