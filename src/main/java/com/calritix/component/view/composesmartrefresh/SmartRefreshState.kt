package com.calritix.component.view.composesmartrefresh

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * State of a smart-refresh layout: how far the content is pulled (positive = header shown,
 * negative = footer shown) and what the header and footer tips show.
 */
@Stable
class SmartRefreshState(
  private val density: Density,
  canPullHeader: Boolean = true,
  canPullFooter: Boolean = false,
) {
  var canPullHeader by mutableStateOf(canPullHeader)
  var canPullFooter by mutableStateOf(canPullFooter)

  var headerTip by mutableStateOf(RefreshTipStatus.NORMAL)
    private set
  var footerTip by mutableStateOf(RefreshTipStatus.NORMAL)
    private set

  private var offsetPx by mutableStateOf(0f)
  private val mutex = MutatorMutex()

  /** Pull distance; positive shows the header, negative the footer. */
  val offset: Dp
    get() = with(density) { offsetPx.toDp() }

  /** True while the header or the footer is refreshing. */
  val isRefreshing: Boolean
    get() = headerTip == RefreshTipStatus.REFRESHING || footerTip == RefreshTipStatus.REFRESHING

  fun updateHeaderTip(status: RefreshTipStatus) {
    headerTip = status
  }

  fun updateFooterTip(status: RefreshTipStatus) {
    footerTip = status
  }

  /** Moves the content by delta pixels. */
  fun dragBy(delta: Float) {
    offsetPx += delta
  }

  /** Animates the pull distance to target. */
  suspend fun animateOffsetTo(target: Dp) {
    val targetPx = with(density) { target.toPx() }
    mutex.mutate {
      animate(initialValue = offsetPx, targetValue = targetPx) { value, _ -> offsetPx = value }
    }
  }
}
