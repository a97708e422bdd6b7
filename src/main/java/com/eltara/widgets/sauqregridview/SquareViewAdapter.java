/*
 * Supplies a view and a data item for each position, their count, and click handling.
 */
package com.eltara.widgets.sauqregridview;

import android.view.View;

public interface SquareViewAdapter<T> {
    View getView(int position);

    void onItemClick(View view, int position, T data);

    T getItem(int position);

    int getCount();
}
