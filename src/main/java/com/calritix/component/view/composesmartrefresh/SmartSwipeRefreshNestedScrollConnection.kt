package com.calritix.component.view.composesmartrefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

internal class SmartSwipeRefreshNestedScrollConnection(
  val state: SmartRefreshState, val headerHeight: Dp, val footerHeight: Dp,
) : NestedScrollConnection {

  /**
   * A positive offset means the header is pulled out, and a negative one means the footer is. When
   * both can be pulled, the header branch wins.
   */
  override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
    return when {
      // We're in the middle of a drag. Intercept the scroll ourselves.
      source == NestedScrollSource.Drag && !state.isRefreshing -> {
        if (!state.canPullHeader && !state.canPullFooter) return Offset.Zero
        if (state.canPullHeader) {
          state.updateHeaderTip(if (state.offset > headerHeight) RefreshTipStatus.TIPS_RELEASE else RefreshTipStatus.TIPS_DOWN)
          if (available.y < 0f) {
            // The indicator moves at half the finger's distance, but the full amount is reported
            // as consumed. This keeps the child from scrolling while the indicator retracts.
            state.dragBy(available.y / 2)
            // We're scrolling upwards. Pre-scroll the indicator.
            Offset(0f, available.y)
          } else Offset.Zero
        } else if (state.canPullFooter) {
          state.updateFooterTip(if (state.offset < -footerHeight) RefreshTipStatus.TIPS_RELEASE else RefreshTipStatus.TIPS_DOWN)
          if (available.y > 0f) {
            state.dragBy(available.y / 2)
            // We're scrolling downwards. Pre-scroll the indicator.
            Offset(0f, available.y)
          } else Offset.Zero
        } else Offset.Zero
      }
      // While refreshing, consume the vertical scroll; otherwise don't intercept any scrolling
      state.isRefreshing -> Offset(0f, available.y)
      else -> Offset.Zero
    }
  }

  /**
   * 子布局滚动后的回调
   */
  override fun onPostScroll(
    consumed: Offset, available: Offset, source: NestedScrollSource,
  ): Offset {
    return when {
      // We're in the middle of a drag. Intercept the scroll ourselves.
      source == NestedScrollSource.Drag && !state.isRefreshing -> {
        // See if there is available scroll that the child didn't consume
        if (available.y != 0f && consumed.y == 0f) {
          // We've not consumed scroll. Consume it ourselves
          if (headerHeight != 0.dp && available.y > 0) {
            // Only drag the child left unused moves the indicator, again at half rate.
            state.dragBy(available.y / 2)
          }
          if (footerHeight != 0.dp && available.y < 0) {
            state.dragBy(available.y / 2)
          }
          Offset(0f, available.y)
        } else {
          // Already used the available scroll. Don't consume
          Offset.Zero
        }
      }
      // In all other cases, don't intercept any scrolling
      else -> Offset.Zero
    }
  }

  /**
   * 拉动结束
   */
  override suspend fun onPreFling(available: Velocity): Velocity {
    if (!state.isRefreshing) {
      // A release past a threshold snaps to that height and starts refreshing. A release short of
      // it springs back to zero.
      if (headerHeight != 0.dp && state.offset >= headerHeight) {
        state.animateOffsetTo(headerHeight)
        state.updateHeaderTip(RefreshTipStatus.REFRESHING)
      } else if (footerHeight != 0.dp && state.offset <= -footerHeight) {
        state.animateOffsetTo(-footerHeight)
        state.updateFooterTip(RefreshTipStatus.REFRESHING)
      } else {
        if (state.offset != 0.dp) state.animateOffsetTo(0.dp)
      }
    }
    // The default consumes no velocity, so the fling still reaches the child.
    return super.onPreFling(available)
  }

}
