/*
 * Contract for a page indicator that is itself an OnPageChangeListener, is bound to a RecyclerView
 * (optionally paging by column), and forwards page events to one other listener.
 */
package com.eltara.widgets.snaprecyclerview.indicator;

import androidx.recyclerview.widget.RecyclerView;

public interface PageIndicator extends OnPageChangeListener {
    void setRecyclerView(RecyclerView recyclerView);

    void setRecyclerView(RecyclerView recyclerView, int pageColumn);

    void setCurrentItem(int item);

    void setOnPageChangeListener(OnPageChangeListener listener);

    void notifyDataSetChanged();

    /**
     * 对于扭转过的表格，分页以列为单位
     */
    void setPageColumn(int pageColumn);
}
