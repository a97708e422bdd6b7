package com.eltara.widgets.wheel;

/**
 * Told when the user starts and stops scrolling a wheel. Implement either pair of names; the
 * wheel calls both.
 */
public interface OnWheelScrollListener {

    default void onScrollingStarted(WheelView wheel) {
        onScrollStarted(wheel);
    }

    default void onScrollingFinished(WheelView wheel) {
        onScrollFinished(wheel);
    }

    default void onScrollStarted(WheelView wheel) {
    }

    default void onScrollFinished(WheelView wheel) {
    }
}
