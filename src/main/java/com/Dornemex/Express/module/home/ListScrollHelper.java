/*
 * Reports whether the rv_list view inside a container is scrolled to its top, and treats a missing
 * list as at the top.
 */
package com.Dornemex.Express.module.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Dornemex.Express.R;

import com.eltara.utils.log.LogUtils;

public class ListScrollHelper {

    public static boolean isListAtTop(ViewGroup containView) {
        View recyclerView = (RecyclerView) containView.findViewById(R.id.rv_list);
        if (recyclerView != null) {
            // Direction -1 asks whether the list can still scroll up, so false means it is at the
            // top.
            boolean scrollUp = recyclerView.canScrollVertically(-1);
            LogUtils.logError("HeadLinear",""+scrollUp);
            return !scrollUp;
        }
        return true;
    }

}
