/*
 * Makes a RecyclerView wrap its content by measuring every adapter item in onMeasure and adding up
 * their sizes along the scrolling axis. For each position, measureFirstItem fetches a view from
 * the recycler and measures it against the parent specs minus padding. It then writes width and
 * height, margins included, into the shared measuredSize array and recycles the view. onMeasure
 * reads that array after each call, so both methods rely on it being overwritten once per item.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按item尺寸累加测量宽高的LinearLayoutManager
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "CustomLinearLayoutManager";
    /**
     * Scratch pair, index 0 width and index 1 height, reused for every item measured.
     */
    private int[] measuredSize = new int[2];

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * 该函数主要获取item的size
     */
    private void measureFirstItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measureSize) {
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measureSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measureSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Hands the view back so the layout pass after measuring can reuse it instead of
                // creating a new one.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthType = View.MeasureSpec.getMode(widthSpec);
        int heightType = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        // A vertical list with a bounded width passes the parent's width spec so items are sized
        // against its width; otherwise items are measured with no width limit, and heights are
        // always unbounded.
        int itemWidthSpec = getOrientation() == LinearLayoutManager.VERTICAL && widthType != View.MeasureSpec.UNSPECIFIED
                ? widthSpec : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //获取RecycleView内全部item的宽和高
        for (int i = 0; i < getItemCount(); i++) {
            measureFirstItem(recycler, i, itemWidthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), measuredSize);
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                width += measuredSize[0];
                if (i == 0) {
                    // Only item 0 sets the cross-axis size; for example, three vertical items 40,
                    // 50 and 60 px tall give a height of 150 and the width of item 0.
                    height = measuredSize[1];
                }
            } else {
                height += measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }

        //设置宽和高
        setMeasuredDimension((widthType == View.MeasureSpec.EXACTLY) ? widthSize : width,
                (heightType == View.MeasureSpec.EXACTLY) ? heightSize : height);
    }

}
