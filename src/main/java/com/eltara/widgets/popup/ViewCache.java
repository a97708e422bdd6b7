/*
 * Caches child views of a list row in a SparseArray stored as the row's tag, so later binds of the
 * same row skip findViewById.
 */
package com.eltara.widgets.popup;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView的adapter中，通过cache来检索
 */

public class ViewCache {

    /**
     *
     * @param convertView listview adapter的convertView
     * @param id 要查找的子控件id
     *
     * @param <T> 基于convertView的树结构的子结构，一般为TextView/EditText等
     */
    public static <T extends View> T findCachedView(View convertView, int id){
        // The row's tag must be unset or this same map; any other tag object makes this cast fail.
        SparseArray<View> cached = (SparseArray<View>) convertView.getTag();
        if (cached == null) {
            cached = new SparseArray<>();
            convertView.setTag(cached);
        }
        View child = cached.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            // A missing id stores null, which the next call treats as uncached and searches again.
            cached.put(id, child);
        }
        return (T) child;
    }
}
