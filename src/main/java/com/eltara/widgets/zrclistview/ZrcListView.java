package com.eltara.widgets.zrclistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down at its top. The header is drawn by a
 * {@link RefreshHeader2} in the space the pull opens above the first row.
 * Header states: 0 idle, 1 refreshing, 2 refresh succeeded, 3 refresh failed, 4 pulling,
 * 5 pulled far enough to refresh on release.
 */
public class ZrcListView extends ListView {

    public static final int STATE_REST = 0;
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;
    public static final int STATE_PULL = 4;
    public static final int STATE_RELEASE = 5;

    private static final long RESULT_SHOW_TIME = 800L;

    private RefreshHeader2 header;
    private SwipeZrcListView.OnStartListener refreshListener;
    private int topInAnimRes;
    private int bottomInAnimRes;

    /**
     * Height the pull currently opens above the first row, in pixels.
     */
    private int pullDistance;
    private int basePaddingTop;
    private float lastY;
    private boolean pulling;
    private int lastFirstVisible = -1;
    private int lastLastVisible = -1;

    private final Runnable collapseTask = new Runnable() {
        @Override
        public void run() {
            setHeaderState(STATE_REST, null);
            setPullDistance(0);
        }
    };

    public ZrcListView(Context context) {
        this(context, null);
    }

    public ZrcListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ZrcListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        basePaddingTop = getPaddingTop();
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                animateNewRows(firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
            }
        });
    }

    /**
     * Sets the header drawn while pulling and refreshing.
     */
    public void setHeadable(RefreshHeader2 header) {
        this.header = header;
        invalidate();
    }

    public RefreshHeader2 getHeadable() {
        return header;
    }

    /**
     * Animation for rows that come into view at the top while scrolling up.
     */
    public void setItemAnimForTopIn(int animRes) {
        this.topInAnimRes = animRes;
    }

    /**
     * Animation for rows that come into view at the bottom while scrolling down.
     */
    public void setItemAnimForBottomIn(int animRes) {
        this.bottomInAnimRes = animRes;
    }

    public void setOnRefreshStartListener(SwipeZrcListView.OnStartListener listener) {
        this.refreshListener = listener;
    }

    private void animateNewRows(int first, int last) {
        if (lastFirstVisible >= 0 && getChildCount() > 0) {
            if (first < lastFirstVisible && topInAnimRes != 0) {
                getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getContext(), topInAnimRes));
            } else if (last > lastLastVisible && bottomInAnimRes != 0) {
                getChildAt(getChildCount() - 1).startAnimation(AnimationUtils.loadAnimation(getContext(), bottomInAnimRes));
            }
        }
        lastFirstVisible = first;
        lastLastVisible = last;
    }

    private int headerHeight() {
        return header != null && header.getHeight() > 0 ? header.getHeight()
                : (int) (65 * getResources().getDisplayMetrics().density);
    }

    private int headerState() {
        return header != null ? header.getState() : STATE_REST;
    }

    private void setHeaderState(int state, String msg) {
        if (header != null) {
            boolean changed = header.getState() != state;
            header.setState(state, msg);
            if (changed) {
                header.onStateChanged(getContext(), state);
            }
        }
        invalidate();
    }

    private void setPullDistance(int distance) {
        pullDistance = Math.max(0, distance);
        setPadding(getPaddingLeft(), basePaddingTop + pullDistance, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    private boolean isAtTop() {
        return getChildCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int state = headerState();
        if (state == STATE_REFRESHING || state == STATE_SUCCESS || state == STATE_FAIL) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dy = y - lastY;
                if (pulling || (dy > 0 && isAtTop())) {
                    // The header opens at half the finger's distance.
                    int step = (int) (dy / 2);
                    lastY += step * 2;
                    setPullDistance(pullDistance + step);
                    if (pullDistance == 0) {
                        pulling = false;
                        setHeaderState(STATE_REST, null);
                    } else {
                        if (!pulling) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                        pulling = true;
                        setHeaderState(pullDistance >= headerHeight() ? STATE_RELEASE : STATE_PULL, null);
                    }
                    return true;
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (pullDistance >= headerHeight()) {
                        startRefreshing(true);
                    } else {
                        setHeaderState(STATE_REST, null);
                        setPullDistance(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefreshing(boolean notify) {
        removeCallbacks(collapseTask);
        setSelection(0);
        setPullDistance(headerHeight());
        setHeaderState(STATE_REFRESHING, null);
        if (notify && refreshListener != null) {
            refreshListener.onStart();
        }
    }

    /**
     * Opens the header and starts a refresh as if the user had pulled.
     */
    public void refresh() {
        startRefreshing(true);
    }

    public void startRefresh() {
        refresh();
    }

    /**
     * Shows the success state briefly, then closes the header.
     */
    public void setRefreshSuccess() {
        setRefreshSuccess("加载成功");
    }

    public void setRefreshSuccess(String msg) {
        finishRefresh(STATE_SUCCESS, msg);
    }

    /**
     * Shows the failure state briefly, then closes the header.
     */
    public void setRefreshFail() {
        setRefreshFail("加载失败");
    }

    public void setRefreshFail(String msg) {
        finishRefresh(STATE_FAIL, msg);
    }

    private void finishRefresh(int state, String msg) {
        removeCallbacks(collapseTask);
        if (headerState() == STATE_REST && pullDistance == 0) {
            return;
        }
        setHeaderState(state, msg);
        postDelayed(collapseTask, RESULT_SHOW_TIME);
    }

    /**
     * Closes the header at once.
     */
    public void stopRefresh() {
        removeCallbacks(collapseTask);
        collapseTask.run();
    }

    public void refreshComplete() {
        stopRefresh();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && pullDistance > 0) {
            if (header.draw(canvas, 0, 0, getWidth(), pullDistance)) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(collapseTask);
    }

    @Override
    public void setOnScrollListener(final OnScrollListener l) {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (l != null) {
                    l.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                animateNewRows(firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
                if (l != null) {
                    l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }
}
