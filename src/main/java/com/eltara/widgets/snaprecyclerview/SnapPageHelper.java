package com.eltara.widgets.snaprecyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the paging of a horizontal grid to an OnSnapListener: the scroll deltas while it moves
 * and, once it rests, the adapter position of the first item of the page in view. A page is
 * columnCount columns wide.
 */
public class SnapPageHelper {
    private int columnCount = 1;
    private OnSnapListener listener;
    private RecyclerView recyclerView;
    private int lastSnapped = RecyclerView.NO_POSITION;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (listener != null) {
                listener.onSnapScrolled(dx, dy, currentPageStart());
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int position = currentPageStart();
                if (position != RecyclerView.NO_POSITION && position != lastSnapped) {
                    lastSnapped = position;
                    if (listener != null) {
                        listener.onSnapped(position);
                    }
                }
            }
        }
    };

    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
    }

    public void setOnSnapListener(OnSnapListener listener) {
        this.listener = listener;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    private int currentPageStart() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstCompletelyVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            first = lm.findFirstVisibleItemPosition();
        }
        if (first == RecyclerView.NO_POSITION) {
            return first;
        }
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int pageSize = columnCount * spanCount;
        return first / pageSize * pageSize;
    }
}
