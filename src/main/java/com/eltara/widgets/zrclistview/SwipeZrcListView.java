package com.eltara.widgets.zrclistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link ZrcListView}; also holds the listener types the refreshing lists use.
 */
public class SwipeZrcListView extends ZrcListView {

    /**
     * Told when a refresh starts.
     */
    public interface OnStartListener {
        void onStart();
    }

    /**
     * Told when a refresh starts; implement onRefreshStart or onStart.
     */
    public interface OnRefreshStartListener extends OnStartListener {
        default void onRefreshStart() {
        }

        @Override
        default void onStart() {
            onRefreshStart();
        }
    }

    public SwipeZrcListView(Context context) {
        super(context);
    }

    public SwipeZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeZrcListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
