package com.eltara.widgets.popup;

import android.app.Activity;
import android.view.View;

/**
 * Drop-down menu of {@link PopupItem}s shown under an anchor view at the right screen edge.
 */
public class PopupMenu extends ItemPopupWindow {

    /**
     * Told which item was picked; the menu is already dismissed.
     */
    public interface OnPopupItemClickListener {
        void onItemClick(PopupItem item, int position);
    }

    public PopupMenu(Activity activity) {
        super(activity);
    }

    public void setOnItemClickListener(final OnPopupItemClickListener listener) {
        setOnItemSelectListener(listener == null ? null : new OnItemSelectListener() {
            @Override
            public void onItemClick(PopupItem titlePopupItem, int position) {
                listener.onItemClick(titlePopupItem, position);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectListener listener) {
        setOnItemSelectListener(listener);
    }

    /**
     * Shows the menu under the anchor.
     */
    public void show(View anchor) {
        showAt(anchor);
    }

    /**
     * Shows the menu under the anchor, its right edge xOffset pixels from the screen edge.
     */
    public void show(View anchor, int xOffset) {
        showAtWithOffset(anchor, xOffset);
    }
}
