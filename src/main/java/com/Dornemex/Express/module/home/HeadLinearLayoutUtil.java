/*
 * Tells whether the list with id rv_list inside a parent is scrolled to its top.
 */
package com.Dornemex.Express.module.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;
import com.eltara.utils.log.LogUtils;

public class HeadLinearLayoutUtil {

    public static boolean isScrollTop(ViewGroup parent){
        RecyclerView recyclerView = parent.findViewById(R.id.rv_list);
        if (recyclerView!=null) {
            // canScrollVertically(-1) is true while content remains above, so its negation means
            // at-top; a missing list also counts as top.
            boolean isCan = recyclerView.canScrollVertically(-1);
            LogUtils.e("HeadLinear",isCan+"");
            return !isCan;
        }
        return true;
    }

}
