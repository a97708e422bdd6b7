/*
 * Empty-state page backed by ResourceStatePage. The one-argument constructor passes layout id 0,
 * which makes inflate2 throw, so a real layout must come through the two-argument constructor.
 */
package com.eltara.widgets.loadinglayout;

import android.content.Context;

import androidx.annotation.LayoutRes;

public class DefaultEmptyPage extends ResourceStatePage implements EmptyPage {
    @LayoutRes
    private static final int DEFAULT_LAYOUT_RES = 0;

    public DefaultEmptyPage(Context context) {
        super(context, DEFAULT_LAYOUT_RES);
    }

    public DefaultEmptyPage(Context context, int viewResId) {
        super(context, viewResId);
    }

}
