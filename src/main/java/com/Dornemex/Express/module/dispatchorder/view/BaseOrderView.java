/*
 * Base class for each order-section wrapper: it keeps the root view that children are looked up
 * from.
 */
package com.Dornemex.Express.module.dispatchorder.view;

import android.view.View;

/**
 * 描述       所有公共 view 的基类
 */
public abstract class BaseOrderView {

    protected View view;

    public BaseOrderView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
