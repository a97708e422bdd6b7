package com.eltara.widgets.snaprecyclerview.indicator;

/**
 * Page-level callbacks that a PageIndicator both receives and passes on to its listener.
 */
public interface OnPageChangeListener {

    /**
     * 监听状态改变
     *
     * @param state 0、no scroll, 1、dragging , 2、settling
     */
    void onPageScrollStateChanged(int state);

    /**
     * 选择某页时
     *
     * @param position 页码
     */
    void onPageSelected(int position);
}
