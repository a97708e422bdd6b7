package com.eltara.widgets.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.eltara.util.screen.DensityUtils;
import com.eltara.widgets.R;

/**
 * The dark popup menu: its own background, thin translucent dividers and no dimming behind.
 */
public class PopupMenuImpl extends PopupMenu {

    public PopupMenuImpl(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        setContainerBackground(R.drawable.bg_action_popup);
        setDimAlpha(1.0f);
        listView.setDivider(new ColorDrawable(Color.parseColor("#33ffffff")));
        listView.setDividerHeight(DensityUtils.dp2px(1.0f));
    }
}
