/*
 * Shows the cabinet box usage help as a dialog built from its layout, with a close button that
 * dismisses it.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.BaseDialogFragment;
import com.Dornemex.Express.interfaces.SingleClickListener;

public class CabinetBoxHelpDialog extends BaseDialogFragment {

    @Override
    public void initView(View v, Bundle savedInstanceState) {

        v.findViewById(R.id.module_box_close_dialog).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Allowing state loss lets the close button dismiss the dialog even after the host
                // has saved its state.
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_box_help;
    }
}
