/*
 * Does the geometry for snapping RecyclerView items to one edge or to the centre, as chosen by a
 * gravity constant, on behalf of GravitySnapHelper. findSnapView picks the child to align and
 * records whether one was found. calculateDistanceToFinalSnap returns the pixels needed to align
 * that child. findTargetSnapPosition turns a fling into the first position of the next or previous
 * page, where a page holds spanCount * spanMultiplier items. attachToRecyclerView fixes the RTL
 * flag from the default locale and adds the scroll listener that reports the snapped position once
 * scrolling stops. Orientation helpers are created lazily and shared by every calculation.
 */
package com.eltara.widgets.snaprecyclerview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class GravitySnapCalculator {

  @Nullable
  private OrientationHelper verticalHelper;

  @Nullable
  private OrientationHelper horizontalHelper;

  /**
   * When true, an edge item still snaps after the list has reached its end, as handled in
   * findStartSnapView and findEndSnapView.
   */
  private boolean allowPartialSnap;

  /**
   * Exactly one of START, END, BOTTOM, TOP or CENTER, as checked by the constructor.
   */
  private int gravity;

  /** True if RTL is enabled and gravity START, END or CENTER is used */
  private boolean isRtl;

  /** By default 1, means one item per page. Can be changed to have multiply element on one page */
  private int spanMultiplier = 1;

  @Nullable
  private GravitySnapHelper.OnSnapPositionListener snapListener;

  /**
   * Added only when a snap listener exists; it reports the position once scrolling comes to rest
   * after findSnapView has found a target.
   */
  @Nullable private RecyclerView.OnScrollListener scrollListener =
      new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);

          // A new settle animation starts without a target, so a flag left by an earlier
          // findSnapView is cleared.
          if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            hasSnapTarget = false;
          }

          if (newState == RecyclerView.SCROLL_STATE_IDLE && hasSnapTarget) {
            if (snapListener != null) {
              final int currentPosition = findSnapPositionFromScroll(recyclerView);

              // -1 is RecyclerView.NO_POSITION, returned when no completely visible item fits the
              // gravity, so nothing is reported.
              if (currentPosition != -1) {
                snapListener.onSnapPositionChanged(currentPosition);
              }
            }

            hasSnapTarget = false;
          }
        }
      };

  /**
   * The flag is used to indicate if findSnapView was invoked from SnapHelper, and it's not
   * animation on SCROLL IDLE state
   */
  private boolean hasSnapTarget;

  /**
   * Any other value, including combinations such as START | TOP, throws IllegalArgumentException.
   */
  public GravitySnapCalculator(int gravity, boolean allowPartialSnap, GravitySnapHelper.OnSnapPositionListener snapListener) {
    if (gravity != Gravity.START
        && gravity != Gravity.END
        && gravity != Gravity.BOTTOM
        && gravity != Gravity.TOP
        && gravity != Gravity.CENTER) {
      throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP "
          + "| CENTER constants");
    }
    this.allowPartialSnap = allowPartialSnap;
    this.gravity = gravity;
    this.snapListener = snapListener;
  }

  /**
   * Must be positive, because pageOf divides by spanCount times this value and calculateGridOffset
   * divides the total space by it.
   */
  public void setSpanMultiplier(int spanMultiplier){
    this.spanMultiplier = spanMultiplier;
  }

  /**
   * Attach a {@link RecyclerView}: removes its fling listener, detects RTL for START, END or
   * CENTER gravity and registers the scroll listener when a snap listener is set.
   *
   * @param recyclerView The RecyclerView instance to which you are going to attach.
   */
  public void attachToRecyclerView(RecyclerView recyclerView) {
    if (recyclerView != null) {
      // Clears any existing fling listener, because SnapHelper's attach throws when the
      // RecyclerView already has one.
      recyclerView.setOnFlingListener(null);

      if (gravity == Gravity.START || gravity == Gravity.END || gravity == Gravity.CENTER) {
        // RTL is read once from the default locale at attach time; with TOP or BOTTOM it stays
        // false.
        isRtl = isRtlLocale();
      }

      if (snapListener != null) {
        recyclerView.addOnScrollListener(scrollListener);
      }
    }
  }

  /**
   * Distance in pixels between the target view and its snap position for the current gravity.
   * Calculated value may be positive or negative.
   * @param layoutManager on Which SnapHelper is going to operate
   * @param targetView the view to snap to
   * @return array of two elements. [0] = difference in pixels for X axe, [1] = difference in pixels for Y axe
   */
  public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
      @NonNull View targetView) {
    // Positive values scroll toward the end and negative ones toward the start; for example, START
    // gravity in LTR with a decorated start of 120 and a start padding of 16 gives out[0] = 104.
    int[] out = new int[2];

    if (layoutManager.canScrollHorizontally()) {
      if (gravity == Gravity.START) {
        out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
      } else if (gravity == Gravity.CENTER) {
        out[0] = calculateGridOffset(layoutManager, targetView, getHorizontalHelper(layoutManager));
      } else {
        // Every gravity other than START and CENTER aligns the view's end, including TOP or BOTTOM
        // on a horizontal list.
        out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
        // pay attention, result may be negative
      }
    } else {
      out[0] = 0;
    }

    if (layoutManager.canScrollVertically()) {
      if (gravity == Gravity.TOP) {
        out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
      } else if (gravity == Gravity.CENTER) {
        out[1] = calculateGridOffset(layoutManager, targetView, getVerticalHelper(layoutManager));
      } else {
        // Likewise, every gravity other than TOP and CENTER aligns the view's bottom on a vertical
        // list.
        out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
        // pay attention, result may be negative
      }
    } else {
      out[1] = 0;
    }

    return out;
  }

  /**
   * Find view which you wish to snap. For {@link LinearLayoutManager} it can find view
   * to which it must scroll
   * For other LayoutManagers it returns null
   * @param layoutManager on Which SnapHelper is going to operate
   * @return View to snap to
   */
  @Nullable
  public View findSnapView(RecyclerView.LayoutManager layoutManager) {
    // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are handled; any
    // other layout manager gives null.
    View snapView = null;

    if (layoutManager instanceof LinearLayoutManager) {
      if (gravity == Gravity.CENTER) {
        // CENTER measures along the vertical axis whenever vertical scrolling is possible.
        if (layoutManager.canScrollVertically()) {
          snapView = findClosestToCenter(layoutManager, getVerticalHelper(layoutManager));
        } else {
          snapView = findClosestToCenter(layoutManager, getHorizontalHelper(layoutManager));
        }
      } else if (gravity == Gravity.TOP) {
        snapView = findStartSnapView(layoutManager, getVerticalHelper(layoutManager));
      } else if (gravity == Gravity.BOTTOM) {
        snapView = findEndSnapView(layoutManager, getVerticalHelper(layoutManager));
      } else if (gravity == Gravity.START){
        snapView = findStartSnapView(layoutManager, getHorizontalHelper(layoutManager));
      } else if (gravity == Gravity.END){
        snapView = findEndSnapView(layoutManager, getHorizontalHelper(layoutManager));
      }
    }

    // Recorded so that the scroll listener knows a target existed when scrolling goes idle.
    hasSnapTarget = snapView != null;

    return snapView;
  }

  public void setAllowPartialSnap(boolean allowPartialSnap){
    this.allowPartialSnap = allowPartialSnap;
  }

  /**
   * 求偏移量
   */
  private int calculateGridOffset(RecyclerView.LayoutManager layoutManager, View targetView, OrientationHelper helper) {
    // Each page holds spanCount * spanMultiplier items, and each of its spanMultiplier lines gets
    // totalSpace / spanMultiplier pixels. Example: totalSpace 900, spanMultiplier 3, spanCount 2
    // and target position 9 give a line size of 300, a page start of 6, a line index of (9 - 6) /
    // 2 = 1 and an offset of 300. In LTR the result is then decoratedStart - 300, so the target
    // lands 300 px from the start.
    int elementTotalSpace = helper.getTotalSpace() / spanMultiplier;
    int targetPosition = layoutManager.getPosition(targetView);
    int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    int targetDirectionPosition = pageOf(targetPosition, spanCount) * scaleBySpan(spanCount);
    int currentPage = (targetPosition - targetDirectionPosition) / spanCount;

    int offset = currentPage * elementTotalSpace;

    // In RTL the offset is measured back from the far edge by comparing the view's end with
    // totalSpace - offset.
    if(isRtl){
      return helper.getDecoratedEnd(targetView) - (helper.getTotalSpace() - offset);
    } else {
      return helper.getDecoratedStart(targetView) - offset;
    }
  }

  private int distanceToStart(@NonNull View targetView, @NonNull OrientationHelper helper, boolean invertGravity) {
    if(isRtl && !invertGravity){
      // In RTL the start edge is the right side, so the end distance is used; invertGravity = true
      // stops the two methods from calling each other again. For example, a decorated end of 300
      // with endAfterPadding 320 gives -20.
      return distanceToEnd(targetView,helper,true);
    } else {
      return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }
  }

  private int distanceToEnd(@NonNull View targetView, @NonNull OrientationHelper helper, boolean invertGravity) {
    // Mirror of distanceToStart: in RTL, END aligns the view's start edge.
    if(isRtl && !invertGravity){
      return distanceToStart(targetView, helper, true);
    }
    else {
      return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }
  }

  /**
   * Returns the child whose centre is nearest the list's centre, or null when there are no
   * children; on a tie the earlier child wins because the comparison is strict.
   */
  private View findClosestToCenter(RecyclerView.LayoutManager layoutManager, OrientationHelper helper){
    int childCount = layoutManager.getChildCount();
    if (childCount == 0) {
      return null;
    }

    View closestView = null;

    int center;
    // With clipToPadding the centre is the middle of the padded area, otherwise half the end
    // coordinate. In LTR, for example, startAfterPadding 0 and totalSpace 1000 give a centre of
    // 500.
    if (layoutManager.getClipToPadding()) {
      if (isRtl) {
        center = (helper.getTotalSpace() - helper.getEndAfterPadding()) + helper.getTotalSpace() / 2;
      } else {
        center = (helper.getStartAfterPadding() + helper.getTotalSpace() / 2);
      }
    } else {
      center = helper.getEnd() / 2;
    }

    int absClosest = Integer.MAX_VALUE;

    for (int i = 0; i < childCount; i++) {
      final View child = layoutManager.getChildAt(i);

      // 子项中心点坐标
      int childStart;
      // In RTL both centres are taken in coordinates mirrored from the far edge. In the LTR
      // example, a child starting at 350 with width 200 has its centre at 450, a distance of 50.
      if(isRtl){
        childStart = helper.getTotalSpace() - helper.getDecoratedEnd(child) + (helper.getDecoratedMeasurement(child) / 2);
      } else {
        childStart = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
      }

      int absDistanceToCenter = Math.abs(childStart - center);

      if (absDistanceToCenter < absClosest) {
        absClosest = absDistanceToCenter;
        closestView = child;
      }
    }
    return closestView;
  }

  /**
   * Picks the view to align with the start edge: the first visible item when more than half of it
   * shows, otherwise the item spanCount positions further on. With reverseLayout, the last visible
   * item takes the first's role.
   */
  @Nullable private View findStartSnapView(
      @NonNull RecyclerView.LayoutManager layoutManager,
      @NonNull OrientationHelper helper) {


    if (layoutManager instanceof LinearLayoutManager) {
      boolean snapToEnd = true;

      boolean invertedPosition = ((LinearLayoutManager) layoutManager).getReverseLayout();

      int first = invertedPosition
          ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()
          : ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

      int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;

      View firstView = null;
      // With no visible item there is nothing to snap to.
      if (first != RecyclerView.NO_POSITION) {
        firstView = layoutManager.findViewByPosition(first);
      } else {
        return null;
      }
      final View firstChild = firstView;

      float percentFirstVisible;

      float firstViewStartCoordinate;
      if (isRtl) {
        firstViewStartCoordinate = helper.getTotalSpace() - helper.getDecoratedStart(firstChild);
        percentFirstVisible = firstViewStartCoordinate / helper.getDecoratedMeasurement(firstChild);
      } else {
        // The decorated end divided by the width gives the visible fraction, taking the start edge
        // as 0; for example, an end of 240 on a 400 px view gives 0.6, so that view is kept.
        firstViewStartCoordinate = helper.getDecoratedEnd(firstChild);
        percentFirstVisible = firstViewStartCoordinate / helper.getDecoratedMeasurement(firstChild);
      }
      // True when the last adapter item (the first when reversed) is completely visible, meaning
      // the list can move no further toward its end.
      boolean currentPositionIsEnd =
          !invertedPosition ? ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
              == (layoutManager.getItemCount() - 1)
              : ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0;
      boolean firstVisible = currentPositionIsEnd;

      // More than half visible keeps the first view unless the end is reached. At the end, only
      // allowPartialSnap keeps the first view; otherwise null leaves the list where it is. Every
      // other case steps forward below.
      if (percentFirstVisible > 0.5f && !firstVisible) {
        snapToEnd = false;
      } else if (allowPartialSnap && firstVisible) {
        // snapToEnd 是指向下一项数据咯
        snapToEnd = false;
      } else if (firstVisible) {
        return null;
      }

      if(snapToEnd){
        // Steps one whole row or column in a grid; findViewByPosition gives null when that item is
        // not laid out.
        return invertedPosition ? layoutManager.findViewByPosition(first - spanCount) : layoutManager.findViewByPosition(first + spanCount);
      }
      return firstChild;
    }
    return null;
  }

  /**
   * Mirror of findStartSnapView for the end edge: keeps the last visible item when more than half
   * of it shows, otherwise steps spanCount positions back.
   */
  private View findEndSnapView(@NonNull RecyclerView.LayoutManager layoutManager,
                               @NonNull OrientationHelper helper){
    if (layoutManager instanceof LinearLayoutManager) {
      boolean snapToEnd = true;

      boolean invertedPosition = ((LinearLayoutManager) layoutManager).getReverseLayout();

      int last = invertedPosition
          ? ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition()
          : ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

      int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;

      View lastView = null;
      if (last != RecyclerView.NO_POSITION) {
        lastView = layoutManager.findViewByPosition(last);
      } else {
        return null;
      }

      final View lastChild = lastView;

      float percentLastVisible;

      float lastViewEndCoordinate;
      if (isRtl) {
        lastViewEndCoordinate = helper.getDecoratedEnd(lastChild);
        percentLastVisible = lastViewEndCoordinate / helper.getDecoratedMeasurement(lastChild);
      } else {
        // In LTR the visible part of the last view is totalSpace minus its decorated start; for
        // example, 1000 - 800 = 200 of a 400 px view gives 0.5, which is not above 0.5, so the
        // previous item is chosen.
        lastViewEndCoordinate = helper.getTotalSpace() - helper.getDecoratedStart(lastChild);
        percentLastVisible = lastViewEndCoordinate / helper.getDecoratedMeasurement(lastChild);
      }

      LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
      // lastVisible, derived below, is true when the first adapter item (the last when reversed)
      // is completely visible, meaning the list sits at its start.
      boolean currentPositionIsEnd
          = invertedPosition ? linearLayoutManager.findLastCompletelyVisibleItemPosition()
          != (layoutManager.getItemCount() - 1) :
          linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0;

      boolean lastVisible = !currentPositionIsEnd;

      if (percentLastVisible > 0.5f && !lastVisible) {
        snapToEnd = false;
      } else if (allowPartialSnap && lastVisible){
        // snapToEnd 是指向下一项数据
        snapToEnd = false;
      } else if (lastVisible){
        return null;
      }

      if(snapToEnd){
        return invertedPosition ? layoutManager.findViewByPosition(last + spanCount)
            : layoutManager.findViewByPosition(last - spanCount);
      }
      return lastChild;
    }
    return null;
  }

  /**
   * 根据当前吸附项和滑动方向返回目标吸附位置
   */
  public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                                    int velocityY){
    // An empty adapter has no target.
    if (layoutManager.getItemCount() == 0) {
      return RecyclerView.NO_POSITION;
    }

    View currentView = null;

    // The centre search is used only for CENTER in LTR; every other case, END and BOTTOM included,
    // uses the start-edge search.
    if (layoutManager.canScrollVertically()) {
      if(gravity == Gravity.CENTER && !isRtl) {
        currentView = findClosestToCenter(layoutManager,getVerticalHelper(layoutManager));
      } else {
        currentView = findStartSnapView(layoutManager,getVerticalHelper(layoutManager));
      }

    } else if (layoutManager.canScrollHorizontally()) {
      if(gravity == Gravity.CENTER && !isRtl){
        currentView = findClosestToCenter(layoutManager, getHorizontalHelper(layoutManager));
      } else {
        currentView = findStartSnapView(layoutManager,getHorizontalHelper(layoutManager));
      }
    }

    if (currentView == null) {
      return RecyclerView.NO_POSITION;
    }

    int currentPosition = layoutManager.getPosition(currentView);
    if (currentPosition == RecyclerView.NO_POSITION) {
      return RecyclerView.NO_POSITION;
    }

    int targetPosition = currentPosition;

    int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    // From here on, targetPosition holds a page index rather than an adapter position.
    int currentPage = pageOf(currentPosition, spanCount);

    if (layoutManager.canScrollHorizontally()) {
      // Forward means a positive velocity in LTR but zero or negative in RTL, so a zero velocity
      // moves back in LTR and forward in RTL.
      if (velocityX > 0 && !isRtl || velocityX <= 0 && isRtl) {
        targetPosition = currentPage + 1;
      } else {
        targetPosition = currentPage - 1;
      }
    }

    // When both axes scroll, this vertical decision overrides the horizontal one.
    if (layoutManager.canScrollVertically()) {
      if (velocityY > 0) {
        targetPosition = currentPage + 1;
      } else {
        targetPosition = currentPage - 1;
      }
    }

    // 最后一页的页码
    int element0OfLastPage = pageOf(layoutManager.getItemCount() - 1, spanCount);
    // The page is clamped to the range from 0 to the last page and turned back into that page's
    // first position. Example: spanCount 2 and spanMultiplier 3 give 6 items per page, so with 20
    // items the last page is 3. Current position 8 is on page 1, and a forward fling gives page 2,
    // which is position 12.
    return Math.min(element0OfLastPage, Math.max(targetPosition, 0)) * scaleBySpan(spanCount);
  }

  int findSnapPositionFromScroll(RecyclerView recyclerView) {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      // && binds tighter than ||, so CENTER counts here only in LTR, and CENTER in RTL falls
      // through to NO_POSITION.
      if (gravity == Gravity.START || gravity == Gravity.TOP || gravity == Gravity.CENTER && !isRtl) {
        return ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
      }
      if (gravity == Gravity.END || gravity == Gravity.BOTTOM) {
        return ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
      }
    }
    return RecyclerView.NO_POSITION;
  }

  private boolean isRtlLocale(){
    return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
  }

  /**
   * Created once for the first layout manager passed in and reused afterwards, even when a
   * different layout manager is passed later.
   */
  @Nullable private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
    if (verticalHelper == null) {
      verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
    }
    return verticalHelper;
  }

  @Nullable private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
    if (horizontalHelper == null) {
      horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
    }
    return horizontalHelper;
  }

  /** Returns current page number (zero based). */
  private int pageOf(int position, int spanCount) {
    return position / scaleBySpan(spanCount);
  }

  /** Items count in one page */
  private int scaleBySpan(int spanCount) {
    return spanCount * spanMultiplier;
  }
}
