/*
 * Spaces items in a fixed-column grid so every column ends up the same width. With includeEdge the
 * outer edges also get the full spacing and every row gets bottom spacing. Without it, spacing
 * goes only between items.
 */
package com.Dornemex.Express.module.jalviBex.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceEdgeItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     *
     * @param spanCount 列数
     * @param spacing 间隔
     * @param includeEdge 是否算上边缘
     */
    public GridSpaceEdgeItemDecoration(int spanCount,int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position 当前item所在的位置
        int column = position % spanCount; // 当前的列item column 从0开始 一行三个，那么第二个（position=1）为第二列，column=1
        if (includeEdge) {
            // For spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20 and
            // 10/30. Each item then loses 40, and neighbouring gaps add to 30.
            outRect.left = spacing - column * spacing / spanCount; //左间距
            outRect.right = (column + 1) * spacing / spanCount; //右间距

            // Only the first row gets a top inset, because every row's bottom inset already
            // separates it from the next.
            if (position < spanCount) //顶部间距
                outRect.top = spacing;
            outRect.bottom = spacing; // item 底部间距
        } else {
            // Same grid with no outer edge: for span 3 and spacing 30, left/right are 0/20, 10/10
            // and 20/0, so each item loses 20 and inner gaps are 30.
            outRect.left = column * spacing / spanCount;                 // 左侧偏移量
            outRect.right = spacing - (column + 1) * spacing / spanCount;   //右侧偏移量

            //上下偏移量
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
