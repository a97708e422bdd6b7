/*
 * Plain holder for one login option: an icon resource, a title, an optional subtitle and the click
 * listener to run when the option is tapped. It does no validation, so values are read back
 * exactly as they were set.
 */
package com.Dornemex.Express.module.login.quicklogin;

import android.view.View;

import bottommenu.BottomMenuItemClickListener;

/**
 * 快速登录中的登录方式
 */
public class LoginModeItem {

    private int iconRes;
    private BottomMenuItemClickListener extra;
    private String title;
    private String subtitle;
    private View.OnClickListener clickListener;

    public LoginModeItem() {
    }

    /**
     * Leaves iconRes at 0, which Android treats as no resource, so call setIconRes when an icon is
     * needed.
     */
    public LoginModeItem(String title, String subtitle, View.OnClickListener clickListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.clickListener = clickListener;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getSubtitle() {
        return subtitle;
    }


    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
