/*
 * Help overlay as tall as the screen that closes on a tap on its root layout. QueryResultFragment2
 * shows it once, when there are at least two result pages.
 */
package com.Dornemex.Express.module.query.result;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.eltara.util.screen.DensityUtils;

public class SlideHelpDialog extends BaseDialogFragment {

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.root_layout).setOnClickListener(v -> {
            onCloseClicked(v);
        });
    }

    private void onCloseClicked(View view) {
        // Dismissing with state loss allowed lets the tap close the dialog even after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    protected int getDialogHeight() {
        return DensityUtils.getScreenHeight(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_query_slide_help;
    }
}
