// Stand-in for OrderSlidingTabLayout (com.flyco.tablayout.OrderSlidingTabLayout, a fork of FlycoTabLayout), a
// library no registry here serves. The project places it in layouts and puts text badges on its tabs.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** The order page's tab strip: a {@link SlidingTabLayout}. */
public class OrderSlidingTabLayout extends SlidingTabLayout {

    public OrderSlidingTabLayout(Context context) {
        this(context, null);
    }

    public OrderSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a text badge on a tab (the fork's text form of showMsg), e.g. a short offer label. */
    public void showMsg(int position, String msg) {
        TabViews views = tabViews(position);
        if (views == null) {
            return;
        }
        showMsg(position, 1);
        views.badge.setText(msg);
    }

    /** The badge of a tab; null when there is no such tab. */
    public MsgView getMsgView(int position) {
        TabViews views = tabViews(position);
        return views == null ? null : new MsgView(views.badge);
    }

    /** A tab's badge. */
    public class MsgView {
        private final TextView badge;

        MsgView(TextView badge) {
            this.badge = badge;
        }

        /** Multi-character style: a pill with rounded ends and side padding instead of a round dot. */
        public void setShowMultiStyle(boolean multi) {
            if (!multi) {
                return;
            }
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xFFFF4D4F);
            background.setCornerRadius(dp(9));
            badge.setBackground(background);
            badge.setPadding(dp(6), 0, dp(6), 0);
        }
    }
}
