package com.eltara.widgets.search;

import android.os.Handler;
import android.os.Looper;

/**
 * Delays a search until the input has been still for a while: each new text cancels the search
 * still pending, so only the last text is searched. Callbacks run on the main thread.
 */
public class SearchHelper {

    /**
     * Receives the text to search for.
     */
    public interface OnSearchListener {
        void onSearch(String key);
    }

    /**
     * Receives the input once it has settled.
     */
    public interface DelayInputListener {
        void onInput(String input);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSearchListener onSearchListener;
    private DelayInputListener delayInputListener;
    private String pendingText;

    private final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            String text = pendingText;
            if (onSearchListener != null) {
                onSearchListener.onSearch(text);
            }
            if (delayInputListener != null) {
                delayInputListener.onInput(text);
            }
        }
    };

    public SearchHelper() {
    }

    public SearchHelper setOnSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
        return this;
    }

    public SearchHelper setListener(OnSearchListener listener) {
        return setOnSearchListener(listener);
    }

    public SearchHelper setDelayInputListener(DelayInputListener listener) {
        this.delayInputListener = listener;
        return this;
    }

    /**
     * Searches for text once delayMillis have passed without another call.
     */
    public void search(String text, long delayMillis) {
        handler.removeCallbacks(searchTask);
        pendingText = text;
        handler.postDelayed(searchTask, Math.max(0, delayMillis));
    }

    public void postSearch(String text, long delayMillis) {
        search(text, delayMillis);
    }

    public void searchDelayed(String text, long delayMillis) {
        search(text, delayMillis);
    }

    /**
     * A debouncer for a search view that reports settled input to the given listener.
     */
    public SearchInputDebouncer delayInput(final OnSearchListener listener) {
        return new SearchInputDebouncer().setListener(new SearchInputDebouncer.InputListener() {
            @Override
            public void onInputChanged(String text) {
                if (listener != null) {
                    listener.onSearch(text);
                }
            }
        });
    }

    /**
     * Drops the search still pending, if any.
     */
    public void clear() {
        handler.removeCallbacks(searchTask);
        pendingText = null;
    }
}
