/*
 * Lets a ListView sit inside a scrolling parent: onMeasure swaps the height limit for a very large
 * one, so the list measures to the full height of all its rows.
 */
package com.jalravex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {
    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //重写该方法，达到使ListView适应ScrollView的效果
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSp) {

        // MeasureSpec keeps the mode in the top two bits, so shifting right by two gives the
        // largest size that still fits; AT_MOST then lets the list grow to its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
