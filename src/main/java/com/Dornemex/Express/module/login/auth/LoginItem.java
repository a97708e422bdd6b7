/*
 * Holds what one login option in the list needs: a title, an optional subtitle, an icon resource
 * and the click listener that runs the option. LoginItemFactory builds items empty and fills them
 * through setters; the three-argument constructor leaves iconRes at 0.
 */
package com.Dornemex.Express.module.login.auth;

import android.view.View;

import com.eltara.base.dialog.MenuItemClickListener;

public class LoginItem {

    private String title;
    private String subtitle;
    private View.OnClickListener onClickListener;
    private int iconRes;
    private MenuItemClickListener extraData;

    public LoginItem() {
    }


    public LoginItem(String title, String subtitle, View.OnClickListener onClickListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClickListener = onClickListener;
    }


    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * May be null when the item was made with the no-argument constructor and never given a
     * listener.
     */
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
