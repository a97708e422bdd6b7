/*
 * RecyclerView scroll listener that turns raw scroll events into top and bottom edge hooks and
 * fling-direction hooks. Both framework callbacks are final, so subclasses override the empty
 * hooks instead. onScrolled records each dy, and onScrollStateChanged reads it when a fling starts
 * settling.
 */
package com.Dornemex.Express.interfaces;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    private int lastDy = 0;// 记录最后一次的纵向滚动距离（dy > 0 向列表底部滚动，dy < 0 向列表顶部滚动）

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // lastDy is the dy from the most recent onScrolled call. If it is 0 when settling begins,
        // neither direction hook fires.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING && lastDy > 0) {
            // 惯性滚动中，方向朝列表底部
            onScrollDownIdle();
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && lastDy < 0) {
            // 惯性滚动中，方向朝列表顶部
            onScrollUpIdle();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The top is tested first, so a list too short to scroll reports only onReachTop. The edge
        // hooks fire on every scroll event while the list stays at an edge.
        if (!recyclerView.canScrollVertically(-1)) {
            // 已经到达顶部
            onReachTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            // 已经到达底部
            onReachBottom();
        }

        this.lastDy = dy; // 记录滚动方向
        onVerticalScrolled(recyclerView, dx, dy);
    }

    public void onReachTop() {
    }

    public void onReachBottom() {
    }

    public void onScrollDownIdle() {
    }

    public void onScrollUpIdle() {
    }

    public void onVerticalScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
