package com.calritix.component.view.composesmartrefresh

/**
 * What the header or footer of a smart-refresh layout shows.
 */
enum class RefreshTipStatus {
  /** Resting, nothing pulled. */
  NORMAL,

  /** Pulled, but not yet far enough to refresh on release. */
  TIPS_DOWN,

  /** Pulled far enough: releasing starts the refresh. */
  TIPS_RELEASE,

  /** Refreshing (or loading more). */
  REFRESHING,
}
