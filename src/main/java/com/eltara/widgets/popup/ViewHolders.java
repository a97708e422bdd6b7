/*
 * Caches findViewById results per row view in a SparseArray kept as that view's tag, so recycled
 * list rows skip repeated lookups.
 */
package com.eltara.widgets.popup;

import android.util.SparseArray;
import android.view.View;

public class ViewHolders {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        // The parent's tag must be unset or already this SparseArray; any other tag object makes
        // this cast throw.
        SparseArray<View> holder = (SparseArray<View>) parent.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            parent.setTag(holder);
        }
        View childView = holder.get(id);
        if (childView == null) {
            childView = parent.findViewById(id);
            holder.put(id, childView);
        }
        return (T) childView;
    }
}
