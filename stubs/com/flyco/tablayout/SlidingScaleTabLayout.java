// Stand-in for SlidingScaleTabLayout (com.flyco.tablayout.SlidingScaleTabLayout, a fork of FlycoTabLayout), a
// library no registry here serves. Written from the project's call sites.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A {@link SlidingTabLayout} whose current title is drawn larger, the size following the paging. */
public class SlidingScaleTabLayout extends SlidingTabLayout {

    private static final float SELECTED_SCALE = 1.2f;

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void updateTabStyles() {
        super.updateTabStyles();
        for (int i = 0; i < getTabCount(); i++) {
            setScale(i, i == currentTab ? SELECTED_SCALE : 1f);
        }
    }

    @Override
    protected void onPageOffset(int position, float positionOffset) {
        for (int i = 0; i < getTabCount(); i++) {
            float scale = 1f;
            if (i == position) {
                scale = SELECTED_SCALE - (SELECTED_SCALE - 1f) * positionOffset;
            } else if (i == position + 1) {
                scale = 1f + (SELECTED_SCALE - 1f) * positionOffset;
            }
            setScale(i, scale);
        }
    }

    private void setScale(int position, float scale) {
        TextView title = getTitleView(position);
        if (title != null) {
            title.setScaleX(scale);
            title.setScaleY(scale);
        }
    }
}
