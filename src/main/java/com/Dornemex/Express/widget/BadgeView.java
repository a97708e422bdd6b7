/*
 * A plain View subclass with the three standard constructors and no drawing, measuring or state of
 * its own.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BadgeView extends View {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
