/*
 * Empty state that inflates the given layout; the one-argument constructor passes id 0, which
 * inflate2 rejects with an exception.
 */
package com.eltara.widgets.loadinglayout;

import android.content.Context;

public class EmptyView extends BaseStateView implements EmptyState {
    private static final int DEFAULT_RES_ID = 0;
    public EmptyView(Context context) {
        super(context, DEFAULT_RES_ID);
    }

    public EmptyView(Context context,int resId) {
        super(context, resId);
    }
}
