/*
 * Adds a public animateSpinnerTo that passes an offset straight to the inherited kernel's
 * animSpinner, so callers outside the layout can animate its spinner to that position.
 */
package com.eltara.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 重写动画划到指定位置
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {
    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateSpinnerTo(int offset) {
        mKernel.animSpinner(offset);
    }
}
