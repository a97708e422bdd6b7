/*
 * Bottom sheet dialog that shows a fixed layout and closes when its one wired view is tapped.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseBottomDialogFragment;
import com.Dornemex.Express.interfaces.DebouncedClickListener;
import com.eltara.util.screen.DensityUtils;

public class MultiSelectFunctionDialog extends BaseBottomDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_function2;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tv_have_konw).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // dismissAllowingStateLoss closes the dialog even after the host has saved its
                // state; the debounced listener ignores rapid repeat taps.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getDialogHeight() {
        // Height in pixels: the status bar height plus 10 dp converted to pixels.
        return DensityUtils.getStatusBarHeight(context)+ DensityUtils.dpToPx(10.0F);
    }

}
