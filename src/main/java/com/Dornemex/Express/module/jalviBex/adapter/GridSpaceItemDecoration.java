/*
 * Adds spacing only between grid items, leaving the outer border to the parent's padding.
 * Horizontal and vertical gaps are set separately, and each column loses the same total width.
 */
package com.Dornemex.Express.module.jalviBex.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int verticalSpacing;
    private int horizontalSpacing;
    private final String tag = "GridSpaceItemDecoration";

    /**
     * 只设置item之间的间距，列表的四边采用父控件的padding属性
     * @param spanCount 列数
     * @param verticalSpacing 竖向间距
     * @param horizontalSpacing 横向间距
     */
    public GridSpaceItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int colum = position % spanCount;
        // For spanCount 3 and horizontalSpacing 30, columns 0, 1 and 2 get left/right 0/20, 10/10
        // and 20/0. Each item then loses 20, and adjacent gaps add up to 30.
        outRect.left = colum * horizontalSpacing / spanCount;                 // 左侧偏移量
        outRect.right = horizontalSpacing - (colum+1)*horizontalSpacing/spanCount;   //右侧偏移量
        //上下偏移量
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
