/*
 * Coupon dialog variant built by newInstance8 with the same "data" JSON argument. When outside
 * BillingDetailsActivity, closing only dismisses the dialog and leaves BillingDetailsFragment on
 * the back stack.
 */
package com.Dornemex.Express.module.coupon;

import android.app.Activity;
import android.os.Bundle;

import com.Dornemex.Express.module.market.BillingDetailsActivity;

public class CouponNewDialogFragment extends CouponDialogFragment {

    public static CouponNewDialogFragment newInstance8(String json){
        Bundle args = new Bundle();
        args.putString("data", json);

        CouponNewDialogFragment fragment = new CouponNewDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void closeDialog() {
        if(activity instanceof BillingDetailsActivity){
            activity.finish();
        }else{
            dismissAllowingStateLoss();
        }
    }
}
