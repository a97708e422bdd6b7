/*
 * Sets per-item insets for a grid RecyclerView so every gap between columns equals the spacing.
 * Each column's left and right insets are slices of the spacing based on its column index. With
 * includeEdge the outer sides, each item's bottom and the first row's top also get the full
 * spacing; without it only rows after the first get a top inset.
 */
package com.Dornemex.Express.module.jalviBex.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局间隔
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
    {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view); // item position
        // position % spanCount is the column only if every item takes exactly one span.
        int column = position % spanCount; // item column

        if (includeEdge)
        {
            // Example with spanCount 3 and spacing 30: columns 0, 1, 2 get left 30, 20, 10 and
            // right 10, 20, 30, so each inner gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount)
            { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else
        {
            // Same example: left 0, 10, 20 and right 20, 10, 0, so the outer sides are 0 and the
            // inner gaps are 30; integer division can shift a pixel when spacing isn't a multiple
            // of spanCount.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; 
            if (position >= spanCount)
            {
                outRect.top = spacing; // item top
            }
        }
    }
}
