/*
 * Holds one drop-down menu entry: a text and an optional icon, both public and changeable after
 * construction. Constructors take them directly or as resource ids resolved through the given
 * Context.
 */
package com.eltara.widgets.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * 下拉菜单
 *
 */

public class MenuItem {

    public Drawable icon;
    public CharSequence text;

    public MenuItem(Drawable d, CharSequence t) {
        icon = d;
        text = t;
    }

    public MenuItem(Context context, CharSequence t) {
        this.text = t;
        icon = null;
    }

    public MenuItem(Context context, CharSequence t,Drawable d) {
        this.text = t;
        icon=d;
    }

    public MenuItem(Context context, @StringRes int textResId, @DrawableRes int resId) {
        // Both resources are resolved here once, and no field keeps the Context.
        text = context.getResources().getText(textResId);
        icon = ContextCompat.getDrawable(context, resId);
    }

    public MenuItem(Context context, CharSequence t, @DrawableRes int resId){
        this.text=t;
        icon = ContextCompat.getDrawable(context, resId);
    }
}
