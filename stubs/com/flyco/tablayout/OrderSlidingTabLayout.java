// Stand-in for OrderSlidingTabLayout (com.flyco.tablayout.OrderSlidingTabLayout, a fork of FlycoTabLayout), a
// library no registry here serves. The project only places it in a layout.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/** The order page's tab strip: a {@link SlidingTabLayout}. */
public class OrderSlidingTabLayout extends SlidingTabLayout {

    public OrderSlidingTabLayout(Context context) {
        this(context, null);
    }

    public OrderSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
