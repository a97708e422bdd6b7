/*
 * Keeps the root view of an inflated block, which each subclass searches for its child views and
 * shows or hides.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.view.View;

/**
 * 基础Holder类，持有根视图
 */
public abstract class BaseHolder {

    protected View itemView;

    public BaseHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

}
