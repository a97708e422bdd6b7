/*
 * State page whose view is a layout resource inflated with the stored context. getView returns
 * null until inflate2 has run. hide and show switch visibility between GONE and VISIBLE and do
 * nothing before inflation.
 */
package com.eltara.widgets.loadinglayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

public class ResourceStatePage implements StatePage{

    private Context context;
    @LayoutRes
    private int layoutResId;
    private View view;

    public ResourceStatePage(Context context,@LayoutRes int layoutResId) {
        this.context = context;
        this.layoutResId  = layoutResId;
    }

    @Override
    public void inflate2() {
        // A layout id of 0, which the Default page classes pass by default, fails here.
        if (layoutResId == 0)
            throw new IllegalArgumentException("please set the viewResId");
        // Repeated calls keep the first view. The null root means the layout's own root layout
        // params are not applied.
        if (view == null)
            view = LayoutInflater.from(context).inflate(layoutResId,null);
    }

    @Override
    public View getView(){
        return view;
    }

    @Override
    public void hide() {
        if (view != null)
            view.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }
}
