/*
 * A LinearLayoutManager whose smoothScrollToPosition moves at a speed fixed per inch of screen,
 * whatever the distance, and stops with the target item at the top edge. Both constructors only
 * pass their arguments through; the one-argument form lays out vertically without reversing. Each
 * call creates a new FixedSpeedSmoothScroller, sets the target position and starts it. The
 * scroller takes its direction from the outer manager's computeScrollVectorForPosition.
 */
package com.Dornemex.Express.fragment.notifice;

import android.content.Context;
import android.graphics.PointF;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 自定义的{@link LinearLayoutManager}，修改了view的滚动速度
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, OrientationHelper.VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    // 重写 smoothScrollToPosition 设置滑动速度
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //创建一个自定义的速度控制器
        LinearSmoothScroller fixedSpeedSmoothScroller = new FixedSpeedSmoothScroller(recyclerView.getContext());
        //设置目标位置
        fixedSpeedSmoothScroller.setTargetPosition(position);
        startSmoothScroll(fixedSpeedSmoothScroller);
    }


    // 自定义的速度控制器
    private class FixedSpeedSmoothScroller extends LinearSmoothScroller {
        /**
         * Scroll time per inch of screen distance, in milliseconds.
         */
        private static final float MILLISECONDS_PER_INCH = 160.0F;

        public FixedSpeedSmoothScroller(Context context) {
            super(context);
        }

        // 滚动结束时将目标项对齐到顶部
        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        // 每像素滚动耗时，决定滚动速度
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Converts ms per inch to ms per pixel. On a 480 dpi screen this gives 160 / 480 ≈
            // 0.33 ms per pixel, so a 1000 px scroll takes about 333 ms.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }
        //引入 LinearLayoutManager.computeScrollVectorForPosition() 方法
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer layout manager, which works out from its orientation and
            // current children which way the target position lies.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition( targetPosition );
        }
    }

}
