/*
 * Reuses the billing detail page as a read-only summary: it is created with the same "data"
 * argument and runs the parent's setup, including the price request, then hides the pay button and
 * turns the total label and amount orange.
 */
package com.Dornemex.Express.module.dispatchorder;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.eltara.util.AppContext;

/**
 * Description :计费总计页面
 */
public class DispatchBillingSummaryFragment extends DispatchBillingDetailFragment2 {

    public static DispatchBillingSummaryFragment newInstance(long expid) {
        DispatchBillingSummaryFragment fragment = new DispatchBillingSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("data", expid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Hiding the button removes the only control that starts payWithWeChat.
        payButton.setVisibility(View.GONE);
        totalMoneyText.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
        totalMoneyLabel.setTextColor(AppContext.getColor(R.color.orange_ff7f02));
    }
}
