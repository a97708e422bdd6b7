/*
 * Shows a tip dialog whose only wired view, tv_have_konw, closes it; initDialogView attaches the
 * close action and getDialogHeight sizes the dialog from the screen height.
 */
package com.Dornemex.Express.module.address.addresslist;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;
import com.eltara.util.screen.DensityUtils;

/**
 * 确认提示类的dialog
 */
public class ConfirmTipDialogFragment extends BaseDialogFragment {

    @Override
    public void initDialogView(View view, Bundle savedInstanceState) {
        View haveKonwView = view.findViewById(R.id.tv_have_konw);
        // A debounced listener keeps rapid repeated taps from each triggering a dismiss.
        haveKonwView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Allowing state loss lets a tap that arrives after the host saved its state still
                // close the dialog instead of throwing.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_function2;
    }

    @Override
    protected int getDialogHeight() {
        return DensityUtils.getScreenHeight(context) + DensityUtils.dp2px(10.0F);
    }
}
