package com.eltara.widgets.gallery;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Card gallery on a horizontal RecyclerView (snapping and shrinking done by GalleryHelper) that
 * also reports taps: a tap on the centred card is a card click, a tap on a side card brings it to
 * the centre. A scroll started from outside (setClickScroll) selects no page of its own.
 */
public class CardScaleHelper {

    public interface OnCardClickListener {
        void onCardClick(int position);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private final GalleryHelper galleryHelper = new GalleryHelper();
    private OnCardClickListener onCardClickListener;
    private OnPageSelectedListener onPageSelectedListener;
    private boolean clickScroll;

    public CardScaleHelper() {
        galleryHelper.setOnPageChangeListener(position -> {
            if (!clickScroll && onPageSelectedListener != null) {
                onPageSelectedListener.onPageSelected(position);
            }
        });
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        galleryHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    clickScroll = false;
                }
            }
        });
        final GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (!detector.onTouchEvent(e)) {
                    return false;
                }
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child == null) {
                    return false;
                }
                int position = rv.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                if (position == galleryHelper.getCurrentItemPos()) {
                    if (onCardClickListener != null) {
                        onCardClickListener.onCardClick(position);
                    }
                } else {
                    galleryHelper.setCurrentItem(position);
                    if (onPageSelectedListener != null) {
                        onPageSelectedListener.onPageSelected(position);
                    }
                }
                return false;
            }
        });
    }

    public int getCurrentItemPos() {
        return galleryHelper.getCurrentItemPos();
    }

    public void setCurrentItemPos(int position) {
        galleryHelper.setCurrentItemPos(position);
    }

    /**
     * Marks the coming scroll as driven from outside the list; cleared when the list comes to rest.
     */
    public void setClickScroll(boolean clickScroll) {
        this.clickScroll = clickScroll;
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.onCardClickListener = listener;
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.onPageSelectedListener = listener;
    }
}
