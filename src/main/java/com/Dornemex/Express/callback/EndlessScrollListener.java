/*
 * Scroll listener that turns RecyclerView scroll events into edge and fling hooks. onScrolled
 * reports reaching the top or bottom and records the latest dy. When a fling starts settling,
 * onScrollStateChanged uses that dy's sign to pick onScrollDown or onScrollUp. Both overrides are
 * final, so subclasses override the empty hooks instead, including onScrolledAt for the raw
 * deltas.
 */
package com.Dornemex.Express.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 滑动监听：到顶、到底及惯性滑动方向回调。
 *
 * @see #onTopReached()
 * @see #onBottomReached()
 * @see #onScrollUp()
 * @see #onScrollDown()
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int lastDy = 0;


    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Top is checked first, so a list too short to scroll only reports onTopReached. Either
        // hook fires again on every scroll event while the list stays at that edge.
        if (!recyclerView.canScrollVertically(-1)) {
            onTopReached();
        } else if (!recyclerView.canScrollVertically(1)) {
            onBottomReached();
        }
        lastDy = dy;
        onScrolledAt(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if(newState == RecyclerView.SCROLL_STATE_SETTLING && lastDy >0){
            onScrollDown();
        }else if(newState == RecyclerView.SCROLL_STATE_SETTLING && lastDy <0){
            onScrollUp();
        }
    }

    /**
     * RecyclerView滑到顶
     */
    public void onTopReached(){}

    /**
     * RecyclerView滑到底
     */
    public void onBottomReached(){}

    /**
     * 手指向下滑动松手惯性滑动，即向上滑动列表
     */
    public void onScrollUp(){}

    /**
     * 手指向上滑动松手惯性滑动,即向下滑动列表
     */
    public void onScrollDown(){}

    /**
     * recyclerView正在滑动中
     */
    public void onScrolledAt(@NonNull RecyclerView recyclerView, int dx, int dy){}
}
