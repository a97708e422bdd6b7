/*
 * Caches child view lookups for each row. The first get for an id stores the findViewById result
 * in a SparseArray kept as the row's tag, so later calls for that row skip the search.
 */
package com.eltara.widgets.popup;

import android.util.SparseArray;
import android.view.View;

/**
 * 描述:View Holder
 *
 */
public class ViewHolder {

    public static <T extends View> T get(View view, int id) {

        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();

        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }
}
