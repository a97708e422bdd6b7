package com.eltara.widgets.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One popup row. The icon may be null, and the adapters then show no icon.
 */
public class PopupItem {
    /**
     * popup item icon
     */
    public Drawable icon;
    /**
     * popup item title
     */
    public CharSequence text;

    public PopupItem(Drawable icon, CharSequence text) {
        this.icon = icon;
        this.text = text;
    }

    public PopupItem(Context context, int titleRes, int iconRes) {
        // getText keeps any styling in the string resource.
        text = context.getResources().getText(titleRes);
        icon = ContextCompat.getDrawable(context, iconRes);
    }

    public PopupItem(Context context, CharSequence text, int iconRes) {
        this.text = text;
        icon = ContextCompat.getDrawable(context, iconRes);
    }

    /**
     * The context is unused; the row has no icon.
     */
    public PopupItem(Context context, CharSequence text) {
        this.text = text;
        icon = null;
    }

    public PopupItem(Context context, CharSequence text, Drawable icon) {
        this.text = text;
        this.icon = icon;
    }
}
