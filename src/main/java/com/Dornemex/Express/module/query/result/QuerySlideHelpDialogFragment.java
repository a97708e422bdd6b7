/*
 * A full-screen bottom dialog that the result page shows once to hint at swiping between pages; a
 * tap anywhere on its root layout closes it.
 */
package com.Dornemex.Express.module.query.result;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseBottomDialogFragment;

import com.eltara.util.screen.DensityUtils;

public class QuerySlideHelpDialogFragment extends BaseBottomDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_query_slide_help;
    }

    @Override
    protected int getDialogHeight() {
        // Uses the whole screen height so the hint covers the page.
        return DensityUtils.getScreenHeight(activity);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.root_layout).setOnClickListener(this::dismissFromRootClick);
    }

    private void dismissFromRootClick(View view) {
        // dismissAllowingStateLoss does not throw if the tap arrives after the host's state has
        // been saved.
        dismissAllowingStateLoss();
    }
}
