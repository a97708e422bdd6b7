package com.eltara.widgets.snaprecyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows a horizontally paged RecyclerView and reports the page that comes to rest, a page being
 * pageColumn columns wide.
 */
public class PageIndicatorHelper {
    private int pageColumn = 1;
    private int currentPage = -1;
    private PageChangeListener listener;

    public void setPageColumn(int pageColumn) {
        this.pageColumn = Math.max(1, pageColumn);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkPage(rv);
                }
            }
        });
        recyclerView.post(() -> checkPage(recyclerView));
    }

    private void checkPage(RecyclerView rv) {
        if (!(rv.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        int first = lm.findFirstCompletelyVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            first = lm.findFirstVisibleItemPosition();
        }
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (lm instanceof androidx.recyclerview.widget.GridLayoutManager) {
            spanCount = ((androidx.recyclerview.widget.GridLayoutManager) lm).getSpanCount();
        }
        int pageSize = pageColumn * spanCount;
        int page = first / pageSize;
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPageChanged(page * pageSize, page, first);
            }
        }
    }
}
