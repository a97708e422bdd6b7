/*
 * Dialog fragment that inflates the cash-out help layout and dismisses itself when the acknowledge
 * button is tapped.
 */
package com.Dornemex.Express.module.wallet;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

public class CashOutLookHelp extends BaseDialogFragment {

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {

        rootView.findViewById(R.id.tv_i_know).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // The state-loss variant avoids an IllegalStateException if the tap arrives after
                // the host has already saved its instance state.
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_out_help;
    }
}
