/*
 * A bottom sheet that lists getMenuItems() in a ListView through MenuItemAdapter, with a cancel
 * button that can be hidden. showCancel starts as true, but newInstance stores false in the
 * arguments and onCreate copies that value in. As a result, instances from newInstance hide the
 * cancel button, while instances built without arguments show it.
 */
package com.Dornemex.Express.module.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.Dornemex.Express.R;
import com.eltara.bottommenufragment.base.BaseBottomMenuFragment;

/**
 * Description:文字菜单
 */
public class BottomTextMenuFragment extends BaseBottomMenuFragment {

    /**
     * Argument key that newInstance writes and onCreate reads.
     */
    private static final String KEY_SHOW_CANCEL = "showCancel";

    /**
     * Always stores false, so a sheet made here has no cancel button.
     */
    public static BottomTextMenuFragment newInstance() {
        BottomTextMenuFragment fragment = new BottomTextMenuFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_CANCEL, false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateMenuView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_bottom_menu, container, false);
        // 取消按钮
        TextView cancelButton = (TextView) root.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Uses GONE rather than INVISIBLE, so a hidden cancel button takes no space.
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);

        ListView menuListView = (ListView) root.findViewById(R.id.lv_menu);
        MenuItemAdapter adapter = new MenuItemAdapter(activity, getMenuItems());
        menuListView.setAdapter(adapter);

        return root;

    }

    /**
     * True unless the arguments say otherwise; it must be set before onCreateMenuView reads it.
     */
    boolean showCancel = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If the arguments exist but lack the key, the default true keeps the cancel button
            // visible.
            showCancel = getArguments().getBoolean(KEY_SHOW_CANCEL, true);
        }
    }
}
