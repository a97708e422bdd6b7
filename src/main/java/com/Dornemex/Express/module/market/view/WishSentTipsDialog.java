/*
 * Shows a tip dialog from a fixed layout. Its single wired action, the tv_i_know view, dismisses
 * it while allowing state loss, so the tap still works after the host has saved its state.
 */
package com.Dornemex.Express.module.market.view;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;

public class WishSentTipsDialog extends CommonDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wish_sent_tips;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tv_i_know).setOnClickListener(new DebouncedClickListener(){
            @Override
            protected void onDebouncedClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
