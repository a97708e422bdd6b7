/*
 * Callback for scroll-state changes and for a selected page, which is reported together with a row
 * and a column.
 */
package com.eltara.widgets.snaprecyclerview;

public interface GravityPageChangeListener {
    void onPageScrollStateChanged(int state);
    void onPageSelected(int page, int row, int column);
}
