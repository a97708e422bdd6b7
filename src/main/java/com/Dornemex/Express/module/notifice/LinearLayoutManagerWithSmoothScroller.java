/*
 * Vertical-by-default linear layout manager whose programmatic smooth scrolls use a slower,
 * density-scaled speed and stop with the target item aligned to the start edge.
 */
package com.Dornemex.Express.module.notifice;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller per request, bound to the target position before it is started.
        RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class PositionSmoothScroller extends LinearSmoothScroller {

        private static final float MILLISECONDS_PER_DPI = 160.0f;

        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager, which derives the scroll direction from its
            // orientation and reverse-layout setting.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Returns milliseconds per pixel: at 480 dpi, 160/480 ≈ 0.33 ms, so 1000 pixels take
            // about 333 ms.
            return MILLISECONDS_PER_DPI / displayMetrics.densityDpi;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the target item's top with the list's top rather than scrolling only until it
            // becomes visible.
            return SNAP_TO_START;
        }
    }
}
