/*
 * Loading-state page backed by ResourceStatePage. The one-argument constructor passes layout id 0,
 * which makes inflate2 throw, so a real layout must come from the two-argument constructor.
 */
package com.eltara.widgets.loadinglayout;

import android.content.Context;

import androidx.annotation.LayoutRes;

public class DefaultLoadingPage extends ResourceStatePage implements LoadingPage {

    @LayoutRes
    private static final int DEFAULT_LAYOUT_RES = 0;

    public DefaultLoadingPage(Context context) {
        super(context, DEFAULT_LAYOUT_RES);
    }

    public DefaultLoadingPage(Context context, @LayoutRes int viewResId) {
        super(context, viewResId);
    }

}
