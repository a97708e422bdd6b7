/*
 * Adapts GravitySnapCalculator to LinearSnapHelper. The choice of view and the snap distance
 * always come from the calculator. Fling targets come from LinearSnapHelper unless
 * setUseGravitySnap(true) switches them to the calculator's page-based search. The second
 * constructor argument becomes the calculator's allowPartialSnap flag, and the optional listener
 * receives the position after a snap settles.
 */
package com.eltara.widgets.snaprecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementation of the {@link androidx.recyclerview.widget.SnapHelper} supporting snapping in single direction.
 * E.g. Snap can be LEFT and not snap to the right item
 */
public class GravitySnapHelper extends LinearSnapHelper{

  private final GravitySnapCalculator calculator;
  private boolean useGravitySnap = false;

  public GravitySnapHelper(int gravity) {
    this(gravity, false, null);
  }

  public GravitySnapHelper(int gravity, boolean enableSnapLastItem) {
    this(gravity, enableSnapLastItem, null);
  }

  public GravitySnapHelper(int gravity, boolean enableSnapLastItem, OnSnapPositionListener snapListener) {
    calculator = new GravitySnapCalculator(gravity, enableSnapLastItem, snapListener);
  }

  /**
   * 滚动停止后回调吸附到的位置
   */
  public interface OnSnapPositionListener {
    void onSnapPositionChanged(int position);
  }

  public void setUseGravitySnap(boolean useGravitySnap) {
    this.useGravitySnap = useGravitySnap;
  }

  /**
   * Changes the page size used both by the centre offsets and by page-based fling targets.
   */
  public void setSpanMultiplier(int spanMultiplier){
    calculator.setSpanMultiplier(spanMultiplier);
  }

  /**
   * The calculator runs first, so the fling listener is cleared and the snap listener added before
   * LinearSnapHelper installs its own callbacks.
   */
  @Override public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
      throws IllegalStateException {
    calculator.attachToRecyclerView(recyclerView);
    super.attachToRecyclerView(recyclerView);
  }

  @Nullable @Override public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
      @NonNull View targetView) {
    return calculator.calculateDistanceToFinalSnap(layoutManager, targetView);
  }

  @Nullable @Override public View findSnapView(RecyclerView.LayoutManager layoutManager) {
    return calculator.findSnapView(layoutManager);
  }

  @Override public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
      int velocityY) {
    // Off by default, so flings use LinearSnapHelper's velocity-based estimate rather than whole
    // pages.
    if (!this.useGravitySnap) {
      return super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    } else {
      return calculator.findTargetSnapPosition(layoutManager, velocityX, velocityY);
    }
  }

  public void setAllowPartialSnap(boolean allowPartialSnap) {
    calculator.setAllowPartialSnap(allowPartialSnap);
  }
}
