package com.eltara.widgets.snaprecyclerview;

/**
 * Page callbacks of PageIndicatorHelper.
 */
public interface PageChangeListener {
    /**
     * @param startPosition adapter position of the first item of the page
     * @param screenNum     page index
     * @param itemIdx       adapter position of the first visible item
     */
    void onPageChanged(int startPosition, int screenNum, int itemIdx);

    /**
     * @param newState RecyclerView scroll state: 0 idle, 1 dragging, 2 settling
     */
    void onPageScrollStateChanged(int newState);
}
