package com.eltara.base.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click on one bottom menu entry: closes the menu, then hands the entry to the handler. Menus
 * name the handler onMenuItemClick, onItemClick or onClick(View, MenuItem); each passes the call
 * on to the next, so the one a menu overrides receives it.
 */
public abstract class MenuItemClickListener implements View.OnClickListener {

    private final DialogFragment dialog;
    private final MenuItem menuItem;

    public MenuItemClickListener(DialogFragment dialog, MenuItem menuItem) {
        this.dialog = dialog;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        onMenuItemClick(v, menuItem);
    }

    public void onMenuItemClick(View view, MenuItem item) {
        onItemClick(view, item);
    }

    public void onItemClick(View view, MenuItem item) {
        onClick(view, item);
    }

    public void onClick(View view, MenuItem item) {
    }
}
