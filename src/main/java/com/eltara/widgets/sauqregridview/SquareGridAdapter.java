/*
 * Supplies grid item views by index, binds each entity to its view, and reports the item count.
 */
package com.eltara.widgets.sauqregridview;

import android.view.View;

/**
 * describe: 九宫格适配器接口
 */
public interface SquareGridAdapter<T> {

    View getView(int index);

    void bindView(View view, int index, T entity);

    int getCount();

    T getItem(int index);
}
