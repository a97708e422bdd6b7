package com.eltara.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Card with rounded corners (8dp unless the layout sets cardCornerRadius), used as the root of
 * the open-VIP dialog.
 */
public class RadiusCardView extends CardView {

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getRadius() <= 0) {
            setRadius(8 * context.getResources().getDisplayMetrics().density);
        }
    }
}
