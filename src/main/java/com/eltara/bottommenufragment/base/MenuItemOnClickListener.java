package com.eltara.bottommenufragment.base;

import android.view.View;

/**
 * 底部菜单：菜单项点击事件。The menu is dismissed first, then onClickMenuItem runs.
 */
public abstract class MenuItemOnClickListener implements View.OnClickListener {

    private BaseBottomMenuFragment fragment;
    private MenuItem item;

    public MenuItemOnClickListener(BaseBottomMenuFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    public BaseBottomMenuFragment getFragment() {
        return fragment;
    }

    public MenuItem getItem() {
        return item;
    }

    @Override
    public void onClick(View view) {
        if (fragment != null && fragment.isVisible()) {
            fragment.dismiss();
        }
        onClickMenuItem(view, item);
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
