/*
 * Shows the base dialog's menu items as a list, with a cancel button that dismisses the dialog.
 */
package com.Dornemex.Express.module.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.eltara.base.dialog.BaseBottomDialog;

public class BottomMenuDialog extends BaseBottomDialog {
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_menu, container, false);

        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ListView list = view.findViewById(R.id.lv_menu);
        // The items come from getMenuItems() in the base dialog, and the inherited view field is
        // the Context for the adapter, which then styles each row by its position.
        list.setAdapter(new BottomMenuAdapter(this.view, getMenuItems()));

        return view;
    }
}
