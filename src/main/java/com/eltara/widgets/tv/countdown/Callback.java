package com.eltara.widgets.tv.countdown;

/**
 * 通用的回调函数，用于归类 TextView 相关的(Ui widget) 处理方法
 */

public interface Callback<T> {
    /**
     * Receives the formatted time each time the controller refreshes.
     */
    void callBack(T time);
}
