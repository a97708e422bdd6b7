/*
 * Help dialog for sending through a cabinet, built from dialog_box_help, whose only wired control
 * is a close button.
 */
package com.Dornemex.Express.module.senddelivery.cabinet;

import android.os.Bundle;
import android.view.View;

import com.Dornemex.Express.R;
import com.Dornemex.Express.base.CommonDialogFragment;
import com.Dornemex.Express.callback.DebouncedClickListener;

public class CabinetHelpDialog extends CommonDialogFragment {

    @Override
    public void setupViews(View contentView, Bundle savedInstanceState) {

        contentView.findViewById(R.id.module_box_close_dialog).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Allowing state loss lets the close tap dismiss the dialog without an exception
                // even after the activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_box_help;
    }
}
