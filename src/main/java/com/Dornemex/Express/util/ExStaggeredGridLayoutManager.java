/*
 * Lets a staggered grid wrap its content. When the RecyclerView is not given an exact size,
 * onMeasure measures every item through the recycler, stacks each one onto whichever span is
 * currently shortest, and sizes itself to the longest span. measureItem writes each child's size
 * plus margins into the shared itemSize buffer, findShortestSpan picks the span to grow, and
 * findMaxValue reads the final length. A dimension whose mode is EXACTLY is kept as given.
 */
package com.Dornemex.Express.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 瀑布流布局管理器，非精确尺寸时按子view累加后的最长列测量自身大小
 */

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
    /**
     * Measures the child at position i with the given specs and writes its width and height,
     * margins included, into result; the view is then handed back to the recycler. If i is past
     * the item count or measuring throws, result is left as it was.
     */
    private void measureItem(RecyclerView.Recycler recycler, int i, int widthSpec, int heightSpec, int[] result) {
        if (i < getItemCount()) {
            try {
                View child = recycler.getViewForPosition(i);
                if (child != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(),
                            p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(),
                            p.height);
                    child.measure(childWidthSpec, childHeightSpec);
                    result[0] = child.getMeasuredWidth() + p.leftMargin  + p.rightMargin;
                    result[1] = child.getMeasuredHeight() + p.topMargin   + p.bottomMargin;
                    recycler.recycleView(child);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private int[] spanSizes;
    private int[] itemSize = new int[2];
    private int findMaxValue(int[] nums)
    {
        int max = nums[0];
        for (int value : nums) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
    /**
     * Returns the index of the smallest value. The strict comparison sends ties to the lowest
     * index, so {5, 3, 3} gives 1. The array must not be empty.
     */
    private int findShortestSpan(int[] nums)
    {
        int result = 0;
        int curValue = nums[0];
        for (int i = 0; i < nums.length; i++) {
            if (nums[i] < curValue) {
                curValue = nums[i];
                result = i;
            }
        }
        return result;
    }
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        int spanCount = getSpanCount();
        spanSizes = new int[spanCount];
        int childWidth;
        int childHeight;
        int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (getOrientation() == StaggeredGridLayoutManager.VERTICAL && widthMode != View.MeasureSpec.UNSPECIFIED) {
            int padding = getPaddingLeft() + getPaddingRight();
            // Vertical grids give each item one column's width. Padding is added back because
            // measureItem subtracts it again: width 1000, padding 40 and 2 spans give (960 / 2) +
            // 40 = 520 EXACTLY, and a MATCH_PARENT child then gets 480.
            itemWidthSpec = View.MeasureSpec.makeMeasureSpec((widthSize - padding) / spanCount + padding,
                    View.MeasureSpec.EXACTLY);
        }
        for (int i = 0; i < count; i++) {
            // Items are measured with an UNSPECIFIED height so each reports its natural height.
            measureItem(recycler, i, itemWidthSpec,
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    itemSize);
            childWidth = itemSize[0];
            childHeight = itemSize[1];
            if (getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                int minIndex = findShortestSpan(spanSizes);
                spanSizes[minIndex] += childHeight;
            } else {
                int minIndex = findShortestSpan(spanSizes);
                spanSizes[minIndex] += childWidth;
            }
        }
        if (getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
            height = findMaxValue(spanSizes);
        } else {
            width = findMaxValue(spanSizes);
        }
        // Only EXACTLY keeps the incoming size. AT_MOST and UNSPECIFIED take the computed span
        // length, and the cross-axis value, which is never computed, stays 0.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }
}
