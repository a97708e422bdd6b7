/*
 * A SmartRefreshLayout subclass with the usual view constructors; the four-argument one is marked
 * @RequiresApi for Lollipop and later. The overrides g, b(int, boolean) and k(int) each call the
 * superclass and return its result, so behavior is the same as the parent's.
 */
package com.Dornemex.Express.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySmartRefreshLayout extends SmartRefreshLayout {

    public MySmartRefreshLayout(Context context) {
        super(context);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MySmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public SmartRefreshLayout g() {
        return super.g();
    }

    @Override
    public void b(int offset, boolean b) {
        super.b(offset, b);
    }

    @Override
    public ValueAnimator k(int i) {
        return super.k(i);
    }
}
