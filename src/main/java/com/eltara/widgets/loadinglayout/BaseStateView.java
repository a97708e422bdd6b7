/*
 * Wraps one layout as a state for the loading layout. The layout id is stored at construction,
 * inflate2 builds the view once, and show and hide switch its visibility between VISIBLE and GONE.
 */
package com.eltara.widgets.loadinglayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class BaseStateView implements StateView {
    private Context context;
    private int layoutResId;
    private View view;

    public BaseStateView(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Throws IllegalArgumentException for id 0, and later calls reuse the same view. Inflating
     * with a null root drops the root's layout_ attributes, so the host must supply the layout
     * params.
     */
    @Override public void inflate2() {
        if (layoutResId == 0) {
            throw new IllegalArgumentException("please set the viewResId");
        }
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutResId, null);
        }
    }

    @Override public View getView() {
        return view;
    }

    @Override public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
