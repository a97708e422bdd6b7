package com.eltara.widgets;

/**
 * Open state of an {@link EasySwipeMenuLayout} row.
 */
public enum SwipeState {
    LEFTOPEN,
    RIGHTOPEN,
    CLOSE
}
