/*
 * Help dialog for cashing out, using the dialog_cash_out_help layout, that closes when its
 * acknowledge button is tapped.
 */
package com.Dornemex.Express.module.wallet;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;

public class CashOutHelpDialog extends CommonDialogFragment {

    @Override
    public void setupViews(View v, Bundle savedInstanceState) {

        v.findViewById(R.id.tv_i_know).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Dismissing with state loss allowed avoids an exception if the host has already
                // saved its state.
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cash_out_help;
    }

}
