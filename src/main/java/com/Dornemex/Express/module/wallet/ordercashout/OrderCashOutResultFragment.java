/*
 * Success screen shown after a cash-out, using the result layout and a fixed title. It has two
 * single-click buttons: one opens the reorder flow and the other returns to the home screen with
 * the "all" argument. Both go through the app-link helper with the host activity.
 */
package com.Dornemex.Express.module.wallet.ordercashout;

import android.view.View;

import androidx.annotation.NonNull;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.TitleBaseFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

import com.Dornemex.Express.module.applink.AppLinkHelper;

public class OrderCashOutResultFragment extends TitleBaseFragment {
    @NonNull
    @Override
    public String getTitleText() {
        return "提现成功";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cash_out_result;
    }

    @Override
    protected void setupViews(View rootView) {

        rootView.findViewById(R.id.tv_reorder_again).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppLinkHelper.openReorder(activity);
            }
        });

        rootView.findViewById(R.id.tv_go_2_home).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppLinkHelper.openHome(activity, "all");
            }
        });
    }
}
