package com.eltara.widgets.gallery;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a horizontal RecyclerView into a gallery: it snaps one card into the centre, shrinks the
 * cards beside it and reports the centred position.
 */
public class GalleryHelper {

    /**
     * Told the position of the card that came to rest in the centre.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /**
     * Same as {@link OnPageChangeListener}, under another name.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private RecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private float scale = 0.9f;
    private int itemOffset;
    private boolean smoothScroll = true;
    private int currentItemPos;
    private OnPageChangeListener onPageChangeListener;
    private OnItemSelectedListener onItemSelectedListener;

    public GalleryHelper() {
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(recyclerView);
        }
        if (itemOffset != 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.set(itemOffset, 0, itemOffset, 0);
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                applyScale();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(rv.getLayoutManager());
                    if (snapped != null) {
                        int position = rv.getChildAdapterPosition(snapped);
                        if (position != RecyclerView.NO_POSITION && position != currentItemPos) {
                            currentItemPos = position;
                            notifySelected(position);
                        }
                    }
                }
            }
        });
        recyclerView.post(() -> {
            scrollTo(currentItemPos, false);
            applyScale();
        });
    }

    private void notifySelected(int position) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position);
        }
    }

    private void applyScale() {
        if (recyclerView == null) {
            return;
        }
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float fraction = Math.min(1f, Math.abs(childCenter - center) / Math.max(1f, child.getWidth()));
            float s = 1f - (1f - scale) * fraction;
            child.setScaleX(s);
            child.setScaleY(s);
        }
    }

    private void scrollTo(int position, boolean smooth) {
        if (recyclerView == null || recyclerView.getAdapter() == null
                || position < 0 || position >= recyclerView.getAdapter().getItemCount()) {
            return;
        }
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int offset = recyclerView.getWidth() > 0 && recyclerView.getChildCount() > 0
                    ? (recyclerView.getWidth() - recyclerView.getChildAt(0).getWidth()) / 2 : 0;
            manager.scrollToPositionWithOffset(position, offset);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Scale of the cards beside the centred one (1 = no shrinking).
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Gap in pixels at each side of a card; set before attaching.
     */
    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public int getCurrentItemPos() {
        return currentItemPos;
    }

    /**
     * Position to centre; before attaching it is the starting card.
     */
    public void setCurrentItemPos(int position) {
        this.currentItemPos = position;
    }

    /**
     * Moves the gallery to the card at position.
     */
    public void setCurrentItem(int position) {
        currentItemPos = position;
        scrollTo(position, smoothScroll);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
